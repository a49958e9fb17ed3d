package app.sprite;

/** The resource opener and the firework burst, as the fireworks and the loaders name it. */
public final class ResourceOpener extends ParticleField {
    public ResourceOpener(int x, int y, int bursts, int count) {
        super(x, y, bursts, count);
    }
}
