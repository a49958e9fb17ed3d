package app.sprite;

/** The dialogue of a scene that the server sends: a title and its entries. */
public final class SceneDialogue {
    private static SceneDialogue instance;
    /**
     * Starts empty, not null.
     */
    public Entry[] entries = new Entry[0];
    public byte entryCount;
    public String text = "";
    /** The scene as the object whose dialogue this is. */
    private final WorldObject scene = new WorldObject();

    /**
     * Created on first call and reused afterwards.
     */
    public static SceneDialogue instance() {
        if (instance == null) {
            instance = new SceneDialogue();
        }
        return instance;
    }

    /** Opens the dialogue with its text and room for the given number of entries. */
    public final void open(byte entryCount, String text) {
        this.entryCount = entryCount;
        this.text = text;
        // A negative count gives no entries, while entryCount still keeps the value given.
        entries = new Entry[Math.max(0, entryCount)];
        // Every entry starts non-null, with an empty label and status 0.
        for (int i = 0; i < entries.length; i++) {
            entries[i] = new Entry();
        }
        // With the scene as its object, the dialogue leaves the screen once it is closed.
        DialogueBox.openEntry(text, scene);
    }

    /** An entry of the scene's dialogue: its text and whether it is chosen (1), open (0) or done (2). */
    public static final class Entry {
        public String label = "";
        public int status;

        public void setStatus(int state) {
            status = state;
        }
    }
}
