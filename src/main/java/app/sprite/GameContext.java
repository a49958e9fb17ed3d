package app.sprite;

/** The options of the game: the control scheme. */
public final class GameContext {
    /**
     * Created at class load, so getInstance has an instance from the first call.
     */
    private static GameContext instance = new GameContext();
    /** 0 keys, 1 pointer, 2 both, 3 joystick without the jump area. */
    public int controlMode;

    public static GameContext getInstance() {
        return instance;
    }
}
