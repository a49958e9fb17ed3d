package app.sprite;

/** The addresses of the primary and the secondary server that the start screen chose. */
public final class AppConfig {
    public static AppConfig settings = new AppConfig();
    public String primaryHost = "";
    public int primaryPort;
    public String secondaryHost = "";
    public int secondaryPort;

    /** Takes the server of the MIDlet's settings for both connections. */
    public static void choose(String host, int port) {
        // Both connections take the same host and port, so after this call the secondary never
        // differs from the primary.
        settings.primaryHost = settings.secondaryHost = host;
        settings.primaryPort = settings.secondaryPort = port;
    }
}
