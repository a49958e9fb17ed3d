package app.sprite;

/**
 * The first menu of the game: play (which connects to the chosen server), the server list, the
 * sound, the help texts and quitting with its confirmation. Keys 2 and 8 move the selection, 5
 * picks it; a tap picks the entry under the pointer.
 */
public final class MainMenu extends BaseHandler implements Drawable3 {
    private static final int PLAY = 1, SERVERS = 2, EXIT = 3, SELECT = 4;
    private static final int ROW = 30;
    private final MenuItem[] items;
    private int selected;

    public MainMenu() {
        items = new MenuItem[] {
            new MenuItem(Labels.startLabel, this, PLAY, null),
            new MenuItem(Labels.chooseTitle, this, SERVERS, null),
            new MenuItem(Labels.silentText, Settings.instance, 100006, null),
            new MenuItem(Labels.infoText, Settings.instance, 88823, null),
            new MenuItem(Labels.aboutText, Settings.instance, 88824, null),
            new MenuItem(Labels.exitLabel, this, EXIT, null)
        };
        rightTarget = new MenuItem(Labels.selectLabel, this, SELECT, null);
        activeTarget = new MenuItem(Labels.exitLabel, this, EXIT, null);
    }

    /** Shows the main menu of the canvas. */
    public static void display() {
        if (Settings.mainMenu == null) {
            Settings.mainMenu = new MainMenu();
        }
        Settings.mainMenu.open();
    }

    /** Shows the menu with the first entry selected. */
    public final void open() {
        selected = 0;
        show();
    }

    public final void showNotify() {
        super.showNotify();
        int top = (Settings.panelWidth - items.length * ROW) / 2;
        for (int i = 0; i < items.length; i++) {
            items[i].x = Settings.halfWidth - items[i].Metrics / 2;
            items[i].y = top + i * ROW;
        }
    }

    public final void handleInput() {
        if (Settings.keyPressed[2]) {
            Settings.keyPressed[2] = false;
            selected = (selected + items.length - 1) % items.length;
        }
        if (Settings.keyPressed[8]) {
            Settings.keyPressed[8] = false;
            selected = (selected + 1) % items.length;
        }
        for (int i = 0; i < items.length; i++) {
            items[i].enabled = i == selected;
            // while a dialog is open over the menu, a tap belongs to the dialog
            if (Settings.pendingScreen == null && items[i].isSelectable()) {
                Settings.updating = false;
                selected = i;
                items[i].activate();
                return;
            }
        }
    }

    public final void handleEvent(int command, Object data) {
        switch (command) {
            case SELECT:
                items[selected].activate();
                break;
            case PLAY:
                Settings.gameScreen.activate();
                break;
            case SERVERS:
                if (Settings.mainScreen != null) {
                    Settings.mainScreen.showNotify();
                }
                break;
            case EXIT:
                Settings.showDialog(Labels.exitLabel, 8885, null);
                break;
            default:
                break;
        }
    }

    public final void bounce(ScaledGraphics g) {
        Settings.paintBackground(g);
        Settings.resetClip(g);
        for (int i = 0; i < items.length; i++) {
            items[i].paint(g);
        }
        super.bounce(g);
    }
}
