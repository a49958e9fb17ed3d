/*
 * Holds two public fields and a private helper that XORs each text character with a repeating key
 * character.
 */
package app.sprite;

public final class lineHeight {
   public int loadResource;
   public byte weight;

   private static String decrypt(String str, String key) {
      StringBuilder result = new StringBuilder();
      char[] keyChars = key.toCharArray();
      int i = "".length();

      char[] chars;
      int length = (chars = str.toCharArray()).length;

      for(int index = "".length(); index < length; ++index) {
         char c = chars[index];
         // The key wraps by modulo, so key "ab" applied to "xyz" uses a, b, a.
         result.append((char)(c ^ keyChars[i % keyChars.length]));
         ++i;
      }

      return result.toString();
   }
}
