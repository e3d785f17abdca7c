/*
 * Checks Board.load and Bubble drawing on the 240 by 320 screen that Emulator.start sets up: level
 * 1's cell kinds, positions and neighbour links, and the colours a bubble leaves on a mutable
 * image.
 */
package unnamed;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class BoardTest {
	@BeforeClass
	public static void start() throws Exception {
		Emulator.start();
	}

	@Test
	public void cellsAreLinkedBubbles() {
		Board.load(1);
		Bubble shifted = Board.cells[4][1];
		assertEquals(4, shifted.kind);
		assertEquals(4, shifted.column);
		assertEquals(1, shifted.row);
		// 6 is the left edge that load centres level 1 to, and row 1 is shifted by half of the
		// 24-pixel bubble.
		assertEquals(6 + 4 * 24 + 12, shifted.x);
		assertEquals(Board.TOP + 24, shifted.y);
		assertSame(Board.cells[4][0], shifted.upperLeft);
		assertSame(Board.cells[5][0], shifted.upperRight);
		assertSame(Board.cells[3][1], shifted.left);
		assertSame(Board.cells[5][1], shifted.right);
		assertSame(Board.cells[4][2], shifted.lowerLeft);
		assertSame(Board.cells[5][2], shifted.lowerRight);
		Bubble plain = Board.cells[4][2];
		// In the unshifted row 2 the offset d is -1, so its upper neighbours sit one column
		// further left.
		assertSame(Board.cells[3][1], plain.upperLeft);
		assertSame(Board.cells[4][1], plain.upperRight);
		assertNull(Board.cells[0][0].upperLeft);
		// Rows below the level's data are filled blank, with kind 0.
		assertEquals(0, Board.cells[0][Board.ROWS - 1].kind);
	}

	@Test
	public void drawsKindsFromTheirSheets() {
		Image screen = Image.createImage(240, 320);
		Graphics g = screen.getGraphics();
		Bubble b = new Bubble();
		b.setPosition(100, 100);
		b.kind = 3;
		b.draw(g);
		assertEquals(0x4682dc, pixel(screen, 100, 100));
		// A new mutable image starts white, so the pixel just left of the bubble is untouched.
		assertEquals(0xffffff, pixel(screen, 99, 100));
		// the 28 pixel special sprite is centred on the 24 pixel cell, and kind 18 raised by 2
		b.kind = 18;
		b.setPosition(150, 100);
		b.draw(g);
		assertEquals(0xc8a028, pixel(screen, 148, 96));
		assertEquals(0xffffff, pixel(screen, 148, 124));
		assertEquals(0xffffff, pixel(screen, 147, 96));
	}

	static int pixel(Image image, int x, int y) {
		int[] rgb = new int[1];
		image.getRGB(rgb, 0, 1, x, y, 1, 1);
		// getRGB yields ARGB, and the mask drops alpha so that tests compare plain RGB.
		return rgb[0] & 0xffffff;
	}
}
