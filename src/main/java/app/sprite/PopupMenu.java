/*
 * Shows a horizontal strip of menu entries that slides up from the bottom of the screen, moves a
 * cursor by keys or by touch drag and fling, and runs the chosen entry. One of the setItems
 * variants opens the strip and works out its layout and scroll limit. Each pass, handleInput turns
 * key and pointer state into cursor moves, scroll targets, a close request or a delayed action.
 * update then advances the fling, the scroll easing and the slide animation, and fires the entry.
 * paint draws the strip shifted by the current scroll, which is static and so shared by every
 * instance.
 */
package app.sprite;

import javax.microedition.lcdui.Image;

public final class PopupMenu {
    /**
     * Scroll offset the strip is heading for; update eases currentScroll towards it, and paint
     * uses currentScroll.
     */
    private static int targetScroll;
    /**
     * Ticks left before the selected entry is acted on; update counts it down only once the strip
     * has stopped sliding.
     */
    private int actionDelay;
    public boolean active;
    private static Image cursorImage;
    private boolean selectionMade;
    private EntryList entries;
    public int selectedIndex;
    private MenuItem pendingItem;
    private MenuItem emptyItem = new MenuItem(Labels.emptyList, 0);
    private int touchAreaWidth;
    private int dragStartX;
    private int itemHeight;
    private static String[] strings;
    private boolean inputLocked;
    /**
     * Per-entry flag; an entry flagged here runs with the menu left open. setItems sets every flag
     * to false, so any selected entry closes the menu.
     */
    private boolean[] staysOpen;
    /**
     * Last three pointer x values, newest at index 0, used for the drag delta and the release
     * swipe.
     */
    private int[] touchHistory;
    private static Image arrowImage;
    private MenuItem backButton = new MenuItem(Labels.defaultItem, 0, MainGameCanvas.screenWidth - 71,
            MainGameCanvas.screenHeight - BaseScreen.buttonHeight + 1);
    private boolean closing;
    public int animTick;
    /**
     * Current y of each entry, animated between the screen bottom and menuTop.
     */
    private static int[] itemY;
    private boolean backPressed;
    /**
     * Fling speed in hundredths of a pixel per tick; update adds a hundredth of it to targetScroll
     * each tick and decays it by 9/10.
     */
    private int flingVelocity;
    private int scrollDelta;
    private int dragTicks;
    private static int currentScroll;
    private boolean dragging;
    /**
     * Set to 50 on opening and halved each update, so it reaches zero after six ticks (50, 25, 12,
     * 6, 3, 1, 0).
     */
    private static int cooldown;
    public int menuTop;
    /**
     * Low four bits of the easing sum, carried between ticks so slow scrolls still move by whole
     * pixels.
     */
    private int scrollRemainder;
    public int menuLeft;
    private boolean wasFlinging;
    private int itemWidth;
    /**
     * Amount by which the strip is wider than the screen, or 0 when it fits.
     */
    private static int maxScroll;

    static {
        // The images are loaded from the decoded table, so initStrings has to run before the two
        // loads.
        initStrings();
        arrowImage = ImageLoader.loadImage(strings[0]);
        cursorImage = ImageLoader.loadImage(strings[1]);
    }

    public PopupMenu() {
        pendingItem = null;
        touchHistory = new int[3];
    }

    public final void setItemsLocked(EntryList entries, int mode) {
        setItems(entries);
        // setItems resets inputLocked to false, so the lock has to be set after it; a locked menu
        // ignores the back control and taps outside it.
        inputLocked = true;
    }

