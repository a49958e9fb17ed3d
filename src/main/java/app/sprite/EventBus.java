package app.sprite;

/** The world's effect registry, as the characters name it. */
public final class EventBus extends HandlerRegistry {
    /** Draws the effects of a background band. */
    public static void drawBand(ScaledGraphics g, int x, int y, int slot) {
        fireByKind(g, x, y, slot);
    }
}
