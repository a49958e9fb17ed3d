/*
 * Holds a mutable pair of integer coordinates, posX and posY, plus a private helper that XORs a
 * string with a repeating key.
 */
package app.sprite;

public final class Point2
{
    public int posX;
    public int posY;
    
    private static String decrypt(final String s, final String s2) {
        final StringBuilder sb = new StringBuilder();
        final char[] toCharArray = s2.toCharArray();
        int n2 = 0;
        final char[] toCharArray2 = s.toCharArray();
        for (int length = toCharArray2.length, i = 0; i < length; ++i) {
            // The key index wraps by modulo, so a 3-character key applies key characters 0, 1, 2,
            // 0, 1 and so on.
            sb.append((char)(toCharArray2[i] ^ toCharArray[n2 % toCharArray.length]));
            ++n2;
        }
        return sb.toString();
    }
}
