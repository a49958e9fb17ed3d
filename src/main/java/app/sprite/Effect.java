package app.sprite;

import javax.microedition.lcdui.Image;

/**
 * A one-shot effect of the world: a sprite strip from the effect atlas that plays at a place and
 * then ends. The atlas holds, for each effect id, the frame width, the strip height and the frame
 * count of its strip.
 */
public class Effect {
    /** Per atlas id: frame width, strip height, frame count. */
    public static int[][] rows = new int[256][];
    private static Image[] atlas = new Image[256];

    public int id;
    public int kind;
    public int x;
    public int y;
    public int delay;
    public int loops;
    public int frame;
    public boolean expired;
    protected int ticks;
    protected SpriteStrip strip;
    protected Actor followed;

    static {
        for (int i = 0; i < rows.length; i++) {
            // Every id starts as a single 16 by 16 frame.
            rows[i] = new int[] {16, 16, 1};
        }
    }

    /** Plays atlas strip id at (x, y), one frame every delay ticks, loops times, on layer kind. */
    public Effect(int id, int x, int y, int delay, int loops, int kind) {
        this.id = id;
        this.x = x;
        this.y = y;
        // delay is a modulus in update, so values below 1 become 1 to avoid dividing by zero.
        this.delay = delay > 0 ? delay : 1;
        this.loops = loops > 0 ? loops : 1;
        this.kind = kind;
        this.strip = new SpriteStrip(id);
    }

    /** The image of atlas strip id; the atlas art is not shipped, so a blank one stands in. */
    public static Image lookup(int id) {
        if (id < 0 || id >= atlas.length) {
            return null;
        }
        if (atlas[id] == null) {
            atlas[id] = ImageCache.placeholder();
        }
        return atlas[id];
    }

    /** Makes the effect follow a character. */
    public final void follow(Actor actor) {
        followed = actor;
    }

    public void update() {
        if (followed != null) {
            // Position is copied from the followed actor before each frame step.
            x = followed.worldX;
            y = followed.worldY;
        }
        // Example: delay 3 advances the frame on ticks 3, 6, 9.
        if (++ticks % delay == 0) {
            frame++;
            // With rowCount 0 the frame never wraps, so the effect never expires.
            if (strip.rowCount > 0 && frame >= strip.rowCount) {
                frame = 0;
                // Example: loops 2 expires at the second wrap to frame 0.
                if (--loops <= 0) {
                    expired = true;
                }
            }
        }
    }

    public void paint(ScaledGraphics g) {
        if (!expired) {
            // World coordinates become screen coordinates by subtracting the view origin.
            strip.drawFrame(frame, x - WorldView.originX, y - WorldView.originY, 0, Anchor.bottomHorizontalCenter, g);
        }
    }
}
