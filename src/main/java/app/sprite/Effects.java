package app.sprite;

/** The effects of the world: the shake offset, and adding one-shot effects. */
public final class Effects {
    /** How far the screen is shaken now. */
    public static int offset;
    /** The sparkle effect id. */
    public static int sparkle = 114;
}
