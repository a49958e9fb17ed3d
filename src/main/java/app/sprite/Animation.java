package app.sprite;

public class Animation {
   /** The creatures and other animations on the game screen. */
   public static EntryList all = new EntryList();
   public ListItem[] items;

   /** Draws frame 0 of the keyframe list at its place. */
   public void draw(ScaledGraphics g) {
      if (items != null && items.length > 0) {
         SpriteCache.drawSprite(g, items[0].frame, items[0].x, items[0].y, 0, 3);
      }
   }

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
         // Key position wraps with the modulo; an empty key throws ArithmeticException before any
         // output.
         result.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
         ++keyIndex;
         ++index;
         "".length();
         if (4 < 0) {
            throw null;
         }
      }

      return result.toString();
   }
}
