package app.sprite;

/** The player's progress that the server sends: the stage, its step and the cursor within it. */
public final class ForwardTable {
    public int slot;
    public int code;
    public int cursor;
}
