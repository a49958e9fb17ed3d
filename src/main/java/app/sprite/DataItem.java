package app.sprite;

/** An item that the player submits. */
public final class DataItem {
    /**
     * Zero until assigned; no range is checked here.
     */
    public int id;
}
