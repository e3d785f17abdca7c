/*
 * Builds resource paths and runs sound playback on a background Worker thread. startSoundThread
 * creates the MusicPlayer, gives every configured source the type 1 (MIDI) and starts the worker.
 * playSound and stopAll only drop requests into the worker's five slots, and the thread carries
 * them out. stopSoundThread ends the worker loop, and both it and the thread report the stop to
 * GameEngine.onSoundStopped.
 */
package unnamed;

import game.BubbleShooter;

import java.io.InputStream;

public final class AudioManager {
	private static MusicPlayer soundPlayer;

	/**
	 * The values 0, 1 and 2 match the slot codes the worker uses for free, play and stop.
	 */
	public static int idleOp;
	public static int playOp;
	public static int stopOp;

	private static Worker worker;

	static {
		playOp = 1;
		stopOp = 2;
	}

	public static int getState() { return playOp; }

	public static InputStream openResource(String path) {
		// Loads through the MIDlet's class, so startApp must have set the instance first.
		return BubbleShooter.getInstance().getClass().getResourceAsStream(path);
	}

	public static int clampToThreshold(int val) {
		// Every assignment uses Thresholds.widths[0], so the result is that value whatever val is.
		int result = Thresholds.widths[0];
		for (int i = 0; i < 1; i++) {
			if (val != Thresholds.widths[0]) continue;
			result = Thresholds.widths[0];
			break;
		}
		if (val > Thresholds.widths[0]) {
			result = Thresholds.widths[0];
		}
		return result;
	}

	public static int nearestThreshold(int val, int prev) {
		int i = 0;
		while (i < 1 && Thresholds.widths[0] != val) {
			++i;
		}
		// i ends at 0 when val equals Thresholds.widths[0] and at 1 otherwise, which chooses
		// heights[0] or heights[1].
		int next = Thresholds.heights[i];
		if (next < prev) {
			for (; i < 1; i++) {
				if (Thresholds.heights[0] == prev) {
					return Thresholds.heights[0];
				}
			}
			return next;
		}
		return next;
	}

	// builds the resolution prefix "r<w>x<h>_" for the current orientation
	private static final String buildResourcePrefix() {
		int w = Renderer.getScreenWidth();
		int h = Renderer.getScreenHeight();
		w = clampToThreshold(w);
		h = nearestThreshold(w, h);
		String prefix = "r";
		// Orientation 1 swaps the order. With w 240 and h 320 it gives "r320x240_", orientations 0
		// and 2 give "r240x320_", and any other orientation gives just "r".
		switch (Renderer.getOrientation()) {
		case 1:
			return new StringBuffer().append(prefix).append(h).append("x").append(w).append("_").toString();
		case 0:
		case 2:
			return new StringBuffer().append(prefix).append(w).append("x").append(h).append("_").toString();
		default:
			return prefix;
		}
	}

	public static String removeChar(String source, char ch) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < source.length(); i++) {
			if (source.charAt(i) != ch) {
				sb.append(source.charAt(i));
			}
		}
		return sb.toString();
	}

	public static String toResourcePath(String path, boolean prefixed) {
		if (!Util.isEmpty(path)) {
			// Slashes are removed before lowercasing and dashes after, so "/Bubble-Pop.png"
			// without a prefix becomes "/bubblepop.png". A path Util.isEmpty accepts is returned
			// unchanged.
			path = removeChar(path, '/');
			path = removeChar(path.toLowerCase(), '-');
			String prefix = "";
			if (prefixed) prefix = buildResourcePrefix();
			path = new StringBuffer().append(prefix).append(path).toString();
			path = new StringBuffer().append("/").append(path).toString();
		}
		return path;
	}

	private static void forwardToPlayer(int volume) {
		if (soundPlayer != null) {
			soundPlayer.setVolume(volume);
		}
	}

	public static void playSound(int soundId, boolean loop) {
		// -1 means no sound. Requests made before startSoundThread or after stopSoundThread are
		// ignored because worker is null.
		if (soundId == -1) return;
		if (worker != null) {
			worker.queue(playOp, soundId, loop);
		}
	}

	public static void stopAll() {
		if (worker != null) {
			worker.queue(stopOp);
		}
	}

	public static boolean startSoundThread() {
		try {
			soundPlayer = new MusicPlayer();
			int[] types = new int[ConfigTable.sources.length];
			for (int i = 0; i < types.length; i++) {
				types[i] = 1;
			}
			MusicPlayer.setSources(ConfigTable.sources, types);
			worker = new Worker();
			worker.begin(soundPlayer);
			worker.start();
			forwardToPlayer(getFullVolume());
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	public static void stopSoundThread() {
		if (worker != null) {
			worker.end();
			// Clearing worker keeps playSound and stopAll from queuing into arrays that the thread
			// nulls on exit.
			worker = null;
			GameEngine.onSoundStopped();
		}
	}

	private static int getFullVolume() {
		return soundPlayer != null ? MusicPlayer.getMaxVolume() : -1;
	}

	public static MusicPlayer getPlayer() { return soundPlayer; }

	// runs queued sound requests; op 1 plays, op 2 stops, 0 marks a free slot
	private static final class Worker extends Thread {
		private volatile boolean running = false;
		private MusicPlayer player;
		private int[] ops;
		private int[] soundIds;
		private boolean[] loops;

		/**
		 * Must run before start() so that the thread finds its slot arrays.
		 */
		public final void begin(MusicPlayer player) {
			running = true;
			this.player = player;
			int size = 5;
			ops = new int[size];
			loops = new boolean[size];
			soundIds = new int[size];
			for (int i = 0; i < size; i++) {
				ops[i] = 0;
				soundIds[i] = 0;
				loops[i] = false;
			}
		}

		public final void end() {
			running = false;
		}

		public final void queue(int op) {
			// Takes the first free slot, and when all five are busy the request is dropped.
			for (int i = 0; i < 5; i++) {
				if (ops[i] != 0) continue;
				ops[i] = op;
				return;
			}
		}

		public final void queue(int op, int soundId, boolean loop) {
			for (int i = 0; i < 5; i++) {
				if (ops[i] != 0) continue;
				soundIds[i] = soundId;
				loops[i] = loop;
				ops[i] = op;
				return;
			}
		}

		/**
		 * Polls every slot continuously, sleeping 3 ms after each, so one pass over five slots
		 * takes at least 15 ms.
		 */
		public final void run() {
			while (running) {
				if (ops != null) {
					for (int i = 0; i < ops.length; i++) {
						switch (ops[i]) {
						case 1:
							if (AudioManager.getPlayer() != null) {
								player = AudioManager.getPlayer();
								AudioManager.getPlayer().play(soundIds[i], loops[i]);
							}
							ops[i] = 0;
							break;
						case 2:
							if (player != null) {
								// The stop runs only while this worker holds its player, so stop
								// requests with no play since the last stop just free their slot.
								MusicPlayer.stop();
								player = null;
								GameEngine.onSoundStopped();
							}
							ops[i] = 0;
							break;
						default:
							break;
						}
						try {
							Thread.sleep(3L);
						} catch (InterruptedException e) {
						}
					}
				}
			}
			ops = null;
			soundIds = null;
			loops = null;
			GameEngine.onSoundStopped();
		}
	}
}
