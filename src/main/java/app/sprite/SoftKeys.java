package app.sprite;

/** The soft keys, as the story dialogue names them. */
public final class SoftKeys {
    public static void draw(ScaledGraphics g, MenuItem left, MenuItem middle, MenuItem right) {
        FrameRenderer.drawComponents(g, left, middle, right);
    }
}
