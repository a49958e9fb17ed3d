package app.sprite;

/** The world screen, as the tile and map code names it. */
public final class GameCanvas extends Display3 {
    /** The key latches of the canvas. */
    public static boolean[] keyStates = MainGameCanvas.pressedKeys;

    public static boolean isPointerIn(int x, int y, int w, int h) {
        return MainGameCanvas.isPointerWithin(x, y, w, h);
    }

    public static void releasePointer() {
        MainGameCanvas.resetPointer();
    }

    /** Forgets the keys of the frame: the held flags and the key latches, once a screen has read them. */
    public static void resetInput() {
        MainGameCanvas.clearHeldKeysAndTap();
        for (int i = 0; i < keyStates.length; i++) {
            keyStates[i] = false;
        }
    }
}
