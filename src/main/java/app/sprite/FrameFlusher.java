package app.sprite;

/** The frame painter, as the dialogs name it. */
public final class FrameFlusher {
    public static void drawComponents(ScaledGraphics g, MenuItem left, MenuItem middle, MenuItem right) {
        FrameRenderer.drawSoftKeys(g, left, middle, right);
    }

    public static void flush(int x, int y, int width, int height, ScaledGraphics g) {
        FrameRenderer.drawShadowFrame(x, y, width, height, g);
    }

    public static void drawFrame(int x, int y, int width, int height, ScaledGraphics g) {
        FrameRenderer.drawShadowFrame(x, y, width, height, g);
    }
}
