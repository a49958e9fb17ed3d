package app.sprite;

/** The HUD of the game: the item panel, the pool, the scroll bar and the status line. */
public final class Hud {
    public static boolean shown;
    public static ItemPanel panel = new ItemPanel();
    public static Pool pool;
    public static ScrollBar scrollBar = new ScrollBar();
    public static LoginScreen loginScreen = new LoginScreen();
    public static BaseScreen mainScreen;
    public static boolean optionEnabled;
    public static int contentHeight;
    public static String status = "";

    public static void refresh() {
        // One line per item; e.g. 5 items at line height 12 give 60.
        contentHeight = panel.items.size() * TextStyle.lineHeight;
    }

    public static void setStatus(String text) {
        status = text;
    }

    public static void reset() {
        panel.items.removeAllElements();
        // selected and scroll keep their values here.
        pool = null;
        contentHeight = 0;
    }

    /** Measures the items again and keeps the scroll bar within them. */
    public static void update() {
        // refresh must come first so that the scroll bar clamps to the new height.
        refresh();
        scrollBar.update();
    }

    public static void setScreen(BaseScreen screen) {
        if (screen != null) {
            screen.showNotify();
        }
    }

    /** The bags and items of the player. */
    public static final class ItemPanel {
        public java.util.Vector items = new EntryList();
        public byte[] bagSizes = new byte[8];
        public byte[] bagTypes = new byte[8];
        public int selected;
        public int scroll;

        /** The label of a bag slot. */
        public String describe(Cell cell) {
            return cell.template != null ? cell.template.name : "";
        }

        public void refreshItems() {
            // A selection past the end, including any selection once the list is empty, falls back
            // to 0; a negative one stays.
            if (selected >= items.size()) {
                selected = 0;
            }
        }

        public void sortItems() {
            // Insertion sort by level: equal levels keep their order, and every item must be a
            // Cell.
            for (int i = 1; i < items.size(); i++) {
                Object o = items.elementAt(i);
                int j = i;
                while (j > 0 && ((Cell) items.elementAt(j - 1)).level > ((Cell) o).level) {
                    items.setElementAt(items.elementAt(j - 1), j);
                    j--;
                }
                items.setElementAt(o, j);
            }
        }
    }

    public static final class ScrollBar {
        public int position;

        public void update() {
            // Only the upper bound is kept; a negative position stays as it is.
            if (position > contentHeight) {
                position = contentHeight;
            }
        }
    }

    /** The login screen: busy while the server checks the login. */
    public static final class LoginScreen {
        public boolean busy;
    }
}
