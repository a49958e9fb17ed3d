package app.sprite;

/** The second world screen: the one shown while the player travels. */
public final class Mode {
    private static BaseHandler instance;

    public static BaseHandler getInstance() {
        return instance;
    }

    public static void set(BaseHandler screen) {
        instance = screen;
    }
}
