package app.sprite;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/** The resource opener and the firework burst, as the fireworks and the loaders name it. */
public final class ResourceOpener extends ParticleField {
    /** The size of the blank data that stands for a data file the game does not ship. */
    private static final int BLANK = 64;

    public ResourceOpener(int x, int y, int bursts, int count) {
        super(x, y, bursts, count);
    }

    /** Opens a data file; one that is not there reads as blank data: zero counts and empty maps. */
    public static InputStream openResource(String name) {
        // A missing file gives BLANK zero bytes, so the first 64 bytes read as zeros rather than
        // end of stream.
        InputStream in = ParticleField.openResource(name);
        return in != null ? in : new ByteArrayInputStream(new byte[BLANK]);
    }
}
