package app.sprite;

/** The wait notice, as some screens name it. */
public final class Flusher {
    public static void begin() {
        Tracer.begin();
    }

    public static void tick() {
        Tracer.tick();
    }
}
