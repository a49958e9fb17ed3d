package app.sprite;

/** An object of the map: its type and its tile position. */
public final class Entry {
    /**
     * All three fields start at 0 until a caller sets them.
     */
    public int type;
    public int x;
    public int y;
}
