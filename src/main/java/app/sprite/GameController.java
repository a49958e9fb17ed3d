package app.sprite;

/** The controller of the game: the key repeat of the session. */
public final class GameController {
    /**
     * Starts at zero; this class puts no bound on it.
     */
    public int repeat;
}
