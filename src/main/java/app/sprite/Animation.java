package app.sprite;

public final class Animation {
   public ListItem[] items;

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
