package app.sprite;

import javax.microedition.lcdui.Image;

/** A sprite strip, as the image loader names it, and the version shown by the start screens. */
public final class AnimationStrip extends SpriteStrip {
    public static boolean debugEnabled;
    public static String version = "";

    /**
     * Passes the image and frame size on unchanged.
     */
    public AnimationStrip(Image image, int frameWidth, int frameHeight) {
        super(image, frameWidth, frameHeight);
    }
}
