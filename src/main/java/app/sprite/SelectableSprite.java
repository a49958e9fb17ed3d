package app.sprite;

/** A sprite of the world that keys can select. */
public final class SelectableSprite {
    public boolean enabled;
    public int count;
    public int selectedIndex;
    public int x;
    public int fill;
    public int accumulator;
    public int entry;
    public int cursor;

    /** The effect the server placed under this id, or null. */
    public static ServerEffect lookup(byte id) {
        // The id is a single byte, so at most 256 distinct ids can be looked up.
        return SpriteLayer.find(id);
    }
}
