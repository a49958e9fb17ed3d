package app.sprite;

/** The screen shown while the game loads what the server sent; the canvas covers it with the loading overlay. */
public final class LoadingScreen extends BaseScreen {
    /** Set while a load runs. */
    public static boolean busy;
    /** Loads still waiting. */
    public static int queued;
}
