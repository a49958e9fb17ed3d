/*
 * handleInput moves a wrapping index with key slots 2 and 8, activates the chosen MenuItem on slot
 * 5 and hides the screen on slot 13, clearing each handled flag so one press acts once. update
 * re-clamps the index and copies it into selection.
 */
package app.sprite;

import java.util.Vector;

/** The in-game menu: a list of commands that opens over the game screen. */
public final class MenuScreen extends BaseScreen {
    public Vector entries = new EntryList();
    public int selectedIndex;
    public int hoverIndex;
    public int selection;
    public boolean open;
    public boolean visible;

    public final void refresh() {
        // An index left past the end, for example after entries shrink, goes back to the first
        // entry.
        if (selectedIndex >= entries.size()) {
            selectedIndex = 0;
        }
        selection = selectedIndex;
    }

    public final void handleInput() {
        if (entries.size() == 0) {
            return;
        }
        if (MainGameCanvas.pressedKeys[2]) {
            MainGameCanvas.pressedKeys[2] = false;
            // Adding size keeps the dividend non-negative: with 4 entries, index 0 wraps to 3.
            selectedIndex = (selectedIndex + entries.size() - 1) % entries.size();
        }
        if (MainGameCanvas.pressedKeys[8]) {
            MainGameCanvas.pressedKeys[8] = false;
            selectedIndex = (selectedIndex + 1) % entries.size();
        }
        if (MainGameCanvas.pressedKeys[5]) {
            MainGameCanvas.pressedKeys[5] = false;
            ((MenuItem) entries.elementAt(selectedIndex)).activate();
        }
        if (MainGameCanvas.pressedKeys[13]) {
            MainGameCanvas.pressedKeys[13] = false;
            visible = false;
        }
    }

    public final void update() {
        refresh();
    }
}
