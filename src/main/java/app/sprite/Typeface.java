package app.sprite;

/** The name of the server that is chosen. */
public final class Typeface {
    public static String selected = "";
}
