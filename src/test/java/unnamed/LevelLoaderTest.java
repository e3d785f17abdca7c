/*
 * Reads level files through LevelLoader. A level comes back as a Vector of width, height, CSV grid
 * text and a flag array, and the grid parser turns that text into bytes indexed column first.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

public class LevelLoaderTest {
	@BeforeClass
	public static void start() throws Exception {
		Emulator.start();
	}

	@Test
	public void readsLevelFiles() {
		Vector level = LevelLoader.loadLevel(LevelLoader.getLevelPath(1));
		assertEquals(9, ((Integer) level.elementAt(0)).intValue());
		assertEquals(4, ((Integer) level.elementAt(1)).intValue());
		byte[][] grid = LevelLoader.parseCsvGrid((String) level.elementAt(2), 9, 4);
		assertEquals(2, grid[0][0]);
		assertEquals(6, grid[8][1]);
		assertEquals(2, grid[3][3]);
		boolean[] flags = (boolean[]) level.elementAt(3);
		assertEquals(5, flags.length);
		assertFalse(flags[0]);
		assertTrue(flags[1]);
		assertNotNull(LevelLoader.loadLevel(LevelLoader.getLevelPath(2)));
	}

	@Test
	public void keepsOnlyOddLines() {
		// The text splits into an empty line, then 1,2 and 3,4 and 5,6. Only the second and fourth
		// lines are kept, so column 0 gets 1 and 5.
		byte[][] grid = LevelLoader.parseCsvGrid("\n1,2\n3,4\n5,6", 2, 2);
		assertArrayEquals(new byte[] { 1, 5 }, grid[0]);
		assertArrayEquals(new byte[] { 2, 6 }, grid[1]);
	}

	@Test
	public void missingOrNonCsvLevelGivesNull() {
		assertNull(LevelLoader.loadLevel("/level99.tmx"));
		assertNull(LevelLoader.loadLevel("/base64.tmx"));
	}
}
