package app.sprite;

/** A dialog box shown over the game screen. */
public final class Dialog {
    /** Set while a dialog waits for the player. */
    public static boolean open;
    /**
     * Starts as an empty array rather than null.
     */
    public String[] lines = new String[0];

    public final void draw(ScaledGraphics g) {
        // The box is 69 px tall, starts 35 px above half height and is inset 10 px from each side.
        MainGameCanvas.frameRenderer.drawTextLines(g, 10, MainGameCanvas.screenHeight / 2 - 35, MainGameCanvas.screenWidth - 20, 69, lines);
    }
}
