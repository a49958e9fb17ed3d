package app.sprite;

/** Anchors of the arrow, the pointer and the logo. */
public final class Anchors {
    public static final int arrow = Anchor.pageLimit;
    public static final int pointer = Anchor.lowBits;
    public static final int logo = Anchor.pageLimit;
}
