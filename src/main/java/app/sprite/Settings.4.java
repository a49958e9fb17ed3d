package app.sprite;

import javax.microedition.lcdui.Image;

public final class Settings extends GameLoopCanvas implements Drawable3 {

    private static String[] strings;

    public static Image[] images;
    private static int[] ids;
    private static int[] claimedSlots;
    private static Image[] sprites;

    private static String text;

    public static Settings instance;
    public static BaseController currentScreen;

    public static ExpiringEntry entry;

    public static boolean paintRequested;

    public static int canvasHeight;
    public static int mode;

    public static boolean locked;

    public final void sizeChanged(int width, int height) {
    }

    // Loads the three numbered sprite images and resets both slots to -1.
    private static void initImages() {
        // When locked, neither the sprites nor the slots are touched, so earlier values stay in
        // place.
        if (!locked) {
            sprites = new Image["   ".length()];
            int i = "".length();
            while (i < "   ".length()) {
                // Index 0xd ^ 0x76 is 123 and 4 ^ 0x78 is 124, so each name is strings[123] + i +
                // strings[124], for i from 0 to 2.
                sprites[i] = ImageLoader.loadImage(Settings.strings[0xd ^ 0x76] + i + Settings.strings[4 ^ 0x78]);
                i++;
            }
            claimedSlots = new int["  ".length()];
            claimedSlots["".length()] = (claimedSlots[" ".length()] = -" ".length());
        }
    }

    public static void drawBackground(ScaledGraphics g) {
        // Cancels whatever origin g has so far, so the clip below is set in absolute canvas
        // coordinates before the Display3 offset is applied.
        g.translate(-g.getOriginX(), -g.getOriginY());
        g.translate("".length(), "".length());
        g.setClip("".length(), "".length(), canvasHeight, mode);
        g.translate(-Display3.originX, -Display3.originY);
    }

    private static void maybeAddLayer(int kind) {
        int i = "".length();
        while (i < Settings.ids.length) {
            // Scanning stops at the first matching id. When the random draw is not 0, the scan
            // goes on to later entries.
            if (kind == Settings.ids[i] && MathUtil.randomInt("".length(), "  ".length()) == 0) {
                MapManager.addLayerOfKind("".length());
                return;
            }
            i++;
        }
    }

    public static void showPrompt(String promptText, int action, Object cancelTarget) {
        Settings.entry.load(promptText, (MenuItem) null, new MenuItem(Lightning.label, Settings.instance, action, null), (MenuItem) null);
        Settings.entry.clearExpiry();
    }

    public static void showPrompt(String message) {
        // The action code works out to 8882. Unlike the other overload, this one makes the prompt
        // the current screen.
        Settings.entry.load(message, (MenuItem) null, new MenuItem(Lightning.label, Settings.instance, 2003 + 2583 - 842 + 5138, null), (MenuItem) null);
        Settings.currentScreen = Settings.entry;
    }
}
