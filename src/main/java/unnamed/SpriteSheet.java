/*
 * An image of ResourceTable cut into columns by rows frames, with the frame a button starts at
 * and the number of its states (normal, pressed, disabled) that follow it.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class SpriteSheet {
	public Image image;
	public int columns;
	public int rows;
	public int baseFrame;
	public int stateCount;

	public SpriteSheet(int id, int columns, int rows, int baseFrame, int stateCount) {
		this.image = Resources.loadImage(id);
		this.columns = columns;
		this.rows = rows;
		this.baseFrame = baseFrame;
		this.stateCount = stateCount;
	}
}
