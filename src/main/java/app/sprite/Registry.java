package app.sprite;

import java.util.Vector;

/** A named table of entries, and the registry of the session. */
public class Registry extends EntryTable {
    private static Registry instance;
    /**
     * Static, so the list is shared by every registry.
     */
    public static Vector entries = new EntryList();

    public Registry(String name) {
        super(name);
    }

    /**
     * Created on first call, and the same one is returned afterwards.
     */
    public static Registry getInstance() {
        if (instance == null) {
            instance = new Registry("");
        }
        return instance;
    }
}
