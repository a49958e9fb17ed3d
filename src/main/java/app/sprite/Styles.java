package app.sprite;

/** The text styles. */
public final class Styles {
    /**
     * A plain Object, so only its identity tells styles apart.
     */
    public static Object standard = new Object();
}
