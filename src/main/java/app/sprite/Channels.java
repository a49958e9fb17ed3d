package app.sprite;

/** The two connections of the game. */
public final class Channels {
    public static ConnectionFactory primary() {
        return ConnectionFactory.getInstance();
    }

    public static ConnectionFactory secondary() {
        return ConnectionFactory.getSharedInstance();
    }
}
