/*
 * Runs the game. init builds the canvas, starts the sound thread, loads level 1 into the Board,
 * makes the buttons, shows the canvas and starts the game loop thread, which steps and repaints
 * about 20 times a second while running. The loop holds while the MIDlet is paused or the canvas
 * hidden. Keys, painting and the pointer events that no button takes reach the board here. The
 * pause button (or a soft key, or *) pauses the board and shows the pause screen: a button that
 * resumes and the sound switch, which in key mode UP, DOWN and FIRE work.
 */
package unnamed;

import game.BubbleShooter;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class GameEngine implements Runnable {
	public static boolean running;
	public static boolean soundOn;
	public static boolean boardPaused;
	private static boolean held;
	// the canvas is on the display or asked for, and not hidden since
	private static boolean shown;
	private static GameCanvas canvas;
	static Thread loop;
	private static Widget[] playScreen;
	private static Widget[] pauseScreen;
	private static Widget focus;
	private static int turn;
	// a press on the board began, so that its release shoots
	private static boolean aiming;

	public static void init() {
		canvas = new GameCanvas();
		soundOn = AudioManager.startSoundThread();
		Board.load(1);

		Widget pause = new Widget(0, 0, 7, 8, 0, ActionDispatcher.PAUSE);
		pause.setPosition(Renderer.getScreenWidth() - pause.getWidth(), 0);
		playScreen = new Widget[] { pause };
		Widget resume = new Widget(-2, -3, new SpriteSheet(33, 1, 3, 0, 3), ActionDispatcher.RESUME, BitmapFont.get(2), 0);
		LayoutRow row = new LayoutRow();
		row.add(new ImageElement(5));
		Widget sound = new Widget(-2, resume.getY() + resume.getHeight() + 10, new LayoutRow[] { row }, ActionDispatcher.SOUND);
		resume.neighborDown = sound;
		sound.neighborUp = resume;
		pauseScreen = new Widget[] { resume, sound };
		HintOverlay.loadAtlas(Resources.loadImage(36));

		show();
		running = true;
		loop = new Thread(new GameEngine());
		loop.start();
	}

	/**
	 * A canvas already shown, or asked for and still to come, is not asked for again: the host
	 * would hide it after showing it.
	 */
	public static void resume() {
		if (!shown) show();
		held = false;
	}

	private static void show() {
		shown = true;
		BubbleShooter.getDisplay().setCurrent(canvas);
	}

	public static void pause() {
		held = true;
		AudioManager.stopAll();
	}

	public static void hideNotify() {
		shown = false;
		pause();
	}

	public static void showNotify() {
		shown = true;
		held = false;
	}

	public static void resize(int w, int h) {
		Renderer.setScreenSize(w, h);
	}

	public static void onSoundStopped() {
		soundOn = false;
	}

	public void run() {
		while (running) {
			if (!held) {
				step();
				canvas.repaint();
			}
			try {
				Thread.sleep(50L);
			} catch (InterruptedException e) {
			}
		}
	}

	static synchronized void step() {
		Widget.stepColorRamp();
		if (HintOverlay.isActive()) {
			HintOverlay.advance();
			HintOverlay.checkTimeout();
		}
		if (boardPaused) return;
		if (turn != 0) Board.turn(turn);
		Board.step();
	}

	public static synchronized void paint(Graphics g) {
		g.setColor(0x000000);
		g.fillRect(0, 0, Renderer.getScreenWidth(), Renderer.getScreenHeight());
		Board.paint(g);
		if (HintOverlay.isActive()) {
			HintOverlay.paintEdges(g);
			HintOverlay.render(g);
		}
		Widget[] widgets = getWidgets();
		for (int i = 0; i < widgets.length; i++) {
			widgets[i].keyMode = PointerInput.getInputMode() < PointerInput.pointerInputMode;
			widgets[i].paint(g);
		}
	}

	// the buttons on screen
	public static Widget[] getWidgets() {
		return boardPaused ? pauseScreen : playScreen;
	}

	// pausing puts the key focus on the pause screen's first button
	public static synchronized void setBoardPaused(boolean paused) {
		boardPaused = paused;
		turn = 0;
		moveFocus(pauseScreen[0]);
	}

	private static void moveFocus(Widget to) {
		if (to == null) return;
		focus = to;
		for (int i = 0; i < pauseScreen.length; i++) {
			pauseScreen[i].focused = pauseScreen[i] == focus;
		}
	}

	public static synchronized void keyPressed(int keyCode) {
		PointerInput.inputMode = PointerInput.keyInputMode;
		// soft keys have negative codes past the game keys
		if (keyCode == Canvas.KEY_STAR || keyCode < -5) {
			setBoardPaused(!boardPaused);
			return;
		}
		int action = canvas.getGameAction(keyCode);
		if (boardPaused) {
			if (action == Canvas.UP) moveFocus(focus.neighborUp);
			if (action == Canvas.DOWN) moveFocus(focus.neighborDown);
			if (action == Canvas.FIRE) focus.setPressed(true);
		} else if (action == Canvas.LEFT || action == Canvas.RIGHT) {
			turn = action == Canvas.LEFT ? -1 : 1;
			Board.turn(turn);
		} else if (action == Canvas.FIRE) {
			Board.shoot();
		}
	}

	public static synchronized void keyReleased(int keyCode) {
		turn = 0;
		if (boardPaused && canvas.getGameAction(keyCode) == Canvas.FIRE) focus.release();
	}

	// pressing or dragging aims, releasing shoots
	public static synchronized void pointerEvent(int event, int x, int y) {
		if (boardPaused || event == 3 && !aiming) return;
		aiming = event != 3;
		Board.aim(x, y);
		if (event == 3) Board.shoot();
	}
}
