package app.sprite;

/** The key code that waits to be handled, or -1. */
public final class InputState {
    /**
     * onPointerReleased sets this back to -1, so a key queued before a release is dropped.
     */
    public static int pendingKey = -1;
}
