package app.sprite;

/** The addresses of the primary and the secondary server that the start screen chose. */
public final class AppConfig {
    public static AppConfig settings = new AppConfig();
    public String primaryId = "";
    public int primaryKey;
    public String secondaryId = "";
    public int secondaryKey;

    /** Takes the server of the MIDlet's settings for both connections. */
    public static void choose(String host, int port) {
        settings.primaryId = settings.secondaryId = host;
        settings.primaryKey = settings.secondaryKey = port;
    }
}
