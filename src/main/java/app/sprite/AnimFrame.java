package app.sprite;

import javax.microedition.lcdui.Image;

public final class AnimFrame {

    public Image strip;

    public int frameW;

    public int frameCount;

    public int currentFrame;

    public final void draw(ScaledGraphics scaledGraphics, int i, int i2, int i3, int i4, int i5, int i6, int i7) {
        ScaledGraphics scaledGraphics2 = scaledGraphics;
        if (ScaledGraphics.scaledWidth(this.strip) != 1) {
            scaledGraphics2.drawImageRegionOffset(this.strip, 0, i2 * i5, i5, i6, i, i3, i4, i7);
            if (Settings.frameCounter % 1000 == 0) {
                this.currentFrame++;
                this.frameCount = this.currentFrame;
            }
        }
    }

    public final void drawFull(ScaledGraphics scaledGraphics, int i, int i2, int i3, int i4) {
        ScaledGraphics scaledGraphics2 = scaledGraphics;
        scaledGraphics2.drawImageRegionOffset(this.strip, 0, 0, ScaledGraphics.scaledWidth(this.strip), ScaledGraphics.scaledHeight(this.strip), i, i2, i3, i4);
        if (Settings.frameCounter % 1000 == 0) {
            this.currentFrame++;
            this.frameCount = this.currentFrame;
        }
    }

    public AnimFrame(Image image, int i) {
        this.strip = image;
        this.frameW = i;
        this.currentFrame = 0;
        this.frameCount = 0;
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
