/*
 * Contract for objects that are set up through string key-value pairs and then refreshed.
 */
package app.sprite;

public interface Drawable2 {
   void configure(String key, String value);

   void refresh();
}
