/*
 * Holds one item's name, description, a walkable flag and a short type code as public mutable
 * fields, along with the same private character-XOR helper the other classes carry.
 */
package app.sprite;

public final class ItemInfo {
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

   public String name;
   public String description;
   public boolean walkable;
   public short typeCode;
}
