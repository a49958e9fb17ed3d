package app.sprite;

/** An option of an item: its kind, looked up in the item types, and its value. */
public class Ref {
    public int kind;
    public int value;
    public byte active;
    public ItemInfo pool;

    public Ref(int kind, int value) {
        this.kind = kind;
        this.value = value;
        this.pool = new ItemInfo();
        this.pool.typeCode = (short) kind;
    }

    public int originY;

    /** The name of the item type of the option. */
    public final String lookup() {
        TypeEntry type = TypeRegistry.lookup((short) kind);
        return type != null ? type.name : "";
    }
}
