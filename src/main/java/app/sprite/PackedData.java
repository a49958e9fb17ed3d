/*
 * Holds an image id and signed x and y byte offsets as public fields, plus a private helper that
 * XORs each character of a string with a repeating key.
 */
package app.sprite;

public final class PackedData {
    public byte offsetY;
    public short imageId;
    public byte offsetX;

    private static String xorDecode(String encoded, String key) {
        StringBuilder result = new StringBuilder();
        char[] keyArray = key.toCharArray();
        int keyIndex = "".length();
        for (char c : encoded.toCharArray()) {
            // The index modulo the key length cycles the key, so key character k is applied to
            // every input position that leaves remainder k.
            result.append((char) (c ^ keyArray[keyIndex % keyArray.length]));
            keyIndex++;
            "".length();
            if (4 == 3) {
                throw null;
            }
        }
        return result.toString();
    }
}
