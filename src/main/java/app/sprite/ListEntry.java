package app.sprite;

import java.util.Vector;

/** A saved name with its kind, and the list of them that the server sends. */
public final class ListEntry extends SavedName {
    public static Vector list = new EntryList();

    public ListEntry(String name, byte kind) {
        super(name, kind);
    }

    /** Shows the list as the saved names. */
    public static void showList() {
        // A fresh EntryList replaces the saved names, so names missing from list are gone from
        // them too.
        SavedName.entries = new EntryList();
        for (int i = 0; i < list.size(); i++) {
            SavedName.entries.addElement(list.elementAt(i));
        }
        SavedName.save();
    }

    /** Sorts the list by name. */
    public static void sortList() {
        // Insertion sort. Only a strictly greater name is moved, so equal names keep their order.
        // Every name must be non-null.
        for (int i = 1; i < list.size(); i++) {
            SavedName entry = (SavedName) list.elementAt(i);
            int j = i;
            while (j > 0 && ((SavedName) list.elementAt(j - 1)).name.compareTo(entry.name) > 0) {
                list.setElementAt(list.elementAt(j - 1), j);
                j--;
            }
            list.setElementAt(entry, j);
        }
    }
}
