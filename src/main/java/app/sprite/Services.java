package app.sprite;

/** The primary (game) and secondary (chat) connections. */
public final class Services {
    public static ConnectionFactory getPrimary() {
        return ConnectionFactory.getInstance();
    }

    public static ConnectionFactory getSecondary() {
        return ConnectionFactory.getSharedInstance();
    }
}
