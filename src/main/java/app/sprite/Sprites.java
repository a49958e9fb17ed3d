package app.sprite;

import javax.microedition.lcdui.Image;

/** An image that several screens share. */
public final class Sprites {
    /**
     * Starts null. Drawing code must handle it before it is set.
     */
    public static Image arrow;
}
