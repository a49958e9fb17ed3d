package app.sprite;

/** An effect that the server places and then moves, anchors and pauses. */
public final class Sprite extends Event {
    public int anchorX;
    public int anchorY;
    public boolean paused;
    public Actor[] children = new Actor[0];
    public int[] values = new int[0];
    public int childKind;

    public Sprite(int id, int x, int y, int delay, int loops, int kind) {
        super(id, x, y, delay, loops, kind);
    }

    /** An effect on the character, with its frame and transform. */
    public Sprite(int id, Actor actor, int delay, int loops, int frame, int transform) {
        super(id, actor.position, actor.columnCount, delay, loops, 1);
        this.frame = frame;
        this.lengthAdjust = transform;
        follow(actor);
    }

    /** One tick at the place that the server gives; a paused effect holds its frame. */
    public void update() {
        x = cursorCount;
        y = labelWidth;
        if (!paused) {
            super.update();
        }
    }

    public final void setOrigin(int kind, int value) {
        if (kind == 0) {
            cursorCount = value;
        } else {
            labelWidth = value;
        }
    }

    public final void setChildren(Actor[] actors, int[] values, int kind, byte flag) {
        this.children = actors;
        this.values = values;
        this.childKind = kind;
        this.paused = flag != 0;
    }

    public final void updateAnimation() {
        cursorCount = anchorX;
        labelWidth = anchorY;
        frame = 0;
    }

    public final void pause() {
        paused = !paused;
    }
}
