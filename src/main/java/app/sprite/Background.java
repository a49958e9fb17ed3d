package app.sprite;

/** The background of the menus: the mode it shows. */
public final class Background {
    public static int variant;

    public Background() {
        // Each new instance applies whatever variant holds at that moment.
        MainGameCanvas.configureMode(variant);
    }
}
