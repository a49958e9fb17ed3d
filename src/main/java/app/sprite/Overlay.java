package app.sprite;

/** The overlay on screen, or null. */
public final class Overlay {
    public static Object current;
}
