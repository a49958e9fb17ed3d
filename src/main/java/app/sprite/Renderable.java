package app.sprite;

/**
 * Implementations expose size, depth, priority and visibility for drawing, plus a refresh hook.
 */
public interface Renderable {
   int getPriority();

   int getWidth();

   boolean isVisible();

   int getDepth();

   int getHeight();

   void refresh();
}
