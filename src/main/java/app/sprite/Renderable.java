package app.sprite;

/**
 * Implementations expose position, layer, priority and whether they are done, plus a clear hook.
 */
public interface Renderable {
   int getPriority();

   int getX();

   boolean isDone();

   int getLayer();

   int getY();

   void clear();
}