    public final void setItems(EntryList entries) {
        // Calling this while the menu is already open does nothing.
        if (!active) {
            closing = false;
            selectionMade = false;
            backPressed = false;
            animTick = 0;
            if (entries.size() == 1) {
                selectedIndex = 0;
                MenuItem entry;
                // a single entry with this label runs at once instead of opening the menu
                if ((entry = (MenuItem) entries.elementAt(0)) != null
                        && entry.label.equals(Labels.directAction)) {
                    entry.activate();
                    active = false;
                    ScreenState.resume();
                    return;
                }
            }
            Sounds.play();
            staysOpen = new boolean[entries.size()];
            for (int i = 0; i < staysOpen.length; i++) {
                staysOpen[i] = false;
            }
            inputLocked = false;
            Overlay.current = null;
            // Queued key and touch events are discarded, so the menu starts with no pending input.
            EventQueue.keyEvents.removeAllElements();
            EventQueue.touchEvents.removeAllElements();
            ScreenState.refresh();
            // With an empty list nothing below runs: active stays false and the previous entries
            // and positions are kept.
            if (entries.size() != 0) {
                this.entries = entries;
                itemWidth = 60;
                itemHeight = 60;
                for (int i = 0; i < entries.size(); i++) {
                    MenuItem entry = (MenuItem) entries.elementAt(i);
                    entry.isCached = false;
                    BitmapFont.regular.measure(entry.label);
                    // Labels are wrapped to 50 pixels, the item width less a 10 pixel margin;
                    // paint draws these lines.
                    entry.lines = BitmapFont.regular.wrap(entry.label, itemWidth - 10);
                }
                itemY = new int[entries.size()];
                // Centres the strip; on a 240 wide screen, 3 items give (240-180)/2 = 30, while 5
                // items give -30, which is clamped to 1.
                menuLeft = (MainGameCanvas.screenWidth - entries.size() * itemWidth) / 2;
                if (menuLeft <= 0) {
                    menuLeft = 1;
                }
                menuTop = MainGameCanvas.screenHeight - itemHeight - (StatusBar.height + 1) - 1;
                if (MainGameCanvas.touchScreen) {
                    menuTop -= 3;
                }
                menuTop += 27;
                // items start below the screen and slide up
                for (int i = 0; i < itemY.length; i++) {
                    itemY[i] = MainGameCanvas.screenHeight;
                }
                active = true;
                selectedIndex = 0;
                // For example, 5 items on a 240 wide screen give 300-240 = 60 pixels of scroll.
                if ((maxScroll = this.entries.size() * itemWidth - MainGameCanvas.screenWidth) < 0) {
                    maxScroll = 0;
                }
                targetScroll = 0;
                currentScroll = 0;
                cooldown = 50;
                // Hit box width for touches: the strip width less one, capped at the screen width
                // less 2 (5 items on 240 give 299, capped to 238).
                touchAreaWidth = entries.size() * itemWidth - 1;
                if (touchAreaWidth > MainGameCanvas.screenWidth - 2) {
                    touchAreaWidth = MainGameCanvas.screenWidth - 2;
                }
                if (MainGameCanvas.touchScreen) {
                    // On touch screens nothing is highlighted until the player picks an item.
                    selectedIndex = -1;
                }
            }
        }
    }

    // true while the items are still sliding in or out
    private boolean isSliding() {
        boolean sliding;
        // Only the last entry is tested, because update starts each entry one tick after the one
        // before it.
        if (!closing && itemY[itemY.length - 1] > menuTop
                || closing && itemY[itemY.length - 1] < MainGameCanvas.screenHeight) {
            sliding = true;
        } else {
            sliding = false;
        }
        return sliding;
    }

