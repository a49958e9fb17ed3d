package app.sprite;

/** A screen that opens from another one. */
public final class SubScreen extends BaseHandler {
}
