package app.sprite;

/** A sequence of the intro. */
public final class Sequence {
    /**
     * The only state kept; it identifies the sequence and nothing more.
     */
    public int id;
}
