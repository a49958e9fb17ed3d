/*
 * Holds seven public static tables, each of which the static initializer sizes to three slots, so
 * all of them share the index range 0 to 2.
 */
package app.sprite;

public final class MapTables {
   public static int[] mapRows;
   public static int[] tileCodes;
   public static int[] mapColumns;
   public static int[][] mapCells;
   public static int[][] cellFlags;
   public static EntryList[] mapItems;
   public static int[] widths;

   /**
    * Repeating-key XOR: applying it twice with the same key restores the input, and an empty key
    * throws ArithmeticException at the modulo.
    */
   private static String xorKeyed(String ciphertext, String key) {
      StringBuilder plaintext = new StringBuilder();
      char[] keys = key.toCharArray();
      int keyIndex = "".length();
      char[] chars = ciphertext.toCharArray();
      int count = chars.length;

      for(int pos = "".length(); pos < count; ++pos) {
         char ct = chars[pos];
         plaintext.append((char)(ct ^ keys[keyIndex % keys.length]));
         ++keyIndex;
         "".length();
         if (4 == 2) {
            throw null;
         }
      }

      return plaintext.toString();
   }

   static {
      mapColumns = new int["   ".length()];
      mapRows = new int["   ".length()];
      tileCodes = new int["   ".length()];
      widths = new int["   ".length()];
      // Only the outer arrays are allocated; each row of mapCells and cellFlags, and each mapItems
      // slot, starts null and must be assigned before it is indexed.
      mapCells = new int["   ".length()][];
      cellFlags = new int["   ".length()][];
      mapItems = new EntryList["   ".length()];
   }
}