    public final void handleInput() {
        // Nothing is handled while the menu is inactive or sliding.
        if ((!TouchJoystick.getInstance().paused || !TouchJoystick.getInstance().blocked) && active && !isSliding()) {
            boolean moved = false;
            // Key indices 2 and 4 step the cursor back and 8 and 6 step it forward, both wrapping
            // around; a move takes priority over the other keys in this chain.
            if (!MainGameCanvas.pressedKeys[2] && !MainGameCanvas.pressedKeys[4]) {
                if (!MainGameCanvas.pressedKeys[8] && !MainGameCanvas.pressedKeys[6]) {
                    // Key index 5 queues the action for two ticks later.
                    if (MainGameCanvas.pressedKeys[5]) {
                        actionDelay = 2;
                    } else if (MainGameCanvas.pressedKeys[12] && !TouchJoystick.getInstance().isBusy()) {
                        if (isSliding()) {
                            return;
                        }
                        if (emptyItem.x <= 0) {
                            actionDelay = 2;
                        }
                        Sounds.play();
                    } else if (!TouchJoystick.getInstance().isBusy() && !inputLocked
                            && (MainGameCanvas.pressedKeys[13] || BaseScreen.isTapped(backButton))) {
                        if (isSliding()) {
                            return;
                        }
                        if (!backPressed) {
                            backPressed = true;
                        }
                        closing = true;
                        Sounds.play();
                    }
                } else {
                    moved = true;
                    selectedIndex += 1;
                    if (selectedIndex > entries.size() - 1) {
                        selectedIndex = 0;
                    }
                }
            } else {
                moved = true;
                selectedIndex -= 1;
                if (selectedIndex < 0) {
                    selectedIndex = entries.size() - 1;
                }
            }
            if (moved) {
                // Scrolls so the selected item sits near the screen centre; with width 60 on a 240
                // screen, index 3 gives 180+60-120 = 120, then clamped to maxScroll.
                if ((targetScroll = selectedIndex * itemWidth + itemWidth - MainGameCanvas.screenWidth / 2) > maxScroll) {
                    targetScroll = maxScroll;
                }
                if (targetScroll < 0) {
                    targetScroll = 0;
                }
                // At either end the scroll jumps at once, so wrapping from last to first does not
                // sweep across the whole strip.
                if (selectedIndex == entries.size() - 1 || selectedIndex == 0) {
                    currentScroll = targetScroll;
                }
            }
            boolean touchAllowed = true;
            if (MainGameCanvas.currentScreen.popup != null && MainGameCanvas.currentScreen.popup.visible) {
                // A pointer inside a visible popup box closes that popup, and the touch is not
                // then treated as a tap outside the menu.
                if (!MainGameCanvas.isPointerWithin(MainGameCanvas.currentScreen.popup.x, 0,
                        MainGameCanvas.currentScreen.popup.width + 2, MainGameCanvas.currentScreen.popup.height)) {
                    touchAllowed = true;
                } else {
                    touchAllowed = false;
                    MainGameCanvas.currentScreen.popup.close();
                }
            }
            if (!inputLocked && MainGameCanvas.tapped
                    && !MainGameCanvas.isPointerWithin(menuLeft, menuTop, touchAreaWidth, itemHeight) && !dragging
                    && !TouchJoystick.getInstance().isBusy() && touchAllowed) {
                // a tap outside the menu closes it
                if (!isSliding()) {
                    dragTicks = dragStartX = 0;
                    dragging = false;
                    MainGameCanvas.resetPointer();
                    closing = true;
                    backPressed = true;
                    Sounds.play();
                }
            } else {
                if (MainGameCanvas.pressPending) {
                    // A press inside the strip starts a drag; history is seeded with the current x
                    // so the first delta is zero, and a running fling is noted so the touch that
                    // stops it cannot select.
                    if (!dragging && MainGameCanvas.isPointerWithin(menuLeft, menuTop, touchAreaWidth, itemHeight)) {
                        for (int i = 0; i < touchHistory.length; i++) {
                            touchHistory[i] = MainGameCanvas.pointerX;
                        }
                        dragStartX = MainGameCanvas.pointerX;
                        dragging = true;
                        wasFlinging = flingVelocity != 0;
                        flingVelocity = 0;
                    } else if (dragging) {
                        dragTicks += 1;
                        // Holding still for more than 5 ticks selects the item under the pointer;
                        // with scroll 60, pointer 100 and menuLeft 1 that is 159/60 = 2, and
                        // dragStartX = -1000 stops it firing again.
                        if (dragTicks > 5 && dragStartX == MainGameCanvas.pointerX && !wasFlinging) {
                            dragStartX = -1000;
                            selectedIndex = (targetScroll + MainGameCanvas.pointerX - menuLeft) / itemWidth;
                        }
                        int dx;
                        // Any pointer movement drops the selection.
                        if ((dx = MainGameCanvas.pointerX - touchHistory[0]) != 0 && selectedIndex != -1) {
                            selectedIndex = -1;
                        }
                        for (int i = touchHistory.length - 1; i > 0; i--) {
                            touchHistory[i] = touchHistory[i - 1];
                        }
                        touchHistory[0] = MainGameCanvas.pointerX;
                        // The target stays within range, but currentScroll follows the raw drag,
                        // so the strip can be pulled past its ends and update then eases it back.
                        if ((targetScroll -= dx) < 0) {
                            targetScroll = 0;
                        }
                        if (targetScroll > maxScroll) {
                            targetScroll = maxScroll;
                        }
                        // dragging past either end moves at half speed
                        if (currentScroll < 0 || currentScroll > maxScroll) {
                            dx /= 2;
                        }
                        currentScroll -= dx;
                    }
                }
                if (MainGameCanvas.tapped && dragging) {
                    int dx = MainGameCanvas.pointerX - touchHistory[0];
                    MainGameCanvas.tapped = false;
                    // A release within 20 pixels of both the last sample and the press point
                    // counts as a tap; the ten tick delay shows the highlight before the action
                    // runs.
                    if (Log.absoluteValue(dx) < 20 && Log.absoluteValue(MainGameCanvas.pointerX - dragStartX) < 20
                            && !wasFlinging) {
                        // short tap: pick the item under the pointer
                        flingVelocity = 0;
                        targetScroll = currentScroll;
                        dragStartX = -1000;
                        selectedIndex = (targetScroll + MainGameCanvas.pointerX - menuLeft) / itemWidth;
                        // a tap released just past the last item takes the last item
                        if (selectedIndex > entries.size() - 1) {
                            selectedIndex = entries.size() - 1;
                        }
                        dragTicks = 0;
                        actionDelay = 10;
                    } else if (selectedIndex != -1 && dragTicks > 5) {
                        dragTicks = 0;
                        actionDelay = 1;
                    } else if (selectedIndex == -1 && !wasFlinging) {
                        if (currentScroll < 0) {
                            targetScroll = 0;
                        } else if (currentScroll > maxScroll) {
                            targetScroll = maxScroll;
                        } else {
                            int swipe;
                            int step;
                            // Net movement over the last three samples; beyond ±10 it becomes a
                            // fling of ∓1000, so +25 moves the target by -10, -9, -8, ... per tick
                            // until the speed drops below 100.
                            if ((swipe = MainGameCanvas.pointerX - touchHistory[0]
                                    + (touchHistory[0] - touchHistory[1])
                                    + (touchHistory[1] - touchHistory[2])) > 10) {
                                step = 10;
                            } else if (swipe < -10) {
                                step = -10;
                            } else {
                                step = 0;
                            }
                            flingVelocity = -step * 100;
                        }
                    }
                    dragging = false;
                    dragTicks = 0;
                    MainGameCanvas.tapped = false;
                }
                // Pointer and held keys are cleared every pass, so each press is handled only
                // once.
                MainGameCanvas.resetPointer();
                MainGameCanvas.clearHeldKeysAndTap();
            }
        }
    }

