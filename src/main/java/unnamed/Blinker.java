/*
 * Switches text between shown and hidden every ten updates.
 */
package unnamed;

public final class Blinker {
	private static final int PERIOD = 10;
	private int ticks;

	public final void update() { ticks++; }

	public final boolean isHidden() { return ticks / PERIOD % 2 != 0; }
}
