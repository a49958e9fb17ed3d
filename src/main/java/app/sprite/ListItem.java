/*
 * Holds a screen position, a frame index and a count for one list entry; a private helper XORs
 * each character against a repeating key.
 */
package app.sprite;

public final class ListItem {

  public int x;
  public int y;
  public int frame;

  private static String xorDecode(String data, String key) {
    StringBuilder buffer = new StringBuilder();
    int keyPos = 0;
    char[] keyCharArray = key.toCharArray();

    for (char c : data.toCharArray()) {
      buffer.append((char) (c ^ keyCharArray[keyPos++ % keyCharArray.length]));
    }

    return buffer.toString();
  }

   /** How many of the item there are. */
   public int count;
}
