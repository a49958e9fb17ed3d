package app.sprite;

/** The configuration that the server sent. */
public final class Config {
    /**
     * Shared instance; replacing it changes what every later reader sees.
     */
    public static Config current = new Config();
    /** The version of the configuration. */
    public int version;
}
