package app.sprite;

import java.util.Vector;

/**
 * The scene of the world and the listener of the connections: every message that a connection
 * receives goes from here to the server-message dispatcher, and a lost link goes to the code that
 * reconnects or reports it.
 */
public final class Scene implements ConnectionListener {
    private static Scene instance;
    /**
     * The effect animations by id (id 1 is entry 0; ids go up to 255). Their data file is not
     * shipped, so each is one blank keyframe, as missing data reads blank.
     */
    public static Animation[] effectAnimations = new Animation[256];

    static {
        // Filled when the class loads, so every id has a non-null animation with one item.
        for (int i = 0; i < effectAnimations.length; i++) {
            effectAnimations[i] = new Animation();
            effectAnimations[i].items = new ListItem[] {new ListItem()};
        }
    }
    /** The characters that effects may follow. */
    public static Vector actors = new EntryList();
    /** The world objects. */
    public static Vector objects = new EntryList();
    /** Effects drawn in this frame. */
    public static int effectsDrawn;
    private static Mover mover;
    private static Mover walker;
    private static Mover runner;

    public static Scene getInstance() {
        if (instance == null) {
            instance = new Scene();
        }
        return instance;
    }

    /** A message from the server. */
    public final void handle(StreamBuffer packet) {
        MessageDispatcher.dispatchMessage(packet);
    }

    /** The link was lost a while after it was made: reconnect or report. */
    public final void onDisconnect(boolean report) {
        ImageLoader.handleLinkLost(report);
    }

    /** The link was lost right after it was made: go back to the choice of the server. */
    public final void onEarlyDisconnect(boolean report) {
        ImageLoader.handleEarlyLinkLoss(report);
    }

    /**
     * Sets the midlet's global busy flag.
     */
    public final void setLocked(boolean locked) {
        GameMidlet.busy = locked;
    }

    /**
     * Only a request to the VM to run a collection.
     */
    public static void collectGarbage() {
        System.gc();
    }

    /** Moves the world on by one frame. */
    public static void advanceFrame() {
        // Reset at the start of each frame, so the count covers this frame only.
        effectsDrawn = 0;
        // Every element of actors must be an Actor.
        for (int i = 0; i < actors.size(); i++) {
            ((Actor) actors.elementAt(i)).update();
        }
        // Only mover is advanced here. Walker and runner are not updated by this method.
        if (mover != null) {
            mover.update();
        }
    }

    /**
     * Each mover is created on first use, and the same object is returned afterwards.
     */
    public static Mover mover() {
        if (mover == null) {
            mover = new Mover();
        }
        return mover;
    }

    public static Mover walker() {
        if (walker == null) {
            walker = new Mover();
        }
        return walker;
    }

    public static Mover runner() {
        if (runner == null) {
            runner = new Mover();
        }
        return runner;
    }

    /** The map of a quest's scene. */
    public int mapId;

    /** The world object that is selected. */
    public Object selected;
}
