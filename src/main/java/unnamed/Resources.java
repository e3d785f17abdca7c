/*
 * Loads the game's images by their id in ResourceTable, each once, from the resolution-specific
 * file AudioManager.toResourcePath gives, and its texts, one a line, from the plain text file
 * /texts.txt, where line n is text n.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Image;

public final class Resources {
	private static Image[] images = new Image[ResourceTable.resourceNames.length];
	private static Vector texts;

	/**
	 * Yields null for the id -1 (no image), and when the file is missing or is not an image.
	 */
	public static Image loadImage(int id) {
		if (id == -1) return null;
		if (images[id] == null) {
			try {
				images[id] = Image.createImage(AudioManager.toResourcePath(ResourceTable.resourceNames[id], true));
			} catch (Exception ex) {
			}
		}
		return images[id];
	}

	public static String getText(int id) {
		if (texts == null) {
			texts = new Vector();
			String all = Util.readText("/texts.txt");
			int start = 0;
			for (int end = all.indexOf('\n'); end >= 0; end = all.indexOf('\n', start = end + 1)) {
				texts.addElement(all.substring(start, end));
			}
		}
		return (String) texts.elementAt(id);
	}
}
