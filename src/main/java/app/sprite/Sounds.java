package app.sprite;

/** The sounds of the game; their sound files are not shipped, so nothing is heard. */
public final class Sounds {
    public static int played;

    public static void play() {
        if (Sound.enabled) {
            // Only counts plays, and only while sound is enabled; nothing else happens.
            played++;
        }
    }
}
