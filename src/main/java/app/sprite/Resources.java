package app.sprite;

import javax.microedition.lcdui.Image;

/** Images loaded for a session, released when it ends. */
public final class Resources {
    public static Image cursorImage;

    /**
     * SpriteCache.entries stays null after this until something sets it again.
     */
    public static void release() {
        cursorImage = null;
        SpriteCache.entries = null;
        MapObject.clearAll();
    }
}
