/*
 * Holds one sprite image with a frame count and the timing fields tick and timestamp. Both
 * constructors set timestamp to -1, tick to 0 and frameCount to 1, and call
 * ImageLoader.platform(). The two-argument form then stores the image, sets timestamp to 0 and
 * overwrites frameCount.
 */
package app.sprite;

import javax.microedition.lcdui.Image;

public final class SpriteFrame
{
    public int tick;
    public long timestamp;
    public Image image;
    public byte frameCount;
    
    public SpriteFrame(final Image image, final byte frameCount) {
        this.timestamp = -1L;
        this.tick = 0;
        this.frameCount = 1;
        ImageLoader.platform();
        this.image = image;
        this.timestamp = 0L;
        this.frameCount = frameCount;
    }
    
    private static String decrypt(final String s, final String s2) {
        final StringBuilder sb = new StringBuilder();
        final char[] toCharArray = s2.toCharArray();
        int n2 = 0;
        final char[] toCharArray2 = s.toCharArray();
        for (int length = toCharArray2.length, i = 0; i < length; ++i) {
            sb.append((char)(toCharArray2[i] ^ toCharArray[n2 % toCharArray.length]));
            ++n2;
        }
        return sb.toString();
    }
    
    /**
     * Leaves image null and timestamp at -1, unlike the two-argument form, which sets timestamp to
     * 0.
     */
    public SpriteFrame() {
        this.timestamp = -1L;
        this.tick = 0;
        this.frameCount = 1;
        ImageLoader.platform();
    }
}
