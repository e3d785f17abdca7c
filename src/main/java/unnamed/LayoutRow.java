/*
 * Lays out Renderable items left to right, keeping the summed width and the tallest height current
 * on each add so that Widget can size and centre rows without measuring again.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class LayoutRow {
    private Vector items = new Vector();
    public int totalWidth, maxHeight;

    public LayoutRow() {
        this.maxHeight = 0;
        this.totalWidth = 0;
    }

    public final void add(Renderable item) {
        if (items != null) {
            items.addElement(item);
            // Width and height are read at add time, so later size changes of an item are not
            // reflected.
            totalWidth += item.getWidth();
            int max = 0;
            // Rescans every item for the tallest height, so adding n items costs O(n²) reads.
            for (int i = 0; i < items.size(); i++) {
                Renderable each = (Renderable) items.elementAt(i);
                if (max < each.getHeight()) max = each.getHeight();
            }
            maxHeight = max;
        }
    }

    public final void paint(Graphics g, int cursorX, int cursorY) {
        if (items != null) {
            for (int j = 0; j < items.size(); j++) {
                Renderable gfx = (Renderable) items.elementAt(j);
                // Vertically center items in the row
                int yOffset = maxHeight - gfx.getHeight() >> 1;
                // Example: maxHeight 20 and an item 12 high give an offset of 4.
                gfx.render(g, cursorX, cursorY + yOffset);
                cursorX += gfx.getWidth();
            }
        }
    }

    public final int getCenteredX() {
        // Example: screen 240 and row 200 give x = 20; a row wider than the screen gives a
        // negative x.
        return Renderer.getScreenWidth() - totalWidth >> 1;
    }

    public static void clearAll(Renderable[] items) {
        if (items != null) {
            for (int i = 0; i < items.length; i++) items[i] = null;
        }
    }

    /**
     * Null entries are skipped, so an array partly emptied by clearAll can be passed in.
     */
    public static void addAll(LayoutRow row, Renderable[] items) {
        if (row != null && items != null) {
            for (int i = 0; i < items.length; i++) {
                if (items[i] != null) row.add(items[i]);
            }
        }
    }
}
