package app.sprite;

/** The local player: a character with the money and the machines of the player's own account. */
public class Player extends Actor {
    public int pose;
    public int walkTarget = -1;
    public int facing = 1;
    public int coins;
    public int gems;
    public String coinsText = "";
    public String gemsText = "";
    public String energyText = "";
    public Machine[] machines = new Machine[0];
    /** The player that the screens show. */
    public static Player getInstance() {
        // Throws ClassCastException if the shared actor is not a Player.
        return (Player) Actor.getInstance();
    }

    public final int getGems() {
        return gems;
    }

    /** Walks to (x, y) at the given speed. */
    public final void moveTo(int x, int y, int speed) {
        moveTo(x, y);
    }

    public final void showMessage(String text, int kind) {
        // The kind is narrowed to short, so values outside -32768 to 32767 wrap around.
        showText(text, (short) 0, (short) 100, (short) kind);
    }

    /** A prize machine that the player owns. */
    public static final class Machine {
        public MachineType type = new MachineType();
        public int freeSpins;
    }

    public static final class MachineType {
        public int id;
    }

    // A look of the prize machine's avatars.
    public int id;
    public String name = "";
    public int hairId;
    public int faceId;
    public int bodyId;
    public int legsId;
    public int width = 20;
    public int height = 40;
    /** The spins of the prize machine: whether they run, how many, and when. */
    public static boolean running;
    /**
     * These fields are static, so every Player instance shares one spin state.
     */
    public static int spinCount;
    public static long lastTime;
    public static long timestamp;
}
