package app.sprite;

/** The box painter, as some screens name it. */
public final class TextEventDispatcher {
    public static void drawFrame(ScaledGraphics g, int x, int y, int width, int height, int color, boolean useImages) {
        EventDispatcher.drawFrame(g, x, y, width, height, color, useImages);
    }
}
