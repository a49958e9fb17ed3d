package app.sprite;

import java.util.Vector;

/** The items and areas of the player's own world. */
public final class World {
    /**
     * Holds Quest objects: TutorialArrow casts every element it reads to Quest.
     */
    public static Vector items = new EntryList();
    public static Object homeArea;
    public static Quest selection;

    public static boolean hasSelection() {
        return selection != null;
    }
}
