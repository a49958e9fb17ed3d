/*
 * Holds seven public range values that setRange writes together in one call; callers read the
 * fields directly, and count3 starts false.
 */
package app.sprite;

public final class paused2 {
    public boolean count3 = ("".length() != 0);
    public int endIndex;
    public int anchor;
    public int position;
    public int startIndex;
    public int pivot;
    public int direction;
    public int limit;

    /**
     * Copies each argument into its same-named field without checks, so startIndex and endIndex
     * keep whatever order the caller passes.
     */
    public final void setRange(int newPosition, int newAnchor, int newLimit,
                               int newEndIndex, int newStartIndex, int newPivot,
                               boolean newCount3) {
        this.position = newPosition;
        this.anchor = newAnchor;
        this.limit = newLimit;
        this.endIndex = newEndIndex;
        this.startIndex = newStartIndex;
        this.pivot = newPivot;
        this.count3 = newCount3;

    }

    /**
     * XORs each character with the key character at the same index modulo the key length.
     */
    private static String decrypt(String ciphertext, String key) {
        StringBuilder sb = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = "".length();
        for (char c : ciphertext.toCharArray()) {
            sb.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return sb.toString();
    }
}
