package app.sprite;

/** Whether the world screen is blocked, and redrawing the current screen. */
public final class ScreenState {
    public static boolean blocked;

    public static void refresh() {
        CanvasState.repaintRequested = true;
    }

    /**
     * Held keys are dropped as well, so keys held while blocked do not act.
     */
    public static void resume() {
        blocked = false;
        MainGameCanvas.clearHeldKeysAndTap();
    }
}
