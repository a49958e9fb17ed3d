package app.sprite;

import javax.microedition.lcdui.Image;

public final class Settings extends BaseSprite implements Drawable3 {
    private static boolean repaintQueued;
    public static Scene pendingScene;
    private static EntryList frameEntries;
    private static String[] strings;
    public static int cooldown;
    public static boolean blinkOn;
    public static GameState gameState;
    private static int updatesThisSecond;
    public static int tickCount;
    private long nextUpdateTick;
    private static long lastUpdateMillis;
    public static boolean overlayShown;
    public static Image[] images;
    public static Panel sidePanel;
    private boolean sceneChangePending;
    public static boolean frameDirty;
    public static Panel mainPanel;
    public static boolean scrollEnabled;
    public static int selectedIndex;
    public static int mode;
    public static boolean updating;
    public static boolean paintRequested;
    public static long nextRequestTime;
    public static boolean tickFlag;
    public static boolean[] flags;
    public static EntryList entryQueue;
    public static Screen currentScreen;
    private static int cursorIndex;
    public static int code;
    public static int originX2;
    public static long sampledTime;
    public static Point[] direction2;
    public static boolean pressed;
    private long nextTick;
    public static int[] offsets;
    public static boolean active;
    private static int baseRate;
    public static int screenHeight;
    public static int screenWidth;
    private static int tickerStep;
    public static MenuScreen menuScreen;
    private static boolean[] dirtyFlags;
    private int tickerPause;
    public static boolean alphaEnabled;
    private static String tickerText;

