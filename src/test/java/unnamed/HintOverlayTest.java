/*
 * Checks that the hint overlay paints flames at both side edges after one engine step, and that it
 * stays active for at least nine seconds but not past about ten.
 */
package unnamed;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class HintOverlayTest {
	@BeforeClass
	public static void start() throws Exception {
		Emulator.start();
	}

	@Test
	public void overlayShowsFlamesForTenSeconds() throws Exception {
		// no particle left from earlier paints lies over the edges
		HintOverlay.loadAtlas(Resources.loadImage(36));
		HintOverlay.reset();
		HintOverlay.start();
		GameEngine.step();
		Image screen = Image.createImage(240, 320);
		GameEngine.paint(screen.getGraphics());
		// x 2 and x 237 each lie two pixels in from an edge of the 240-pixel screen.
		assertEquals(0xfa6e14, BoardTest.pixel(screen, 2, 100));
		assertEquals(0xfa6e14, BoardTest.pixel(screen, 237, 100));
		Thread.sleep(9000);
		GameEngine.step();
		assertTrue(HintOverlay.isActive());
		Thread.sleep(1100);
		GameEngine.step();
		assertFalse(HintOverlay.isActive());
	}
}
