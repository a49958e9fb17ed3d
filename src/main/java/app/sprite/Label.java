package app.sprite;

/** A named label of the canvas. */
public final class Label {
    public String name;

    /**
     * The name is stored as given, and null is accepted.
     */
    public Label(String name) {
        this.name = name;
    }
}
