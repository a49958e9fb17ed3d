package app.sprite;

public final class LookupTables {
   public static int[] codeSizes;
   public static int[] ids;
   public static int[] codeChars;
   public static int[][] codeData;
   public static int[][] codeLengths;
   public static EntryList[] layerMaps;
   public static int[] widths;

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
      codeChars = new int["   ".length()];
      codeSizes = new int["   ".length()];
      ids = new int["   ".length()];
      widths = new int["   ".length()];
      codeData = new int["   ".length()][];
      codeLengths = new int["   ".length()][];
      layerMaps = new EntryList["   ".length()];
   }
}
