package app.sprite;

/** What a character waits to do: an id and a sequence of frames. */
public final class Pending {
    public short value;
    public final BufferState window = new BufferState();

    public final void setup(int length, int[] table, int offIn, int offOut) {
        // Passes the length, table and both offsets to the window unchanged.
        window.setWindow(length, table, offIn, offOut);
    }

    public final void clear() {
        // Resets only the value; the window keeps its setup.
        value = 0;
    }
}
