/*
 * Gives the game a full-screen canvas that forwards painting, keys, visibility and size changes to
 * GameEngine, and pointer events to PointerInput.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class GameCanvas extends Canvas {
	public int width;
	public int height;

	public GameCanvas() {
		width = 0;
		height = 0;
		// Full-screen mode is set before the size is read, so width, height and the first
		// GameEngine.resize see the full-screen area. Later size changes reach only the engine,
		// not these fields.
		setFullScreenMode(true);
		width = getWidth();
		height = getHeight();
		GameEngine.resize(getWidth(), getHeight());
	}

	public final void paint(Graphics g) {
		GameEngine.paint(g);
	}

	public final void keyPressed(int keyCode) {
		GameEngine.keyPressed(keyCode);
	}

	public final void keyReleased(int keyCode) {
		GameEngine.keyReleased(keyCode);
	}

	public final void hideNotify() {
		GameEngine.hideNotify();
	}

	public final void showNotify() {
		GameEngine.showNotify();
	}

	public final void sizeChanged(int w, int h) {
		GameEngine.resize(w, h);
	}

	public final void pointerPressed(int x, int y) {
		PointerInput.pressed(x, y);
	}

	public final void pointerReleased(int x, int y) {
		PointerInput.released(x, y);
	}

	public final void pointerDragged(int x, int y) {
		PointerInput.dragged(x, y);
	}
}
