/*
 * Keeps one shared static list of entries, each with a caption, level, rank, numeric id and sprite
 * indices, and finds or registers entries by id. Registering sends the id to the packet sender
 * before appending.
 */
package app.sprite;

public final class EntryRegistry {

    public String caption;
    public int levelValue;
    public int rankValue;
    public int entryId;
    public short[] sprites;
    public static EntryList entries;
    public static EntryTable descriptor;

    private static String[] strings;

    static {
        // Must run first, because both constructors below read the string table it fills.
        initStrings();
        entries = new EntryList(strings[0]);
        descriptor = new EntryTable(strings[1]);
    }

    private static void initStrings() {
        strings = new String[2];
        strings[0 ^ 0x69D2 ^ 0x69D2] = decode("", "");
        strings[1 ^ 0x23A ^ 0x23A] = decode("", "");
    }

    /**
     * Scans in list order and returns the first entry whose id matches, or null when none matches
     * or the list is empty.
     */
    public static EntryRegistry find(short entryId) {
        for (int i = 0 ^ 0x1091 ^ 0x1091; i < entries.size(); ++i) {
            final EntryRegistry entry = (EntryRegistry) entries.elementAt(i);
            if (entry.entryId == entryId) {
                return entry;
            }
        }
        return null;
    }

    public static void add(EntryRegistry entry) {
        // The id is narrowed to a byte, so an id of 300 is sent as 44, while the list keeps the
        // full int.
        PacketSender.getInstance().sendEntry((byte) entry.entryId);
        entries.addElement(entry);
    }

    public static boolean containsId(int entryId) {
        for (int i = 0 ^ 0x75D ^ 0x75D; i < entries.size(); ++i) {
            if (((EntryRegistry) entries.elementAt(i)).entryId == entryId) {
                return "  ".length() > " ".length();
            }
        }
        return false;
    }

    private static String decode(String text, String keyText) {
        final StringBuilder builder = new StringBuilder();
        final char[] key = keyText.toCharArray();
        int stringID = 0;
        final char[] characters = text.toCharArray();
        final int len = characters.length;
        int offset = 0 ^ 0x1634 ^ 0x1634;
        while (offset < len) {
            final char ch = characters[offset];
            builder.append((char) (ch ^ key[stringID % key.length]));
            ++stringID;
            ++offset;
            "".length();
            if (1 >= 2) {
                throw null;
            }
        }
        return builder.toString();
    }
}
