package app.sprite;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import java.util.Random;

public final class Settings extends GameLoopCanvas implements Drawable3 {

    private int[] slotTaken;
    public static GameController controller;
    public static Label sharedLabel;
    private static Label headerLabel;
    public static int[] layerIds;
    private static String[] strings;
    private static Label footerLabel;
    public static int halfHeight;
    private int[] slotX;
    public static boolean wideScreen;
    private long nextTick;
    private int lastTickRate;
    public static FrameRenderer frameRenderer;
    public static Settings instance;
    public static Image[] digitImages;
    public static Panel panel;
    public static boolean active;
    public static int halfWidth;
    public static Image[] iconImages;
    private static Image[][] tileCache;
    public static EventQueue eventQueue;
    public static boolean narrowScreen;
    private long lastFire;
    private int[] slotY;
    public static boolean ready;
    public static int panelWidth;
    public static int panelHeight;
    public static EntryRegistry registry;
    public static EntryList taggedItems;
    public static SlidingWindow slidingWindow;
    public static boolean debugMode;
    private static Image splashImage;
    public static Image[] overlayImages;
    public static Image backgroundImage;
    public static long timestamp;
    private static String cachedText;

    private boolean blockedFlag;

    public ScaledGraphics gfx = new ScaledGraphics();

    public static int cellCount;
    private int[] windowSlots;
    private static boolean initialized;
    public static World world;
    public static TextItem titleText;
    public static boolean[] keyPressed;
    private static TextItem statusText;
    private static int[] scoreTable;
    public static int[] indexTable;
    public static int coordShift;
    private static TextItem hintText;
    public static int menuWidth;
    public static boolean rotateFlag;
    public static int grid;
    private static Image bulletPicture;
    public static Layer overlayLayer;
    public static int scoreBase;
    public static int[] offsets;
    private int[] pendingRows;
    private static int frameDelay;
    public static boolean lockedFlag;
    public static int rowLimit;
    private static int[] rowHeights;
    private long frameStartMillis;
    private int frameIndex;
    private static long lastRefresh;
    public static boolean drawnFlag;
    public static boolean paused;
    private static long stageStamp;
    private static int loadStep;
    private static int fadeSteps;
    public static Panel menuPanel;
    public static boolean muted;
    public static Panel currentPanel;
    public static boolean fireHeld;
    public static int lastColumn;
    public static int focusY;
    public static int timeoutFrames;
    public static boolean animating;
    public static boolean bannerVisible;
    public static long frameTotal;
    private static int[] buffer;
    public static boolean slowTickFlag;
    public static boolean[] flags;
    public static TextItem promptText;
    private static int[] columnStarts;
    private static int[] stepSizes;
    private static int rowStep;
    public static int[] columnWidths;
    private static Image backdrop;
    private static boolean backImageReady;
    private static Image[][] frameGrid;
    public static Sequence introSequence;
    public static int itemsLeft;
    public static long lastFrameNanos;
    public static Actor[] actors;
    public static boolean layoutDirty;
    public static boolean entriesDirty;
    private long lastInputMillis;
    public static int[] pixelOffsets;
    private int[] tileRowsCache;
    public static boolean tileDirty;
    private static int menuIndex;
    private static boolean loaded;
    public static int maxOffset;
    public static int viewHeight;
    private static int scrollPos;
    private static int selectedRow;
    public static Animation animation;
    private static int queuedCount;
    public static int[] lineOffsets;
    public static Counter lifeCounter;
    private static boolean[] activeKeys;
    private static int[] rowBuffer;
    private int pendingItemCount;
    public static int stageIndex;
    public static boolean stageDone;
    public static int stageFrameCount;
    private static long bandStamp;
    private static int contentHeight;
    public static int lastX;
    public static boolean animationStopped;
    private static Image glowImage;
    public static boolean anchored;
    private static int scrollOffset;
    private static Image overlayPicture;
    private static long lastTickMillis;
    private static TextItem footerText;
    private static int[] valueCache;
    private static int blinkCounter;
    public static Scene scene;
    public static int tileX;
    public static boolean inputLocked;
    private static Image[] bandImages;
    public static Image frameSprite;
    public static long menuStamp;
    private static Image scaleImage;
    public static Image[] imageCache;
    private static Image labelImage;
    private static String name;
    public static TextBlock menuRoot;
    public static boolean hintShown;
    private static String title;
    public static boolean pressed;
    public static boolean enabled;
    public static boolean stopRequested;
    public static boolean visible;
    public static boolean tracking;
    public static int pointerX;
    public static int level;
    public static int pressX;
    public static int pressY;
    public static int delay;
    public static MenuScreen screen;
    public static int pointerY;
    public static Image[] images;
    public static boolean updating;
    public static BaseHandler currentScreen;
    public static int lastKeyCode;
    private static String text;
	private static long lastKeyTime;
	private static String label;

	public static BaseController pendingScreen;

	public static ExpiringEntry entry;
    private static int[] ids;
    private static int[] claimedSlots;
    private static Image[] sprites;

    public static boolean paintRequested;

    public static boolean suppressed;
    public static int[] pending;

    /** Parallax of each layer: the camera x is shifted right by this many bits for it. */
    private static int[] rowIndexes;

    public static int[] sheetSizes;
   public static int[] originY;

    public static boolean looping;

    /** The mode set up by the last configureMode(int) call. */
    public static int mode2;

    private static int[] secondaryIndexes;

    /** X position of the backdrop image. */
    private static int sourceTop;

    /** Scaled width of each layer image. */
    public static int[] items;

    private static Image fontImage;

    /** Set once the mode has been fully set up. */
    private static boolean drawn;

    /** Y position of the second backdrop image. */
    private static int offsetX;

    public static int lineHeight;

    /** Colour of the top-centre pixel of each layer image. */
    public static int[] sampleRows;

    /** X position of the second backdrop image. */
    private static int midLeft;

    /** Number of layer images of the current mode. */
    private static int lineHeight2;

    public static int[] sheetOffsets;

    /** Colour sampled for the current mode. */
    public static int glyphCount;

    private static Image headerImage;

    /** Y position of the backdrop image. */
    private static int cachedHeight;

    private static Image[] sheetOld;

    /** Second backdrop image. */
    private static Image midImage;

    /** Layer images of the current mode. */
    public static Image[] glyphPages;

    /** Backdrop image. */
    private static Image backImage;

    private static String caption;

    /** When set, only the header image is loaded instead of the layer images. */
    public static boolean headerOnly;
    private static Image hudImage;
    public static int bindIndex;
    public static boolean compactMode;
    private static EntryList frameQueue;

    public static long lastTick;
    private static int countdown;
    private static EntryList messages;
    public static boolean altArrowOffset;
    public static long loadingDeadline;
    private static int titleX;
    public static LoadingScreen loadingScreen;
    public static boolean[] keyStates;
    public static int tickCount;
    public static Dialog dialog;
    public static int levelIndex;
    private int lineSpacing;
    public static Assets secondaryPopup;
    public static boolean soundOn;
    public static Assets mainPopup;
    public static int progress;
    public static boolean[] keysPressed;
    private static int score;
    public static long startTime;
    public static FontBank fontBank;
    public static boolean badgeEnabled;
    public static boolean fullScreen;
    public static boolean repaintPending;
    public static SubScreen subScreen;
    public static Menu menu;
    public static boolean vibrationOn;
    public static boolean badgeHidden;
    public static Image badgeImage;
    public static MainMenu mainMenu;
    public static Dialog activeDialog;
    public static BaseHandler previousScreen;
    public static GameView gameView;
    public static Store store;
    private static int[] values;
    public static Prompt prompt;
    private static int items2;
    private static Image cursorImage;
    private static boolean repaintQueued;
    public static Scene pendingScene;
    private static EntryList frameEntries;
    public static int cooldown;
    public static boolean blinkOn;
    public static GameState gameState;
    private static int updatesThisSecond;
    private long nextUpdateTick;
    private static long lastUpdateMillis;
    public static boolean overlayShown;
    public static Panel sidePanel;
    private boolean sceneChangePending;
    public static boolean frameDirty;
    public static Panel mainPanel;
    public static boolean scrollEnabled;
    public static int selectedIndex;
    public static long nextRequestTime;
    public static boolean tickFlag;
    public static EntryList entryQueue;
    private static int cursorIndex;
    public static int code;
    public static int originX2;
    public static long sampledTime;
    public static Point[] direction2;
    private static int baseRate;
    private static int tickerStep;
    public static MenuScreen menuScreen;
    private static boolean[] dirtyFlags;
    private int tickerPause;
    public static boolean alphaEnabled;
    private static String tickerText;
   public static boolean refreshed;
   public static BaseHandler fraction;
   private static String lineBuffer;
   public static Image[] frames;
   public static BaseHandler display;
    private int[] frameTimers;
    private static Image stateImage;
    private int[] pageOffsets;
    public static boolean flashEnabled;
    private static int slotIndex;
    private static int backX;
    private static int selectY;
    public static FontBank fonts;
    public static Point[] touchHistory;
    private int[] riseOffsets;
    public static boolean redraw;
    private static int selectX;
    private static boolean flashing;
    private static int pulse;
    public static boolean mouseHeld;
    private static int backY;
    private static Image selectImage;

    static {
        // Must run first: the TextItem and TextBlock built below index into strings, which
        // initStringTable fills, so it needs at least 138 entries.
        initStringTable();
        hintShown = false;
        lastFrameNanos = 0L;
        animating = true;
        animationStopped = false;
        // These three flag arrays share the length of 15 and are read with the same indices.
        keyPressed = new boolean[15];
        activeKeys = new boolean[15];
        flags = new boolean[15];
        actors = new Actor[4];
        new Object();
        loadStep = 0;
        iconImages = new Image[7];
        overlayImages = new Image[7];
        menuRoot = new TextBlock(strings[134]);
        promptText = new TextItem(strings[135]);
        // -1 marks no tile, row or column chosen yet, so valid indices start at 0.
        tileX = -1;
        selectedRow = -1;
        digitImages = new Image[3];
        bandImages = new Image[3];
        lastColumn = -1;
        buffer = new int[5];
        queuedCount = 0;
        // The step sizes grow as 1, 4, 11 and are indexed 0 to 2.
        int[] steps = new int[3];
        steps[0] = 1;
        steps[1] = 4;
        steps[2] = 11;
        stepSizes = steps;
        // built but never stored
        int[] spare = new int[1];
        spare[0] = -1;
        bandStamp = 0L;
        new TextItem(strings[136]);
        scrollOffset = 0;
        // viewHeight is still at its default here unless another class has already set it, so this
        // is usually -60.
        contentHeight = viewHeight - 60;
        footerText = new TextItem(strings[137]);
        paused = false;
        new Random();
        active = true;
        // The fade runs over 15 steps, matching the length of the flag arrays above.
        fadeSteps = 15;
    }

    public Settings() {
        // The first fire and tick fall one second after construction.
        lastFire = System.currentTimeMillis() + 1000L;
        nextTick = System.currentTimeMillis() + 1000L;
        lastTickRate = 12;
        panelHeight = getColumnCount();
        panelWidth = getRowCount();
        Actor.baseY = Cursor.current.getOriginY() + 8;
        slidingWindow = new SlidingWindow();
        panel = new Panel();
        new Label(strings[0]);
        // A screen 240 wide gives a halfWidth of 120. Integer division drops the odd pixel.
        halfWidth = panelHeight / 2;
        halfHeight = panelWidth / 2;
        // Layout flags for touch screens depend on the screen width
        if (hasPointerEvents()) {
            debugMode = true;
            // A touch screen 240 to 319 wide sets both flags. For example, 240 sets both, 320 sets
            // only wideScreen, and 176 sets only narrowScreen.
            if (panelHeight >= 240) {
                wideScreen = true;
            }
            if (panelHeight < 320) {
                narrowScreen = true;
            }
        }
        entry = new ExpiringEntry();
        // Screens of 160 rows or fewer use a tighter line height and spacing.
        if (panelWidth <= 160) {
            FrameRenderer.imageOffset = 15;
            Actor.spacing = 17;
        }
        // instance is assigned before initGame runs, so code reached from there and showMessage
        // can reach this object through instance.
        instance = this;
        initGame();

        frameRenderer = new FrameRenderer();

        if (!suppressed) {
            // tileCache is static, so its ten images load only on the first construction. Each
            // name joins the prefix, i, j and the suffix; i=1 and j=3 put "13" in the middle.
            if (tileCache == null) {
                tileCache = new Image[2][5];
                for (int i = 0; i < 2; ++i) {
                    for (int j = 0; j < 5; ++j) {
                        tileCache[i][j] = ImageLoader.loadImage(strings[1] + i + j + strings[2]);
                    }
                }
            }

            slotX = new int[2];
            slotY = new int[2];
            slotTaken = new int[2];
            // -1 in both slots means no code has been recorded yet.
            slotTaken[0] = slotTaken[1] = -1;
        }

        initDefaults();

        splashImage = ImageLoader.loadImage(strings[3]);
        int n = Sprite2.readFirstByte(strings[4]);
        // -1 is taken as no stored value. Values up to 7 replace ImageLoader.scale.
        if (n != -1) {
            // A stored value out of range is overwritten with the current one
            if (n > 7) {
                Sprite2.writeByte(strings[5], ImageLoader.scale);
            } else {
                ImageLoader.scale = n;
            }
        }

        if (ImageLoader.scale == 7) {
            if ((Sprite2.readString(strings[6]) == null)
                    || (strings[8].equals(Sprite2.readString(strings[7])))) {
                splashImage = ImageLoader.loadImage(strings[9]);
            }
        }
        headerLabel = new Label(strings[10]);
        footerLabel = new Label(strings[11]);
        sharedLabel = new Label(strings[12]);
        // digitImages must already have at least 3 slots. Only the first two are registered and
        // cached below.
        for (int n2 = 0; n2 < 3; ++n2) {
            digitImages[n2] = ImageLoader.loadImage(strings[13] + n2 + strings[14]);
        }

        Drawable.addImage(digitImages[0]);
        Drawable.cacheImage(digitImages[0]);
        Drawable.addImage(digitImages[1]);
        Drawable.cacheImage(digitImages[1]);

        Panel.savedOption = Sprite2.readFirstByte(strings[15]);
        suppressed = Sprite2.readFirstByte(strings[16]) == 1;
        Options.flipped = Sprite2.readFirstByte(strings[17]) != 1;
        Bounds.visible = Sprite2.readFirstByte(strings[18]) == 1;
        Bounds.hidden = Sprite2.readFirstByte(strings[19]) == 1;
        CacheManager.clear();
        Header.init();
        ScreenRenderer.reset();
        // The panel width is capped at 176 or the screen width, whichever is smaller. A 128-wide
        // screen gives 128 and a 240-wide one gives 176.
        Panel.maxWidth = 176;
        if (176 > panelHeight) {
            Panel.maxWidth = panelHeight;
        }

        eventQueue = new EventQueue();
        backgroundImage = ImageLoader.loadImage(strings[20]);

        // iconImages and overlayImages must each already have at least 7 slots.
        for (int n3 = 0; n3 < 7; ++n3) {
            iconImages[n3] = ImageLoader.loadImage(strings[21] + n3 + strings[22]);
            overlayImages[n3] = ImageLoader.loadImage(strings[23] + n3 + strings[24]);
        }
        taggedItems = new EntryList();
        controller = new GameController();
        // The lists, panels and screens that the frame's update and paint use from the start.
        frameQueue = new EntryList();
        messages = new EntryList();
        entryQueue = new EntryList();
        frameEntries = new EntryList();
        mainPopup = new Assets();
        menu = new Menu();
        mainPanel = panel;
        menuScreen = new MenuScreen();
        store = new Store();
        prompt = new Prompt();
        ids = new int[0];
        touchHistory = new Point[4];
        frameTimers = new int[] {-1, -1};
        pageOffsets = new int[2];
        riseOffsets = new int[2];
        Display3.sharedState = slidingWindow;
        Labels.loginScreen = gameScreen;
        Display3.screenWidth = Display3.width = Display3.clipWidth = panelHeight;
        Display3.screenHeight = Display3.height = Display3.viewHeight = panelWidth;
        Display3.centerX = halfWidth;
        EncryptedStrings.initStrings();
        FontHolder.tick();
        mainScreen = new InputHandler();
    }

