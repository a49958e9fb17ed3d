package app.sprite;

/** The screen that loads the fonts of the chosen language. */
public final class FontBank extends BaseHandler {
    /** Set while the fonts load. */
    public static boolean busy;
}
