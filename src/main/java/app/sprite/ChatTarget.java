package app.sprite;

import java.util.Vector;
import javax.microedition.lcdui.Image;

/** What the chat bar sends a typed line to, and the images that the canvas keeps loaded. */
public abstract class ChatTarget {
    /** Images that stay loaded for the whole game. */
    private static Vector kept = new Vector();

    public abstract void sendMessage(String text, String to);

    public abstract void complete();

    public static void addImage(Image image) {
        if (image != null && !kept.contains(image)) {
            kept.addElement(image);
        }
    }
}
