/*
 * Central game canvas that keeps nearly all shared game state in static fields and ties together
 * input, per-frame logic, drawing and background setup. The static initializer fills the strings
 * table first, because later initializers and the constructor read it by index; the constructor
 * then measures the screen, reads stored settings, loads images and creates the shared lists and
 * screens. Key and pointer callbacks only record state in flag arrays and pointer fields, which
 * update reads back through isReleasedWithin and isPointerWithin while it routes input to the open
 * popup, prompt, menu or panel. configureMode loads a background mode's layer images and then
 * calls applyModeLayout to place them, and paintBackground and drawLayer draw those layers with
 * parallax from WorldView's origin. handleEvent receives the numeric commands of MenuItem objects
 * built with this canvas as their handler.
 */
package app.sprite;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import java.util.Random;

/**
 * Implements EventHandler so that MenuItem objects built with instance as their target deliver
 * their command numbers to handleEvent, as showAlert, showPrompt and several handleEvent cases do.
 */
public final class MainGameCanvas extends GameLoopCanvas implements EventHandler {

    /**
     * Claim marker for each of the two slots used by claimSlot: -1 marks a free slot, and
     * claimSlot writes 0 when it takes one. This array, slotX and slotY are created only when
     * suppressed is false during construction.
     */
    private int[] slotTaken;
    public static GameController controller;
    public static Label sharedLabel;
    private static Label headerLabel;
    public static int[] layerIds;
    /**
     * Table of 138 entries built by initStringTable in the static initializer; code throughout the
     * class reads it by fixed index, so every index used must stay below 138.
     */
    private static String[] strings;
    private static Label footerLabel;
    public static int halfHeight;
    /**
     * X positions stored by claimSlot for each claimed slot, paired by index with slotY.
     */
    private int[] slotX;
    public static boolean wideScreen;
    /**
     * Time at which update next resets framesThisSecond; each reset moves it on by exactly 1000 ms
     * rather than to the current time, so the boundaries stay on a one-second grid.
     */
    private long nextTick;
    private int lastTickRate;
    public static FrameRenderer frameRenderer;
    /**
     * Set in the constructor before initGame runs. getInstance returns it, and static methods such
     * as showAlert pass it as the MenuItem handler, so those methods need the canvas to be
     * constructed first.
     */
    public static MainGameCanvas instance;
    public static Image[] digitImages;
    public static Panel panel;
    /**
     * True while a pointer is being dragged. It starts true in the static initializer,
     * onPointerDragged sets it on a move of 10 pixels or more, and onPointerReleased and
     * resetPointer clear it; isPointerWithin reads it.
     */
    public static boolean dragging;
    public static int halfWidth;
    public static Image[] iconImages;
    /**
     * Shared by every instance: the constructor fills it once with a 2 by 5 grid of images and
     * skips loading when it is already set.
     */
    private static Image[][] tileCache;
    public static EventQueue eventQueue;
    public static boolean narrowScreen;
    private long lastFire;
    private int[] slotY;
    public static boolean pressPending;
    public static int screenHeight;
    public static int screenWidth;
    public static EntryRegistry registry;
    public static EntryList taggedItems;
    public static PlayerBubble slidingWindow;
    public static boolean touchScreen;
    private static Image busyMarkerImage;
    public static Image[] overlayImages;
    public static Image backgroundImage;
    public static long pressTime;
    private static String cachedText;

    private boolean windowClosed;

    /**
     * Wrapper that paint points at the platform Graphics on each call; all drawing in paint goes
     * through it.
     */
    public ScaledGraphics gfx = new ScaledGraphics();

    public static int cellCount;
    private int[] windowSlots;
    private static boolean initialized;
    public static World world;
    public static TextItem titleText;
    /**
     * Per-key flags set by keyPressed and cleared only by clearPressedKeys or resetKeys, so a
     * press stays visible until a screen consumes it. Index n holds digit n, 10 the star key, 11
     * the pound key, and 12 and 13 the codes -6/-21 and -7/-22.
     */
    public static boolean[] pressedKeys;
    private static TextItem statusText;
    private static int[] scoreTable;
    public static int[] indexTable;
    public static int coordShift;
    private static TextItem hintText;
    public static int menuWidth;
    public static boolean rotateFlag;
    public static int grid;
    private static Image bulletPicture;
    public static SceneLayer overlayLayer;
    public static int scoreBase;
    public static int[] layerDrifts;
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
    private static int[] layerTops;
    public static boolean slowTickFlag;
    /**
     * Per-key flags that stay true from keyPressed until keyReleased, clearHeldKeys,
     * clearHeldKeysAndTap or resetKeys clears them; they use the same index layout as pressedKeys.
     */
    public static boolean[] heldKeys;
    public static TextItem promptText;
    private static int[] columnStarts;
    /**
     * Set to {1, 4, 11} by the static initializer.
     */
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
    /**
     * Set at the start of configureMode and cleared if that call throws; while it is false,
     * paintBackground first covers the screen in black.
     */
    private static boolean loaded;
    public static int maxOffset;
    public static int viewHeight;
    private static int scrollPos;
    private static int selectedRow;
    public static Animation animation;
    private static int queuedCount;
    public static int[] lineOffsets;
    public static Counter lifeCounter;
    /**
     * Per-key release marks written by keyReleased, with the same index layout as heldKeys; some
     * keys, as the switch there shows, clear their held flag without setting a mark here.
     */
    private static boolean[] releasedKeys;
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
    public static boolean pointerUp;
    /**
     * Set by onPointerReleased and cleared by onPointerPressed and resetPointer; isReleasedWithin
     * reports no hit while it is false.
     */
    public static boolean releasePending;
    public static boolean stopRequested;
    public static boolean touched;
    public static boolean tracking;
    public static int pointerX;
    public static int gestureStartY;
    public static int pressX;
    public static int pressY;
    public static int gestureStartX;
    public static MenuScreen screen;
    public static int pointerY;
    public static Image[] images;
    /**
     * True after a release that followed no drag of 10 or more pixels; the next press or drag,
     * clearHeldKeysAndTap and resetPointer clear it.
     */
    public static boolean tapped;
    public static BaseScreen currentScreen;
    /**
     * Last character-like key code accepted by keyPressed; any release, and any key taken by
     * pendingScreen, set it back to 0.
     */
    public static int lastKeyCode;
    private static String text;
	private static long lastKeyTime;
	private static String label;

	/**
	 * When non-null, keyPressed sends every key here instead of to currentScreen, paint draws it
	 * over currentScreen, and update calls its update after currentScreen's tick.
	 */
	public static BaseDialog pendingScreen;

	/**
	 * Shared dialog reused by showAlert, showPrompt, showDialog and showMessageBox; each call
	 * replaces its previous content through load.
	 */
	public static ExpiringEntry messageBox;
    private static int[] ids;
    /**
     * Two entries, both set to -1 by initDefaults.
     */
    private static int[] claimedSlots;
    private static Image[] sprites;

    public static boolean paintRequested;

    /**
     * Set from storage in the constructor as stored byte == 1. While it is true, claimSlot refuses
     * every slot, advanceFrame does nothing, initDefaults loads nothing and drawLayer skips the
     * cursor. The tile cache and slot arrays are set up before the stored value is read, so on
     * first construction they see the field's earlier value.
     */
    public static boolean suppressed;
    /**
     * Scaled height of each layer image, filled by configureMode and read by applyModeLayout to
     * stack the layers and by drawLayer for the bands between them.
     */
    public static int[] layerHeights;

    /** Parallax of each layer: the camera x is shifted right by this many bits for it. */
    private static int[] layerShifts;

    /**
     * Y of the bottom edge of each sheet image, paired by index with sheetCenters; paintBackground
     * draws each sheet anchored at that bottom-centre point.
     */
    public static int[] sheetBottoms;
   /**
    * Colour of the bottom-centre pixel of each layer image; paintBackground passes it as the fill
    * colour beside a layer.
    */
   public static int[] layerBottomColors;

    public static boolean looping;

    /** The mode set up by the last configureMode(int) call. */
    public static int backgroundMode;

    /**
     * Amount added each drawn frame to the matching layerDrifts entry, but only while that entry
     * is nonzero; configureMode sets both arrays for each mode.
     */
    private static int[] layerDriftSpeeds;

    /** X position of the backdrop image. */
    private static int farBackdropX;

    /** Scaled width of each layer image. */
    public static int[] layerWidths;

    /**
     * Loaded by configureMode only for mode 0 and set to null for every other mode.
     */
    private static Image fontImage;

    /** Set once the mode has been fully set up. */
    private static boolean modeSetUp;

    /** Y position of the second backdrop image. */
    private static int nearBackdropY;

    /**
     * Set by configureMode: 12 by default, 7 for modes 1 and 11, and 8 for mode 8 and for mode 0
     * in variant 2.
     */
    public static int lineHeight;

    /** Colour of the top-centre pixel of each layer image. */
    public static int[] layerTopColors;

    /** X position of the second backdrop image. */
    private static int nearBackdropX;

    /** Number of layer images of the current mode. */
    private static int layerCount;

    /**
     * X positions of the sheet images. configureMode gives five defaults based on the screen
     * height and replaces them with seven fixed values for mode 16, the only mode whose sheets
     * paintBackground draws.
     */
    public static int[] sheetCenters;

    /** Colour sampled for the current mode. */
    public static int modeColor;

    /**
     * Loaded only on the headerOnly path of configureMode; paintBackground tiles it as a
     * placeholder, and drawLayer stacks it on layer 3 when TileMap.activeTab is 1.
     */
    private static Image headerImage;

    /** Y position of the backdrop image. */
    private static int farBackdropY;

    private static Image[] sheetImages;

    /** Second backdrop image. */
    private static Image nearBackdrop;

    /** Layer images of the current mode. */
    public static Image[] layerImages;

    /** Backdrop image. */
    private static Image farBackdrop;

    private static String caption;

    /** When set, only the header image is loaded instead of the layer images. */
    public static boolean headerOnly;
    /**
     * Drawn by drawLayer over layer 1 in mode 11 when TileMap.mode is 0.
     */
    private static Image hudImage;
    /**
     * Upper bound on the vertical camera offset that drawLayer uses for layer parallax; it is also
     * the height of the strip drawLayer fills over a flushed last layer.
     */
    public static int maxCameraShift;
    public static boolean compactMode;
    /**
     * Emptied at the start of each paint.
     */
    private static EntryList frameQueue;

