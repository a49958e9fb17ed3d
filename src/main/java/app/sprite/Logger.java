package app.sprite;

/** The soft-key tap test, as the story dialogue names it. */
public final class Logger extends BaseHandler {
    public static boolean isEnabled(MenuItem item) {
        return canFocus(item);
    }
}
