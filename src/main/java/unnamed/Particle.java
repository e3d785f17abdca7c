/*
 * One particle of HintOverlay: drawn centred at its position from the atlas image, it drifts
 * down by its speed on every paint and dies after its life of paints or below the screen.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Particle {
	public boolean dead = true;
	private int life;
	private int ticks;
	private int x, y, speedX, speedY;

	public Particle(int life) {
		this.life = life;
	}

	// the horizontal speed is drawn from -spread to spread hundredths of a pixel
	public final void respawn(int x, int y, int spread) {
		this.x = x;
		this.y = y;
		speedX = Util.randomInt(-spread, spread + 1) / 100;
		speedY = Util.randomInt(1, 4);
		ticks = life;
		dead = false;
	}

	public final void paint(Graphics g, Image atlas) {
		if (dead) return;
		Renderer.drawImage(g, atlas, x, y, Graphics.HCENTER | Graphics.VCENTER);
		x += speedX;
		y += speedY;
		if (--ticks <= 0 || y > Renderer.getScreenHeight()) dead = true;
	}
}
