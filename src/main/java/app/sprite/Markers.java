package app.sprite;

import javax.microedition.lcdui.Image;

/** An image that several screens share. */
public final class Markers {
    /**
     * Static, so every screen reads the same image. It is null until some code assigns it.
     */
    public static Image selectionImage;
}
