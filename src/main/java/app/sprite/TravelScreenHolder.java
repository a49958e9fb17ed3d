package app.sprite;

/** The second world screen: the one shown while the player travels. */
public final class TravelScreenHolder {
    private static BaseScreen instance;

    /**
     * Returns null until set is called; set stores whatever it gets, null included.
     */
    public static BaseScreen getInstance() {
        return instance;
    }

    public static void set(BaseScreen screen) {
        instance = screen;
    }
}