    /**
     * The alert is raised only while the game is not ready; once it is ready, the message is
     * dropped.
     */
    public static void showMessage(String message, short type) {
        if (!Game.getInstance().isReady()) {
            Game.getInstance().showAlert(message, type);
        }
    }

    /**
     * Sets windowClosed once; nothing in this class clears it again.
     */
    public final void markWindowClosed() {
        this.blockedFlag = true;
    }

    /**
     * Fills one full-width row in the given color, stretched upward by the current effect offset.
     */
    private static void dispatchMessage(ScaledGraphics painter, int color, int x, int y, int width, int height, int shift) {
        // The color is applied before the parameter is overwritten with the offset below, so this
        // order must stay.
        painter.setColor(color);
        // the color parameter is reused for the current offset, capped at maxOffset
        if ((color = Effects.offset) > maxOffset) {
            color = maxOffset;
        }

        // Rows always start at the left edge; the x parameter is not used for the rectangle.
        int left = 0;
        // With a nonzero shift the capped offset is halved per shift step; offset 20 with
        // maxOffset 12 and shift 1 gives 12 >> 1 = 6, so the row starts 6 pixels higher.
        int topShift = shift == 0 ? 0 : color >> shift;
        int top = y - topShift;
        // The same amount is added to the height, so the bottom edge stays at y + height while the
        // top moves up. A shift of 0 leaves the rectangle exactly as passed.
        int heightShift = shift == 0 ? 0 : color >> shift;
        painter.fillRectColor(left, top, width, height + heightShift);
    }

    @Override
    public final void onPointerPressed(int x, int y) {
        Settings.updating = false;
        Settings.enabled = false;
        Settings.visible = true;
        Settings.ready = true;
        Settings.pressed = false;
        Settings.stopRequested = false;
        // Records the time of the press.
        Settings.timestamp = System.currentTimeMillis();
        // The press position is copied into the press point, the start of the gesture and the
        // pointer position.
        Settings.pressX = x;
        Settings.pressY = y;
        Settings.delay = x;
        Settings.level = y;
        Settings.pointerX = x;
        Settings.pointerY = y;
    }

    private static void collectGarbage() {
        System.gc();
    }

    public static void resetState(BaseHandler baseHandler) {
        // Steps run in order, and any exception skips every step after it, including the channel
        // stops and showNotify, while the stage flags below still get set.
        try {
            Actor.attackPhase = false;
            Actor.startX = false;
            Scene.buildDisplayList();
            Frame.cursorX = false;
            Game.lastKeyTime = 0;
            Game.frameCount = 0;
            Actor.resetAll();
            Display3.reset();
            Display3.clear();
            Flusher.tick();
            Display3.primaryView.model.reset();
            Display3.secondaryView.model.reset();
            Display3.secondaryView.target = null;
            Selection.current = null;
            Hud.shown = false;
            Display3.setPosition(-1, -1);
            Display3.menu.removeAllElements();
            Display3.frameCount = 100;
            Settings.menuScreen.selectedIndex = 0;
            // Hover starts at -1 while tracking is set, and at 0 otherwise.
            Settings.menuScreen.hoverIndex = Settings.tracking ? -1 : 0;
            Settings.menuScreen.refresh();
            Settings.currentScreen = null;
            Display3.dirty = true;
            Messages.queue.removeAllElements();
            Display3.actors.removeAllElements();
            Display3.effects.removeAllElements();
            Display3.labels.removeAllElements();
            Game.events.removeAllElements();
            Assets.entries.removeAllElements();
            Pool.entries.removeAllElements();
            Registry.entries.removeAllElements();
            Settings.menu.scrolling = false;
            Settings.menuScreen.open = false;
            Settings.menuScreen.entries.removeAllElements();
            // The popup may be absent, so it is only deactivated when present.
            if (Settings.menuScreen.popup != null) {
                Settings.menuScreen.popup.active = false;
            }
            Channels.primary().stop();
            Channels.secondary().stop();
            baseHandler.showNotify();
        }
        catch (Exception ignored) {
            // Reset is best effort; the stage flags below are set regardless.
        }
        Stage.running = true;
        Stage.step = 0;
        Stage.selection = -1;
        Stage.redraw = true;
    }

    /**
     * Fills the whole screen, from the top-left corner.
     */
    public static void drawBorderLine(ScaledGraphics g) {
        // Undoes the current translation so the fill uses absolute coordinates whatever origin
        // earlier drawing left behind.
        g.translate(-g.getOriginX(), -g.getOriginY());
        g.fillRectDelegate(0, 0, panelHeight, panelWidth);
    }

    // Clears the held state of the released key and, for most keys, marks it as released.
    public final void keyReleased(int n) {
        // Reset before the switch, so the last key code is zero after any release, including codes
        // not handled below.
        lastKeyCode = 0;
        // Negative codes are device-specific keys and positive ones are character codes; 48 to 57
        // are '0' to '9', 35 is '#', 42 is '*', and 10 is a newline.
        switch (n) {
            // Releases of these keys and of -1/-38, -3 and -4 only clear the held flag and set no
            // release mark in releasedKeys.
            case -2: 
            case -39: {
                flags[8] = false;
                return;
            }
            case -21: 
            case -6: {
                flags[12] = false;
                activeKeys[12] = true;
                return;
            }
            case -22: 
            case -7: {
                flags[13] = false;
                activeKeys[13] = true;
                return;
            }
            case 35: {
                flags[11] = false;
                activeKeys[11] = true;
                return;
            }
            case 42: {
                flags[10] = false;
                activeKeys[10] = true;
                return;
            }
            // Index 2 is shared with key '2' (code 50), so releasing either clears the same held
            // flag.
            case -1: 
            case -38: {
                flags[2] = false;
                return;
            }
            // Index 5 is shared with key '5' (code 53), which also sets the release mark.
            case -5: 
            case 10: {
                flags[5] = false;
                activeKeys[5] = true;
                return;
            }
            case -3: {
                flags[4] = false;
                return;
            }
            case -4: {
                flags[6] = false;
                return;
            }
            case 48: {
                flags[0] = false;
                activeKeys[0] = true;
                return;
            }
            case 49: {
                // Digits 1-6 and 8 clear their state only on the Display3 shared canvas with fireHeld
                // set and the status bar not enabled; otherwise the release is ignored and the key
                // stays marked as held.
                if (currentScreen == Display3.sharedInstance && fireHeld && !TimedStatusBar.getInstance().enabled) {
                    flags[1] = false;
                    activeKeys[1] = true;
                }
                return;
            }
            case 50: {
                if (currentScreen == Display3.sharedInstance && fireHeld && !TimedStatusBar.getInstance().enabled) {
                    flags[2] = false;
                    activeKeys[2] = true;
                }
                return;
            }
            case 51: {
                if (currentScreen == Display3.sharedInstance && fireHeld && !TimedStatusBar.getInstance().enabled) {
                    flags[3] = false;
                    activeKeys[3] = true;
                }
                return;
            }
            case 52: {
                if (currentScreen == Display3.sharedInstance && fireHeld && !TimedStatusBar.getInstance().enabled) {
                    flags[4] = false;
                    activeKeys[4] = true;
                }
                return;
            }
            case 53: {
                if (currentScreen == Display3.sharedInstance && fireHeld && !TimedStatusBar.getInstance().enabled) {
                    flags[5] = false;
                    activeKeys[5] = true;
                }
                return;
            }
            case 54: {
                if (currentScreen == Display3.sharedInstance && fireHeld && !TimedStatusBar.getInstance().enabled) {
                    flags[6] = false;
                    activeKeys[6] = true;
                }
                return;
            }
            // '9' and '7' skip the canvas check that the other digits apply.
            case 57: {
                flags[9] = false;
                activeKeys[9] = true;
                return;
            }
            case 56: {
                if (currentScreen == Display3.sharedInstance && fireHeld && !TimedStatusBar.getInstance().enabled) {
                    flags[8] = false;
                    activeKeys[8] = true;
                }
                return;
            }
            case 55: {
                flags[7] = false;
                activeKeys[7] = true;
                return;
            }
        }
    }

	public static Settings getInstance() {
		return instance;
	}

	public final void keyPressed(int keyCode) {
		// This is stamped for every key, including keys that an open screen takes.
		lastKeyTime = System.currentTimeMillis();
		// Remember digit, letter and editing key codes
		if ((keyCode >= 48 && keyCode <= 57) || (keyCode >= 65 && keyCode <= 122) || keyCode == 10 || keyCode == 8
				|| keyCode == 13 || keyCode == 32 || keyCode == 31) {
			lastKeyCode = keyCode;
		}
		// An open screen takes every key. currentScreen is not told, and no flag is set.
		if (pendingScreen != null) {
			pendingScreen.onKey(keyCode);
			// The code is cleared once the open screen has handled the key, so lastKeyCode keeps a
			// value only when no screen is open.
			lastKeyCode = 0;
		} else {
			currentScreen.keyPressed(keyCode);
			// Directional codes and digits share flag slots. Both -1/-38 and 50 set index 2, and
			// both -5/10 and 53 set index 5. heldKeys and pressedKeys need at least 14 entries.
			switch (keyCode) {
			case -1:
			case -38:
				if (currentScreen instanceof Display3 || currentScreen instanceof FrameDispatcher) {
					Actor.getInstance();
				}
				flags[2] = true;
				keyPressed[2] = true;
				break;
			case -2:
			case -39:
				if (currentScreen instanceof Display3 || currentScreen instanceof FrameDispatcher) {
					Actor.getInstance();
				}
				flags[8] = true;
				keyPressed[8] = true;
				break;
			case -3:
				if (currentScreen instanceof Display3 || currentScreen instanceof FrameDispatcher) {
					Actor.getInstance();
				}
				flags[4] = true;
				keyPressed[4] = true;
				break;
			case -4:
				if (currentScreen instanceof Display3 || currentScreen instanceof FrameDispatcher) {
					Actor.getInstance();
				}
				flags[6] = true;
				keyPressed[6] = true;
				break;
			case -5:
			case 10:
				if (currentScreen instanceof Display3 || currentScreen instanceof FrameDispatcher) {
					Actor.getInstance();
				}
				flags[5] = true;
				keyPressed[5] = true;
				break;
			case -6:
			case -21:
				flags[12] = true;
				keyPressed[12] = true;
				break;
			case -7:
			case -22:
				flags[13] = true;
				keyPressed[13] = true;
				break;
			case 48:
				flags[0] = true;
				keyPressed[0] = true;
				break;
			case 49:
				// && binds tighter than ||. On FrameDispatcher.instance the digit is always accepted. On
				// Display3.sharedInstance it is accepted only while fireHeld is set and the status
				// bar is not enabled.
				if (currentScreen == FrameDispatcher.instance || currentScreen == Display3.sharedInstance
						&& fireHeld && !TimedStatusBar.getInstance().enabled) {
					flags[1] = true;
					keyPressed[1] = true;
				}
				break;
			case 50:
				if (currentScreen == FrameDispatcher.instance || currentScreen == Display3.sharedInstance
						&& fireHeld && !TimedStatusBar.getInstance().enabled) {
					flags[2] = true;
					keyPressed[2] = true;
				}
				break;
			case 51:
				if (currentScreen == FrameDispatcher.instance || currentScreen == Display3.sharedInstance
						&& fireHeld && !TimedStatusBar.getInstance().enabled) {
					flags[3] = true;
					keyPressed[3] = true;
				}
				break;
			case 52:
				if (currentScreen == FrameDispatcher.instance || currentScreen == Display3.sharedInstance
						&& fireHeld && !TimedStatusBar.getInstance().enabled) {
					flags[4] = true;
					keyPressed[4] = true;
				}
				break;
			case 53:
				if (currentScreen == FrameDispatcher.instance || currentScreen == Display3.sharedInstance
						&& fireHeld && !TimedStatusBar.getInstance().enabled) {
					flags[5] = true;
					keyPressed[5] = true;
				}
				break;
			case 54:
				if (currentScreen == FrameDispatcher.instance || currentScreen == Display3.sharedInstance
						&& fireHeld && !TimedStatusBar.getInstance().enabled) {
					flags[6] = true;
					keyPressed[6] = true;
				}
				break;
			// Unlike most digits, 55 sets its flag on any canvas.
			case 55:
				flags[7] = true;
				keyPressed[7] = true;
				break;
			case 56:
				if (currentScreen == FrameDispatcher.instance || currentScreen == Display3.sharedInstance
						&& fireHeld && !TimedStatusBar.getInstance().enabled) {
					flags[8] = true;
					keyPressed[8] = true;
				}
				break;
			case 57:
				flags[9] = true;
				keyPressed[9] = true;
				break;
			case 35:
				flags[11] = true;
				keyPressed[11] = true;
				break;
			case 42:
				flags[10] = true;
				keyPressed[10] = true;
			}
		}
	}

	/**
	 * Only heldKeys is reset. pressedKeys keeps its values.
	 */
	public static void clearKeyStates() {
		for (int i = 0; i < flags.length; i++) {
			flags[i] = false;
		}
	}

	public static void showAlert(String message) {
		entry.load(message, null,
				new MenuItem(Labels.alertOption, instance, 8882, null), null);
		// With messageBox as the current screen, all later keys go to the alert and not to
		// currentScreen.
		pendingScreen = entry;
		entry.enabled = true;
	}

    public final void sizeChanged(int width, int height) {
    }

    // Loads the three numbered sprite images and resets both slots to -1.
    private static void initDefaults() {
        // When suppressed, neither the sprites nor the slots are touched, so earlier values stay in
        // place.
        if (!suppressed) {
            sprites = new Image["   ".length()];
            int i = "".length();
            while (i < "   ".length()) {
                // Index 0xd ^ 0x76 is 123 and 4 ^ 0x78 is 124, so each name is strings[123] + i +
                // strings[124], for i from 0 to 2.
                sprites[i] = ImageLoader.loadImage(Settings.strings[0xd ^ 0x76] + i + Settings.strings[4 ^ 0x78]);
                i++;
            }
            claimedSlots = new int["  ".length()];
            claimedSlots["".length()] = (claimedSlots[" ".length()] = -" ".length());
        }
    }

    public static void drawBackground(ScaledGraphics g) {
        // Cancels whatever origin g has so far, so the clip below is set in absolute canvas
        // coordinates before the Display3 offset is applied.
        g.translate(-g.getOriginX(), -g.getOriginY());
        g.translate("".length(), "".length());
        g.setClip("".length(), "".length(), panelHeight, panelWidth);
        g.translate(-Display3.originX, -Display3.originY);
    }

    private static void applyMode(int kind) {
        int i = "".length();
        while (i < Settings.ids.length) {
            // Scanning stops at the first matching id. When the random draw is not 0, the scan
            // goes on to later entries.
            if (kind == Settings.ids[i] && Log.randomBetween("".length(), "  ".length()) == 0) {
                MapManager.addLayerOfKind("".length());
                return;
            }
            i++;
        }
    }

    public static void showDialog(String promptText, int action, Object cancelTarget) {
        Settings.entry.load(promptText, null, new MenuItem(Labels.alertOption, Settings.instance, action, null), null);
        Settings.entry.clearExpiry();
    }

    public static void showPrompt(String message) {
        // The action code works out to 8882. Unlike the other overload, this one makes the prompt
        // the current screen.
        Settings.entry.load(message, null, new MenuItem(Labels.alertOption, Settings.instance, 2003 + 2583 - 842 + 5138, null), null);
        Settings.pendingScreen = Settings.entry;
    }

