package app.sprite;

import javax.microedition.lcdui.Image;

/** The buttons and texts of the world screen's HUD. */
public final class WorldScreen {
    public static Image buttonImage;
    public static Image buttonPressedImage;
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

    public static Display3 getInstance() {
        return Display3.getInstance();
    }

    /** The HUD over the world: the money of the player. */
    public static void paintHud(ScaledGraphics g) {
        Log.drawSprites(g);
    }

    /** Posts a notice to the player. */
    public static final class Notifier {
        public String last;

        public void post(String text, int kind) {
            last = text;
            Settings.showAlert(text);
        }
    }
}
