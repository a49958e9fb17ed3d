package app.sprite;

/** The style and line height of the texts, and drawing a glyph. */
public final class TextStyle {
    public static Object current;
    public static int lineHeight = 15;

    /**
     * Draws nothing unless the canvas, its gfx and that gfx's graphics all exist, so calls made
     * before they are set up are dropped.
     */
    public static void drawGlyph(int id, int x, int y, int anchor) {
        if (MainGameCanvas.instance != null && MainGameCanvas.instance.gfx != null && MainGameCanvas.instance.gfx.graphics != null) {
            SpriteCache.drawSprite(MainGameCanvas.instance.gfx, id, x, y, 0, anchor);
        }
    }
}
