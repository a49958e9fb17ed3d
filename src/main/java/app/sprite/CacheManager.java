package app.sprite;

/** Clears the image caches. */
public final class CacheManager {
    public static void clear() {
        MapObject.clearAll();
    }
}