    public static long lastTick;
    /**
     * Seconds counter for the loading overlay in paint; once positive it cycles back to 15 instead
     * of stopping at 0.
     */
    private static int countdown;
    /**
     * Strings that paint draws in the bottom-right corner, one line each, stacked upward.
     */
    private static EntryList messages;
    public static boolean altArrowOffset;
    /**
     * Moved 30 s past the current time by paint whenever the loading overlay shows and the time
     * has passed it.
     */
    public static long loadingDeadline;
    private static int titleX;
    public static LoadingScreen loadingScreen;
    public static boolean[] keyStates;
    /**
     * Incremented once per update; update uses it to run the request block only on even ticks and
     * to sample the time on every fifth tick.
     */
    public static int tickCount;
    public static Dialog dialog;
    public static int levelIndex;
    /**
     * Vertical distance between the message lines that paint draws.
     */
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
    public static BaseScreen subScreen;
    public static Menu menu;
    public static boolean vibrationOn;
    public static boolean badgeHidden;
    public static Image badgeImage;
    public static MainMenu mainMenu;
    /**
     * Set to null by most handleEvent cases as the command's dialog is dismissed.
     */
    public static Dialog activeDialog;
    /**
     * Assigned by switchTo; handleEvent cases 9000 and 888395 compare it against the menus to
     * decide where to go next.
     */
    public static BaseScreen previousScreen;
    public static GameView gameView;
    public static Store store;
    private static int[] values;
    public static Prompt prompt;
    /**
     * Frame counter for drawBusyMarker, set back to 0 when it reaches 1000.
     */
    private static int busyMarkerFrame;
    private static Image cursorImage;
    private static boolean repaintQueued;
    public static Scene pendingScene;
    private static EntryList frameEntries;
    /**
     * Decremented once per update while above 0.
     */
    public static int cooldown;
    /**
     * True for a single update at most once every 780 ms; see update.
     */
    public static boolean blinkOn;
    /**
     * When set, update gives the frame's input to it ahead of the menu screen and panels;
     * dropGameState clears it.
     */
    public static TouchJoystick gameState;
    private static int updatesThisSecond;
    private long nextUpdateTick;
    private static long lastLongBlink;
    public static boolean overlayShown;
    public static Panel sidePanel;
    /**
     * When set, the next update clears it and calls showScene with pendingScene.
     */
    private boolean sceneChangePending;
    /**
     * Cleared at the end of every update and by reset.
     */
    public static boolean frameDirty;
    public static Panel mainPanel;
    /**
     * Must be true, along with mainPanel.scrollable, for a release to the right of the main panel
     * to scroll it in update.
     */
    public static boolean scrollEnabled;
    public static int selectedIndex;
    /**
     * update's request block runs only once the current time has passed this value.
     */
    public static long nextRequestTime;
    /**
     * Same pattern as blinkOn, with a 7800 ms period.
     */
    public static boolean longBlinkOn;
    /**
     * Texts waiting for the scrolling ticker; update takes the first one whenever tickerText is
     * null.
     */
    public static EntryList tickerQueue;
    private static int cursorIndex;
    public static int code;
    public static int originX2;
    /**
     * Current time refreshed on every fifth update rather than every frame.
     */
    public static long sampledTime;
    public static Point[] direction2;
    private static int baseRate;
    /**
     * Per-update ticker movement: -1 when a text starts and 0 once the text has scrolled far
     * enough. update moves tickerX by twice this value.
     */
    private static int tickerStep;
    public static MenuScreen menuScreen;
    private static boolean[] dirtyFlags;
    /**
     * Counts updates after the ticker has stopped; at 151 the text is dropped.
     */
    private int tickerPause;
    public static boolean alphaEnabled;
    /**
     * Text currently in the ticker, or null when update may take the next queued one.
     */
    private static String tickerText;
   public static boolean refreshed;
   public static BaseScreen flatFillScreen;
   private static String lineBuffer;
   public static Image[] frames;
   public static BaseScreen frontLayerScreen;
    /**
     * Two per-slot timers for advanceFrame: -1 means idle, otherwise the count rises on each call
     * and returns to -1 at 5.
     */
    private int[] frameTimers;
    private static Image tilelessWorldImage;
    /**
     * Horizontal offsets that advanceFrame moves while a slot's timer runs: slot 0 moves left and
     * slot 1 moves right.
     */
    private int[] pageOffsets;
    public static boolean flashEnabled;
    private static int touchHistoryIndex;
    private static int backX;
    private static int selectY;
    public static FontBank fonts;
    /**
     * Ring of the last four drag positions written by onPointerDragged; entries stay null until
     * that many drags have happened.
     */
    public static Point[] touchHistory;
    /**
     * Vertical offsets that advanceFrame decreases by one on each call while the slot's timer
     * runs.
     */
    private int[] riseOffsets;
    /**
     * Set by a drag of 10 or more pixels and cleared on release; it decides whether the release
     * counts as a tap.
     */
    public static boolean dragged;
    private static int selectX;
    private static boolean flashing;
    /**
     * Frame count of paintState's flash; it runs up to 10 while flashing is set.
     */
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
        // releasedKeys is indexed the same way by keyReleased, and clearHeldKeys and
        // clearPressedKeys loop over whatever length these arrays have.
        pressedKeys = new boolean[15];
        releasedKeys = new boolean[15];
        heldKeys = new boolean[15];
        actors = new Actor[4];
        new Object();
        loadStep = 0;
        iconImages = new Image[7];
        overlayImages = new Image[7];
        // menuRoot and promptText are the first readers of strings here, at indices 134 and 135.
        menuRoot = new TextBlock(strings[134]);
        promptText = new TextItem(strings[135]);
        tileX = -1;
        selectedRow = -1;
        digitImages = new Image[3];
        bandImages = new Image[3];
        lastColumn = -1;
        layerTops = new int[5];
        queuedCount = 0;
        // stepSizes ends up as {1, 4, 11}.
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
        // Nothing has assigned viewHeight when this runs, so contentHeight starts at 0 - 60 = -60.
        contentHeight = viewHeight - 60;
        footerText = new TextItem(strings[137]);
        paused = false;
        new Random();
        // Because this starts as true, isPointerWithin tests pointerX and pointerY, both 0, before
        // any pointer event arrives.
        dragging = true;
        fadeSteps = 15;
    }

    public MainGameCanvas() {
        // Both one-second markers start a second ahead, so update's first per-second reset comes
        // about one second after construction.
        lastFire = System.currentTimeMillis() + 1000L;
        nextTick = System.currentTimeMillis() + 1000L;
        lastTickRate = 12;
        screenWidth = getCanvasWidth();
        screenHeight = getCanvasHeight();
        // Reads CompositeSprite.current, so that object must exist before the canvas is built.
        Actor.baseY = CompositeSprite.current.getOriginY() + 8;
        slidingWindow = new PlayerBubble();
        panel = new Panel();
        new Label(strings[0]);
        // Integer halves: a 176 by 208 screen gives 88 and 104.
        halfWidth = screenWidth / 2;
        halfHeight = screenHeight / 2;
        // Layout flags for touch screens depend on the screen width
        if (hasPointerEvents()) {
            touchScreen = true;
            // Example: a touch screen 240 wide sets both wideScreen and narrowScreen, one 320 or
            // wider sets only wideScreen, and one below 240 sets only narrowScreen. Non-touch
            // screens set neither.
            if (screenWidth >= 240) {
                wideScreen = true;
            }
            if (screenWidth < 320) {
                narrowScreen = true;
            }
        }
        messageBox = new ExpiringEntry();
        if (screenHeight <= 160) {
            // Screens 160 pixels tall or less get a smaller image offset and actor spacing; taller
            // screens keep the values those classes start with.
            FrameRenderer.imageOffset = 15;
            Actor.spacing = 17;
        }
        // instance is assigned before initGame runs, so code reached from there and showMessage
        // can reach this object through instance.
        instance = this;
        initGame();

        frameRenderer = new FrameRenderer();

        if (!suppressed) {
            // tileCache is static, so this check lets a later construction reuse the images
            // already loaded.
            if (tileCache == null) {
                tileCache = new Image[2][5];
                for (int i = 0; i < 2; ++i) {
                    for (int j = 0; j < 5; ++j) {
                        // Each file name joins strings[1], the two digits and strings[2]; for i =
                        // 1 and j = 3 the middle part is "13".
                        tileCache[i][j] = ImageLoader.loadImage(strings[1] + i + j + strings[2]);
                    }
                }
            }

            slotX = new int[2];
            slotY = new int[2];
            slotTaken = new int[2];
            // -1 marks both slots free for claimSlot.
            slotTaken[0] = slotTaken[1] = -1;
        }

        // initDefaults also tests suppressed, so it sees the same value as the block above, read
        // before storage is consulted.
        initDefaults();

        // Default busy marker; the platform 7 check below may replace it.
        busyMarkerImage = ImageLoader.loadImage(strings[3]);
        int storedScale = Storage.readFirstByte(strings[4]);
        // -1 is taken as no stored value. Values up to 7 replace ImageLoader.platform.
        if (storedScale != -1) {
            // A stored value out of range is overwritten with the current one
            if (storedScale > 7) {
                // For example, a stored 9 is overwritten in storage with the current platform
                // value, and ImageLoader.platform itself keeps its value.
                Storage.writeByte(strings[5], ImageLoader.platform);
            } else {
                // A stored value from 0 to 7 becomes the platform value used by every later
                // ImageLoader call and by drawBusyMarker and paintTilelessWorld.
                ImageLoader.platform = storedScale;
            }
        }

        if (ImageLoader.platform == 7) {
            if ((Storage.readString(strings[6]) == null)
                    || (strings[8].equals(Storage.readString(strings[7])))) {
                // Loaded when the stored string under strings[6] is missing, or when the one under
                // strings[7] equals strings[8].
                busyMarkerImage = ImageLoader.loadImage(strings[9]);
            }
        }
        headerLabel = new Label(strings[10]);
        footerLabel = new Label(strings[11]);
        sharedLabel = new Label(strings[12]);
        for (int i = 0; i < 3; ++i) {
            // Names are strings[13] + index + strings[14] for indices 0 to 2.
            digitImages[i] = ImageLoader.loadImage(strings[13] + i + strings[14]);
        }

        // Registers digit image 0 twice and then image 1 twice, in that order; image 2 is not
        // passed to ChatTarget here.
        ChatTarget.addImage(digitImages[0]);
        ChatTarget.addImage(digitImages[0]);
        ChatTarget.addImage(digitImages[1]);
        ChatTarget.addImage(digitImages[1]);

        // Each setting is the first stored byte, and readFirstByte gives -1 when nothing is
        // stored, as the storedScale check above expects.
        Panel.savedOption = Storage.readFirstByte(strings[15]);
        suppressed = Storage.readFirstByte(strings[16]) == 1;
        // The != 1 test makes Options.flipped true both when nothing is stored and for any stored
        // value other than 1, whereas the == 1 tests beside it default to false.
        Options.flipped = Storage.readFirstByte(strings[17]) != 1;
        Bounds.visible = Storage.readFirstByte(strings[18]) == 1;
        Bounds.hidden = Storage.readFirstByte(strings[19]) == 1;
        MapObject.clearAll();
        Header.init();
        TextPainter.reset();
        // Panel.maxWidth becomes the smaller of 176 and the screen width: 128 on a screen 128
        // wide, 176 on one 240 wide.
        Panel.maxWidth = 176;
        if (176 > screenWidth) {
            Panel.maxWidth = screenWidth;
        }

        eventQueue = new EventQueue();
        backgroundImage = ImageLoader.loadImage(strings[20]);

        for (int i = 0; i < 7; ++i) {
            // Seven icons and seven overlays, named strings[21] or strings[23], then the index,
            // then strings[22] or strings[24].
            iconImages[i] = ImageLoader.loadImage(strings[21] + i + strings[22]);
            overlayImages[i] = ImageLoader.loadImage(strings[23] + i + strings[24]);
        }
        taggedItems = new EntryList();
        controller = new GameController();
        // The lists, panels and screens that the frame's update and paint use from the start.
        frameQueue = new EntryList();
        messages = new EntryList();
        tickerQueue = new EntryList();
        frameEntries = new EntryList();
        mainPopup = new Assets();
        menu = new Menu();
        mainPanel = panel;
        menuScreen = new MenuScreen();
        store = new Store();
        prompt = new Prompt();
        // With an empty ids array, applyMode loops zero times, so it adds no layer until ids is
        // replaced.
        ids = new int[0];
        // Four slots for onPointerDragged's ring, all null until drags fill them.
        touchHistory = new Point[4];
        // Both advanceFrame timers start idle at -1.
        frameTimers = new int[] {-1, -1};
        pageOffsets = new int[2];
        riseOffsets = new int[2];
        // WorldView and this canvas share the same PlayerBubble object.
        WorldView.slidingWindow = slidingWindow;
        Labels.loginScreen = connectScreen;
        // The chained assignments give WorldView's screen, view and clip the full canvas size read
        // at the top of the constructor.
        WorldView.screenWidth = WorldView.width = WorldView.clipWidth = screenWidth;
        WorldView.screenHeight = WorldView.height = WorldView.viewHeight = screenHeight;
        WorldView.centerX = halfWidth;
        EncryptedStrings.initStrings();
        ServerTable.ensureLoaded();
        // mainScreen is assigned last, after the encrypted strings and the server table are ready.
        mainScreen = new ServerListScreen();
    }

    public static void showMessage(String message, short type) {
        // The alert goes to Game only while Game reports that it is not ready; once it is ready,
        // this method shows nothing.
        if (!Game.getInstance().isReady()) {
            Game.getInstance().showAlert(message, type);
        }
    }

    /**
     * Sets windowClosed once; nothing in this class clears it again.
     */
    public final void markWindowClosed() {
        this.windowClosed = true;
    }

    /**
     * Fills a band from x 0 in the given colour and extends it upward by the capped Effects.offset
     * shifted right by shift bits. Example: offset 40, shift 2, y 100 and height 50 give a
     * rectangle from y 90 with height 60, so the bottom edge stays at y + height = 150.
     */
    private static void fillBand(ScaledGraphics painter, int color, int x, int y, int width, int height, int shift) {
        painter.setColor(color);
        // the color parameter is reused for the current offset, capped at maxOffset
        if ((color = Effects.offset) > maxOffset) {
            color = maxOffset;
        }

        int left = 0;
        // Shift 0 is handled separately because color >> 0 would be the whole offset; with this
        // test the band is drawn exactly at y with the given height.
        int topShift = shift == 0 ? 0 : color >> shift;
        int top = y - topShift;
        int heightShift = shift == 0 ? 0 : color >> shift;
        painter.fillRect(left, top, width, height + heightShift);
    }

    @Override
    public final void onPointerPressed(int x, int y) {
        // A press starts a new gesture, so flags left by the previous release or tap are cleared
        // here. dragged is not cleared, because onPointerReleased has already cleared it.
        MainGameCanvas.tapped = false;
        MainGameCanvas.releasePending = false;
        MainGameCanvas.touched = true;
        MainGameCanvas.pressPending = true;
        MainGameCanvas.pointerUp = false;
        MainGameCanvas.stopRequested = false;
        // Records the time of the press.
        MainGameCanvas.pressTime = System.currentTimeMillis();
        // The press position is copied into the press point, the start of the gesture and the
        // pointer position.
        MainGameCanvas.pressX = x;
        MainGameCanvas.pressY = y;
        MainGameCanvas.gestureStartX = x;
        MainGameCanvas.gestureStartY = y;
        MainGameCanvas.pointerX = x;
        MainGameCanvas.pointerY = y;
    }

    private static void collectGarbage() {
        // System.gc only asks the VM to collect; it may return without freeing anything.
        System.gc();
    }

    /**
     * Returns the world, menus, lists and connections to a blank state and then notifies the given
     * screen; resetState() supplies gameView or connectScreen.
     */
    public static void resetState(BaseScreen screen) {
        // All resets share one try block, so an exception at any step skips every later step,
        // including the two disconnects and screen.showNotify, while the Stage flags after the
        // block are still set.
        try {
            Actor.attackPhase = false;
            Actor.startX = false;
            WorldView.buildDisplayList();
            WorldState.cursorX = false;
            Game.lastKeyTime = 0;
            Game.frameCount = 0;
            Actor.resetAll();
            WorldView.reset();
            WorldView.clear();
            Notice.tick();
            WorldView.primaryView.model.reset();
            WorldView.secondaryView.model.reset();
            WorldView.secondaryView.target = null;
            Selection.current = null;
            Hud.shown = false;
            WorldView.setPosition(-1, -1);
            WorldView.menu.removeAllElements();
            WorldView.frameCount = 100;
            MainGameCanvas.menuScreen.selectedIndex = 0;
            // With pointer tracking on, no item is hovered (-1); otherwise item 0 is.
            MainGameCanvas.menuScreen.hoverIndex = MainGameCanvas.tracking ? -1 : 0;
            MainGameCanvas.menuScreen.refresh();
            MainGameCanvas.currentScreen = null;
            WorldView.dirty = true;
            Messages.queue.removeAllElements();
            WorldView.actors.removeAllElements();
            WorldView.effects.removeAllElements();
            WorldView.labels.removeAllElements();
            Game.events.removeAllElements();
            Assets.entries.removeAllElements();
            Pool.entries.removeAllElements();
            Registry.entries.removeAllElements();
            MainGameCanvas.menu.scrolling = false;
            MainGameCanvas.menuScreen.open = false;
            MainGameCanvas.menuScreen.entries.removeAllElements();
            // popup may be null, so only an existing popup is deactivated.
            if (MainGameCanvas.menuScreen.popup != null) {
                MainGameCanvas.menuScreen.popup.active = false;
            }
            ServerLink.getInstance().disconnect();
            ServerLink.getSharedInstance().disconnect();
            // showNotify comes last, so the screen starts against the cleared world and the closed
            // links.
            screen.showNotify();
        }
        catch (Exception ignored) {
            // Reset is best effort; the stage flags below are set regardless.
        }
        // Stage restarts from step 0 with no selection and a redraw requested.
        Stage.running = true;
        Stage.step = 0;
        Stage.selection = -1;
        Stage.redraw = true;
    }

    /**
     * Fills the whole screen, from the top-left corner.
     */
    public static void fillScreen(ScaledGraphics g) {
        // Translating by the negated origin returns the origin to (0, 0), so the rectangle covers
        // the screen whatever translation earlier drawing left behind.
        g.translate(-g.getOriginX(), -g.getOriginY());
        g.fillRect(0, 0, screenWidth, screenHeight);
    }

    // Clears the held state of the released key and, for most keys, marks it as released.
    public final void keyReleased(int keyCode) {
        // Every release clears lastKeyCode, including codes that match no case below.
        lastKeyCode = 0;
        switch (keyCode) {
            // Releases of these keys and of -1/-38, -3 and -4 only clear the held flag and set no
            // release mark in releasedKeys.
            case -2: 
            case -39: {
                // Codes -2 and -39 share index 8 with the digit 8, as in keyPressed, so releasing
                // either one clears the held flag they share.
                heldKeys[8] = false;
                return;
            }
            case -21: 
            case -6: {
                heldKeys[12] = false;
                // Codes -21 and -6 share index 12, and -22 and -7 share index 13.
                releasedKeys[12] = true;
                return;
            }
            case -22: 
            case -7: {
                heldKeys[13] = false;
                releasedKeys[13] = true;
                return;
            }
            case 35: {
                // In Canvas key codes, 35 is the pound key and 42 the star key; they use indices
                // 11 and 10, after the ten digits.
                heldKeys[11] = false;
                releasedKeys[11] = true;
                return;
            }
            case 42: {
                heldKeys[10] = false;
                releasedKeys[10] = true;
                return;
            }
            case -1: 
            case -38: {
                heldKeys[2] = false;
                return;
            }
            case -5: 
            case 10: {
                heldKeys[5] = false;
                releasedKeys[5] = true;
                return;
            }
            case -3: {
                heldKeys[4] = false;
                return;
            }
            case -4: {
                heldKeys[6] = false;
                return;
            }
            case 48: {
                // 48 to 57 are the Canvas key codes of digits 0 to 9, and digit n uses index n.
                heldKeys[0] = false;
                releasedKeys[0] = true;
                return;
            }
            case 49: {
                // Digits 1-6 and 8 clear their state only on the WorldView shared canvas with fireHeld
                // set and the status bar not enabled; otherwise the release is ignored and the key
                // stays marked as held.
                if (currentScreen == WorldView.sharedInstance && fireHeld && !MessageBar.getInstance().enabled) {
                    heldKeys[1] = false;
                    releasedKeys[1] = true;
                }
                return;
            }
            case 50: {
                if (currentScreen == WorldView.sharedInstance && fireHeld && !MessageBar.getInstance().enabled) {
                    heldKeys[2] = false;
                    releasedKeys[2] = true;
                }
                return;
            }
            case 51: {
                if (currentScreen == WorldView.sharedInstance && fireHeld && !MessageBar.getInstance().enabled) {
                    heldKeys[3] = false;
                    releasedKeys[3] = true;
                }
                return;
            }
            case 52: {
                if (currentScreen == WorldView.sharedInstance && fireHeld && !MessageBar.getInstance().enabled) {
                    heldKeys[4] = false;
                    releasedKeys[4] = true;
                }
                return;
            }
            case 53: {
                if (currentScreen == WorldView.sharedInstance && fireHeld && !MessageBar.getInstance().enabled) {
                    heldKeys[5] = false;
                    releasedKeys[5] = true;
                }
                return;
            }
            case 54: {
                if (currentScreen == WorldView.sharedInstance && fireHeld && !MessageBar.getInstance().enabled) {
                    heldKeys[6] = false;
                    releasedKeys[6] = true;
                }
                return;
            }
            case 57: {
                // Digits 9, 7 and 0 are released without the WorldView and fireHeld condition,
                // matching their unconditional presses in keyPressed.
                heldKeys[9] = false;
                releasedKeys[9] = true;
                return;
            }
            case 56: {
                if (currentScreen == WorldView.sharedInstance && fireHeld && !MessageBar.getInstance().enabled) {
                    heldKeys[8] = false;
                    releasedKeys[8] = true;
                }
                return;
            }
            case 55: {
                heldKeys[7] = false;
                releasedKeys[7] = true;
                return;
            }
        }
    }

	public static MainGameCanvas getInstance() {
		// Null until the constructor has run.
		return instance;
	}

	public final void keyPressed(int keyCode) {
		// Time of the latest key press.
		lastKeyTime = System.currentTimeMillis();
		// Remember digit, letter and editing key codes
		if ((keyCode >= 48 && keyCode <= 57) || (keyCode >= 65 && keyCode <= 122) || keyCode == 10 || keyCode == 8
				|| keyCode == 13 || keyCode == 32 || keyCode == 31) {
			// The range 65 to 122 runs from 'A' to 'z', so it also takes the six punctuation codes
			// between 'Z' and 'a'.
			lastKeyCode = keyCode;
		}
		// An open screen takes every key. currentScreen is not told, and no flag is set.
		if (pendingScreen != null) {
			pendingScreen.keyPressed(keyCode);
			// The stored code is dropped so a key meant for the open screen is not left in
			// lastKeyCode.
			lastKeyCode = 0;
		} else {
			// currentScreen is called without a null check, so it must be set whenever
			// pendingScreen is null. It sees the key before the flags below are set, so during
			// this call it reads the flags as they were before this press.
			currentScreen.keyPressed(keyCode);
			// Directional codes and digits share flag slots. Both -1/-38 and 50 set index 2, and
			// both -5/10 and 53 set index 5. heldKeys and pressedKeys need at least 14 entries.
			switch (keyCode) {
			case -1:
			case -38:
				if (currentScreen instanceof WorldView || currentScreen instanceof PrizeMachineScreen) {
					Actor.getInstance();
				}
				heldKeys[2] = true;
				pressedKeys[2] = true;
				break;
			case -2:
			case -39:
				if (currentScreen instanceof WorldView || currentScreen instanceof PrizeMachineScreen) {
					Actor.getInstance();
				}
				heldKeys[8] = true;
				pressedKeys[8] = true;
				break;
			case -3:
				if (currentScreen instanceof WorldView || currentScreen instanceof PrizeMachineScreen) {
					Actor.getInstance();
				}
				heldKeys[4] = true;
				pressedKeys[4] = true;
				break;
			case -4:
				if (currentScreen instanceof WorldView || currentScreen instanceof PrizeMachineScreen) {
					Actor.getInstance();
				}
				heldKeys[6] = true;
				pressedKeys[6] = true;
				break;
			case -5:
			case 10:
				if (currentScreen instanceof WorldView || currentScreen instanceof PrizeMachineScreen) {
					Actor.getInstance();
				}
				heldKeys[5] = true;
				pressedKeys[5] = true;
				break;
			case -6:
			case -21:
				// The codes -6/-21 and -7/-22 set indices 12 and 13 on every screen.
				heldKeys[12] = true;
				pressedKeys[12] = true;
				break;
			case -7:
			case -22:
				heldKeys[13] = true;
				pressedKeys[13] = true;
				break;
			case 48:
				heldKeys[0] = true;
				pressedKeys[0] = true;
				break;
			case 49:
				// && binds tighter than ||. On PrizeMachineScreen.instance the digit is always accepted. On
				// WorldView.sharedInstance it is accepted only while fireHeld is set and the status
				// bar is not enabled.
				if (currentScreen == PrizeMachineScreen.instance || currentScreen == WorldView.sharedInstance
						&& fireHeld && !MessageBar.getInstance().enabled) {
					heldKeys[1] = true;
					pressedKeys[1] = true;
				}
				break;
			case 50:
				if (currentScreen == PrizeMachineScreen.instance || currentScreen == WorldView.sharedInstance
						&& fireHeld && !MessageBar.getInstance().enabled) {
					heldKeys[2] = true;
					pressedKeys[2] = true;
				}
				break;
			case 51:
				if (currentScreen == PrizeMachineScreen.instance || currentScreen == WorldView.sharedInstance
						&& fireHeld && !MessageBar.getInstance().enabled) {
					heldKeys[3] = true;
					pressedKeys[3] = true;
				}
				break;
			case 52:
				if (currentScreen == PrizeMachineScreen.instance || currentScreen == WorldView.sharedInstance
						&& fireHeld && !MessageBar.getInstance().enabled) {
					heldKeys[4] = true;
					pressedKeys[4] = true;
				}
				break;
			case 53:
				if (currentScreen == PrizeMachineScreen.instance || currentScreen == WorldView.sharedInstance
						&& fireHeld && !MessageBar.getInstance().enabled) {
					heldKeys[5] = true;
					pressedKeys[5] = true;
				}
				break;
			case 54:
				if (currentScreen == PrizeMachineScreen.instance || currentScreen == WorldView.sharedInstance
						&& fireHeld && !MessageBar.getInstance().enabled) {
					heldKeys[6] = true;
					pressedKeys[6] = true;
				}
				break;
			case 55:
				// Digits 0, 7 and 9 and the star and pound keys are accepted on every screen.
				heldKeys[7] = true;
				pressedKeys[7] = true;
				break;
			case 56:
				if (currentScreen == PrizeMachineScreen.instance || currentScreen == WorldView.sharedInstance
						&& fireHeld && !MessageBar.getInstance().enabled) {
					heldKeys[8] = true;
					pressedKeys[8] = true;
				}
				break;
			case 57:
				heldKeys[9] = true;
				pressedKeys[9] = true;
				break;
			case 35:
				heldKeys[11] = true;
				pressedKeys[11] = true;
				break;
			case 42:
				heldKeys[10] = true;
				pressedKeys[10] = true;
			}
		}
	}

	/**
	 * Only heldKeys is reset. pressedKeys keeps its values.
	 */
	public static void clearHeldKeys() {
		for (int i = 0; i < heldKeys.length; i++) {
			heldKeys[i] = false;
		}
	}

	public static void showAlert(String message) {
		// Command 8882 makes handleEvent go back, clear activeDialog and reset GameView's request
		// state when the option is chosen.
		messageBox.load(message, null,
				new MenuItem(Labels.alertOption, instance, 8882, null), null);
		// With messageBox as the current screen, all later keys go to the alert and not to
		// currentScreen.
		pendingScreen = messageBox;
		messageBox.enabled = true;
	}

    /**
     * The body is empty, so screenWidth, screenHeight and the WorldView sizes keep the values read
     * in the constructor after a size change.
     */
    public final void sizeChanged(int width, int height) {
    }

    // Loads the three numbered sprite images and resets both slots to -1.
    private static void initDefaults() {
        // When suppressed, neither the sprites nor the slots are touched, so earlier values stay in
        // place.
        if (!suppressed) {
            // "   ".length() is 3, so three sprites are loaded, named strings[123] + index +
            // strings[124], since 0xd ^ 0x76 is 123 and 4 ^ 0x78 is 124.
            sprites = new Image["   ".length()];
            int i = "".length();
            while (i < "   ".length()) {
                sprites[i] = ImageLoader.loadImage(MainGameCanvas.strings[0xd ^ 0x76] + i + MainGameCanvas.strings[4 ^ 0x78]);
                i++;
            }
            claimedSlots = new int["  ".length()];
            // Both entries of the two-slot array become -1.
            claimedSlots["".length()] = (claimedSlots[" ".length()] = -" ".length());
        }
    }

    public static void applyWorldView(ScaledGraphics g) {
        // Cancels whatever origin g has so far, so the clip below is set in absolute canvas
        // coordinates before the WorldView offset is applied.
        g.translate(-g.getOriginX(), -g.getOriginY());
        g.translate("".length(), "".length());
        // The clip covers the full screen in canvas coordinates.
        g.setClip("".length(), "".length(), screenWidth, screenHeight);
        // Shifting by the negated WorldView origin maps world coordinates to the screen: with
        // originX 100, a world x of 150 draws at screen x 50.
        g.translate(-WorldView.originX, -WorldView.originY);
    }

    private static void applyMode(int kind) {
        int i = "".length();
        while (i < MainGameCanvas.ids.length) {
            // Only a match followed by Log.randomBetween(0, 2) returning 0 adds a layer of kind 0
            // and returns; a match with any other result lets the scan go on to later entries.
            if (kind == MainGameCanvas.ids[i] && Log.randomBetween("".length(), "  ".length()) == 0) {
                MapManager.addLayerOfKind("".length());
                return;
            }
            i++;
        }
    }

    public static void showDialog(String message, int action, Object cancelTarget) {
        // Unlike showAlert and showPrompt, messageBox is not made pendingScreen here, so keys
        // still reach currentScreen; clearExpiry runs after load.
        MainGameCanvas.messageBox.load(message, null, new MenuItem(Labels.alertOption, MainGameCanvas.instance, action, null), null);
        MainGameCanvas.messageBox.clearExpiry();
    }

    public static void showPrompt(String message) {
        // 2003 + 2583 - 842 + 5138 evaluates to 8882, the same command showAlert uses. Unlike
        // showAlert, messageBox.enabled is left unchanged.
        MainGameCanvas.messageBox.load(message, null, new MenuItem(Labels.alertOption, MainGameCanvas.instance, 2003 + 2583 - 842 + 5138, null), null);
        MainGameCanvas.pendingScreen = MainGameCanvas.messageBox;
    }

    // Fills layerTops with the top of each layer, chained from the cell width for the given mode;
    // on any failure every entry falls back to 1.
    private static void applyModeLayout(int mode) {
        // Any exception raised while filling, such as a layerHeights or layerTops too short for the
        // indices a mode writes, lands in the catch below.
        try {
            // WorldView.groundY is the base to which every mode adds its offsets. Index 0 is layer
            // 1, the one paintBackground draws last, and each later entry builds on the one before
            // it.
            int cellWidth = WorldView.groundY;
            switch (mode) {
                case 0:
                    // Example: with width 100 and layerHeights[0] = 10, entry 0 is 70 - 10 + 100 = 160.
                    // With layerHeights[1] = 5, entry 1 is 160 - 5 + 20 = 175.
                    layerTops["".length()] = (70 - layerHeights["".length()])
                            + cellWidth;
                    layerTops[" ".length()] = (layerTops["".length()] - layerHeights[" "
                            .length()]) + 20;
                    layerTops["  ".length()] = (layerTops[" ".length()] - layerHeights["  "
                            .length()]) + 30;
                    layerTops["   ".length()] = (layerTops["  ".length()]
                            - layerHeights["   ".length()]) + 50;
                    break;
                case 1:
                    // Example for mode 1 with groundY 200 and heights 30 and 20: entry 0 is 120 -
                    // 30 + 200 = 290, entry 1 is 290 - 20 + 40 = 310, then 220 and 195.
                    layerTops["".length()] = (120 - layerHeights["".length()])
                            + cellWidth;
                    layerTops[" ".length()] = (layerTops["".length()] - layerHeights[" "
                            .length()]) + 40;
                    // From here on this mode applies fixed steps without subtracting the heights.
                    layerTops["  ".length()] = (layerTops[" ".length()]) - 90;
                    layerTops["   ".length()] = (layerTops["  ".length()]) - 25;
                    break;
                case 10:
                    layerTops["".length()] = (cellWidth - layerHeights[""
                            .length()]) - 45;
                    layerTops[" ".length()] = (layerTops["".length()] - layerHeights[" "
                            .length()]) - 10;
                    break;
                // This mode never reads the heights, so it depends only on the cell width.
                case 12:
                    // With groundY 200, the entries are 240, 200 and 160.
                    layerTops["".length()] = cellWidth + 40;
                    layerTops[" ".length()] = (layerTops["".length()])
                            - 40;
                    layerTops["  ".length()] = (layerTops[" ".length()])
                            - 40;
                    break;
                case 6:
                    layerTops["".length()] = (100
                            - layerHeights["".length()]) + cellWidth;
                    layerTops[" ".length()] = (layerTops["".length()] - layerHeights[" "
                            .length()]) - 30;
                    layerTops["  ".length()] = (layerTops[" ".length()] - layerHeights["  "
                            .length()]) + 10;
                    layerTops["   ".length()] = (layerTops["  ".length()]
                            - layerHeights["   ".length()]) + 15;
                    // 0x25 ^ 0x21 and 0x47 ^ 0x43 both equal 4, so this fills a fifth entry, and
                    // layerTops and layerHeights need at least five slots.
                    layerTops[0x25 ^ 0x21] = (layerTops["   ".length()]
                            - layerHeights[0x47 ^ 0x43]) + 15;
                    break;
                case 2:
                    // Mode 2 fills all five entries, and configureMode's mode 2 backdrop then
                    // reads index 4.
                    layerTops["".length()] = (150 - layerHeights[""
                            .length()]) + cellWidth;
                    layerTops[" ".length()] = (layerTops["".length()] - layerHeights[" "
                            .length()]) - 60;
                    layerTops["  ".length()] = (layerTops[" ".length()] - layerHeights["  "
                            .length()]) - 40;
                    layerTops["   ".length()] = (layerTops["  ".length()]
                            - layerHeights["   ".length()]) - 10;
                    layerTops[0x5c ^ 0x58] = layerTops["   ".length()]
                            - layerHeights[0x5c ^ 0x58];
                    break;
                case 7:
                    layerTops["".length()] = (20
                            - layerHeights["".length()]) + cellWidth;
                    layerTops[" ".length()] = (layerTops["".length()] - layerHeights[" "
                            .length()]) + 15;
                    layerTops["  ".length()] = (layerTops[" ".length()] - layerHeights["  "
                            .length()]) + 20;
                    // Entry 3 here is derived from entry 1 and layerHeights[2], not from entry 2.
                    layerTops["   ".length()] = (layerTops[" ".length()]
                            - layerHeights["  ".length()]) - 10;
                    break;
                case 4:
                    // 30 + 47 - 21 + 74 is 130, so entry 0 is 130 - layerHeights[0] + groundY.
                    layerTops["".length()] = ((30 + 47 - 21 + 74)
                            - layerHeights["".length()]) + cellWidth;
                    layerTops[" ".length()] = layerTops["".length()]
                            - layerHeights[" ".length()];
                    layerTops["  ".length()] = (layerTops[" ".length()] - layerHeights["  "
                            .length()]) - 20;
                    // Like entry 2, entry 3 is derived from entry 1 and layerHeights[2].
                    layerTops["   ".length()] = (layerTops[" ".length()] - layerHeights["  "
                            .length()]) - 80;
                    break;
                case 9:
                    layerTops["".length()] = (100 - layerHeights["".length()])
                            + cellWidth;
                    layerTops[" ".length()] = (layerTops["".length()] - layerHeights[" "
                            .length()]) + 22;
                    layerTops["  ".length()] = (layerTops[" ".length()] - layerHeights["  "
                            .length()]) + 50;
                    layerTops["   ".length()] = layerTops["  ".length()]
                            - layerHeights["   ".length()];
                    break;
                case 8:
                    // This equals width + 47. layerHeights[0] is not used for this mode.
                    layerTops["".length()] = cellWidth - 103 + 150;
                    // With groundY 200, entry 0 is 247, or 147 when TileMap.mapId is 103.
                    if (TileMap.mapId == 103) {
                        layerTops["".length()] -= 100;
                    }
                    layerTops[" ".length()] = (layerTops["".length()] - layerHeights[" "
                            .length()]) - 10;
                    layerTops["  ".length()] = (layerTops[" ".length()] - layerHeights["  "
                            .length()]) + 40;
                    layerTops["   ".length()] = (layerTops["  ".length()]
                            - layerHeights["   ".length()]) + 10;
                    break;
                case 15:
                    // Mode 15 uses fixed offsets only: groundY 200 gives 180 and 100.
                    layerTops["".length()] = cellWidth - 20;
                    layerTops[" ".length()] = (layerTops["".length()]) - 80;
                    break;
                case 3:
                    layerTops["".length()] = (10
                            - layerHeights["".length()]) + cellWidth;
                    layerTops[" ".length()] = (layerTops["".length()])
                            + 80;
                    layerTops["  ".length()] = (layerTops[" ".length()] - layerHeights["  "
                            .length()]) - 10;
                    break;
                case 5:
                    layerTops["".length()] = (40
                            - layerHeights["".length()]) + cellWidth;
                    layerTops[" ".length()] = (layerTops["".length()] - layerHeights[" "
                            .length()]) + 10;
                    layerTops["  ".length()] = (layerTops[" ".length()] - layerHeights["  "
                            .length()]) + 15;
                    layerTops["   ".length()] = (layerTops["  ".length()]
                            - layerHeights["   ".length()]) + 50;
                    break;
                case 13:
                    // Both entries equal groundY - 80.
                    layerTops["".length()] = cellWidth - 80;
                    layerTops[" ".length()] = (layerTops["".length()]);
                    break;
                case 11:
                    layerTops["".length()] = (60
                            - layerHeights["".length()]) + cellWidth;
                    layerTops[" ".length()] = (layerTops["".length()] - layerHeights[" "
                            .length()]) + 5;
                    layerTops["  ".length()] = (layerTops[" ".length()] - layerHeights["  "
                            .length()]) - 15;
                    break;
                case 16:
                    layerTops["".length()] = (75
                            - layerHeights["".length()]) + cellWidth;
                    layerTops[" ".length()] = (layerTops["".length()] - layerHeights[" "
                            .length()]) + 50;
                    layerTops["  ".length()] = (layerTops[" ".length()] - layerHeights["  "
                            .length()]) + 50;
                    layerTops["   ".length()] = (layerTops["  ".length()]
                            - layerHeights["   ".length()]) + 90;
                    break;
                case 19:
                    // Mode 19 uses the same constants as mode 2.
                    layerTops["".length()] = (150
                            - layerHeights["".length()]) + cellWidth;
                    layerTops[" ".length()] = (layerTops["".length()] - layerHeights[" "
                            .length()]) - 60;
                    layerTops["  ".length()] = (layerTops[" ".length()] - layerHeights["  "
                            .length()]) - 40;
                    layerTops["   ".length()] = (layerTops["  ".length()]
                            - layerHeights["   ".length()]) - 10;
                    layerTops[0x5e ^ 0x5a] = layerTops["   ".length()]
                            - layerHeights[0xb8 ^ 0xbc];
                    break;
                default:
                    // The default case uses the same steps as mode 16. Modes that write fewer than
                    // five entries leave the remaining slots of layerTops with whatever an earlier
                    // call stored there.
                    layerTops["".length()] = (75
                            - layerHeights["".length()]) + cellWidth;
                    layerTops[" ".length()] = (layerTops["".length()] - layerHeights[" "
                            .length()]) + 50;
                    layerTops["  ".length()] = (layerTops[" ".length()] - layerHeights["  "
                            .length()]) + 50;
                    layerTops["   ".length()] = (layerTops["  ".length()]
                            - layerHeights["   ".length()]) + 90;
                    break;
            }
        } catch (Exception e) {
            // Every slot of layerTops is set to 1, including slots this mode would not have written.
            for (int i = "".length(); i < layerTops.length; i++) {
                // " ".length() is 1.
                layerTops[i] = " ".length();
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
            // Marked as loaded before any work, so paintBackground stops its black cover even when
            // this call returns early; only an exception sets it back to false.
            MainGameCanvas.loaded = true;
            // backgroundMode still holds the previous mode at this point, so the vertical offset follows
            // the mode being left, not the one being set up.
            if (MainGameCanvas.backgroundMode == 12)
            {
                MapManager.offsetY = TileMap.offsetBase - 100;
            }
            else
            {
                MapManager.offsetY = TileMap.offsetBase - 160;
            }
            Log.ignore(MainGameCanvas.strings[30] + mode + MainGameCanvas.strings[31]
                    + TileMap.pixelCount);
            MapManager.resetScroll();
            // applyMode runs before the early-return test below, so even a repeated call for an
            // unchanged mode can add a layer.
            applyMode(mode);

            // Returns when the same mode and the same variant are already set up, or when mode is
            // -1; the offset and scroll reset above have been applied in either case.
            if (TileMap.selectedMode == mode
                    && TileMap.selectedVariant == TileMap.currentMode
                    || mode == -1)
            {
                return;
            }
            // Defaults that the per-mode switch may override: line height 12, shifts {1, 2, 3, 7,
            // 8} and all-zero drifts.
            lineHeight = 12;
            // Both are stored as bytes and are what the early-return test compares on the next
            // call.
            TileMap.selectedMode = (byte) mode;
            TileMap.selectedVariant = (byte) TileMap.currentMode;
            layerShifts = new int[]
            {
                1, 2, 3, 7, 8
            };
            layerDrifts = new int[5];
            layerDriftSpeeds = new int[5];
            // From here on backgroundMode equals mode, so later tests on either one select the
            // same case.
            MainGameCanvas.backgroundMode = mode;
            looping = false;
            layerImages = null;
            farBackdrop = null;
            nearBackdrop = null;
            fontImage = null;
            switch (MainGameCanvas.backgroundMode)
            {
            case 0:
                fontImage = ImageLoader.loadImage(MainGameCanvas.strings[32]);
                // Four shifts for four layers: the deepest layer moves at 1/128 of the camera x.
                layerShifts = new int[]
                {
                    1, 3, 5, 7
                };
                layerCount = 4;
                if (TileMap.currentMode == 2)
                {
                    lineHeight = 8;
                }
                break;
            case 1:
                lineHeight = 7;
                layerCount = 4;
                break;
            case 2:
                // In mode 2 only layer 3 drifts, starting at 1 and adding 2 per drawn frame.
                layerDrifts = new int[]
                {
                    0, 0, 1, 0, 0
                };
                layerDriftSpeeds = new int[]
                {
                    0, 0, 2, 0, 0
                };
                layerCount = 5;
                break;
            case 3:
                layerCount = 3;
                break;
            case 4:
                // Mode 4 also asks MapManager for a layer of kind 3; mode 9 asks for kind 9.
                MapManager.addLayerOfKind(3);
                layerDrifts = new int[]
                {
                    0, 1, 0, 0, 0
                };
                layerDriftSpeeds = new int[]
                {
                    0, 1, 0, 0, 0
                };
                layerCount = 4;
                break;
            case 5:
                layerCount = 4;
                break;
            case 6:
                layerDrifts = new int[]
                {
                    1, 0, 0, 0, 0
                };
                layerDriftSpeeds = new int[]
                {
                    2, 0, 0, 0, 0
                };
                layerCount = 5;
                break;
            case 7:
                layerCount = 4;
                break;
            case 8:
                lineHeight = 8;
                layerCount = 4;
                break;
            case 9:
                MapManager.addLayerOfKind(9);
                layerCount = 4;
                break;
            case 10:
                layerCount = 2;
                break;
            case 11:
                lineHeight = 7;
                // Layer 3 gets shift 0, so drawLayer tiles it from x 0 without horizontal
                // parallax.
                layerShifts[2] = 0;
                layerCount = 3;
                break;
            case 12:
                // Layers 1 and 2 both drift, at speeds 2 and 1.
                layerDrifts = new int[]
                {
                    1, 1, 0, 0, 0
                };
                layerDriftSpeeds = new int[]
                {
                    2, 1, 0, 0, 0
                };
                layerCount = 3;
                break;
            case 13:
                layerCount = 2;
                break;
            case 15:
                Log.ignore(MainGameCanvas.strings[33]);
                layerCount = 2;
                break;
            case 16:
                layerShifts = new int[]
                {
                    1, 3, 5, 7
                };
                layerCount = 4;
                break;
            case 19:
                layerDrifts = new int[]
                {
                    0, 2, 1, 0, 0
                };
                layerDriftSpeeds = new int[]
                {
                    0, 2, 1, 0, 0
                };
                layerCount = 5;
                break;
            default:
                layerShifts = new int[]
                {
                    1, 3, 5, 7
                };
                layerCount = 4;
                break;
            }

            // Low modes take their colour from the palette; others sample it from an image.
            if (mode <= 16)
            {
                // For modes 0 to 16 the palette is indexed by the mode. A negative mode other than
                // -1 would index out of range and land in the outer catch.
                modeColor = Anchor.colors[MainGameCanvas.backgroundMode];
            }
            else
            {
                try
                {
                    // The mode and the literal 3 are appended as text, not added: mode 17 gives
                    // strings[34] + "173" + strings[35].
                    String assetPath = MainGameCanvas.strings[34]
                            + MainGameCanvas.backgroundMode + 3 + MainGameCanvas.strings[35];
                    if (TileMap.currentMode != 0)
                    {
                        assetPath = MainGameCanvas.strings[36]
                                + MainGameCanvas.backgroundMode + 3 + MainGameCanvas.strings[37]
                                + TileMap.currentMode + MainGameCanvas.strings[38];
                    }
                    int[] px = new int[1];
                    Image img = ImageLoader.loadImage(assetPath);
                    // Reads one pixel from the top row, at the centre of the raw (unscaled) width.
                    img.getRGB(px, 0, 1,
                               ScaledGraphics.rawWidth(img) / 2, 0, 1, 1);
                    modeColor = px[0];
                }
                catch (Exception e)
                {
                    // Any failure in loading or reading falls back to the last palette colour.
                    MainGameCanvas.modeColor = Anchor.colors[Anchor.colors.length - 1];
                }
            }

            // These palette copies are kept only when the method returns early through the headerOnly
            // branch below. Otherwise both arrays are replaced below with zero-filled ones sized to
            // the layer count.
            MainGameCanvas.layerTopColors = new int[Anchor.colors.length];
            MainGameCanvas.layerBottomColors = new int[Anchor.colors.length];
            for (int i = 0; (i < Anchor.colors.length); i++)
            {
                MainGameCanvas.layerTopColors[i] = Anchor.colors[i];
                MainGameCanvas.layerBottomColors[i] = Anchor.colors[i];
            }

            if (MainGameCanvas.headerOnly)
            {
                // Only the header image is loaded on this path; layerImages was set to null above
                // and is not rebuilt.
                MainGameCanvas.headerImage = ImageLoader.loadImage(MainGameCanvas.strings[39]);
                return;
            }
            // All five arrays are indexed by layer, so each must have exactly layerCount entries.
            MainGameCanvas.layerImages = new Image[MainGameCanvas.layerCount];
            MainGameCanvas.layerWidths = new int[MainGameCanvas.layerCount];
            MainGameCanvas.layerHeights = new int[MainGameCanvas.layerCount];
            MainGameCanvas.layerBottomColors = new int[MainGameCanvas.layerCount];
            MainGameCanvas.layerTopColors = new int[MainGameCanvas.layerCount];
            // Variant 100 uses four fixed layer images.
            if (TileMap.currentMode == 100)
            {
                // Variant 100 loads fixed names for up to four layers, depending on layerCount.
                MainGameCanvas.layerImages[0] =
                    ImageLoader.loadImage(MainGameCanvas.strings[40]);
                MainGameCanvas.layerImages[1] =
                    ImageLoader.loadImage(MainGameCanvas.strings[41]);
                if (MainGameCanvas.layerCount > 2)
                {
                    MainGameCanvas.layerImages[2] =
                        ImageLoader.loadImage(MainGameCanvas.strings[42]);
                }
                if (MainGameCanvas.layerCount > 3)
                {
                    MainGameCanvas.layerImages[3] =
                        ImageLoader.loadImage(MainGameCanvas.strings[43]);
                }
                // Layers with an image record their top and bottom centre colours from raw pixels
                // and their scaled size. A missing layer in a mode with more than one layer gets
                // the mode's fallback image, whose size is recorded but whose colours stay 0.
                for (int layer = 0; (layer < MainGameCanvas.layerCount); layer++)
                {
                    if (MainGameCanvas.layerImages[layer] != null)
                    {
                        int[] pixel = new int[1];
                        // getRGB arguments: buffer, offset 0, scan length 1, then x and y, then a
                        // 1 by 1 region.
                        MainGameCanvas.layerImages[layer].getRGB(pixel, 0, 1,
                                ScaledGraphics.rawWidth(MainGameCanvas.layerImages[layer]) / 2, 0, 1,
                                1);
                        MainGameCanvas.layerTopColors[layer] = pixel[0];
                        pixel = new int[1];
                        // The same read on the last raw row gives the bottom-centre colour.
                        MainGameCanvas.layerImages[layer].getRGB(pixel, 0, 1,
                                ScaledGraphics.rawWidth(
                                    MainGameCanvas.layerImages[layer]) / 2,
                                ScaledGraphics.rawHeight(MainGameCanvas.layerImages[layer])
                                - 1, 1, 1);
                        MainGameCanvas.layerBottomColors[layer] = pixel[0];
                        MainGameCanvas.layerWidths[layer] = ScaledGraphics.scaledWidth(
                                                 MainGameCanvas.layerImages[layer]);
                        MainGameCanvas.layerHeights[layer] = ScaledGraphics.scaledHeight(
                                                   MainGameCanvas.layerImages[layer]);
                    }
                    else if (MainGameCanvas.layerCount > 1)
                    {
                        // In variant 100 with five layers, index 4 has no fixed name, so it always
                        // takes this fallback.
                        MainGameCanvas.layerImages[layer] = ImageLoader.loadImage(
                                                      MainGameCanvas.strings[44] + MainGameCanvas.backgroundMode
                                                      + MainGameCanvas.strings[45]);
                        MainGameCanvas.layerWidths[layer] = ScaledGraphics.scaledWidth(
                                                 MainGameCanvas.layerImages[layer]);
                        MainGameCanvas.layerHeights[layer] = ScaledGraphics.scaledHeight(
                                                   MainGameCanvas.layerImages[layer]);
                    }
                }
            }
            else
            {
                // Default: load the numbered layer images of the mode.
                for (int layer = 0; (layer < MainGameCanvas.layerCount); layer++)
                {
                    // Mode and layer are appended as text: mode 7, layer 2 gives strings[46] +
                    // "72" + strings[47].
                    String layerPath = MainGameCanvas.strings[46] + MainGameCanvas.backgroundMode
                                    + layer + MainGameCanvas.strings[47];
                    if (TileMap.currentMode != 0)
                    {
                        // A nonzero variant adds its number after strings[49].
                        layerPath = MainGameCanvas.strings[48] + MainGameCanvas.backgroundMode
                                 + layer + MainGameCanvas.strings[49]
                                 + TileMap.currentMode + MainGameCanvas.strings[50];
                    }
                    MainGameCanvas.layerImages[layer] = ImageLoader.loadImage(layerPath);
                    if (MainGameCanvas.layerImages[layer] != null)
                    {
                        int[] pixel = new int[1];
                        MainGameCanvas.layerImages[layer].getRGB(pixel, 0, 1,
                                ScaledGraphics.rawWidth(MainGameCanvas.layerImages[layer]) / 2, 0, 1,
                                1);
                        MainGameCanvas.layerTopColors[layer] = pixel[0];
                        pixel = new int[1];
                        MainGameCanvas.layerImages[layer].getRGB(pixel, 0, 1,
                                ScaledGraphics.rawWidth(
                                    MainGameCanvas.layerImages[layer]) / 2,
                                ScaledGraphics.rawHeight(MainGameCanvas.layerImages[layer])
                                - 1, 1, 1);
                        MainGameCanvas.layerBottomColors[layer] = pixel[0];
                        MainGameCanvas.layerWidths[layer] = ScaledGraphics.scaledWidth(
                                                 MainGameCanvas.layerImages[layer]);
                        MainGameCanvas.layerHeights[layer] = ScaledGraphics.scaledHeight(
                                                   MainGameCanvas.layerImages[layer]);
                    }
                    else if (MainGameCanvas.layerCount > 1)
                    {
                        MainGameCanvas.layerImages[layer] = ImageLoader.loadImage(
                                                      MainGameCanvas.strings[51] + MainGameCanvas.backgroundMode
                                                      + MainGameCanvas.strings[52]);
                        MainGameCanvas.layerWidths[layer] = ScaledGraphics.scaledWidth(
                                                 MainGameCanvas.layerImages[layer]);
                        MainGameCanvas.layerHeights[layer] = ScaledGraphics.scaledHeight(
                                                   MainGameCanvas.layerImages[layer]);
                    }
                }
            }

            // This runs after the layer images are loaded and their sizes recorded. The backdrop
            // positions below read layerTops, so they have to follow this call.
            applyModeLayout(MainGameCanvas.backgroundMode);

            Log.ignore(MainGameCanvas.strings[53]);
            MainGameCanvas.sheetCenters = new int[5];
            // Default sheet positions relative to the screen height; mode 16 replaces them below.
            MainGameCanvas.sheetCenters[0] = screenHeight / 2 - 40;
            MainGameCanvas.sheetCenters[1] = screenHeight / 2 + 40;
            MainGameCanvas.sheetCenters[2] = screenHeight / 2 - 100;
            MainGameCanvas.sheetCenters[3] = screenHeight / 2 - 80;
            MainGameCanvas.sheetCenters[4] = screenHeight / 2 - 120;
            MainGameCanvas.sheetBottoms = new int[5];
            // Default bottoms; modes 12 and 16 replace them below.
            MainGameCanvas.sheetBottoms[0] = 130;
            MainGameCanvas.sheetBottoms[1] = 100;
            MainGameCanvas.sheetBottoms[2] = 150;
            MainGameCanvas.sheetBottoms[3] = 140;
            MainGameCanvas.sheetBottoms[4] = 80;
            // Only mode 16 fills sheetImages. Every other mode leaves it null.
            MainGameCanvas.sheetImages = null;
            // Mode 0 skips every backdrop branch, so it has no backdrop.
            if (MainGameCanvas.backgroundMode != 0)
            {
                if (MainGameCanvas.backgroundMode == 2)
                {
                    // For mode 2, farBackdropY depends on layerTops[4], so layerTops needs at least
                    // five entries here.
                    MainGameCanvas.farBackdrop = ImageLoader.loadImage(MainGameCanvas.strings[54]);
                    MainGameCanvas.farBackdropX = screenHeight / 2 + 50;
                    MainGameCanvas.farBackdropY = MainGameCanvas.layerTops[4] - 40;
                    TileMap.stageImage = ImageLoader.loadImage(MainGameCanvas.strings[55]);
                }
                else if (MainGameCanvas.backgroundMode == 19)
                {
                    // Mode 19 loads only the stage image, so farBackdrop stays null from the reset
                    // earlier in this method.
                    TileMap.stageImage = ImageLoader.loadImage(MainGameCanvas.strings[56]);
                }
                else if (MainGameCanvas.backgroundMode == 4)
                {
                    // Mode 4 places its backdrop at layerTops[3], with an x based on the screen
                    // height: a screen 320 high gives x 190.
                    MainGameCanvas.farBackdrop = ImageLoader.loadImage(MainGameCanvas.strings[57]);
                    MainGameCanvas.farBackdropX = screenHeight / 2 + 30;
                    MainGameCanvas.farBackdropY = MainGameCanvas.layerTops[3];
                }
                else if (MainGameCanvas.backgroundMode == 7)
                {
                    // Each backdrop name puts strings[59] between the prefix and suffix in variant
                    // 0, or strings[60] followed by the variant number otherwise.
                    MainGameCanvas.farBackdrop = ImageLoader.loadImage(MainGameCanvas.strings[58]
                                         + (TileMap.currentMode == 0 ? MainGameCanvas.strings[59]
                                                 : (MainGameCanvas.strings[60] + TileMap.currentMode))
                                         + MainGameCanvas.strings[61]);
                    MainGameCanvas.nearBackdrop = ImageLoader.loadImage(MainGameCanvas.strings[62]
                                        + (TileMap.currentMode == 0 ? MainGameCanvas.strings[63]
                                                : (MainGameCanvas.strings[64] + TileMap.currentMode))
                                        + MainGameCanvas.strings[65]);
                    // Integer division: on a screen 320 high this is 320 - 106 = 214, and
                    // nearBackdropX below becomes 114.
                    MainGameCanvas.farBackdropX = screenHeight - screenHeight / 3;
                    MainGameCanvas.farBackdropY = MainGameCanvas.layerTops[3] - 80;
                    MainGameCanvas.nearBackdropX = MainGameCanvas.farBackdropX - 100;
                    MainGameCanvas.nearBackdropY = MainGameCanvas.layerTops[3] - 30;
                }
                else if (MainGameCanvas.backgroundMode == 6)
                {
                    MainGameCanvas.farBackdrop = ImageLoader.loadImage(MainGameCanvas.strings[66]
                                         + (TileMap.currentMode == 0 ? MainGameCanvas.strings[67]
                                                 : (MainGameCanvas.strings[68] + TileMap.currentMode))
                                         + MainGameCanvas.strings[69]);
                    MainGameCanvas.nearBackdrop = ImageLoader.loadImage(MainGameCanvas.strings[70]
                                        + (TileMap.currentMode == 0 ? MainGameCanvas.strings[71]
                                                : (MainGameCanvas.strings[72] + TileMap.currentMode))
                                        + MainGameCanvas.strings[73]);
                    MainGameCanvas.farBackdropX = screenHeight - screenHeight / 3;
                    MainGameCanvas.farBackdropY = MainGameCanvas.layerTops[4];
                    MainGameCanvas.nearBackdropX = MainGameCanvas.farBackdropX - 100;
                    MainGameCanvas.nearBackdropY = MainGameCanvas.layerTops[4] + 20;
                }
                else if (mode == 5)
                {
                    // mode and backgroundMode are equal here, so this branch runs for mode 5.
                    MainGameCanvas.farBackdrop = ImageLoader.loadImage(MainGameCanvas.strings[74]
                                         + (TileMap.currentMode == 0 ? MainGameCanvas.strings[75]
                                                 : (MainGameCanvas.strings[76] + TileMap.currentMode))
                                         + MainGameCanvas.strings[77]);
                    MainGameCanvas.nearBackdrop = ImageLoader.loadImage(MainGameCanvas.strings[78]
                                        + (TileMap.currentMode == 0 ? MainGameCanvas.strings[79]
                                                : (MainGameCanvas.strings[80] + TileMap.currentMode))
                                        + MainGameCanvas.strings[81]);
                    MainGameCanvas.farBackdropX = screenHeight / 2 - 50;
                    MainGameCanvas.farBackdropY = MainGameCanvas.layerTops[3] + 20;
                    MainGameCanvas.nearBackdropX = screenHeight / 2 + 20;
                    MainGameCanvas.nearBackdropY = MainGameCanvas.layerTops[3] - 30;
                }
                else if (MainGameCanvas.backgroundMode == 8 && TileMap.pixelCount < 90)
                {
                    // Mode 8 takes this branch only while TileMap.pixelCount is below 90;
                    // otherwise it falls through to the generic branch further down.
                    MainGameCanvas.farBackdrop = ImageLoader.loadImage(MainGameCanvas.strings[82]
                                         + (TileMap.currentMode == 0 ? MainGameCanvas.strings[83]
                                                 : (MainGameCanvas.strings[84] + TileMap.currentMode))
                                         + MainGameCanvas.strings[85]);
                    MainGameCanvas.nearBackdrop = ImageLoader.loadImage(MainGameCanvas.strings[86]
                                        + (TileMap.currentMode == 0 ? MainGameCanvas.strings[87]
                                                : (MainGameCanvas.strings[88] + TileMap.currentMode))
                                        + MainGameCanvas.strings[89]);
                    MainGameCanvas.farBackdropX = screenHeight / 2 - 30;
                    MainGameCanvas.farBackdropY = MainGameCanvas.layerTops[3] + 60;
                    MainGameCanvas.nearBackdropX = screenHeight / 2 + 20;
                    MainGameCanvas.nearBackdropY = MainGameCanvas.layerTops[3] + 10;
                }
                else if (mode == 9)
                {
                    MainGameCanvas.farBackdrop = ImageLoader.loadImage(MainGameCanvas.strings[90]
                                         + (TileMap.currentMode == 0 ? MainGameCanvas.strings[91]
                                                 : (MainGameCanvas.strings[92] + TileMap.currentMode))
                                         + MainGameCanvas.strings[93]);
                    MainGameCanvas.nearBackdrop = ImageLoader.loadImage(MainGameCanvas.strings[94]
                                        + (TileMap.currentMode == 0 ? MainGameCanvas.strings[95]
                                                : (MainGameCanvas.strings[96] + TileMap.currentMode))
                                        + MainGameCanvas.strings[97]);
                    MainGameCanvas.farBackdropX = screenHeight - screenHeight / 3;
                    MainGameCanvas.farBackdropY = MainGameCanvas.layerTops[4] + 20;
                    MainGameCanvas.nearBackdropX = MainGameCanvas.farBackdropX - 80;
                    MainGameCanvas.nearBackdropY = MainGameCanvas.layerTops[4] + 40;
                }
                else if (mode == 10)
                {
                    MainGameCanvas.farBackdrop = ImageLoader.loadImage(MainGameCanvas.strings[98]
                                         + (TileMap.currentMode == 0 ? MainGameCanvas.strings[99]
                                                 : (MainGameCanvas.strings[100] + TileMap.currentMode))
                                         + MainGameCanvas.strings[101]);
                    MainGameCanvas.nearBackdrop = ImageLoader.loadImage(MainGameCanvas.strings[102]
                                        + (TileMap.currentMode == 0 ? MainGameCanvas.strings[103]
                                                : (MainGameCanvas.strings[104] + TileMap.currentMode))
                                        + MainGameCanvas.strings[105]);
                    MainGameCanvas.farBackdropX = screenHeight - screenHeight / 3;
                    MainGameCanvas.farBackdropY = MainGameCanvas.layerTops[1] - 30;
                    MainGameCanvas.nearBackdropX = MainGameCanvas.farBackdropX - 80;
                    MainGameCanvas.nearBackdropY = MainGameCanvas.layerTops[1];
                }
                else if (mode == 11)
                {
                    MainGameCanvas.farBackdrop = ImageLoader.loadImage(MainGameCanvas.strings[106]
                                         + (TileMap.currentMode == 0 ? MainGameCanvas.strings[107]
                                                 : (MainGameCanvas.strings[108] + TileMap.currentMode))
                                         + MainGameCanvas.strings[109]);
                    MainGameCanvas.nearBackdrop = ImageLoader.loadImage(MainGameCanvas.strings[110]
                                        + (TileMap.currentMode == 0 ? MainGameCanvas.strings[111]
                                                : (MainGameCanvas.strings[112] + TileMap.currentMode))
                                        + MainGameCanvas.strings[113]);
                    // Only the far backdrop is positioned for mode 11; nearBackdropX and
                    // nearBackdropY keep whatever values an earlier mode set.
                    MainGameCanvas.farBackdropX = screenHeight / 2 - 30;
                    MainGameCanvas.farBackdropY = MainGameCanvas.layerTops[2] - 30;
                }
                else if (mode == 12)
                {
                    // Mode 12 loads no backdrop and only raises the sheet bottoms.
                    MainGameCanvas.sheetBottoms = new int[5];
                    MainGameCanvas.sheetBottoms[0] = 200;
                    MainGameCanvas.sheetBottoms[1] = 170;
                    MainGameCanvas.sheetBottoms[2] = 220;
                    MainGameCanvas.sheetBottoms[3] = 150;
                    MainGameCanvas.sheetBottoms[4] = 250;
                }
                else if (mode != 16)
                {
                    if (mode == 19)
                    {
                        layerDrifts = new int[]
                        {
                            0, 2, 1, 0, 0
                        };
                        layerDriftSpeeds = new int[]
                        {
                            0, 2, 1, 0, 0
                        };
                        layerCount = 5;
                    }
                    else
                    {
                        // The generic branch builds the backdrop name from the mode number and
                        // clears nearBackdrop, so no second backdrop is drawn for these modes.
                        MainGameCanvas.farBackdrop = null;
                        MainGameCanvas.nearBackdrop = null;
                        // Modes that reach this branch include 1, 3, 13, 14, 15, 17 and 18, and
                        // mode 8 when its pixel count is 90 or more.
                        MainGameCanvas.farBackdrop = ImageLoader.loadImage(MainGameCanvas.strings[114] + mode
                                             + (TileMap.currentMode == 0 ? MainGameCanvas.strings[115]
                                                     : (MainGameCanvas.strings[116] + TileMap.currentMode))
                                             + MainGameCanvas.strings[117]);
                        // Example with screenHeight 320: x 214, and y 30 above layerTops[2].
                        MainGameCanvas.farBackdropX = screenHeight - screenHeight / 3;
                        MainGameCanvas.farBackdropY = MainGameCanvas.layerTops[2] - 30;
                    }
                }
                else
                {
                    // Mode 16: seven sheets with their own offsets and sizes.
                    MainGameCanvas.sheetCenters = new int[7];
                    MainGameCanvas.sheetCenters[0] = 90;
                    MainGameCanvas.sheetCenters[1] = 170;
                    MainGameCanvas.sheetCenters[2] = 250;
                    MainGameCanvas.sheetCenters[3] = 320;
                    MainGameCanvas.sheetCenters[4] = 400;
                    MainGameCanvas.sheetCenters[5] = 450;
                    MainGameCanvas.sheetCenters[6] = 500;
                    MainGameCanvas.sheetBottoms = new int[7];
                    // The sheet bottoms are relative to layerTops[2], so applyModeLayout must
                    // already have run.
                    MainGameCanvas.sheetBottoms[0] = MainGameCanvas.layerTops[2] + 5;
                    MainGameCanvas.sheetBottoms[1] = MainGameCanvas.layerTops[2] - 20;
                    MainGameCanvas.sheetBottoms[2] = MainGameCanvas.layerTops[2] - 50;
                    MainGameCanvas.sheetBottoms[3] = MainGameCanvas.layerTops[2] - 30;
                    MainGameCanvas.sheetBottoms[4] = MainGameCanvas.layerTops[2] - 50;
                    MainGameCanvas.sheetBottoms[5] = MainGameCanvas.layerTops[2];
                    MainGameCanvas.sheetBottoms[6] = MainGameCanvas.layerTops[2] - 40;
                    MainGameCanvas.sheetImages = new Image[7];
                    for (int sheet = 0; (sheet < MainGameCanvas.sheetImages.length); sheet++)
                    {
                        // Sheets 1 and 3 load the 161 image and the others the 160 image, each as
                        // a separately loaded Image.
                        int size = 160;
                        if (sheet == 1 || sheet == 3)
                        {
                            size = 161;
                        }
                        MainGameCanvas.sheetImages[sheet] = ImageLoader.loadImage(MainGameCanvas.strings[118]
                                                + size + MainGameCanvas.strings[119]);
                    }
                }
            }
            // modeSetUp ends up true only when setup reaches this point without an exception. Early
            // returns and failures leave it unchanged.
            MainGameCanvas.modeSetUp = false;
            modeSetUp = true;
        }
        catch (Exception e)
        {
            // paintBackground then covers the screen in black at the start of every frame until a
            // later call succeeds.
            MainGameCanvas.loaded = false;
        }
    }

    // Draws one background layer (layerNumber is 1-based), tiled horizontally and shifted by the camera.
    private static void drawLayer(ScaledGraphics g, int layerNumber, int verticalShift, int fillColor, int borderColor) {
        try {
            // paintBackground passes layer numbers starting at 1, so index 0 is layer 1.
            int layer = layerNumber - 1;
            // The last layer is replaced by the WorldView state's flushed image when that state is
            // ready or active, followed by a strip maxCameraShift pixels high in the current
            // colour; the normal layer path below does not run.
            if (layer == layerImages.length - 1 && (WorldView.currentState().ready || WorldView.currentState().active)) {
                g.drawImage(WorldView.currentState().flushed);
                g.fillRect(0, 0, screenWidth, maxCameraShift);
                if (backgroundMode == 2 || backgroundMode == 4 || backgroundMode == 7) {
                    drawFarBackdrop(g);
                    drawNearBackdrop(g);
                }
                if (WorldView.currentState().active && !suppressed) {
                    CursorOverlay.drawCursor(g);
                }
                return;
            }
            if (layerImages == null || layerImages[layer] == null) {
                return;
            }
            // Only layers with a nonzero offset drift; each frame adds the layer's speed, so a zero
            // offset stays still even when a speed is set.
            if (layerDrifts[layer] != 0) {
                // Example: a drift of 1 with speed 2 becomes 3, 5 and 7 over the next three drawn
                // frames.
                layerDrifts[layer] += layerDriftSpeeds[layer];
            }
            int cameraY = WorldView.originY;
            // Vertical camera shift is capped at maxCameraShift so tall scrolls cannot push layers past
            // that bound.
            if (cameraY > maxCameraShift) {
                cameraY = maxCameraShift;
            }
            if (layerShifts[layer] != 0) {
                // Parallax phase: the world origin plus this layer's drift offset is shifted right
                // by layerShifts[layer] so the layer scrolls slower than the camera, and the modulo by
                // the tile width yields a start in (-width, 0]; e.g. origin 1000, shift 2, width
                // 96 gives -(250 % 96) = -58.
                int x = -((WorldView.originX + layerDrifts[layer] >> layerShifts[layer]) % layerWidths[layer]);
                // Tiles repeat until the clip width is covered; a zero or negative layerWidths[layer]
                // would never advance this loop.
                while (x < WorldView.clipWidth) {
                    // The layer rises by the camera y shifted right by verticalShift bits: camera
                    // y 64 with shift 3 raises it 8 pixels, and shift 0 keeps it fixed.
                    g.drawImage(layerImages[layer], x, layerTops[layer] - ((verticalShift > 0) ? (cameraY >> verticalShift) : 0), 0);
                    x += layerWidths[layer];
                }
            }
            else {
                // Layers without parallax start at x 0 and do not follow the camera horizontally.
                for (int j = 0; j < WorldView.clipWidth; j += layerWidths[layer]) {
                    g.drawImage(layerImages[layer], j, layerTops[layer] - ((verticalShift > 0) ? (cameraY >> verticalShift) : 0), 0);
                }
            }
            if (fillColor != -1) {
                // For the last layer, the fill runs from the top of the screen, moved with the
                // camera, down to the layer's top; for other layers it fills the gap between the
                // bottom of the layer in front and this layer's top.
                if (layer == layerCount - 1) {
                    fillBand(g, fillColor, 0, -(cameraY >> verticalShift), WorldView.clipWidth, layerTops[layer], verticalShift);
                }
                else {
                    fillBand(g, fillColor, 0, layerTops[layer - 1] + layerHeights[layer - 1], WorldView.clipWidth, layerTops[layer] - (layerTops[layer - 1] + layerHeights[layer - 1]), verticalShift);
                }
            }
            if (borderColor != -1) {
                // The border band starts at this layer's bottom. For layers other than the first,
                // it reaches 80 pixels past the top of the layer in front, which is drawn later
                // and covers the overlap.
                if (layer == 0) {
                    fillBand(g, borderColor, 0, layerTops[layer] + layerHeights[layer], WorldView.clipWidth, WorldView.screenWidth - (layerTops[layer] + layerHeights[layer]), verticalShift);
                }
                else {
                    fillBand(g, borderColor, 0, layerTops[layer] + layerHeights[layer], WorldView.clipWidth, layerTops[layer - 1] - (layerTops[layer] + layerHeights[layer]) + 80, verticalShift);
                }
            }
            if (currentScreen == WorldView.mainHandler) {
                if (layerNumber == 1 && backgroundMode == 11 && TileMap.mode == 0) {
                    // 158 + 382 - 242 + 102 is 400, so the image sits 400 pixels right of layer
                    // 1's parallax origin and 30 below its top, rising by a quarter of the camera
                    // y.
                    g.drawImage(hudImage, -(WorldView.originX >> layerShifts[0]) + 158 + 382 - 242 + 102, layerTops[0] + 30 - (cameraY >> 2), ConstantTable.defaultAnchor);
                }
                if (layerNumber == 1 && backgroundMode == 13) {
                    // TileMap.mapWidth * 24 / 4 is mapWidth * 6. A second copy follows at the
                    // first image's right edge, drawn with transform 2.
                    g.drawImage(layerImages[1], -(WorldView.originX >> layerShifts[0]) + TileMap.mapWidth * 24 / 4, layerTops[0] - (cameraY >> 3) + 30, 0);
                    g.drawImageRegion(layerImages[1], 0, 0, layerWidths[1], layerHeights[1], 2, -(WorldView.originX >> layerShifts[0]) + TileMap.mapWidth * 24 / 4 + layerWidths[1], layerTops[0] - (cameraY >> 3) + 30, 0);
                }
                if (layerNumber == 3 && TileMap.activeTab == 1) {
                    // TileMap.tick divided by the header height gives the number of copies stacked
                    // downward: tick 100 with height 30 gives 3. The x offset 96 + 230 - 100 + 74
                    // is 300.
                    for (int i = 0; i < TileMap.tick / ScaledGraphics.scaledHeight(headerImage); ++i) {
                        g.drawImage(headerImage, -(WorldView.originX >> layerShifts[2]) + 96 + 230 - 100 + 74, i * ScaledGraphics.scaledHeight(headerImage) - (cameraY >> 3), 0);
                    }
                }
            }
            // The same parallax phase as the tiling but without the modulo, so the handlers
            // receive an x that keeps growing with the camera.
            int basePlaneX = -(WorldView.originX + layerDrifts[layer] >> layerShifts[layer]);
            // The y passed is the layer's bottom edge after the vertical camera shift.
            HandlerRegistry.fireByKind(g, basePlaneX, layerTops[layer] + layerHeights[layer] - (cameraY >> verticalShift), layer);
        }
        catch (Exception ex) {
            // A failure is printed and the rest of this layer is skipped; paintBackground goes on
            // to the next layer.
            ex.printStackTrace();
        }
    }

    public static void clearHeldKeysAndTap() {
        // Unlike clearHeldKeys, this also clears tapped; (0 != 0) is false.
        for (int i = 0; i < heldKeys.length; ++i) {
            heldKeys[i] = (0 != 0);
        }
        tapped = (0 != 0);
    }

    public static void setCanvasFlag() {
        // (1 != 0) is true.
        CanvasState.repaintRequested = (1 != 0);
    }

    /**
     * The bounds are inclusive on both edges; until the pointer is released nothing is within.
     */
    public static boolean isReleasedWithin(final int x, final int y, final int width, final int height) {
        if (!MainGameCanvas.releasePending) {
            return 0 != 0;
        }
        // Example: x 10 and width 20 accept pointerX from 10 to 30, 21 pixel columns.
        return MainGameCanvas.pointerX >= x && MainGameCanvas.pointerX <= x + width && MainGameCanvas.pointerY >= y && MainGameCanvas.pointerY <= y + height;
    }

    /**
     * Draws one frame in a fixed order, each step covering the earlier ones: the current screen,
     * an open dialog, popups, effects and scenery, the dialog or menu, HUD and overlay, creatures,
     * the edge arrow and cursor, the loading overlay, the badge, the message lines, the title and
     * finally the request notice.
     */
    public final void paint(final Graphics g) {
        // gfx wraps this call's platform Graphics, so every draw below goes through the same
        // ScaledGraphics.
        gfx.graphics = g;
        frameQueue.removeAllElements();
        if (currentScreen != null) {
            currentScreen.draw(gfx);
        }
        // The dialog over the current screen.
        if (pendingScreen != null) {
            // The dialog is drawn with the translation and clip reset, so whatever the screen left
            // behind does not shift it.
            resetClip(gfx);
            pendingScreen.paint(gfx);
        }
        gfx.translate(-gfx.getOriginX(), -gfx.getOriginY());
        gfx.setClip(0, 0, screenWidth, screenHeight);
        if (mainPopup.shown) {
            mainPopup.draw(gfx);
            // The secondary popup and both children are drawn only while the main popup is shown.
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
            SpriteLayer.paintAll(gfx);
        }
        Scenery.draw(gfx);
        // A dialog takes the menu's place; the menu is drawn only when no dialog is set.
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
        // The arrow and cursor are skipped while a creature is held, while PaintState is paused,
        // or while its menu is open.
        if (Creature.held == null && !PaintState.getInstance().paused && !PaintState.getInstance().menuOpen) {
            try {
                // Blinking arrow at the view edge pointing towards a pointer outside the view
                if (VirtualCursor.active && (VirtualCursor.x <= GameScreen.viewX || VirtualCursor.x >= GameScreen.viewX + GameScreen.viewWidth || VirtualCursor.y <= GameScreen.viewY || VirtualCursor.y >= GameScreen.viewY + GameScreen.viewHeight) && frameCounter % 10 >= 5 && Creature.active == null && Creature.held == null && !mainPopup.shown && VirtualCursor.tracking) {
                    // The arrow shows on frames where frameCounter % 10 is 5 to 9, half of every
                    // ten frames, and only while the pointer is on or outside the view rectangle's
                    // edge, tracking is on, no creature is active and the main popup is hidden.
                    final int dx = VirtualCursor.x - PaintState.getInstance().centerX;
                    final int dy = VirtualCursor.y - PaintState.getInstance().centerY;
                    int arrowX = 0;
                    int arrowY = 0;
                    int transform = 0;
                    // When |dx| >= |dy| the arrow sits at a side edge, otherwise at the top or
                    // bottom edge. Example: dx 30, dy 10 picks the right edge with transform 0; dx
                    // 5, dy 40 picks the bottom edge with transform 5.
                    if (dx > 0 && dy >= 0) {
                        if (Log.absoluteValue(dx) >= Log.absoluteValue(dy)) {
                            arrowX = GameScreen.viewWidth - 10;
                            arrowY = GameScreen.viewHeight / 2 + 30;
                            // altArrowOffset puts side arrows 10 below the middle instead of 30.
                            if (MainGameCanvas.altArrowOffset) arrowY = GameScreen.viewHeight / 2 + 10;
                            transform = 0;
                        } else {
                            arrowX = GameScreen.viewWidth / 2;
                            arrowY = GameScreen.viewHeight - 10;
                            transform = 5;
                        }
                    } else if (dx >= 0 && dy < 0) {
                        if (Log.absoluteValue(dx) >= Log.absoluteValue(dy)) {
                            arrowX = GameScreen.viewWidth - 10;
                            arrowY = GameScreen.viewHeight / 2 + 30;
                            if (MainGameCanvas.altArrowOffset) arrowY = GameScreen.viewHeight / 2 + 10;
                            transform = 0;
                        } else {
                            arrowX = GameScreen.viewWidth / 2;
                            arrowY = 10;
                            transform = 6;
                        }
                    }
                    // This is a separate if and not an else-if, so when dx is 0 and dy is
                    // negative the later branch runs as well; both branches pick the top edge, so
                    // the result is the same.
                    if (dx <= 0 && dy >= 0) {
                        if (Log.absoluteValue(dx) >= Log.absoluteValue(dy)) {
                            arrowX = 10;
                            arrowY = GameScreen.viewHeight / 2 + 30;
                            if (MainGameCanvas.altArrowOffset) arrowY = GameScreen.viewHeight / 2 + 10;
                            transform = 3;
                        } else {
                            arrowX = GameScreen.viewWidth / 2;
                            arrowY = GameScreen.viewHeight - 10;
                            transform = 5;
                        }
                    } else if (dx <= 0 && dy < 0) {
                        if (Log.absoluteValue(dx) >= Log.absoluteValue(dy)) {
                            arrowX = 10;
                            arrowY = GameScreen.viewHeight / 2 + 30;
                            if (MainGameCanvas.altArrowOffset) arrowY = GameScreen.viewHeight / 2 + 10;
                            transform = 3;
                        } else {
                            arrowX = GameScreen.viewWidth / 2;
                            arrowY = 10;
                            transform = 6;
                        }
                    }
                    // The arrow is placed in viewport coordinates and drawn from a 13 by 16 region
                    // of the arrow image.
                    GameScreen.applyViewport(gfx);
                    gfx.drawImageRegion(GameScreen.arrowImage, 0, 0, 13, 16, transform, arrowX, arrowY, Anchor.center);
                }
            } catch (final Exception ex) {
            }
            // The cursor is drawn only on the game screen, with the menu closed, no target
            // creature, input not locked, and the main popup hidden or not in transition.
            if (menu.state == 0 && VirtualCursor.visible && Creature.target == null && !PaintState.inputLocked && currentScreen == GameScreen.getInstance() && (!mainPopup.shown || mainPopup.transition == 0)) {
                if (VirtualCursor.tracking) {
                    // While tracking, cursor coordinates are offset by the view position, so the
                    // origin is moved to match.
                    gfx.translate(-GameScreen.viewX, -GameScreen.viewY);
                }
                if (VirtualCursor.mode == 0) {
                    gfx.drawImage(Assets.cursorImage, VirtualCursor.x - 15, VirtualCursor.y, 0);
                }
                if (VirtualCursor.mode == 1) {
                    // Mode 1 draws a 14 by 16 region with transform 2, centred 15 pixels to the
                    // right of the point; mode 0 draws the full image starting 15 pixels to its
                    // left.
                    gfx.drawImageRegion(Assets.cursorImage, 0, 0, 14, 16, 2, VirtualCursor.x + 15, VirtualCursor.y, Anchor.topHorizontalCenter);
                }
                if (VirtualCursor.highlighted) {
                    gfx.drawImage(Images.highlight, VirtualCursor.x, VirtualCursor.y, 3);
                }
                // Returns the origin to (0, 0) for the drawing that follows.
                gfx.translate(-gfx.getOriginX(), -gfx.getOriginY());
            }
        }
        if (Creature.held != null) {
            Creature.held.draw(gfx);
        }
        // The remaining creatures are drawn after the held one; Creature.active and Creature.held
        // are skipped because they have their own draw calls.
        for (int i = 0; i < Animation.all.size(); ++i) {
            final Animation animation = (Animation) Animation.all.elementAt(i);
            if (animation instanceof Creature && !animation.equals(Creature.active) && !animation.equals(Creature.held)) {
                animation.draw(gfx);
            }
        }
        // The dialog is drawn again here, on top of the creatures.
        if (dialog != null) {
            dialog.draw(gfx);
        }
        if (PaintState.loading || LoadingScreen.busy || FontBank.busy) {
            // Used when nothing is queued; otherwise the queue count is inserted between
            // strings[121] and strings[122].
            final String noQueueText = strings[120];
            resetClip(gfx);
            gfx.setColor(0);
            gfx.fillRect(0, 0, screenWidth, screenHeight);
            GameScreen.drawLogo(gfx, screenWidth / 2, screenHeight / 2 - 24, Anchor.center);
            drawProgress(progress, screenHeight / 2 + 24, gfx);
            BitmapFont.regular.drawAligned(gfx, Texts.loading + ((LoadingScreen.queued > 0) ? (strings[121] + LoadingScreen.queued + strings[122]) : noQueueText), screenWidth / 2, screenHeight / 2, 2);
            // While the counter is positive and nothing is queued, PaintState.loading is forced
            // on. The counter drops once per second and wraps from 1 back to 15 instead of
            // reaching 0, so once started it keeps forcing the loading state.
            if (countdown > 0 && LoadingScreen.queued <= 0) {
                PaintState.loading = true;
                if (ImageLoader.now() - MainGameCanvas.lastTick >= 1000L) {
                    if (--countdown == 0) {
                        countdown = 15;
                    }
                    MainGameCanvas.lastTick = ImageLoader.now();
                }
            }
            // Pushed 30 s ahead each time the current time passes it while the overlay shows.
            if (ImageLoader.now() > MainGameCanvas.loadingDeadline) {
                MainGameCanvas.loadingDeadline = ImageLoader.now() + 30000L;
            }
        }
        resetClip(gfx);
        Renderer.draw(gfx);
        // The badge sits at (5, 5) on the loading, font and sub screens, and at (5, 20) on the
        // secondary screen.
        if (MainGameCanvas.badgeEnabled && !MainGameCanvas.badgeHidden) {
            if (currentScreen == MainGameCanvas.loadingScreen || currentScreen == MainGameCanvas.fontBank || currentScreen == MainGameCanvas.subScreen) {
                gfx.drawImage(MainGameCanvas.badgeImage, 5, 5, 0);
            }
            if (currentScreen == ScreenRegistry.secondary) {
                gfx.drawImage(MainGameCanvas.badgeImage, 5, 20, 0);
            }
        }
        int i = 0;
        // Message j is drawn right-aligned at screenHeight - lineSpacing - j * lineSpacing, first
        // as a shadow and then as text one pixel up and left, so the first message is the lowest.
        for (int j = 0; j < messages.size(); ++j, i += lineSpacing) {
            final String message = (String) messages.elementAt(j);
            BitmapFont.shadow.drawAligned(gfx, message, screenWidth, screenHeight - lineSpacing - i, 1);
            BitmapFont.regular.drawAligned(gfx, message, screenWidth - 1, screenHeight - lineSpacing - i - 1, 1);
        }
        resetClip(gfx);
        final int titleY = screenHeight / 4;
        if (currentScreen != null && currentScreen instanceof GameScreen && title != null) {
            // The title is clipped to a band 60 pixels in from each side and one line tall.
            gfx.setClip(60, titleY, screenWidth - 120, BitmapFont.regular.getHeight() + 2);
            BitmapFont.shadow.drawAligned(gfx, title, titleX, titleY + 1, 0);
            BitmapFont.highlight.drawAligned(gfx, title, titleX, titleY, 0);
            gfx.setClip(0, 0, screenWidth, screenHeight);
        }
        // The notice of a request under way, over everything else.
        Notice.draw(gfx);
    }

    // Handles the commands sent by dialogs, menus and list entries.
    @Override
    public final void handleEvent(int command, final Object data) {
        // The command numbers come from MenuItem objects created with this canvas as handler, so
        // each case must match the number used where its item is built; unknown numbers fall to
        // the empty default.
        switch (command) {
            case 999: {
                MainGameCanvas.activeDialog = null;
                Navigator.goBack();
                break;
            }
            case 8881: {
                // data must be a String for this command; MIDlet.platformRequest hands it to the
                // platform.
                final String url = (String)data;
                try {
                    app.control.Path.midlet.platformRequest(url);
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                    // On failure the trace is printed and the dialog reference is still cleared.
                    MainGameCanvas.activeDialog = null;
                    break;
                }
                "".length();
                if (3 != 3) {
                    throw null;
                }
                MainGameCanvas.activeDialog = null;
                break;
            }
            case 8882: {
                // Used by showAlert and showPrompt, and as the cancel option of the 88839 prompt.
                Navigator.goBack();
                MainGameCanvas.activeDialog = null;
                GameView.requestPending = ("".length() != 0);
                // Clears GameView's pending request and its cooldown.
                GameView.cooldown = "".length();
                break;
            }
            case 8884: {
                MainGameCanvas.activeDialog = null;
                Navigator.goBack();
                MainGameCanvas.mainMenu.show();
                break;
            }
            case 8885: {
                app.control.Path.midlet.quit();
                break;
            }
            case 8886: {
                MainGameCanvas.activeDialog = null;
                Navigator.goBack();
                final String message = (String)data;
                Client.getInstance().sendMessage(message);
                break;
            }
            case 8887: {
                MainGameCanvas.activeDialog = null;
                Navigator.goBack();
                // data must be an Integer here; any other type throws ClassCastException out of
                // handleEvent.
                final int index = ((Integer)data).intValue();
                Client.getInstance().selectItem(index);
                break;
            }
            case 8888: {
                final int index = ((Integer)data).intValue();
                // Unlike 8887, this command uses the item before the dialog is dismissed.
                Client.getInstance().useItem(index);
                MainGameCanvas.activeDialog = null;
                Navigator.goBack();
                break;
            }
            case 8889: {
                final String text = (String)data;
                MainGameCanvas.activeDialog = null;
                Navigator.goBack();
                Client.getInstance().sendText(text);
                break;
            }
            case 9000: {
                MainGameCanvas.activeDialog = null;
                Navigator.goBack();
                // Clears the current screen reference, releases resources and runs resetState(),
                // then flags GameView for a reset and a new game.
                Screens.current = null;
                Resources.release();
                resetState();
                GameView.resetPending = (" ".length() != 0);
                GameView.newGame = (" ".length() != 0);
                Registry.getInstance().clear();
                // The game view restarts unless the previous screen was the main menu.
                if (MainGameCanvas.previousScreen != MainGameCanvas.mainMenu) {
                    MainGameCanvas.gameView.restart();
                    break;
                }
                break;
            }
            case 9999: {
                MainGameCanvas.activeDialog = null;
                Navigator.goBack();
                // Closes both connections and clears the world, then greets the server and opens
                // the main menu.
                resetGame();
                Client.getInstance().sendHello();
                MainGameCanvas.mainMenu.open();
                break;
            }
            case 10000: {
                MainGameCanvas.activeDialog = null;
                Navigator.goBack();
                break;
            }
            case 10001: {
                MainGameCanvas.activeDialog = null;
                Navigator.goBack();
                break;
            }
            case 88810: {
                final int option = ((Integer)data).intValue();
                MainGameCanvas.activeDialog = null;
                Navigator.goBack();
                Client.getInstance().chooseOption(option);
                break;
            }
            case 88811: {
                MainGameCanvas.activeDialog = null;
                Navigator.goBack();
                Client.getInstance().requestList();
                break;
            }
            case 88814: {
                // data must be a DataItem array.
                final DataItem[] items = (DataItem[])data;
                MainGameCanvas.activeDialog = null;
                Navigator.goBack();
                Client.getInstance().submitItems(items);
                break;
            }
            case 88815: {
                break;
            }
            case 88817: {
                // 0x21 ^ 0x5C is 125, so strings[125] is recorded; the request sends the account
                // id and the store's selected index, with 0.
                Journal.record(MainGameCanvas.strings[0x21 ^ 0x5C], " ".length(), Profile.getInstance().account);
                Client.getInstance().requestAction(Profile.getInstance().account.details.id, MainGameCanvas.store.selectedIndex, "".length());
                break;
            }
            case 88818: {
                // data must be a Short; the reply pairs it with the input field's text.
                final short code = ((Short)data).shortValue();
                Client.getInstance().sendReply(code, InputForm.field.getText());
                MainGameCanvas.activeDialog = null;
                Navigator.goBack();
                break;
            }
            case 88819: {
                final short code = ((Short)data).shortValue();
                Client.getInstance().sendChoice(code);
                break;
            }
            case 88820: {
                final String[] parts = (String[])data;
                // Nothing happens without an account.
                if (Profile.getInstance().account == null) {
                    break;
                }
                final Integer selected = new Integer(MainGameCanvas.store.selectedIndex);
                // With at most one part the request is sent directly; 0xC2 ^ 0xBC is 126.
                if (parts.length <= " ".length()) {
                    Journal.record(MainGameCanvas.strings[0xC2 ^ 0xBC], " ".length(), Profile.getInstance().account);
                    Client.getInstance().requestAction(Profile.getInstance().account.details.id, selected.intValue(), "".length());
                    break;
                }
                // 28 + 46 - 46 + 99 is 127, which gives the title of the choice list.
                final EntryList list = new EntryList(MainGameCanvas.strings[28 + 46 - 46 + 99]);
                int i = "".length();
                while (i < parts.length - " ".length()) {
                    // parts[0] is skipped; each later part becomes an option whose command, 17043
                    // + 79444 - 45755 + 38089, evaluates to 88821, with the store index as data.
                    // Example: three parts give two options.
                    list.addElement(new MenuItem(parts[i + " ".length()], MainGameCanvas.instance, 17043 + 79444 - 45755 + 38089, selected));
                    ++i;
                    "".length();
                    if (1 >= 4) {
                        throw null;
                    }
                }
                MainGameCanvas.store.open(list);
                break;
            }
            case 88821: {
                final int choice = ((Integer)data).intValue();
                // 71 + 33 - 63 + 87 is 128. Both the chosen value and the store index are sent.
                Journal.record(MainGameCanvas.strings[71 + 33 - 63 + 87], " ".length(), Profile.getInstance().account);
                Client.getInstance().requestAction(Profile.getInstance().account.details.id, choice, MainGameCanvas.store.selectedIndex);
                break;
            }
            case 88822: {
                // 88 + 29 + 10 + 2 is 129.
                Journal.record(MainGameCanvas.strings[88 + 29 - -10 + 2], " ".length(), Profile.getInstance().account);
                Client.getInstance().requestAction(Profile.getInstance().account.details.id, MainGameCanvas.store.selectedIndex, "".length());
                break;
            }
            case 88823: {
                // showAlert and showPrompt are static, so these calls through this reach the same
                // code as a static call.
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
                // 55 + 92 - 55 + 38 is 130; text equal to strings[130] sends nothing and leaves
                // the screen as it is.
                if (value.equals(MainGameCanvas.strings[55 + 92 - 55 + 38])) {
                    break;
                }
                Client.getInstance().sendData(value, data);
                Navigator.refresh();
                break;
            }
            case 88836: {
                // 0xE ^ 0x8 is 6.
                InputForm.field.setInputMode(0xE ^ 0x8);
                break;
            }
            case 88837: {
                final String text = InputForm.field.getText();
                MainGameCanvas.activeDialog = null;
                Navigator.goBack();
                try {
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
                MainGameCanvas.activeDialog = null;
                Navigator.goBack();
                // 0xA3 ^ 0xA5 is 6, so the text needs six or more characters and must differ from
                // strings[131] (67 + 0 - 39 + 103).
                if (text.length() >= (0xA3 ^ 0xA5) && !text.equals(MainGameCanvas.strings[67 + 0 - 39 + 103])) {
                    try {
                        // parseInt followed by valueOf normalises the text: "000123" becomes
                        // "123", and text that is not a number goes to the catch.
                        final String number = String.valueOf(Integer.parseInt(text));
                        text = null;
                        " ".length();
                        command = 831808 + 459577 - 790815 + 387821;
                        text = Texts.requestTitle;
                        // The first two options both evaluate to command 888391 with the number as
                        // data, and the cancel option evaluates to 8882; the middle label is
                        // strings[132].
                        MainGameCanvas.prompt.build(text,
                            new MenuItem(Texts.confirmLabel, MainGameCanvas.instance, 778722 + 773388 - 1318233 + 654514, number),
                            new MenuItem(MainGameCanvas.strings[19 + 90 - 97 + 120], MainGameCanvas.instance, 727399 + 455723 - 346176 + 51445, number),
                            new MenuItem(Texts.cancelLabel, MainGameCanvas.instance, 7999 + 771 - 3385 + 3497, null));
                        MainGameCanvas.prompt.display();
                        break;
                    }
                    catch (Exception ex) {
                        this.showAlert(Texts.invalidNumber);
                        break;
                    }
                }
                // Reached when the text is shorter than six characters or equals strings[131].
                this.showAlert(Texts.numberTooShort);
                break;
            }
            case 100001: {
                // Sends the flags 0 and -1.
                Client.getInstance().sendFlags((byte)"".length(), (byte)(-" ".length()));
                Navigator.refresh();
                break;
            }
            case 100002: {
                if (MainGameCanvas.mainMenu == null) {
                    // Creates the main menu on first use.
                    MainGameCanvas.mainMenu = new MainMenu();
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
                // 0x9C ^ 0x92 is 14; with profile status 14, the unavailable notice is shown
                // instead of a refresh.
                if (Profile.getInstance().status == (0x9C ^ 0x92)) {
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
                // 0xA4 ^ 0xB5 is 17. switchTo records the current screen as previousScreen before
                // notifying the game view.
                GameView.state = 0xA4 ^ 0xB5;
                this.switchTo(MainGameCanvas.gameView);
                GameView.stateChanged = (" ".length() != 0);
                MainGameCanvas.activeDialog = null;
                Navigator.goBack();
                "".length();
                if (4 < 4) {
                    throw null;
                }
                break;
            }
            case 101024: {
                MainGameCanvas.activeDialog = null;
                Navigator.goBack();
                break;
            }
            case 101025: {
                MainGameCanvas.activeDialog = null;
                Navigator.goBack();
                if (GameView.newGame) {
                    MainGameCanvas.gameView.show();
                    break;
                }
                MainGameCanvas.gameView.show();
                break;
            }
            case 101026: {
                Sound.setEnabled(" ".length() != 0);
                break;
            }
            case 888361: {
                final String text = InputForm.field.getText();
                MainGameCanvas.activeDialog = null;
                Navigator.goBack();
                // Same length rule as 88839: six or more characters, different from strings[133]
                // (47 + 56 - 50 + 80).
                if (text.length() >= (0x7D ^ 0x7B) && !text.equals(MainGameCanvas.strings[47 + 56 - 50 + 80])) {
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
                MainGameCanvas.activeDialog = null;
                Navigator.goBack();
                // The number comes from the 88839 prompt, which has already normalised it with
                // parseInt, so parsing it again succeeds.
                Client.getInstance().sendId(Integer.parseInt(number));
                break;
            }
            case 888392: {
                // 0x8E ^ 0x8A is 4, sent as the first argument along with the store's selected
                // index and 0.
                Client.getInstance().requestAction(0x8E ^ 0x8A, MainGameCanvas.store.selectedIndex, "".length());
                break;
            }
            case 888393: {
                MainGameCanvas.mainMenu.open();
                break;
            }
            case 888394: {
                MainGameCanvas.activeDialog = null;
                Navigator.goBack();
                break;
            }
            case 888395: {
                // previousScreen is dereferenced, so it must be set before this command arrives.
                // The main menu is shown unless the previous screen was the title screen or the
                // game view.
                if (!MainGameCanvas.previousScreen.equals(Screens.titleScreen) && !MainGameCanvas.previousScreen.equals(MainGameCanvas.gameView)) {
                    MainGameCanvas.mainMenu.show();
                    "".length();
                    if (4 < 0) {
                        throw null;
                    }
                }
                else {
                    MainGameCanvas.gameView.show();
                }
                MainGameCanvas.activeDialog = null;
                Navigator.goBack();
                break;
            }
            case 888396: {
                MainGameCanvas.activeDialog = null;
                Navigator.goBack();
                break;
            }
            case 888397: {
                MainGameCanvas.activeDialog = null;
                Navigator.goBack();
                break;
            }
            default: {
                break;
            }
        }
    }

    public static boolean isPointerWithin(int x, int y, int width, int height) {
        // Reports a hit during a drag or after a release; dragging starts true, so the test also
        // runs before the first pointer event. The bounds are inclusive, as in isReleasedWithin.
        if (!dragging && !releasePending) {
            return false;
        }
        return pointerX >= x && pointerX <= x + width && pointerY >= y && pointerY <= y + height;
    }

    public final boolean claimSlot(int slot, int x, int y) {
        if (suppressed) {
            return false;
        } else {
            // Slot 1 maps to index 0 and every other value to index 1: claimSlot(1, ...) uses
            // index 0, while claimSlot(0, ...) and claimSlot(5, ...) share index 1.
            slot = slot == 1 ? 0 : 1;
            if (slotTaken[slot] != -1) {
                return false;
            } else {
                // The slot stays taken; only the constructor sets entries to -1, so a second claim
                // of the same index returns false.
                slotTaken[slot] = 0;
                slotX[slot] = x;
                slotY[slot] = y;
                return true;
            }
        }
    }

    private static void initStringTable() {
        // Exactly 138 slots; every fixed index the class uses, the highest being 137, must fall
        // inside.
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

    public static void drawBusyMarker(int x, int y, ScaledGraphics g) {
        // animation frame; the strip holds 8 or 9 frames of 16x16 depending on the scale
        int frame = busyMarkerFrame % (ImageLoader.platform == 7 ? 8 : 9);
        // The counter wraps at 1000. With 9 frames, 999 % 9 and 0 % 9 are both 0, so frame 0 shows
        // twice at the wrap; with 8 frames the sequence runs on, since 999 % 8 is 7.
        if (++busyMarkerFrame == 1000) {
            busyMarkerFrame = 0;
        }
        // frame << 4 is frame * 16, so the frames are stacked downward in the image: frame 5
        // starts at y 80. Anchor 3 is HCENTER | VCENTER in Graphics terms, which centres the
        // region on (x, y).
        g.drawImageRegion(busyMarkerImage, 0, frame << 4, 16, 16, 0, x, y, 3);
    }

    // Per-frame update: timers, pending requests, input routing, the tutorial arrow and the news ticker.
    @Override
    public final void update() {
        // Every part of the frame below reads this shared time.
        WorldView.currentTime = ImageLoader.now();
        // The keep-alive pings of the game connection.
        if (ServerLink.getInstance().isConnected()) {
            Log.checkTimeouts();
        }
        // Runs when screenMode is 2, the request time has passed, the tick count is even and a
        // screen is current; "  ".length() is 2.
        if (screenMode == "  ".length() && MainGameCanvas.nextRequestTime < ImageLoader.now() && MainGameCanvas.tickCount % "  ".length() == 0 && MainGameCanvas.currentScreen != null) {
            if (MainGameCanvas.currentScreen == GameScreen.getInstance()) {
                if (Profile.showNotice) {
                    Profile.showNotice = ("".length() != 0);
                }
                if (Loader.loaded) {
                    Loader.loaded = ("".length() != 0);
                }
            }
            // At most one queued mover is dispatched per run, taken from the front.
            if (SpriteCache.children.size() > 0) {
                final Mover mover = (Mover)SpriteCache.children.elementAt("".length());
                AnimationEffect.getInstance().dispatch(mover.target);
                SpriteCache.children.removeElementAt("".length());
            }
            DirectionTable.samples.size();
        }
        if (ImageLoader.now() > this.nextTick) {
            this.nextTick += 1000L;
            // Counts the frames of the current second: set back to 0 each time nextTick passes and
            // raised by one on every update.
            framesThisSecond = "".length();
        }
        framesThisSecond += " ".length();
        if (MainGameCanvas.tickerQueue.size() > 0 && MainGameCanvas.tickerText == null) {
            // A new ticker text starts at screenWidth - 60 (0x17 ^ 0x2B is 60) and moves left.
            MainGameCanvas.tickerText = (String)MainGameCanvas.tickerQueue.elementAt("".length());
            tickerX = MainGameCanvas.screenWidth - (0x17 ^ 0x2B);
            MainGameCanvas.tickerStep = -" ".length();
            MainGameCanvas.tickerQueue.removeElementAt("".length());
        }
        // The time is sampled only every few ticks, so sampledTime can lag ImageLoader.now() by a few
        // frames.
        if (MainGameCanvas.tickCount % (0x63 ^ 0x66) == 0) {
            // 0x63 ^ 0x66 is 5, so the sample is taken on every fifth update.
            MainGameCanvas.sampledTime = ImageLoader.now();
        }
        if (ImageLoader.now() > this.nextUpdateTick) {
            this.nextUpdateTick += 1000L;
            MainGameCanvas.updatesThisSecond = "".length();
        }
        ++MainGameCanvas.updatesThisSecond;
        MainGameCanvas.frameEntries.removeAllElements();
        final long currentTimeMillis = System.currentTimeMillis();
        if (GameScreen.hudDirty) {
            Hud.refresh();
        }
        // blinkOn is true for one update only, because the next update takes the else branch and
        // clears it. It is set again once 780 ms have passed since the last set, so with 20 ms
        // frames it is on for one frame in about 39.
        if (currentTimeMillis - lastBlink >= 780L && !MainGameCanvas.blinkOn) {
            lastBlink = currentTimeMillis;
            MainGameCanvas.blinkOn = (" ".length() != 0);
        }
        else {
            MainGameCanvas.blinkOn = ("".length() != 0);
        }
        // Same pattern with a 7800 ms period.
        if (currentTimeMillis - MainGameCanvas.lastLongBlink >= 7800L && !MainGameCanvas.longBlinkOn) {
            MainGameCanvas.lastLongBlink = currentTimeMillis;
            MainGameCanvas.longBlinkOn = (" ".length() != 0);
        }
        else {
            MainGameCanvas.longBlinkOn = ("".length() != 0);
        }
        if (MainGameCanvas.cooldown > 0) {
            --MainGameCanvas.cooldown;
        }
        ++MainGameCanvas.tickCount;
        // The notice of a request under way counts down its frames.
        Notice.tick();
        // 0x18 ^ 3 is 27.
        Hud.setStatus(MainGameCanvas.strings[0x18 ^ 3]);
        if (MainGameCanvas.currentScreen != null) {
            // Input goes to exactly one owner per frame, in this order: popup, prompt, gameState,
            // menu screen, then the open main panel.
            if (Dialogs.popup != null) {
                Dialogs.popup.update();
                Dialogs.popup.handleInput();
            }
            else if (Dialogs.prompt != null) {
                Dialogs.prompt.update();
                Dialogs.prompt.update();
            }
            else if (MainGameCanvas.gameState != null) {
                MainGameCanvas.gameState.update();
            }
            else if (MainGameCanvas.menuScreen.visible) {
                MainGameCanvas.menuScreen.handleInput();
                MainGameCanvas.menuScreen.update();
            }
            else if (MainGameCanvas.mainPanel.open) {
                MainGameCanvas.mainPanel.update();
                // A release inside the main panel moves focus off the side panel, and one inside
                // the side panel moves focus there; sidePanelFocused keeps the focus between
                // frames.
                if (isReleasedWithin(MainGameCanvas.mainPanel.x, "".length(), MainGameCanvas.mainPanel.width, MainGameCanvas.mainPanel.height)) {
                    sidePanelFocused = ("".length() != 0);
                }
                if (MainGameCanvas.sidePanel != null && MainGameCanvas.sidePanel.open) {
                    MainGameCanvas.sidePanel.update();
                    if (isReleasedWithin(MainGameCanvas.sidePanel.x, "".length(), MainGameCanvas.sidePanel.width, MainGameCanvas.sidePanel.height)) {
                        sidePanelFocused = (" ".length() != 0);
                    }
                }
                if (MainGameCanvas.sidePanel != null) {
                    if (sidePanelFocused) {
                        MainGameCanvas.sidePanel.handleInput();
                    }
                    else {
                        MainGameCanvas.mainPanel.handleInput();
                    }
                }
                else {
                    MainGameCanvas.mainPanel.handleInput();
                }
                // An open detail view takes input ahead of either panel's list.
                if (MainGameCanvas.mainPanel.detail != null && MainGameCanvas.mainPanel.detail.visible) {
                    MainGameCanvas.mainPanel.handleDetailInput();
                }
                else if (MainGameCanvas.sidePanel != null && MainGameCanvas.sidePanel.detail != null && MainGameCanvas.sidePanel.detail.visible) {
                    MainGameCanvas.sidePanel.handleDetailInput();
                }
                else if ((isReleasedWithin(MainGameCanvas.mainPanel.x, "".length(), MainGameCanvas.mainPanel.width, MainGameCanvas.mainPanel.height) && MainGameCanvas.sidePanel != null) || MainGameCanvas.sidePanel == null) {
                    MainGameCanvas.mainPanel.handleInput();
                }
                else if (MainGameCanvas.sidePanel != null && MainGameCanvas.sidePanel.open && isReleasedWithin(MainGameCanvas.sidePanel.x, "".length(), MainGameCanvas.sidePanel.width, MainGameCanvas.sidePanel.height)) {
                    MainGameCanvas.sidePanel.handleInput();
                }
                // The scroll area starts at the main panel's right edge and is screenWidth minus
                // twice the panel width wide: a screen 240 wide with an 80-wide panel gives 80
                // pixels.
                if (isReleasedWithin(MainGameCanvas.mainPanel.x + MainGameCanvas.mainPanel.width, "".length(), MainGameCanvas.screenWidth - (MainGameCanvas.mainPanel.width << " ".length()), MainGameCanvas.mainPanel.height) && MainGameCanvas.scrollEnabled && MainGameCanvas.mainPanel.scrollable) {
                    MainGameCanvas.mainPanel.scroll();
                }
            }
            if (!paused) {
                // paused stops tick but not update; pendingScreen and the screen's update below
                // still run.
                MainGameCanvas.currentScreen.tick();
            }
            if (MainGameCanvas.pendingScreen != null) {
                MainGameCanvas.pendingScreen.update();
            }
            if (!MainGameCanvas.mainPanel.open && Dialogs.popup == null) {
                // The screen's own update is skipped while the main panel is open or a popup
                // exists.
                MainGameCanvas.currentScreen.update();
            }
            // Place the tutorial arrow for the current chapter and step.
            if (Profile.getInstance().tutorial != null && MainGameCanvas.currentScreen == GameScreen.mapScreen) {
                // The arrow is reset to visible, active, unflipped and style 0 on every frame, and
                // the chapter cases then place or hide it.
                final short chapter = Profile.getInstance().tutorial.chapter;
                final int step = Profile.getInstance().tutorial.step;
                TutorialArrow.flipped = ("".length() != 0);
                TutorialArrow.direction = "".length();
                TutorialArrow.style = "".length();
                TutorialArrow.visible = (" ".length() != 0);
                TutorialArrow.active = (" ".length() != 0);
                // In chapters after the first, an open menu hides the arrow but keeps it active.
                if (MainGameCanvas.menuScreen.visible && chapter > 0) {
                    TutorialArrow.visible = ("".length() != 0);
                }
                chapterSwitch:
                switch (chapter) {
                    case 0: {
                        // 0x2E ^ 0x20 is 14. With a prompt open, or in area 14, chapters 0 to 3
                        // all park the arrow at the horizontal centre, 15 pixels above the bottom
                        // (0x9A ^ 0x95 is 15).
                        if (Dialogs.prompt == null && Profile.getInstance().areaId != (0x2E ^ 0x20)) {
                            if (step == 0 && World.items.size() != 0) {
                                // Points 100 pixels left of and 40 below the first world item (2 ^
                                // 0x66 is 100, 0x68 ^ 0x40 is 40), flipped.
                                TutorialArrow.x = ((Quest)World.items.elementAt("".length())).x - (2 ^ 0x66);
                                TutorialArrow.y = ((Quest)World.items.elementAt("".length())).y + (0x68 ^ 0x40);
                                TutorialArrow.flipped = (" ".length() != 0);
                            }
                            if (step == " ".length()) {
                                TutorialArrow.pointAt("".length());
                            }
                            if (step == "  ".length()) {
                                TutorialArrow.pointAtDefault();
                            }
                            if (step == "   ".length()) {
                                if (!MainGameCanvas.mainPanel.open) {
                                    TutorialArrow.pointAtDefault();
                                }
                                else if (MainGameCanvas.mainPanel.tab == 0) {
                                    if (MainGameCanvas.mainPanel.selectedItem == null) {
                                        // 0x42 ^ 0x56 is 20, so the arrow sits at the list's
                                        // centre, 20 below its top.
                                        TutorialArrow.x = MainGameCanvas.mainPanel.listX + MainGameCanvas.mainPanel.listWidth / "  ".length();
                                        TutorialArrow.y = MainGameCanvas.mainPanel.listY + (0x42 ^ 0x56);
                                    }
                                    else if (MainGameCanvas.menuScreen.selection != 0) {
                                        TutorialArrow.x = MainGameCanvas.mainPanel.listX + (0xA8 ^ 0xB1);
                                        TutorialArrow.y = MainGameCanvas.mainPanel.listY + (0 ^ 0x3C);
                                    }
                                }
                                else if (MainGameCanvas.mainPanel.tab == " ".length()) {
                                    TutorialArrow.x = MainGameCanvas.mainPanel.tabX + (0x55 ^ 0x5F);
                                    TutorialArrow.y = (0x71 ^ 0x30);
                                }
                            }
                            if (step == (0x2C ^ 0x28)) {
                                if (MainGameCanvas.mainPanel.open) {
                                    // 0x84 ^ 0x81 and 0x4E ^ 0x4B are both 5, so the arrow points
                                    // 5 pixels right of and below the close button.
                                    TutorialArrow.x = MainGameCanvas.mainPanel.closeButton.x + (0x84 ^ 0x81);
                                    TutorialArrow.y = MainGameCanvas.mainPanel.closeButton.y + (0x4E ^ 0x4B);
                                }
                                else if (MainGameCanvas.menuScreen.visible) {
                                    TutorialArrow.x = MainGameCanvas.screenWidth / "  ".length();
                                    TutorialArrow.y = MainGameCanvas.screenHeight - (0x7E ^ 0x6A);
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
                        TutorialArrow.x = MainGameCanvas.screenWidth / "  ".length();
                        TutorialArrow.y = MainGameCanvas.screenHeight - (0x9A ^ 0x95);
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
                        TutorialArrow.x = MainGameCanvas.screenWidth / "  ".length();
                        TutorialArrow.y = MainGameCanvas.screenHeight - (0x18 ^ 0x17);
                        break;
                    }
                    case 2: {
                        if (Dialogs.prompt == null && Profile.getInstance().areaId != (0xB1 ^ 0xBF)) {
                            if (step == 0) {
                                if (!World.hasSelection()) {
                                    // targetReached is set while nothing is selected and is not
                                    // cleared in this method, so later frames keep the arrow on
                                    // the selection path.
                                    TutorialArrow.targetReached = (" ".length() != 0);
                                }
                                if (!MainGameCanvas.mainPanel.open) {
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
                                    if (MainGameCanvas.mainPanel.tab == 0) {
                                        int margin;
                                        // 196 + 211 - 384 + 277 is 300: screens taller than 300
                                        // use a margin of 15 (0x99 ^ 0x96), others 10 (0x51 ^
                                        // 0x5B).
                                        if (MainGameCanvas.screenHeight > 196 + 211 - 384 + 277) {
                                            margin = (0x99 ^ 0x96);
                                        }
                                        else {
                                            margin = (0x51 ^ 0x5B);
                                        }
                                        TutorialArrow.x = MainGameCanvas.mainPanel.listX + MainGameCanvas.mainPanel.listWidth / "  ".length();
                                        TutorialArrow.y = MainGameCanvas.mainPanel.listY + MainGameCanvas.mainPanel.listHeight - margin;
                                    }
                                    else {
                                        TutorialArrow.x = MainGameCanvas.mainPanel.tabX + (0xB8 ^ 0xB2);
                                        TutorialArrow.y = (0x59 ^ 0x18);
                                    }
                                }
                                else if (!TutorialArrow.confirmed) {
                                    TutorialArrow.x = MainGameCanvas.mainPanel.closeButton.x + (0x9A ^ 0x9F);
                                    TutorialArrow.y = MainGameCanvas.mainPanel.closeButton.y + (2 ^ 7);
                                }
                                else {
                                    TutorialArrow.visible = ("".length() != 0);
                                }
                                // With no hit points left, the arrow moves to the menu button, 5
                                // right and 13 down, whatever the steps above chose.
                                if (Profile.getInstance().hitPoints <= 0) {
                                    TutorialArrow.x = GameScreen.menuButtonX + (0x2B ^ 0x2E);
                                    TutorialArrow.y = GameScreen.menuButtonY + (0xCC ^ 0xC1);
                                    TutorialArrow.flipped = ("".length() != 0);
                                }
                            }
                            // Step 1 hides the arrow; other steps keep what step 0 set.
                            if (step != " ".length()) {
                                break;
                            }
                            TutorialArrow.visible = ("".length() != 0);
                            TutorialArrow.active = ("".length() != 0);
                            break;
                        }
                        TutorialArrow.x = MainGameCanvas.screenWidth / "  ".length();
                        TutorialArrow.y = MainGameCanvas.screenHeight - (0x55 ^ 0x5A);
                        break;
                    }
                    case 3: {
                        if (Dialogs.prompt == null && Profile.getInstance().areaId != (0x85 ^ 0x8B)) {
                            if (step == 0) {
                                if (!MainGameCanvas.mainPanel.open) {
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
                                    // 10 + 108 - 18 puts the arrow 100 pixels right of the list's
                                    // left edge, at y 65 (1 ^ 0x40).
                                    TutorialArrow.x = MainGameCanvas.mainPanel.listX + (0x2A ^ 0x20) + (0x2D ^ 0x41) - (0x10 ^ 2);
                                    TutorialArrow.y = (1 ^ 0x40);
                                }
                                else if (!TutorialArrow.confirmed) {
                                    TutorialArrow.x = MainGameCanvas.mainPanel.closeButton.x + (0xC1 ^ 0xC4);
                                    TutorialArrow.y = MainGameCanvas.mainPanel.closeButton.y + (0x16 ^ 0x13);
                                }
                                else {
                                    TutorialArrow.visible = ("".length() != 0);
                                }
                                if (Profile.getInstance().hitPoints <= 0) {
                                    TutorialArrow.x = GameScreen.menuButtonX + (0x78 ^ 0x7D);
                                    TutorialArrow.y = GameScreen.menuButtonY + (0xBC ^ 0xB1);
                                    TutorialArrow.flipped = ("".length() != 0);
                                }
                                break;
                            }
                            TutorialArrow.visible = ("".length() != 0);
                            TutorialArrow.active = ("".length() != 0);
                            break;
                        }
                        TutorialArrow.x = MainGameCanvas.screenWidth / "  ".length();
                        TutorialArrow.y = MainGameCanvas.screenHeight - (0x14 ^ 0x1B);
                        break;
                    }
                    default: {
                        // Chapter 9, step 2 targets the first building whose top is at most 24
                        // (0x6A ^ 0x72), at its centre and 30 below its top. visible is false but
                        // active true, and break chapterSwitch skips the hide after the loop.
                        if (Profile.getInstance().tutorial.chapter == (0 ^ 9) && Profile.getInstance().tutorial.step == "  ".length()) {
                            int index = "".length();
                            while (index < Building.all.size()) {
                                final Building building = (Building)Building.all.elementAt(index);
                                if (building.top <= (0x6A ^ 0x72)) {
                                    TutorialArrow.x = building.left + building.width / "  ".length();
                                    TutorialArrow.y = building.top + (0x58 ^ 0x46);
                                    TutorialArrow.flipped = (" ".length() != 0);
                                    TutorialArrow.visible = ("".length() != 0);
                                    TutorialArrow.active = (" ".length() != 0);
                                    break chapterSwitch;
                                }
                                index++;
                            }
                        }
                        // Every other chapter, and chapter 9 with no matching building, hides and
                        // deactivates the arrow.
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
            if (TutorialArrow.direction == 0) {
                // Direction 0 bounces with stepSize +2, any other direction with -2.
                stepSize = "  ".length();
            }
            else {
                stepSize = -"  ".length();
            }
            if (!TutorialArrow.moving) {
                TutorialArrow.pressed = ("".length() != 0);
                // While idle, the frame counter runs to 50 (0xB7 ^ 0x85) before a bounce starts.
                if ((TutorialArrow.animFrame += " ".length()) == (0xB7 ^ 0x85)) {
                    TutorialArrow.animFrame = "".length();
                    TutorialArrow.moving = (" ".length() != 0);
                }
            }
            else {
                TutorialArrow.animFrame += " ".length();
                if (TutorialArrow.style == 0) {
                    // Style 0: at frame 2 the arrow moves 4 along x and 4 up, and at frame 4 it
                    // moves back and goes idle, so it ends where it started.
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
                    if (TutorialArrow.animFrame > (0xA2 ^ 0xA6)) {
                        TutorialArrow.moving = ("".length() != 0);
                    }
                }
                if (TutorialArrow.style == " ".length()) {
                    // Style 1 moves at frames 2, 4, 6, 8 and 10: x by +2s, -s, +s, -s and -s, and
                    // y by -4, +2, -2, +2 and +2. Both sum to zero before the arrow returns to
                    // idle.
                    if (TutorialArrow.animFrame == "  ".length()) {
                        if (effectsEnabled) {
                            // The sparkle appears 10 pixels below the arrow, and only when effects
                            // are enabled.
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
        if (this.sceneChangePending) {
            this.sceneChangePending = ("".length() != 0);
            // The flag is cleared before showScene, so each request produces one call.
            showScene(MainGameCanvas.pendingScene);
        }
        // Scroll the ticker text; once it has run out, hold it for a while and then drop it.
        if (MainGameCanvas.currentScreen != null && MainGameCanvas.currentScreen instanceof GameScreen && (tickerX += MainGameCanvas.tickerStep << " ".length()) - Panel.bannerImage.getWidth() <= (0x8B ^ 0xB7)) {
            // tickerX moves by tickerStep << 1, 2 pixels left per update, only while a GameScreen
            // is current. Once tickerX minus the banner width is 60 or less (0x8B ^ 0xB7), the
            // ticker stops, and after 151 more updates (136 + 117 - 108 + 5 is 150) the text is
            // dropped so the next one can start.
            MainGameCanvas.tickerStep = "".length();
            this.tickerPause += " ".length();
            if (this.tickerPause > 136 + 117 - 108 + 5) {
                this.tickerPause = "".length();
                MainGameCanvas.tickerText = null;
            }
        }
        if (MainGameCanvas.currentScreen != null && MainGameCanvas.currentScreen.equals(GameScreen.getInstance())) {
            if (GameScreen.weather != null) {
                // Weather and clouds advance only on the GameScreen instance.
                GameScreen.weather.update();
            }
            if (GameScreen.clouds != null) {
                GameScreen.clouds.update();
            }
        }
        MainGameCanvas.frameDirty = ("".length() != 0);
    }
    
    public static void reset() {
        // Clears the per-frame flags, and the game screen's idle time and scrolling state.
        MainGameCanvas.paintRequested = ("".length() != 0);
        MainGameCanvas.alphaEnabled = ("".length() != 0);
        MainGameCanvas.overlayShown = ("".length() != 0);
        MainGameCanvas.scrollEnabled = ("".length() != 0);
        MainGameCanvas.frameDirty = ("".length() != 0);
        GameScreen.getInstance().idleTime = 0L;
        GameScreen.getInstance().scrolling = ("".length() != 0);
    }
    
    public static void dropGameState() {
        // With gameState null, update routes input to the menu screen or the main panel instead.
        MainGameCanvas.gameState = null;
        Scheduler.clear();
    }

   public static void paintBackground(ScaledGraphics canvas) {
      // A visible GameText covers the screen with a single fill and no layers.
      if (GameText.instance.visible) {
         canvas.setColor(999999999);
         canvas.fillRect(0, 0, screenWidth, screenHeight);
         return;
      }

      if (!loaded) {
         // Before configureMode has marked loading, or after it failed, the screen is first
         // cleared to black; drawing then continues.
         canvas.setColor(0);
         canvas.fillRect(0, 0, screenWidth, screenHeight);
      }

      if (Actor.accumulated) {
         // Actor.accumulated skips the background entirely, leaving the canvas as it is.
         return;
      }

      int clipWidth = WorldView.clipWidth;
      // Drawing starts from the canvas origin, so layer positions are screen coordinates.
      canvas.translate(-canvas.getOriginX(), -canvas.getOriginY());

      try {
         // Until modeSetUp is set, or while headerOnly is set, only the placeholder backdrop is painted
         // and the layered modes are skipped.
         if (!modeSetUp || headerOnly) {
            canvas.setColor(0x235653);
            canvas.fillRect(0, 0, screenWidth, screenHeight);
            if (headerImage != null) {
               // tile the headerImage horizontally, scrolled by the global offset
               for(int x = -((WorldView.originX >> 2) % ScaledGraphics.scaledWidth(headerImage)); x < WorldView.clipWidth; x += ScaledGraphics.scaledWidth(headerImage)) {
                  // The headerImage row sits at screenHeight / 2 - 50, shifted down by one eighth of
                  // WorldView.originY. With screenHeight 320 and originY 80 it is drawn at y = 160 - 50 +
                  // 10 = 120.
                  canvas.drawImage(headerImage, x, (WorldView.originY >> 3) + screenHeight / 2 - 50, 0);
               }

               canvas.setColor(0x4D9677);
               // Fills from the headerImage's lower edge to the bottom, so the area under the strip is
               // covered with a second colour.
               canvas.fillRect(0, (WorldView.originY >> 3) + screenHeight / 2 - 50 + ScaledGraphics.scaledHeight(headerImage), clipWidth, screenHeight);
            }

            return;
         }

         if (flatFillScreen == WorldView.getInstance()) {
            // On the WorldView instance, maps 137, 115, 117, 118 and 120, or debug mode, get a
            // plain black screen; map 172 never does, even in debug mode.
            if (TileMap.mapId != 172 && (TileMap.mapId == 137 || TileMap.mapId == 115 || TileMap.mapId == 117 || TileMap.mapId == 118 || TileMap.mapId == 120 || TileMap.isDebugMode)) {
               canvas.setColor(0);
               canvas.fillRect(0, 0, screenWidth, screenHeight);
               return;
            }

            if (TileMap.mapId == 138) {
               // Map 138 gets a flat grey fill instead of layers.
               canvas.setColor(0x676767);
               canvas.fillRect(0, 0, screenWidth, screenHeight);
               return;
            }
         }

         // layered background for the current mode
         if (backgroundMode == 0) {
            // Layers are drawn from the deepest (highest number) to the front, and deeper layers
            // get larger vertical shifts: here layer 4 rises by 1/64 of the camera y and layer 1
            // by 1/4.
            drawLayer(canvas, 4, 6, layerBottomColors[3], layerTopColors[3]);
            drawLayer(canvas, 3, 4, -1, layerTopColors[2]);
            drawLayer(canvas, 2, 3, -1, layerTopColors[1]);
            drawLayer(canvas, 1, 2, -1, layerTopColors[0]);
         } else if (backgroundMode == 1) {
            drawLayer(canvas, 4, 6, -1, -1);
            drawLayer(canvas, 3, 3, -1, -1);
            // Two bands are filled directly here, in the bottom and top colours of layer 3, between
            // the layers drawn around them.
            fillBand(canvas, layerBottomColors[2], 0, -(WorldView.originY >> 5), clipWidth, layerTops[2], 5);
            // These bands sit between layers 3 and 2: the first runs from above the screen down to
            // layer 3's top and is placed by 1/32 of the camera y; the second is 70 high from
            // layer 3's bottom, placed by 1/8.
            fillBand(canvas, layerTopColors[2], 0, layerTops[2] + layerHeights[2] - (WorldView.originY >> 3), clipWidth, 70, 3);
            drawLayer(canvas, 2, 2, -1, -1);
            drawLayer(canvas, 1, 1, -1, layerTopColors[0]);
         } else if (backgroundMode == 2) {
            drawLayer(canvas, 5, 10, layerBottomColors[4], layerTopColors[4]);
            drawLayer(canvas, 4, 8, -1, layerBottomColors[2]);
            drawLayer(canvas, 3, 5, -1, layerTopColors[2]);
            drawLayer(canvas, 2, 2, -1, layerTopColors[1]);
            drawLayer(canvas, 1, 1, -1, layerTopColors[0]);
         } else if (backgroundMode == 3) {
            // The vertical shift grows as WorldView.originY passes 325 - groundY. The translate
            // below moves every layer in this branch by that amount.
            int shift = WorldView.originY - (325 - WorldView.groundY);
            // Example: groundY 200 and camera y 150 give shift 150 - 125 = 25, which moves
            // everything 25 pixels up.
            canvas.translate(0, -shift);

            int bandColor;
            if (!WorldView.getInstance().hasOverride && !WorldView.getInstance().hasAltOverride) {
               // The band uses WorldView's override colour when either override flag is set, and
               // layer 3's bottom colour otherwise.
               bandColor = layerBottomColors[2];
            } else {
               bandColor = WorldView.getInstance().overrideValue;
            }

            fillBand(canvas, bandColor, 0, shift - (WorldView.originY >> 3), clipWidth, layerTops[2] - shift + (WorldView.originY >> 3) + 100, 2);
            drawLayer(canvas, 3, 2, -1, layerTopColors[2]);
            drawLayer(canvas, 2, 0, -1, -1);
            drawLayer(canvas, 1, 0, -1, layerTopColors[0]);
            // Removes the vertical translation, so later drawing starts at y 0.
            canvas.translate(0, -canvas.getOriginY());
         } else if (backgroundMode == 4) {
            drawLayer(canvas, 4, 7, layerBottomColors[3], -1);
            int borderColor;
            // A ScaledGraphics.scale above 1 picks layer 3's top colour for the border, otherwise
            // layer 2's bottom colour.
            if (ScaledGraphics.scale > 1) {
               borderColor = layerTopColors[2];
            } else {
               borderColor = layerBottomColors[1];
            }

            drawLayer(canvas, 3, 3, -1, borderColor);
            drawLayer(canvas, 2, 2, layerBottomColors[1], layerTopColors[1]);
            drawLayer(canvas, 1, 1, -1, layerTopColors[0]);
         } else if (backgroundMode == 5) {
            drawLayer(canvas, 4, 15, layerBottomColors[3], -1);
            // The far backdrop is drawn twice, the second copy 100 right and 10 down.
            drawFarBackdrop(canvas);
            canvas.translate(100, 10);
            drawFarBackdrop(canvas);
            canvas.translate(-100, -10);
            drawNearBackdrop(canvas);
            drawLayer(canvas, 3, 10, -1, -1);
            drawLayer(canvas, 2, 6, -1, -1);
            drawLayer(canvas, 1, 4, -1, -1);
            // Layer 1 is drawn three times, the later copies 27 and 47 pixels lower, and the
            // translation is then undone.
            canvas.translate(0, 27);
            drawLayer(canvas, 1, 2, -1, -1);
            canvas.translate(0, 20);
            drawLayer(canvas, 1, 2, -1, layerTopColors[0]);
            canvas.translate(-canvas.getOriginX(), -canvas.getOriginY());
         } else if (backgroundMode == 6) {
            drawLayer(canvas, 5, 10, layerBottomColors[4], layerTopColors[4]);
            drawFarBackdrop(canvas);
            drawNearBackdrop(canvas);
            // The near backdrop is drawn a second time, 60 right and 40 down.
            canvas.translate(60, 40);
            drawNearBackdrop(canvas);
            canvas.translate(-60, -40);
            drawLayer(canvas, 4, 7, -1, layerTopColors[3]);
            MapManager.drawGlow(canvas);
            drawLayer(canvas, 3, 4, -1, -1);
            drawLayer(canvas, 2, 3, -1, layerTopColors[1]);
            drawLayer(canvas, 1, 2, -1, layerTopColors[0]);
         } else if (backgroundMode == 7) {
            drawLayer(canvas, 4, 6, layerBottomColors[3], layerTopColors[3]);
            drawLayer(canvas, 3, 5, -1, -1);
            drawLayer(canvas, 2, 4, -1, -1);
            drawLayer(canvas, 1, 3, -1, layerTopColors[0]);
         } else if (backgroundMode == 8) {
            drawLayer(canvas, 4, 8, layerBottomColors[3], layerTopColors[3]);
            drawFarBackdrop(canvas);
            drawNearBackdrop(canvas);
            drawLayer(canvas, 3, 4, -1, layerTopColors[2]);
            drawLayer(canvas, 2, 2, -1, layerTopColors[1]);
            // The front layer is skipped for tile ids 92 through 96, 51 and 52, unless flatFillScreen is
            // frontLayerScreen.
            if ((TileMap.mapId < 92 || TileMap.mapId > 96) && TileMap.mapId != 51 && TileMap.mapId != 52 || flatFillScreen == frontLayerScreen) {
               drawLayer(canvas, 1, 1, -1, layerTopColors[0]);
            }
         } else if (backgroundMode == 9) {
            drawLayer(canvas, 4, 8, layerBottomColors[3], layerTopColors[3]);
            drawFarBackdrop(canvas);
            drawNearBackdrop(canvas);
            // A second near backdrop 80 left and 20 down, with the translation undone afterwards.
            canvas.translate(-80, 20);
            drawNearBackdrop(canvas);
            canvas.translate(80, -20);
            MapManager.drawGlow(canvas);
            drawLayer(canvas, 3, 5, -1, -1);
            drawLayer(canvas, 2, 3, -1, -1);
            drawLayer(canvas, 1, 2, -1, layerTopColors[0]);
         } else if (backgroundMode == 10) {
            // Same scheme as mode 3 with 380 in place of 325; here only hasOverride selects the
            // override colour.
            int shift = WorldView.originY - (380 - WorldView.groundY);
            canvas.translate(0, -shift);

            int bandColor;
            if (WorldView.getInstance().hasOverride) {
               bandColor = WorldView.getInstance().overrideValue;
            } else {
               bandColor = layerBottomColors[1];
            }

            fillBand(canvas, bandColor, 0, shift - (WorldView.originY >> 2), clipWidth, layerTops[1] - shift + (WorldView.originY >> 2) + 100, 2);
            drawLayer(canvas, 2, 2, -1, layerTopColors[1]);
            drawFarBackdrop(canvas);
            drawNearBackdrop(canvas);
            drawLayer(canvas, 1, 0, -1, -1);
            canvas.translate(0, -canvas.getOriginY());
         } else if (backgroundMode == 11) {
            drawLayer(canvas, 3, 6, layerBottomColors[2], layerTopColors[2]);
            drawFarBackdrop(canvas);
            drawLayer(canvas, 2, 3, -1, layerTopColors[1]);
            drawLayer(canvas, 1, 2, -1, layerTopColors[0]);
         } else if (backgroundMode == 12) {
            canvas.setColor(0x8BCAFF);
            canvas.fillRect(0, 0, screenWidth, screenHeight);
            // These modes pass a literal colour in place of a layerTopColors entry.
            drawLayer(canvas, 3, 4, -1, 0xDBFFFF);
            drawLayer(canvas, 2, 3, -1, 0xDBFFFF);
            drawLayer(canvas, 1, 2, -1, 0xDBFFFF);
         } else if (backgroundMode == 13) {
            canvas.setColor(0xE8F8F8);
            canvas.fillRect(0, 0, screenWidth, screenHeight);
            drawLayer(canvas, 1, 5, -1, 0xE8F8F8);
         } else if (backgroundMode == 15) {
            canvas.setColor(0x282848);
            canvas.fillRect(0, 0, screenWidth, screenHeight);
            drawLayer(canvas, 2, 3, -1, layerTopColors[1]);
            drawLayer(canvas, 1, 2, -1, layerTopColors[0]);
         } else if (backgroundMode == 16) {
            drawLayer(canvas, 4, 6, layerBottomColors[3], layerTopColors[3]);

            // sheetCenters and sheetBottoms must be at least as long as sheetImages. The anchor is
            // HCENTER | BOTTOM, so each pair marks the image's bottom-centre point.
            for(int sheet = 0; sheet < sheetImages.length; ++sheet) {
               canvas.drawImage(sheetImages[sheet], sheetCenters[sheet], sheetBottoms[sheet], Anchor.bottomCenter);
            }

            drawLayer(canvas, 3, 4, -1, layerTopColors[2]);
            drawLayer(canvas, 2, 3, -1, layerTopColors[1]);
            drawLayer(canvas, 1, 2, -1, layerTopColors[0]);
         } else if (backgroundMode == 19) {
            drawLayer(canvas, 5, 10, layerBottomColors[4], layerTopColors[4]);
            drawLayer(canvas, 4, 8, -1, layerBottomColors[2]);
            drawLayer(canvas, 3, 5, -1, layerTopColors[2]);
            drawLayer(canvas, 2, 2, -1, layerTopColors[1]);
            drawLayer(canvas, 1, 1, -1, layerTopColors[0]);
         } else {
            // Modes without a branch of their own, such as 14, 17 and 18, first fill a band below
            // layer 4 and then draw four layers, with the far backdrop between layers 4 and 3.
            fillBand(canvas, layerTopColors[3], 0, layerTops[3] + layerHeights[3], WorldView.clipWidth, layerTops[2] + layerHeights[2], 6);
            drawLayer(canvas, 4, 6, layerBottomColors[3], layerTopColors[3]);
            drawFarBackdrop(canvas);
            drawLayer(canvas, 3, 4, -1, layerTopColors[2]);
            drawLayer(canvas, 2, 3, -1, layerTopColors[1]);
            drawLayer(canvas, 1, 2, -1, layerTopColors[0]);
         }
      } catch (Exception e) {
         // Any failure in the layered drawing leaves a black screen for this frame.
         canvas.setColor(0);
         canvas.fillRect(0, 0, screenWidth, screenHeight);
      }
   }


    @Override
    public final void onPointerDragged(int x, int y) {
        // Every move clears tapped, even one below the drag threshold.
        tapped = false;
        // a move of 10 pixels or more from the press point counts as a drag
        if (Log.absoluteValue(x - pressX) >= 10 || Log.absoluteValue(y - pressY) >= 10) {
            // Example: a press at (100, 100) moved to (105, 108) is not yet a drag; moved to (112,
            // 100) it is.
            pointerUp = false;
            dragging = true;
            dragged = true;
        }
        // The pointer position follows every move, so isPointerWithin sees the latest point during
        // a drag.
        pointerX = x;
        pointerY = y;
        // Advances a ring index over the four entries of touchHistory (0,1,2,3,0,...), so the most recent
        // drag positions overwrite the oldest; touchHistory must hold at least four elements.
        ++touchHistoryIndex;
        if (touchHistoryIndex > 3) {
            touchHistoryIndex = 0;
        }
        // A new Point is stored on each move, replacing the one from four moves back.
        touchHistory[touchHistoryIndex] = new Point(x, y);
    }

    @Override
    public final void onPointerReleased(int x, int y) {
        // A release after a drag leaves tapped false, while a plain tap with no drag sets it,
        // since dragged is only set by a drag of 10 or more pixels.
        if (!dragged) {
            tapped = true;
        }
        // releasePending stays true until the next press or resetPointer, so isReleasedWithin
        // keeps reporting this release across updates.
        dragging = false;
        releasePending = true;
        dragged = false;
        pointerUp = true;
        // Clears the input state's pending key.
        InputState.pendingKey = -1;
        pointerX = x;
        pointerY = y;
    }

    public static void paintCursor(ScaledGraphics g) {
        // Draws only after selectImage has been set.
        if (selectImage != null) {
            g.drawImage(selectImage, selectX, selectY, 0);
        }
    }

    // XOR-decodes a string with a repeating key
    private static String decrypt(String string2, String string3) {
        // Each input char is XORed with key char n % key length, with n counting from 0: input c0
        // c1 c2 with key k0 k1 gives c0^k0, c1^k1, c2^k0. The output has the same length as the
        // input.
        StringBuilder stringBuilder = new StringBuilder();
        char[] arrc = string3.toCharArray();
        int n = 0;
        char[] arrc2 = string2.toCharArray();
        int n2 = arrc2.length;
        for (int i = 0; i < n2; i++) {
            int n3 = arrc2[i];
            stringBuilder.append((char)(n3 ^= (int)arrc[n % arrc.length]));
            ++n;
        }
        return stringBuilder.toString();
    }

    public static boolean isInBounds(int x, int y) {
        // All bounds are inclusive, and the bottom allows 30 extra pixels: with originY 0 and
        // height 200, any y up to 230 counts as inside.
        if (x < WorldView.originX) {
            return false;
        }
        if (x > WorldView.originX + WorldView.width) {
            return false;
        }
        if (y < WorldView.originY) {
            return false;
        }
        return y <= WorldView.originY + WorldView.height + 30;
    }

    public static void startPrimaryService() {
        // Connects only when the link is not already connected, so repeated calls do not
        // reconnect.
        if (!ServerLink.getInstance().isConnected()) {
            ServerLink.getInstance().connect(AppConfig.settings.primaryHost, AppConfig.settings.primaryPort);
        }
    }

    public static void startSecondaryService() {
        // Same check for the shared link.
        if (!ServerLink.getSharedInstance().isConnected()) {
            Log.ignore(strings[25] + AppConfig.settings.secondaryHost + strings[26] + AppConfig.settings.secondaryPort);
            ServerLink.getSharedInstance().connect(AppConfig.settings.secondaryHost, AppConfig.settings.secondaryPort);
        }
    }

    public final void advanceFrame() {
        if (!suppressed) {
            try {
                for (int i = 0; i < 2; ++i) {
                    // Idle timers (-1) are skipped. A running timer counts up and returns to -1 on
                    // reaching 5, and the offsets still move on that last call, so a timer started
                    // at 0 moves its offsets five times.
                    if (this.frameTimers[i] == -1) continue;
                    this.frameTimers[i] = this.frameTimers[i] + 1;
                    if (this.frameTimers[i] >= 5) {
                        this.frameTimers[i] = -1;
                    }
                    if (i == 0) {
                        // Slot 0 moves left and slot 1 right, and both rise by one pixel per call.
                        this.pageOffsets[i] = this.pageOffsets[i] - 1;
                    } else {
                        this.pageOffsets[i] = this.pageOffsets[i] + 1;
                    }
                    this.riseOffsets[i] = this.riseOffsets[i] - 1;
                }
            }
            catch (Exception exception) {
                // An exception ends this call, leaving any remaining slot unchanged.
                return;
            }
        }
    }

    private static void paintState(ScaledGraphics g) {
        if (backdrop != null) {
            g.drawImage(backdrop, backX, backY, 0);
        }
        if (flashEnabled) {
            // A flash starts on every frame where frameCounter is a multiple of 200.
            if (frameCounter % 200 == 0) {
                flashing = true;
            }
            if (flashing) {
                // pulse runs from 1 to 9 and wraps to 0 on the tenth call. White fills happen when
                // it is even, at 2, 4, 6, 8 and 0, which is five frames in ten.
                if (++pulse == 10) {
                    pulse = 0;
                    flashing = false;
                }
                if (pulse % 2 == 0) {
                    g.setColor(0xFFFFFF);
                    g.fillRect(0, 0, screenWidth, screenHeight);
                }
            }
        }
    }

    public static void paintTilelessWorld(ScaledGraphics g) {
        // Only platform 5 draws anything here.
        if (ImageLoader.platform == 5) {
            if (tilelessWorldImage == null) {
                // The first call only loads the image, picking variant 2 or 1 by the parity of
                // frameCounter, and draws nothing that frame.
                int variant = frameCounter % 2 == 0 ? 2 : 1;
                tilelessWorldImage = ImageLoader.loadImage(strings[28] + variant + strings[29]);
            } else {
                g.setColor(0);
                g.fillRect(0, 0, screenWidth, screenHeight);
                for (int copy = 0; copy < 3; ++copy) {
                    // Three copies at x 0, one width and two widths, at half the screen height;
                    // anchor 3 centres each image, so the first copy is half off the left edge.
                    g.drawImage(tilelessWorldImage, tilelessWorldImage.getWidth() * copy, screenHeight / 2, 3);
                }
            }
        }
    }

    public static void showMessageBox(String message, MenuItem leftAction, MenuItem rightAction) {
        // Loads a left and a right action with no middle one, whereas showAlert fills only the
        // middle one; the box is not made pendingScreen.
        messageBox.load(message, leftAction, null, rightAction);
        messageBox.clearExpiry();
    }

    /** The frame images of the panels: corners and borders. */
    public static Image[] frameImages = new Image[6];
    /** The screen that connects to the server. */
    public static ConnectScreen connectScreen = new ConnectScreen();
    /** The chat and request lines of the session. */
    public static MessageStore messageStore = new MessageStore();
    /** The account of the player and the field with its name. */
    public static Account account = new Account();
    /** The screen with the servers and languages, and the chat banner. */
    public static BaseScreen mainScreen;
    public static BaseScreen banner;
    /** The popup of the current screen. */
    public static PopupMenu popup = new PopupMenu();
    /** The world's vertical offset of the effects. */
    public static int menuTop;
    /**
     * Read by update: when it is false, the tutorial arrow's style 1 bounce spawns no sparkle.
     */
    public static boolean effectsEnabled = true;
    /**
     * Frames counted by update in the current second.
     */
    private static int framesThisSecond;
    /**
     * Time of the last blinkOn set.
     */
    private static long lastBlink;
    /** 2 while requests are sent on the timer. */
    private static int screenMode;
    /**
     * Which panel update sends list input to when both panels are open; a release inside a panel
     * changes it.
     */
    private static boolean sidePanelFocused;
    /**
     * X of the scrolling ticker text, set when a text starts and moved by update.
     */
    private static int tickerX;

    /** A progress bar of the given percent centred at height y. */
    public static void drawProgress(int percent, int y, ScaledGraphics g) {
        // The bar is half the screen wide and centred on halfWidth.
        int barWidth = screenWidth / 2;
        g.setColor(0x404040);
        g.fillRect(halfWidth - barWidth / 2, y, barWidth, 4);
        g.setColor(0xFFFFFF);
        // The percent is clamped to 0..100 before scaling: with a bar 120 wide, 50 fills 60 pixels
        // and 150 fills all 120.
        g.fillRect(halfWidth - barWidth / 2, y, barWidth * (percent < 0 ? 0 : percent > 100 ? 100 : percent) / 100, 4);
    }

    /** Resets the translation and clips to the whole screen. */
    public static void resetClip(ScaledGraphics g) {
        g.translate(-g.getOriginX(), -g.getOriginY());
        g.setClip(0, 0, screenWidth, screenHeight);
    }

    /** Forgets the pointer: no press, drag or release is pending. */
    public static void resetPointer() {
        pressPending = touched = releasePending = tapped = pointerUp = dragging = false;
    }

    /** Forgets the keys of the frame: the held flags and the presses that a screen reads once. */
    public static void resetKeys() {
        // Held flags and tap first, then the pressed flags; releasedKeys keeps its values.
        clearHeldKeysAndTap();
        clearPressedKeys();
    }

    /** Forgets the keys pressed so far, once the screen has acted on them (the input form). */
    public static void clearPressedKeys() {
        for (int i = 0; i < pressedKeys.length; i++) {
            pressedKeys[i] = false;
        }
    }

    /** The overlay of the current screen: the chat bar. */
    public static void paintOverlay(ScaledGraphics g) {
        MessageBar.getInstance().paint(g);
    }

    /** Shows the first menu, once the start screen has chosen the language and the server. */
    public static void startGame() {
        EncryptedStrings.initStrings();
        // Creates the main menu on first use only.
        if (mainMenu == null) {
            mainMenu = new MainMenu();
        }
        MainMenu.display();
    }

    /** Gets the session ready before the game screen connects. */
    public static void prepareGame() {
        // Empties the stored lines before marking the store read.
        messageStore.lines.removeAllElements();
        messageStore.markRead();
    }

    /** Ends the session: both connections close and the world is cleared. */
    private static void resetGame() {
        // Unlike resetState, this leaves menus, lists and the Stage flags as they are.
        ServerLink.getInstance().disconnect();
        ServerLink.getSharedInstance().disconnect();
        WorldView.clear();
    }

    private static void showScene(Scene scene) {
        // update calls this once per sceneChangePending; it notifies the current screen again when
        // there is one.
        if (currentScreen != null) {
            currentScreen.showNotify();
        }
    }

    /** The first backdrop of the mode. */
    private static void drawFarBackdrop(ScaledGraphics g) {
        if (farBackdrop != null) {
            // Parallax at 1/8 of the camera on both axes, anchored at the image's bottom centre:
            // originX 160 moves it 20 pixels left.
            g.drawImage(farBackdrop, farBackdropX - (WorldView.originX >> 3), farBackdropY - (WorldView.originY >> 3), Anchor.bottomHorizontalCenter);
        }
        // The glow is drawn even when the mode has no far backdrop.
        MapManager.drawGlow(g);
    }

    /** The second backdrop of the mode. */
    private static void drawNearBackdrop(ScaledGraphics g) {
        if (nearBackdrop != null) {
            // Moves at 1/4 of the camera, twice as fast as the far backdrop: originX 160 moves it
            // 40 pixels left.
            g.drawImage(nearBackdrop, nearBackdropX - (WorldView.originX >> 2), nearBackdropY - (WorldView.originY >> 2), Anchor.bottomHorizontalCenter);
        }
    }

    /** The account of the player: the field with its name and whether it is logged in. */
    public static final class Account {
        public TextEditor nameField = new TextEditor();
        public boolean enabled;

        /** Starts the game view anew for the next session. */
        public void restart() {
            // Does nothing until gameView is set.
            if (gameView != null) {
                gameView.restart();
            }
        }
    }

    /** Makes a screen the current one. */
    private void switchTo(BaseScreen screen) {
        // Only previousScreen is assigned here; currentScreen keeps its value unless showNotify
        // changes it.
        previousScreen = currentScreen;
        screen.showNotify();
    }

    /** Resets the session and goes back to the game view. */
    public static void resetState() {
        // Falls back to connectScreen while gameView is null.
        resetState(gameView != null ? (BaseScreen) gameView : connectScreen);
    }

    /** Tells the player that the connection is set up. */
    public static void showStatusAlert() {
        showAlert(Labels.statusLabel);
    }

    public static void switchScreen(BaseScreen screen) {
        // Unlike switchTo, this leaves previousScreen unchanged.
        screen.showNotify();
    }
}
