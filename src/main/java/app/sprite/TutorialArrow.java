package app.sprite;

/** The bouncing arrow that points the player at the next step of the tutorial. */
public final class TutorialArrow {
    public static int x;
    public static int y;
    public static boolean flipped;
    public static int direction;
    public static int style;
    public static boolean visible;
    public static boolean active;
    public static boolean pressed;
    public static boolean moving;
    public static int animFrame;
    public static boolean targetReached;
    public static boolean confirmed;
    public static boolean itemPlaced;

    /** Points at item i of the world. */
    public static void pointAt(int i) {
        // Only an index past the end falls back to the default spot; a negative one reaches
        // elementAt, which throws.
        if (i < World.items.size()) {
            // Every world item must be a Quest, or this cast throws.
            Quest item = (Quest) World.items.elementAt(i);
            x = item.x;
            y = item.y;
        } else {
            pointAtDefault();
        }
    }

    /** Points at the middle of the bottom edge of the screen. */
    public static void pointAtDefault() {
        // Middle of the screen, 20 px above its bottom: on a 240 by 320 screen that is (120, 300).
        x = MainGameCanvas.screenWidth / 2;
        y = MainGameCanvas.screenHeight - 20;
    }

    /** Points at the item selected in the world. */
    public static void pointAtSelection() {
        // With nothing selected the arrow keeps its current place.
        if (World.hasSelection()) {
            x = World.selection.x;
            y = World.selection.y;
        }
    }

    public static boolean isAtSelection() {
        return World.hasSelection() && x == World.selection.x && y == World.selection.y;
    }
}
