package app.sprite;

/** A sprite of the world that keys can select. */
public final class Sprite3 {
    public boolean enabled;
    public int count;
    public int selectedIndex;
    public int x;
    public int fill;
    public int accumulator;
    public int entry;
    public int cursor;

    /** The effect the server placed under this id, or null. */
    public static Sprite lookup(byte id) {
        return SpriteLayer.find(id);
    }
}
