package app.sprite;

/** The fonts of the soft keys. */
public final class BitmapFont {
    public static Alignment pageLimit = Alignment.count3, textFont = Alignment.active2;
}
