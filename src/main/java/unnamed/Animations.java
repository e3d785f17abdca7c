/*
 * Holds numbered animations, each a list of frame images of ResourceTable. Animation 1 is the
 * flame, flame_01 and flame_02.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Animations {
	private static final int[][] frames = { {}, { 17, 18 } };

	public static int getFrameCount(int id) {
		return frames[id].length;
	}

	public static Image getImage(int id, int frame) {
		return Resources.loadImage(frames[id][frame]);
	}

	// the size of the animation's first frame
	public static int getFrameWidth(int id) {
		return getImage(id, 0).getWidth();
	}

	public static int getFrameHeight(int id) {
		return getImage(id, 0).getHeight();
	}

	public static void drawFrame(Graphics g, int id, int frame, int x, int y) {
		Renderer.drawImage(g, getImage(id, frame), x, y, 0);
	}

	public static void drawFrameTransformed(Graphics g, int id, int frame, int x, int y, int transform) {
		Renderer.drawTransformedImage(g, getImage(id, frame), x, y, transform);
	}
}
