/*
 * Each field stays null until some code assigns it, so readers should check before drawing.
 */
package app.sprite;

import javax.microedition.lcdui.Image;

/** Images that several screens share. */
public final class Images {
    public static Image highlight;
    public static Image pipEmpty;
    public static Image pipFilled;
    public static Image pipMarked;
    public static Image pipExtra;
}
