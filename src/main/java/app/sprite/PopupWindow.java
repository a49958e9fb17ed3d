package app.sprite;

/** The popup window of the prize machine. */
public final class PopupWindow {
    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static PopupWindow instance = new PopupWindow();
    public boolean shown;

    public static PopupWindow getInstance() {
        return instance;
    }
}
