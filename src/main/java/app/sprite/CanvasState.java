package app.sprite;

/** Set when the canvas is to be redrawn. */
public final class CanvasState {
    /**
     * Static, so one flag is shared by every reader of the canvas state.
     */
    public static boolean repaintRequested;
}
