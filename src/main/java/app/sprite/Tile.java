package app.sprite;

/** A tile that the server places: its kind and its id. */
public final class Tile {
    /**
     * A byte holds -128 to 127 and a short holds -32768 to 32767.
     */
    public byte kind;
    public short id;
}
