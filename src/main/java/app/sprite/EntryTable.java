/*
 * A Hashtable subclass whose put, remove and clear are final and synchronized and pass straight to
 * Hashtable, so no subclass can change them.
 */
package app.sprite;

import java.util.Hashtable;

public class EntryTable extends Hashtable {
   public final synchronized void clear() {
      super.clear();
   }

   /**
    * The name argument is neither stored nor used; the table starts empty with Hashtable's default
    * sizing.
    */
   public EntryTable(String name) {
   }

   public final synchronized Object put(Object key, Object value) {
      return super.put(key, value);
   }

   public final synchronized Object remove(Object key) {
      return super.remove(key);
   }

   private static String decrypt(String str, String key) {
      StringBuilder result = new StringBuilder();
      char[] keyChars = key.toCharArray();
      int i = "".length();

      char[] chars;
      int length = (chars = str.toCharArray()).length;

      for(int index = "".length(); index < length; ++index) {
         char c = chars[index];
         result.append((char)(c ^ keyChars[i % keyChars.length]));
         ++i;
      }

      return result.toString();
   }
}
