package app.sprite;

public final class Highlight implements Renderable2 {

    public MenuItem item;
    private String[] lines;
    private MenuItem baseLeft;
    private long startTime;
    private long lastRefresh;
    private int boxX;
    private int boxY;
    private int active2;
    private int count3;
    private int boxH;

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
        this.active2 = (0x51 ^ 0x29);
    }

    public final void paint(final ScaledGraphics g) {
        final int x = this.boxX;
        final int y = this.boxY;
        final int w = this.active2;
        final int h = this.boxH;
        int Keyboard_YOFFSET = MainGameCanvas.touchScreen ? 0 : 10;
        WrappedText.drawFrame(g, x, y, w, h + Keyboard_YOFFSET, 0xFFFFFF, false);
        if (this.lines != null) {
            final String tt = this.lines[0];
            int y_offset = MainGameCanvas.touchScreen ? 4 : 6;
            TextPainter.drawText(g, tt, this.boxX + 5, this.boxY + this.boxH / "  ".length() - y_offset, this.active2 - 10, this.boxH, Alignment.LEFT);
            if (MainGameCanvas.touchScreen) {
                this.item.paint(g);
                Alignment.originY.drawText(g, String.valueOf(this.count3), this.item.x + this.item.Metrics / "  ".length(), this.item.y + this.item.activeTab + 5, "  ".length(), Alignment.center);
            }
            else if (Cell3.started) {
                Alignment.baseLeft.drawText(g, Labels.prefix + this.count3 + strings[0], this.boxX + this.active2 / "  ".length(), this.boxY + this.boxH, "  ".length());
            }
            else {
                Alignment.baseLeft.drawText(g, Labels.suffix + this.count3 + strings[1], this.boxX + this.active2 / "  ".length(), this.boxY + this.boxH, "  ".length());
            }
        }
    }

    public final void update() {
        if (this.lines != null) {
            this.boxX = MainGameCanvas.screenWidth - 5 - this.active2;
            this.boxY = 45;
            if (MainGameCanvas.screenWidth - (0xBA ^ 0x88) > 155 + this.active2) {
                this.boxX = MainGameCanvas.screenWidth - 55 - this.active2;
                this.boxY = 5;
            }
            this.item.x = this.boxX - 35;
            this.item.y = this.boxY;
            this.startTime = System.currentTimeMillis();
            Log.println(strings["  ".length()] + (this.startTime - this.lastRefresh));
            if (this.startTime - this.lastRefresh >= 1000L) {
                this.lastRefresh = System.currentTimeMillis();
                --this.count3;
            }
            if (this.count3 == 0) {
                Display3.getInstance().lastTarget = null;
            }
        }
    }

    @Override
    public final void handleEvent(final int y, final Object v) {
    }

    public final void configure(final String text, final MenuItem x, final MenuItem bl) {
        this.lines = new String[" ".length()];
        this.lines[0] = text;
        this.boxH = 29;
        this.item = x;
        this.baseLeft = bl;
        this.item.count3 = this.baseLeft.count3 = Display3.selectionImage;
        this.item.Step = Display3.activeImage;
        this.baseLeft.Step = Display3.activeImage;
        this.item.Metrics = ScaledGraphics.getWidth(x.count3);
        this.baseLeft.Metrics = ScaledGraphics.getWidth(x.count3);
        this.item.activeTab = ScaledGraphics.getHeight(x.count3);
        this.baseLeft.activeTab = ScaledGraphics.getHeight(x.count3);
        this.lastRefresh = System.currentTimeMillis();
        this.count3 = this.lines[0].length() / "   ".length();
        if (this.count3 < 15) {
            this.count3 = 15;
        }
        TextPainter.clearDirty();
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
