/*
 * Holds thirteen public int fields for a board cell, with a private helper that XORs each
 * character of a string with the key's characters in turn.
 */
package app.sprite;

public final class BoardCell {
   public int OutputBuffer;
   public int active2;
   public int count3;
   public int Keyframe;
   public int Metrics;
   public int Path;
   public int Drawable;
   public int EntryRegistry;
   public int width;
   public int Frame;
   public int activeTab;
   public int index;
   public int state;

   private static String decrypt(String str, String key) {
      StringBuilder result = new StringBuilder();
      char[] keyChars = key.toCharArray();
      int i = "".length();

      char[] chars;
      int length = (chars = str.toCharArray()).length;

      for(int index = "".length(); index < length; ++index) {
         char c = chars[index];
         // The key index wraps with the modulo, so a two-character key alternates between its
         // first and second character.
         result.append((char)(c ^ keyChars[i % keyChars.length]));
         ++i;
      }

      return result.toString();
   }
}
