package app.sprite;

/** The world screen, as the tile and map code names it. */
public final class ViewArea extends Display3 {
}
