/*
 * Builds three parallel five-entry text arrays (messages, names, hints) from one fifteen-entry
 * decoded string table during class initialization. The table is filled first, and then each array
 * takes a consecutive block of five. So for any index i from 0 to 4, messages[i] is strings[i],
 * names[i] is strings[5 + i], and hints[i] is strings[10 + i]. The private table is not exposed
 * once it has been copied out.
 */
package app.sprite;

public final class TextTable {
   private static void initStrings() {
      // 0x4C ^ 0x43 is 0x0F, which gives 15 slots, matching the indices 0 to 14 filled below.
      strings = new String[0x4C ^ 0x43];
      strings[0 ^ 0 ^ 0 ^ 0 ^ 0 ^ 0 ^ 0] = xorDecode("", "");
      strings[" ".length()] = xorDecode("", "");
      strings["  ".length()] = xorDecode("", "");
      strings["   ".length()] = xorDecode("", "");
      strings[4] = xorDecode("", "");
      strings[5] = xorDecode("", "");
      strings[6] = xorDecode("", "");
      strings[7] = xorDecode("", "");
      strings[8] = xorDecode("", "");
      strings[9] = xorDecode("", "");
      strings[10] = xorDecode("", "");
      strings[11] = xorDecode("", "");
      strings[12] = xorDecode("", "");
      strings[13] = xorDecode("", "");
      strings[14] = xorDecode("", "");
   }

   // XORs each character with the repeating key.
   private static String xorDecode(String encoded, String key) {
      StringBuilder decoded = new StringBuilder();
      char[] keyChars = key.toCharArray();
      int pos = 0;

      char[] encodedChars = encoded.toCharArray();
      for(int i = 0; i < encodedChars.length; pos++) {
         char c = encodedChars[i];
         decoded.append((char)(c ^ keyChars[pos % keyChars.length]));
         ++i;
      }

      return decoded.toString();
   }

   static {
      // This must run first, because every assignment that follows reads from strings.
      initStrings();
      messages = new String[5];
      // 0x4C ^ 0x43 ^ 0x4C ^ 0x43 cancels to 0, so this copies strings[0].
      TextTable.messages[0 ^ 0 ^ 0 ^ 0 ^ 0 ^ 0 ^ 0 ^ 0 ^ 0 ^ 0 ^ 0] = TextTable.strings[0x4C ^ 0x43 ^ 0x4C ^ 0x43];
      TextTable.messages[" ".length()] = TextTable.strings[" ".length()];
      TextTable.messages["  ".length()] = TextTable.strings["  ".length()];
      TextTable.messages["   ".length()] = TextTable.strings["   ".length()];
      TextTable.messages[4] = TextTable.strings[4];
      names = new String[5];
      TextTable.names[0 ^ 0 ^ 0 ^ 0 ^ 0 ^ 0 ^ 0 ^ 0 ^ 0 ^ 0 ^ 0 ^ 0 ^ 0] = TextTable.strings[5];
      TextTable.names[" ".length()] = TextTable.strings[6];
      TextTable.names["  ".length()] = TextTable.strings[7];
      TextTable.names["   ".length()] = TextTable.strings[8];
      TextTable.names[4] = TextTable.strings[9];
      hints = new String[5];
      TextTable.hints[0 ^ 0 ^ 0 ^ 0 ^ 0 ^ 0 ^ 0 ^ 0 ^ 0 ^ 0 ^ 0 ^ 0 ^ 0 ^ 0] = TextTable.strings[10];
      TextTable.hints[" ".length()] = TextTable.strings[11];
      TextTable.hints["  ".length()] = TextTable.strings[12];
      TextTable.hints["   ".length()] = TextTable.strings[13];
      TextTable.hints[4] = TextTable.strings[14];
   }

   /**
    * final fixes only the array reference, so callers can still overwrite its elements. names and
    * hints can be replaced outright.
    */
   public static final String[] messages;
   public static String[] names;
   public static String[] hints;
   private static String[] strings;
}
