package app.sprite;

/** Whether the game plays its sounds. */
public final class Sound {
    /**
     * Off until set, as a static boolean starts false.
     */
    public static boolean enabled;

    public static void setEnabled(boolean on) {
        enabled = on;
    }
}
