package app.sprite;

/** A one-shot effect that the world's handler registry plays and draws on its layer. */
public class Event extends Effect {
    /** Position, mirroring and frame, as the characters that spawn it set them. */
    public int cursorCount;
    public int labelWidth;
    public int lengthAdjust;
    public int leftArrowValue;

    public Event(int id, int x, int y, int delay, int loops, int kind) {
        super(id, x, y, delay, loops, kind);
        cursorCount = x;
        labelWidth = y;
    }

    /** One tick; an effect that has ended leaves the registry. */
    public final void fire() {
        x = cursorCount;
        y = labelWidth;
        update();
        leftArrowValue = frame;
        if (expired) {
            HandlerRegistry.unregister(code);
        }
    }

    public final void fire(ScaledGraphics g) {
        paint(g);
    }

    /** Draws the effect moved by (dx, dy). */
    public final void fire(ScaledGraphics g, int dx, int dy) {
        strip.drawFrame(frame, cursorCount + dx, labelWidth + dy, lengthAdjust, Anchor.bottomHorizontalCenter, g);
    }
}
