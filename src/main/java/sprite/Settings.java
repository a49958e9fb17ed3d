package sprite;

import java.util.Random;
import javax.microedition.lcdui.Image;

public final class Settings extends BaseSprite
        implements Drawable3 {

    private boolean blockedFlag;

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
     * Sets blockedFlag once; nothing in this class clears it again.
     */
    public final void markWindowClosed() {
        this.blockedFlag = true;
    }

    /**
     * Fills one full-width row in the given color, stretched upward by the current effect offset.
     */
    private static void drawRow(Painter painter, int color, int x, int y, int width, int height, int shift) {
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

    private Painter messageCanvas = new Painter();

    public static int cellCount;
    private int[] windowSlots;
    private static boolean initialized;
    public static World world;
    public static TextItem titleText;
    public static boolean[] pressedFlags;
    private static TextItem statusText;
    private static int[] scoreTable;
    public static int[] indexTable;
    public static int coordShift;
    private static String[] strings;
    private static TextItem hintText;
    public static int menuWidth;
    public static boolean active;
    public static boolean rotateFlag;
    public static int grid;
    private static int selectedIndex;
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
    public static Renderer frameRenderer;
    public static boolean drawnFlag;
    public static boolean paused;
    public static Settings instance;
    private static long stageStamp;
    private static int loadStep;
    private static int fadeSteps;
    public static Image[] spriteSheet;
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
    private static int[] slotValues;
    public static boolean slowTickFlag;
    public static boolean[] visibleRows;
    public static TextItem promptText;
    private static int[] columnStarts;
    private static int[] stepSizes;
    public static Image[] tileBank;
    private static int rowStep;
    public static int[] columnWidths;
    private static Image backdrop;
    private static boolean backImageReady;
    private static Image[][] frameGrid;
    public static Sequence introSequence;
    private static int tickCount;
    public static int cursorX;
    public static int itemsLeft;
    public static long lastFrameNanos;
    public static Controller controller;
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
    public static Menu mainMenu;
    private static int selectedRow;
    public static Animation animation;
    private static int queuedCount;
    public static int[] lineOffsets;
    public static Counter lifeCounter;
    private static boolean[] seenFlags;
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
    private static Image[] iconImages;
    private static Image overlayPicture;
    private static long lastTickMillis;
    private static TextItem footerText;
    private static int[] valueCache;
    public static Image[] colorImages;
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

    static {
        // Must run first: the TextItem and TextBlock built below index into strings, which
        // initStrings fills, so it needs at least 138 entries.
        initStrings();
        hintShown = false;
        lastFrameNanos = 0L;
        animating = true;
        animationStopped = false;
        // These three flag arrays share the length of 15 and are read with the same indices.
        pressedFlags = new boolean[15];
        seenFlags = new boolean[15];
        visibleRows = new boolean[15];
        actors = new Actor[4];
        new Object();
        loadStep = 0;
        tileBank = new Image[7];
        colorImages = new Image[7];
        menuRoot = new TextBlock(strings[134]);
        promptText = new TextItem(strings[135]);
        // -1 marks no tile, row or column chosen yet, so valid indices start at 0.
        tileX = -1;
        selectedRow = -1;
        spriteSheet = new Image[3];
        bandImages = new Image[3];
        lastColumn = -1;
        slotValues = new int[5];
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

}
