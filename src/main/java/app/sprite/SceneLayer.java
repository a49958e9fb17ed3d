package app.sprite;

/** A layer of the scene. */
public final class SceneLayer {
    /**
     * Starts at 0 until set.
     */
    public int id;
}