    // Fills layerTops with the top of each layer, chained from the cell width for the given mode;
    // on any failure every entry falls back to 1.
    private static void applyModeLayout(int _mode) {
        // Any exception raised while filling, such as a layerHeights or layerTops too short for the
        // indices a mode writes, lands in the catch below.
        try {
            // The cell width is read once, so every entry of one call uses the same base.
            int _width = Display3.cellWidth;
            // Each entry is built from the one before it, so the statements inside a case must
            // stay in this order. The "".length() style indices are 0, " " is 1, "  " is 2 and "
            // " is 3.
            switch (_mode) {
                case 0:
                    // Example: with width 100 and layerHeights[0] = 10, entry 0 is 70 - 10 + 100 = 160.
                    // With layerHeights[1] = 5, entry 1 is 160 - 5 + 20 = 175.
                    buffer["".length()] = (70 - pending["".length()])
                            + _width;
                    buffer[" ".length()] = (buffer["".length()] - pending[" "
                            .length()]) + 20;
                    buffer["  ".length()] = (buffer[" ".length()] - pending["  "
                            .length()]) + 30;
                    buffer["   ".length()] = (buffer["  ".length()]
                            - pending["   ".length()]) + 50;
                    break;
                case 1:
                    buffer["".length()] = (120 - pending["".length()])
                            + _width;
                    buffer[" ".length()] = (buffer["".length()] - pending[" "
                            .length()]) + 40;
                    // From here on this mode applies fixed steps without subtracting the heights.
                    buffer["  ".length()] = (buffer[" ".length()]) - 90;
                    buffer["   ".length()] = (buffer["  ".length()]) - 25;
                    break;
                // This mode writes only entries 0 and 1, so entries 2 and up keep whatever an
                // earlier call left.
                case 10:
                    buffer["".length()] = (_width - pending[""
                            .length()]) - 45;
                    buffer[" ".length()] = (buffer["".length()] - pending[" "
                            .length()]) - 10;
                    break;
                // This mode never reads the heights, so it depends only on the cell width.
                case 12:
                    buffer["".length()] = _width + 40;
                    buffer[" ".length()] = (buffer["".length()])
                            - 40;
                    buffer["  ".length()] = (buffer[" ".length()])
                            - 40;
                    break;
                case 6:
                    buffer["".length()] = (100
                            - pending["".length()]) + _width;
                    buffer[" ".length()] = (buffer["".length()] - pending[" "
                            .length()]) - 30;
                    buffer["  ".length()] = (buffer[" ".length()] - pending["  "
                            .length()]) + 10;
                    buffer["   ".length()] = (buffer["  ".length()]
                            - pending["   ".length()]) + 15;
                    // 0x25 ^ 0x21 and 0x47 ^ 0x43 both equal 4, so this fills a fifth entry, and
                    // layerTops and layerHeights need at least five slots.
                    buffer[0x25 ^ 0x21] = (buffer["   ".length()]
                            - pending[0x47 ^ 0x43]) + 15;
                    break;
                case 2:
                    buffer["".length()] = (150 - pending[""
                            .length()]) + _width;
                    buffer[" ".length()] = (buffer["".length()] - pending[" "
                            .length()]) - 60;
                    buffer["  ".length()] = (buffer[" ".length()] - pending["  "
                            .length()]) - 40;
                    buffer["   ".length()] = (buffer["  ".length()]
                            - pending["   ".length()]) - 10;
                    // 0x5c ^ 0x58 is 4, so this mode also needs five slots.
                    buffer[0x5c ^ 0x58] = buffer["   ".length()]
                            - pending[0x5c ^ 0x58];
                    break;
                case 7:
                    buffer["".length()] = (20
                            - pending["".length()]) + _width;
                    buffer[" ".length()] = (buffer["".length()] - pending[" "
                            .length()]) + 15;
                    buffer["  ".length()] = (buffer[" ".length()] - pending["  "
                            .length()]) + 20;
                    // Entry 3 here is derived from entry 1 and layerHeights[2], not from entry 2.
                    buffer["   ".length()] = (buffer[" ".length()]
                            - pending["  ".length()]) - 10;
                    break;
                case 4:
                    // The constant sums to 130.
                    buffer["".length()] = ((30 + 47 - 21 + 74)
                            - pending["".length()]) + _width;
                    buffer[" ".length()] = buffer["".length()]
                            - pending[" ".length()];
                    buffer["  ".length()] = (buffer[" ".length()] - pending["  "
                            .length()]) - 20;
                    // Like entry 2, entry 3 is derived from entry 1 and layerHeights[2].
                    buffer["   ".length()] = (buffer[" ".length()] - pending["  "
                            .length()]) - 80;
                    break;
                case 9:
                    buffer["".length()] = (100 - pending["".length()])
                            + _width;
                    buffer[" ".length()] = (buffer["".length()] - pending[" "
                            .length()]) + 22;
                    buffer["  ".length()] = (buffer[" ".length()] - pending["  "
                            .length()]) + 50;
                    buffer["   ".length()] = buffer["  ".length()]
                            - pending["   ".length()];
                    break;
                case 8:
                    // This equals width + 47. layerHeights[0] is not used for this mode.
                    buffer["".length()] = _width - 103 + 150;
                    // For tile 103 the start moves back by 100 before the later entries chain from
                    // it.
                    if (TileMap.tileId == 103) {
                        buffer["".length()] -= 100;
                    }
                    buffer[" ".length()] = (buffer["".length()] - pending[" "
                            .length()]) - 10;
                    buffer["  ".length()] = (buffer[" ".length()] - pending["  "
                            .length()]) + 40;
                    buffer["   ".length()] = (buffer["  ".length()]
                            - pending["   ".length()]) + 10;
                    break;
                case 15:
                    buffer["".length()] = _width - 20;
                    buffer[" ".length()] = (buffer["".length()]) - 80;
                    break;
                case 3:
                    buffer["".length()] = (10
                            - pending["".length()]) + _width;
                    buffer[" ".length()] = (buffer["".length()])
                            + 80;
                    buffer["  ".length()] = (buffer[" ".length()] - pending["  "
                            .length()]) - 10;
                    break;
                case 5:
                    buffer["".length()] = (40
                            - pending["".length()]) + _width;
                    buffer[" ".length()] = (buffer["".length()] - pending[" "
                            .length()]) + 10;
                    buffer["  ".length()] = (buffer[" ".length()] - pending["  "
                            .length()]) + 15;
                    buffer["   ".length()] = (buffer["  ".length()]
                            - pending["   ".length()]) + 50;
                    break;
                // Entries 0 and 1 get the same value.
                case 13:
                    buffer["".length()] = _width - 80;
                    buffer[" ".length()] = (buffer["".length()]);
                    break;
                case 11:
                    buffer["".length()] = (60
                            - pending["".length()]) + _width;
                    buffer[" ".length()] = (buffer["".length()] - pending[" "
                            .length()]) + 5;
                    buffer["  ".length()] = (buffer[" ".length()] - pending["  "
                            .length()]) - 15;
                    break;
                case 16:
                    buffer["".length()] = (75
                            - pending["".length()]) + _width;
                    buffer[" ".length()] = (buffer["".length()] - pending[" "
                            .length()]) + 50;
                    buffer["  ".length()] = (buffer[" ".length()] - pending["  "
                            .length()]) + 50;
                    buffer["   ".length()] = (buffer["  ".length()]
                            - pending["   ".length()]) + 90;
                    break;
                // The same formulas as mode 2. 0x5e ^ 0x5a and 0xb8 ^ 0xbc both equal 4.
                case 19:
                    buffer["".length()] = (150
                            - pending["".length()]) + _width;
                    buffer[" ".length()] = (buffer["".length()] - pending[" "
                            .length()]) - 60;
                    buffer["  ".length()] = (buffer[" ".length()] - pending["  "
                            .length()]) - 40;
                    buffer["   ".length()] = (buffer["  ".length()]
                            - pending["   ".length()]) - 10;
                    buffer[0x5e ^ 0x5a] = buffer["   ".length()]
                            - pending[0xb8 ^ 0xbc];
                    break;
                // Any mode not listed uses the same formulas as mode 16.
                default:
                    buffer["".length()] = (75
                            - pending["".length()]) + _width;
                    buffer[" ".length()] = (buffer["".length()] - pending[" "
                            .length()]) + 50;
                    buffer["  ".length()] = (buffer[" ".length()] - pending["  "
                            .length()]) + 50;
                    buffer["   ".length()] = (buffer["  ".length()]
                            - pending["   ".length()]) + 90;
                    break;
            }
        } catch (Exception e) {
            // Every slot of layerTops is set to 1, including slots this mode would not have written.
            for (int i = "".length(); i < buffer.length; i++) {
                buffer[i] = " ".length();
            }
        }
    }

