package app.sprite;

/** The server the player is logged in to. */
public final class Display {
    public static int serverId;
    public static boolean ready;
}
