package app.sprite;

/** The frame of the loading spinner. */
public final class Spinner {
    /**
     * Passed as the logo frame while the loading progress is drawn.
     */
    public static int frame;
}
