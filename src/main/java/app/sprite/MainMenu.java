package app.sprite;

/**
 * The first menu of the game: play (which connects to the chosen server), the server list, the
 * sound, the help texts and quitting with its confirmation. Keys 2 and 8 move the selection, 5
 * picks it; a tap picks the entry under the pointer.
 */
public final class MainMenu extends BaseScreen implements EventHandler {
    /**
     * Each command number must differ from the others here, because handleEvent tells the entries
     * apart by these values alone.
     */
    private static final int PLAY = 1, SERVERS = 2, EXIT = 3, SELECT = 4;
    private static final int ROW = 30;
    private final MenuItem[] items;
    private int selected;

    public MainMenu() {
        items = new MenuItem[] {
            new MenuItem(Labels.startLabel, this, PLAY, null),
            new MenuItem(Labels.chooseTitle, this, SERVERS, null),
            new MenuItem(Labels.silentText, MainGameCanvas.instance, 100006, null),
            new MenuItem(Labels.infoText, MainGameCanvas.instance, 88823, null),
            new MenuItem(Labels.aboutText, MainGameCanvas.instance, 88824, null),
            new MenuItem(Labels.exitLabel, this, EXIT, null)
        };
        middleSoftKey = new MenuItem(Labels.selectLabel, this, SELECT, null);
        rightSoftKey = new MenuItem(Labels.exitLabel, this, EXIT, null);
    }

    /** Shows the main menu of the canvas. */
    public static void display() {
        // The menu is built once and reused, while open() resets the selection on every display.
        if (MainGameCanvas.mainMenu == null) {
            MainGameCanvas.mainMenu = new MainMenu();
        }
        MainGameCanvas.mainMenu.open();
    }

    /** Shows the menu with the first entry selected. */
    public final void open() {
        selected = 0;
        show();
    }

    public final void showNotify() {
        super.showNotify();
        // This centres the block of rows vertically: with a height of 320 and six rows of 30, top
        // is (320 - 180) / 2 = 70.
        int top = (MainGameCanvas.screenHeight - items.length * ROW) / 2;
        for (int i = 0; i < items.length; i++) {
            items[i].x = MainGameCanvas.halfWidth - items[i].width / 2;
            items[i].y = top + i * ROW;
        }
    }

    public final void handleInput() {
        if (MainGameCanvas.pressedKeys[2]) {
            // Clearing the flag makes one press move the selection by exactly one step.
            MainGameCanvas.pressedKeys[2] = false;
            // Adding items.length first keeps the operand non-negative, because Java's % can
            // return a negative result. From 0 with six items this gives (0 + 6 - 1) % 6 = 5, so
            // the selection wraps to the last entry.
            selected = (selected + items.length - 1) % items.length;
        }
        if (MainGameCanvas.pressedKeys[8]) {
            MainGameCanvas.pressedKeys[8] = false;
            selected = (selected + 1) % items.length;
        }
        for (int i = 0; i < items.length; i++) {
            items[i].selected = i == selected;
            // while a dialog is open over the menu, a tap belongs to the dialog
            if (MainGameCanvas.pendingScreen == null && items[i].isSelectable()) {
                // Clearing the tap stops the same tap from activating an entry again on the next
                // call.
                MainGameCanvas.tapped = false;
                selected = i;
                items[i].activate();
                // Only the first matching entry is activated, and the entries after it are not
                // updated on this call.
                return;
            }
        }
    }

    public final void handleEvent(int command, Object data) {
        switch (command) {
            case SELECT:
                // The entry sends its own command, either back to this handler or to the canvas.
                items[selected].activate();
                break;
            case PLAY:
                MainGameCanvas.connectScreen.activate();
                break;
            case SERVERS:
                // Without a main screen, choosing the server list does nothing.
                if (MainGameCanvas.mainScreen != null) {
                    MainGameCanvas.mainScreen.showNotify();
                }
                break;
            case EXIT:
                // Exit only opens a confirmation dialog and does not quit here.
                MainGameCanvas.showDialog(Labels.exitLabel, 8885, null);
                break;
            default:
                break;
        }
    }

    public final void draw(ScaledGraphics g) {
        MainGameCanvas.paintBackground(g);
        MainGameCanvas.resetClip(g);
        for (int i = 0; i < items.length; i++) {
            items[i].paint(g);
        }
        // This runs after the items, so whatever the base screen paints lies on top of them.
        super.draw(g);
    }
}
