/*
 * Pins down three bit helpers on long values with hand-worked cases.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class LongMathTest {
	@Test
	public void countsLeadingZeros() {
		assertEquals(64, LongMath.countLeadingZeros(0L));
		assertEquals(63, LongMath.countLeadingZeros(1L));
		assertEquals(31, LongMath.countLeadingZeros(1L << 32));
		assertEquals(0, LongMath.countLeadingZeros(-1L));
	}

	@Test
	public void shiftKeepsStickyBit() {
		// 0xb is 1011. Shifting out 11 leaves 10, and the nonzero lost bits set the low bit,
		// giving 3. A shift of 64 or more keeps only whether the value was nonzero.
		assertEquals(3L, LongMath.shiftRightJam(0xbL, 2));
		assertEquals(2L, LongMath.shiftRightJam(0x8L, 2));
		assertEquals(1L, LongMath.shiftRightJam(5L, 64));
		assertEquals(0L, LongMath.shiftRightJam(0L, 70));
		assertEquals(4L, LongMath.shiftRightJam(4L, 0));
	}

	@Test
	public void shiftRoundsHalfToEven() {
		// 0xa and 0xe each drop exactly half (binary 10), so 2 stays even and 3 rounds up to 4.
		// 0xb drops more than half and 0x9 drops less.
		assertEquals(2L, LongMath.shiftRightRound(0xaL, 2));
		assertEquals(4L, LongMath.shiftRightRound(0xeL, 2));
		assertEquals(3L, LongMath.shiftRightRound(0xbL, 2));
		assertEquals(2L, LongMath.shiftRightRound(0x9L, 2));
		assertEquals(0L, LongMath.shiftRightRound(-1L, 65));
		assertEquals(-5L, LongMath.shiftRightRound(-5L, 0));
	}
}
