package app.sprite;

import java.util.Vector;

/** The quest journal: the quests of the player and the ones that are tracked on screen. */
public final class QuestJournal extends BaseScreen implements EventHandler {
    private static QuestJournal instance;
    public static EntryList entries = new EntryList();
    public static EntryList trackedEntries = new EntryList();
    public static int totalCount;
    public static int activeCount;
    public int page;
    public int selected;

    /**
     * Created on first call, with the right soft key sending event 1 to the journal itself.
     */
    public static QuestJournal instance() {
        if (instance == null) {
            instance = new QuestJournal();
            instance.rightSoftKey = new MenuItem(Texts.close, instance, 1, null);
        }
        return instance;
    }

    /** The right soft key closes the journal: back to the world. */
    public void handleEvent(int id, Object data) {
        WorldView.getInstance().show();
    }

    /** Shows the journal with the quests of a menu, the count of those under way and the count of all. */
    public final void open(Vector quests, int activeQuests, short allQuests) {
        // Null, or the entries list itself, keeps the current list. Otherwise the quests are
        // copied in order.
        if (quests != null && quests != entries) {
            entries.removeAllElements();
            for (int i = 0; i < quests.size(); i++) {
                entries.addElement(quests.elementAt(i));
            }
        }
        updateCount(activeQuests, allQuests);
        // The selection goes back to the first quest on every open.
        selected = 0;
        showNotify();
    }

    /** Updates the tracked quests after a change. */
    public static void refresh() {
        // Rebuilt from scratch each time, keeping only quests whose progress is above 0. Every
        // entry must be a Quest.
        trackedEntries.removeAllElements();
        for (int i = 0; i < entries.size(); i++) {
            Quest item = (Quest) entries.elementAt(i);
            if (item.progress > 0) {
                trackedEntries.addElement(item);
            }
        }
    }

    /** The count of the quests under way and the count of all. */
    public static void updateCount(int activeQuests, int allQuests) {
        activeCount = activeQuests;
        totalCount = allQuests;
    }

    public void update() {
        // Keys 2 and 8 move the selection up and down. Each press is consumed so it moves one row,
        // and the selection stays within the list.
        if (MainGameCanvas.pressedKeys[2] && selected > 0) {
            MainGameCanvas.pressedKeys[2] = false;
            selected--;
        }
        if (MainGameCanvas.pressedKeys[8] && selected < entries.size() - 1) {
            MainGameCanvas.pressedKeys[8] = false;
            selected++;
        }
        super.update();
    }

    public void draw(ScaledGraphics g) {
        g.setColor(0);
        g.fillRect(0, 0, MainGameCanvas.screenWidth, MainGameCanvas.screenHeight);
        // Each quest is drawn 30 below the one before, starting 10 from the top.
        for (int i = 0; i < entries.size(); i++) {
            ((Quest) entries.elementAt(i)).draw(g, 10, 10 + i * 30);
        }
        super.draw(g);
    }
}
