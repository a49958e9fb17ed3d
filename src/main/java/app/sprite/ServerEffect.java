package app.sprite;

/** An effect that the server places and then moves, anchors and pauses. */
public final class ServerEffect extends WorldEffect {
    public int anchorX;
    public int anchorY;
    public boolean paused;
    public Actor[] children = new Actor[0];
    public int[] values = new int[0];
    public int childKind;

    public ServerEffect(int id, int x, int y, int delay, int loops, int kind) {
        super(id, x, y, delay, loops, kind);
    }

    /** An effect on the character, with its frame and transform. */
    public ServerEffect(int id, Actor actor, int delay, int loops, int frame, int transform) {
        // Kind 1 marks an effect on a character. Frame and transform are assigned after super()
        // because no field can be set before it.
        super(id, actor.worldX, actor.worldY, delay, loops, 1);
        this.frame = frame;
        this.transform = transform;
        follow(actor);
    }

    /** One tick at the place that the server gives; a paused effect holds its frame. */
    public void update() {
        // Copied every tick, even while paused, so setOrigin and moveToAnchor move a paused effect
        // at once.
        x = placeX;
        y = placeY;
        if (!paused) {
            super.update();
        }
    }

    public final void setOrigin(int kind, int value) {
        // Kind 0 sets X; any other kind sets Y.
        if (kind == 0) {
            placeX = value;
        } else {
            placeY = value;
        }
    }

    public final void setChildren(Actor[] actors, int[] values, int kind, byte flag) {
        this.children = actors;
        this.values = values;
        this.childKind = kind;
        // Any nonzero flag starts the effect paused.
        this.paused = flag != 0;
    }

    public final void moveToAnchor() {
        placeX = anchorX;
        placeY = anchorY;
        // Restarts the animation from its first frame at the anchor.
        frame = 0;
    }

    public final void togglePause() {
        paused = !paused;
    }
}
