package app.sprite;

/**
 * One particle of a firework burst: it flies from its start at an angle and speed, falls with
 * gravity and keeps its last two positions as a trail.
 */
public final class fraction {
    /** Position now, start position and colour. */
    public int EntryRegistry;
    public int active2;
    public int locked;
    public int baseLeft;
    public int OutputBuffer;
    /** The last two positions. */
    public int[] Metrics = new int[2];
    public int[] Keyframe = new int[2];
    /** Set while the particle flies; the time of its last step and the step interval. */
    public boolean position = true;
    public long activeTab;
    public int Layout;
    /** Steps flown, speed, angle, gravity and a shift of the path. */
    public int pathScale;
    public int frameScale;
    public int count3;
    public int dropY;
    public float gravity = 0.3F;
    public int Frame;

    public fraction(int x, int y, int speed, int delay, int color) {
        this.locked = x;
        this.baseLeft = y;
        this.frameScale = speed;
        this.Layout = 30 + delay;
        this.OutputBuffer = color;
        this.count3 = Log.randomBetween(0, 360);
        this.activeTab = System.currentTimeMillis() + delay;
    }

    /** Draws one dot of the particle. */
    public static void configure(ScaledGraphics g, int x, int y, int color) {
        g.setColor(color);
        g.fillRect(x, y, 2, 2);
    }
}
