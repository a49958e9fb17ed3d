package app.sprite;

/** A list of elements with a count each, as the slot cursor reads it. */
public final class ElementTable {
    /**
     * Starts as an empty array, so callers can read its length without a null check.
     */
    public ListItem[] items = new ListItem[0];
}
