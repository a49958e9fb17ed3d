package app.sprite;

public abstract class Renderer
{
    public static EntryList titleStyle;
    public static EntryList runningEffects;
    public static EntryList queuedDialogues;
    public static EntryList animationEffects;
    public static EntryList captionStyle;
    public static EntryList spawnedEffects;
    
    public abstract void paint(final ScaledGraphics g);
    
    public abstract void update();
    
    private static String decrypt(final String s, final String s2) {
        final StringBuilder sb = new StringBuilder();
        final char[] toCharArray = s2.toCharArray();
        int n2 = 0;
        final char[] toCharArray2 = s.toCharArray();
        for (int length = toCharArray2.length, i = 0; i < length; ++i) {
            sb.append((char)(toCharArray2[i] ^ toCharArray[n2 % toCharArray.length]));
            ++n2;
        }
        return sb.toString();
    }
    
    static {
        initStrings();
        Renderer.animationEffects = new EntryList(Renderer.strings[0]);
        Renderer.spawnedEffects = new EntryList(Renderer.strings[1]);
        Renderer.runningEffects = new EntryList(Renderer.strings[2]);
        Renderer.queuedDialogues = new EntryList(Renderer.strings[3]);
        Renderer.captionStyle = new EntryList(Renderer.strings[4]);
        Renderer.titleStyle = new EntryList(Renderer.strings[5]);
    }
    
    private static String[] strings;
    
    private static void initStrings() {
        Renderer.strings = new String[6];
        Renderer.strings[0] = decrypt("", "");
        Renderer.strings[1] = decrypt("", "");
        Renderer.strings[2] = decrypt("", "");
        Renderer.strings[3] = decrypt("", "");
        Renderer.strings[4] = decrypt("", "");
        Renderer.strings[5] = decrypt("", "");
    }

    /** The characters of the world other than the player. */
    public static EntryList characters = new EntryList();
    /** The tiles the server placed. */
    public static EntryList tiles = new EntryList();
    public static boolean optionEnabled;
    public static byte scale;
    private static Slot[] slots = new Slot[256];
    private static ServerUi ui = new ServerUi();

    /** The character with the given id, or null. */
    public static Actor findById(int id) {
        for (int i = 0; i < characters.size(); i++) {
            Actor actor = (Actor) characters.elementAt(i);
            if (actor.activeId == id) {
                return actor;
            }
        }
        return null;
    }

    /** Adds a character with the given id to the world. */
    public static Actor add(int id) {
        // A scripted character: the messages of the scripted characters find them here.
        Actor actor = new ScriptedCharacter();
        actor.activeId = id;
        characters.addElement(actor);
        return actor;
    }

    /** The slot with the given id. */
    public static Slot lookup(int id) {
        id &= 255;
        if (slots[id] == null) {
            slots[id] = new Slot((byte) id);
        }
        return slots[id];
    }

    public static ServerUi ui() {
        return ui;
    }

    /** Sets the group of the characters with the given group data. */
    public static void updateAll(int data, byte group) {
        for (int i = 0; i < characters.size(); i++) {
            Actor actor = (Actor) characters.elementAt(i);
            if (actor.groupData == data) {
                actor.groupId = group;
            }
        }
    }

    /** Draws every effect that runs. */
    public static void draw(ScaledGraphics g) {
        EntryList[] lists = {animationEffects, spawnedEffects, runningEffects, queuedDialogues};
        for (int l = 0; l < lists.length; l++) {
            for (int i = 0; i < lists[l].size(); i++) {
                ((Renderer) lists[l].elementAt(i)).paint(g);
            }
        }
    }

    /**
     * Moves every effect that runs on by a tick and a step of its lifetime, from the end, as an
     * effect that ends leaves its list.
     */
    public static void runAll() {
        EntryList[] lists = {animationEffects, spawnedEffects, runningEffects, queuedDialogues};
        for (int l = 0; l < lists.length; l++) {
            for (int i = lists[l].size() - 1; i >= 0; i--) {
                Renderer effect = (Renderer) lists[l].elementAt(i);
                effect.update();
                effect.release();
            }
        }
    }

    /** Draws frame f of the shared sprite sheet at (x, y). */
    public static void paintFrame(ScaledGraphics g, int frame, int x, int y, int variant, int offset) {
        CompositeSprite.current.paintFrame(g, frame, x, y, variant, offset);
    }

    /** The lifetime step of an effect, for the effects that keep one apart from update. */
    public void release() {
    }
}
