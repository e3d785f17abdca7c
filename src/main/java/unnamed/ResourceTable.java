/*
 * Holds a fixed list of resource names and, in a parallel array, one integer per name, both
 * indexed by the same position. The static initializer fills the sizes in list order with a
 * running index, so entry k of resourceSizes belongs to entry k of resourceNames.
 */
package unnamed;

public final class ResourceTable {
	/**
	 * Sizes are matched to names purely by order, so an insertion or reordering here must be
	 * repeated at the same place in the initializer below.
	 */
	public static final String[] resourceNames = {
        "bonus", "clock", "canongun", "bubbles", "canonbase", "button_switch", "button_switch_p", "pause", "pause_p", "digits",
        "_blue", "_red", "_green", "_violet", "_yellow",
        "explosion1", "lemur", "flame_01", "flame_02", "font_medium.png",
        "font_big.png", "font_small.png", "font_small_redone", "splash1", "splash2",
        "gametitle", "booster", "gameback", "background_box", "heart_no_more_lives",
        "icon_no_more_gold", "rope", "buttons_big", "buttons_medium", "buttons_small",
        "hud_bar", "star_reward", "info_box", "level_box", "level_box_full",
        "highscore", "icon_xpstar", "icon_star_1", "icon_star_2", "icon_star_3",
        "popup_top", "popup_middle", "highscore_star_small", "highscore_star_middle", "tut1",
        "tut2", "tut3", "tutorial_2_0", "tutorial_2_1", "tutorial_4_0",
        "tutorial_4_1", "tutorial_4_2"
    };

	/**
	 * The array is sized from resourceNames, so a name added without a matching assignment leaves
	 * its entry at 0.
	 */
	public static final int[] resourceSizes;

	static {
		resourceSizes = new int[resourceNames.length];
		// The 57 assignments below match the 57 names exactly. One assignment too many would throw
		// ArrayIndexOutOfBoundsException while the class initializes, leaving ResourceTable
		// unusable.
		int i = 0;
		resourceSizes[i++] = 32;
		resourceSizes[i++] = 32;
		resourceSizes[i++] = 32;
		resourceSizes[i++] = 32;
		resourceSizes[i++] = 32;
		resourceSizes[i++] = 32;
		resourceSizes[i++] = 32;
		resourceSizes[i++] = 32;
		resourceSizes[i++] = 32;
		resourceSizes[i++] = 32;
		resourceSizes[i++] = 32;
		resourceSizes[i++] = 32;
		resourceSizes[i++] = 32;
		resourceSizes[i++] = 32;
		resourceSizes[i++] = 32;
		resourceSizes[i++] = 32;
		resourceSizes[i++] = 32;
		resourceSizes[i++] = 256;
		resourceSizes[i++] = 256;
		resourceSizes[i++] = 64;
		resourceSizes[i++] = 64;
		resourceSizes[i++] = 64;
		// This is the only negative entry, paired with "font_small_redone".
		resourceSizes[i++] = -1;
		resourceSizes[i++] = 2;
		resourceSizes[i++] = 2;
		resourceSizes[i++] = 2;
		resourceSizes[i++] = 8;
		resourceSizes[i++] = 8;
		resourceSizes[i++] = 16;
		resourceSizes[i++] = 16;
		resourceSizes[i++] = 16;
		resourceSizes[i++] = 16;
		resourceSizes[i++] = 16;
		resourceSizes[i++] = 16;
		resourceSizes[i++] = 16;
		resourceSizes[i++] = 16;
		resourceSizes[i++] = 16;
		resourceSizes[i++] = 16;
		resourceSizes[i++] = 16;
		resourceSizes[i++] = 16;
		resourceSizes[i++] = 16;
		resourceSizes[i++] = 16;
		resourceSizes[i++] = 16;
		resourceSizes[i++] = 16;
		resourceSizes[i++] = 16;
		resourceSizes[i++] = 4;
		resourceSizes[i++] = 4;
		resourceSizes[i++] = 128;
		resourceSizes[i++] = 128;
		resourceSizes[i++] = 1;
		resourceSizes[i++] = 1;
		resourceSizes[i++] = 1;
		resourceSizes[i++] = 1;
		resourceSizes[i++] = 1;
		resourceSizes[i++] = 1;
		resourceSizes[i++] = 1;
		resourceSizes[i++] = 1;
	}
}
