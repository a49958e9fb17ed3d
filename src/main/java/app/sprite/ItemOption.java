package app.sprite;

/** An option of an item: its kind, looked up in the item types, and its value. */
public class ItemOption {
    public int kind;
    public int value;
    public byte active;
    public ItemInfo info;

    public ItemOption(int kind, int value) {
        this.kind = kind;
        this.value = value;
        this.info = new ItemInfo();
        // The kind is cut to a short here and in typeName, so kinds above 32767 wrap.
        this.info.typeCode = (short) kind;
    }

    public int layer;

    /** The name of the item type of the option. */
    public final String typeName() {
        TypeEntry type = TypeRegistry.lookup((short) kind);
        // An unknown kind gives an empty name, never null.
        return type != null ? type.name : "";
    }
}
