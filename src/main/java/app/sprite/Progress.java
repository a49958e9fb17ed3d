package app.sprite;

/** The player's progress that the server sends: the stage, its step and the cursor within it. */
public final class Progress {
    /**
     * All three fields start at zero until the server fills them.
     */
    public int stage;
    public int step;
    public int cursor;
}
