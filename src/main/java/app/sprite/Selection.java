package app.sprite;

/** The thing that is selected in the world. */
public final class Selection {
    /**
     * Held as a plain Object, so every reader must cast it to the type it expects.
     */
    public static Object current;
}
