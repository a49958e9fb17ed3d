/*
 * Holds no state; its only member is a private helper that XORs each data character with the key
 * character at the same position modulo the key length.
 */
package app.sprite;

public final class backgroundImage {
   // XOR-decodes a string with a repeating key
   private static String decrypt(String data, String key) {
      StringBuilder result = new StringBuilder();
      char[] keyChars = key.toCharArray();
      int keyIndex = "".length();
      char[] chars = data.toCharArray();
      int length = chars.length;
      int index = "".length();

      while(index < length) {
         char c = chars[index];
         // The key position wraps, so an empty key makes the modulo throw ArithmeticException.
         result.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
         ++keyIndex;
         ++index;
         "".length();
         if (1 == -1) {
            throw null;
         }
      }

      return result.toString();
   }
}
