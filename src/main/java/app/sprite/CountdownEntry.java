/*
 * Tracks one countdown timer held in one of two shared lists, WorldView.persistentCountdowns or
 * WorldState.temporaryCountdowns, and gives static lookups by id in each list. An entry is set up
 * by a constructor, configure or setValue. Each call to tick then steps it down by at most one
 * second and removes it from its list once minutes drops below zero. paint draws the entry either
 * as a centred bar or as its label followed by the time left. The persistent flag decides which
 * list tick removes the entry from.
 */
package app.sprite;

public final class CountdownEntry
{
    public int minutes;
    public int seconds;
    /**
     * Seconds still to run. It is counted down alongside seconds, and together with total it gives
     * percentLeft.
     */
    private int remaining;
    private int total;
    /**
     * Time of the last one-second step. It is reset on every step, not fixed at the start.
     */
    private long startedAt;
    private long lastTick;
    /**
     * True after configure, false after setValue or either constructor.
     */
    private boolean persistent;
    private boolean showsBar;
    private int percentLeft;
    public short id;
    private String label;
    /**
     * Set when configure gets -1 or setValue is told so. A persistent untimed entry is never
     * removed by tick and always paints the same text.
     */
    private boolean untimed;
    private static String[] strings;
    
    /**
     * Scans the persistent list by id and stops at the first match.
     */
    public static boolean containsId(final int id) {
        for (int i = "".length(); i < WorldView.persistentCountdowns.size(); ++i) {
            if (((CountdownEntry)WorldView.persistentCountdowns.elementAt(i)).id == id) {
                return " ".length() != 0;
            }
        }
        return "".length() != 0;
    }
    
    /**
     * XORs each char of s with the char of s2 at the same position, wrapping round s2 by modulo.
     */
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
    
    public static CountdownEntry findById(final int id) {
        for (int i = "".length(); i < WorldView.persistentCountdowns.size(); ++i) {
            final CountdownEntry countdownEntry = (CountdownEntry)WorldView.persistentCountdowns.elementAt(i);
            if (countdownEntry.id == id) {
                return countdownEntry;
            }
        }
        return null;
    }
    
    public static boolean containsVisitedId(final int id) {
        for (int i = "".length(); i < WorldState.temporaryCountdowns.size(); ++i) {
            if (((CountdownEntry)WorldState.temporaryCountdowns.elementAt(i)).id == id) {
                return " ".length() != 0;
            }
        }
        return "".length() != 0;
    }
    
    public static CountdownEntry findVisited(final int id) {
        for (int i = "".length(); i < WorldState.temporaryCountdowns.size(); ++i) {
            final CountdownEntry countdownEntry = (CountdownEntry)WorldState.temporaryCountdowns.elementAt(i);
            if (countdownEntry.id == id) {
                return countdownEntry;
            }
        }
        return null;
    }
    
    static {
        initStrings();
    }
    
    public final void configure(final byte id, final String label, final int value) {
        // A value of -1 marks the entry untimed, but minutes and seconds below are still derived
        // from it.
        if (value == -" ".length()) {
            this.untimed = (" ".length() != 0);
        }
        else {
            this.untimed = ("".length() != 0);
        }
        this.persistent = (" ".length() != 0);
        // Example: a value of 125 gives 2 minutes and 5 seconds.
        this.minutes = value / 60;
        this.seconds = value % 60;
        this.id = id;
        this.total = value;
        this.remaining = value;
        this.label = label;
        this.startedAt = System.currentTimeMillis();
        this.lastTick = this.startedAt;
        // Only id 14, the same id the two-argument constructor checks, is drawn as a bar.
        this.showsBar = (this.id == (0x64 ^ 0x6A));
    }
    
    public final void tick() {
        this.lastTick = System.currentTimeMillis();
        // count down once per second
        if (this.lastTick - this.startedAt >= 1000L) {
            // Only one step is taken per call, whatever time has passed, and the next second is
            // measured from now.
            this.startedAt = System.currentTimeMillis();
            --this.seconds;
            --this.remaining;
            // Borrows from minutes. Starting from 125, minutes reaches -1 on the 126th step.
            if (this.seconds < 0) {
                this.seconds = 59;
                --this.minutes;
            }
            // Guards the division. With a total of 125 and 100 remaining, percentLeft is 80.
            if (this.total > 0) {
                // remaining share of the total, in percent
                this.percentLeft = this.remaining * 100 / this.total;
            }
        }
        // Once minutes is negative, the entry removes itself from the list chosen by persistent.
        if (this.minutes < 0 && !this.persistent) {
            WorldState.temporaryCountdowns.removeElement(this);
        }
        if (this.minutes < 0 && this.persistent && !this.untimed) {
            WorldView.persistentCountdowns.removeElement(this);
        }
    }
    
    public final void paint(final ScaledGraphics painter, int x, int y) {
        if (this.showsBar) {
            if (Actor.getInstance() == null) {
                return;
            }
            // progress bar: grey background, white remaining part
            x = MainGameCanvas.screenWidth / "  ".length() - 40;
            y = MainGameCanvas.screenHeight - (0x49 ^ 0x19);
            painter.setColor(8421504);
            painter.fillRect(x, y, 80, "  ".length());
            painter.setColor(16777215);
            // Maps percentLeft onto 80 pixels, so 50 percent fills 40.
            if (this.percentLeft > 0) {
                painter.fillRect(x, y, this.percentLeft * 80 / 100, "  ".length());
            }
        }
        else {
            // Later checks override earlier ones: the seconds text applies from minutes zero,
            // another text once minutes is negative, and the untimed text wins over all of them.
            String text = this.minutes + CountdownEntry.strings["".length()];
            if (this.minutes <= 0) {
                text = this.seconds + CountdownEntry.strings[" ".length()];
            }
            if (this.minutes < 0) {
                text = CountdownEntry.strings["  ".length()];
            }
            if (this.untimed) {
                text = CountdownEntry.strings["   ".length()];
            }
            // Draws the label, a fixed string, then the chosen text at the given point.
            BitmapFont.highlight.drawAligned(painter, String.valueOf(this.label) + CountdownEntry.strings[0x4 ^ 0x0] + text, x, y, "".length(), BitmapFont.regular);
        }
    }
    
    public CountdownEntry() {
        // The bar shows full until the first step computes a share.
        this.percentLeft = 100;
        this.seconds = "".length();
    }
    
    public CountdownEntry(final short id, final int value) {
        this.percentLeft = 100;
        this.seconds = "".length();
        this.id = id;
        this.minutes = value / 60;
        this.seconds = value % 60;
        this.total = value;
        this.remaining = value;
        this.startedAt = System.currentTimeMillis();
        this.lastTick = this.startedAt;
        this.showsBar = (id == 14);
    }
    
    private static void initStrings() {
        (CountdownEntry.strings = new String[5])["".length()] = xorDecode("", "");
        CountdownEntry.strings[" ".length()] = xorDecode("", "");
        CountdownEntry.strings["  ".length()] = xorDecode("", "");
        CountdownEntry.strings["   ".length()] = xorDecode("", "");
        CountdownEntry.strings[4] = xorDecode("", "");
    }
    
    public final void setValue(final int value, final boolean untimed) {
        this.minutes = value / 60;
        this.seconds = value % 60;
        this.total = value;
        this.remaining = value;
        // Restarts the countdown as non-persistent, keeping its id and label.
        this.persistent = ("".length() != 0);
        this.untimed = untimed;
        this.startedAt = System.currentTimeMillis();
        this.lastTick = this.startedAt;
    }
}
