package app.sprite;

/** A sound of the game; its sound file is not shipped, so nothing is heard. */
public final class SoundEffects {
    public static int played;

    public static void play() {
        if (Sound.enabled) {
            played++;
        }
    }
}
