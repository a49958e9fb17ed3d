package app.sprite;

/** Feedback to the player. */
public final class Feedback {
    public static int count;

    /** Vibration is not rebuilt; the count of triggers is kept. */
    public static void trigger() {
        // A plain increment, so it is not atomic across threads.
        count++;
    }
}
