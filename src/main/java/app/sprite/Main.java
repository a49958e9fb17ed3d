package app.sprite;

/** The MIDlet, as the story dialogue names it. */
public final class Main extends GameMidlet {
}
