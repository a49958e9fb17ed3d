package app.sprite;

/** The screen that is shown and the title screen. */
public final class Screens {
    /**
     * Both are null until set.
     */
    public static BaseScreen current;
    public static BaseScreen titleScreen;
}
