package app.sprite;

/** The state of the game screen that the canvas reads while it paints. */
public final class PaintState {
    private static PaintState instance;
    public static boolean inputLocked;
    public static boolean loading;
    public boolean paused;
    public boolean menuOpen;
    public int centerX;
    public int centerY;

    public static PaintState getInstance() {
        if (instance == null) {
            instance = new PaintState();
            // The centre is copied once, at creation; later changes to halfWidth or halfHeight do
            // not reach it.
            instance.centerX = MainGameCanvas.halfWidth;
            instance.centerY = MainGameCanvas.halfHeight;
        }
        return instance;
    }
}
