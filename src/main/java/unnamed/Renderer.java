/*
 * Draws images, sheet frames and numbered sprites for the whole game, and holds the screen size
 * and orientation that GameEngine.resize reports. A sheet is cut into columns by rows frames of
 * equal size, numbered row by row. Transformed images are made once and kept until resetState.
 */
package unnamed;

import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Renderer {
	private static int screenWidth;
	private static int screenHeight;
	private static int orientation;
	private static Hashtable transformed = new Hashtable();

	/**
	 * Orientation 1 is landscape, wider than high, and 0 is portrait.
	 */
	public static void setScreenSize(int w, int h) {
		screenWidth = w;
		screenHeight = h;
		orientation = w > h ? 1 : 0;
	}

	public static int getScreenWidth() { return screenWidth; }

	public static int getScreenHeight() { return screenHeight; }

	public static int getOrientation() { return orientation; }

	public static void resetState() {
		transformed.clear();
	}

	public static int getFrameWidth(Image img, int columns) {
		return img.getWidth() / columns;
	}

	public static int getFrameHeight(Image img, int rows) {
		return img.getHeight() / rows;
	}

	public static int getFrameCount(int columns, int rows) {
		return columns * rows;
	}

	public static void drawImage(Graphics g, Image img, int x, int y, int anchor) {
		if (img != null) g.drawImage(img, x, y, anchor);
	}

	public static void drawImageById(Graphics g, int id, int x, int y, int anchor) {
		drawImage(g, Resources.loadImage(id), x, y, anchor);
	}

	// the transform is one of javax.microedition.lcdui.game.Sprite's TRANS_ values
	public static void drawTransformedImage(Graphics g, Image img, int x, int y, int transform) {
		Image[] images = (Image[]) transformed.get(img);
		if (images == null) {
			images = new Image[8];
			transformed.put(img, images);
		}
		if (images[transform] == null) {
			images[transform] = Image.createImage(img, 0, 0, img.getWidth(), img.getHeight(), transform);
		}
		g.drawImage(images[transform], x, y, 0);
	}

	public static void drawFrame(Graphics g, Image img, int columns, int rows, int frame, int x, int y) {
		int w = getFrameWidth(img, columns);
		int h = getFrameHeight(img, rows);
		int clipX = g.getClipX(), clipY = g.getClipY(), clipW = g.getClipWidth(), clipH = g.getClipHeight();
		g.clipRect(x, y, w, h);
		g.drawImage(img, x - frame % columns * w, y - frame / columns * h, 0);
		g.setClip(clipX, clipY, clipW, clipH);
	}

	public static int getSpriteFrameWidth(int id, int columns) {
		return getFrameWidth(Resources.loadImage(id), columns);
	}

	public static int getSpriteFrameHeight(int id, int rows) {
		return getFrameHeight(Resources.loadImage(id), rows);
	}

	public static void drawSpriteFrame(Graphics g, int id, int columns, int rows, int frame, int x, int y) {
		drawFrame(g, Resources.loadImage(id), columns, rows, frame, x, y);
	}
}
