/*
 * Plays the board rules by hand. Each test starts from level 1 with every cell emptied, places
 * cells, fires or steps a shot, and then checks which cells pop, fall, stay, or bring a new level.
 * Shots are stepped at most a fixed number of times, so a shot that never sticks cannot hang a
 * test.
 */
package unnamed;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class PlayTest {
	@BeforeClass
	public static void start() throws Exception {
		Emulator.start();
	}

	@Before
	public void emptyBoard() {
		Board.load(1);
		for (int c = 0; c < Board.columns; c++) {
			for (int r = 0; r < Board.ROWS; r++) Board.cells[c][r].kind = 0;
		}
	}

	/**
	 * Sets one cell, then reruns Board.link, just as the last-row test does after filling cells
	 * directly.
	 */
	private static Bubble put(int c, int r, int kind) {
		Board.cells[c][r].kind = (byte) kind;
		Board.link();
		return Board.cells[c][r];
	}

	private static void shootUp(int kind) {
		Board.nextKind = (byte) kind;
		// Aims straight up. Stepping stops once the shot is cleared or after 100 steps.
		Board.aimX = 0;
		Board.aimY = -1;
		Board.shoot();
		for (int i = 0; i < 100 && Board.shot != null; i++) Board.step();
	}

	@Test
	public void shotSticksAndPopsThreeOfItsColour() {
		put(4, 0, 2);
		put(5, 0, 2);
		put(0, 0, 3);
		shootUp(2);
		assertEquals(0, Board.cells[4][0].kind);
		assertEquals(0, Board.cells[5][0].kind);
		assertEquals(0, Board.cells[4][1].kind);
		assertEquals(3, Board.popping.size());
		assertEquals(2, ((BubbleSnapshot) Board.popping.elementAt(0)).kind);
		// Kind 3 is the only kind left on the board, and it becomes the next shot.
		assertEquals(3, Board.nextKind);

		Image screen = Image.createImage(240, 320);
		Board.paint(screen.getGraphics());
		Bubble popped = Board.cells[4][1];
		assertEquals(0x28c83c, BoardTest.pixel(screen, popped.x - 3, popped.y - 3));
		assertEquals(0xffffff, BoardTest.pixel(screen, popped.x + 6, popped.y + 8));
		for (int i = 0; i < 20; i++) Board.step();
		assertTrue(Board.popping.isEmpty());
	}

	@Test
	public void groupOfTwoStaysAndVariantsMatch() {
		put(4, 0, 2);
		Board.pop(put(4, 1, 2));
		assertEquals(2, Board.cells[4][0].kind);
		assertEquals(2, Board.cells[4][1].kind);

		// Kind 12 counts as a match for kind 2. With the pair, that makes three cells, and all of
		// them pop.
		put(5, 0, 12);
		Board.pop(Board.cells[4][1]);
		assertEquals(0, Board.cells[5][0].kind);
		assertEquals(3, Board.popping.size());
	}

	@Test
	public void cutOffCellsFallWhileJoinedOnesStay() {
		put(0, 0, 3);
		put(0, 1, 4);
		put(4, 0, 2);
		put(5, 0, 2);
		put(4, 2, 5);
		put(4, 3, 7);
		Board.pop(put(4, 1, 2));
		assertEquals(0, Board.cells[4][2].kind);
		assertEquals(0, Board.cells[4][3].kind);
		// Three cells pop, and the two below them fall because they lost their hold on the top
		// row. The two cells in column 0 still reach the top row and stay.
		assertEquals(5, Board.popping.size());
		assertEquals(3, Board.cells[0][0].kind);
		assertEquals(4, Board.cells[0][1].kind);
	}

	@Test
	public void shotBouncesOffTheWall() {
		put(0, 0, 3);
		Board.shot = new Bubble();
		Board.shotX = 8;
		Board.shotY = 200;
		Board.speedX = -8;
		Board.speedY = -1;
		Board.step();
		assertEquals(8, Board.speedX, 0);
		// From x 8 at speed -8, the step reverses speedX to 8 and leaves the shot at x 12.
		assertEquals(12, Board.shotX, 0);
	}

	@Test
	public void stickingInTheLastRowRestartsTheLevel() {
		for (int c = 0; c < Board.columns; c++) {
			for (int r = 0; r < Board.ROWS - 1; r++) Board.cells[c][r].kind = 7;
		}
		Board.link();
		Board.shot = new Bubble();
		Board.shot.kind = 2;
		Board.shotX = Board.cells[3][Board.ROWS - 1].x;
		Board.shotY = 260;
		Board.speedX = 0;
		Board.speedY = -8;
		for (int i = 0; i < 10 && Board.shot != null; i++) Board.step();
		// Sticking in the last row reloads level 1, whose first cell is kind 2. The filled cells
		// give way to that layout.
		assertEquals(2, Board.cells[0][0].kind);
		assertEquals(0, Board.cells[3][Board.ROWS - 2].kind);
	}

	@Test
	public void clearedBoardBringsTheNextLevelThenTheFirst() {
		put(4, 0, 2);
		put(5, 0, 2);
		shootUp(2);
		assertEquals(2, Board.level);
		assertEquals(6, Board.cells[0][0].kind);
		assertTrue(HintOverlay.isActive());

		emptyBoard();
		Board.level = 2;
		put(4, 0, 2);
		put(5, 0, 2);
		shootUp(2);
		// Clearing level 2 wraps round to level 1.
		assertEquals(1, Board.level);
	}
}
