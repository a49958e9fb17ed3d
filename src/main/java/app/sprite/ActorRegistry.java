package app.sprite;

/** The characters by id. */
public final class ActorRegistry {
    public static Actor find(int id) {
        return Renderer.findById(id);
    }
}