    // Per-frame update: timers, pending requests, input routing, the tutorial arrow and the news ticker.
    @Override
    public final void update() {
        // Runs only in screen mode 2, after nextRequestTime has passed, and on every other tick,
        // so queued work is spread out instead of handled all at once.
        if (screenMode == "  ".length() && Settings.nextRequestTime < Clock.now() && Settings.tickCount % "  ".length() == 0 && Settings.currentScreen != null) {
            if (Settings.currentScreen == GameScreen.getInstance()) {
                if (Profile.showNotice) {
                    Profile.showNotice = ("".length() != 0);
                }
                if (Loader.loaded) {
                    Loader.loaded = ("".length() != 0);
                }
            }
            // Only one queued mover is dispatched per pass, taken from the front of the queue, so
            // a long queue drains over several passes.
            if (Borders.children.size() > 0) {
                final Mover mover = (Mover)Borders.children.elementAt("".length());
                Dispatcher.getInstance().dispatch(mover.target);
                Borders.children.removeElementAt("".length());
            }
            Metrics.samples.size();
        }
        // The deadline moves forward by exactly one second rather than to now plus one second. If
        // updates fall behind, it catches up one second per frame, so the counter can reset on
        // several frames in a row.
        if (Clock.now() > this.nextTick) {
            this.nextTick += 1000L;
            framesThisSecond = "".length();
        }
        framesThisSecond += " ".length();
        // A new ticker message is taken from the queue only when none is showing. It starts near
        // the right edge and moves left because tickerStep is negative.
        if (Settings.entryQueue.size() > 0 && Settings.tickerText == null) {
            Settings.tickerText = (String)Settings.entryQueue.elementAt("".length());
            tickerX = Settings.screenWidth - (0x17 ^ 0x2B);
            Settings.tickerStep = -" ".length();
            Settings.entryQueue.removeElementAt("".length());
        }
        // The time is sampled only every few ticks, so sampledTime can lag Clock.now() by a few
        // frames.
        if (Settings.tickCount % (0x63 ^ 0x66) == 0) {
            Settings.sampledTime = Clock.now();
        }
        // Same one-second window as above, kept separately for update counting.
        if (Clock.now() > this.nextUpdateTick) {
            this.nextUpdateTick += 1000L;
            Settings.updatesThisSecond = "".length();
        }
        ++Settings.updatesThisSecond;
        // Entries from the previous frame are cleared here, so they never carry over between
        // updates.
        Settings.frameEntries.removeAllElements();
        final long currentTimeMillis = System.currentTimeMillis();
        if (GameScreen.hudDirty) {
            Hud.refresh();
        }
        // blinkOn is a one-frame pulse. It becomes true once at least 780 ms have passed and is
        // forced false on the next update. The !blinkOn test stops it from staying true for two
        // frames in a row.
        if (currentTimeMillis - lastBlink >= 780L && !Settings.blinkOn) {
            lastBlink = currentTimeMillis;
            Settings.blinkOn = (" ".length() != 0);
        }
        else {
            Settings.blinkOn = ("".length() != 0);
        }
        // Same one-frame pulse pattern as blinkOn, with a period of at least 7800 ms.
        if (currentTimeMillis - Settings.lastUpdateMillis >= 7800L && !Settings.tickFlag) {
            Settings.lastUpdateMillis = currentTimeMillis;
            Settings.tickFlag = (" ".length() != 0);
        }
        else {
            Settings.tickFlag = ("".length() != 0);
        }
        // The cooldown counts down once per update and stops at zero.
        if (Settings.cooldown > 0) {
            --Settings.cooldown;
        }
        ++Settings.tickCount;
        Hud.setStatus(Settings.strings[0x18 ^ 3]);
        // Only one owner receives input each frame, in this priority order: popup, then prompt,
        // then game state, then menu, then the open main panel.
        if (Settings.currentScreen != null) {
            if (Dialogs.popup != null) {
                Dialogs.popup.update();
                Dialogs.popup.handleInput();
            }
            else if (Dialogs.prompt != null) {
                Dialogs.prompt.update();
                Dialogs.prompt.handleInput();
            }
            else if (Settings.gameState != null) {
                Settings.gameState.update();
            }
            else if (Settings.menuScreen.visible) {
                Settings.menuScreen.handleInput();
                Settings.menuScreen.update();
            }
            else if (Settings.mainPanel.open) {
                Settings.mainPanel.update();
                // Focus moves to whichever panel is on screen. If both are on screen, the side
                // panel wins because its test runs second.
                if (isOnScreen(Settings.mainPanel.x, "".length(), Settings.mainPanel.width, Settings.mainPanel.height)) {
                    sidePanelFocused = ("".length() != 0);
                }
                if (Settings.sidePanel != null && Settings.sidePanel.open) {
                    Settings.sidePanel.update();
                    if (isOnScreen(Settings.sidePanel.x, "".length(), Settings.sidePanel.width, Settings.sidePanel.height)) {
                        sidePanelFocused = (" ".length() != 0);
                    }
                }
                if (Settings.sidePanel != null) {
                    if (sidePanelFocused) {
                        Settings.sidePanel.handleInput();
                    }
                    else {
                        Settings.mainPanel.handleInput();
                    }
                }
                else {
                    Settings.mainPanel.handleInput();
                }
                if (Settings.mainPanel.detail != null && Settings.mainPanel.detail.visible) {
                    Settings.mainPanel.handleDetailInput();
                }
                else if (Settings.sidePanel != null && Settings.sidePanel.detail != null && Settings.sidePanel.detail.visible) {
                    Settings.sidePanel.handleDetailInput();
                }
                else if ((isOnScreen(Settings.mainPanel.x, "".length(), Settings.mainPanel.width, Settings.mainPanel.height) && Settings.sidePanel != null) || Settings.sidePanel == null) {
                    Settings.mainPanel.handleInput();
                }
                else if (Settings.sidePanel != null && Settings.sidePanel.open && isOnScreen(Settings.sidePanel.x, "".length(), Settings.sidePanel.width, Settings.sidePanel.height)) {
                    Settings.sidePanel.handleInput();
                }
                // Scrolling is allowed only when the strip to the right of the main panel, with
                // width screenWidth minus twice the panel width, is on screen, and when both
                // scroll flags are set.
                if (isOnScreen(Settings.mainPanel.x + Settings.mainPanel.width, "".length(), Settings.screenWidth - (Settings.mainPanel.width << " ".length()), Settings.mainPanel.height) && Settings.scrollEnabled && Settings.mainPanel.scrollable) {
                    Settings.mainPanel.scroll();
                }
            }
            if (!paused) {
                Settings.currentScreen.tick();
            }
            // Screen key handling is skipped while the main panel is open or a popup is up, so
            // those overlays take the keys.
            if (!Settings.mainPanel.open && Dialogs.popup == null) {
                Settings.currentScreen.handleKeys();
            }
            // Place the tutorial arrow for the current chapter and step.
            if (Profile.getInstance().tutorial != null && Settings.currentScreen == GameScreen.mapScreen) {
                final short chapter = Profile.getInstance().tutorial.chapter;
                final int step = Profile.getInstance().tutorial.step;
                TutorialArrow.flipped = ("".length() != 0);
                TutorialArrow.direction = "".length();
                TutorialArrow.style = "".length();
                TutorialArrow.visible = (" ".length() != 0);
                TutorialArrow.active = (" ".length() != 0);
                // In chapters after the first, the arrow is hidden while the menu is shown, but it
                // stays active.
                if (Settings.menuScreen.visible && chapter > 0) {
                    TutorialArrow.visible = ("".length() != 0);
                }
                chapterSwitch:
                switch (chapter) {
                    case 0: {
                        // While a prompt is shown, or the profile is in the excluded area, the
                        // arrow falls through to the bottom-centre position after this block.
                        if (Dialogs.prompt == null && Profile.getInstance().areaId != (0x2E ^ 0x20)) {
                            if (step == 0 && World.items.size() != 0) {
                                TutorialArrow.x = ((Item)World.items.elementAt("".length())).x - (2 ^ 0x66);
                                TutorialArrow.y = ((Item)World.items.elementAt("".length())).y + (0x68 ^ 0x40);
                                TutorialArrow.flipped = (" ".length() != 0);
                            }
                            if (step == " ".length()) {
                                TutorialArrow.pointAt("".length());
                            }
                            if (step == "  ".length()) {
                                TutorialArrow.pointAtDefault();
                            }
                            if (step == "   ".length()) {
                                if (!Settings.mainPanel.open) {
                                    TutorialArrow.pointAtDefault();
                                }
                                else if (Settings.mainPanel.tab == 0) {
                                    if (Settings.mainPanel.selectedItem == null) {
                                        TutorialArrow.x = Settings.mainPanel.listX + Settings.mainPanel.listWidth / "  ".length();
                                        TutorialArrow.y = Settings.mainPanel.listY + (0x42 ^ 0x56);
                                    }
                                    else if (Settings.menuScreen.selection != 0) {
                                        TutorialArrow.x = Settings.mainPanel.listX + (0xA8 ^ 0xB1);
                                        TutorialArrow.y = Settings.mainPanel.listY + (0 ^ 0x3C);
                                    }
                                }
                                else if (Settings.mainPanel.tab == " ".length()) {
                                    TutorialArrow.x = Settings.mainPanel.tabX + (0x55 ^ 0x5F);
                                    TutorialArrow.y = (0x71 ^ 0x30);
                                }
                            }
                            if (step == (0x2C ^ 0x28)) {
                                if (Settings.mainPanel.open) {
                                    TutorialArrow.x = Settings.mainPanel.closeButton.x + (0x84 ^ 0x81);
                                    TutorialArrow.y = Settings.mainPanel.closeButton.y + (0x4E ^ 0x4B);
                                }
                                else if (Settings.menuScreen.visible) {
                                    TutorialArrow.x = Settings.screenWidth / "  ".length();
                                    TutorialArrow.y = Settings.screenHeight - (0x7E ^ 0x6A);
                                }
                                else {
                                    TutorialArrow.pointAtDefault();
                                }
                            }
                            if (step == (5 ^ 0)) {
                                TutorialArrow.pointAtDefault();
                            }
                            break;
                        }
                        // Fallback used when a prompt is open or the player is in the excluded
                        // area.
                        TutorialArrow.x = Settings.screenWidth / "  ".length();
                        TutorialArrow.y = Settings.screenHeight - (0x9A ^ 0x95);
                        break;
                    }
                    case 1: {
                        if (Dialogs.prompt == null && Profile.getInstance().areaId != (0x8C ^ 0x82)) {
                            if (step == 0) {
                                if (World.hasSelection()) {
                                    TutorialArrow.pointAt("".length());
                                }
                                else {
                                    TutorialArrow.pointAtSelection();
                                }
                            }
                            if (step == " ".length()) {
                                if (!World.hasSelection()) {
                                    TutorialArrow.pointAt(" ".length());
                                }
                                else {
                                    TutorialArrow.pointAtDefault();
                                }
                            }
                            break;
                        }
                        TutorialArrow.x = Settings.screenWidth / "  ".length();
                        TutorialArrow.y = Settings.screenHeight - (0x18 ^ 0x17);
                        break;
                    }
                    case 2: {
                        if (Dialogs.prompt == null && Profile.getInstance().areaId != (0xB1 ^ 0xBF)) {
                            if (step == 0) {
                                if (!World.hasSelection()) {
                                    // Once the selection is cleared, targetReached stays true,
                                    // because nothing in this method sets it back to false.
                                    TutorialArrow.targetReached = (" ".length() != 0);
                                }
                                if (!Settings.mainPanel.open) {
                                    if (!TutorialArrow.targetReached) {
                                        TutorialArrow.x = GameScreen.getInstance().backButton.x;
                                        TutorialArrow.y = GameScreen.getInstance().backButton.y + (0x93 ^ 0x9E);
                                        TutorialArrow.direction = " ".length();
                                    }
                                    else {
                                        if (GameScreen.currentArea() == World.homeArea) {
                                            if (!TutorialArrow.isAtSelection()) {
                                                TutorialArrow.pointAtSelection();
                                            }
                                        }
                                        else {
                                            TutorialArrow.pointAt("".length());
                                        }
                                        if (TutorialArrow.targetReached) {
                                            TutorialArrow.confirmed = (" ".length() != 0);
                                        }
                                    }
                                }
                                else if (!TutorialArrow.targetReached) {
                                    if (Settings.mainPanel.tab == 0) {
                                        int margin;
                                        // The sum is 300. Screens taller than 300 px use a
                                        // different margin above the bottom of the list.
                                        if (Settings.screenHeight > 196 + 211 - 384 + 277) {
                                            margin = (0x99 ^ 0x96);
                                        }
                                        else {
                                            margin = (0x51 ^ 0x5B);
                                        }
                                        final int offset = margin;
                                        TutorialArrow.x = Settings.mainPanel.listX + Settings.mainPanel.listWidth / "  ".length();
                                        TutorialArrow.y = Settings.mainPanel.listY + Settings.mainPanel.listHeight - offset;
                                    }
                                    else {
                                        TutorialArrow.x = Settings.mainPanel.tabX + (0xB8 ^ 0xB2);
                                        TutorialArrow.y = (0x59 ^ 0x18);
                                    }
                                }
                                else if (!TutorialArrow.confirmed) {
                                    TutorialArrow.x = Settings.mainPanel.closeButton.x + (0x9A ^ 0x9F);
                                    TutorialArrow.y = Settings.mainPanel.closeButton.y + (2 ^ 7);
                                }
                                else {
                                    TutorialArrow.visible = ("".length() != 0);
                                }
                                // When hit points drop to zero or below, this overrides every
                                // position set above and points at the menu button instead.
                                if (Profile.getInstance().hitPoints <= 0) {
                                    TutorialArrow.x = GameScreen.menuButtonX + (0x2B ^ 0x2E);
                                    TutorialArrow.y = GameScreen.menuButtonY + (0xCC ^ 0xC1);
                                    TutorialArrow.flipped = ("".length() != 0);
                                }
                            }
                            // In this chapter, step 1 hides and deactivates the arrow. Every other
                            // step keeps whatever was set above.
                            if (step != " ".length()) {
                                break;
                            }
                            TutorialArrow.visible = ("".length() != 0);
                            TutorialArrow.active = ("".length() != 0);
                            break;
                        }
                        TutorialArrow.x = Settings.screenWidth / "  ".length();
                        TutorialArrow.y = Settings.screenHeight - (0x55 ^ 0x5A);
                        break;
                    }
                    case 3: {
                        if (Dialogs.prompt == null && Profile.getInstance().areaId != (0x85 ^ 0x8B)) {
                            if (step == 0) {
                                if (!Settings.mainPanel.open) {
                                    if (!TutorialArrow.itemPlaced) {
                                        TutorialArrow.x = GameScreen.getInstance().backButton.x;
                                        TutorialArrow.y = GameScreen.getInstance().backButton.y + (0xAA ^ 0xA7);
                                        TutorialArrow.direction = " ".length();
                                    }
                                    else {
                                        if (GameScreen.currentArea() == World.homeArea) {
                                            if (!TutorialArrow.isAtSelection()) {
                                                TutorialArrow.pointAtSelection();
                                            }
                                        }
                                        else {
                                            TutorialArrow.pointAt("".length());
                                        }
                                        if (TutorialArrow.targetReached) {
                                            TutorialArrow.confirmed = (" ".length() != 0);
                                        }
                                    }
                                }
                                else if (!TutorialArrow.itemPlaced) {
                                    // The arrow waits on itemPlaced here rather than on
                                    // targetReached as in chapter 2. It points into the list until
                                    // an item is placed.
                                    TutorialArrow.x = Settings.mainPanel.listX + (0x2A ^ 0x20) + (0x2D ^ 0x41) - (0x10 ^ 2);
                                    TutorialArrow.y = (1 ^ 0x40);
                                }
                                else if (!TutorialArrow.confirmed) {
                                    TutorialArrow.x = Settings.mainPanel.closeButton.x + (0xC1 ^ 0xC4);
                                    TutorialArrow.y = Settings.mainPanel.closeButton.y + (0x16 ^ 0x13);
                                }
                                else {
                                    TutorialArrow.visible = ("".length() != 0);
                                }
                                if (Profile.getInstance().hitPoints <= 0) {
                                    TutorialArrow.x = GameScreen.menuButtonX + (0x78 ^ 0x7D);
                                    TutorialArrow.y = GameScreen.menuButtonY + (0xBC ^ 0xB1);
                                    TutorialArrow.flipped = ("".length() != 0);
                                }
                                // In chapter 3, only step 0 shows the arrow. Any other step hides
                                // it.
                                break;
                            }
                            TutorialArrow.visible = ("".length() != 0);
                            TutorialArrow.active = ("".length() != 0);
                            break;
                        }
                        TutorialArrow.x = Settings.screenWidth / "  ".length();
                        TutorialArrow.y = Settings.screenHeight - (0x14 ^ 0x1B);
                        break;
                    }
                    default: {
                        // Only chapter 9, step 2 shows anything here. It uses the first building
                        // whose top is near the top of the screen.
                        if (Profile.getInstance().tutorial.chapter == (0 ^ 9) && Profile.getInstance().tutorial.step == "  ".length()) {
                            int index = "".length();
                            while (index < Building.all.size()) {
                                final Building building = (Building)Building.all.elementAt(index);
                                if (building.top <= (0x6A ^ 0x72)) {
                                    TutorialArrow.x = building.left + building.width / "  ".length();
                                    TutorialArrow.y = building.top + (0x58 ^ 0x46);
                                    TutorialArrow.flipped = (" ".length() != 0);
                                    // The arrow is left invisible but active, and the labelled
                                    // break skips the hide at the end of this case.
                                    TutorialArrow.visible = ("".length() != 0);
                                    TutorialArrow.active = (" ".length() != 0);
                                    break chapterSwitch;
                                }
                                index++;
                            }
                        }
                        // Any other unhandled chapter, or no matching building, leaves the arrow
                        // hidden and inactive.
                        TutorialArrow.visible = ("".length() != 0);
                        TutorialArrow.active = ("".length() != 0);
                        break;
                    }
                }
            }
            else {
                TutorialArrow.visible = ("".length() != 0);
                TutorialArrow.active = ("".length() != 0);
            }
            // Bounce animation of the tutorial arrow.
            int direction;
            // stepSize is +2 or -2, depending on which way the arrow faces, so the bounce always
            // pushes away from the target.
            if (TutorialArrow.direction == 0) {
                direction = "  ".length();
            }
            else {
                direction = -"  ".length();
            }
            final int stepSize = direction;
            // While idle, the arrow counts frames up to a fixed limit and then starts one bounce
            // cycle.
            if (!TutorialArrow.moving) {
                TutorialArrow.pressed = ("".length() != 0);
                if ((TutorialArrow.animFrame += " ".length()) == (0xB7 ^ 0x85)) {
                    TutorialArrow.animFrame = "".length();
                    TutorialArrow.moving = (" ".length() != 0);
                }
            }
            else {
                TutorialArrow.animFrame += " ".length();
                // In style 0, the arrow is nudged out on the second frame and moved back by the
                // same amount on the fourth. The net movement per cycle is zero.
                if (TutorialArrow.style == 0) {
                    if (TutorialArrow.animFrame == "  ".length()) {
                        TutorialArrow.x += stepSize * "  ".length();
                        TutorialArrow.y -= (0xB2 ^ 0xB6);
                        TutorialArrow.pressed = (" ".length() != 0);
                    }
                    if (TutorialArrow.animFrame == (0x24 ^ 0x20)) {
                        TutorialArrow.x -= stepSize * "  ".length();
                        TutorialArrow.y += (0x7D ^ 0x79);
                        TutorialArrow.moving = ("".length() != 0);
                        TutorialArrow.pressed = ("".length() != 0);
                        TutorialArrow.animFrame = "".length();
                    }
                    // This guard ends the cycle if the frame count ever skips past the return
                    // frame.
                    if (TutorialArrow.animFrame > (0xA2 ^ 0xA6)) {
                        TutorialArrow.moving = ("".length() != 0);
                    }
                }
                // Style 1 uses five keyframes. x moves by +2s, -s, +s, -s and -s, and y moves by
                // -4, +2, -2, +2 and +2. Both sum to zero, so the arrow ends where it started.
                if (TutorialArrow.style == " ".length()) {
                    if (TutorialArrow.animFrame == "  ".length()) {
                        // The sparkle appears only when effects are enabled. The movement and the
                        // pressed state happen either way.
                        if (effectsEnabled) {
                            GameScreen.spawnEffect(Effects.sparkle, TutorialArrow.x, TutorialArrow.y + (0x31 ^ 0x3B), "".length(), (0x48 ^ 0x5C), (0xB9 ^ 0xBE));
                        }
                        TutorialArrow.pressed = (" ".length() != 0);
                        TutorialArrow.x += stepSize * "  ".length();
                        TutorialArrow.y -= (0xB9 ^ 0xBD);
                    }
                    if (TutorialArrow.animFrame == (0x31 ^ 0x35)) {
                        TutorialArrow.pressed = ("".length() != 0);
                        TutorialArrow.x -= stepSize;
                        TutorialArrow.y += "  ".length();
                    }
                    if (TutorialArrow.animFrame == (0x13 ^ 0x15)) {
                        TutorialArrow.pressed = (" ".length() != 0);
                        TutorialArrow.x += stepSize;
                        TutorialArrow.y -= "  ".length();
                    }
                    if (TutorialArrow.animFrame == (0x60 ^ 0x68)) {
                        TutorialArrow.pressed = ("".length() != 0);
                        TutorialArrow.x -= stepSize;
                        TutorialArrow.y += "  ".length();
                    }
                    if (TutorialArrow.animFrame == (0x15 ^ 0x1F)) {
                        TutorialArrow.x -= stepSize;
                        TutorialArrow.y += "  ".length();
                        TutorialArrow.moving = ("".length() != 0);
                        TutorialArrow.animFrame = "".length();
                    }
                }
            }
            Animations.update();
        }
        System.currentTimeMillis();
        Scheduler.update();
        // The scene switch waits until the end of the update, so everything above runs against the
        // old scene first.
        if (this.sceneChangePending) {
            this.sceneChangePending = ("".length() != 0);
            showScene(Settings.pendingScene);
        }
        // Scroll the ticker text; once it has run out, hold it for a while and then drop it.
        if (Settings.currentScreen != null && Settings.currentScreen instanceof GameScreen && (tickerX += Settings.tickerStep << " ".length()) - Panel.bannerImage.getWidth() <= (0x8B ^ 0xB7)) {
            // Once the text has scrolled far enough, it stops. After a hold of more than 150
            // frames it is dropped, which lets the next queued message start.
            Settings.tickerStep = "".length();
            this.tickerPause += " ".length();
            if (this.tickerPause > 136 + 117 - 108 + 5) {
                this.tickerPause = "".length();
                Settings.tickerText = null;
            }
        }
        if (Settings.currentScreen != null && Settings.currentScreen.equals(GameScreen.getInstance())) {
            if (GameScreen.weather != null) {
                GameScreen.weather.update();
            }
            if (GameScreen.clouds != null) {
                GameScreen.clouds.update();
            }
        }
        // Cleared at the end, so frameDirty marks only changes made after this update.
        Settings.frameDirty = ("".length() != 0);
    }
    
    /**
     * Clears the per-session display flags and the game screen's idle and scroll state. It needs
     * the GameScreen instance to exist.
     */
    public static void reset() {
        Settings.paintRequested = ("".length() != 0);
        Settings.alphaEnabled = ("".length() != 0);
        Settings.overlayShown = ("".length() != 0);
        Settings.scrollEnabled = ("".length() != 0);
        Settings.frameDirty = ("".length() != 0);
        GameScreen.getInstance().idleTime = 0L;
        GameScreen.getInstance().scrolling = ("".length() != 0);
    }
    
    /**
     * Drops the active game state and clears all scheduled work. After this, update() routes input
     * to the menu or panels instead.
     */
    public static void lockRepaint() {
        Settings.gameState = null;
        Scheduler.clear();
    }
}
