package app.sprite;

/** A named block of texts of the canvas. */
public final class TextBlock {
    public String name;

    /**
     * The name is stored as given. Nothing here checks it for null.
     */
    public TextBlock(String name) {
        this.name = name;
    }
}
