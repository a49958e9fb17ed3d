/*
 * Plain holder for x, y and z coordinates and a row and column pair. Neither constructor sets x, y
 * or z, so they start at zero.
 */
package app.sprite;

public final class Point
{
    public int x;
    
    public int y;
    
    public int z;
    
    public int row;
    
    public int column;
    
    public Point() {
        // The no-argument form gives row and column 0, the same as the Java defaults.
        this.row = "".length();
        this.column = "".length();
    }
    
    public Point(final int row, final int column) {
        this.row = row;
        this.column = column;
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
