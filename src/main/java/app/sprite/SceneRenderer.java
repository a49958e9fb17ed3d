package app.sprite;

/** The dialogue of a scene that the server sends: a title and its entries. */
public final class SceneRenderer {
    private static SceneRenderer instance;
    public Entry[] entries = new Entry[0];
    public byte kind;
    public String text = "";

    public static SceneRenderer instance() {
        if (instance == null) {
            instance = new SceneRenderer();
        }
        return instance;
    }

    public final void title(byte kind, String text) {
        this.kind = kind;
        this.text = text;
        CacheState.openEntry(text, null);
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
