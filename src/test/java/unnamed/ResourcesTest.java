/*
 * Checks how resource names map to paths, and how images load by their id in the table.
 */
package unnamed;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class ResourcesTest {
	@BeforeClass
	public static void start() throws Exception {
		Emulator.start();
	}

	@Test
	public void pathsFollowTheOrientation() {
		// With true, the name gets a /r prefix built from the current screen size. With false, it
		// is lowercased and its dashes are removed. The size is set back afterwards because all
		// tests share the renderer's state.
		assertEquals("/r240x320_bubbles", AudioManager.toResourcePath("bubbles", true));
		Renderer.setScreenSize(320, 240);
		assertEquals("/r320x240_bubbles", AudioManager.toResourcePath("bubbles", true));
		Renderer.setScreenSize(240, 320);
		assertEquals("/bubblepop.png", AudioManager.toResourcePath("/Bubble-Pop.png", false));
	}

	@Test
	public void imagesLoadByTheirIdInTheTable() {
		assertEquals("bubbles", ResourceTable.resourceNames[3]);
		assertEquals(ResourceTable.resourceNames.length, ResourceTable.resourceSizes.length);
		Image bubbles = Resources.loadImage(3);
		assertEquals(48, bubbles.getWidth());
		assertEquals(72, bubbles.getHeight());
		assertSame(bubbles, Resources.loadImage(3));
		assertNull(Resources.loadImage(0));
	}
}
