package app.sprite;

/** The full-screen text overlay. */
public final class GameText {
    public static GameText instance = new GameText();
    /**
     * Starts false in the single instance built at class load.
     */
    public boolean visible;
}
