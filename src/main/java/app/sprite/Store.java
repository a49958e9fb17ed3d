package app.sprite;

/** The shop list: a popup of the parts that can be bought. */
public final class Store {
    public int selectedIndex;
    private final PopupMenu popup = new PopupMenu();

    /**
     * selectedIndex is copied once here. Later popup moves do not update it.
     */
    public final void open(EntryList list) {
        popup.setItems(list);
        selectedIndex = popup.selectedIndex;
    }
}
