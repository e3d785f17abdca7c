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

	@Test
	public void soundThreadPlaysStopsAndRestarts() throws Exception {
		GameEngine.soundOn = true;
		AudioManager.stopSoundThread();
		assertFalse(GameEngine.soundOn);
		assertTrue(AudioManager.startSoundThread());
		AudioManager.playSound(5, false);
		Thread.sleep(500);
		assertEquals(Player.STARTED, player().getState());
		AudioManager.stopAll();
		Thread.sleep(200);
		assertNull(player());
		AudioManager.playSound(5, false);
		Thread.sleep(500);
		assertNotNull(player());
		AudioManager.stopAll();
		Thread.sleep(200);
		assertNull(player());
	}
}
