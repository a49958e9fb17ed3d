package app.sprite;

/** The screen scale, as the input form names it. */
public final class Redirector extends ImageLoader {
}
