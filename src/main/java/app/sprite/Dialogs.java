package app.sprite;

/** The popup and the prompt that take the input while they are open. */
public final class Dialogs {
    /**
     * Static slots, so only one popup and one prompt can be held.
     */
    public static PopupMenu popup;
    public static BaseDialog prompt;
}
