package app.sprite;

/** The request sender, as some parts of the game name it. */
public final class PacketSender extends Client {
    private static PacketSender instance;

    /**
     * Created on the first call; every later call returns that same instance.
     */
    public static PacketSender getInstance() {
        if (instance == null) {
            instance = new PacketSender();
        }
        return instance;
    }
}
