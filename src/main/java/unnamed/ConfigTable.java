/*
 * Names the sounds by id; MusicPlayer plays sound n from the file "/" + sources[n] + ".mid".
 * Ids 5 (button press), 17 and 18 (level cleared) are played.
 */
package unnamed;

public final class ConfigTable {
	public static final String[] sources = {
		"sound00", "sound01", "sound02", "sound03", "sound04", "press", "sound06", "sound07", "sound08", "sound09",
		"sound10", "sound11", "sound12", "sound13", "sound14", "sound15", "sound16", "cleared1", "cleared2"
	};
}
