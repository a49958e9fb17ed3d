package app.sprite;

/**
 * Implementations expose size, depth, priority and visibility for drawing, plus a refresh hook.
 */
public interface Renderable {
   int getPriority();

   int getX();

   boolean isDone();

   int getLayer();

   int getBaseLeft();

   void clear();
}
