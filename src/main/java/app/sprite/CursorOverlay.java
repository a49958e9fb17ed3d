/*
 * Draws the virtual cursor as a white plus sign, nine pixels wide and tall, centred on its
 * position and drawn only while it is visible.
 */
package app.sprite;

/** The virtual cursor drawn over the background. */
public final class CursorOverlay {
    public static void drawCursor(ScaledGraphics g) {
        if (VirtualCursor.visible) {
            g.setColor(0xFFFFFF);
            g.drawLine(VirtualCursor.x - 4, VirtualCursor.y, VirtualCursor.x + 4, VirtualCursor.y);
            g.drawLine(VirtualCursor.x, VirtualCursor.y - 4, VirtualCursor.x, VirtualCursor.y + 4);
        }
    }
}
