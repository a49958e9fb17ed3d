package app.sprite;

/** The font that wraps the journal's texts. */
public final class lines {
    public static Alignment instance = Alignment.active2;
}
