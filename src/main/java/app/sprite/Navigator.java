package app.sprite;

/** Closes the dialog over the current screen and shows the screen again. */
public final class Navigator {
    /** Closes the open dialog. */
    public static void goBack() {
        if (MainGameCanvas.pendingScreen != null) {
            // The dialog is disabled before it is dropped, so any other reference to it sees it
            // disabled.
            MainGameCanvas.pendingScreen.enabled = false;
        }
        MainGameCanvas.pendingScreen = null;
    }

    /** Shows the current screen anew. */
    public static void refresh() {
        // The dialog is closed first, so showNotify runs with no pending screen.
        goBack();
        if (MainGameCanvas.currentScreen != null) {
            MainGameCanvas.currentScreen.showNotify();
        }
    }
}
