package app.sprite;

/** A text field of the input form. */
public final class Cell3 extends TextEditor {
}
