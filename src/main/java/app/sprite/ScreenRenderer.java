package app.sprite;

/** Resets the drawing state of the screens. */
public final class ScreenRenderer {
    public static void reset() {
        TextPainter.reset();
    }
}
