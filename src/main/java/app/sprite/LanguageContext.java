package app.sprite;

/** The MIDlet with the chosen language, and the login session, as the language switch names them. */
public final class LanguageContext {
    public static DisplayState display = new DisplayState();
    public static SessionState session = new SessionState();

    /** The MIDlet and the font of the chosen language. */
    public static final class DisplayState {
        /**
         * This copies Path.midlet when the class loads, so a later change to Path.midlet is not
         * seen through this field.
         */
        public app.control.Path midlet = app.control.Path.midlet;
        public String font = "";
    }

    /** Whether the game logs in again by itself after the link is lost. */
    public static final class SessionState {
        /**
         * Starts true, so logging in again stays on until something clears it.
         */
        public boolean autoLogin = true;

        /** Connects again to the chosen server. */
        public void login() {
            MainGameCanvas.connectScreen.activate();
        }
    }
}
