/*
 * Keeps a static table of TypeEntry objects keyed by their short code. register stores an entry
 * under its code, and find looks one up by code and casts it back.
 */
package app.sprite;

public final class DescriptorRegistry
{
    public static EntryTable registry;
    
    private static String[] decoded;
    
    static {
        // Must run first, because the EntryTable constructor reads decoded[0].
        initDecoded();
        registry = new EntryTable(DescriptorRegistry.decoded["".length()]);
    }
    
    public static void register(final TypeEntry typeEntry) {
        // The key is boxed from the code at this moment, so changing the entry's public code field
        // afterwards does not re-key it.
        DescriptorRegistry.registry.put(new Short(typeEntry.code), typeEntry);
    }
    
    public static TypeEntry find(final short code) {
        return (TypeEntry)DescriptorRegistry.registry.get(new Short(code));
    }
    
    private static void initDecoded() {
        decoded = new String[" ".length()];
        DescriptorRegistry.decoded["".length()] = xorDecode("", "");
    }
    
    private static String xorDecode(final String s, final String s2) {
        final StringBuilder sb = new StringBuilder();
        final char[] charArray = s2.toCharArray();
        int n = "".length();
        final char[] charArray2 = s.toCharArray();
        for (int length = charArray2.length, i = "".length(); i < length; ++i) {
            sb.append((char)(charArray2[i] ^ charArray[n % charArray.length]));
            ++n;
        }
        return sb.toString();
    }
}
