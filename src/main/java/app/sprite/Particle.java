package app.sprite;

/**
 * One particle of a firework burst: it flies from its start at an angle and speed, falls with
 * gravity and keeps its last two positions as a trail.
 */
public final class Particle {
    /** Position now, start position and colour. */
    public int x;
    public int y;
    public int startX;
    public int startY;
    public int color;
    /** The last two positions. */
    public int[] trailX = new int[2];
    public int[] trailY = new int[2];
    /** Set while the particle flies; the time of its last step and the step interval. */
    public boolean flying = true;
    public long lastStepTime;
    public int stepInterval;
    /** Steps flown, speed, angle, gravity and a shift of the path. */
    public int steps;
    public int speed;
    public int angle;
    public int shiftX;
    public float gravity = 0.3F;
    public int shiftY;

    public Particle(int x, int y, int speed, int delay, int color) {
        this.startX = x;
        this.startY = y;
        this.speed = speed;
        // Steps are 30 ms apart plus the delay; for example, a delay of 20 gives a step every 50
        // ms.
        this.stepInterval = 30 + delay;
        this.color = color;
        // A random start angle drawn from 0 to 360.
        this.angle = Log.randomBetween(0, 360);
        // Starts the clock delay ms ahead of now, which holds back the first step.
        this.lastStepTime = System.currentTimeMillis() + delay;
    }

    /** Draws one dot of the particle. */
    public static void drawDot(ScaledGraphics g, int x, int y, int color) {
        g.setColor(color);
        // Each dot is a 2 by 2 square with its top left corner at x, y.
        g.fillRect(x, y, 2, 2);
    }
}
