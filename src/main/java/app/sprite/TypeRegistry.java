/*
 * Keeps a static table of type entries keyed by their short code. register stores an entry under a
 * Short built from its code, and lookup fetches with the same kind of key and casts the result
 * back to TypeEntry. The static initializer builds the string table before creating the entry
 * table from its first entry.
 */
package app.sprite;

public final class TypeRegistry {
    public static EntryTable types;
    private static String[] stringTable;

    static {
        initStrings();
        types = new EntryTable(stringTable["".length()]);
    }

    public TypeRegistry() {
        super();
    }

    private static void initStrings() {
        stringTable = new String[" ".length()];
        stringTable["".length()] = xorDecode("", "");
    }

    public static void register(TypeEntry entry) {
        types.put(new Short(entry.code), entry);
    }

    /**
     * XORs each character with the key, cycling through it; a non-empty input needs a non-empty
     * key, or the modulo throws.
     */
    private static String xorDecode(String encoded, String key) {
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIdx = "".length();
        char[] encodedChars = encoded.toCharArray();
        int len = encodedChars.length;
        int i = "".length();
        while (i < len) {
            char c = encodedChars[i];
            result.append((char) (c ^ keyChars[keyIdx % keyChars.length]));
            keyIdx++;
            i++;
            "".length();
            if (1 >= 2) {
                throw null;
            }
        }
        return result.toString();
    }

    public static TypeEntry lookup(short code) {
        return (TypeEntry) types.get(new Short(code));
    }
}
