/*
 * Takes the canvas's pointer events and keeps the input mode: a pointer event enters pointer
 * mode, and GameEngine returns to key mode on a key press. The widgets on screen see each event
 * first (1 press, 2 drag, 3 release, then release() on them); one that lies on none of them goes
 * to the board.
 */
package unnamed;

public final class PointerInput {
	public static final int keyInputMode = 0;
	public static final int pointerInputMode = 1;
	public static int inputMode = keyInputMode;

	public static int getInputMode() { return inputMode; }

	public static void pressed(int x, int y) { handle(1, x, y); }

	public static void dragged(int x, int y) { handle(2, x, y); }

	public static void released(int x, int y) { handle(3, x, y); }

	private static void handle(int event, int x, int y) {
		inputMode = pointerInputMode;
		Widget[] widgets = GameEngine.getWidgets();
		int[] rect = new int[4];
		boolean taken = false;
		for (int i = 0; i < widgets.length; i++) {
			Widget w = widgets[i];
			w.onPointer(event, x, y);
			if (event == 3) w.release();
			Util.setRect(rect, w.getX(), w.getY(), w.getWidth(), w.getHeight());
			if (Util.rectContainsWithMargin(rect, w.hitMargin, x, y)) taken = true;
		}
		if (!taken) GameEngine.pointerEvent(event, x, y);
	}
}
