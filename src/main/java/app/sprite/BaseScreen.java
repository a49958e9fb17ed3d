package app.sprite;

public class BaseScreen {
    public MenuItem rightSoftKey;
    public MenuItem leftSoftKey;
    public MenuItem middleSoftKey;
    /**
     * Holds 26 (0x62 ^ 0x78). It is the height of the soft key strip, so the tap areas start 31
     * pixels above the bottom edge.
     */
    public static int buttonHeight;
    public static int paused;
    // Soft key area last hit by the pointer: 0 left, 1 middle, 2 right, -1 none
    public static int pressedSoftKey;
    public static int buttonWidth;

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
        buttonHeight = 0x62 ^ 0x78;
        pressedSoftKey = -" ".length();
        // 68 pixels, the width of each soft key tap area.
        buttonWidth = 0xf3 ^ 0xb7;
    }

    public void draw(ScaledGraphics painter) {
        // Undoes any translation left from earlier drawing, so the soft keys are drawn in absolute
        // panel coordinates.
        painter.translate(-painter.getOriginX(), -painter.getOriginY());
        // Clips to the whole panel, which is screenWidth wide and screenHeight + 1 high, so the soft
        // key strip at the bottom is not cut off.
        painter.setClip(0x3E ^ 0x3E, 0x42 ^ 0x42, MainGameCanvas.screenWidth, MainGameCanvas.screenHeight + " ".length());
        // Soft keys are drawn only when no overlay screen is pending, the cache is not dirty and
        // the chat bar is closed.
        if (!MessageBar.getInstance().enabled && MainGameCanvas.pendingScreen == null && !Labels.dirty) {
            FrameRenderer.drawSoftKeys(painter, this.leftSoftKey, this.middleSoftKey, this.rightSoftKey);
        }
    }

    // Returns true when the given item's soft key area was tapped by the pointer
    public static boolean isTapped(MenuItem item) {
        // A null item never counts as tapped.
        if (item == null) {
            return "".length() != 0;
        }
        // An item with its own position (x not negative and y not 0) uses its own selectable test
        // and skips the soft key areas.
        if (item.x >= 0 && item.y != 0) {
            return item.isSelectable();
        }
        // While a dialog is pending, only its soft keys are checked: left, middle and right.
        if (MainGameCanvas.pendingScreen != null) {
            // The middle area starts at x = (screenWidth - 68) / 2. With screenWidth 240 that
            // gives x = 86.
            if (MainGameCanvas.pendingScreen.middleSoftKey != null && MainGameCanvas.isPointerWithin((MainGameCanvas.screenWidth - buttonWidth) >> " ".length(), MainGameCanvas.screenHeight - buttonHeight - (0xB0 ^ 0xB5), buttonWidth, buttonHeight + (0x3a ^ 0x30))) {
                // The area is recorded as hit even if the tap is not yet accepted, so it can be
                // drawn as pressed.
                pressedSoftKey = " ".length();
                // A hit needs both tapped and releasePending. update clears releasePending after
                // firing, so one tap fires once.
                if (item == MainGameCanvas.pendingScreen.middleSoftKey && MainGameCanvas.tapped && MainGameCanvas.releasePending) {
                    return " ".length() != 0;
                }
            }
            // Here the areas are tested middle, left, right. Each runs from 31 pixels above the
            // bottom edge and is 36 high, so it reaches 5 pixels below the panel.
            if (MainGameCanvas.pendingScreen.leftSoftKey != null && MainGameCanvas.isPointerWithin("".length(), MainGameCanvas.screenHeight - buttonHeight - (0xaa ^ 0xaf), buttonWidth, buttonHeight + (0x32 ^ 0x38))) {
                pressedSoftKey = "".length();
                if (item == MainGameCanvas.pendingScreen.leftSoftKey && MainGameCanvas.tapped && MainGameCanvas.releasePending) {
                    return " ".length() != 0;
                }
            }
            // The right area starts at screenWidth - 68, which is x 172 on a 240 wide panel.
            if (MainGameCanvas.pendingScreen.rightSoftKey != null && MainGameCanvas.isPointerWithin((MainGameCanvas.screenWidth - buttonWidth), MainGameCanvas.screenHeight - buttonHeight - (0x7B ^ 0x7E), buttonWidth, buttonHeight + (0x1a ^ 0x10))) {
                pressedSoftKey = "  ".length();
                // The right area also accepts the chat bar's bottom item.
                if ((item == MainGameCanvas.pendingScreen.rightSoftKey || item == MessageBar.getInstance().bottomItem) && MainGameCanvas.tapped && MainGameCanvas.releasePending) {
                    return " ".length() != 0;
                }
            }
            // While a dialog is pending, the screen's own keys always get false, so the screen
            // under it takes no taps.
            return "".length() != 0;
        }
        // Without a dialog the areas are tested left, right, middle. pressedSoftKey keeps the last
        // area that holds the pointer.
        if (item == MainGameCanvas.currentScreen.leftSoftKey && MainGameCanvas.isPointerWithin("".length(), MainGameCanvas.screenHeight - buttonHeight - (0x2C ^ 0x29), buttonWidth, buttonHeight + (0x15 ^ 0x1f))) {
            pressedSoftKey = "".length();
            if (MainGameCanvas.tapped && MainGameCanvas.releasePending) {
                return " ".length() != 0;
            }
        }
        if (item == MainGameCanvas.currentScreen.rightSoftKey && MainGameCanvas.isPointerWithin(MainGameCanvas.screenWidth - buttonWidth, MainGameCanvas.screenHeight - buttonHeight - (0xCB ^ 0xCE), buttonWidth, buttonHeight + (0x5E ^ 0x54))) {
            pressedSoftKey = "  ".length();
            if (MainGameCanvas.tapped && MainGameCanvas.releasePending) {
                return " ".length() != 0;
            }
        }
        // The middle area also matches any item while DialogueBox.dialogue is set.
        if ((item == MainGameCanvas.currentScreen.middleSoftKey || DialogueBox.dialogue != null) && MainGameCanvas.isPointerWithin((MainGameCanvas.screenWidth - buttonWidth) >> " ".length(), MainGameCanvas.screenHeight - buttonHeight - (0x1a ^ 0x1f), buttonWidth, buttonHeight + (0x20 ^ 0x2a))) {
            pressedSoftKey = " ".length();
            if (MainGameCanvas.tapped && MainGameCanvas.releasePending) {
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
        if (MainGameCanvas.pressedKeys[0xc1 ^ 0xc4] || isTapped(MainGameCanvas.currentScreen.middleSoftKey)) {
            MainGameCanvas.pressedKeys[8 ^ 0xd] = ("".length() != 0);
            pressedSoftKey = -" ".length();
            MainGameCanvas.releasePending = ("".length() != 0);
            // A null soft key is skipped, but the key slot and tap state are cleared anyway.
            if (this.middleSoftKey != null) {
                this.middleSoftKey.activate();
            }
        }
        // Key slot 12 fires the left soft key; while the chat bar is open, its top item instead.
        if (MainGameCanvas.pressedKeys[0xa2 ^ 0xae] || isTapped(MainGameCanvas.currentScreen.leftSoftKey)) {
            MainGameCanvas.pressedKeys[0xad ^ 0xa1] = ("".length() != 0);
            pressedSoftKey = -" ".length();
            MainGameCanvas.releasePending = ("".length() != 0);
            // The open chat bar takes the key even when it has no top item; then nothing fires.
            if (MessageBar.getInstance().enabled) {
                if (MessageBar.getInstance().topItem != null) {
                    MessageBar.getInstance().topItem.activate();
                }
            } else if (this.leftSoftKey != null) {
                this.leftSoftKey.activate();
            }
        }
        // Key slot 13 fires the right soft key; while the chat bar is open, its bottom item
        // instead.
        if (MainGameCanvas.pressedKeys[0x43 ^ 0x4e] || isTapped(MainGameCanvas.currentScreen.rightSoftKey)) {
            MainGameCanvas.pressedKeys[0x94 ^ 0x99] = ("".length() != 0);
            pressedSoftKey = -" ".length();
            MainGameCanvas.releasePending = ("".length() != 0);
            if (MessageBar.getInstance().enabled) {
                if (MessageBar.getInstance().bottomItem != null) {
                    MessageBar.getInstance().bottomItem.activate();
                }
            } else if (this.rightSoftKey != null) {
                this.rightSoftKey.activate();
            }
        }
    }

    public void showNotify() {
        // Resets the frame and key states before this screen becomes active, so no press carries
        // over from the previous screen.
        MainGameCanvas.resetPointer();
        MainGameCanvas.clearHeldKeys();
        // From here on, isTapped and update compare against this screen's soft keys.
        MainGameCanvas.currentScreen = this;
        // Every screen shown switches the canvas to full screen mode.
        MainGameCanvas.instance.setFullScreenMode(" ".length() != 0);
    }

    public void tick() {
        handleInput();
    }

    /** The popup open on this screen, or null. */
    public PopupMenu popup;

    public void show() {
        // Does exactly what showNotify does.
        showNotify();
    }

    /** The input of the frame, for the screens that take it apart from the soft keys. */
    public void handleInput() {
    }
}
