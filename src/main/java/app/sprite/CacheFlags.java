package app.sprite;

/** The text table, as the screens that read it under this name it. */
public final class CacheFlags extends Labels {
}
