/*
 * Shows a timed prompt box near the top-right of the screen with a countdown in seconds. configure
 * sets the text, the two menu items, their images and the starting count. Each update call places
 * the box and first item, lowers the count once a second has passed, and clears the world view's
 * last target at zero. paint draws the frame, the text and the count, laid out by the touch-screen
 * and full-keyboard flags. Until configure runs, lines is null, so update does nothing and paint
 * draws only the frame.
 */
package app.sprite;

public final class Highlight implements EventHandler {

    public MenuItem item;
    private String[] lines;
    private MenuItem secondItem;
    private long startTime;
    private long lastRefresh;
    private int boxX;
    private int boxY;
    private int boxWidth;
    private int secondsLeft;
    private int boxHeight;

    private static String[] strings;

    static {
        initStrings();
    }

    private static void initStrings() {
        strings = new String[3];
        strings[0 ^ 0x19C7 ^ 0x19C7] = decode("", "");
        strings[1 ^ 0x144A ^ 0x144A] = decode("", "");
        strings[2] = decode("", "");
    }

    public Highlight() {
        // This evaluates to a width of 120, and configure leaves it unchanged.
        this.boxWidth = (0x51 ^ 0x29);
    }

    public final void paint(final ScaledGraphics g) {
        final int x = this.boxX;
        final int y = this.boxY;
        final int w = this.boxWidth;
        final int h = this.boxHeight;
        // Without a touch screen the frame is 10 taller, which leaves room for the key hint drawn
        // at the box's bottom edge.
        int keyboardOffset = MainGameCanvas.touchScreen ? 0 : 10;
        SpeechBubble.drawFrame(g, x, y, w, h + keyboardOffset, 0xFFFFFF, false);
        if (this.lines != null) {
            final String text = this.lines[0];
            int textOffset = MainGameCanvas.touchScreen ? 4 : 6;
            // The text starts 5 in from the left and sits near the vertical middle, moved up a
            // little. It is given the box width less 10.
            TextPainter.drawText(g, text, this.boxX + 5, this.boxY + this.boxHeight / "  ".length() - textOffset, this.boxWidth - 10, this.boxHeight, BitmapFont.shadow);
            if (MainGameCanvas.touchScreen) {
                this.item.paint(g);
                // The count goes at the first item's horizontal middle, 5 below its bottom edge.
                BitmapFont.positive.drawAligned(g, String.valueOf(this.secondsLeft), this.item.x + this.item.width / "  ".length(), this.item.y + this.item.height + 5, "  ".length(), BitmapFont.alert);
            }
            else if (TextEditor.fullKeyboard) {
                BitmapFont.accent.drawAligned(g, Labels.prefix + this.secondsLeft + strings[0], this.boxX + this.boxWidth / "  ".length(), this.boxY + this.boxHeight, "  ".length());
            }
            else {
                BitmapFont.accent.drawAligned(g, Labels.suffix + this.secondsLeft + strings[1], this.boxX + this.boxWidth / "  ".length(), this.boxY + this.boxHeight, "  ".length());
            }
        }
    }

    public final void update() {
        if (this.lines != null) {
            // Default placement is 5 from the right edge and 45 from the top.
            this.boxX = MainGameCanvas.screenWidth - 5 - this.boxWidth;
            this.boxY = 45;
            // The left side is 50, so with width 120 the box moves up to the top row once the
            // screen is wider than 325. For example, 330 - 50 = 280 > 275.
            if (MainGameCanvas.screenWidth - (0xBA ^ 0x88) > 155 + this.boxWidth) {
                this.boxX = MainGameCanvas.screenWidth - 55 - this.boxWidth;
                this.boxY = 5;
            }
            // The first item sits 35 to the left of the box, level with its top.
            this.item.x = this.boxX - 35;
            this.item.y = this.boxY;
            this.startTime = System.currentTimeMillis();
            Log.ignore(strings["  ".length()] + (this.startTime - this.lastRefresh));
            // At most one second is taken off per call, so a long gap between calls still costs
            // only one.
            if (this.startTime - this.lastRefresh >= 1000L) {
                this.lastRefresh = System.currentTimeMillis();
                --this.secondsLeft;
            }
            // This runs only while the count is exactly zero; once a later decrement takes it
            // below zero, the target is no longer cleared.
            if (this.secondsLeft == 0) {
                WorldView.getInstance().lastTarget = null;
            }
        }
    }

    @Override
    public final void handleEvent(final int type, final Object data) {
    }

    public final void configure(final String text, final MenuItem first, final MenuItem second) {
        this.lines = new String[" ".length()];
        this.lines[0] = text;
        this.boxHeight = 29;
        this.item = first;
        this.secondItem = second;
        // Both items share the selection and active images. Their sizes come from the first item's
        // new image, so the two items match.
        this.item.image = this.secondItem.image = WorldView.selectionImage;
        this.item.selectedImage = WorldView.activeImage;
        this.secondItem.selectedImage = WorldView.activeImage;
        this.item.width = ScaledGraphics.scaledWidth(first.image);
        this.secondItem.width = ScaledGraphics.scaledWidth(first.image);
        this.item.height = ScaledGraphics.scaledHeight(first.image);
        this.secondItem.height = ScaledGraphics.scaledHeight(first.image);
        // Starting the clock here makes the first decrement wait a full second after configure.
        this.lastRefresh = System.currentTimeMillis();
        // The count is one second per three characters, with a floor of 15. A 60-character text
        // gets 20 seconds, and a 30-character text gets 15 instead of 10.
        this.secondsLeft = this.lines[0].length() / "   ".length();
        if (this.secondsLeft < 15) {
            this.secondsLeft = 15;
        }
        TextPainter.reset();
    }

    private static String decode(final String str, final String key) {
        final StringBuilder result = new StringBuilder();
        final char[] keyArr = key.toCharArray();
        int keyIndex = 0;
        for (char c : str.toCharArray()) {
            result.append((char) (c ^ keyArr[keyIndex++ % keyArr.length]));
        }
        return result.toString();
    }
}
