package app.sprite;

/** The session of the player: what the pointer hovers and the player's own mode id. */
public final class Session {
    /**
     * Created once when the class loads; getInstance always returns this same object.
     */
    private static Session instance = new Session();
    /**
     * Null until some code assigns it.
     */
    public Hovered hovered;
    public int playerMode;

    public static Session getInstance() {
        return instance;
    }

    public static final class Hovered {
        public int index;
        public int value;
    }
}
