package app.sprite;

/** A frame of a sprite. */
public final class FrameEntry {
    /**
     * 0 until a caller sets it.
     */
    public int id;
}
