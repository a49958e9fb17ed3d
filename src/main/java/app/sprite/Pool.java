package app.sprite;

import java.util.Vector;

/** The pool of items that the server shows the player. */
public final class Pool {
    /**
     * This is static, so every Pool shares one entry list.
     */
    public static Vector entries = new EntryList();
    public byte size;
    public boolean shown;

    public Pool(byte size) {
        this.size = size;
    }

    public final void show() {
        shown = true;
    }
}
