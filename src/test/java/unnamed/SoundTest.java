/*
 * Drives the sound thread and the music player through a play, a stop and a second play. It reads
 * MusicPlayer's private player field by reflection to see when the player starts and when stopAll
 * lets it go.
 */
package unnamed;

import static org.junit.Assert.*;

import java.lang.reflect.Field;

import javax.microedition.media.Player;

import org.junit.BeforeClass;
import org.junit.Test;

public class SoundTest {
	@BeforeClass
	public static void start() throws Exception {
		Emulator.start();
	}

	// MusicPlayer keeps its MMAPI player to itself
	private static Player player() throws Exception {
		Field field = MusicPlayer.class.getDeclaredField("player");
		field.setAccessible(true);
		return (Player) field.get(null);
	}

	// the first MIDI player of a run takes a while to start
	private static Player started() throws Exception {
		// Polls up to 50 times at 100 ms, so a player that never starts fails after about five
		// seconds.
		for (int i = 0; i < 50 && (player() == null || player().getState() != Player.STARTED); i++) Thread.sleep(100);
		return player();
	}

	@Test
	public void soundThreadPlaysStopsAndRestarts() throws Exception {
		GameEngine.soundOn = true;
		AudioManager.stopSoundThread();
		// Stopping the sound thread also turns soundOn off.
		assertFalse(GameEngine.soundOn);
		assertTrue(AudioManager.startSoundThread());
		AudioManager.playSound(5, false);
		assertEquals(Player.STARTED, started().getState());
		AudioManager.stopAll();
		Thread.sleep(200);
		assertNull(player());
		AudioManager.playSound(5, false);
		assertNotNull(started());
		AudioManager.stopAll();
		Thread.sleep(200);
		assertNull(player());
	}
}
