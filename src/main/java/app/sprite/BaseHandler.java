package app.sprite;

public class BaseHandler {
    public MenuItem activeTarget;
    public MenuItem leftTarget;
    public MenuItem rightTarget;
    /**
     * Holds 26 (0x62 ^ 0x78). It is the height of the soft key strip, so the tap areas start 31
     * pixels above the bottom edge.
     */
    public static int hidden;
    public static int paused;
    // Soft key area last hit by the pointer: 0 left, 1 middle, 2 right, -1 none
    public static int active;
    public static int repaintCount;

    private static String xorDecode(String text, String keyString) {
        StringBuilder sb = new StringBuilder();
        int keyIndex = 0x7A ^ 0x7A;
        char[] textChars = text.toCharArray();
        char[] keyChars = keyString.toCharArray();
        for (char textChar : textChars) {
            sb.append((char)(textChar ^keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return sb.toString();
    }
    static {
        hidden = 0x62 ^ 0x78;
        active = -" ".length();
        repaintCount = 0xf3 ^ 0xb7;
    }

    public void bounce(ScaledGraphics painter) {
        // Undoes any translation left from earlier drawing, so the soft keys are drawn in absolute
        // panel coordinates.
        painter.translate(-painter.getOriginX(), -painter.getOriginY());
        // Clips to the whole panel, which is panelHeight wide and panelWidth + 1 high, so the soft
        // key strip at the bottom is not cut off.
        painter.setClip(0x3E ^ 0x3E, 0x42 ^ 0x42, Settings.panelHeight, Settings.panelWidth + " ".length());
        // Soft keys are drawn only when no overlay screen is pending, the cache is not dirty and
        // the chat bar is closed.
        if (!TimedStatusBar.getInstance().enabled && Settings.pendingScreen == null && !Labels.dirty) {
            FrameRenderer.drawComponents(painter, this.leftTarget, this.rightTarget, this.activeTarget);
        }
    }

    // Returns true when the given item's soft key area was tapped by the pointer
    public static boolean canFocus(MenuItem activeCanvas) {
        // A null item never counts as tapped.
        if (activeCanvas == null) {
            return "".length() != 0;
        }
        if (activeCanvas.x >= 0 && activeCanvas.y != 0) {
            return activeCanvas.isSelectable();
        }
        // While a dialog is pending, only its soft keys are checked: left, middle and right.
        if (Settings.pendingScreen != null) {
            // The middle area starts at x = (panelHeight - 68) / 2. With panelHeight 240 that
            // gives x = 86.
            if (Settings.pendingScreen.baseLeft != null && Settings.isPointerOver((Settings.panelHeight - repaintCount) >> " ".length(), Settings.panelWidth - hidden - (0xB0 ^ 0xB5), repaintCount, hidden + (0x3a ^ 0x30))) {
                // The area is recorded as hit even if the tap is not yet accepted, so it can be
                // drawn as pressed.
                active = " ".length();
                if (activeCanvas == Settings.pendingScreen.baseLeft && Settings.updating && Settings.enabled) {
                    return " ".length() != 0;
                }
            }
            if (Settings.pendingScreen.dispatchMessage != null && Settings.isPointerOver("".length(), Settings.panelWidth - hidden - (0xaa ^ 0xaf), repaintCount, hidden + (0x32 ^ 0x38))) {
                active = "".length();
                if (activeCanvas == Settings.pendingScreen.dispatchMessage && Settings.updating && Settings.enabled) {
                    return " ".length() != 0;
                }
            }
            if (Settings.pendingScreen.Frame != null && Settings.isPointerOver((Settings.panelHeight - repaintCount), Settings.panelWidth - hidden - (0x7B ^ 0x7E), repaintCount, hidden + (0x1a ^ 0x10))) {
                active = "  ".length();
                // The right area also accepts the chat bar's bottom item.
                if ((activeCanvas == Settings.pendingScreen.Frame || activeCanvas == TimedStatusBar.getInstance().bottomItem) && Settings.updating && Settings.enabled) {
                    return " ".length() != 0;
                }
            }
            return "".length() != 0;
        }
        if (activeCanvas == Settings.currentScreen.leftTarget && Settings.isPointerOver("".length(), Settings.panelWidth - hidden - (0x2C ^ 0x29), repaintCount, hidden + (0x15 ^ 0x1f))) {
            active = "".length();
            if (Settings.updating && Settings.enabled) {
                return " ".length() != 0;
            }
        }
        if (activeCanvas == Settings.currentScreen.activeTarget && Settings.isPointerOver(Settings.panelHeight - repaintCount, Settings.panelWidth - hidden - (0xCB ^ 0xCE), repaintCount, hidden + (0x5E ^ 0x54))) {
            active = "  ".length();
            if (Settings.updating && Settings.enabled) {
                return " ".length() != 0;
            }
        }
        // The middle area also matches any item while CacheState.tail is set.
        if ((activeCanvas == Settings.currentScreen.rightTarget || CacheState.tail != null) && Settings.isPointerOver((Settings.panelHeight - repaintCount) >> " ".length(), Settings.panelWidth - hidden - (0x1a ^ 0x1f), repaintCount, hidden + (0x20 ^ 0x2a))) {
            active = " ".length();
            if (Settings.updating && Settings.enabled) {
                return " ".length() != 0;
            }
        }
        return "".length() != 0;
    }

    public void keyPressed(int keyCode) {
    }

    public void update() {
        // Key slot 5 or a tap on the middle area fires the middle soft key. Each branch clears its
        // key slot, pressedSoftKey and enabled first, so one press fires only once.
        if (Settings.keyPressed[0xc1 ^ 0xc4] || canFocus(Settings.currentScreen.rightTarget)) {
            Settings.keyPressed[8 ^ 0xd] = ("".length() != 0);
            active = -" ".length();
            Settings.enabled = ("".length() != 0);
            if (this.rightTarget != null) {
                this.rightTarget.activate();
            }
        }
        // Key slot 12 fires the left soft key; while the chat bar is open, its top item instead.
        if (Settings.keyPressed[0xa2 ^ 0xae] || canFocus(Settings.currentScreen.leftTarget)) {
            Settings.keyPressed[0xad ^ 0xa1] = ("".length() != 0);
            active = -" ".length();
            Settings.enabled = ("".length() != 0);
            if (TimedStatusBar.getInstance().enabled) {
                if (TimedStatusBar.getInstance().topItem != null) {
                    TimedStatusBar.getInstance().topItem.activate();
                }
            } else if (this.leftTarget != null) {
                this.leftTarget.activate();
            }
        }
        // Key slot 13 fires the right soft key; while the chat bar is open, its bottom item
        // instead.
        if (Settings.keyPressed[0x43 ^ 0x4e] || canFocus(Settings.currentScreen.activeTarget)) {
            Settings.keyPressed[0x94 ^ 0x99] = ("".length() != 0);
            active = -" ".length();
            Settings.enabled = ("".length() != 0);
            if (TimedStatusBar.getInstance().enabled) {
                if (TimedStatusBar.getInstance().bottomItem != null) {
                    TimedStatusBar.getInstance().bottomItem.activate();
                }
            } else if (this.activeTarget != null) {
                this.activeTarget.activate();
            }
        }
    }

    public void showNotify() {
        // Resets the frame and key states before this screen becomes active, so no press carries
        // over from the previous screen.
        Settings.resetPointer();
        Settings.clearKeyStates();
        Settings.currentScreen = this;
        Settings.instance.setFullScreenMode(" ".length() != 0);
    }

    public void hideNotify() {
        handleInput();
    }

    /** The popup open on this screen, or null. */
    public PopupMenu popup;
    // The soft-key strip sizes, as the screens name them.
    public static int MARGIN = hidden;
    public static int OFFSET = hidden;
    public static int defaultHeight = hidden;
    public static int defaultWidth = repaintCount;
    public static int footerHeight = hidden;
    public static int itemHeight = hidden;
    public static int rowHeight = hidden;
    public static int text = hidden;

    public static boolean isPressed(MenuItem item) {
        return canFocus(item);
    }

    /** Makes this screen the current one. */
    public void notifyCells() {
        showNotify();
    }

    public void show() {
        showNotify();
    }

    /** The input of the frame, for the screens that take it apart from the soft keys. */
    public void handleInput() {
    }
}
