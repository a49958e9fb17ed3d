package app.sprite;

/** The decorated panel, as the prize machine names it. */
public final class PanelRenderer {
    public static void drawPanel(int x, int y, int width, int height, ScaledGraphics g) {
        FrameRenderer.drawPanel(x, y, width, height, g);
    }
}
