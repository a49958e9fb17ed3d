package app.sprite;

/** The name of the server that is chosen. */
public final class ChosenServer {
    public static String name = "";
}