    public final void setItemsAtPosition(EntryList entries, int left, int top) {
        setItems(entries);
        menuLeft = left;
        menuTop = top;
        // Keeps the caller's position but raises the top in steps of 2 until a whole item fits
        // above the screen bottom.
        while (menuTop + itemHeight > MainGameCanvas.screenHeight) {
            menuTop -= 2;
        }
    }

    public final void paint(ScaledGraphics g) {
        if (!TouchJoystick.getInstance().paused || !TouchJoystick.getInstance().blocked) {
            // Translation goes back to the origin and is then shifted by -currentScroll, so
            // entries are drawn in strip coordinates; the last translate restores the origin.
            g.translate(-g.getOriginX(), -g.getOriginY());
            g.translate(-currentScroll, 0);
            for (int i = 0; i < entries.size(); i++) {
                if (i == selectedIndex) {
                    g.drawImage(cursorImage, menuLeft + i * itemWidth + 1, itemY[i] + 1, 0);
                } else {
                    g.drawImage(arrowImage, menuLeft + i * itemWidth + 1, itemY[i] + 1, 0);
                }
                MenuItem entry;
                String[] lines;
                // Entries without wrapped lines are drawn as their label on a single line.
                if ((lines = (entry = (MenuItem) entries.elementAt(i)).lines) == null) {
                    String[] single = new String[1];
                    single[0] = ((MenuItem) entries.elementAt(i)).label;
                    lines = single;
                }
                // center the text lines vertically inside the item
                int textY = itemY[i] + (itemHeight - lines.length * 14) / 2 + 1;
                // With 14 pixel lines, two lines in a 60 pixel item start (60-28)/2+1 = 17 pixels
                // below its top.
                for (int j = 0; j < lines.length; j++) {
                    if (i == selectedIndex) {
                        BitmapFont.accent.drawAligned(g, lines[j],
                                menuLeft + i * itemWidth + itemWidth / 2, textY + j * 14, 2);
                    } else if (entry.disabled) {
                        BitmapFont.shadow.drawAligned(g, lines[j],
                                menuLeft + i * itemWidth + itemWidth / 2, textY + j * 14, 2);
                    } else {
                        BitmapFont.regular.drawAligned(g, lines[j],
                                menuLeft + i * itemWidth + itemWidth / 2, textY + j * 14, 2);
                    }
                }
            }
            g.translate(-g.getOriginX(), -g.getOriginY());
        }
    }

