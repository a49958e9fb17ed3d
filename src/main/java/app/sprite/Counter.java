package app.sprite;

/** A counter of the HUD. */
public final class Counter {
    /**
     * Starts at zero; nothing here limits its range.
     */
    public int value;
}
