/*
 * Sends size, pointer, key and paint events straight to the canvas the MIDlet shows, and checks
 * that each one lands in the shared renderer, input and board state.
 */
package unnamed;

import static org.junit.Assert.*;

import game.BubbleShooter;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class GameCanvasTest {
	@BeforeClass
	public static void start() throws Exception {
		Emulator.start();
	}

	@Test
	public void canvasPassesEventsOn() {
		GameCanvas canvas = (GameCanvas) BubbleShooter.getDisplay().getCurrent();
		assertEquals(240, Renderer.getScreenWidth());
		assertEquals(320, Renderer.getScreenHeight());
		canvas.sizeChanged(320, 240);
		assertEquals(1, Renderer.getOrientation());
		canvas.sizeChanged(240, 320);
		assertEquals(0, Renderer.getOrientation());

		Board.load(1);
		// x 20 lies left of the centre of the 240-pixel screen, so the aim turns left.
		canvas.pointerPressed(20, 100);
		assertEquals(PointerInput.pointerInputMode, PointerInput.getInputMode());
		assertTrue(Board.aimX < 0);
		canvas.keyPressed(canvas.getKeyCode(Canvas.RIGHT));
		canvas.keyReleased(canvas.getKeyCode(Canvas.RIGHT));
		assertEquals(PointerInput.keyInputMode, PointerInput.getInputMode());

		Image screen = Image.createImage(240, 320);
		canvas.paint(screen.getGraphics());
		int[] pixel = new int[1];
		Bubble first = Board.cells[0][0];
		// The sample sits one pixel inside the first cell's top-left corner, and the mask drops
		// the alpha byte so only RGB is compared.
		screen.getRGB(pixel, 0, 1, first.x + 1, first.y + 1, 1, 1);
		assertEquals(0x4682dc, pixel[0] & 0xffffff);
	}
}
