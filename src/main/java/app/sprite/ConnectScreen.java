package app.sprite;

/**
 * The screen that connects to the chosen server and waits for it: it shows the progress of the
 * connection until the server's first message moves the game on.
 */
public final class ConnectScreen extends BaseScreen {
    /** The record that says a character was made on this phone. */
    static final String CHARACTER = "character";
    /** Set while the panel at the bottom is shown, its top and width. */
    public boolean active;
    public int top;
    public int width;
    private int waited;

    /** Shows the screen and connects the primary connection. */
    public final void activate() {
        // Restart runs first, so the chosen server and its address are set before showNotify
        // connects.
        restart();
        showNotify();
    }

    /** Takes the server chosen in the list, if any, and forgets the last connection. */
    public final void restart() {
        int chosen = ServerList.selectedIndex;
        // A negative or out-of-range choice keeps the server and address chosen before.
        if (chosen >= 0 && chosen < Texts.servers.length) {
            ServerTable.chosenServer = Texts.servers[chosen];
            AppConfig.choose(ServerTable.serverHosts[ServerTable.chosenServer], ServerTable.serverPorts[ServerTable.chosenServer]);
        }
        // A stored first byte of 1 leads to the world view; any other value leads to character
        // creation.
        Hud.mainScreen = Storage.readFirstByte(CHARACTER) == 1 ? (BaseScreen) WorldView.getInstance() : CharacterCreationScreen.getInstance();
        waited = 0;
        width = MainGameCanvas.screenWidth;
        // The panel fills the strip one button height tall at the bottom of the screen.
        top = MainGameCanvas.screenHeight - BaseScreen.buttonHeight;
    }

    public void showNotify() {
        super.showNotify();
        // A link that is already connected is reused; only a disconnected link starts the primary
        // service.
        if (ServerLink.getInstance().isConnected()) {
            return;
        }
        MainGameCanvas.startPrimaryService();
    }

    public void tick() {
        waited++;
    }

    public void draw(ScaledGraphics g) {
        g.setColor(0);
        g.fillRect(0, 0, MainGameCanvas.screenWidth, MainGameCanvas.screenHeight);
        MainGameCanvas.drawBusyMarker(MainGameCanvas.halfWidth, MainGameCanvas.halfHeight, g);
        // While waiting, progress cycles from 0 to 99 every 100 ticks; link state 1 shows it full.
        MainGameCanvas.drawProgress(ServerTable.linkState == 1 ? 100 : (waited % 100), MainGameCanvas.halfHeight + 24, g);
        super.draw(g);
    }
}
