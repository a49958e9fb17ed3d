/*
 * Draws one line of bitmap-font text clipped to a box, centred when it fits and scrolled like a
 * marquee when it is wider. The scroll state lives in static fields shared by every call, so it
 * follows one text at a time. drawText restarts the scroll whenever the text or its measured width
 * changes, and reset clears the offset, the wait count and the phase. Call drawText once per
 * frame, since each call advances the scroll by one tick.
 */
package app.sprite;

public final class TextPainter
{
    private static int waitTicks;
    private static boolean returning;
    private static int offset;
    private static String lastText;
    
    public static void reset() {
        TextPainter.offset = 0;
        TextPainter.waitTicks = 0;
        TextPainter.returning = false;
    }
    
    public static void drawText(final ScaledGraphics g, final String text, final int x, final int y, final int width, final int height, final BitmapFont font) {
        // restart the scrolling whenever the text or its width changes
        if (TextPainter.textWidth != font.measure(text) || !TextPainter.lastText.equals(text)) {
            TextPainter.lastText = text;
            TextPainter.offset = 0;
            TextPainter.textWidth = font.measure(text);
            TextPainter.returning = false;
            TextPainter.waitTicks = 0;
        }
        g.setClip(x, y, width, height);
        if (TextPainter.textWidth > width) {
            font.drawAligned(g, text, x - TextPainter.offset, y, 0);
        }
        else {
            font.drawAligned(g, text, x + width / 2, y, 2);
        }
        MainGameCanvas.resetClip(g);
        // text wider than the box: wait, scroll it out to the left, then slide it back in from the right
        if (TextPainter.textWidth > width) {
            if (!TextPainter.returning) {
                // After more than 50 waiting calls, offset grows by one unit per call until the
                // whole text has left the box on the left.
                if (++TextPainter.waitTicks > 50) {
                    ++TextPainter.offset;
                    if (TextPainter.offset >= TextPainter.textWidth) {
                        TextPainter.waitTicks = 0;
                        // Places the text's left edge width minus 30 units to the right of x. For
                        // example, width 100 gives offset -70.
                        TextPainter.offset = -width + 30;
                        TextPainter.returning = true;
                    }
                }
            }
            else {
                if (TextPainter.offset < 0) {
                    // Closes half the remaining distance each call. With width 100, offset goes
                    // -70, -55, -33, 0, using steps 15, 22 and 33.
                    final int step = width + TextPainter.offset >> 1;
                    TextPainter.offset += step;
                }
                // Clamps any overshoot so that the rest phase begins exactly at offset 0.
                if (TextPainter.offset > 0) {
                    TextPainter.offset = 0;
                }
                if (TextPainter.offset == 0) {
                    ++TextPainter.waitTicks;
                    // After 50 calls resting at 0, the phase flips back with waitTicks at 0, so
                    // another 51 calls pass before scrolling resumes.
                    if (TextPainter.waitTicks == 50) {
                        TextPainter.waitTicks = 0;
                        TextPainter.returning = false;
                    }
                }
            }
        }
    }
    
    private static String decrypt(final String s, final String s2) {
        final StringBuilder sb = new StringBuilder();
        final char[] toCharArray = s2.toCharArray();
        int n2 = 0;
        final char[] toCharArray2 = s.toCharArray();
        for (int length = toCharArray2.length, i = 0; i < length; ++i) {
            sb.append((char)(toCharArray2[i] ^ toCharArray[n2 % toCharArray.length]));
            ++n2;
        }
        return sb.toString();
    }
    
    static {
        initStrings();
        TextPainter.lastText = TextPainter.strings[0];
    }
    
    private static String[] strings;
    /**
     * The measured width of lastText, cached so the scroll code can compare it with the box width
     * on every call.
     */
    private static int textWidth;
    
    private static void initStrings() {
        TextPainter.strings = new String[1];
        TextPainter.strings[0] = decrypt("", "");
    }
}
