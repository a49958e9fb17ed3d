/*
 * Public record of a signature, owner, versions, names and numeric fields, where the flag value
 * drives the isKind predicates; it also carries a repeating-key XOR helper.
 */
package app.sprite;

public final class Fingerprint {
   public final boolean isKindTwo() {
      // The non-short-circuit & with true leaves the comparison result unchanged.
      return (this.flag == 2) & true;
   }

   private static String xorDecode(String encoded, String key) {
      StringBuilder sb = new StringBuilder();
      char[] keyChars = key.toCharArray();
      int keyIndex = 0;

      for (char c : encoded.toCharArray()) {
         sb.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
         keyIndex++;
      }

      return sb.toString();
   }

   public String signature;
   public String owner;
   public Version[] versions;
   public int flag;
   public int count;
   public final boolean isKindThree() {
      return (this.flag == 3) & true;
   }

   public final boolean isKindFour() {
      // 29 ^ 25 evaluates to 4, so this tests flag == 4.
      return (this.flag == (29 ^ 25)) & true;
   }
   public byte revision;

   public int length;

   public String[] names;

   public int score;
}
