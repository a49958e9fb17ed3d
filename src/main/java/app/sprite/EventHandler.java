/*
 * Callback contract that receives an integer event type and an untyped data object.
 */
package app.sprite;

public interface EventHandler {
   void handleEvent(int type, Object data);
}
