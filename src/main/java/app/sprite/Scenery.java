/*
 * Draws a strip 2 px high that slides one step left on each draw and wraps after limit steps
 * (limit 40 cycles offset 0 to 39); a negative x or a non-positive limit hides it.
 */
package app.sprite;

/** The scrolling scenery behind the menus. */
public final class Scenery {
    public static int offset;
    public static int limit;
    private static int x;
    private static int y;

    public static void reset(int startX, int startY) {
        x = startX;
        y = startY;
    }

    public static void draw(ScaledGraphics g) {
        if (x < 0 || limit <= 0) {
            return;
        }
        offset = (offset + 1) % limit;
        g.setColor(Anchor.colors[0]);
        g.fillRect(x - offset, y, limit, 2);
    }
}
