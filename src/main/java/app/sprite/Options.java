package app.sprite;

/** The options that the player sets. */
public final class Options {
    /** Set when the soft keys are swapped. */
    public static boolean flipped;
    /** Set when the ground tiles are not painted. */
    public boolean hideTiles;
}
