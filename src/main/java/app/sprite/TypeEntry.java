/*
 * Describes one entry type by its code, group, kind, names and numeric settings. The code is what
 * DescriptorRegistry keys entries by. The constructor runs both text fields through
 * Log.normalizeText before keeping them.
 */
package app.sprite;

public final class TypeEntry
{
    public int amount;
    
    public short bonus;
    
    public String name;
    
    public short weight;
    
    public boolean enabled;
    
    public byte kind;
    
    public short code;
    
    public String label;
    
    public byte group;
    
    public TypeEntry(final short code, final byte group, final byte kind, final String name, final String label, final byte extra, final int amount, final short bonus, final short weight, final boolean enabled) {
        this.code = code;
        this.group = group;
        this.kind = kind;
        this.name = name;
        // The raw name is overwritten, so only the normalized text is kept, and the same holds for
        // label below.
        this.name = Log.normalizeText(this.name);
        this.label = label;
        this.label = Log.normalizeText(this.label);
        this.amount = amount;
        this.bonus = bonus;
        this.weight = weight;
        this.enabled = enabled;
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
