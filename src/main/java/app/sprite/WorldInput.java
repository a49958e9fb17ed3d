package app.sprite;

/** The world screen, as the tile and map code names it. */
public final class WorldInput extends WorldView {

    /** Forgets the keys of the frame: the held flags and the key latches, once a screen has read them. */
    public static void resetInput() {
        MainGameCanvas.clearHeldKeysAndTap();
        // The latches are cleared too, or directionAsked would read a leftover press as a step on
        // the next frame.
        for (int i = 0; i < MainGameCanvas.pressedKeys.length; i++) {
            MainGameCanvas.pressedKeys[i] = false;
        }
    }
}
