package app.sprite;

public final class CountdownEntry
{
    public int minutes;
    public int seconds;
    private int count3;
    private int total;
    private long startedAt;
    private long lastTick;
    private boolean persistent;
    private boolean active;
    private int activeTab;
    public short id;
    private String str;
    private boolean extra;
    private static String[] strings;
    
    public static boolean containsId(final int n) {
        for (int i = "".length(); i < Display3.entries.size(); ++i) {
            if (((CountdownEntry)Display3.entries.elementAt(i)).id == n) {
                return " ".length() != 0;
            }
        }
        return "".length() != 0;
    }
    
    private static String xorDecode(final String s, final String s2) {
        final StringBuilder sb = new StringBuilder();
        final char[] charArray = s2.toCharArray();
        int n = "".length();
        final char[] charArray2 = s.toCharArray();
        for (int length = charArray2.length, i = "".length(); i < length; ++i) {
            sb.append((char)(charArray2[i] ^ charArray[n % charArray.length]));
            ++n;
        }
        return sb.toString();
    }
    
    public static CountdownEntry findById(final int n) {
        for (int i = "".length(); i < Display3.entries.size(); ++i) {
            final CountdownEntry countdownEntry = (CountdownEntry)Display3.entries.elementAt(i);
            if (countdownEntry.id == n) {
                return countdownEntry;
            }
        }
        return null;
    }
    
    public static boolean containsVisitedId(final int n) {
        for (int i = "".length(); i < Frame.visited.size(); ++i) {
            if (((CountdownEntry)Frame.visited.elementAt(i)).id == n) {
                return " ".length() != 0;
            }
        }
        return "".length() != 0;
    }
    
    public static CountdownEntry findVisited(final int n) {
        for (int i = "".length(); i < Frame.visited.size(); ++i) {
            final CountdownEntry countdownEntry = (CountdownEntry)Frame.visited.elementAt(i);
            if (countdownEntry.id == n) {
                return countdownEntry;
            }
        }
        return null;
    }
    
    static {
        initStrings();
    }
    
    public final void configure(final byte b, final String str, final int value) {
        if (value == -" ".length()) {
            this.extra = (" ".length() != 0);
        }
        else {
            this.extra = ("".length() != 0);
        }
        this.persistent = (" ".length() != 0);
        this.minutes = value / 60;
        this.seconds = value % 60;
        this.id = b;
        this.total = value;
        this.count3 = value;
        this.str = str;
        this.startedAt = System.currentTimeMillis();
        this.lastTick = this.startedAt;
        this.active = (this.id == (0x64 ^ 0x6A));
    }
    
    public final void tick() {
        this.lastTick = System.currentTimeMillis();
        // count down once per second
        if (this.lastTick - this.startedAt >= 1000L) {
            this.startedAt = System.currentTimeMillis();
            --this.seconds;
            --this.count3;
            if (this.seconds < 0) {
                this.seconds = 59;
                --this.minutes;
            }
            if (this.total > 0) {
                // remaining share of the total, in percent
                this.activeTab = this.count3 * 100 / this.total;
            }
        }
        if (this.minutes < 0 && !this.persistent) {
            Frame.visited.removeElement(this);
        }
        if (this.minutes < 0 && this.persistent && !this.extra) {
            Display3.entries.removeElement(this);
        }
    }
    
    public final void paint(final ScaledGraphics painter, int n, int n2) {
        if (this.active) {
            if (Frame.getInstance() == null) {
                return;
            }
            // progress bar: grey background, white remaining part
            n = MainGameCanvas.screenWidth / "  ".length() - 40;
            n2 = MainGameCanvas.screenHeight - (0x49 ^ 0x19);
            painter.setColor(8421504);
            painter.fillRect(n, n2, 80, "  ".length());
            painter.setColor(16777215);
            if (this.activeTab > 0) {
                painter.fillRect(n, n2, this.activeTab * 80 / 100, "  ".length());
            }
        }
        else {
            String s = this.minutes + CountdownEntry.strings["".length()];
            if (this.minutes <= 0) {
                s = this.seconds + CountdownEntry.strings[" ".length()];
            }
            if (this.minutes < 0) {
                s = CountdownEntry.strings["  ".length()];
            }
            if (this.extra) {
                s = CountdownEntry.strings["   ".length()];
            }
            BitmapFont.highlight.drawAligned(painter, String.valueOf(this.str) + CountdownEntry.strings[0x4 ^ 0x0] + s, n, n2, "".length(), BitmapFont.regular);
        }
    }
    
    public CountdownEntry() {
        this.activeTab = 100;
        this.seconds = "".length();
    }
    
    public CountdownEntry(final short id, final int value) {
        this.activeTab = 100;
        this.seconds = "".length();
        this.id = id;
        this.minutes = value / 60;
        this.seconds = value % 60;
        this.total = value;
        this.count3 = value;
        this.startedAt = System.currentTimeMillis();
        this.lastTick = this.startedAt;
        this.active = (id == 14);
    }
    
    private static void initStrings() {
        (CountdownEntry.strings = new String[5])["".length()] = xorDecode("", "");
        CountdownEntry.strings[" ".length()] = xorDecode("", "");
        CountdownEntry.strings["  ".length()] = xorDecode("", "");
        CountdownEntry.strings["   ".length()] = xorDecode("", "");
        CountdownEntry.strings[4] = xorDecode("", "");
    }
    
    public final void setValue(final int n, final boolean extra) {
        this.minutes = n / 60;
        this.seconds = n % 60;
        this.total = n;
        this.count3 = n;
        this.persistent = ("".length() != 0);
        this.extra = extra;
        this.startedAt = System.currentTimeMillis();
        this.lastTick = this.startedAt;
    }
}
