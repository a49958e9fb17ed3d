package app.sprite;

/** The cursor that devices without a pointer move over the game screen. */
public final class VirtualCursor {
    /**
     * Nothing in this class keeps the cursor on the screen or on a map.
     */
    public static int x;
    public static int y;
    public static boolean active;
    public static boolean tracking;
    public static boolean visible;
    public static boolean highlighted;
    /** 0 points left of the cursor, 1 points right. */
    public static int mode;
}
