package app.sprite;

/** The time and what the server said of itself. */
public final class Clock {
    public static String serverName = "";
    public static int serverVersion;
    public static int serverRevision;
    public static int ticks;
    /** The id of the server the player is logged in to. */
    public static int serverId;
    /** Set once the server has accepted the login. */
    public static boolean ready;
}
