/*
 * Holds the mutable window and cursor state of a buffer. The constructor sets defaults: length -1,
 * zero offsets, a four-entry table and a random windowStart. setWindow replaces the window's
 * length, table and offsets together, and drawCursor draws a glyph at the cursor using
 * Clock.ticks.
 */
package app.sprite;

public final class BufferState
{
    public int bufferLength;
    
    public int windowStart;
    
    public int offsetIn;
    
    public int offsetOut;
    
    public int writePos;
    
    int[] table;
    
    public int cursorX;
    
    public int lastIndex;
    
    public int cursorY;
    
    public int mask;
    
    public int flagLow;
    
    public int total;
    
    public short id;
    
    public int length;
    
    public int readPos;
    
    int mode;
    
    public BufferState() 
    {
        new TextPager();
        // Starts at -1, a value setWindow can never restore, because it rejects lengths of zero or
        // below.
        this.length = -" ".length();
        this.offsetIn = "".length();
        this.offsetOut = "".length();
        this.table = new int[] { 0, 1, 2, 1 };
        this.windowStart = Log.randomBetween("".length(), "   ".length());
    }
    
    /**
     * A non-positive length leaves all four fields unchanged. Otherwise the caller's array is
     * stored by reference, so later edits to it show through table.
     */
    public final void setWindow(final int length, final int[] table, final int offsetIn, final int offsetOut) {
        if (length <= 0) {
            return;
        }
        this.length = length;
        this.table = table;
        this.offsetIn = offsetIn;
        this.offsetOut = offsetOut;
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
    
    public final void drawCursor() {
        final int glyph = 4 ^ 0x38;
        final int x = this.cursorX;
        final int y = this.cursorY + "   ".length();
        // moves down by one for part of every ten ticks, so the cursor blinks
        final int blink;
        // Only remainders 6 to 9 pass, so the offset holds on four of every ten ticks. For
        // example, ticks 16 gives 6 and draws at cursorY + 4.
        if (Clock.ticks % (0x2d ^ 0x27) > (0x87 ^ 0x82)) {
            blink = " ".length();
        }
        else {
            blink = "".length();
        }
        TextStyle.drawGlyph(glyph, x, y + blink, " ".length());
    }
}
