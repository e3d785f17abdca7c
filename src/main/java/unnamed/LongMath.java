/*
 * Provides bit helpers for 64-bit values: a leading-zero count, and right shifts that either keep
 * a sticky bit or round half to even.
 */
package unnamed;

public final class LongMath {
	private LongMath() {}

	private static int countLeadingZeros32(int val) {
		if (val <= 0) {
			if (val == 0) return 32;
			return 0;
		}
		int count = 0;
		if ((val & 0xffff0000) == 0) {
			val <<= 16;
			count = 16;
		}
		if ((val & 0xff000000) == 0) {
			val <<= 8;
			count += 8;
		}
		// Shifts until the sign bit is set. For 1 the count runs 16, then 24, then 7 more, giving
		// 31.
		for (; val > 0; val <<= 1) {
			count++;
		}
		return count;
	}

	public static int countLeadingZeros(long val) {
		int high = countLeadingZeros32((int) (val >> 32));
		if (high == 32) {
			high += countLeadingZeros32((int) val);
		}
		return high;
	}

	public static long shiftRightJam(long val, int shift) {
		if (shift >= 64) return val == 0 ? 0 : 1;
		long mask = shift == 0 ? 0 : val << (64 - shift);
		if (mask == 0) return val >>> shift;
		return (val >>> shift) | 1;
	}

	// shifts right, rounding half to even
	public static long shiftRightRound(long val, int shift) {
		if (shift > 64) return 0;
		long carry = shift == 64 ? val : shift == 0 ? 0 : val << (64 - shift);
		val = shift == 64 ? 0 : val >>> shift;
		// carry holds the dropped bits at the top, so a negative carry means at least half.
		// Exactly Long.MIN_VALUE is a tie, which rounds up only for an odd val.
		if (carry < 0) {
			if (!(carry != Long.MIN_VALUE || (val & 1) == 1)) return val;
			val++;
		}
		return val;
	}
}
