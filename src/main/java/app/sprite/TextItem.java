package app.sprite;

/** A named text of the canvas. */
public final class TextItem {
    /**
     * Stored exactly as passed to the constructor; null is accepted.
     */
    public String name;

    public TextItem(String name) {
        this.name = name;
    }
}
