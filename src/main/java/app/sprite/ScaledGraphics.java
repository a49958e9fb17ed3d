/*
 * Wraps an LCDUI Graphics so callers work in logical units. Drawing, clipping and translate calls
 * multiply coordinates and sizes by the shared static scale before delegating, while getOriginX/Y
 * and scaledWidth/Height divide by it. Clip getters return device pixels unchanged. The graphics
 * field must be assigned before any instance method runs, and scale is shared by every instance.
 */
package app.sprite;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ScaledGraphics {
    // Multiplier applied to coordinates and sizes before drawing.
    public static int scale;
    // The folder of the resources for this scale.
    public static String resourceDir = "";
    // 1 on small screens, where texts are laid out on one line.
    public static int layout;
    /**
     * Target of every instance draw and query; calling one while this is null throws
     * NullPointerException.
     */
    public Graphics graphics;
    /**
     * Built by initMessages; indexes 1 and 2 are printed by the size helpers on a null image, and
     * index 0 is passed to Log.ignore in dimColor.
     */
    private static String[] messages;

    static {
        // Runs before scale is set, so messages exists before any static helper reads it; scale
        // starts at 1, so drawing is unscaled until it is changed.
        initMessages();
        scale = " ".length();
    }

    /**
     * With scale 2, the call (3, 4, 10, 5) fills the device rectangle (6, 8, 20, 10).
     */
    public final void fillRectColor(int x, int y, int width, int height, int color) {
        int x2 = x * scale;
        int y2 = y * scale;
        int width2 = width * scale;
        int height2 = height * scale;
        this.graphics.setColor(color);
        this.graphics.fillRect(x2, y2, width2, height2);
    }

    /**
     * Both the source region inside the image and the destination point are scaled, so the image
     * must be stored at the scaled resolution; a null image draws nothing.
     */
    public final void drawImageRegion(Image image, int xp, int yp, int width, int height, int trans, int x, int y, int anchor) {
        if (image != null) {
            int x2 = x * scale;
            int y2 = y * scale;
            int xp2 = xp * scale;
            int yp2 = yp * scale;
            int width2 = width * scale;
            int height2 = height * scale;
            this.graphics.drawRegion(image, xp2, yp2, width2, height2, trans, x2, y2, anchor);
        }
    }

    /**
     * y is reused to hold the scaled x; both floats are truncated to int, so x 1.5 at scale 3
     * gives 4.
     */
    public final void drawImageAt(Image img, float x, float y, int anchor) {
        int i = anchor;
        float scaledY = y;
        if (img != null) {
            y = x * ((float) scale);
            scaledY *= (float) scale;
            this.graphics.drawImage(img, (int) y, (int) scaledY, i);
        }
    }

    public final int getClipLeft() {
        return this.graphics.getClipX();
    }

    /**
     * Integer division drops remainders: a translation of 5 device pixels at scale 2 reports 2.
     */
    public final int getOriginX() {
        return this.graphics.getTranslateX() / scale;
    }

    private static void initMessages() {
        messages = new String["   ".length()];
        messages["".length()] = xorDecode("", "");
        messages[" ".length()] = xorDecode("", "");
        messages["  ".length()] = xorDecode("", "");
    }

    /**
     * Both endpoints are scaled; the line width stays one device pixel.
     */
    public final void drawLine(int x, int y, int x2, int y2) {
        x *= scale;
        y *= scale;
        this.graphics.drawLine(x, y, x2 * scale, y2 * scale);
    }

    public final void setColor(int rgb) {
        this.graphics.setColor(rgb);
    }

    public final int getClipWidth() {
        return this.graphics.getClipWidth();
    }

    /**
     * Unlike scaledWidth, returns device pixels and has no null check.
     */
    public static int rawWidth(Image image) {
        return image.getWidth();
    }

    public final void drawImage(Image image, int x, int y, int anchor) {
        if (image != null) {
            x *= scale;
            y *= scale;
            this.graphics.drawImage(image, x, y, anchor);
        }
    }

    /**
     * An odd pixel count at scale 2 loses its last pixel: width 7 gives 3.
     */
    public static int scaledWidth(Image image) {
        if (image != null) {
            return image.getWidth() / scale;
        }
        // A null image prints a message and returns -1 instead of throwing.
        System.out.println(messages[" ".length()]);
        return -" ".length();
    }

    public final void drawImageRegionOffset(Image image, int w, int h, int width, int height, int trans, int x, int y, int anchor) {
        if (image != null) {
            drawImageRegion(image, w, h, width, height, trans, x, y, anchor);
        }
    }

    private static String xorDecode(String encoded, String key) {
        StringBuilder result = new StringBuilder();
        char[] keyArray = key.toCharArray();
        int keyIndex = "".length();
        for (char c : encoded.toCharArray()) {
            result.append((char) (c ^ keyArray[keyIndex % keyArray.length]));
            keyIndex++;
            "".length();
            if (2 == 1) {
                throw null;
            }
        }
        return result.toString();
    }

    public final void fillArc(int x, int y, int width, int height, int startAngle, int arcAngle) {
        int x2 = x * scale;
        int y2 = y * scale;
        int width2 = width * scale;
        int height2 = height * scale;
        this.graphics.fillArc(x2, y2, width2, height2, startAngle, arcAngle);
    }

    public final int getClipHeight() {
        return this.graphics.getClipHeight();
    }

    public final int getClipTop() {
        return this.graphics.getClipY();
    }

    /**
     * The translation accumulates in device pixels, which getOriginX/Y convert back to logical
     * units.
     */
    public final void translate(int x, int y) {
        x *= scale;
        y *= scale;
        this.graphics.translate(x, y);
    }

    /**
     * Replaces the current clip with the scaled rectangle.
     */
    public final void setClip(int clipX, int clipY, int clipWidth, int clipHeight) {
        int x = clipX * scale;
        int y = clipY * scale;
        int width = clipWidth * scale;
        int height = clipHeight * scale;
        this.graphics.setClip(x, y, width, height);
    }

    /**
     * Uses the current color; the bottom edge is one unit longer so it covers the corner at (x +
     * width, y + height), which the right edge stops short of.
     */
    public final void drawBorder(int x, int y, int width, int height) {
        fillRect(x, y, " ".length(), height);
        fillRect(x + width, y, " ".length(), height);
        fillRect(x, y, width, " ".length());
        fillRect(x, y + height, width + " ".length(), " ".length());
    }

    public static int scaledHeight(Image image) {
        if (image != null) {
            return image.getHeight() / scale;
        }
        System.out.println(messages["  ".length()]);
        return -" ".length();
    }

    public final void fillRect(int x, int y, int width, int height) {
        x *= scale;
        y *= scale;
        this.graphics.fillRect(x, y, width * scale, height * scale);
    }

    public final int getOriginY() {
        return this.graphics.getTranslateY() / scale;
    }

    /**
     * Column and row counts are the area size divided by the logical image size, plus one: width
     * 50 with a 16-unit image gives 4 columns. Each tile goes straight to the Graphics at column *
     * scaledWidth, row * scaledHeight with anchor 0.
     */
    public final void tileImage(Image image, int x, int y, int width, int height) {
        int column = "".length();
        while (column < (width / scaledWidth(image)) + " ".length()) {
            int row = "".length();
            while (row < (height / scaledHeight(image)) + " ".length()) {
                this.graphics.drawImage(image, "".length() + (column * scaledWidth(image)), "".length() + (row * scaledHeight(image)), "".length());
                row++;
                "".length();
                if (4 <= -1) {
                    throw null;
                }
            }
            column++;
            "".length();
            if (2 != 2) {
                throw null;
            }
        }
    }

    public static int rawHeight(Image image) {
        return image.getHeight();
    }

    // Scales each RGB channel of the color to 40% and returns it fully opaque.
    public static int dimColor(float brightness, int width, int color) {
        Log.ignore(messages["".length()]);
        // Shifts of 16 and 8 with mask 255 take red and green; blue is masked directly with 255.
        brightness = (float) ((color >> (0xa0 ^ 0xb0)) & (207 + 146 - 346 + 248));
        float green = (float) ((color >> (0x82 ^ 0x8a)) & (206 + 170 - 152 + 31));
        float blue = (float) (color & (149 + 90 - 24 + 40));
        float f3 = 0.4f;
        float f4 = 0.4f;
        float f5 = 0.4f;
        brightness = brightness * f3;
        f3 = green * f4;
        float b = blue * f5;
        // Each channel is clamped to 0..255.
        if (brightness > 255.0f) {
            brightness = 255.0f;
        }
        if (brightness < 0.0f) {
            brightness = 0.0f;
        }
        if (f3 > 255.0f) {
            f3 = 255.0f;
        }
        if (f3 < 0.0f) {
            f3 = 0.0f;
        }
        if (b < 0.0f) {
            b = 0.0f;
        }
        if (b > 255.0f) {
            b = 255.0f;
        }
        // The constant sums to 16777216, whose negation is 0xFF000000, the opaque alpha byte; red
        // shifts left 16, green 8, blue is masked with 255. For example 0xFF8040 becomes
        // 0xFF663319.
        return (-(((1898469 + 8272375) - 6598819) + 13205191) | ((((int) brightness) << (0x68 ^ 0x78)) | (((int) f3) << (7 ^ 15)))) | (((int) b) & (137 + 210 - 173 + 81));
    }

    /** Draws the image at the origin. */
    public final void drawImage(Image image) {
        this.drawImage(image, 0, 0, 0);
    }
}
