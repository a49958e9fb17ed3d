package app.sprite;

/** A one-shot effect that the world's handler registry plays and draws on its layer. */
public class WorldEffect extends Effect {
    /** Position, mirroring and frame, as the characters that spawn it set them. */
    public int placeX;
    public int placeY;
    public int transform;
    public int shownFrame;

    public WorldEffect(int id, int x, int y, int delay, int loops, int kind) {
        super(id, x, y, delay, loops, kind);
        placeX = x;
        placeY = y;
    }

    /** One tick; an effect that has ended leaves the registry. */
    public final void tick() {
        // The placed position wins over whatever update did to x and y, so the effect never
        // drifts.
        x = placeX;
        y = placeY;
        update();
        // Copied after update, so readers outside see the frame this tick settled on.
        shownFrame = frame;
        if (expired) {
            // An expired effect still finishes this tick, then leaves the registry by its id.
            HandlerRegistry.unregister(id);
        }
    }

    /** Draws the effect moved by (dx, dy). */
    public final void paintShifted(ScaledGraphics g, int dx, int dy) {
        strip.drawFrame(frame, placeX + dx, placeY + dy, transform, Anchor.bottomHorizontalCenter, g);
    }
}
