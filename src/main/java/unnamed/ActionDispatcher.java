/*
 * Carries out the action of a released button: pausing and resuming the board, and the sound
 * switch, which stops the sound thread, or starts it again when the engine last heard that sound
 * stopped.
 */
package unnamed;

public final class ActionDispatcher {
	public static final int PAUSE = 1;
	public static final int RESUME = 2;
	public static final int SOUND = 3;

	public static void dispatch(Widget source, int action) {
		switch (action) {
		case PAUSE: GameEngine.setBoardPaused(true); break;
		case RESUME: GameEngine.setBoardPaused(false); break;
		case SOUND:
			if (GameEngine.soundOn) AudioManager.stopSoundThread();
			else GameEngine.soundOn = AudioManager.startSoundThread();
			break;
		default: break;
		}
	}
}
