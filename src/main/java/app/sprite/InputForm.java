package app.sprite;

/** The text field of the input dialog that is open. */
public final class InputForm {
    /**
     * Several commands in handleEvent read its text without a null check, so it must be set before
     * they arrive.
     */
    public static TextEditor field;
}
