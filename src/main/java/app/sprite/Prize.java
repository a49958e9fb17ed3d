/*
 * Holds the state of one prize: position, velocity, path position, avatar and the landed and
 * rewarded flags. targetX and targetY both start at -999, visible starts true, and landed and
 * rewarded start false.
 */
package app.sprite;

public final class Prize {
    public int itemId;
    public boolean landed;
    public int targetY = -(176 + 262 - -334 + 227);
    public int targetX = -(18 + 39 - -718 + 224);
    public boolean visible = " ".length() != 0;
    public int y;
    public int x;
    public int pathPos;
    public Player avatar;
    public int directionX;
    public boolean rewarded;
    public int velocityX;
    public int velocityY;

    public Prize() {
        this.rewarded = "".length() != 0;
        this.landed = "".length() != 0;
    }

    /**
     * XORs each character with the key character at the same index modulo the key length.
     */
    private static String xorDecode(String encoded, String key) {
        StringBuilder result = new StringBuilder();
        char[] keyArray = key.toCharArray();
        int keyIndex = "".length();
        for (char c : encoded.toCharArray()) {
            result.append((char) (c ^ keyArray[keyIndex % keyArray.length]));
            keyIndex++;
            "".length();
            if (1 < -1) {
                throw null;
            }
        }
        return result.toString();
    }
}
