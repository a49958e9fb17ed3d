package app.sprite;

/** A companion of the player that walks from a start to a target and attacks what the server says. */
public class Mover {
    public int x;
    public int y;
    public int startX;
    public int startY;
    public int targetX;
    public int targetY;
    public boolean active;
    public int state;
    public Actor target;
    public Actor[] victims = new Actor[0];
    public int[] damage = new int[0];
    public byte kind;

    public final void begin() {
        active = true;
        state = 1;
    }

    /**
     * Null arrays become empty ones, and the first victim becomes the target, or null if there is
     * none. State is 3 here, 1 after begin and 0 after stop.
     */
    public final void attack(Actor[] actors, int[] values, byte kind) {
        this.victims = actors != null ? actors : new Actor[0];
        this.damage = values != null ? values : new int[0];
        this.kind = kind;
        this.target = victims.length > 0 ? victims[0] : null;
        state = 3;
    }

    public final void stop() {
        active = false;
        state = 0;
    }

    /** One step toward the target. */
    public final void update() {
        if (!active) {
            return;
        }
        // Moves at most 4 per axis per step and stops exactly on the target; a gap of 10 takes
        // steps of 4, 4 and 2.
        x += targetX > x ? Math.min(4, targetX - x) : Math.max(-4, targetX - x);
        y += targetY > y ? Math.min(4, targetY - y) : Math.max(-4, targetY - y);
    }

    /** How long the companion moves. */
    public short duration;

    public final void setDuration(short duration) {
        this.duration = duration;
    }
}
