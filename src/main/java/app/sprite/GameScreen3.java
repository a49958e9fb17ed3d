package app.sprite;

/** The sizes of the soft-key strip, as the input dialog names them. */
public final class GameScreen3 {
    public static int pad = BaseHandler.hidden;
    public static int margin = BaseHandler.hidden;
}
