package app.sprite;

/** Messages that wait to be shown. */
public final class Messages {
    /**
     * Static, so the whole program shares this single queue.
     */
    public static java.util.Vector queue = new EntryList();
}
