/*
 * Runs a static overlay with two separate parts: a timed animated border drawn from animation 1
 * along the top, left and right screen edges, and a particle effect drawn from an atlas image.
 * start arms the border for ten seconds, checkTimeout ends it once that time has passed, advance
 * steps its frame and paintEdges draws it. loadAtlas must run before render, because it sets the
 * tunables and builds the particle slots that render loops over.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class HintOverlay {
    private static boolean active;
    /**
     * frame is the animation frame being shown; frameTicks counts advance calls since the frame
     * last changed.
     */
    private static int frame, frameTicks;
    /**
     * Wall-clock time in milliseconds after which checkTimeout switches the border off.
     */
    private static long deadline;

    // Particle system tunables
    public static int spawnRange;
    /**
     * Must equal particles.length, which loadAtlas sizes from this value.
     */
    public static int slotCount;
    public static int spawnWidth;
    public static int spawnHeight;      
    public static int spawnSpread;      
    public static int particleLife;    
    /**
     * Number of times render paints every slot in one call.
     */
    public static int passes;           

    private static Particle[] particles;
    private static Image atlas;

    public static boolean isActive(){ return active; }
    /**
     * Unlike deactivate, also rewinds the animation to frame 0.
     */
    public static void reset(){ frameTicks = 0; frame = 0; active = false; }
    public static void deactivate(){ active = false; }

    public static void start() {
        // A second start while active is ignored, so the ten-second window is not extended.
        if (!isActive()) {
            // Sounds 17 and 18 play only in pointer input mode or above; the timer and animation
            // start either way.
            if (PointerInput.getInputMode() >= PointerInput.pointerInputMode) {
                AudioManager.playSound(17, false);
                AudioManager.playSound(18, false);
            }
            Renderer.resetState();
            frameTicks = 0;
            frame   = 0;
            deadline = System.currentTimeMillis() + 10000L;
            active   = true;
        }
    }

    public static void checkTimeout(){
        // Only this method applies the deadline, so it has to be polled.
        if (isActive() && deadline < System.currentTimeMillis()) {
            deadline = 0L;
            deactivate();
        }
    }

    public static void advance() {
        if (!isActive()) return;
        int total = Animations.getFrameCount(1);
        // A frame is held for three calls (ticks 0, 1, 2, then frame++), but the last frame lasts
        // one call before wrapping to 0.
        if (frame < total - 1) { if (frameTicks < 2) frameTicks++; else { frame++; frameTicks = 0; } }
        else frame = 0;
    }

    public static void paintEdges(Graphics g) {
        if (!isActive()) return;
        int i = 0;
        // do-while draws at least one tile even on a screen narrower than a frame; tiles step by
        // frame height because ROT90 swaps width and height.
        do {
            Animations.drawFrameTransformed(g, 1, frame, i, 0, Sprite.TRANS_ROT90);
        } while ((i += Animations.getFrameHeight(1)) < Renderer.getScreenWidth());
        int j = 0;
        do {
            Animations.drawFrame(g, 1, frame, 0, j);
            // The right edge is rotated 180 and placed so that its right side meets the screen
            // edge.
            Animations.drawFrameTransformed(g, 1, frame, Renderer.getScreenWidth() - Animations.getFrameWidth(1), j, Sprite.TRANS_ROT180);
        } while ((j += Animations.getFrameHeight(1)) < Renderer.getScreenHeight());
    }

    /**
     * Overwrites all public tunables with fixed values and rebuilds every particle slot.
     */
    public static void loadAtlas(Image img) {
        atlas = img;
        spawnRange    = 20;
        slotCount     = 1;
        spawnWidth    = 400;
        spawnHeight   = 50;
        spawnSpread   = 200;
        particleLife  = 100; 
        passes        = 3;

        particles = new Particle[slotCount];
        for (int i = 0; i < slotCount; i++) {
            particles[i] = new Particle(particleLife);
        }
    }

    public static void render(Graphics g) {
        boolean allDead = true;
        int spawnX = 0, spawnY = 0, spawnSpreadX = 0;

        for (int i = 0; i < slotCount; i++) allDead = allDead && particles[i].dead;
        // New particles start only when every slot is dead and a draw from 0 to 2*spawnRange falls
        // below spawnRange.
        if (allDead && Util.randomInt(0, spawnRange << 1) < spawnRange) {
            // With the defaults, spawnX = randomInt(0, 500) + 101 and spawnY = randomInt(0, 25) +
            // 13.
            spawnX      = Util.randomInt(0, spawnWidth  * 5 / 4) + spawnWidth  / 4 + 1;
            spawnY      = Util.randomInt(0, spawnHeight * 2 / 4) + spawnHeight / 4 + 1;
            // Defaults give 200 + 50 + 1 = 251; a nonzero value also tells the loop below that a
            // spawn was chosen this call.
            spawnSpreadX= spawnSpread         * 4 / 4 + spawnSpread / 4 + 1;
        }

        for (int pass = 0; pass < passes; pass++) {
            for (int i = 0; i < slotCount; i++) {
                // A dead particle is respawned only on a spawn call; otherwise it is still
                // painted, without being respawned.
                if (particles[i].dead && spawnSpreadX != 0) particles[i].respawn(spawnX, spawnY, spawnSpreadX);
                particles[i].paint(g, atlas);
            }
        }
    }
}
