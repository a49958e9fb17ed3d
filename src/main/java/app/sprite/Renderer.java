package app.sprite;

public abstract class Renderer
{
    public static TaggedVector titleStyle;
    public static TaggedVector linkStyle;
    public static TaggedVector bodyStyle;
    public static TaggedVector errorStyle;
    public static TaggedVector captionStyle;
    public static TaggedVector defaultStyle;
    
    public abstract void paint(final ScaledGraphics p0);
    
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
        Renderer.errorStyle = new TaggedVector(Renderer.strings[0]);
        Renderer.defaultStyle = new TaggedVector(Renderer.strings[1]);
        Renderer.linkStyle = new TaggedVector(Renderer.strings[2]);
        Renderer.bodyStyle = new TaggedVector(Renderer.strings[3]);
        Renderer.captionStyle = new TaggedVector(Renderer.strings[4]);
        Renderer.titleStyle = new TaggedVector(Renderer.strings[5]);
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
}
