package app.sprite;

/** The command listener, as the text field and the hint box name it. */
public interface Renderable2 extends EventHandler {
}
