package app.sprite;

/**
 * The game view: the world screen of a session, made anew or restarted when the game connects,
 * with the state of the session that the commands set.
 */
public final class GameView extends BaseScreen {
    public static boolean requestPending;
    public static int cooldown;
    public static boolean resetPending;
    public static boolean newGame;
    public static int state;
    public static boolean stateChanged;
    /** Set once the session has ended. */
    public static boolean finished;
    /** The level that the session starts at. */
    public static int level;

    /** Starts the session anew on the same view. */
    public final void restart() {
        // Only finished, newGame and state are reset; level, cooldown and the pending flags keep
        // their values before the world view is cleared.
        finished = false;
        newGame = false;
        state = 0;
        WorldView.clear();
    }

    public final void show() {
        WorldView.getInstance().showNotify();
    }
}
