package app.sprite;

/**
 * A world object: its place, its kind and portrait for a dialogue, and an overlay animation that
 * plays over it. The world screen updates and draws the objects of the scene.
 */
public class WorldObject {
    /** The span of the object on the map, its anchor and its place. */
    public int spanStart;
    public int spanEnd;
    public int anchorX;
    public int x;
    public int y;
    public int spriteY;
    /** The kind of a dialogue and the portrait it shows. */
    public int kind;
    public int image;
    /** The overlay animation, its frame and whether it is held (0 plays). */
    public Frames animation;
    /**
     * -1 while no segment has been chosen.
     */
    public int currentSegment = -1;
    public int overlayState;

    public WorldObject() {
    }

    public WorldObject(int spanStart, int anchorX, int x, int y, int spanEnd, int spriteY) {
        this.spanStart = spanStart;
        this.anchorX = anchorX;
        this.x = x;
        this.y = y;
        this.spanEnd = spanEnd;
        this.spriteY = spriteY;
        // The object joins the scene here, before any subclass constructor runs its own body; the
        // no-argument constructor adds nothing.
        Scene.objects.addElement(this);
    }

    /** Draws the object; the kinds of objects draw themselves. */
    public void paint(ScaledGraphics g) {
    }

    /** One tick of the object. */
    public void update() {
    }

    /** The frames of an overlay animation: per frame a sprite id and its offset. */
    public static final class Frames {
        /**
         * Starts empty, not null, so a loop over the entries needs no null check.
         */
        public Part[] entries = new Part[0];
    }

    public static final class Part {
        public int image;
        public int offsetX;
        public int offsetY;
    }
}
