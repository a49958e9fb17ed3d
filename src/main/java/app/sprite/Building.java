package app.sprite;

import java.util.Vector;

/** A building placed in the world. */
public final class Building {
    /**
     * Shared static list; it is a raw Vector, so elements need a cast when read.
     */
    public static Vector all = new EntryList();
    public int left;
    public int top;
    public int width;
}
