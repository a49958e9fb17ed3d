package app.sprite;

/** Closes the dialog over the current screen and shows the screen again. */
public final class Navigator {
    /** Closes the open dialog. */
    public static void goBack() {
        if (Settings.pendingScreen != null) {
            Settings.pendingScreen.enabled = false;
        }
        Settings.pendingScreen = null;
    }

    /** Shows the current screen anew. */
    public static void refresh() {
        goBack();
        if (Settings.currentScreen != null) {
            Settings.currentScreen.showNotify();
        }
    }
}
