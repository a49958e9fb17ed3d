package app.sprite;

/** Set while a message dialog is open. */
public final class MessageDialog {
    /**
     * Static, so one flag covers every dialog. It is false until set.
     */
    public static boolean open;
}
