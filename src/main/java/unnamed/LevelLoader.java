/*
 * Loads level layouts from TMX map resources named by level number. loadLevel parses the XML,
 * keeps the last CSV layer's text and size, and packs them into a Vector. parseCsvGrid turns such
 * text into a column-major grid of tile digits.
 */
package unnamed;

import java.util.Vector;

public final class LevelLoader {
	public static String getLevelPath(int level) {
		// Level 3 gives "/level3.tmx".
		return new StringBuffer().append("/level").append(level).append(".tmx").toString();
	}

	// reads a TMX map; returns width, half height, CSV layer data and row offset flags
	public static Vector loadLevel(String path) {
		String dataContent = null;
		int numColumns = 1;
		int numRows = 1;

		// Any failure here is swallowed, including a missing or non-numeric header attribute or a
		// non-CSV layer. loadLevel then returns null unless layer text was already stored.
		try {
			String xmlSrc = Util.readText(path);
			XmlNode rootNode = XmlNode.parse(xmlSrc);
			if (rootNode.name.equals("map")) {
				rootNode.getAttribute("version");
				rootNode.getAttribute("orientation");
				Integer.parseInt(rootNode.getAttribute("width"));
				Integer.parseInt(rootNode.getAttribute("height"));
				Integer.parseInt(rootNode.getAttribute("tilewidth"));
				Integer.parseInt(rootNode.getAttribute("tileheight"));

				for (int i = 0; i < rootNode.children.size(); i++) {
					XmlNode child = (XmlNode) rootNode.children.elementAt(i);
					if (child.name.equals("tileset")) {
						child.getAttribute("firstgid");
						child.getAttribute("name");
						child.getAttribute("tilewidth");
						child.getAttribute("tileheight");
						Vector items = child.children;
						for (int j = 0; j < items.size(); j++) {
							XmlNode item = (XmlNode) items.elementAt(j);
							item.getAttribute("source");
							Integer.parseInt(item.getAttribute("width"));
							Integer.parseInt(item.getAttribute("height"));
						}
					}
					if (child.name.equals("layer")) {
						child.getAttribute("name");
						numColumns = Integer.parseInt(child.getAttribute("width"));
						// The layer height is halved, so a 14-row layer gives 7 rows.
						numRows = Integer.parseInt(child.getAttribute("height")) >> 1;
						Vector items = child.children;
						for (int j = 0; j < items.size(); j++) {
							XmlNode item = (XmlNode) items.elementAt(j);
							String encoding = item.getAttribute("encoding");
							if (!encoding.equals("csv")) {
								throw new IllegalArgumentException(new StringBuffer().append("Unsupported level encoding:").append(encoding).toString());
							}
							dataContent = item.text;
						}
					}
				}
			}
		} catch (Exception ex) {
		}

		// Element order is fixed for readers: width, halved height, CSV text, then flags of length
		// numRows + 1. For 7 rows the flags are 8 entries of false, true, false, and so on.
		if (dataContent != null) {
			Vector data = new Vector();
			data.addElement(new Integer(numColumns));
			data.addElement(new Integer(numRows));
			data.addElement(dataContent);
			data.addElement(alternatingFlags(numRows + 1));
			return data;
		}
		return null;
	}

	// only odd lines carry tile data
	public static byte[][] parseCsvGrid(String csv, int cols, int rows) {
		int tileX = 0;
		int lineIdx = 0;
		int tileY = 0;
		byte[][] grid = new byte[cols][rows];

		// Each digit character is one tile with value ch - 48, so '3' becomes 3 and a multi-digit
		// number splits into separate tiles. Each '\r' and each '\n' counts as its own line break.
		for (int i = 0; i < csv.length(); i++) {
			char ch = csv.charAt(i);
			switch (ch) {
			case ',': break;
			case '\r':
			case '\n':
				tileX = 0;
				// Only odd-numbered lines are stored. For "\n1,2\n3,4\n5,6", row 0 gets 1,2, the
				// line "3,4" is skipped, and row 1 gets 5,6.
				if (lineIdx > 0 && lineIdx % 2 != 0) ++tileY;
				++lineIdx;
				break;
			default:
				if (lineIdx > 0 && lineIdx % 2 != 0) {
					grid[tileX][tileY] = (byte) (ch - 48);
				}
				++tileX;
				break;
			}
		}
		return grid;
	}

	private static boolean[] alternatingFlags(int count) {
		boolean[] flags = new boolean[count];
		for (int i = 0; i < count; i++) {
			flags[i] = i % 2 != 0;
		}
		return flags;
	}
}
