/*
 * Starts the MIDlet once for all tests, in MicroEmulator's headless host with the JVM's own class
 * loader, so the tests see the game's static state; then holds the game loop, so that the tests
 * step the board themselves.
 */
package unnamed;

import game.BubbleShooter;

import org.microemu.app.Headless;

final class Emulator {
	static synchronized void start() throws Exception {
		if (BubbleShooter.getInstance() != null) return;
		Headless.main(new String[] { "--resizableDevice", "240", "320", "--appclassloader", "system",
				"--propertiesjad", "src/test/resources/game.jad", "game.BubbleShooter" });
		for (int i = 0; i < 100 && GameEngine.loop == null; i++) Thread.sleep(50);
		Thread.sleep(300);
		GameEngine.pause();
	}
}
