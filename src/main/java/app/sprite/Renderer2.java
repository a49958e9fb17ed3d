package app.sprite;

/** The request sender, as some parts of the game name it. */
public final class Renderer2 extends Client {
}
