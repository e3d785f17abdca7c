/*
 * Describes anything with a size that can draw itself at a position.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public interface Renderable {
	public int getWidth();

	public int getHeight();

	void render(Graphics g, int x, int y);
}
