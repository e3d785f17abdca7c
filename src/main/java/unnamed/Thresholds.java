/*
 * Screen sizes the art is made for, width and height at the same index: only 240 by 320.
 */
package unnamed;

public final class Thresholds {
	public static final int[] widths = { 240 };
	public static final int[] heights = { 320 };
}
