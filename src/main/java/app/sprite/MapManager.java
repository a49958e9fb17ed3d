package app.sprite;

/** Extra layers of the map background: a glow that drifts over the scenery. */
public final class MapManager {
    public static int offsetY;
    private static int scroll;
    private static int kind = -1;

    /** Adds a drifting layer of the given kind. */
    public static void addLayerOfKind(int layerKind) {
        // Only one kind is kept, so a later call replaces the earlier one.
        kind = layerKind;
    }

    public static void resetScroll() {
        scroll = 0;
        kind = -1;
    }

    public static void drawGlow(ScaledGraphics g) {
        if (kind < 0) {
            return;
        }
        // The glow moves one pixel per draw and wraps every screenWidth calls. With a width of 240
        // and a scroll of 250, x is -10.
        scroll++;
        // The modulo keeps any non-negative kind inside the colour table.
        g.setColor(Anchor.colors[kind % Anchor.colors.length]);
        g.fillRect(-(scroll % MainGameCanvas.screenWidth), offsetY, MainGameCanvas.screenWidth, 2);
    }
}
