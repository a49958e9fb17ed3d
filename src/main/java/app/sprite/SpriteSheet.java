package app.sprite;

import javax.microedition.lcdui.Image;

/** A sprite strip, as the prize machine names it. */
public final class SpriteSheet extends SpriteStrip {
    /**
     * These shadow SpriteStrip's fields. drawFrame reads the parent's, which stay 0 for a null
     * image.
     */
    public final int frameWidth;
    public final int frameHeight;

    public SpriteSheet(Image image, int frameWidth, int frameHeight) {
        super(image, frameWidth, frameHeight);
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
    }
}
