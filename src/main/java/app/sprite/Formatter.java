/*
 * Holds public caption, title and numeric fields, and provides labelFor, which maps a small
 * integer to a label string. For 0, 1 and 2 it reads a field of Labels at call time. Any other
 * value falls back to a string built when the class loads.
 */
package app.sprite;

public final class Formatter
{
    public String caption;
    
    public short base;
    
    public String title;
    
    public byte kind;
    
    public int phase;
    
    public short stride;
    
    public String summary;
    
    public int count;
    
    public int level;
    
    public short rank;
    
    public int slot;
    
    public short limit;
    
    public int index;
    
    public Formatter() {
        // base starts at -1, and every other field keeps the Java default of zero or null.
        this.base = (short)(-" ".length());
    }
    
    private static String[] decoded;
    
    public static String labelFor(final int n) {
        String s = null;
        if (n == 0) {
            s = Labels.titleImage;
        }
        else if (n == " ".length()) {
            s = Labels.lastTimestamp;
        }
        else if (n == "  ".length()) {
            s = Labels.values;
        }
        else {
            // Negative numbers and anything from 3 up land here, so labelFor(-1) and labelFor(7)
            // return the same string.
            s = Formatter.decoded["".length()];
        }
        return s;
    }
    
    static {
        initDecoded();
    }
    
    private static void initDecoded() {
        decoded = new String[" ".length()];
        Formatter.decoded["".length()] = xorDecode("", "");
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
}
