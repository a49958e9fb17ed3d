package app.sprite;

/** The item icons, drawn from the sprite cache. */
public final class ItemIcons {
    public static void draw(ScaledGraphics g, int id, int x, int y, int mirror, int anchor) {
        Borders.drawSprite(g, id, x, y, mirror, anchor);
    }
}
