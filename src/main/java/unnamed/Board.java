/*
 * Holds the board: a Bubble for every cell, the level's rows read from its TMX file at the top
 * and empty rows below them down to ROWS, each cell linked to its six neighbours. Rows the level's
 * flags mark are shifted right by half a bubble. The next bubble, one of the colours still on the
 * board, waits at the bottom centre; a shot flies a fixed step each frame, bounces off the side
 * walls and sticks in the nearest blank cell. Three or more joined cells of its colour pop, then
 * the cells no longer joined to the top row fall. A cleared board loads the next level, and a shot
 * that sticks in the last row starts the level again.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class Board {
	public static final int ROWS = 10;
	// the top of the first row, below the pause button
	public static final int TOP = 28;
	private static final int SPEED = 8;
	private static final int POINTS = 10;

	public static Bubble[][] cells;
	public static int columns;
	public static int level;
	private static boolean[] shifted;
	private static int left;
	public static byte nextKind;
	public static Bubble shot;
	public static double shotX, shotY, speedX, speedY;
	public static double aimX = 0, aimY = -1;
	public static Vector popping = new Vector();

	/**
	 * Yields false, leaving the board as it was, when the level's file does not load.
	 */
	public static boolean load(int number) {
		Vector data = LevelLoader.loadLevel(LevelLoader.getLevelPath(number));
		if (data == null) return false;
		columns = ((Integer) data.elementAt(0)).intValue();
		int rows = ((Integer) data.elementAt(1)).intValue();
		byte[][] grid = LevelLoader.parseCsvGrid((String) data.elementAt(2), columns, rows);
		shifted = (boolean[]) data.elementAt(3);
		int w = Bubble.getBubbleWidth();
		left = Renderer.getScreenWidth() - (columns * w + w / 2) >> 1;
		cells = new Bubble[columns][ROWS];
		for (int c = 0; c < columns; c++) {
			for (int r = 0; r < ROWS; r++) {
				Bubble b = new Bubble();
				b.kind = r < rows ? grid[c][r] : 0;
				b.column = c;
				b.row = r;
				b.setPosition(left + c * w + (isShifted(r) ? w / 2 : 0), TOP + r * Bubble.getBubbleHeight());
				b.font = BitmapFont.get(2);
				cells[c][r] = b;
			}
		}
		level = number;
		shot = null;
		popping.removeAllElements();
		link();
		nextKind = pickColor();
		return true;
	}

	// rows past the level's flags go on alternating as they do
	private static boolean isShifted(int row) {
		return row < shifted.length ? shifted[row] : shifted[row % 2];
	}

	private static Bubble cell(int c, int r) {
		if (c < 0 || r < 0 || c >= columns || r >= ROWS) return null;
		return cells[c][r];
	}

	public static void link() {
		for (int c = 0; c < columns; c++) {
			for (int r = 0; r < ROWS; r++) {
				Bubble b = cells[c][r];
				b.clearNeighbors();
				// In a shifted row the upper and lower left neighbours stand in the same column.
				int d = isShifted(r) ? 0 : -1;
				b.upperLeft = cell(c + d, r - 1);
				b.upperRight = cell(c + d + 1, r - 1);
				b.left = cell(c - 1, r);
				b.right = cell(c + 1, r);
				b.lowerLeft = cell(c + d, r + 1);
				b.lowerRight = cell(c + d + 1, r + 1);
			}
		}
	}

	/**
	 * Yields one of the colours 2 to 6 on the board, colour variants counting as their colour, or
	 * 0 when there is none.
	 */
	public static byte pickColor() {
		boolean[] present = new boolean[7];
		int count = 0;
		for (int c = 0; c < columns; c++) {
			for (int r = 0; r < ROWS; r++) {
				byte color = Bubble.baseColor(cells[c][r].kind);
				if (color >= 2 && color <= 6 && !present[color]) {
					present[color] = true;
					count++;
				}
			}
		}
		int pick = Util.randomInt(0, count);
		for (byte color = 2; color <= 6; color++) {
			if (present[color] && pick-- == 0) return color;
		}
		return 0;
	}

	private static int launchX() {
		return Renderer.getScreenWidth() - Bubble.getBubbleWidth() >> 1;
	}

	private static int launchY() {
		return TOP + ROWS * Bubble.getBubbleHeight() + Bubble.getBubbleHeight() / 2;
	}

	// turns the aim by a twentieth of a radian either way, never below 8 degrees from level
	public static void turn(int direction) {
		double sin = Math.sin(0.05 * direction);
		double cos = Math.cos(0.05);
		double x = aimX * cos - aimY * sin;
		double y = aimX * sin + aimY * cos;
		if (y < -0.14) {
			aimX = x;
			aimY = y;
		}
	}

	// aims at a point above the waiting bubble
	public static void aim(int x, int y) {
		double dx = x - launchX() - Bubble.getBubbleWidth() / 2;
		double dy = y - launchY() - Bubble.getBubbleHeight() / 2;
		double length = Math.sqrt(dx * dx + dy * dy);
		if (dy / length < -0.14) {
			aimX = dx / length;
			aimY = dy / length;
		}
	}

	public static void shoot() {
		if (shot != null || nextKind == 0) return;
		shot = new Bubble();
		shot.kind = nextKind;
		nextKind = 0;
		shotX = launchX();
		shotY = launchY();
		speedX = aimX * SPEED;
		speedY = aimY * SPEED;
	}

	public static void step() {
		for (int i = popping.size() - 1; i >= 0; i--) {
			Bubble b = ((BubbleSnapshot) popping.elementAt(i)).bubble;
			b.nextAnimationFrame();
			if (b.isAnimationFinished()) popping.removeElementAt(i);
		}
		if (shot == null) return;
		shotX += speedX;
		shotY += speedY;
		int w = Bubble.getBubbleWidth();
		int right = left + columns * w - w / 2;
		if (shotX < left || shotX > right) {
			shotX = shotX < left ? 2 * left - shotX : 2 * right - shotX;
			speedX = -speedX;
		}
		boolean stop = shotY <= TOP;
		for (int c = 0; c < columns; c++) {
			for (int r = 0; r < ROWS; r++) {
				if (!cells[c][r].isBlank() && distance(cells[c][r]) < (w - 4) * (w - 4)) stop = true;
			}
		}
		if (stop) stick();
	}

	private static double distance(Bubble b) {
		return (b.x - shotX) * (b.x - shotX) + (b.y - shotY) * (b.y - shotY);
	}

	private static void stick() {
		Bubble target = null;
		for (int c = 0; c < columns; c++) {
			for (int r = 0; r < ROWS; r++) {
				Bubble b = cells[c][r];
				if (b.isBlank() && (target == null || distance(b) < distance(target))) target = b;
			}
		}
		target.kind = shot.kind;
		shot = null;
		link();
		if (target.row == ROWS - 1) {
			load(level);
			return;
		}
		pop(target);
		nextKind = pickColor();
		if (nextKind == 0) {
			HintOverlay.start();
			if (!load(level + 1)) load(1);
		}
	}

	private static Bubble[] neighbors(Bubble b) {
		return new Bubble[] {
			b.hasUpperLeft() ? b.upperLeft : null, b.hasUpperRight() ? b.upperRight : null,
			b.hasLeft() ? b.left : null, b.hasRight() ? b.right : null,
			b.hasLowerLeft() ? b.lowerLeft : null, b.hasLowerRight() ? b.lowerRight : null
		};
	}

	/**
	 * Pops the group of start's colour joined to it when it has 3 or more cells, then drops the
	 * cells no longer joined to the top row. The links must be fresh, so that visited is clear.
	 */
	public static void pop(Bubble start) {
		byte color = Bubble.baseColor(start.kind);
		Vector group = new Vector();
		start.markVisited();
		group.addElement(start);
		for (int i = 0; i < group.size(); i++) {
			Bubble[] near = neighbors((Bubble) group.elementAt(i));
			for (int j = 0; j < near.length; j++) {
				if (near[j] != null && !near[j].visited && Bubble.baseColor(near[j].kind) == color) {
					near[j].markVisited();
					group.addElement(near[j]);
				}
			}
		}
		if (group.size() < 3) return;
		remove(group);

		Vector joined = new Vector();
		for (int c = 0; c < columns; c++) {
			for (int r = 0; r < ROWS; r++) {
				cells[c][r].flagged = r == 0 && !cells[c][r].isBlank();
				if (cells[c][r].flagged) joined.addElement(cells[c][r]);
			}
		}
		for (int i = 0; i < joined.size(); i++) {
			Bubble[] near = neighbors((Bubble) joined.elementAt(i));
			for (int j = 0; j < near.length; j++) {
				if (near[j] != null && !near[j].flagged) {
					near[j].flagged = true;
					joined.addElement(near[j]);
				}
			}
		}
		Vector falling = new Vector();
		for (int c = 0; c < columns; c++) {
			for (int r = 0; r < ROWS; r++) {
				if (!cells[c][r].isBlank() && !cells[c][r].flagged) falling.addElement(cells[c][r]);
			}
		}
		remove(falling);
	}

	// blanks the cells, each showing its colour's pop (kinds without colour the explosion)
	private static void remove(Vector group) {
		for (int i = 0; i < group.size(); i++) {
			Bubble b = (Bubble) group.elementAt(i);
			popping.addElement(Bubble.snapshot(b));
			byte color = Bubble.baseColor(b.kind);
			b.kind = 0;
			b.startAnimation(color >= 2 && color <= 6 ? color - 1 : 6, 1);
			b.animDelay = 6;
			b.showLabel(POINTS, 10);
		}
	}

	public static void paint(Graphics g) {
		for (int c = 0; c < columns; c++) {
			for (int r = 0; r < ROWS; r++) {
				if (!cells[c][r].isBlank()) cells[c][r].draw(g);
			}
		}
		for (int i = 0; i < popping.size(); i++) {
			((BubbleSnapshot) popping.elementAt(i)).bubble.drawAnimation(g);
		}
		int x = launchX() + Bubble.getBubbleWidth() / 2;
		int y = launchY() + Bubble.getBubbleHeight() / 2;
		g.setColor(0xffffff);
		g.drawLine(x, y, x + (int) (aimX * 60), y + (int) (aimY * 60));
		if (nextKind != 0) Bubble.draw(g, nextKind, launchX(), launchY());
		if (shot != null) shot.draw(g, (int) shotX, (int) shotY);
	}
}
