package app.sprite;

import java.util.Vector;

/** The state of a game session: the world, the HUD and the sounds it plays. */
public final class Game {
    /**
     * One shared instance is created at class load; getInstance returns it.
     */
    public static Game instance = new Game();
    public static int lastKeyTime;
    public static int frameCount;
    public static boolean idleTimedOut;
    public static Vector events = new EntryList();
    private static SessionHud hud = new SessionHud();
    public boolean playing;
    public boolean running;
    public SessionWorld world = new SessionWorld();

    public static SessionHud getHud() {
        return hud;
    }

    /** Plays the named sound the given number of times; the sounds are not shipped. */
    public final void play(String sound, int times) {
        // Nothing is heard: while Sound.enabled is set, Sounds.played just grows by times.
        if (Sound.enabled) {
            Sounds.played += times;
        }
    }

    /** An action that ends the idle state. */
    public static Transition transition(Object attached) {
        return new Transition(attached);
    }

    public static final class SessionWorld {
        public int phase;
        public Vector entities = new EntryList();
        public Quest player = new Quest();
    }

    public static final class SessionHud {
        public Object popup;
        public Object banner;
        public Object menu;
        public boolean paused;
        public boolean menuOpen;
    }

    public static final class Transition {
        private final Object attached;

        Transition(Object attached) {
            this.attached = attached;
        }

        public void begin() {
            // A null attachment clears idleTimedOut; any other attachment sets it.
            idleTimedOut = attached != null;
        }
    }

    /** Whether the session has started. */
    public final boolean isReady() {
        return playing;
    }

    /** Shows a message of the given type while the session has not started. */
    public final void showAlert(String message, short type) {
        // The type is not used; every alert shows only the message.
        MainGameCanvas.showAlert(message);
    }

    public static Game getInstance() {
        return instance;
    }
}
