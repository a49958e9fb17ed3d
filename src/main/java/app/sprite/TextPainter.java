package app.sprite;

public final class TextPainter
{
    private static int baseLeft;
    private static boolean enabled;
    private static int offset;
    private static String lastText;
    
    public static void reset() {
        TextPainter.offset = 0;
        TextPainter.baseLeft = 0;
        TextPainter.enabled = false;
    }
    
    public static void drawText(final ScaledGraphics scaledGraphics, final String s, final int n, final int n2, final int n3, final int n4, final Alignment alignment) {
        // restart the scrolling whenever the text or its width changes
        if (TextPainter.length != alignment.measure(s) || !TextPainter.lastText.equals(s)) {
            TextPainter.lastText = s;
            TextPainter.offset = 0;
            TextPainter.length = alignment.measure(s);
            TextPainter.enabled = false;
            TextPainter.baseLeft = 0;
        }
        scaledGraphics.setClip(n, n2, n3, n4);
        if (TextPainter.length > n3) {
            alignment.drawAligned(scaledGraphics, s, n - TextPainter.offset, n2, 0);
        }
        else {
            alignment.drawAligned(scaledGraphics, s, n + n3 / 2, n2, 2);
        }
        MainGameCanvas.resetClip(scaledGraphics);
        // text wider than the box: wait, scroll it out to the left, then slide it back in from the right
        if (TextPainter.length > n3) {
            if (!TextPainter.enabled) {
                if (++TextPainter.baseLeft > 50) {
                    ++TextPainter.offset;
                    if (TextPainter.offset >= TextPainter.length) {
                        TextPainter.baseLeft = 0;
                        TextPainter.offset = -n3 + 30;
                        TextPainter.enabled = true;
                    }
                }
            }
            else {
                if (TextPainter.offset < 0) {
                    final int n5 = n3 + TextPainter.offset >> 1;
                    TextPainter.offset += n5;
                }
                if (TextPainter.offset > 0) {
                    TextPainter.offset = 0;
                }
                if (TextPainter.offset == 0) {
                    ++TextPainter.baseLeft;
                    if (TextPainter.baseLeft == 50) {
                        TextPainter.baseLeft = 0;
                        TextPainter.enabled = false;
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
    private static int length;
    
    private static void initStrings() {
        TextPainter.strings = new String[1];
        TextPainter.strings[0] = decrypt("", "");
    }

    public static void clearDirty() {
        reset();
    }
}
