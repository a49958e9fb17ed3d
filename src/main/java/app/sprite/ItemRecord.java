/*
 * Plain record of texts and numbers whose caption and title come from a two-slot string table
 * built during class initialization.
 */
package app.sprite;

public final class ItemRecord {
   public ItemRecord() {
      // Field initializers run before this body, so a new record already has its caption from slot
      // 0; title takes slot 1.
      this.title = strings[" ".length()];
      this.level = 0 ^ 0 ^ 0 ^ 0;
      this.score = (0 ^ 0 ^ 0 ^ 188) ^ 0 ^ 0 ^ 0 ^ 0 ^ 0 ^ 142 ^ 0 ^ 0 ^ 0 ^ 0 ^ 0 ^ 0 ^ 0 ^ 0;
      this.turn = 0 ^ 0 ^ 0 ^ 0 ^ 0;
   }

   private static void initStrings() {
      strings = new String["  ".length()];
      int n = 0;
      int n2 = " ".length();

      strings[n] = xorDecode("", "");
      strings[n2] = xorDecode("", "");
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
      // Class initialization finishes this call before any constructor runs, so both slots are set
      // when records read them.
      initStrings();
   }

   public String caption = strings[0 ^ 0 ^ 0 ^ 0];
   public int turn;
   public String subtitle;
   public String hint;
   public int delay;
   public int itemCount;
   public int level;
   public int positionX;
   public int score;
   public int speed;
   public String title;
   private static String[] strings;
}
