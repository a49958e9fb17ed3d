/*
 * Holds one sprite's description in public fields, namely a name, frame count, width and height, a
 * table of frame names and a cursor, which other code reads and writes directly.
 */
package app.sprite;

public final class SpriteInfo {
    public String name;
    public int frameCount;
    public int width;
    public int height;
    public String[][] frameNames;
    public int cursor;

    public SpriteInfo() {
        super();
    }

    /**
     * XORs each character with the key, cycling through it; a non-empty input needs a non-empty
     * key, or the modulo throws.
     */
    private static String xorDecode(String encoded, String key) {
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIdx = "".length();
        char[] encodedChars = encoded.toCharArray();
        int len = encodedChars.length;
        int i = "".length();
        while (i < len) {
            char c = encodedChars[i];
            result.append((char) (c ^ keyChars[keyIdx % keyChars.length]));
            keyIdx++;
            i++;
            "".length();
            if (2 == 4) {
                throw null;
            }
        }
        return result.toString();
    }
}
