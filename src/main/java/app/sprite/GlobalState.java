package app.sprite;

/** Set while the game plays in the world. */
public final class GlobalState {
    public static boolean active;
}
