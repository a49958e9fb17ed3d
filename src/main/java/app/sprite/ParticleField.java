package app.sprite;

import java.io.InputStream;
import java.util.Random;
import java.util.Vector;

public class ParticleField {

    private Random random;

    Vector particles;

    private int[] colors;

    private static String[] strings;

    public static InputStream openResource(String str) {
        return strings[0].getClass().getResourceAsStream(str);
    }

    private static void initStrings() {
        strings = new String[1];
        String[] strArr = strings;
        strArr[0] = decode("", "");
    }

    /* XOR-decodes a string with a repeating key */
    private static String decode(String str, String str2) {
        StringBuilder sb = new StringBuilder();
        char[] charArray = str2.toCharArray();
        int i = 0;
        char[] charArray2 = str.toCharArray();
        for (char c : charArray2) {
            sb.append((char) (charArray[i % charArray.length] ^ c));
            i++;
        }
        return sb.toString();
    }

    public ParticleField() {
    }

    public ParticleField(int i, int i2, int i3, int i4) {
        this.random = new Random();
        this.particles = new Vector();
        /* RGB colours */
        this.colors = new int[]{16711680, 16776960, 65280, 16777215, 255, 65535, 15790320, 12632256};
        for (int i5 = 0; i5 < 72; i5++) {
            this.particles.addElement(new fraction(i, i2, Math.abs(this.random.nextInt() % 8) + 3, i5 * 5, this.colors[Math.abs(this.random.nextInt() % this.colors.length)]));
        }
    }

    static {
        initStrings();
    }
}
