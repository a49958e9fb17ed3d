package app.sprite;

/** The fonts of the story dialogue, by their use. */
public final class TextFont {
    public static Alignment accent = Alignment.baseLeft, alert = Alignment.Actor, body = Alignment.active2,
            highlight = Alignment.count3, positive = Alignment.Path, regular = Alignment.active2, small = Alignment.mode,
            smallPositive = Alignment.speed, special = Alignment.turn, title = Alignment.Display3, warning = Alignment.State;
}
