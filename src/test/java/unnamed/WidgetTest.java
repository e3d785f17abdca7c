/*
 * Drives widgets through PointerInput, GameEngine key calls and direct Widget calls. It covers the
 * pause button, the pause screen's resume and sound buttons, key focus, press handling and sizes.
 * Paused state is static and shared between tests, so each test that depends on it unpauses the
 * board first.
 */
package unnamed;

import static org.junit.Assert.*;

import game.BubbleShooter;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class WidgetTest {
	@BeforeClass
	public static void start() throws Exception {
		Emulator.start();
	}

	private static void click(Widget w) throws Exception {
		// Presses and releases two pixels inside the widget's top-left corner.
		PointerInput.pressed(w.getX() + 2, w.getY() + 2);
		PointerInput.released(w.getX() + 2, w.getY() + 2);
		Thread.sleep(100);
	}

	private static int paintAt(int x, int y) {
		Image screen = Image.createImage(240, 320);
		GameEngine.paint(screen.getGraphics());
		return BoardTest.pixel(screen, x, y);
	}

	@Test
	public void pauseButtonPauseScreenAndKeys() throws Exception {
		GameEngine.setBoardPaused(false);
		Widget pause = GameEngine.getWidgets()[0];
		PointerInput.pressed(pause.getX() + 2, pause.getY() + 2);
		// The pressed button is drawn in grey before the release pauses the board.
		assertEquals(0x6e6e6e, paintAt(pause.getX() + 2, pause.getY() + 2));
		PointerInput.released(pause.getX() + 2, pause.getY() + 2);
		assertTrue(GameEngine.boardPaused);

		// On the pause screen, the first two widgets are resume and sound.
		Widget resume = GameEngine.getWidgets()[0];
		Widget sound = GameEngine.getWidgets()[1];
		boolean on = GameEngine.soundOn;
		click(sound);
		assertEquals(!on, GameEngine.soundOn);
		click(sound);
		assertEquals(on, GameEngine.soundOn);

		Canvas canvas = (Canvas) BubbleShooter.getDisplay().getCurrent();
		GameEngine.keyPressed(canvas.getKeyCode(Canvas.DOWN));
		assertTrue(sound.focused);
		GameEngine.keyPressed(canvas.getKeyCode(Canvas.UP));
		assertTrue(resume.focused && !sound.focused);
		int cursor = paintAt(resume.getX() - 1, resume.getY() - 1);
		GameEngine.step();
		GameEngine.step();
		// The cursor just outside resume's corner has full red and changes over two steps.
		assertNotEquals(cursor, paintAt(resume.getX() - 1, resume.getY() - 1));
		assertEquals(0xff0000, cursor & 0xff0000);

		GameEngine.keyPressed(canvas.getKeyCode(Canvas.FIRE));
		assertTrue(GameEngine.boardPaused);
		// FIRE acts on release, not on press.
		GameEngine.keyReleased(canvas.getKeyCode(Canvas.FIRE));
		assertFalse(GameEngine.boardPaused);
	}

	@Test
	public void onlyAPressOnAnEnabledButtonDispatches() {
		GameEngine.setBoardPaused(false);
		Widget button = new Widget(10, 10, 7, 8, 0, ActionDispatcher.PAUSE);
		button.release();
		button.onPointer(3, 100, 100);
		button.release();
		button.setSelected(false);
		button.onPointer(3, 12, 12);
		button.release();
		assertFalse(GameEngine.boardPaused);

		button.setSelected(true);
		button.hitMargin = 4;
		// Point 8,8 lies two pixels outside the button's corner at 10,10, which is within the
		// margin of 4.
		button.onPointer(3, 8, 8);
		button.release();
		assertTrue(GameEngine.boardPaused);
	}

	@Test
	public void sizeFollowsTheLargestFrameOrRow() {
		assertEquals(24, new Widget(0, 0, 7, 0, 8, ActionDispatcher.PAUSE).getWidth());
		LayoutRow row = new LayoutRow();
		row.add(new ImageElement(5));
		assertEquals(row.totalWidth, new Widget(0, 0, new LayoutRow[] { row, row }, ActionDispatcher.SOUND).getWidth());
	}
}
