/*
 * Draws a button or label inside a bounds rectangle from whatever its constructor supplies: up to
 * three state images, a SpriteSheet skin, rows of LayoutRow items, or wrapped text on a skin.
 * Every constructor calls reset first, then one init or apply routine that measures the content,
 * resolves centring and records the source in layoutMode. Input goes through onPointer, which
 * updates frameState and calls setPressed(true) on a release inside the bounds; release() later
 * clears the press and dispatches action. The colour of the focus outline is static, so all
 * widgets share it, and stepColorRamp cycles it.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Widget {
    /**
     * Position and size, written through Util.setRect; getX and getY read slots 0 and 1.
     */
    private int[] bounds = new int[4];
    /**
     * The three event values are only stored so that setPressed can forward them to the listener.
     */
    private int eventX;
    private int eventY;
    private int eventParam;
    /**
     * When nonzero, onPointer tests hits with Util.rectContainsWithMargin instead of
     * Util.rectContains.
     */
    public int action, hitMargin;
    private int labelX, labelY;
    /**
     * keyMode is fixed at construction from the input mode and gates the focus cursor; pressed is
     * set by a release inside the bounds and cleared by release().
     */
    public boolean pressed, keyMode;
    /**
     * False when the chosen source has nothing to draw; paint and onPointer then return at once.
     */
    public boolean enabled;
    /**
     * selected means interactive: false sets frameState to 2. mirrored makes skin frames count
     * backwards from baseFrame.
     */
    public boolean focused, selected, mirrored;
    public Widget parent;
    public Widget neighborUp, neighborDown, neighborLeft, neighborRight;

    /**
     * frameState: 0 normal, 1 pressed look, 2 disabled. layoutMode: 0 unset or failed, 1 skin, 2
     * images, 3 rows.
     */
    private int frameState, layoutMode;
    private static int instanceCount = 0;
    private static int highlightColor = 0;

    private Vector lines;
    private BitmapFont font, altFont;
    /**
     * If set, paint polls it on every draw to hide the text or switch to altFont.
     */
    private Blinker blinker;

    private Image[] frames;
    private int[] frameTransforms;
    /**
     * Image id for each state (normal, pressed, disabled), with -1 for none.
     */
    private int[] frameIds;
    /**
     * Content size is the measured size before bounds are set; pressOffsetX/Y shift the drawing
     * while frameState is 1.
     */
    private int contentWidth, contentHeight, pressOffsetX, pressOffsetY, focusImageId;
    private SpriteSheet skin;
    private LayoutRow[] children;
    public WidgetListener listener;

    /**
     * Ping-pong ramp of outline colours, shared by all widgets and built lazily by the first
     * reset.
     */
    private static int[] colorRamp;
    private static int rampIndex;
    private static boolean rampReversed;

    /**
     * Image-state widget; an id of 0 or -1 means no image for that state.
     */
    public Widget(int x, int y, int imageId, int pressedImageId, int disabledImageId, int act) {
        initWithFrames(x, y, imageId, pressedImageId, disabledImageId);
        this.action = act;
    }

    /**
     * Skin widget that also paints rows; its size comes from the skin, not the rows.
     */
    public Widget(LayoutRow[] items, int x, int y, SpriteSheet assets, int act) {
        this.children = items;
        initWithSkin(x, y, assets);
        this.action = act;
    }

    public Widget(int x, int y, LayoutRow[] items, int act) {
        this.children = items;
        initWithChildren(x, y, items);
        this.action = act;
    }

    public Widget(int x, int y, SpriteSheet assets, int act) {
        initWithSkin(x, y, assets);
        this.action = act;
    }

    /**
     * Text is wrapped after the skin sets the bounds, so the wrap width follows the skin width.
     */
    public Widget(int x, int y, SpriteSheet assets, int act, BitmapFont font, int textId) {
        initWithSkin(x, y, assets);
        this.action = act;
        this.font = font;
        wrapText(Resources.getText(textId));
    }

    public Widget(int x, int y, SpriteSheet assets, int act, BitmapFont font, String text) {
        initWithSkin(x, y, assets);
        this.action = act;
        this.font = font;
        wrapText(text);
    }

    /**
     * Leaves action at -1, so release() dispatches nothing.
     */
    public Widget(int x, int y, SpriteSheet assets) {
        initWithSkin(x, y, assets);
    }

    private void setLabelPosition(int x, int y) {
        this.labelX = x;
        this.labelY = y;
    }

    /**
     * Skin widgets return baseFrame for any index, image widgets return the id for that state
     * index, and rows widgets or failed setups return -1.
     */
    public final int getFrameId(int index) {
        switch (layoutMode) {
            case 1: return skin.baseFrame;
            case 2: return frameIds[index];
            default: return -1;
        }
    }

    /**
     * Keeps the position but replaces the size with the new skin's frame size; a null skin or
     * image disables the widget.
     */
    public final void setSkin(SpriteSheet assets) {
        applySkin(getX(), getY(), assets);
    }

    private void initFrames(int x, int y, int imageId, int pressedImageId, int disabledImageId) {
        this.layoutMode = 0;
        // 0 and -1 both mean no image for that state.
        if (imageId == 0) imageId = -1;
        if (pressedImageId == 0) pressedImageId = -1;
        if (disabledImageId == 0) disabledImageId = -1;

        // frames is sized by the highest state given: a disabled id gives 3 slots, a pressed id
        // without a disabled id gives 2, and a normal id alone gives 1.
        this.frameIds = new int[3];
        this.frameIds[0] = imageId; this.frameIds[1] = pressedImageId; this.frameIds[2] = disabledImageId;

        if (disabledImageId != -1) {
            this.frames = new Image[3];
            this.frames[0] = Resources.loadImage(imageId);
            this.frames[1] = Resources.loadImage(pressedImageId);
            this.frames[2] = Resources.loadImage(disabledImageId);
        }

        if (pressedImageId != -1 && disabledImageId == -1) {
            this.frames = new Image[2];
            this.frames[0] = Resources.loadImage(imageId);
            this.frames[1] = Resources.loadImage(pressedImageId);
        }

        if (imageId != -1 && pressedImageId == -1 && disabledImageId == -1) {
            this.frames = new Image[1];
            this.frames[0] = Resources.loadImage(imageId);
        }

        // With no ids at all the widget stays disabled, and layoutMode stays 0.
        if (imageId == -1 && pressedImageId == -1 && disabledImageId == -1) {
            enabled = false;
            return;
        }
        enabled = true;
        contentHeight = 0; contentWidth = 0;

        // Size is the largest width and the largest height across the loaded images, skipping null
        // loads.
        if (imageId != -1 || pressedImageId != -1 || disabledImageId != -1) {
            for (int i = 0; i < this.frames.length; i++) {
                if (this.frames[i] == null) continue;
                if (this.frames[i].getWidth() > contentWidth) this.contentWidth = this.frames[i].getWidth();
                if (this.frames[i].getHeight() > contentHeight) this.contentHeight = this.frames[i].getHeight();
            }
        }
        // -2 and -3 request centring; example: screen width 240 and content 100 give x = 70.
        if (x == -2) x = Renderer.getScreenWidth() - contentWidth >> 1;
        if (y == -3) y = Renderer.getScreenHeight() - contentHeight >> 1;
        Util.setRect(this.bounds, x, y, contentWidth, contentHeight);
        // Only a lone image gets press offsets, so it shifts when pressed instead of switching
        // images.
        if (imageId != -1 && pressedImageId == -1 && disabledImageId == -1) setPressOffsets(contentWidth, contentHeight);
        layoutMode = 2;
    }

    private void initWithFrames(int x, int y, int imageId, int pressedImageId, int disabledImageId) {
        reset();
        initFrames(x, y, imageId, pressedImageId, disabledImageId);
    }

    private void initWithSkin(int x, int y, SpriteSheet assets) {
        reset();
        applySkin(x, y, assets);
    }

    private void initWithChildren(int x, int y, LayoutRow[] items) {
        reset();
        applyChildren(x, y, items);
    }

    private void applySkin(int x, int y, SpriteSheet assets) {
        layoutMode = 0;
        // Both the sheet and its image are needed; otherwise the widget stays disabled with
        // layoutMode 0.
        enabled = (assets != null && assets.image != null);
        if (!enabled) return;

        this.skin = assets;
        // One cell of the columns × rows grid sets the size.
        contentWidth = Renderer.getFrameWidth(assets.image, assets.columns);
        contentHeight = Renderer.getFrameHeight(assets.image, assets.rows);

        if (x == -2) x = Renderer.getScreenWidth() - contentWidth >> 1;
        if (y == -3) y = Renderer.getScreenHeight() - contentHeight >> 1;
        Util.setRect(bounds, x, y, contentWidth, contentHeight);

        // Single-state skins get press offsets; skins with more states keep the offsets that are
        // already stored.
        if (assets.stateCount < 2) setPressOffsets(contentWidth, contentHeight);
        layoutMode = 1;
    }

    private void applyChildren(int x, int y, LayoutRow[] items) {
        layoutMode = 0;
        enabled = !(items == null || items.length < 1);
        if (!enabled) return;

        this.children = items;
        contentHeight = 0; contentWidth = 0;
        // Rows stack vertically: the height is their sum and the width is the widest row. Example:
        // rows of 100x20 and 80x30 give 100x50.
        for(int i=0; i<children.length; i++) {
            contentHeight += children[i].maxHeight;
            if (children[i].totalWidth > contentWidth) contentWidth = children[i].totalWidth;
        }
        if (x == -2) x = Renderer.getScreenWidth() - contentWidth >> 1;
        if (y == -3) y = Renderer.getScreenHeight() - contentHeight >> 1;
        Util.setRect(bounds, x, y, contentWidth, contentHeight);
        setPressOffsets(contentWidth, contentHeight);
        layoutMode = 3;
    }

    /**
     * Both axes get the same offset, taken from the larger side through Util.percent(1, ...).
     */
    private void setPressOffsets(int width, int height) {
        int max = width;
        if (width <= height) max = height;
        this.pressOffsetX = Util.percent(1, max);
        this.pressOffsetY = Util.percent(1, max);
    }

    public final void setEventParams(int eventX, int eventY, int eventParam) {
        this.eventX = eventX;
        this.eventY = eventY;
        this.eventParam = eventParam;
    }

    /**
     * Called first by every constructor path; it also sets the default font to BitmapFont 2, which
     * the text constructors replace before wrapping.
     */
    private void reset() {
        this.action = -1;
        this.pressOffsetY = this.pressOffsetX = 0;
        this.focusImageId = -1;
        setLabelPosition(0, 0);
        // The cursor only appears in key-driven modes, that is below pointer mode.
        this.keyMode = PointerInput.getInputMode() < PointerInput.pointerInputMode;
        instanceCount++;
        if (colorRamp == null) initColorRamp();
        this.neighborUp = this.neighborDown = this.neighborLeft = this.neighborRight = null;
        this.focused = false;
        // setSelected(true) also sets frameState to 0.
        setSelected(true);
        this.parent = null;
        this.hitMargin = 0;
        this.mirrored = false;
        this.frameState = 0;
        setPressed(false);
        this.font = BitmapFont.get(2);
    }

    public final int getX() { return this.bounds[0]; }
    public final int getY() { return this.bounds[1]; }
    public final int getWidth() { return Util.rectWidth(this.bounds); }
    public final int getHeight() { return Util.rectHeight(this.bounds); }

    private void wrapText(String text) {
        lines = new Vector();
        // Lines are wrapped to 95% of the widget width, as stored in bounds.
        Util.wrapText(lines, font, text, Util.percent(95, getWidth()));
    }

    /**
     * Keeps the current size; -2 and -3 centre using contentWidth and contentHeight.
     */
    public final void setPosition(int x, int y) {
        if (x == -2) x = Renderer.getScreenWidth() - contentWidth >> 1;
        if (y == -3) y = Renderer.getScreenHeight() - contentHeight >> 1;
        Util.setRect(this.bounds, x, y, Util.rectWidth(this.bounds), Util.rectHeight(this.bounds));
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
        this.frameState = selected ? 0 : 2;
    }

    private void drawCursor(Graphics g, int x, int y) {
        // The cursor needs key mode, an interactive widget and focus all at once.
        if (keyMode && selected && focused) {
            int w = contentWidth;
            int h = contentHeight;
            // A focus image, when set, replaces the drawn outline.
            if (focusImageId != -1) {
                Renderer.drawImageById(g, focusImageId, x, y, 0);
                return;
            }
            g.setColor(highlightColor);
            // The two rectangles are one pixel apart, giving a two-pixel outline in the shared
            // ramp colour.
            g.drawRect(x - 1, y - 1, w + 2, h + 2);
            g.drawRect(x - 2, y - 2, w + 2, h + 2);
        }
    }

    public final void paint(Graphics g) {
        if (!enabled) return;

        int offX = 0;
        int offY = 0;
        // An interactive widget uses frameState directly; a non-interactive one uses index 2 only
        // if a disabled image id exists, and 0 otherwise.
        int frameIdx = 0;

        // Calculate Frame Index
        if (selected) frameIdx = frameState;
        else if (frameIds != null && frameIds[2] != -1 && frameIds[2] != 0) frameIdx = 2;

        // Draw Image (Skin or Frames)
        if (skin != null) {
            // Skin Rendering
            if (skin.baseFrame > -1) {
                // A baseFrame below 0 skips the skin image, but rows and text are still drawn.
                int drawX, drawY;
                // Single-state skins always draw baseFrame at the bounds, with no press shift.
                if (skin.stateCount <= 1) {
                    drawX = bounds[0]; drawY = bounds[1];
                    Renderer.drawFrame(g, skin.image, skin.columns, skin.rows, skin.baseFrame, drawX, drawY);
                } else {
                    switch (frameState) { case 1: offX += pressOffsetX; offY += pressOffsetY; break; default: break; }
                    drawX = offX + bounds[0]; drawY = offY + bounds[1];

                    // Example: baseFrame 4 while pressed (index 1) draws frame 5, or frame 3 when
                    // mirrored.
                    int itemFrame = mirrored ? skin.baseFrame - frameIdx : skin.baseFrame + frameIdx;
                    Renderer.drawFrame(g, skin.image, skin.columns, skin.rows, itemFrame, drawX, drawY);
                }
                drawCursor(g, drawX, drawY);
            }
        } else if (frames != null) {
            // Image List Rendering
            if (frames.length > 1) {
                // Clamps to the last image; example: two images and index 2 fall back to the
                // pressed image.
                if (frameIdx > frames.length - 1) frameIdx = frames.length - 1;
                Image frame = frames[frameIdx];
                if (frame != null) {
                    int drawX = bounds[0]; int drawY = bounds[1];
                    if (frameTransforms == null) Renderer.drawImage(g, frame, drawX, drawY, 0);
                    else Renderer.drawTransformedImage(g, frame, drawX, drawY, frameTransforms[frameIdx]);
                    drawCursor(g, drawX, drawY);
                }
            } else {
                // A lone image shows the pressed state by shifting, not by changing image.
                switch (frameState) { case 1: offX += pressOffsetX; offY += pressOffsetY; break; default: break; }
                Image frame = frames[0];
                if (frame != null) {
                    int drawX = offX + bounds[0]; int drawY = offY + bounds[1];
                    if (frameTransforms == null) Renderer.drawImage(g, frame, drawX, drawY, 0);
                    else Renderer.drawTransformedImage(g, frame, drawX, drawY, frameTransforms[0]);
                    drawCursor(g, drawX, drawY);
                }
            }
        }

        // Draw Children
        if (children != null) {
            // Only rows widgets shift here; for skin widgets, offX and offY may already hold the
            // shift from the skin branch.
            if (layoutMode == 3) {
                switch (frameState) { case 1: offX += pressOffsetX; offY += pressOffsetY; break; default: break; }
            }
            int totalHeight = 0;
            for (int k = 0; k < children.length; k++) totalHeight += children[k].maxHeight;
            // Example: bounds height 60 and rows of 20 + 20 start at (60 − 40) / 2 − 1 = 9.
            int startY = (Util.rectHeight(bounds) - totalHeight >> 1) - 1;
            for (int k = 0; k < children.length; k++) {
                LayoutRow row = children[k];
                // Center horizontally
                int centerPad = (Util.rectWidth(bounds) - row.totalWidth) >> 1;
                row.paint(g, offX + bounds[0] + centerPad, offY + bounds[1] + startY);
                startY += row.maxHeight;
            }
        }

        // Draw Text
        if (lines != null) {
            BitmapFont activeFont = font;
            boolean draw = true;

            if (blinker != null) {
                blinker.update();
                // While hidden, the text vanishes unless altFont exists, in which case it is drawn
                // in altFont.
                if (blinker.isHidden()) {
                    if (altFont == null) draw = false;
                    else activeFont = altFont;
                }
            }

            if (draw && lines.size() > 0) {
                // The whole block height is used to centre every line as a group.
                int textH = activeFont.getLineHeight() * lines.size();
                int currentLineY = 0;
                for (int k = 0; k < lines.size(); k++) {
                    String line = (String) lines.elementAt(k);
                    int lineW = activeFont.stringWidth(line);
                    // A labelX of 0 centres each line on its own; otherwise lines start labelX
                    // pixels from the left edge.
                    int tx = (labelX == 0) ?
                            (offX + bounds[0]) + (Util.rectWidth(bounds) - lineW >> 1) :
                            offX + bounds[0] + labelX;

                    int ty = (labelY == 0) ?
                            currentLineY + (offY + bounds[1]) + (Util.rectHeight(bounds) - textH >> 1) :
                            currentLineY + (offY + bounds[1]) + labelY;

                    activeFont.drawString(g, line, tx, ty);
                    currentLineY += activeFont.getLineHeight();
                }
            }
        }
    }

    /**
     * Event codes: 0 restores normal, 1 and 2 show pressed, 3 is a release; a miss restores
     * normal, and unknown codes change nothing.
     */
    public final void onPointer(int event, int x, int y) {
        if (!enabled) return;
        if (selected) {
            // Hit-test, optionally with a margin
            boolean hit = (hitMargin != 0)
                    ? Util.rectContainsWithMargin(bounds, hitMargin, x, y)
                    : Util.rectContains(bounds, x, y);

            if (hit) {
                switch (event) {
                    case 0: frameState = 0; break;
                    case 1: frameState = 1; break;
                    case 2: frameState = 1; break;
                    // Only a release inside the bounds sets pressed; the action waits for
                    // release().
                    case 3: frameState = 0; setPressed(true); return;
                    default: return;
                }
            } else frameState = 0;
        } else {
            // A non-interactive widget is forced to the disabled state on any pointer event.
            frameState = 2;
        }
    }

    /**
     * Sound 5 plays on press only; the listener hears both press and unpress, along with the
     * stored event values.
     */
    public final void setPressed(boolean pressed) {
        if (pressed) AudioManager.playSound(5, false);
        this.pressed = pressed;
        if (listener != null) listener.onPressedChanged(this, eventY, eventX, eventParam, pressed);
    }

    /**
     * Fires action at most once per press, because pressed is cleared before dispatching.
     */
    public final void release() {
        if (!pressed) return;
        setPressed(false);
        if (action != -1) ActionDispatcher.dispatch(this, action);
    }

    private static void initColorRamp() {
        // The ramp is requested with 15 steps from red to light red, and the sweep restarts at
        // index 0 going forward.
        colorRamp = Util.gradient(15, 0xFF0000, 0xFF6666); // Red to light red ramp
        rampIndex = 0;
        rampReversed = false;
    }

    /**
     * Each call shows colorRamp[rampIndex] and then moves the index; with n entries the sequence
     * is 0, 1, …, n−1, n−2, …, 0, 1, so each end shows once per sweep.
     */
    public static void stepColorRamp() {
        if (colorRamp == null) initColorRamp();
        setHighlightColor(colorRamp[rampIndex]);
        if (!rampReversed) {
            rampIndex++;
            if (rampIndex >= colorRamp.length - 1) { rampReversed = true; rampIndex = colorRamp.length - 1; }
        } else {
            rampIndex--;
            if (rampIndex <= 0) { rampReversed = false; rampIndex = 0; }
        }
    }

    private static void setHighlightColor(int color) { highlightColor = color; }
}
