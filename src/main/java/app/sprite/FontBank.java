package app.sprite;

/** The screen that loads the fonts of the chosen language. */
public final class FontBank extends BaseScreen {
    /** Set while the fonts load. */
    public static boolean busy;
}
