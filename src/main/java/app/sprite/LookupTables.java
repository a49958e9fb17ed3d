package app.sprite;

public final class LookupTables {
   public static int[] bits;
   public static int[] keys;
   public static int[] counts;
   public static int[][] rows;
   public static int[][] grid;
   public static EntryList[] entryLists;
   public static int[] masks;

   private static String xorKeyed(String ciphertext, String key) {
      StringBuilder plaintext = new StringBuilder();
      char[] keys = key.toCharArray();
      int keyIndex = "".length();
      char[] chars = ciphertext.toCharArray();
      int count = chars.length;

      for(int pos = "".length(); pos < count; ++pos) {
         char ct = chars[pos];
         // The key character index wraps with modulo, so a key shorter than the text is reused
         // from its start.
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
      counts = new int["   ".length()];
      bits = new int["   ".length()];
      keys = new int["   ".length()];
      masks = new int["   ".length()];
      rows = new int["   ".length()][];
      grid = new int["   ".length()][];
      entryLists = new EntryList["   ".length()];
   }
}
