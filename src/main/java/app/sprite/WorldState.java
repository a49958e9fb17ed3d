package app.sprite;

import java.util.Vector;

/** The world state that the dialogues, the selection and the countdowns share, and the way to the player. */
public final class WorldState {
    /** Set while a story dialogue runs. */
    public static boolean active;
    /** The story dialogue on screen. */
    public static DialogueBox dialogue;
    /** Countdowns that end with the session. */
    public static Vector temporaryCountdowns = new EntryList();
    /** The sprites that can be selected, in order. */
    public static Vector selectableSprites = new EntryList();
    /** The entities of the world that keys can walk to. */
    public static Vector entities = new EntryList();
    /** Set while the world does not take input. */
    public static boolean suspended;
    /** Set when a tap was used by a world node. */
    public static boolean tapUsed;
    public static boolean flag2;
    public static boolean cursorX;
    /** Per pose (0 open, 1 blinking) and look part: the image index and its x and y offset. */
    public static int[][][] layerTable = {
        {{0, 0, 0}, {0, 0, 14}, {0, 0, 28}},
        {{0, 0, 0}, {0, 0, 14}, {1, 0, 28}}
    };
    private static SelectableSprite current;

    /** The sprite that is selected, or null. */
    public static SelectableSprite current() {
        return current;
    }

    public static void select(SelectableSprite sprite) {
        current = sprite;
    }

    /** The dialogue that is open; with none open, a closed one, as a new dialogue first closes the open one. */
    public static DialogueBox openDialogue() {
        // Never returns null: with no dialogue open, every caller gets the same shared closed box.
        return dialogue != null ? dialogue : closed;
    }

    /**
     * Set during class initialisation, so it is ready before openDialogue can first run.
     */
    private static final DialogueBox closed = new DialogueBox();
}
