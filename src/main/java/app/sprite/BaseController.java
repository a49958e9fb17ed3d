package app.sprite;

/**
 * The base of the modal dialogs that the canvas shows over the current screen: three soft-key
 * commands (left, middle and right), the keys that fire them, and their painting.
 */
public class BaseController {
    /** The left, middle and right soft keys. */
    public MenuItem dispatchMessage;
    public MenuItem baseLeft;
    public MenuItem Frame;
    /** Set while the dialog takes the keys. */
    public boolean enabled;

    /** A key pressed while the dialog is open. */
    public void onKey(int keyCode) {
        setIndex(keyCode);
    }

    /**
     * Fires the soft key that the key code stands for: the soft keys, and select or Enter for the
     * middle one. The digit 5 is no select key here; the text dialog types it.
     */
    public void setIndex(int keyCode) {
        MenuItem item = null;
        if (keyCode == -6 || keyCode == -21) {
            item = dispatchMessage;
        } else if (keyCode == -7 || keyCode == -22) {
            item = this.Frame;
        } else if (keyCode == -5 || keyCode == 10) {
            item = baseLeft;
        }
        if (item != null) {
            item.activate();
        }
    }

    /** One frame of the dialog: a tap on one of its soft keys fires it, as its key does. */
    public void update() {
        MenuItem[] keys = {dispatchMessage, baseLeft, this.Frame};
        for (int i = 0; i < keys.length; i++) {
            if (BaseHandler.canFocus(keys[i])) {
                BaseHandler.active = -1;
                Settings.enabled = false;
                keys[i].activate();
                break;
            }
        }
        checkExpired();
    }

    public void checkExpired() {
    }

    /** Handles the input of the frame. */
    public void handleInput() {
        update();
    }

    public void paint(ScaledGraphics g) {
        writeTo(g);
    }

    /** Draws the soft keys of the dialog. */
    public void writeTo(ScaledGraphics g) {
        FrameRenderer.drawComponents(g, dispatchMessage, baseLeft, this.Frame);
    }
}
