package app.sprite;

import java.util.Vector;
import javax.microedition.lcdui.Image;

/**
 * The fonts of the floating labels and the speech bubbles, and a popup of the game screen with the
 * popup that it opens.
 */
public class Assets {
    public static Image cursorImage;
    /** Set while the debug texts show. */
    public static boolean debugEnabled;
    public static Vector entries = new EntryList();
    public boolean shown;
    public boolean visible;
    public int transition;
    public Assets child;
    public String[] lines = new String[0];

    public void draw(ScaledGraphics g) {
        if (shown || visible) {
            // Either flag shows the lines in a box 10 pixels in from each side and 69 high, its
            // top 35 above mid-screen. At a screen height of 320 it spans 125 to 194.
            MainGameCanvas.frameRenderer.drawTextLines(g, 10, MainGameCanvas.screenHeight / 2 - 35, MainGameCanvas.screenWidth - 20, 69, lines);
        }
    }
}
