package app.sprite;

import javax.microedition.lcdui.Image;

public final class AnimFrame {

    public Image image;

    public int index;

    public int age;

    public int startTick;

    public final void draw(ScaledGraphics scaledGraphics, int i, int i2, int i3, int i4, int i5, int i6, int i7) {
        if (ScaledGraphics.scaledWidth(this.image) != 1) {
            scaledGraphics.drawImageRegionOffset(this.image, 0, i2 * i5, i5, i6, i, i3, i4, i7);
            if (MainGameCanvas.frameCounter % 1000 == 0) {
                this.startTick++;
                this.age = this.startTick;
            }
        }
    }

    public final void drawSimple(ScaledGraphics scaledGraphics, int i, int i2, int i3, int i4) {
        scaledGraphics.drawImageRegionOffset(this.image, 0, 0, ScaledGraphics.scaledWidth(this.image), ScaledGraphics.scaledHeight(this.image), i, i2, i3, i4);
        if (MainGameCanvas.frameCounter % 1000 == 0) {
            this.startTick++;
            this.age = this.startTick;
        }
    }

    public AnimFrame(Image image, int i) {
        this.image = image;
        this.index = i;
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
