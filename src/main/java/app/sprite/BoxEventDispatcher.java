package app.sprite;

/** The outlined box painter, as the character screen names it. */
public final class BoxEventDispatcher {
    public static void drawFrame(int x, int y, int width, int height, ScaledGraphics g) {
        FrameRenderer.drawBox(x, y, width, height, g);
    }
}
