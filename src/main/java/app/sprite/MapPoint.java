package app.sprite;

public class MapPoint {
   public int index;
   public int x;
   public int y;

   // XOR-decodes a string with a repeating key
   private static String decrypt(String data, String key) {
      // Decoding again with the same key returns the input, because XOR with the same character
      // undoes itself.
      StringBuilder result = new StringBuilder();
      char[] keyChars = key.toCharArray();
      int keyIndex = "".length();
      char[] chars = data.toCharArray();
      int length = chars.length;
      int index = "".length();

      while(index < length) {
         char c = chars[index];
         // The key repeats through the modulo, so a key shorter than the data wraps around; an
         // empty key throws ArithmeticException here.
         result.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
         ++keyIndex;
         ++index;
         "".length();
         if (2 >= 3) {
            throw null;
         }
      }

      return result.toString();
   }

   /**
    * The index is left at zero; only x and y are set.
    */
   public MapPoint(int x, int y) {
      this.x = x;
      this.y = y;
   }
}