    public final void update() {
        // While in range the drawn scroll follows the fling exactly; once the target clamps at an
        // end, currentScroll is left to the easing below.
        if (flingVelocity != 0 && !dragging) {
            if ((targetScroll += flingVelocity / 100) < 0) {
                targetScroll = 0;
            } else if (targetScroll > maxScroll) {
                targetScroll = maxScroll;
            } else {
                currentScroll = targetScroll;
            }
            flingVelocity = flingVelocity * 9 / 10;
            if (flingVelocity < 100 && flingVelocity > -100) {
                flingVelocity = 0;
            }
        }
        // ease the drawn scroll towards the target in 1/16 steps
        if (currentScroll != targetScroll && !dragging) {
            // Adds four times the gap and moves by a sixteenth of the sum, so about a quarter of
            // the gap each tick; from 0 to 100 that moves 25, then 18 with 12 carried.
            scrollDelta = (targetScroll - currentScroll) << 2;
            scrollRemainder += scrollDelta;
            currentScroll += scrollRemainder >> 4;
            scrollRemainder &= 15;
        }
        if (!closing) {
            // Entry i starts moving only once animTick passes i, and each step halves its
            // remaining distance, with at least 1 pixel.
            animTick += 1;
            for (int i = 0; i < itemY.length; i++) {
                if (itemY[i] > menuTop) {
                    int step;
                    if ((step = (itemY[i] - menuTop) >> 1) <= 0) {
                        step = 1;
                    }
                    if (animTick > i) {
                        itemY[i] -= step;
                    }
                }
            }
            if (itemY[itemY.length - 1] <= menuTop) {
                animTick = 0;
            }
        } else {
            animTick += 1;
            // On the way out each step is half the distance to the bottom plus 2, staggered the
            // same way.
            for (int i = 0; i < itemY.length; i++) {
                if (itemY[i] < MainGameCanvas.screenHeight) {
                    int step;
                    if ((step = ((MainGameCanvas.screenHeight - itemY[i]) >> 1) + 2) <= 0) {
                        step = 1;
                    }
                    if (animTick > i) {
                        itemY[i] += step;
                    }
                }
            }
            // Once the last entry is off screen the menu becomes inactive; back clears the popups
            // and prompt, and a selection clears them and then runs the chosen entry.
            if (itemY[itemY.length - 1] >= MainGameCanvas.screenHeight) {
                animTick = 0;
                closing = false;
                active = false;
                ScreenState.refresh();
                if (backPressed) {
                    MainGameCanvas.currentScreen.popup = null;
                    Prompt.active = null;
                    if (MainGameCanvas.previousScreen != null && MainGameCanvas.previousScreen.popup != null) {
                        MainGameCanvas.previousScreen.popup = null;
                    }
                } else if (selectionMade) {
                    MainGameCanvas.currentScreen.popup = null;
                    if (MainGameCanvas.previousScreen != null && MainGameCanvas.previousScreen.popup != null) {
                        MainGameCanvas.previousScreen.popup = null;
                    }
                    MenuItem entry;
                    if (selectedIndex >= 0
                            && (entry = (MenuItem) entries.elementAt(selectedIndex)) != null) {
                        Sounds.play();
                        entry.activate();
                    }
                }
            }
        }
        // Halves the cooldown each tick until it reaches zero.
        if (cooldown != 0 && (cooldown >>= 1) < 0) {
            cooldown = 0;
        }
        // The delay counts down only after sliding ends.
        if (!isSliding() && actionDelay > 0) {
            actionDelay -= 1;
            if (actionDelay == 0) {
                // An entry that is not flagged to stay open closes the menu and runs after the
                // slide-out; otherwise it runs now and the menu stays open.
                if (selectedIndex >= 0 && !staysOpen[selectedIndex]) {
                    closing = true;
                    selectionMade = true;
                    MainGameCanvas.currentScreen.popup = null;
                    return;
                }
                ScreenState.refresh();
                MenuItem entry;
                if (selectedIndex >= 0 && (entry = (MenuItem) entries.elementAt(selectedIndex)) != null) {
                    entry.activate();
                }
            }
        }
    }

    /**
     * XORs each character with the key character at the same position, reusing the key cyclically,
     * so the result is as long as the input.
     */
    private static String xorDecode(String string, String key) {
        StringBuilder stringbuilder = new StringBuilder();
        char[] keyArr = key.toCharArray();

        int k = 0;
        char[] strArr = string.toCharArray();
        int len = strArr.length;
        for (int i = 0; i < len; i++) {
            char chr = strArr[i];
            stringbuilder.append((char) (chr ^ keyArr[k++ % keyArr.length]));
        }

        return stringbuilder.toString();
    }

    /**
     * Fills the two-slot table; the static block loads the arrow image from slot 0 and the cursor
     * image from slot 1.
     */
    private static void initStrings() {
        strings = new String[2];
        strings[0] = xorDecode("", "");
        strings[1] = xorDecode("", "");
    }

    /** The box of the popup. */
    public int x;
    public int width;
    public int height;
    /**
     * handleInput reads visible together with x, width and height when this object is the current
     * screen's popup.
     */
    public boolean visible;

    /**
     * Hides the box and deactivates the menu at once, with no slide-out and without running an
     * entry.
     */
    public final void close() {
        visible = false;
        active = false;
    }
}
