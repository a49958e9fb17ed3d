package app.sprite;

/** Set when the keypad has the alternate layout. */
public final class Keypad {
    /**
     * Static, so one layout choice holds for every screen.
     */
    public static boolean alternate;
}
