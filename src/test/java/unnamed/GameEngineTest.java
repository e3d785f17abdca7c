/*
 * Runs the MIDlet's lifecycle calls against the loop thread that Emulator.start left paused.
 * startApp resumes that thread without making a second one, pauseApp freezes the board, and
 * destroyApp ends the thread. A shot fired before resuming shows whether the loop is stepping.
 */
package unnamed;

import static org.junit.Assert.*;

import game.BubbleShooter;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.junit.BeforeClass;
import org.junit.Test;

public class GameEngineTest {
	@BeforeClass
	public static void start() throws Exception {
		Emulator.start();
	}

	@Test
	public void startPauseResumeAndClose() throws Exception {
		BubbleShooter midlet = BubbleShooter.getInstance();
		Display display = BubbleShooter.getDisplay();
		Displayable canvas = display.getCurrent();
		assertTrue(canvas instanceof GameCanvas);
		assertEquals("BubbleShooter", BubbleShooter.getAppName());
		assertEquals(3, midlet.getIntProperty("Lives"));
		// An absent key gives -1 as an int but true as a boolean.
		assertEquals(-1, midlet.getIntProperty("Missing"));
		assertFalse(midlet.getBooleanProperty("Sound"));
		assertTrue(midlet.getBooleanProperty("Missing"));

		Board.load(1);
		Board.shoot();
		double y = Board.shotY;
		Thread loop = GameEngine.loop;
		midlet.startApp();
		assertSame(loop, GameEngine.loop);
		Thread.sleep(200);
		assertTrue(Board.shot == null || Board.shotY < y);
		midlet.pauseApp();
		// The first wait lets any step already under way finish before the shot's height is read.
		Thread.sleep(100);
		y = Board.shotY;
		Thread.sleep(200);
		assertEquals(y, Board.shotY, 0);

		midlet.startApp();
		assertSame(canvas, display.getCurrent());
		midlet.destroyApp(true);
		loop.join(2000);
		assertFalse(loop.isAlive());
	}
}
