/*
 * Draws text from a font image: one row of equal-width glyphs for the characters 32 to 127 in
 * order. Font n is resource 19 + n of ResourceTable (medium, big, small, small redone), loaded on
 * first use; font 2 is the buttons' font.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class BitmapFont {
	private static final int FIRST_CHAR = 32;
	private static final int GLYPHS = 96;
	private static BitmapFont[] fonts = new BitmapFont[4];
	private Image image;

	public static BitmapFont get(int id) {
		if (fonts[id] == null) {
			fonts[id] = new BitmapFont();
			fonts[id].image = Resources.loadImage(19 + id);
		}
		return fonts[id];
	}

	public final int getHeight() {
		return image.getHeight();
	}

	// the distance from one line of text to the next
	public final int getLineHeight() {
		return getHeight() + 2;
	}

	public final int stringWidth(String s) {
		return s.length() * Renderer.getFrameWidth(image, GLYPHS);
	}

	/**
	 * Characters without a glyph leave a blank of one glyph's width.
	 */
	public final void drawString(Graphics g, String s, int x, int y) {
		int w = Renderer.getFrameWidth(image, GLYPHS);
		for (int i = 0; i < s.length(); i++, x += w) {
			int glyph = s.charAt(i) - FIRST_CHAR;
			if (glyph >= 0 && glyph < GLYPHS) Renderer.drawFrame(g, image, GLYPHS, 1, glyph, x, y);
		}
	}
}
