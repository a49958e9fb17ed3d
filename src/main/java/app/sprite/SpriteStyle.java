package app.sprite;

/** The anchor that world objects draw with. */
public final class SpriteStyle {
    public static int current = Anchor.stride;
}
