package game;

import javax.microedition.lcdui.Image;

public final class Settings extends GameLoopCanvas implements Drawable3 {

    private int[] codes;
    public static GameController controller;
    public static Label sharedLabel;
    private static Label headerLabel;
    public static int[] layerIds;
    private static String[] strings;
    private static Label footerLabel;
    public static int halfHeight;
    public static Screen currentScreen;
    private int[] spawnRate;
    public static boolean wideScreen;
    private long nextTick;
    private int lastTick;
    public static FrameRenderer frameRenderer;
    public static Settings instance;
    public static Image[] digitImages;
    public static Panel panel;
    public static boolean active;
    public static int mode;
    public static int halfWidth;
    public static Image[] iconImages;
    private static Image[][] tileCache;
    public static EventQueue eventQueue;
    public static boolean narrowScreen;
    private long lastFire;
    private int[] counters;
    public static boolean ready;
    public static int screenHeight;
    public static int screenWidth;
    public static EntryRegistry registry;
    public static TaggedVector taggedItems;
    public static SlidingWindow slidingWindow;
    public static boolean touchEnabled;
    private static Image splashImage;
    public static Image[] overlayImages;
    public static MenuScreen menu;
    public static Image backgroundImage;
    public static long timestamp;
    private static String cachedText;

    /**
     * This makes the menu the current screen. Its single item sends command id 8882 to instance.
     */
    public static void showMessage(String text) {
        menu.setContent(text, null,
                new MenuItem(Assets.defaultCommand, instance, 8882, null), null);
        currentScreen = menu;
        menu.enabled = true;
    }

    public Settings() {
        // The first fire and tick fall one second after construction.
        lastFire = System.currentTimeMillis() + 1000L;
        nextTick = System.currentTimeMillis() + 1000L;
        lastTick = 12;
        screenWidth = getColumnCount();
        screenHeight = getRowCount();
        Actor.baseY = Cursor.current.getOriginY() + 8;
        slidingWindow = new SlidingWindow();
        panel = new Panel();
        new Label(strings[0]);
        // A screen 240 wide gives a halfWidth of 120. Integer division drops the odd pixel.
        halfWidth = screenWidth / 2;
        halfHeight = screenHeight / 2;
        // Layout flags for touch screens depend on the screen width
        if (hasPointerEvents()) {
            touchEnabled = true;
            // A touch screen 240 to 319 wide sets both flags. For example, 240 sets both, 320 sets
            // only wideScreen, and 176 sets only narrowScreen.
            if (screenWidth >= 240) {
                wideScreen = true;
            }
            if (screenWidth < 320) {
                narrowScreen = true;
            }
        }
        menu = new MenuScreen();
        // Screens of 160 rows or fewer use a tighter line height and spacing.
        if (screenHeight <= 160) {
            FrameRenderer.lineHeight = 15;
            Actor.spacing = 17;
        }
        // instance is assigned before initGame runs, so code reached from there and showMessage
        // can reach this object through Settings.instance.
        instance = this;
        initGame();

        frameRenderer = new FrameRenderer();

        if (!simpleMode) {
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

            spawnRate = new int[2];
            counters = new int[2];
            codes = new int[2];
            // -1 in both slots means no code has been recorded yet.
            codes[0] = codes[1] = -1;
        }

        initDefaults();

        splashImage = ImageLoader.loadImage(strings[3]);
        int n = RecordStoreUtil.readInt(strings[4]);
        // -1 is taken as no stored value. Values up to 7 replace ImageLoader.variant.
        if (n != -1) {
            // A stored value out of range is overwritten with the current one
            if (n > 7) {
                RecordStoreUtil.writeInt(strings[5], ImageLoader.variant);
            } else {
                ImageLoader.variant = n;
            }
        }

        if (ImageLoader.variant == 7) {
            if ((RecordStoreUtil.readString(strings[6]) == null)
                    || (RecordStoreUtil.readString(strings[7]) == strings[8])) {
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

        Panel.savedOption = RecordStoreUtil.readInt(strings[15]);
        simpleMode = RecordStoreUtil.readInt(strings[16]) == 1;
        Options.flipped = RecordStoreUtil.readInt(strings[17]) != 1;
        Bounds.visible = RecordStoreUtil.readInt(strings[18]) == 1;
        Bounds.hidden = RecordStoreUtil.readInt(strings[19]) == 1;
        CacheManager.clear();
        Header.init();
        ScreenRenderer.reset();
        // The panel width is capped at 176 or the screen width, whichever is smaller. A 128-wide
        // screen gives 128 and a 240-wide one gives 176.
        Panel.maxWidth = 176;
        if (176 > screenWidth) {
            Panel.maxWidth = screenWidth;
        }

        eventQueue = new EventQueue();
        backgroundImage = ImageLoader.loadImage(strings[20]);

        // iconImages and overlayImages must each already have at least 7 slots.
        for (int n3 = 0; n3 < 7; ++n3) {
            iconImages[n3] = ImageLoader.loadImage(strings[21] + n3 + strings[22]);
            overlayImages[n3] = ImageLoader.loadImage(strings[23] + n3 + strings[24]);
        }
        taggedItems = new TaggedVector();
        controller = new GameController();
    }

}
