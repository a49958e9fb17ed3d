package app.sprite;

/** An option of a quest reward. */
public final class ResourceRef extends ItemOption {
    /**
     * Adds nothing to ItemOption. Kind and value pass through unchanged.
     */
    public ResourceRef(int kind, int value) {
        super(kind, value);
    }
}
