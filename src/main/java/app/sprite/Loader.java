package app.sprite;

/** Set when a load has finished and not yet been noticed. */
public final class Loader {
    /**
     * update() clears it on the game screen during the timed passes of screen mode 2.
     */
    public static boolean loaded;
}
