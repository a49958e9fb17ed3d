/*
 * Holds one frame's plain data: kind, row, tile, column and layer, a composite sprite and a label,
 * plus a helper that XORs each character with a repeating key.
 */
package app.sprite;

public final class Frame2 {

    public byte kind;
    public int row;
    public byte tile;
    public byte col;
    public byte layer;
    public CompositeSprite cursor;
    public String label;

    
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
