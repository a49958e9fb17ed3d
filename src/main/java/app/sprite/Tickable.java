package app.sprite;

/** The command listener, as the prize machine names it. */
public interface Tickable extends EventHandler {
}
