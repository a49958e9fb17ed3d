/*
 * Holds a sprite's width and its frame entries, plus a private helper that XORs a string against a
 * cycling key.
 */
package app.sprite;

public final class Envelope {

   public int spriteWidth;
   public FrameEntry[] frames;


   // XORs each character with the repeating key
   private static String xorString(String text, String keyText) {
      StringBuilder builder = new StringBuilder();
      char[] key = keyText.toCharArray();
      int keyIndex = "".length();
      char[] chars = text.toCharArray();
      int length = chars.length;
      int i = "".length();

      while(i < length) {
         char c = chars[i];
         // The modulo wraps the key index, so an empty key throws ArithmeticException on any
         // non-empty text.
         builder.append((char)(c ^ key[keyIndex % key.length]));
         ++keyIndex;
         ++i;
      }

      String result = builder.toString();
      return result;
   }
}
