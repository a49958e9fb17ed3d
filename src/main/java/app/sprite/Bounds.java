package app.sprite;

/** Options of the world bounds. */
public final class Bounds {
    /**
     * Both flags are static, so every reader shares one setting.
     */
    public static boolean visible, hidden;
}
