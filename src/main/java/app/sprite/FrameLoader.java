package app.sprite;

/** Loads an image with the number of frames it holds. */
public final class FrameLoader {
    /** How many frames a strip holds when the name does not say. */
    public static int defaultFrameCount = 1;

    public static SpriteFrame load(String name, int frames) {
        SpriteFrame entry = new SpriteFrame();
        entry.image = ImageLoader.loadImage(name);
        // The byte cast keeps only the low 8 bits, so 300 frames are stored as 44.
        entry.frameCount = (byte) frames;
        return entry;
    }
}
