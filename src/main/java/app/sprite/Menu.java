/*
 * Draws the menu, when visible, as a frame near the bottom of the screen sized to its entries,
 * then paints each entry.
 */
package app.sprite;

/** A menu drawn over the game screen. */
public final class Menu {
    public boolean visible;
    public boolean scrolling;
    public int state;
    public EntryList entries = new EntryList();

    public final void draw(ScaledGraphics g) {
        if (!visible) {
            return;
        }
        // Three entries give height 70, so the frame starts 80 pixels above the bottom edge.
        int height = entries.size() * 20 + 10;
        SpeechBubble.drawFrame(g, 10, MainGameCanvas.screenHeight - height - 10, MainGameCanvas.screenWidth - 20, height, -1, true);
        for (int i = 0; i < entries.size(); i++) {
            ((MenuItem) entries.elementAt(i)).paint(g);
        }
    }
}
