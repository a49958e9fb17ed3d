package app.sprite;

/** The world screen, as the tile and map code names it. */
public final class GameCanvas extends Display3 {
    /** The key latches of the canvas. */
    public static boolean[] keyStates = Settings.keyPressed;

    public static boolean isPointerIn(int x, int y, int w, int h) {
        return Settings.isPointerWithin(x, y, w, h);
    }

    public static void releasePointer() {
        Settings.resetPointer();
    }

    public static void resetInput() {
        Settings.clearKeyStatesFlags();
    }
}
