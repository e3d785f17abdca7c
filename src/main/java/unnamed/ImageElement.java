/*
 * Wraps one image loaded by resource id as a Renderable, caching its size once at construction and
 * drawing it with anchor 0; a null load leaves both sizes at 0.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ImageElement implements Renderable {
    private Image image;
    private int width, height;

    public ImageElement(int resId) {
        this.image = Resources.loadImage(resId);
        measure();
    }

    private void measure() {
        if (image != null) {
            width = image.getWidth();
            height = image.getHeight();
        }
    }

    public final int getHeight() { return height; }
    public final int getWidth() { return width; }

    public final void render(Graphics g, int x, int y) {
        Renderer.drawImage(g, image, x, y, 0);
    }
}
