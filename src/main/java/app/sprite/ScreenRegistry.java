package app.sprite;

/** Screens that other screens return to. */
public final class ScreenRegistry {
    /**
     * Null until a screen sets it.
     */
    public static BaseScreen secondary;
}
