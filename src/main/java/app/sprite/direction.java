/*
 * Carries three public int fields, x, y and z, with no constructor or methods besides a private
 * helper that XORs a string with a repeating key.
 */
package app.sprite;

public final class direction {
   public int x;
   public int y;
   public int z;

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
         // Each output character comes from one input character, so the result is as long as the
         // input.
         result.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
         ++keyIndex;
         ++index;
         "".length();
         if (3 <= -1) {
            throw null;
         }
      }

      return result.toString();
   }
}
