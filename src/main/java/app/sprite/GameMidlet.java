package app.sprite;

/** The MIDlet and the global flags of the program. */
public class GameMidlet {
    public static GameMidlet instance = new GameMidlet();
    /** Set when the server refuses this client; the game then only offers to quit. */
    public static boolean blocked;
    /** Set while a request is under way that the game waits for. */
    public static boolean busy;
    public static Options options = new Options();
    /**
     * Copies the reference in app.control.Path.midlet when this instance is built.
     */
    public app.control.Path midlet = app.control.Path.midlet;

    public ServerLink handler = ServerLink.getInstance();
}
