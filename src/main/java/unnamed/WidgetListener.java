/*
 * Hears when a Widget is pressed or let go, with the event values set on it.
 */
package unnamed;

public interface WidgetListener {
	void onPressedChanged(Widget widget, int y, int x, int param, boolean pressed);
}
