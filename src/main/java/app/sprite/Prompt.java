package app.sprite;

/** A prompt with three choices, shown in the shared message box. */
public final class Prompt {
    /** The prompt that is open, or null. */
    public static Object active;
    private String text;
    private MenuItem left;
    private MenuItem middle;
    private MenuItem right;

    /**
     * Only stores the parts. Nothing is shown until display runs.
     */
    public final void build(String text, MenuItem left, MenuItem middle, MenuItem right) {
        this.text = text;
        this.left = left;
        this.middle = middle;
        this.right = right;
    }

    public final void display() {
        MainGameCanvas.messageBox.load(text, left, middle, right);
        MainGameCanvas.messageBox.clearExpiry();
        // Set after the box is loaded, so active is only set once the box holds this prompt.
        active = this;
    }
}