    /**
     * Sets up the screen for {@code mode}: picks the layer layout, loads the
     * layer images and the backdrop images of the mode. Returns early when
     * the mode and the current variant are already set up, or for mode -1.
     *
     * @param mode the mode index
     */
    public static void configureMode(int mode)
    {
        try
        {
            // Any exception further down lands in the catch and clears this flag. Fields assigned
            // before the failure keep their new values, so a failed call can leave the mode half
            // set up.
            Settings.loaded = true;
            // backgroundMode still holds the previous mode at this point, so the vertical offset follows
            // the mode being left, not the one being set up.
            if (Settings.mode2 == 12)
            {
                MapManager.offsetY = TileMap.offsetBase - 100;
            }
            else
            {
                MapManager.offsetY = TileMap.offsetBase - 160;
            }
            Log.ignore(Settings.strings[30] + mode + Settings.strings[31]
                    + TileMap.pixelCount);
            MapManager.resetScroll();
            applyMode(mode);

            // The && binds tighter than ||, so mode -1 always returns here, and so does a repeat
            // of the same mode under the same variant. Either way applyMode(mode) and the scroll
            // reset above have already run.
            if (TileMap.selectedMode == mode
                    && TileMap.lockCount == TileMap.currentMode
                    || mode == -1)
            {
                return;
            }
            lineHeight = 12;
            // The byte casts wrap above 127. Mode 200 is stored as -56, which never equals 200 in
            // the check above, so such a mode is set up again on every call.
            TileMap.selectedMode = (byte) mode;
            TileMap.lockCount = (byte) TileMap.currentMode;
            // These defaults apply to every mode, and each case below only overrides what differs.
            // Case 11 edits this same array in place, so the array has to be freshly created on
            // each call.
            rowIndexes = new int[]
            {
                1, 2, 3, 7, 8
            };
            // Both arrays are all zeros unless the mode's case replaces them.
            offsets = new int[5];
            secondaryIndexes = new int[5];
            Settings.mode2 = mode;
            looping = false;
            // Cleared before the switch so that none of the previous mode's images survive into a
            // mode that does not load its own.
            glyphPages = null;
            backImage = null;
            midImage = null;
            fontImage = null;
            switch (Settings.mode2)
            {
            case 0:
                fontImage = ImageLoader.loadImage(Settings.strings[32]);
                rowIndexes = new int[]
                {
                    1, 3, 5, 7
                };
                lineHeight2 = 4;
                if (TileMap.currentMode == 2)
                {
                    lineHeight = 8;
                }
                break;
            case 1:
                lineHeight = 7;
                lineHeight2 = 4;
                break;
            case 2:
                offsets = new int[]
                {
                    0, 0, 1, 0, 0
                };
                secondaryIndexes = new int[]
                {
                    0, 0, 2, 0, 0
                };
                lineHeight2 = 5;
                break;
            case 3:
                lineHeight2 = 3;
                break;
            case 4:
                MapManager.addLayerOfKind(3);
                offsets = new int[]
                {
                    0, 1, 0, 0, 0
                };
                secondaryIndexes = new int[]
                {
                    0, 1, 0, 0, 0
                };
                lineHeight2 = 4;
                break;
            case 5:
                lineHeight2 = 4;
                break;
            case 6:
                offsets = new int[]
                {
                    1, 0, 0, 0, 0
                };
                secondaryIndexes = new int[]
                {
                    2, 0, 0, 0, 0
                };
                lineHeight2 = 5;
                break;
            case 7:
                lineHeight2 = 4;
                break;
            case 8:
                lineHeight = 8;
                lineHeight2 = 4;
                break;
            case 9:
                MapManager.addLayerOfKind(9);
                lineHeight2 = 4;
                break;
            case 10:
                lineHeight2 = 2;
                break;
            case 11:
                lineHeight = 7;
                // Case 11 keeps the default five-entry sequence but zeroes its third entry, giving
                // 1, 2, 0, 7, 8.
                rowIndexes[2] = 0;
                lineHeight2 = 3;
                break;
            case 12:
                offsets = new int[]
                {
                    1, 1, 0, 0, 0
                };
                secondaryIndexes = new int[]
                {
                    2, 1, 0, 0, 0
                };
                lineHeight2 = 3;
                break;
            case 13:
                lineHeight2 = 2;
                break;
            case 15:
                Log.ignore(Settings.strings[33]);
                lineHeight2 = 2;
                break;
            case 16:
                rowIndexes = new int[]
                {
                    1, 3, 5, 7
                };
                lineHeight2 = 4;
                break;
            case 19:
                offsets = new int[]
                {
                    0, 2, 1, 0, 0
                };
                secondaryIndexes = new int[]
                {
                    0, 2, 1, 0, 0
                };
                lineHeight2 = 5;
                break;
            // Modes without a case here, such as 14, 17 and 18, fall back to the four-entry
            // sequence with four layers.
            default:
                rowIndexes = new int[]
                {
                    1, 3, 5, 7
                };
                lineHeight2 = 4;
                break;
            }

            // Low modes take their colour from the palette; others sample it from an image.
            if (mode <= 16)
            {
                glyphCount = Palette.colors[Settings.mode2];
            }
            else
            {
                try
                {
                    // This is string concatenation, so the 3 is appended as a digit and not added.
                    // Mode 17 gives strings[34] + "173" + strings[35].
                    String assetPath = Settings.strings[34]
                            + Settings.mode2 + 3 + Settings.strings[35];
                    // A non-zero variant switches to the variant-specific asset name, which also
                    // carries the variant number.
                    if (TileMap.currentMode != 0)
                    {
                        assetPath = Settings.strings[36]
                                + Settings.mode2 + 3 + Settings.strings[37]
                                + TileMap.currentMode + Settings.strings[38];
                    }
                    int[] px = new int[1];
                    Image img = ImageLoader.loadImage(assetPath);
                    // Reads a single pixel at the horizontal centre of the top row.
                    img.getRGB(px, 0, 1,
                               ScaledGraphics.rawWidth(img) / 2, 0, 1, 1);
                    glyphCount = px[0];
                }
                catch (Exception e)
                {
                    Settings.glyphCount = Palette.colors[Palette.colors.length - 1];
                }
            }

            // These palette copies are kept only when the method returns early through the headerOnly
            // branch below. Otherwise both arrays are replaced below with zero-filled ones sized to
            // the layer count.
            Settings.sampleRows = new int[Palette.colors.length];
            Settings.originY = new int[Palette.colors.length];
            for (int _s = 0; (_s < Palette.colors.length); _s++)
            {
                Settings.sampleRows[_s] = Palette.colors[_s];
                Settings.originY[_s] = Palette.colors[_s];
            }

            // In this mode no layer images, layout or backdrops are set up, and the method returns
            // before applyModeLayout and the sheet tables.
            if (Settings.headerOnly)
            {
                Settings.headerImage = ImageLoader.loadImage(Settings.strings[39]);
                return;
            }
            // All five arrays are indexed by layer, so each must have exactly layerCount entries.
            Settings.glyphPages = new Image[Settings.lineHeight2];
            Settings.items = new int[Settings.lineHeight2];
            Settings.pending = new int[Settings.lineHeight2];
            Settings.originY = new int[Settings.lineHeight2];
            Settings.sampleRows = new int[Settings.lineHeight2];
            // Variant 100 uses four fixed layer images.
            if (TileMap.currentMode == 100)
            {
                Settings.glyphPages[0] =
                    ImageLoader.loadImage(Settings.strings[40]);
                Settings.glyphPages[1] =
                    ImageLoader.loadImage(Settings.strings[41]);
                if (Settings.lineHeight2 > 2)
                {
                    Settings.glyphPages[2] =
                        ImageLoader.loadImage(Settings.strings[42]);
                }
                if (Settings.lineHeight2 > 3)
                {
                    Settings.glyphPages[3] =
                        ImageLoader.loadImage(Settings.strings[43]);
                }
                for (int _l = 0; (_l < Settings.lineHeight2); _l++)
                {
                    // For a loaded image, this records the top-centre and bottom-centre pixel
                    // colours plus the scaled size. For an image that fails to load, the colour
                    // entries stay 0.
                    if (Settings.glyphPages[_l] != null)
                    {
                        int[] _px = new int[1];
                        Settings.glyphPages[_l].getRGB(_px, 0, 1,
                                ScaledGraphics.rawWidth(Settings.glyphPages[_l]) / 2, 0, 1,
                                1);
                        Settings.sampleRows[_l] = _px[0];
                        _px = new int[1];
                        Settings.glyphPages[_l].getRGB(_px, 0, 1,
                                ScaledGraphics.rawWidth(
                                    Settings.glyphPages[_l]) / 2,
                                ScaledGraphics.rawHeight(Settings.glyphPages[_l])
                                - 1, 1, 1);
                        Settings.originY[_l] = _px[0];
                        Settings.items[_l] = ScaledGraphics.scaledWidth(
                                                 Settings.glyphPages[_l]);
                        Settings.pending[_l] = ScaledGraphics.scaledHeight(
                                                   Settings.glyphPages[_l]);
                    }
                    else if (Settings.lineHeight2 > 1)
                    {
                        Settings.glyphPages[_l] = ImageLoader.loadImage(
                                                      Settings.strings[44] + Settings.mode2
                                                      + Settings.strings[45]);
                        Settings.items[_l] = ScaledGraphics.scaledWidth(
                                                 Settings.glyphPages[_l]);
                        Settings.pending[_l] = ScaledGraphics.scaledHeight(
                                                   Settings.glyphPages[_l]);
                    }
                }
            }
            else
            {
                // Default: load the numbered layer images of the mode.
                for (int _j = 0; (_j < Settings.lineHeight2); _j++)
                {
                    // The mode and layer number are concatenated as digits. Mode 4, layer 2 gives
                    // strings[46] + "42" + strings[47].
                    String _asset = Settings.strings[46] + Settings.mode2
                                    + _j + Settings.strings[47];
                    if (TileMap.currentMode != 0)
                    {
                        _asset = Settings.strings[48] + Settings.mode2
                                 + _j + Settings.strings[49]
                                 + TileMap.currentMode + Settings.strings[50];
                    }
                    Settings.glyphPages[_j] = ImageLoader.loadImage(_asset);
                    if (Settings.glyphPages[_j] != null)
                    {
                        int[] _px = new int[1];
                        Settings.glyphPages[_j].getRGB(_px, 0, 1,
                                ScaledGraphics.rawWidth(Settings.glyphPages[_j]) / 2, 0, 1,
                                1);
                        Settings.sampleRows[_j] = _px[0];
                        _px = new int[1];
                        // The y coordinate is the image's raw height minus 1, which is its bottom
                        // row.
                        Settings.glyphPages[_j].getRGB(_px, 0, 1,
                                ScaledGraphics.rawWidth(
                                    Settings.glyphPages[_j]) / 2,
                                ScaledGraphics.rawHeight(Settings.glyphPages[_j])
                                - 1, 1, 1);
                        Settings.originY[_j] = _px[0];
                        Settings.items[_j] = ScaledGraphics.scaledWidth(
                                                 Settings.glyphPages[_j]);
                        Settings.pending[_j] = ScaledGraphics.scaledHeight(
                                                   Settings.glyphPages[_j]);
                    }
                    else if (Settings.lineHeight2 > 1)
                    {
                        Settings.glyphPages[_j] = ImageLoader.loadImage(
                                                      Settings.strings[51] + Settings.mode2
                                                      + Settings.strings[52]);
                        Settings.items[_j] = ScaledGraphics.scaledWidth(
                                                 Settings.glyphPages[_j]);
                        Settings.pending[_j] = ScaledGraphics.scaledHeight(
                                                   Settings.glyphPages[_j]);
                    }
                }
            }

            // This runs after the layer images are loaded and their sizes recorded. The backdrop
            // positions below read layerTops, so they have to follow this call.
            applyModeLayout(Settings.mode2);

            Log.ignore(Settings.strings[53]);
            // These are the default five sheet offsets, taken around the vertical centre. With a
            // height of 320, they come to 120, 200, 60, 80 and 40.
            Settings.sheetOffsets = new int[5];
            Settings.sheetOffsets[0] = panelWidth / 2 - 40;
            Settings.sheetOffsets[1] = panelWidth / 2 + 40;
            Settings.sheetOffsets[2] = panelWidth / 2 - 100;
            Settings.sheetOffsets[3] = panelWidth / 2 - 80;
            Settings.sheetOffsets[4] = panelWidth / 2 - 120;
            Settings.sheetSizes = new int[5];
            Settings.sheetSizes[0] = 130;
            Settings.sheetSizes[1] = 100;
            Settings.sheetSizes[2] = 150;
            Settings.sheetSizes[3] = 140;
            Settings.sheetSizes[4] = 80;
            // Only mode 16 fills sheetImages. Every other mode leaves it null.
            Settings.sheetOld = null;
            // Mode 0 skips every backdrop branch, so it has no backdrop.
            if (Settings.mode2 != 0)
            {
                if (Settings.mode2 == 2)
                {
                    // For mode 2, farBackdropY depends on layerTops[4], so layerTops needs at least
                    // five entries here.
                    Settings.backImage = ImageLoader.loadImage(Settings.strings[54]);
                    Settings.sourceTop = panelWidth / 2 + 50;
                    Settings.cachedHeight = Settings.buffer[4] - 40;
                    TileMap.stageImage = ImageLoader.loadImage(Settings.strings[55]);
                }
                else if (Settings.mode2 == 19)
                {
                    TileMap.stageImage = ImageLoader.loadImage(Settings.strings[56]);
                }
                else if (Settings.mode2 == 4)
                {
                    Settings.backImage = ImageLoader.loadImage(Settings.strings[57]);
                    Settings.sourceTop = panelWidth / 2 + 30;
                    Settings.cachedHeight = Settings.buffer[3];
                }
                else if (Settings.mode2 == 7)
                {
                    // Each backdrop name takes one fixed middle part for variant 0. Any other
                    // variant gets a different middle part followed by the variant number.
                    Settings.backImage = ImageLoader.loadImage(Settings.strings[58]
                                         + (TileMap.currentMode == 0 ? Settings.strings[59]
                                                 : (Settings.strings[60] + TileMap.currentMode))
                                         + Settings.strings[61]);
                    Settings.midImage = ImageLoader.loadImage(Settings.strings[62]
                                        + (TileMap.currentMode == 0 ? Settings.strings[63]
                                                : (Settings.strings[64] + TileMap.currentMode))
                                        + Settings.strings[65]);
                    // This position sits one third of the screen height above the bottom edge.
                    // With a height of 320, it is 320 - 106 = 214.
                    Settings.sourceTop = panelWidth - panelWidth / 3;
                    Settings.cachedHeight = Settings.buffer[3] - 80;
                    Settings.midLeft = Settings.sourceTop - 100;
                    Settings.offsetX = Settings.buffer[3] - 30;
                }
                else if (Settings.mode2 == 6)
                {
                    Settings.backImage = ImageLoader.loadImage(Settings.strings[66]
                                         + (TileMap.currentMode == 0 ? Settings.strings[67]
                                                 : (Settings.strings[68] + TileMap.currentMode))
                                         + Settings.strings[69]);
                    Settings.midImage = ImageLoader.loadImage(Settings.strings[70]
                                        + (TileMap.currentMode == 0 ? Settings.strings[71]
                                                : (Settings.strings[72] + TileMap.currentMode))
                                        + Settings.strings[73]);
                    Settings.sourceTop = panelWidth - panelWidth / 3;
                    Settings.cachedHeight = Settings.buffer[4];
                    Settings.midLeft = Settings.sourceTop - 100;
                    Settings.offsetX = Settings.buffer[4] + 20;
                }
                else if (mode == 5)
                {
                    Settings.backImage = ImageLoader.loadImage(Settings.strings[74]
                                         + (TileMap.currentMode == 0 ? Settings.strings[75]
                                                 : (Settings.strings[76] + TileMap.currentMode))
                                         + Settings.strings[77]);
                    Settings.midImage = ImageLoader.loadImage(Settings.strings[78]
                                        + (TileMap.currentMode == 0 ? Settings.strings[79]
                                                : (Settings.strings[80] + TileMap.currentMode))
                                        + Settings.strings[81]);
                    Settings.sourceTop = panelWidth / 2 - 50;
                    Settings.cachedHeight = Settings.buffer[3] + 20;
                    Settings.midLeft = panelWidth / 2 + 20;
                    Settings.offsetX = Settings.buffer[3] - 30;
                }
                else if (Settings.mode2 == 8 && TileMap.pixelCount < 90)
                {
                    Settings.backImage = ImageLoader.loadImage(Settings.strings[82]
                                         + (TileMap.currentMode == 0 ? Settings.strings[83]
                                                 : (Settings.strings[84] + TileMap.currentMode))
                                         + Settings.strings[85]);
                    Settings.midImage = ImageLoader.loadImage(Settings.strings[86]
                                        + (TileMap.currentMode == 0 ? Settings.strings[87]
                                                : (Settings.strings[88] + TileMap.currentMode))
                                        + Settings.strings[89]);
                    Settings.sourceTop = panelWidth / 2 - 30;
                    Settings.cachedHeight = Settings.buffer[3] + 60;
                    Settings.midLeft = panelWidth / 2 + 20;
                    Settings.offsetX = Settings.buffer[3] + 10;
                }
                else if (mode == 9)
                {
                    Settings.backImage = ImageLoader.loadImage(Settings.strings[90]
                                         + (TileMap.currentMode == 0 ? Settings.strings[91]
                                                 : (Settings.strings[92] + TileMap.currentMode))
                                         + Settings.strings[93]);
                    Settings.midImage = ImageLoader.loadImage(Settings.strings[94]
                                        + (TileMap.currentMode == 0 ? Settings.strings[95]
                                                : (Settings.strings[96] + TileMap.currentMode))
                                        + Settings.strings[97]);
                    Settings.sourceTop = panelWidth - panelWidth / 3;
                    Settings.cachedHeight = Settings.buffer[4] + 20;
                    Settings.midLeft = Settings.sourceTop - 80;
                    Settings.offsetX = Settings.buffer[4] + 40;
                }
                else if (mode == 10)
                {
                    Settings.backImage = ImageLoader.loadImage(Settings.strings[98]
                                         + (TileMap.currentMode == 0 ? Settings.strings[99]
                                                 : (Settings.strings[100] + TileMap.currentMode))
                                         + Settings.strings[101]);
                    Settings.midImage = ImageLoader.loadImage(Settings.strings[102]
                                        + (TileMap.currentMode == 0 ? Settings.strings[103]
                                                : (Settings.strings[104] + TileMap.currentMode))
                                        + Settings.strings[105]);
                    Settings.sourceTop = panelWidth - panelWidth / 3;
                    Settings.cachedHeight = Settings.buffer[1] - 30;
                    Settings.midLeft = Settings.sourceTop - 80;
                    Settings.offsetX = Settings.buffer[1];
                }
                else if (mode == 11)
                {
                    Settings.backImage = ImageLoader.loadImage(Settings.strings[106]
                                         + (TileMap.currentMode == 0 ? Settings.strings[107]
                                                 : (Settings.strings[108] + TileMap.currentMode))
                                         + Settings.strings[109]);
                    Settings.midImage = ImageLoader.loadImage(Settings.strings[110]
                                        + (TileMap.currentMode == 0 ? Settings.strings[111]
                                                : (Settings.strings[112] + TileMap.currentMode))
                                        + Settings.strings[113]);
                    Settings.sourceTop = panelWidth / 2 - 30;
                    Settings.cachedHeight = Settings.buffer[2] - 30;
                }
                else if (mode == 12)
                {
                    // Mode 12 loads no backdrop. It only replaces the default sheet sizes with
                    // larger ones.
                    Settings.sheetSizes = new int[5];
                    Settings.sheetSizes[0] = 200;
                    Settings.sheetSizes[1] = 170;
                    Settings.sheetSizes[2] = 220;
                    Settings.sheetSizes[3] = 150;
                    Settings.sheetSizes[4] = 250;
                }
                else if (mode != 16)
                {
                    if (mode == 19)
                    {
                        offsets = new int[]
                        {
                            0, 2, 1, 0, 0
                        };
                        secondaryIndexes = new int[]
                        {
                            0, 2, 1, 0, 0
                        };
                        lineHeight2 = 5;
                    }
                    else
                    {
                        // The generic branch builds the backdrop name from the mode number and
                        // clears nearBackdrop, so no second backdrop is drawn for these modes.
                        Settings.backImage = null;
                        Settings.midImage = null;
                        Settings.backImage = ImageLoader.loadImage(Settings.strings[114] + mode
                                             + (TileMap.currentMode == 0 ? Settings.strings[115]
                                                     : (Settings.strings[116] + TileMap.currentMode))
                                             + Settings.strings[117]);
                        Settings.sourceTop = panelWidth - panelWidth / 3;
                        Settings.cachedHeight = Settings.buffer[2] - 30;
                    }
                }
                else
                {
                    // Mode 16: seven sheets with their own offsets and sizes.
                    Settings.sheetOffsets = new int[7];
                    Settings.sheetOffsets[0] = 90;
                    Settings.sheetOffsets[1] = 170;
                    Settings.sheetOffsets[2] = 250;
                    Settings.sheetOffsets[3] = 320;
                    Settings.sheetOffsets[4] = 400;
                    Settings.sheetOffsets[5] = 450;
                    Settings.sheetOffsets[6] = 500;
                    Settings.sheetSizes = new int[7];
                    Settings.sheetSizes[0] = Settings.buffer[2] + 5;
                    Settings.sheetSizes[1] = Settings.buffer[2] - 20;
                    Settings.sheetSizes[2] = Settings.buffer[2] - 50;
                    Settings.sheetSizes[3] = Settings.buffer[2] - 30;
                    Settings.sheetSizes[4] = Settings.buffer[2] - 50;
                    Settings.sheetSizes[5] = Settings.buffer[2];
                    Settings.sheetSizes[6] = Settings.buffer[2] - 40;
                    // Sheets 1 and 3 use the 161 asset, and the other five use 160.
                    Settings.sheetOld = new Image[7];
                    for (int _k = 0; (_k < Settings.sheetOld.length); _k++)
                    {
                        // The size number becomes part of the asset name, for example strings[118]
                        // + "160" + strings[119].
                        int size = 160;
                        if (_k == 1 || _k == 3)
                        {
                            size = 161;
                        }
                        Settings.sheetOld[_k] = ImageLoader.loadImage(Settings.strings[118]
                                                + size + Settings.strings[119]);
                    }
                }
            }
            // modeSetUp ends up true only when setup reaches this point without an exception. Early
            // returns and failures leave it unchanged.
            Settings.drawn = false;
            drawn = true;
        }
        catch (Exception _e)
        {
            Settings.loaded = false;
        }
    }

