package app.sprite;

/** The colours of the backgrounds: the sky colour of each mode, the last one the default. */
public final class Palette {
    public static int[] colors = Anchor.coefficients;
    /** The anchor of the accent images. */
    public static int accent = Anchor.stride;
}
