/*
 * Wraps an image with an index and a tick-based age, and draws it through ScaledGraphics either as
 * one frame of a strip or as the whole image. Both draw methods increment startTick and copy it
 * into age when they run on a frame where MainGameCanvas.frameCounter is a multiple of 1000, so
 * age only advances while the sprite is being drawn.
 */
package app.sprite;

import javax.microedition.lcdui.Image;

public final class CachedSprite {

    public Image image;

    public int index;

    public int age;

    public int startTick;

    /**
     * Picks frame number frame by offsetting the source region by frame * frameWidth; frame 3 of a
     * strip of 16-pixel frames starts at 48.
     */
    public final void draw(ScaledGraphics g, int transform, int frame, int x, int y, int frameWidth, int frameHeight, int anchor) {
        // An image whose scaled width is 1 is neither drawn nor aged.
        if (ScaledGraphics.scaledWidth(this.image) != 1) {
            g.drawImageRegionOffset(this.image, 0, frame * frameWidth, frameWidth, frameHeight, transform, x, y, anchor);
            if (MainGameCanvas.frameCounter % 1000 == 0) {
                this.startTick++;
                this.age = this.startTick;
            }
        }
    }

    public final void drawSimple(ScaledGraphics g, int transform, int x, int y, int anchor) {
        // The region is the full scaled width and height at offset 0, so the whole image is drawn.
        g.drawImageRegionOffset(this.image, 0, 0, ScaledGraphics.scaledWidth(this.image), ScaledGraphics.scaledHeight(this.image), transform, x, y, anchor);
        if (MainGameCanvas.frameCounter % 1000 == 0) {
            this.startTick++;
            this.age = this.startTick;
        }
    }

    public CachedSprite(Image image, int index) {
        this.image = image;
        this.index = index;
        this.startTick = 0;
        this.age = 0;
    }

    /* XOR-decodes a string with a repeating key */
    private static String decode(String str, String str2) {
        StringBuilder sb = new StringBuilder();
        char[] charArray = str2.toCharArray();
        int i = 0;
        char[] charArray2 = str.toCharArray();
        for (char c : charArray2) {
            sb.append((char) (charArray[i % charArray.length] ^ c));
            i++;
        }
        return sb.toString();
    }
}
