package app.sprite;

/** The height of the status bar. */
public final class StatusBar {
    /**
     * Not final, so layout reads the current value. Default is 16.
     */
    public static int height = 16;
}
