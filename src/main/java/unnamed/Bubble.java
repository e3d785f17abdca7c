/*
 * Represents one cell of the bubble grid: its kind code, grid column and row, pixel position,
 * links to its six neighbours, search flags, a one-shot animation and a short-lived number label.
 * Drawing picks a sheet frame from the kind and centres larger sprites over the cell. Animation
 * state set by startAnimation advances through nextAnimationFrame and is drawn by drawAnimation.
 * clearNeighbors resets the neighbour links, which the hasX checks read.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Bubble {
	/**
	 * Codes 0, 1, -1 and -2 count as blank, and 2 to 6 draw from the bubble sheet. Codes 7 to 19
	 * use the special sheet, with 12 to 16 mapping back to 2 to 6 and 7 to 11 counting as
	 * power-ups.
	 */
	public byte kind;
	public int column;
	public int row;
	public int x;
	public int y;
	private int animType;
	private int animId;
	private int animFrame;
	public int animDelay;
	private int spriteId;
	public Bubble upperLeft;
	public Bubble upperRight;
	public Bubble left;
	public Bubble right;
	public Bubble lowerLeft;
	public Bubble lowerRight;
	public boolean visited;
	public boolean flagged;
	private String label;
	private int labelTicks;
	public BitmapFont font;

	/**
	 * Copies kind, column and row by value but keeps a reference to the live bubble, so later
	 * changes to it show through snapshot.bubble.
	 */
	public static BubbleSnapshot snapshot(Bubble source) {
		BubbleSnapshot snapshot = new BubbleSnapshot();
		snapshot.kind = source.kind;
		snapshot.bubble = source;
		snapshot.column = source.column;
		snapshot.row = source.row;
		return snapshot;
	}

	public static final int getBubbleWidth() {
		return Renderer.getFrameWidth(Resources.loadImage(3), 2);
	}

	public static final int getBubbleHeight() {
		return Renderer.getFrameHeight(Resources.loadImage(3), 3);
	}

	private static void drawBubble(Graphics g, int kind, int x, int y) {
		// The bubble sheet is split 2 by 3, and kind 2 draws frame 1 while kind 6 draws frame 5.
		Renderer.drawFrame(g, Resources.loadImage(3), 2, 3, kind - 1, x, y);
	}

	public static void drawSpecial(Graphics g, int frame, int x, int y) {
		Renderer.drawFrame(g, Resources.loadImage(26), 1, 20, frame, x, y);
	}

	public static int getSpecialWidth() {
		return Renderer.getFrameWidth(Resources.loadImage(26), 1);
	}

	public static int getSpecialHeight() {
		return Renderer.getFrameHeight(Resources.loadImage(26), 20);
	}

	public final void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public static void draw(Graphics g, byte kind, int x, int y) {
		switch (kind) {
		// Kinds outside 2 to 19 draw nothing.
		case 2: case 3: case 4: case 5: case 6: drawBubble(g, kind, x, y); break;
		case 7: drawSpecial(g, 18, x, y); break;
		case 8: drawSpecial(g, 14, x, y); break;
		case 9: drawSpecial(g, 16, x, y); break;
		case 10: drawSpecial(g, 17, x, y); break;
		case 11: drawSpecial(g, 15, x, y); break;
		case 12: drawSpecial(g, 2, x, y); break;
		case 13: drawSpecial(g, 1, x, y); break;
		case 14: drawSpecial(g, 4, x, y); break;
		case 15: drawSpecial(g, 3, x, y); break;
		case 16: drawSpecial(g, 0, x, y); break;
		case 17: drawSpecial(g, 5, x, y); break;
		case 18: drawSpecial(g, 13, x, y); break;
		case 19: drawSpecial(g, 6, x, y); break;
		default: break;
		}
	}

	public final void draw(Graphics g, int x, int y) {
		if (usesSpecialSprite(kind)) {
			// center the larger special sprite over the bubble cell
			x -= getSpecialWidth() - getBubbleWidth() >> 1;
			y -= getSpecialHeight() - getBubbleHeight() >> 1;
			// Kinds 18 and 19 are raised further by Util.percent(8, specialHeight).
			if (kind == 19 || kind == 18) y -= Util.percent(8, getSpecialHeight());
		}
		draw(g, kind, x, y);
		drawLabel(g);
	}

	public final void draw(Graphics g) {
		draw(g, x, y);
	}

	public final void drawAnimation(Graphics g) {
		switch (animType) {
		case 0: {
			Image img = Animations.getImage(animId, animFrame);
			// Centres the animation frame on the cell the same way draw centres special sprites.
			int imgX = x - (img.getWidth() - getBubbleWidth() >> 1);
			int imgY = y - (img.getHeight() - getBubbleHeight() >> 1);
			Animations.drawFrame(g, animId, animFrame, imgX, imgY);
			break;
		}
		case 1: {
			int spX = x - (Renderer.getSpriteFrameWidth(spriteId, 4) - getBubbleWidth() >> 1);
			int spY = y - (Renderer.getSpriteFrameHeight(spriteId, 1) - getBubbleHeight() >> 1);
			Renderer.drawSpriteFrame(g, spriteId, 4, 1, animFrame, spX, spY);
			break;
		}
		default: break;
		}
		drawLabel(g);
	}

	public final void startAnimation(int id, int type) {
		animType = type;
		animId = id;
		animFrame = 0;
		animDelay = 0;
		switch (animType) {
		case 0: return;
		// Only type 1 resolves a sprite id, and an animId outside 1 to 6 leaves spriteId at its
		// previous value.
		case 1: break;
		default: return;
		}
		switch (animId) {
		case 1: spriteId = 12; break;
		case 2: spriteId = 11; break;
		case 3: spriteId = 10; break;
		case 4: spriteId = 14; break;
		case 5: spriteId = 13; break;
		case 6: spriteId = 15; break;
		default: return;
		}
	}

	/**
	 * Counts down animDelay first, then advances one frame per call and holds on the last frame.
	 * With 4 frames and a delay of 2, successive calls return 0, 0, 1, 2, 3, 3.
	 */
	public final int nextAnimationFrame() {
		if (animDelay > 0) {
			--animDelay;
		} else if (!isAnimationFinished()) {
			++animFrame;
		}
		return animFrame;
	}

	public final boolean isAnimationFinished() {
		// An unknown type gives a count of 0, so the animation reports finished already at frame
		// 0.
		if (animFrame < getAnimationFrameCount() - 1) return false;
		return true;
	}

	private int getAnimationFrameCount() {
		int count = 0;
		switch (animType) {
		case 1:
			switch (animId) {
			case 1: case 2: case 3: case 4: case 5: case 6:
				// Every sprite id shares one frame count from the engine, whatever animId is.
				return Renderer.getFrameCount(4, 1);
			default: return count;
			}
		case 0: return Animations.getFrameCount(animId);
		default: return count;
		}
	}

	public final void clearNeighbors() {
		lowerRight = null;
		lowerLeft = null;
		right = null;
		left = null;
		upperRight = null;
		upperLeft = null;
		// Resets visited as well, but leaves flagged untouched.
		visited = false;
	}

	public final void markVisited() {
		visited = true;
	}

	public final boolean hasUpperLeft() {
		// Only kind 0 counts as absent here, so neighbours of kind 1, -1 or -2 still count as
		// present even though isBlank treats them as blank.
		return upperLeft != null && upperLeft.kind != 0;
	}

	public final boolean hasLeft() {
		return left != null && left.kind != 0;
	}

	public final boolean hasLowerLeft() {
		return lowerLeft != null && lowerLeft.kind != 0;
	}

	public final boolean hasUpperRight() {
		return upperRight != null && upperRight.kind != 0;
	}

	public final boolean hasRight() {
		return right != null && right.kind != 0;
	}

	public final boolean hasLowerRight() {
		return lowerRight != null && lowerRight.kind != 0;
	}

	public final boolean isColorVariant() {
		switch (kind) {
		case 12: case 13: case 14: case 15: case 16:
			return true;
		default:
			break;
		}
		return false;
	}

	public static boolean usesSpecialSprite(byte kind) {
		switch (kind) {
		case 7: case 8: case 9: case 10: case 11: case 12: case 13:
		case 14: case 15: case 16: case 17: case 18: case 19:
			return true;
		default:
			break;
		}
		return false;
	}

	public final boolean isPowerUp() {
		switch (kind) {
		case 7: case 8: case 9: case 10: case 11:
			return true;
		default:
			break;
		}
		return false;
	}

	public final boolean isKind18() {
		return kind == 18;
	}

	public final boolean isKind17() {
		return kind == 17;
	}

	public final boolean isKind19() {
		return kind == 19;
	}

	public final boolean isBlank() {
		switch (kind) {
		case 0: case 1: case -1: case -2:
			return true;
		default:
			break;
		}
		return false;
	}

	public static final boolean isBlankKind(byte kind) {
		switch (kind) {
		case 0: case 1: case -1: case -2:
			return true;
		default:
			break;
		}
		return false;
	}

	// maps the color variants 12..16 to their plain colors 2..6
	public static byte baseColor(byte val) {
		switch (val) {
		case 13: return 3;
		case 12: return 2;
		case 15: return 5;
		case 14: return 4;
		case 16: return 6;
		default: break;
		}
		return val;
	}

	public static String toText(int n) {
		// Turns n into its decimal text, so 150 becomes "150".
		return new StringBuffer().append(n).toString();
	}

	public final void showLabel(int n, int duration) {
		label = toText(n);
		// The duration counts draw calls, because drawLabel decrements labelTicks each time it
		// draws.
		labelTicks = duration;
	}

	private void drawLabel(Graphics g) {
		if (labelTicks > 0) {
			// font must be set before a label is shown, and the text is centred on the cell.
			int tx = x + (getBubbleWidth() - font.stringWidth(label) >> 1);
			int ty = y + (getBubbleHeight() - font.getHeight() >> 1);
			font.drawString(g, label, tx, ty);
			--labelTicks;
		}
	}
}
