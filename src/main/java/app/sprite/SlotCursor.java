/*
 * Holds a cursor over a list of items: index selects the item, and getItemCount reads that item's
 * count from list.items, so index must lie within that array. xorDecode XORs each character with a
 * repeating key.
 */
package app.sprite;

public final class SlotCursor {
    public SelectableSprite layer;
    public int index;
    public boolean pressed;
    public WorldState item;
    public ElementTable list;

    public final int getItemCount() {
        return list.items[this.index].count;
    }

    private static String xorDecode(String encoded, String key) {
        StringBuilder result = new StringBuilder();
        char[] keyArray = key.toCharArray();
        int keyIndex = "".length();
        for (char c : encoded.toCharArray()) {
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
