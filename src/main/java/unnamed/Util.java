/*
 * Small helpers shared by the game: colour ramps, percentages, random numbers, reading a text
 * resource, rectangles kept as int[4] of x, y, width and height, and word wrapping for a
 * BitmapFont.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Random;
import java.util.Vector;

public final class Util {
	private static Random random = new Random();

	// steps colours from one RGB value to another, both ends included
	public static int[] gradient(int steps, int from, int to) {
		int[] colors = new int[steps];
		for (int i = 0; i < steps; i++) {
			int color = 0;
			for (int shift = 0; shift <= 16; shift += 8) {
				int a = from >> shift & 0xff;
				int b = to >> shift & 0xff;
				color |= a + (b - a) * i / (steps - 1) << shift;
			}
			colors[i] = color;
		}
		return colors;
	}

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	public static int percent(int percent, int value) {
		return value * percent / 100;
	}

	// from min up to, not including, max
	public static int randomInt(int min, int max) {
		if (max <= min) return min;
		return min + (random.nextInt() >>> 1) % (max - min);
	}

	/**
	 * Yields null when the resource is missing.
	 */
	public static String readText(String path) {
		try {
			InputStream in = AudioManager.openResource(path);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[512];
			for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
				out.write(buffer, 0, n);
			}
			in.close();
			return new String(out.toByteArray(), "UTF-8");
		} catch (Exception ex) {
			return null;
		}
	}

	public static void setRect(int[] rect, int x, int y, int w, int h) {
		rect[0] = x;
		rect[1] = y;
		rect[2] = w;
		rect[3] = h;
	}

	public static int rectWidth(int[] rect) { return rect[2]; }

	public static int rectHeight(int[] rect) { return rect[3]; }

	public static boolean rectContains(int[] rect, int x, int y) {
		return x >= rect[0] && y >= rect[1] && x < rect[0] + rect[2] && y < rect[1] + rect[3];
	}

	// the rectangle grown by margin on every side
	public static boolean rectContainsWithMargin(int[] rect, int margin, int x, int y) {
		return x >= rect[0] - margin && y >= rect[1] - margin
				&& x < rect[0] + rect[2] + margin && y < rect[1] + rect[3] + margin;
	}

	/**
	 * Adds the words of text to lines, as many to a line as fit in width. A word wider than width
	 * stands alone on its line.
	 */
	public static void wrapText(Vector lines, BitmapFont font, String text, int width) {
		String line = "";
		int start = 0;
		while (start <= text.length()) {
			int end = text.indexOf(' ', start);
			if (end < 0) end = text.length();
			String word = text.substring(start, end);
			String joined = line.length() == 0 ? word : line + " " + word;
			if (line.length() > 0 && font.stringWidth(joined) > width) {
				lines.addElement(line);
				joined = word;
			}
			line = joined;
			start = end + 1;
		}
		if (line.length() > 0) lines.addElement(line);
	}
}
