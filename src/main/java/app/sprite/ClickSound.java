package app.sprite;

/** The click and hit sounds; their sound files are not shipped, so nothing is heard. */
public final class ClickSound {
    public static int played;

    public static void play() {
        if (Sound.enabled) {
            played++;
        }
    }
}
