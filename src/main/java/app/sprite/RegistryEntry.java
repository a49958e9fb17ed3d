package app.sprite;

/** An entry of a registry, by its code. */
public class RegistryEntry {
    /**
     * A short, so codes range from -32768 to 32767.
     */
    public short code;
}
