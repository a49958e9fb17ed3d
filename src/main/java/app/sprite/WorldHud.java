package app.sprite;

import javax.microedition.lcdui.Image;

/** The buttons and texts of the world screen's HUD. */
public final class WorldHud {
    public static Image buttonImage;
    public static Image buttonPressedImage;
    /**
     * Filled with empty strings, so every index from 0 to 31 reads a non-null text.
     */
    public static String[] texts = new String[32];

    static {
        // the texts are hidden, so each is empty
        for (int i = 0; i < texts.length; i++) {
            texts[i] = "";
        }
    }
    public static boolean overlayOpen;
    public static int mapWidth;
    public static Notifier notifier = new Notifier();

    /** Posts a notice to the player. */
    public static final class Notifier {
        public String last;

        /**
         * The kind is not used: every notice becomes an alert and replaces last.
         */
        public void post(String text, int kind) {
            last = text;
            MainGameCanvas.showAlert(text);
        }
    }
}
