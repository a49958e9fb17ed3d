package app.sprite;

/** The click and hit sounds; their sound files are not shipped, so nothing is heard. */
public final class Animator {
    public static int played;

    public static void paint() {
        if (Sound.enabled) {
            played++;
        }
    }

    public static void update() {
        paint();
    }
}
