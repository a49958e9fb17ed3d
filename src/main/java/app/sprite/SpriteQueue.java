package app.sprite;

/** The queue of effects that the server sends. */
public final class SpriteQueue {
    /**
     * Holds nothing itself. Each effect goes straight to SpriteLayer's secondary list.
     */
    public static void add(ServerEffect sprite) {
        SpriteLayer.addSecondary(sprite);
    }
}
