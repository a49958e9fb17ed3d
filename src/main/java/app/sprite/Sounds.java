package app.sprite;

/** A sound of the game; its sound file is not shipped, so nothing is heard. */
public final class Sounds {
    public static int played;

    public static void click() {
        if (Sound.enabled) {
            played++;
        }
    }
}
