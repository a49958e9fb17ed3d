package app.sprite;

/** A layer of the scene. */
public final class Layer {
    public int id;
}
