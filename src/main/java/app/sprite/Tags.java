package app.sprite;

/** The item types by code. */
public final class Tags {
    public static TypeEntry of(short code) {
        return TypeRegistry.lookup(code);
    }
}
