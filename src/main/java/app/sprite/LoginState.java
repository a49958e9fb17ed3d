package app.sprite;

/** The server the player is logged in to. */
public final class LoginState {
    /**
     * Both fields keep their defaults, 0 and false, until assigned.
     */
    public static int serverId;
    public static boolean ready;
}
