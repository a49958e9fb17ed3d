package app.sprite;

import javax.microedition.lcdui.Image;

/** What the chat bar sends a typed line to, and the images that the canvas keeps loaded. */
public interface Drawable {
    void sendMessage(String text, String to);

    void complete();

    /** Images that stay loaded for the whole game. */
    java.util.Vector KEPT = new java.util.Vector();

    static void addImage(Image image) {
        if (image != null && !KEPT.contains(image)) {
            KEPT.addElement(image);
        }
    }

    static void cacheImage(Image image) {
        addImage(image);
    }
}
