package app.sprite;

/** The dialogue of a scene that the server sends: a title and its entries. */
public final class SceneRenderer {
    private static SceneRenderer instance;
    public Entry[] entries = new Entry[0];
    public byte kind;
    public String text = "";
    /** The scene as the object whose dialogue this is. */
    private final Descriptor scene = new Descriptor();

    public static SceneRenderer instance() {
        if (instance == null) {
            instance = new SceneRenderer();
        }
        return instance;
    }

    /** Opens the dialogue with its text and room for the given number of entries. */
    public final void title(byte kind, String text) {
        this.kind = kind;
        this.text = text;
        entries = new Entry[Math.max(0, kind)];
        for (int i = 0; i < entries.length; i++) {
            entries[i] = new Entry();
        }
        // With the scene as its object, the dialogue leaves the screen once it is closed.
        CacheState.openEntry(text, scene);
    }

    /** An entry of the scene's dialogue: its text and whether it is chosen (1), open (0) or done (2). */
    public static final class Entry {
        public String label = "";
        public int active;

        public void setActive(int state) {
            active = state;
        }
    }
}
