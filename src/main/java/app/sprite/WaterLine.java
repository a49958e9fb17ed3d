package app.sprite;

/** The water line of the map: a colour band at a height. */
public final class WaterLine {
    private static int color;
    /**
     * -1 stands for no line: draw paints nothing until add sets a height of 0 or more.
     */
    private static int line = -1;

    public static void add(int rgb, int y) {
        color = rgb;
        line = y;
    }

    public static void draw(ScaledGraphics g) {
        if (line >= 0) {
            g.setColor(color);
            // The band is 2 px high for 8 frames, then 3 px for the next 8, so it shimmers.
            g.fillRect(0, line, TileMap.mapWidth * TileMap.tileSize, 2 + (MainGameCanvas.frameCounter >> 3) % 2);
        }
    }
}
