package app.sprite;

/**
 * The base of the modal dialogs that the canvas shows over the current screen: three soft-key
 * commands (left, middle and right), the keys that fire them, and their painting.
 */
public class BaseDialog {
    /** The left, middle and right soft keys. */
    public MenuItem leftSoftKey;
    public MenuItem middleSoftKey;
    public MenuItem rightSoftKey;
    /** Set while the dialog takes the keys. */
    public boolean enabled;

    /**
     * Fires the soft key that the key code stands for: the soft keys, and select or Enter for the
     * middle one. The digit 5 is no select key here; the text dialog types it.
     */
    public void keyPressed(int keyCode) {
        MenuItem item = null;
        // -6 and -21 fire the left key, -7 and -22 the right, -5 and 10 the middle. Any other
        // code, or a key with no item, does nothing.
        if (keyCode == -6 || keyCode == -21) {
            item = leftSoftKey;
        } else if (keyCode == -7 || keyCode == -22) {
            item = this.rightSoftKey;
        } else if (keyCode == -5 || keyCode == 10) {
            item = middleSoftKey;
        }
        if (item != null) {
            item.activate();
        }
    }

    /** One frame of the dialog: a tap on one of its soft keys fires it, as its key does. */
    public void update() {
        MenuItem[] keys = {leftSoftKey, middleSoftKey, this.rightSoftKey};
        for (int i = 0; i < keys.length; i++) {
            // Keys are checked left, middle, right, and the break lets only one fire per frame.
            // isTapped never reports a null key.
            if (BaseScreen.isTapped(keys[i])) {
                // Both are cleared before activate, so the same tap is not taken again next frame.
                BaseScreen.pressedSoftKey = -1;
                MainGameCanvas.releasePending = false;
                keys[i].activate();
                break;
            }
        }
        // Runs every frame, whether a key was tapped or not.
        checkExpired();
    }

    public void checkExpired() {
    }

    public void paint(ScaledGraphics g) {
        drawContent(g);
    }

    /** Draws the soft keys of the dialog. */
    public void drawContent(ScaledGraphics g) {
        FrameRenderer.drawSoftKeys(g, leftSoftKey, middleSoftKey, this.rightSoftKey);
    }
}