    // Draws one background layer (layerNumber is 1-based), tiled horizontally and shifted by the camera.
    private static void dispatchMessage(ScaledGraphics g, int slotIndex, int scrollOffset, int fillColor, int borderColor) {
        try {
            int slot = slotIndex - 1;
            // The last slot is the overlay layer: when the current state is ready or active it
            // draws the flushed image and returns, so no tiles are drawn for it.
            if (slot == glyphPages.length - 1 && (Display3.currentState().ready || Display3.currentState().active)) {
                g.drawImage(Display3.currentState().flushed);
                g.fillRect(0, 0, panelHeight, bindIndex);
                if (mode2 == 2 || mode2 == 4 || mode2 == 7) {
                    drawGlow(g);
                    drawShadow(g);
                }
                if (Display3.currentState().active && !suppressed) {
                    CursorOverlay.drawCursor(g);
                }
                return;
            }
            if (glyphPages == null || glyphPages[slot] == null) {
                return;
            }
            // Only layers with a nonzero offset drift; each frame adds the layer's speed, so a zero
            // offset stays still even when a speed is set.
            if (offsets[slot] != 0) {
                offsets[slot] += secondaryIndexes[slot];
            }
            int n = Display3.originY;
            // Vertical camera shift is capped at maxCameraShift so tall scrolls cannot push layers past
            // that bound.
            if (n > bindIndex) {
                n = bindIndex;
            }
            if (rowIndexes[slot] != 0) {
                // Parallax phase: the world origin plus this layer's drift offset is shifted right
                // by layerShifts[layer] so the layer scrolls slower than the camera, and the modulo by
                // the tile width yields a start in (-width, 0]; e.g. origin 1000, shift 2, width
                // 96 gives -(250 % 96) = -58.
                int xEnd = -((Display3.originX + offsets[slot] >> rowIndexes[slot]) % items[slot]);
                // Tiles repeat until the clip width is covered; a zero or negative layerWidths[layer]
                // would never advance this loop.
                while (xEnd < Display3.clipWidth) {
                    g.drawImage(glyphPages[slot], xEnd, buffer[slot] - ((scrollOffset > 0) ? (n >> scrollOffset) : 0), 0);
                    xEnd += items[slot];
                }
            }
            else {
                // With a zero shift the layer is fixed to the screen and tiles start at x = 0.
                for (int j = 0; j < Display3.clipWidth; j += items[slot]) {
                    g.drawImage(glyphPages[slot], j, buffer[slot] - ((scrollOffset > 0) ? (n >> scrollOffset) : 0), 0);
                }
            }
            if (fillColor != -1) {
                if (slot == lineHeight2 - 1) {
                    dispatchMessage(g, fillColor, 0, -(n >> scrollOffset), Display3.clipWidth, buffer[slot], scrollOffset);
                }
                else {
                    // Fill covers the gap between the previous layer's bottom (top plus height)
                    // and this layer's top.
                    dispatchMessage(g, fillColor, 0, buffer[slot - 1] + pending[slot - 1], Display3.clipWidth, buffer[slot] - (buffer[slot - 1] + pending[slot - 1]), scrollOffset);
                }
            }
            if (borderColor != -1) {
                if (slot == 0) {
                    dispatchMessage(g, borderColor, 0, buffer[slot] + pending[slot], Display3.clipWidth, Display3.screenWidth - (buffer[slot] + pending[slot]), scrollOffset);
                }
                else {
                    // The border runs from this layer's bottom to the previous layer's top plus 80
                    // pixels of overlap.
                    dispatchMessage(g, borderColor, 0, buffer[slot] + pending[slot], Display3.clipWidth, buffer[slot - 1] - (buffer[slot] + pending[slot]) + 80, scrollOffset);
                }
            }
            if (currentScreen == Display3.mainHandler) {
                if (slotIndex == 1 && mode2 == 11 && TileMap.mode == 0) {
                    g.drawImage(hudImage, -(Display3.originX >> rowIndexes[0]) + 158 + 382 - 242 + 102, buffer[0] + 30 - (n >> 2), ConstantTable.defaultAnchor);
                }
                if (slotIndex == 1 && mode2 == 13) {
                    g.drawImage(glyphPages[1], -(Display3.originX >> rowIndexes[0]) + TileMap.mapWidth * 24 / 4, buffer[0] - (n >> 3) + 30, 0);
                    g.drawImage(glyphPages[1], 0, 0, items[1], pending[1], 2, -(Display3.originX >> rowIndexes[0]) + TileMap.mapWidth * 24 / 4 + items[1], buffer[0] - (n >> 3) + 30, 0);
                }
                if (slotIndex == 3 && TileMap.activeTab == 1) {
                    for (int i = 0; i < TileMap.tick / ScaledGraphics.scaledHeight(headerImage); ++i) {
                        g.drawImage(headerImage, -(Display3.originX >> rowIndexes[2]) + 96 + 230 - 100 + 74, i * ScaledGraphics.scaledHeight(headerImage) - (n >> 3), 0);
                    }
                }
            }
            int basePlaneX = -(Display3.originX + offsets[slot] >> rowIndexes[slot]);
            EventBus.drawBand(g, basePlaneX, buffer[slot] + pending[slot] - (n >> scrollOffset), slot);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void clearKeyStatesFlags() {
        for (int i = 0; i < flags.length; ++i) {
            flags[i] = (0 != 0);
        }
        updating = (0 != 0);
    }

    public static void setCanvasFlag() {
        CanvasState.flagged = (1 != 0);
    }

    /**
     * The bounds are inclusive on both edges; until the pointer is released nothing is within.
     */
    public static boolean isOnScreen(final int x, final int y, final int w, final int h) {
        if (!Settings.enabled) {
            return 0 != 0;
        }
        return Settings.pointerX >= x && Settings.pointerX <= x + w && Settings.pointerY >= y && Settings.pointerY <= y + h;
    }

    /**
     * Later draws cover earlier ones, so the order of steps here is the stacking order: screen,
     * popups, effects, scenery, menu, HUD, pointer, held creature, other creatures, loading
     * overlay, badge, messages, title.
     */
    public final void paint(final Graphics g) {
        gfx.graphics = g;
        frameQueue.removeAllElements();
        if (currentScreen != null) {
            currentScreen.bounce(gfx);
        }
        // The dialog over the current screen.
        if (pendingScreen != null) {
            resetClip(gfx);
            pendingScreen.paint(gfx);
        }
        // The screen render may leave a translation and clip behind; undoing both lets the popups
        // and all later layers draw in whole-screen coordinates.
        gfx.translate(-gfx.getOriginX(), -gfx.getOriginY());
        gfx.setClip(0, 0, panelHeight, panelWidth);
        if (mainPopup.shown) {
            mainPopup.draw(gfx);
            // Each popup's child is drawn only after both popups, so a child of the main popup
            // still appears above the secondary popup.
            if (secondaryPopup != null && secondaryPopup.shown) {
                secondaryPopup.draw(gfx);
            }
            if (mainPopup.child != null && mainPopup.child.visible) {
                mainPopup.child.draw(gfx);
            }
            if (secondaryPopup != null && secondaryPopup.child != null && secondaryPopup.child.visible) {
                secondaryPopup.child.draw(gfx);
            }
        }
        if (GameScreen.showEffects) {
            Effect.draw(gfx);
        }
        Scenery.draw(gfx);
        if (dialog != null) {
            dialog.draw(gfx);
        } else if (menu.visible) {
            resetClip(gfx);
            menu.draw(gfx);
        }
        GameScreen.hud.draw(gfx);
        GameScreen.overlay.draw(gfx);
        if (GameScreen.getInstance().dialog != null) {
            GameScreen.getInstance().dialog.draw(gfx);
        }
        if (Creature.active != null) {
            Creature.active.draw(gfx);
        }
        // The edge arrow and the pointer are skipped while a creature is held or the game is
        // paused or has a menu open.
        if (Creature.held == null && !Settings2.getInstance().paused && !Settings2.getInstance().menuOpen) {
            try {
                // Blinking arrow at the view edge pointing towards a pointer outside the view
                if (VirtualCursor.active && (VirtualCursor.x <= GameScreen.viewX || VirtualCursor.x >= GameScreen.viewX + GameScreen.viewWidth || VirtualCursor.y <= GameScreen.viewY || VirtualCursor.y >= GameScreen.viewY + GameScreen.viewHeight) && frameCounter % 10 >= 5 && Creature.active == null && Creature.held == null && !mainPopup.shown && VirtualCursor.tracking) {
                    // The offsets from the view centre choose the edge: the larger of the two
                    // magnitudes wins, and a tie goes to the left or right edge.
                    final int abs = VirtualCursor.x - Settings2.getInstance().centerX;
                    final int abs2 = VirtualCursor.y - Settings2.getInstance().centerY;
                    int arrowX = 0;
                    int arrowY = 0;
                    int transform = 0;
                    if (abs > 0 && abs2 >= 0) {
                        if (Log.absoluteValue(abs) >= Log.absoluteValue(abs2)) {
                            arrowX = GameScreen.viewWidth - 10;
                            arrowY = GameScreen.viewHeight / 2 + 30;
                            if (Settings.altArrowOffset) arrowY = GameScreen.viewHeight / 2 + 10;
                            transform = 0;
                        } else {
                            arrowX = GameScreen.viewWidth / 2;
                            arrowY = GameScreen.viewHeight - 10;
                            transform = 5;
                        }
                    } else if (abs >= 0 && abs2 < 0) {
                        if (Log.absoluteValue(abs) >= Log.absoluteValue(abs2)) {
                            arrowX = GameScreen.viewWidth - 10;
                            arrowY = GameScreen.viewHeight / 2 + 30;
                            if (Settings.altArrowOffset) arrowY = GameScreen.viewHeight / 2 + 10;
                            transform = 0;
                        } else {
                            arrowX = GameScreen.viewWidth / 2;
                            arrowY = 10;
                            transform = 6;
                        }
                    }
                    // This is a separate if and not an else-if, so when abs is 0 and abs2 is
                    // negative the later branch runs as well; both branches pick the top edge, so
                    // the result is the same.
                    if (abs <= 0 && abs2 >= 0) {
                        if (Log.absoluteValue(abs) >= Log.absoluteValue(abs2)) {
                            arrowX = 10;
                            arrowY = GameScreen.viewHeight / 2 + 30;
                            if (Settings.altArrowOffset) arrowY = GameScreen.viewHeight / 2 + 10;
                            transform = 3;
                        } else {
                            arrowX = GameScreen.viewWidth / 2;
                            arrowY = GameScreen.viewHeight - 10;
                            transform = 5;
                        }
                    } else if (abs <= 0 && abs2 < 0) {
                        if (Log.absoluteValue(abs) >= Log.absoluteValue(abs2)) {
                            arrowX = 10;
                            arrowY = GameScreen.viewHeight / 2 + 30;
                            if (Settings.altArrowOffset) arrowY = GameScreen.viewHeight / 2 + 10;
                            transform = 3;
                        } else {
                            arrowX = GameScreen.viewWidth / 2;
                            arrowY = 10;
                            transform = 6;
                        }
                    }
                    GameScreen.applyViewport(gfx);
                    // Any exception from the arrow lookup or draw is swallowed so that the rest of
                    // the frame still paints.
                    gfx.drawImageRegion(GameScreen.arrowImage, 0, 0, 13, 16, transform, arrowX, arrowY, Anchors.arrow);
                }
            } catch (final Exception ex) {
            }
            // The pointer is drawn only on the game screen, with no target and input unlocked, and
            // only while the main popup is hidden or has transition 0.
            if (menu.state == 0 && VirtualCursor.visible && Creature.target == null && !Settings2.inputLocked && currentScreen == GameScreen.getInstance() && (!mainPopup.shown || mainPopup.transition == 0)) {
                if (VirtualCursor.tracking) {
                    // In tracking mode the pointer holds world coordinates, so the view offset is
                    // subtracted; the translation is reset afterwards, whichever path was taken.
                    gfx.translate(-GameScreen.viewX, -GameScreen.viewY);
                }
                if (VirtualCursor.mode == 0) {
                    gfx.drawImage(Assets.cursorImage, VirtualCursor.x - 15, VirtualCursor.y, 0);
                }
                if (VirtualCursor.mode == 1) {
                    gfx.drawImageRegion(Assets.cursorImage, 0, 0, 14, 16, 2, VirtualCursor.x + 15, VirtualCursor.y, Anchors.pointer);
                }
                if (VirtualCursor.highlighted) {
                    gfx.drawImage(Images.highlight, VirtualCursor.x, VirtualCursor.y, 3);
                }
                gfx.translate(-gfx.getOriginX(), -gfx.getOriginY());
            }
        }
        if (Creature.held != null) {
            Creature.held.draw(gfx);
        }
        for (int i = 0; i < Animation.all.size(); ++i) {
            final Animation animation = (Animation) Animation.all.elementAt(i);
            // The active and held creatures are left out of this loop because each one is drawn in
            // its own place in the stacking order.
            if (animation instanceof Creature && !animation.equals(Creature.active) && !animation.equals(Creature.held)) {
                animation.draw(gfx);
            }
        }
        // The dialog is drawn a second time so that it stays above the creatures drawn just before
        // it.
        if (dialog != null) {
            dialog.draw(gfx);
        }
        // The loading overlay fills the whole screen in black and hides everything drawn before
        // it, except the badge, messages and title that follow.
        if (Settings2.loading || LoadingScreen.busy || FontBank.busy) {
            final String s = strings[120];
            resetClip(gfx);
            gfx.setColor(0);
            gfx.fillRect(0, 0, panelHeight, panelWidth);
            GameScreen.drawLogo(gfx, panelHeight / 2, panelWidth / 2 - 24, Anchors.logo);
            drawProgress(progress, panelWidth / 2 + 24, gfx);
            Labels.mainFont.drawString(gfx, Texts.loading + ((LoadingScreen.queued > 0) ? (strings[121] + LoadingScreen.queued + strings[122]) : s), panelHeight / 2, panelWidth / 2, 2);
            // Once a second the countdown drops by one; when it reaches zero it restarts at 15, so
            // it never stays at zero while this path runs.
            if (countdown > 0 && LoadingScreen.queued <= 0) {
                Settings2.loading = true;
                if (ImageLoader.currentTime() - Settings.lastTick >= 1000L) {
                    if (--countdown == 0) {
                        countdown = 15;
                    }
                    Settings.lastTick = ImageLoader.currentTime();
                }
            }
            // An expired deadline is moved 30000 ms past the current time.
            if (ImageLoader.currentTime() > Settings.loadingDeadline) {
                Settings.loadingDeadline = ImageLoader.currentTime() + 30000L;
            }
        }
        resetClip(gfx);
        Renderer.draw(gfx);
        if (Settings.badgeEnabled && !Settings.badgeHidden) {
            if (currentScreen == Settings.loadingScreen || currentScreen == Settings.fontBank || currentScreen == Settings.subScreen) {
                gfx.drawImage(Settings.badgeImage, 5, 5, 0);
            }
            if (currentScreen == ScreenRegistry.secondary) {
                gfx.drawImage(Settings.badgeImage, 5, 20, 0);
            }
        }
        int i = 0;
        // Messages stack upward from the bottom right corner, one line height apart; each is drawn
        // once as a shadow and then one pixel up and to the left in the main font.
        for (int j = 0; j < messages.size(); ++j, i += lineSpacing) {
            final String s2 = (String) messages.elementAt(j);
            Labels.shadowFont.drawString(gfx, s2, panelHeight, panelWidth - lineSpacing - i, 1);
            Labels.mainFont.drawString(gfx, s2, panelHeight - 1, panelWidth - lineSpacing - i - 1, 1);
        }
        resetClip(gfx);
        final int titleY = panelWidth / 4;
        if (currentScreen != null && currentScreen instanceof GameScreen && title != null) {
            // The title is clipped to a strip 60 pixels in from each side and one font line plus 2
            // pixels high, so text at titleX outside that strip is cut off.
            gfx.setClip(60, titleY, panelHeight - 120, Labels.defaultFont.getHeight() + 2);
            Labels.titleShadowFont.drawString(gfx, title, titleX, titleY + 1, 0);
            Labels.titleFont.drawString(gfx, title, titleX, titleY, 0);
            gfx.setClip(0, 0, panelHeight, panelWidth);
        }
        // The notice of a request under way, over everything else.
        Tracer.emit(gfx);
    }

    // Handles the commands sent by dialogs, menus and list entries.
    @Override
    public final void handleEvent(int command, final Object data) {
        switch (command) {
            case 999: {
                Settings.activeDialog = null;
                Navigator.goBack();
                break;
            }
            case 8881: {
                final String url = (String)data;
                // If the platform request fails, the stack trace is printed and the dialog is
                // dropped; the screen is not left.
                try {
                    app.control.Path.active2.platformRequest(url);
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                    Settings.activeDialog = null;
                    break;
                }
                "".length();
                if (3 != 3) {
                    throw null;
                }
                Settings.activeDialog = null;
                break;
            }
            case 8882: {
                Navigator.goBack();
                Settings.activeDialog = null;
                // Clears the pending request and its cooldown so the game view does not act on a
                // request made before going back.
                GameView.requestPending = ("".length() != 0);
                GameView.cooldown = "".length();
                break;
            }
            case 8884: {
                Settings.activeDialog = null;
                Navigator.goBack();
                Settings.mainMenu.show();
                break;
            }
            case 8885: {
                app.control.Path.active2.quit();
                break;
            }
            case 8886: {
                Settings.activeDialog = null;
                Navigator.goBack();
                final String message = (String)data;
                Client.getInstance().sendMessage(message);
                break;
            }
            case 8887: {
                Settings.activeDialog = null;
                Navigator.goBack();
                final int index = ((Integer)data).intValue();
                Client.getInstance().selectItem(index);
                break;
            }
            case 8888: {
                final int index = ((Integer)data).intValue();
                Client.getInstance().useItem(index);
                Settings.activeDialog = null;
                Navigator.goBack();
                // The item is used before the dialog closes, unlike selection, which closes first.
                break;
            }
            case 8889: {
                final String text = (String)data;
                Settings.activeDialog = null;
                Navigator.goBack();
                Client.getInstance().sendText(text);
                break;
            }
            case 9000: {
                Settings.activeDialog = null;
                Navigator.goBack();
                Screens.current = null;
                Resources.release();
                // Screens and resources are released before the flags are set, so the game view
                // sees a cleared state with the new-game and reset flags raised.
                resetState();
                GameView.resetPending = (" ".length() != 0);
                GameView.newGame = (" ".length() != 0);
                Registry.getInstance().clear();
                // The game view is restarted only when the player did not come from the main menu.
                if (Settings.previousScreen != Settings.mainMenu) {
                    Settings.gameView.restart();
                    break;
                }
                break;
            }
            case 9999: {
                Settings.activeDialog = null;
                Navigator.goBack();
                // The game is reset before reconnecting, so the new connection starts from empty
                // state.
                resetGame();
                Client.getInstance().connect();
                Settings.mainMenu.open();
                break;
            }
            case 10000: {
                Settings.activeDialog = null;
                Navigator.goBack();
                break;
            }
            case 10001: {
                Settings.activeDialog = null;
                Navigator.goBack();
                break;
            }
            case 88810: {
                final int option = ((Integer)data).intValue();
                Settings.activeDialog = null;
                Navigator.goBack();
                Client.getInstance().chooseOption(option);
                break;
            }
            case 88811: {
                Settings.activeDialog = null;
                Navigator.goBack();
                Client.getInstance().requestList();
                break;
            }
            case 88814: {
                final DataItem[] items = (DataItem[])data;
                Settings.activeDialog = null;
                Navigator.goBack();
                Client.getInstance().submitItems(items);
                break;
            }
            case 88815: {
                break;
            }
            case 88817: {
                Journal.record(Settings.strings[0x21 ^ 0x5C], " ".length(), Profile.get().account);
                Client.getInstance().requestAction(Profile.get().account.details.id, Settings.store.selectedIndex, "".length());
                break;
            }
            case 88818: {
                final short code = ((Short)data).shortValue();
                // The reply combines the code passed with the command and the current text of the
                // shared input field.
                Client.getInstance().sendReply(code, InputForm.field.getText());
                Settings.activeDialog = null;
                Navigator.goBack();
                break;
            }
            case 88819: {
                final short code = ((Short)data).shortValue();
                Client.getInstance().sendChoice(code);
                break;
            }
            case 88820: {
                // The first element of parts is never turned into a list entry; entries start from
                // index one, so an array of length one or less skips the list.
                final String[] parts = (String[])data;
                // Without an account there is no id to send, so the command is dropped before
                // anything reads the store or parts.
                if (Profile.get().account == null) {
                    break;
                }
                // The store index is captured once here, so every entry built below carries the
                // same selection even if the store changes before one is chosen.
                final Integer selected = new Integer(Settings.store.selectedIndex);
                // With no entries after the first element, the action is requested directly
                // instead of opening an empty list.
                if (parts.length <= " ".length()) {
                    Journal.record(Settings.strings[0xC2 ^ 0xBC], " ".length(), Profile.get().account);
                    Client.getInstance().requestAction(Profile.get().account.details.id, selected.intValue(), "".length());
                    break;
                }
                final EntryList list = new EntryList(Settings.strings[28 + 46 - 46 + 99]);
                int i = "".length();
                // Loops over parts.length minus one elements, shifted by one, so each entry takes
                // parts[i + 1].
                while (i < parts.length - " ".length()) {
                    list.addElement(new MenuItem(parts[i + " ".length()], Settings.instance, 17043 + 79444 - 45755 + 38089, selected));
                    ++i;
                    "".length();
                    if (1 >= 4) {
                        throw null;
                    }
                }
                // Opening the list is the last step; the entries must be complete before the store
                // shows them.
                Settings.store.open(list);
                break;
            }
            case 88821: {
                final int choice = ((Integer)data).intValue();
                Journal.record(Settings.strings[71 + 33 - 63 + 87], " ".length(), Profile.get().account);
                Client.getInstance().requestAction(Profile.get().account.details.id, choice, Settings.store.selectedIndex);
                break;
            }
            case 88822: {
                Journal.record(Settings.strings[88 + 29 - -10 + 2], " ".length(), Profile.get().account);
                Client.getInstance().requestAction(Profile.get().account.details.id, Settings.store.selectedIndex, "".length());
                break;
            }
            case 88823: {
                this.showAlert(Texts.infoText);
                break;
            }
            case 88824: {
                this.showAlert(Texts.aboutText);
                break;
            }
            case 88825: {
                this.showPrompt(Texts.rulesText);
                break;
            }
            case 88826: {
                this.showPrompt(Texts.controlsText);
                break;
            }
            case 88827: {
                this.showAlert(Texts.hintsText);
                break;
            }
            case 88828: {
                this.showAlert(Texts.creditsText);
                break;
            }
            case 88829: {
                final String value = InputForm.field.getText();
                // Text equal to the string from the table sends nothing and leaves the screen as
                // it is.
                if (value.equals(Settings.strings[55 + 92 - 55 + 38])) {
                    break;
                }
                // Navigator.refresh runs only after the data has been handed to the client.
                Client.getInstance().sendData(value, data);
                Navigator.refresh();
                break;
            }
            case 88836: {
                InputForm.field.setInputMode(0xE ^ 0x8);
                break;
            }
            case 88837: {
                final String text = InputForm.field.getText();
                Settings.activeDialog = null;
                Navigator.goBack();
                try {
                    // The input is trimmed before parsing, so surrounding spaces are accepted;
                    // anything else that fails to parse is dropped without a message.
                    Client.getInstance().sendNumber(Integer.parseInt(text.trim()));
                    break;
                }
                catch (Exception ex) {
                    // input that is not a number is ignored
                    break;
                }
            }
            case 88839: {
                String text = InputForm.field.getText();
                Settings.activeDialog = null;
                Navigator.goBack();
                // Text shorter than the required length, or equal to the string from the table,
                // falls through to the too-short alert below; a dialog is shown only for accepted
                // input.
                if (text.length() >= (0xA3 ^ 0xA5) && !text.equals(Settings.strings[67 + 0 - 39 + 103])) {
                    try {
                        // The number is kept in its own variable because text is reused for the
                        // dialog title; both confirm-type entries carry this number as their data.
                        final String number = String.valueOf(Integer.parseInt(text));
                        text = null;
                        " ".length();
                        command = 831808 + 459577 - 790815 + 387821;
                        text = Texts.requestTitle;
                        Settings.prompt.build(text,
                            new MenuItem(Texts.confirmLabel, Settings.instance, 778722 + 773388 - 1318233 + 654514, number),
                            new MenuItem(Settings.strings[19 + 90 - 97 + 120], Settings.instance, 727399 + 455723 - 346176 + 51445, number),
                            new MenuItem(Texts.cancelLabel, Settings.instance, 7999 + 771 - 3385 + 3497, null));
                        Settings.prompt.display();
                        break;
                    }
                    catch (Exception ex) {
                        this.showAlert(Texts.invalidNumber);
                        break;
                    }
                }
                this.showAlert(Texts.numberTooShort);
                break;
            }
            case 100001: {
                // Sends the two flag bytes 0 and -1.
                Client.getInstance().sendFlags((byte)"".length(), (byte)(-" ".length()));
                Navigator.refresh();
                break;
            }
            case 100002: {
                // The main menu is created lazily the first time this command arrives; later
                // commands reuse it.
                if (Settings.mainMenu == null) {
                    Settings.mainMenu = new MainMenu();
                }
                MainMenu.display();
                break;
            }
            case 100003: {
                break;
            }
            case 100004: {
                break;
            }
            case 100005: {
                // While the profile is in this status the refresh is refused with an alert and no
                // request is sent.
                if (Profile.get().status == (0x9C ^ 0x92)) {
                    this.showAlert(Texts.unavailable);
                    break;
                }
                Client.getInstance().refresh();
                break;
            }
            case 100006: {
                Sound.setEnabled(" ".length() != 0);
                break;
            }
            case 100016: {
                // The state is set before switching screens, and stateChanged after, so the game
                // view sees the new state once it is current.
                GameView.state = 0xA4 ^ 0xB5;
                this.switchTo(Settings.gameView);
                GameView.stateChanged = (" ".length() != 0);
                Settings.activeDialog = null;
                Navigator.goBack();
                "".length();
                if (4 < 4) {
                    throw null;
                }
                break;
            }
            case 101024: {
                Settings.activeDialog = null;
                Navigator.goBack();
                break;
            }
            case 101025: {
                Settings.activeDialog = null;
                Navigator.goBack();
                // newGame decides between starting the view fresh and resuming where it stopped.
                if (GameView.newGame) {
                    Settings.gameView.show();
                    break;
                }
                Settings.gameView.resume();
                break;
            }
            case 101026: {
                Sound.setEnabled(" ".length() != 0);
                break;
            }
            case 888361: {
                final String text = InputForm.field.getText();
                Settings.activeDialog = null;
                Navigator.goBack();
                // Same length and table-string rule as the number prompt; input that passes but
                // does not parse as an int shows the invalid-number alert instead of the too-short
                // one.
                if (text.length() >= (0x7D ^ 0x7B) && !text.equals(Settings.strings[47 + 56 - 50 + 80])) {
                    try {
                        Client.getInstance().sendCode(Integer.parseInt(text));
                        break;
                    }
                    catch (Exception ex) {
                        this.showAlert(Texts.invalidNumber);
                        break;
                    }
                }
                this.showAlert(Texts.numberTooShort);
                break;
            }
            case 888391: {
                final String number = (String)data;
                Settings.activeDialog = null;
                Navigator.goBack();
                // Integer.parseInt is not guarded here, so a non-numeric string in data throws out
                // of the dispatcher.
                Client.getInstance().sendId(Integer.parseInt(number));
                break;
            }
            case 888392: {
                Client.getInstance().requestAction(0x8E ^ 0x8A, Settings.store.selectedIndex, "".length());
                break;
            }
            case 888393: {
                Settings.mainMenu.open();
                break;
            }
            case 888394: {
                Settings.activeDialog = null;
                Navigator.goBack();
                break;
            }
            case 888395: {
                // Only the title screen and the game view return to the game view; any other
                // previous screen goes back to the main menu. previousScreen must not be null
                // here.
                if (!Settings.previousScreen.equals(Screens.titleScreen) && !Settings.previousScreen.equals(Settings.gameView)) {
                    Settings.mainMenu.show();
                    "".length();
                    if (4 < 0) {
                        throw null;
                    }
                }
                else {
                    Settings.gameView.show();
                }
                Settings.activeDialog = null;
                Navigator.goBack();
                break;
            }
            case 888396: {
                Settings.activeDialog = null;
                Navigator.goBack();
                break;
            }
            case 888397: {
                Settings.activeDialog = null;
                Navigator.goBack();
                break;
            }
            default: {
                break;
            }
        }
    }

    public static boolean isPointerWithin(int x, int y, int w, int h) {
        if (!active && !enabled) {
            return false;
        }
        return pointerX >= x && pointerX <= x + w && pointerY >= y && pointerY <= y + h;
    }

    public static boolean isPointerOver(int x, int y, int w, int h) {
        if (!active && !enabled) {
            return false;
        }
        return pointerX >= x && pointerX <= x + w && pointerY >= y && pointerY <= y + h;
    }

    public final boolean claimSlot(int slot, int x, int y) {
        if (suppressed) {
            return false;
        } else {
            slot = slot == 1 ? 0 : 1;
            if (slotTaken[slot] != -1) {
                return false;
            } else {
                slotTaken[slot] = 0;
                slotX[slot] = x;
                slotY[slot] = y;
                return true;
            }
        }
    }

    private static void initStringTable() {
        strings = new String[138];
        strings[0] = decrypt("", "");
        strings[1] = decrypt("", "");
        strings[2] = decrypt("", "");
        strings[3] = decrypt("", "");
        strings[4] = decrypt("", "");
        strings[5] = decrypt("", "");
        strings[6] = decrypt("", "");
        strings[7] = decrypt("", "");
        strings[8] = decrypt("", "");
        strings[9] = decrypt("", "");
        strings[10] = decrypt("", "");
        strings[11] = decrypt("", "");
        strings[12] = decrypt("", "");
        strings[13] = decrypt("", "");
        strings[14] = decrypt("", "");
        strings[15] = decrypt("", "");
        strings[16] = decrypt("", "");
        strings[17] = decrypt("", "");
        strings[18] = decrypt("", "");
        strings[19] = decrypt("", "");
        strings[20] = decrypt("", "");
        strings[21] = decrypt("", "");
        strings[22] = decrypt("", "");
        strings[23] = decrypt("", "");
        strings[24] = decrypt("", "");
        strings[25] = decrypt("", "");
        strings[26] = decrypt("", "");
        strings[27] = decrypt("", "");
        strings[28] = decrypt("", "");
        strings[29] = decrypt("", "");
        strings[30] = decrypt("", "");
        strings[31] = decrypt("", "");
        strings[32] = decrypt("", "");
        strings[33] = decrypt("", "");
        strings[34] = decrypt("", "");
        strings[35] = decrypt("", "");
        strings[36] = decrypt("", "");
        strings[37] = decrypt("", "");
        strings[38] = decrypt("", "");
        strings[39] = decrypt("", "");
        strings[40] = decrypt("", "");
        strings[41] = decrypt("", "");
        strings[42] = decrypt("", "");
        strings[43] = decrypt("", "");
        strings[44] = decrypt("", "");
        strings[45] = decrypt("", "");
        strings[46] = decrypt("", "");
        strings[47] = decrypt("", "");
        strings[48] = decrypt("", "");
        strings[49] = decrypt("", "");
        strings[50] = decrypt("", "");
        strings[51] = decrypt("", "");
        strings[52] = decrypt("", "");
        strings[53] = decrypt("", "");
        strings[54] = decrypt("", "");
        strings[55] = decrypt("", "");
        strings[56] = decrypt("", "");
        strings[57] = decrypt("", "");
        strings[58] = decrypt("", "");
        strings[59] = decrypt("", "");
        strings[60] = decrypt("", "");
        strings[61] = decrypt("", "");
        strings[62] = decrypt("", "");
        strings[63] = decrypt("", "");
        strings[64] = decrypt("", "");
        strings[65] = decrypt("", "");
        strings[66] = decrypt("", "");
        strings[67] = decrypt("", "");
        strings[68] = decrypt("", "");
        strings[69] = decrypt("", "");
        strings[70] = decrypt("", "");
        strings[71] = decrypt("", "");
        strings[72] = decrypt("", "");
        strings[73] = decrypt("", "");
        strings[74] = decrypt("", "");
        strings[75] = decrypt("", "");
        strings[76] = decrypt("", "");
        strings[77] = decrypt("", "");
        strings[78] = decrypt("", "");
        strings[79] = decrypt("", "");
        strings[80] = decrypt("", "");
        strings[81] = decrypt("", "");
        strings[82] = decrypt("", "");
        strings[83] = decrypt("", "");
        strings[84] = decrypt("", "");
        strings[85] = decrypt("", "");
        strings[86] = decrypt("", "");
        strings[87] = decrypt("", "");
        strings[88] = decrypt("", "");
        strings[89] = decrypt("", "");
        strings[90] = decrypt("", "");
        strings[91] = decrypt("", "");
        strings[92] = decrypt("", "");
        strings[93] = decrypt("", "");
        strings[94] = decrypt("", "");
        strings[95] = decrypt("", "");
        strings[96] = decrypt("", "");
        strings[97] = decrypt("", "");
        strings[98] = decrypt("", "");
        strings[99] = decrypt("", "");
        strings[100] = decrypt("", "");
        strings[101] = decrypt("", "");
        strings[102] = decrypt("", "");
        strings[103] = decrypt("", "");
        strings[104] = decrypt("", "");
        strings[105] = decrypt("", "");
        strings[106] = decrypt("", "");
        strings[107] = decrypt("", "");
        strings[108] = decrypt("", "");
        strings[109] = decrypt("", "");
        strings[110] = decrypt("", "");
        strings[111] = decrypt("", "");
        strings[112] = decrypt("", "");
        strings[113] = decrypt("", "");
        strings[114] = decrypt("", "");
        strings[115] = decrypt("", "");
        strings[116] = decrypt("", "");
        strings[117] = decrypt("", "");
        strings[118] = decrypt("", "");
        strings[119] = decrypt("", "");
        strings[120] = decrypt("", "");
        strings[121] = decrypt("", "");
        strings[122] = decrypt("", "");
        strings[123] = decrypt("", "");
        strings[124] = decrypt("", "");
        strings[125] = decrypt("", "");
        strings[126] = decrypt("", "");
        strings[127] = decrypt("", "");
        strings[128] = decrypt("", "");
        strings[129] = decrypt("", "");
        strings[130] = decrypt("", "");
        strings[131] = decrypt("", "");
        strings[132] = decrypt("", "");
        strings[133] = decrypt("", "");
        strings[134] = decrypt("", "");
        strings[135] = decrypt("", "");
        strings[136] = decrypt("", "");
        strings[137] = decrypt("", "");
    }

    public static void drawCursor(int x, int y, ScaledGraphics g) {
        // animation frame; the strip holds 8 or 9 frames of 16x16 depending on the scale
        int i = items2 % (ImageLoader.scale == 7 ? 8 : 9);
        if (++items2 == 1000) {
            items2 = 0;
        }
        g.drawImageRegion(splashImage, 0, i << 4, 16, 16, 0, x, y, 3);
    }

    // Per-frame update: timers, pending requests, input routing, the tutorial arrow and the news ticker.
    @Override
    public final void update() {
        Display3.currentTime = ImageLoader.now();
        // The keep-alive pings of the game connection.
        if (ConnectionFactory.getInstance().isConnected()) {
            Log.checkTimeouts();
        }
        // Runs only in screen mode 2, after nextRequestTime has passed, and on every other tick,
        // so queued work is spread out instead of handled all at once.
        if (screenMode == "  ".length() && Settings.nextRequestTime < ImageLoader.now() && Settings.tickCount % "  ".length() == 0 && Settings.currentScreen != null) {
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
        if (ImageLoader.now() > this.nextTick) {
            this.nextTick += 1000L;
            framesThisSecond = "".length();
        }
        framesThisSecond += " ".length();
        // A new ticker message is taken from the queue only when none is showing. It starts near
        // the right edge and moves left because tickerStep is negative.
        if (Settings.entryQueue.size() > 0 && Settings.tickerText == null) {
            Settings.tickerText = (String)Settings.entryQueue.elementAt("".length());
            tickerX = Settings.panelHeight - (0x17 ^ 0x2B);
            Settings.tickerStep = -" ".length();
            Settings.entryQueue.removeElementAt("".length());
        }
        // The time is sampled only every few ticks, so sampledTime can lag ImageLoader.now() by a few
        // frames.
        if (Settings.tickCount % (0x63 ^ 0x66) == 0) {
            Settings.sampledTime = ImageLoader.now();
        }
        // Same one-second window as above, kept separately for update counting.
        if (ImageLoader.now() > this.nextUpdateTick) {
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
        // The notice of a request under way counts down its frames.
        Flusher.tick();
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
                if (isOnScreen(Settings.mainPanel.x + Settings.mainPanel.width, "".length(), Settings.panelHeight - (Settings.mainPanel.width << " ".length()), Settings.mainPanel.height) && Settings.scrollEnabled && Settings.mainPanel.scrollable) {
                    Settings.mainPanel.scroll();
                }
            }
            if (!paused) {
                Settings.currentScreen.hideNotify();
            }
            if (Settings.pendingScreen != null) {
                Settings.pendingScreen.update();
            }
            // Screen key handling is skipped while the main panel is open or a popup is up, so
            // those overlays take the keys.
            if (!Settings.mainPanel.open && Dialogs.popup == null) {
                Settings.currentScreen.update();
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
                                    TutorialArrow.x = Settings.panelHeight / "  ".length();
                                    TutorialArrow.y = Settings.panelWidth - (0x7E ^ 0x6A);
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
                        TutorialArrow.x = Settings.panelHeight / "  ".length();
                        TutorialArrow.y = Settings.panelWidth - (0x9A ^ 0x95);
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
                        TutorialArrow.x = Settings.panelHeight / "  ".length();
                        TutorialArrow.y = Settings.panelWidth - (0x18 ^ 0x17);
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
                                        if (Settings.panelWidth > 196 + 211 - 384 + 277) {
                                            margin = (0x99 ^ 0x96);
                                        }
                                        else {
                                            margin = (0x51 ^ 0x5B);
                                        }
                                        TutorialArrow.x = Settings.mainPanel.listX + Settings.mainPanel.listWidth / "  ".length();
                                        TutorialArrow.y = Settings.mainPanel.listY + Settings.mainPanel.listHeight - margin;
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
                        TutorialArrow.x = Settings.panelHeight / "  ".length();
                        TutorialArrow.y = Settings.panelWidth - (0x55 ^ 0x5A);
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
                        TutorialArrow.x = Settings.panelHeight / "  ".length();
                        TutorialArrow.y = Settings.panelWidth - (0x14 ^ 0x1B);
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
            int stepSize;
            // stepSize is +2 or -2, depending on which way the arrow faces, so the bounce always
            // pushes away from the target.
            if (TutorialArrow.direction == 0) {
                stepSize = "  ".length();
            }
            else {
                stepSize = -"  ".length();
            }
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

   /**
    * Paints the background layers for the frame. Every early return leaves whatever was filled
    * last, so the order of the checks decides which fill wins.
    */
   public static void paintBackground(ScaledGraphics canvas) {
      if (GameText.instance.visible) {
         // A visible GameText overlay gets a single flat fill over the whole area and nothing else
         // is drawn this frame.
         canvas.setColor(999999999);
         canvas.fillRect(0, 0, panelHeight, panelWidth);
         return;
      }

      // Before loading finishes, the area is cleared to black first. Drawing then goes on, so
      // later fills may cover it.
      if (!loaded) {
         canvas.setColor(0);
         canvas.fillRect(0, 0, panelHeight, panelWidth);
      }

      // When Actor.accumulated is set, nothing past the optional black clear is painted.
      if (Actor.accumulated) {
         return;
      }

      int y = Display3.clipWidth;
      // Resets any translation left by earlier drawing, so all offsets below are relative to the
      // canvas corner.
      canvas.translate(-canvas.getOriginX(), -canvas.getOriginY());

      try {
         // Until modeSetUp is set, or while headerOnly is set, only the placeholder backdrop is painted
         // and the layered modes are skipped.
         if (!drawn || headerOnly) {
            canvas.setColor(0x235653);
            canvas.fillRect(0, 0, panelHeight, panelWidth);
            if (headerImage != null) {
               // tile the headerImage horizontally, scrolled by the global offset
               for(int x = -((Display3.originX >> 2) % ScaledGraphics.scaledWidth(headerImage)); x < Display3.clipWidth; x += ScaledGraphics.scaledWidth(headerImage)) {
                  // The headerImage row sits at screenHeight / 2 - 50, shifted down by one eighth of
                  // Display3.originY. With screenHeight 320 and originY 80 it is drawn at y = 160 - 50 +
                  // 10 = 120.
                  canvas.drawImage(headerImage, x, (Display3.originY >> 3) + panelWidth / 2 - 50, 0);
               }

               canvas.setColor(0x4D9677);
               // Fills from the headerImage's lower edge to the bottom, so the area under the strip is
               // covered with a second colour.
               canvas.fillRect(0, (Display3.originY >> 3) + panelWidth / 2 - 50 + ScaledGraphics.scaledHeight(headerImage), y, panelWidth);
            }

            return;
         }

         // These tile ids only override the layers on the current handler. Tile 172 is excluded
         // even when the debug flag is on.
         if (fraction == Display3.getCurrent()) {
            if (TileMap.tileId != 172 && (TileMap.tileId == 137 || TileMap.tileId == 115 || TileMap.tileId == 117 || TileMap.tileId == 118 || TileMap.tileId == 120 || TileMap.isDebugMode)) {
               canvas.setColor(0);
               canvas.fillRect(0, 0, panelHeight, panelWidth);
               return;
            }

            if (TileMap.tileId == 138) {
               canvas.setColor(0x676767);
               canvas.fillRect(0, 0, panelHeight, panelWidth);
               return;
            }
         }

         // layered background for the current mode
         if (mode2 == 0) {
            dispatchMessage(canvas, 4, 6, originY[3], sampleRows[3]);
            dispatchMessage(canvas, 3, 4, -1, sampleRows[2]);
            dispatchMessage(canvas, 2, 3, -1, sampleRows[1]);
            dispatchMessage(canvas, 1, 2, -1, sampleRows[0]);
         } else if (mode2 == 1) {
            dispatchMessage(canvas, 4, 6, -1, -1);
            dispatchMessage(canvas, 3, 3, -1, -1);
            // Two bands are filled directly here, in the bottom and top colours of layer 3, between
            // the layers drawn around them.
            dispatchMessage(canvas, originY[2], 0, -(Display3.originY >> 5), y, buffer[2], 5);
            dispatchMessage(canvas, sampleRows[2], 0, buffer[2] + pending[2] - (Display3.originY >> 3), y, 70, 3);
            dispatchMessage(canvas, 2, 2, -1, -1);
            dispatchMessage(canvas, 1, 1, -1, sampleRows[0]);
         } else if (mode2 == 2) {
            dispatchMessage(canvas, 5, 10, originY[4], sampleRows[4]);
            dispatchMessage(canvas, 4, 8, -1, originY[2]);
            dispatchMessage(canvas, 3, 5, -1, sampleRows[2]);
            dispatchMessage(canvas, 2, 2, -1, sampleRows[1]);
            dispatchMessage(canvas, 1, 1, -1, sampleRows[0]);
         } else if (mode2 == 3) {
            // The vertical shift grows as Display3.originY passes 325 - cellWidth. The translate
            // below moves every layer in this branch by that amount.
            int ww = Display3.originY - (325 - Display3.cellWidth);
            canvas.translate(0, -ww);

            int srcY;
            if (!Display3.getCurrent().hasOverride && !Display3.getCurrent().hasAltOverride) {
               srcY = originY[2];
            } else {
               srcY = Display3.getCurrent().overrideValue;
            }

            // The height adds back ww, so the strip still reaches the same screen row after the
            // translate.
            dispatchMessage(canvas, srcY, 0, ww - (Display3.originY >> 3), y, buffer[2] - ww + (Display3.originY >> 3) + 100, 2);
            dispatchMessage(canvas, 3, 2, -1, sampleRows[2]);
            dispatchMessage(canvas, 2, 0, -1, -1);
            dispatchMessage(canvas, 1, 0, -1, sampleRows[0]);
            // Undoes the vertical translate. Without it, the caller's later drawing would be
            // shifted.
            canvas.translate(0, -canvas.getOriginY());
         } else if (mode2 == 4) {
            dispatchMessage(canvas, 4, 7, originY[3], -1);
            int srcX;
            if (ScaledGraphics.scale > 1) {
               srcX = sampleRows[2];
            } else {
               srcX = originY[1];
            }

            dispatchMessage(canvas, 3, 3, -1, srcX);
            dispatchMessage(canvas, 2, 2, originY[1], sampleRows[1]);
            dispatchMessage(canvas, 1, 1, -1, sampleRows[0]);
         } else if (mode2 == 5) {
            dispatchMessage(canvas, 4, 15, originY[3], -1);
            drawGlow(canvas);
            // The second glow is drawn 100 right and 10 down. The reverse translate must stay
            // paired with this one.
            canvas.translate(100, 10);
            drawGlow(canvas);
            canvas.translate(-100, -10);
            drawShadow(canvas);
            dispatchMessage(canvas, 3, 10, -1, -1);
            dispatchMessage(canvas, 2, 6, -1, -1);
            dispatchMessage(canvas, 1, 4, -1, -1);
            // The translates in this branch add up to 47 pixels, so the last two front layers sit
            // lower. The full reset afterwards clears them.
            canvas.translate(0, 27);
            dispatchMessage(canvas, 1, 2, -1, -1);
            canvas.translate(0, 20);
            dispatchMessage(canvas, 1, 2, -1, sampleRows[0]);
            canvas.translate(-canvas.getOriginX(), -canvas.getOriginY());
         } else if (mode2 == 6) {
            dispatchMessage(canvas, 5, 10, originY[4], sampleRows[4]);
            drawGlow(canvas);
            drawShadow(canvas);
            canvas.translate(60, 40);
            drawShadow(canvas);
            canvas.translate(-60, -40);
            dispatchMessage(canvas, 4, 7, -1, sampleRows[3]);
            MapManager.drawGlow(canvas);
            dispatchMessage(canvas, 3, 4, -1, -1);
            dispatchMessage(canvas, 2, 3, -1, sampleRows[1]);
            dispatchMessage(canvas, 1, 2, -1, sampleRows[0]);
         } else if (mode2 == 7) {
            dispatchMessage(canvas, 4, 6, originY[3], sampleRows[3]);
            dispatchMessage(canvas, 3, 5, -1, -1);
            dispatchMessage(canvas, 2, 4, -1, -1);
            dispatchMessage(canvas, 1, 3, -1, sampleRows[0]);
         } else if (mode2 == 8) {
            dispatchMessage(canvas, 4, 8, originY[3], sampleRows[3]);
            drawGlow(canvas);
            drawShadow(canvas);
            dispatchMessage(canvas, 3, 4, -1, sampleRows[2]);
            dispatchMessage(canvas, 2, 2, -1, sampleRows[1]);
            // The front layer is skipped for tile ids 92 through 96, 51 and 52, unless flatFillScreen is
            // frontLayerScreen.
            if ((TileMap.tileId < 92 || TileMap.tileId > 96) && TileMap.tileId != 51 && TileMap.tileId != 52 || fraction == display) {
               dispatchMessage(canvas, 1, 1, -1, sampleRows[0]);
            }
         } else if (mode2 == 9) {
            dispatchMessage(canvas, 4, 8, originY[3], sampleRows[3]);
            drawGlow(canvas);
            drawShadow(canvas);
            canvas.translate(-80, 20);
            drawShadow(canvas);
            canvas.translate(80, -20);
            MapManager.drawGlow(canvas);
            dispatchMessage(canvas, 3, 5, -1, -1);
            dispatchMessage(canvas, 2, 3, -1, -1);
            dispatchMessage(canvas, 1, 2, -1, sampleRows[0]);
         } else if (mode2 == 10) {
            // Same scheme as mode 3, but the threshold is 380 and the shift uses originY >> 2.
            int ww = Display3.originY - (380 - Display3.cellWidth);
            canvas.translate(0, -ww);

            int srcY;
            if (Display3.getCurrent().hasOverride) {
               srcY = Display3.getCurrent().overrideValue;
            } else {
               srcY = originY[1];
            }

            dispatchMessage(canvas, srcY, 0, ww - (Display3.originY >> 2), y, buffer[1] - ww + (Display3.originY >> 2) + 100, 2);
            dispatchMessage(canvas, 2, 2, -1, sampleRows[1]);
            drawGlow(canvas);
            drawShadow(canvas);
            dispatchMessage(canvas, 1, 0, -1, -1);
            canvas.translate(0, -canvas.getOriginY());
         } else if (mode2 == 11) {
            dispatchMessage(canvas, 3, 6, originY[2], sampleRows[2]);
            drawGlow(canvas);
            dispatchMessage(canvas, 2, 3, -1, sampleRows[1]);
            dispatchMessage(canvas, 1, 2, -1, sampleRows[0]);
         } else if (mode2 == 12) {
            canvas.setColor(0x8BCAFF);
            canvas.fillRect(0, 0, panelHeight, panelWidth);
            // These modes pass a literal colour in place of a layerTopColors entry.
            dispatchMessage(canvas, 3, 4, -1, 0xDBFFFF);
            dispatchMessage(canvas, 2, 3, -1, 0xDBFFFF);
            dispatchMessage(canvas, 1, 2, -1, 0xDBFFFF);
         } else if (mode2 == 13) {
            canvas.setColor(0xE8F8F8);
            canvas.fillRect(0, 0, panelHeight, panelWidth);
            dispatchMessage(canvas, 1, 5, -1, 0xE8F8F8);
         } else if (mode2 == 15) {
            canvas.setColor(0x282848);
            canvas.fillRect(0, 0, panelHeight, panelWidth);
            dispatchMessage(canvas, 2, 3, -1, sampleRows[1]);
            dispatchMessage(canvas, 1, 2, -1, sampleRows[0]);
         } else if (mode2 == 16) {
            dispatchMessage(canvas, 4, 6, originY[3], sampleRows[3]);

            // sheetCenters and sheetBottoms must be at least as long as sheetImages. The anchor is
            // HCENTER | BOTTOM, so each pair marks the image's bottom-centre point.
            for(int yy = 0; yy < sheetOld.length; ++yy) {
               canvas.drawImage(sheetOld[yy], sheetOffsets[yy], sheetSizes[yy], Anchor.bottomCenter);
            }

            dispatchMessage(canvas, 3, 4, -1, sampleRows[2]);
            dispatchMessage(canvas, 2, 3, -1, sampleRows[1]);
            dispatchMessage(canvas, 1, 2, -1, sampleRows[0]);
         } else if (mode2 == 19) {
            dispatchMessage(canvas, 5, 10, originY[4], sampleRows[4]);
            dispatchMessage(canvas, 4, 8, -1, originY[2]);
            dispatchMessage(canvas, 3, 5, -1, sampleRows[2]);
            dispatchMessage(canvas, 2, 2, -1, sampleRows[1]);
            dispatchMessage(canvas, 1, 1, -1, sampleRows[0]);
         } else {
            // Unlisted modes, including 14, 17 and 18, use this default stack.
            dispatchMessage(canvas, sampleRows[3], 0, buffer[3] + pending[3], Display3.clipWidth, buffer[2] + pending[2], 6);
            dispatchMessage(canvas, 4, 6, originY[3], sampleRows[3]);
            drawGlow(canvas);
            dispatchMessage(canvas, 3, 4, -1, sampleRows[2]);
            dispatchMessage(canvas, 2, 3, -1, sampleRows[1]);
            dispatchMessage(canvas, 1, 2, -1, sampleRows[0]);
         }
      } catch (Exception e) {
         canvas.setColor(0);
         canvas.fillRect(0, 0, panelHeight, panelWidth);
      }
   }


    @Override
    public final void onPointerDragged(int x, int y) {
        updating = false;
        // a move of 10 pixels or more from the press point counts as a drag
        if (Log.absoluteValue(x - pressX) >= 10 || Log.absoluteValue(y - pressY) >= 10) {
            pressed = false;
            active = true;
            redraw = true;
        }
        pointerX = x;
        pointerY = y;
        // Advances a ring index over the four entries of touchHistory (0,1,2,3,0,...), so the most recent
        // drag positions overwrite the oldest; touchHistory must hold at least four elements.
        ++slotIndex;
        if (slotIndex > 3) {
            slotIndex = 0;
        }
        touchHistory[slotIndex] = new Point(x, y);
    }

    @Override
    public final void onPointerReleased(int x, int y) {
        // A release after a drag leaves tapped false, while a plain tap with no drag sets it,
        // since dragged is only set by a drag of 10 or more pixels.
        if (!redraw) {
            updating = true;
        }
        active = false;
        enabled = true;
        redraw = false;
        pressed = true;
        // Clears any pending key so a key queued before the release is not handled after it.
        InputState.pendingKey = -1;
        pointerX = x;
        pointerY = y;
    }

    public static void paintCursor(ScaledGraphics g) {
        if (selectImage != null) {
            g.drawImage(selectImage, selectX, selectY, 0);
        }
    }

    // XOR-decodes a string with a repeating key
    private static String decrypt(String string2, String string3) {
        StringBuilder stringBuilder = new StringBuilder();
        char[] arrc = string3.toCharArray();
        int n = 0;
        char[] arrc2 = string2.toCharArray();
        int n2 = arrc2.length;
        // The key index wraps with n % key length, so a key of three chars is applied at positions
        // 0,1,2,0,1,...; an empty key would throw on the modulo.
        for (int i = 0; i < n2; i++) {
            int n3 = arrc2[i];
            stringBuilder.append((char)(n3 ^= (int)arrc[n % arrc.length]));
            ++n;
        }
        return stringBuilder.toString();
    }

    public static boolean isInBounds(int x, int y) {
        if (x < ViewArea.originX) {
            return false;
        }
        if (x > ViewArea.originX + ViewArea.width) {
            return false;
        }
        if (y < ViewArea.originY) {
            return false;
        }
        // The bottom edge allows 30 pixels beyond the view height, while the other three edges are
        // exact; both right and bottom comparisons are inclusive.
        return y <= ViewArea.originY + ViewArea.height + 30;
    }

    public static void startPrimaryService() {
        if (!Services.getPrimary().isStarted()) {
            Services.getPrimary().start(AppConfig.settings.primaryId, AppConfig.settings.primaryKey);
        }
    }

    public static void startSecondaryService() {
        if (!Services.getSecondary().isStarted()) {
            Log.ignore(strings[25] + AppConfig.settings.secondaryId + strings[26] + AppConfig.settings.secondaryKey);
            Services.getSecondary().start(AppConfig.settings.secondaryId, AppConfig.settings.secondaryKey);
        }
    }

    public final void advanceFrame() {
        if (!suppressed) {
            try {
                for (int i = 0; i < 2; ++i) {
                    // A timer of -1 marks a finished slot that is skipped; a running timer counts
                    // up and stops at 5, so it shifts the offsets for five frames in total.
                    if (this.frameTimers[i] == -1) continue;
                    this.frameTimers[i] = this.frameTimers[i] + 1;
                    if (this.frameTimers[i] >= 5) {
                        this.frameTimers[i] = -1;
                    }
                    // Slot 0's page offset moves down and slot 1's moves up, and both rise offsets
                    // decrease by one per frame.
                    if (i == 0) {
                        this.pageOffsets[i] = this.pageOffsets[i] - 1;
                    } else {
                        this.pageOffsets[i] = this.pageOffsets[i] + 1;
                    }
                    this.riseOffsets[i] = this.riseOffsets[i] - 1;
                }
            }
            catch (Exception exception) {
                return;
            }
        }
    }

    private static void paintState(ScaledGraphics g) {
        if (backdrop != null) {
            g.drawImage(backdrop, backX, backY, 0);
        }
        if (flashEnabled) {
            // Every 200th frame starts a flash; pulse counts 1 to 9 and wraps to 0 at 10, so white
            // fills land on pulses 2, 4, 6, 8 and 0, which makes five fills.
            if (frameCounter % 200 == 0) {
                flashing = true;
            }
            if (flashing) {
                if (++pulse == 10) {
                    pulse = 0;
                    flashing = false;
                }
                if (pulse % 2 == 0) {
                    g.setColor(0xFFFFFF);
                    g.fillRect(0, 0, panelHeight, panelWidth);
                }
            }
        }
    }

    public static void paintCursorFrame(ScaledGraphics g) {
        if (ImageLoader.scale == 5) {
            if (stateImage == null) {
                // The first paint in state 5 only loads the image, choosing variant 1 or 2 from
                // the frame parity; drawing starts on the next call.
                int n = frameCounter % 2 == 0 ? 2 : 1;
                stateImage = ImageLoader.loadImage(strings[28] + n + strings[29]);
            } else {
                g.setColor(0);
                g.fillRect(0, 0, panelHeight, panelWidth);
                for (int n = 0; n < 3; ++n) {
                    // Anchor 3 centres each copy, and the three copies are spaced by the image
                    // width.
                    g.drawImage(stateImage, stateImage.getWidth() * n, panelWidth / 2, 3);
                }
            }
        }
    }

    public static void dispatchMessage(String message, MenuItem leftAction, MenuItem rightAction) {
        // The middle action is always null, so only the left and right actions are offered.
        entry.load(message, leftAction, null, rightAction);
        entry.clearExpiry();
    }

    /** The frame images of the panels: corners and borders. */
    public static Image[] frameImages = new Image[6];
    /** The screen that connects to the server. */
    public static ConnectScreen gameScreen = new ConnectScreen();
    /** The chat and request lines of the session. */
    public static MessageStore gameStore = new MessageStore();
    /** The account of the player and the field with its name. */
    public static Account audioManager = new Account();
    /** The screen with the servers and languages, and the chat banner. */
    public static BaseHandler mainScreen;
    public static BaseHandler banner;
    /** The popup of the current screen. */
    public static PopupMenu popup = new PopupMenu();
    /** The world's vertical offset of the effects. */
    public static int menuTop;
    public static boolean effectsEnabled = true;
    private static int framesThisSecond;
    private static long lastBlink;
    /** 2 while requests are sent on the timer. */
    private static int screenMode;
    private static boolean sidePanelFocused;
    private static int tickerX;

    /** Draws the busy marker at (x, y). */
    public static void drawAt(int x, int y, ScaledGraphics g) {
        drawCursor(x, y, g);
    }

    public static boolean isVisible(int x, int y) {
        return isInBounds(x, y);
    }

    /** A progress bar of the given percent centred at height y. */
    public static void drawProgress(int percent, int y, ScaledGraphics g) {
        int w = panelHeight / 2;
        g.setColor(0x404040);
        g.fillRect(halfWidth - w / 2, y, w, 4);
        g.setColor(0xFFFFFF);
        g.fillRect(halfWidth - w / 2, y, w * (percent < 0 ? 0 : percent > 100 ? 100 : percent) / 100, 4);
    }

    /** Resets the translation and clips to the whole screen. */
    public static void resetClip(ScaledGraphics g) {
        g.translate(-g.getOriginX(), -g.getOriginY());
        g.setClip(0, 0, panelHeight, panelWidth);
    }

    /** Forgets the pointer: no press, drag or release is pending. */
    public static void resetPointer() {
        ready = visible = enabled = updating = pressed = active = false;
    }

    /** Forgets the keys of the frame: the held flags and the presses that a screen reads once. */
    public static void resetKeys() {
        clearKeyStatesFlags();
        refresh();
    }

    /** Forgets the keys pressed so far, once the screen has acted on them (the input form). */
    public static void refresh() {
        for (int i = 0; i < keyPressed.length; i++) {
            keyPressed[i] = false;
        }
    }

    /** The overlay of the current screen: the chat bar. */
    public static void paintOverlay(ScaledGraphics g) {
        TimedStatusBar.getInstance().paint(g);
    }

    /** The world of the variant that has no tiles. */
    public static void paintWorld(ScaledGraphics g) {
        paintCursorFrame(g);
    }

    /** The mode line of the text field that has the focus. */
    public static void render(ScaledGraphics g) {
        TimedStatusBar.getInstance().paint(g);
    }

    /** Makes a screen the current one. */
    public static void setScreen(BaseHandler screen) {
        resetState(screen);
    }

    /** Shows the first menu, once the start screen has chosen the language and the server. */
    public static void startGame() {
        EncryptedStrings.initStrings();
        if (mainMenu == null) {
            mainMenu = new MainMenu();
        }
        MainMenu.display();
    }

    /** Gets the session ready before the game screen connects. */
    public static void prepareGame() {
        gameStore.lines.removeAllElements();
        gameStore.clearFlag();
    }

    /** Ends the session: both connections close and the world is cleared. */
    private static void resetGame() {
        ConnectionFactory.getInstance().disconnect();
        ConnectionFactory.getSharedInstance().disconnect();
        Display3.clear();
    }

    private static void showScene(Scene scene) {
        if (currentScreen != null) {
            currentScreen.showNotify();
        }
    }

    /** The first backdrop of the mode. */
    private static void drawGlow(ScaledGraphics g) {
        if (backImage != null) {
            g.drawImage(backImage, sourceTop - (Display3.originX >> 3), cachedHeight - (Display3.originY >> 3), Anchor.stride);
        }
        MapManager.drawGlow(g);
    }

    /** The second backdrop of the mode. */
    private static void drawShadow(ScaledGraphics g) {
        if (midImage != null) {
            g.drawImage(midImage, midLeft - (Display3.originX >> 2), offsetX - (Display3.originY >> 2), Anchor.stride);
        }
    }

    /** The account of the player: the field with its name and whether it is logged in. */
    public static final class Account {
        public TextEditor display = new TextEditor();
        public boolean enabled;

        /** Starts the game view anew for the next session. */
        public void restart() {
            if (gameView != null) {
                gameView.restart();
            }
        }
    }

    /** Makes a screen the current one. */
    private void switchTo(BaseHandler screen) {
        previousScreen = currentScreen;
        screen.showNotify();
    }

    public static void showMessage(String message) {
        showAlert(message);
    }

    /** Resets the session and goes back to the game view. */
    public static void resetState() {
        resetState(gameView != null ? (BaseHandler) gameView : gameScreen);
    }

    /** A message box with a left and a right command, as the journey screen shows it. */
    public static void setCurrentDisplay(String message, MenuItem left, MenuItem right) {
        dispatchMessage(message, left, right);
    }

    public static void showDialog(String message, MenuItem left, MenuItem right) {
        dispatchMessage(message, left, right);
    }

    /** Tells the player that the connection is set up. */
    public static void showMessage() {
        showAlert(Labels.statusLabel);
    }

    public static void switchScreen(BaseHandler screen) {
        screen.showNotify();
    }
}
