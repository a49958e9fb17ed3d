package app.sprite;

import java.util.Vector;

/** The in-game menu: a list of commands that opens over the game screen. */
public final class MenuScreen extends BaseHandler {
    public Vector entries = new EntryList();
    public int selectedIndex;
    public int hoverIndex;
    public int selection;
    public boolean open;
    public boolean visible;

    public final void refresh() {
        if (selectedIndex >= entries.size()) {
            selectedIndex = 0;
        }
        selection = selectedIndex;
    }

    public final void handleInput() {
        if (entries.size() == 0) {
            return;
        }
        if (Settings.keyPressed[2]) {
            Settings.keyPressed[2] = false;
            selectedIndex = (selectedIndex + entries.size() - 1) % entries.size();
        }
        if (Settings.keyPressed[8]) {
            Settings.keyPressed[8] = false;
            selectedIndex = (selectedIndex + 1) % entries.size();
        }
        if (Settings.keyPressed[5]) {
            Settings.keyPressed[5] = false;
            ((MenuItem) entries.elementAt(selectedIndex)).activate();
        }
        if (Settings.keyPressed[13]) {
            Settings.keyPressed[13] = false;
            visible = false;
        }
    }

    public final void update() {
        refresh();
    }
}
