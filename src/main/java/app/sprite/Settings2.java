package app.sprite;

/** The state of the game screen that the canvas reads while it paints. */
public final class Settings2 {
    private static Settings2 instance;
    public static boolean inputLocked;
    public static boolean loading;
    public boolean paused;
    public boolean menuOpen;
    public int centerX;
    public int centerY;

    public static Settings2 getInstance() {
        if (instance == null) {
            instance = new Settings2();
            instance.centerX = Settings.halfWidth;
            instance.centerY = Settings.halfHeight;
        }
        return instance;
    }
}
