package app.sprite;

/** An entity of the world that the keys can walk to. */
public final class Entity {
    public int mode;
    /**
     * Created with each entity, so kind.kindValue can be read without a null check.
     */
    public EntityKind kind = new EntityKind();
    public int selected;
    public int cursor;

    public static final class EntityKind {
        public int kindValue;
    }
}
