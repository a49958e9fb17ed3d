/*
 * Public BoardCell arrays and counters, plus a private repeating-key XOR string helper.
 */
package app.sprite;

public final class Board {
   public BoardCell[] cells;
   public int count;
   public int size;
   public BoardCell[] spare;

   /**
    * The key position cycles by modulo, so a three-character key reuses its first character for
    * the fourth input character.
    */
   private static String xorDecode(String encoded, String key) {
      StringBuilder sb = new StringBuilder();
      char[] keyChars = key.toCharArray();
      int keyIndex = 0;

      for (char c : encoded.toCharArray()) {
         sb.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
         keyIndex++;
      }

      return sb.toString();
   }
}
