/*
 * One eagerly created instance is shared; resetState makes two MainGameCanvas reset calls, held
 * keys and tap first, then the pointer.
 */
package app.sprite;

/** The input state of the canvas. */
public final class Input {
    private static Input instance = new Input();

    public static Input getInstance() {
        return instance;
    }

    public final void resetState() {
        MainGameCanvas.clearHeldKeysAndTap();
        MainGameCanvas.resetPointer();
    }
}
