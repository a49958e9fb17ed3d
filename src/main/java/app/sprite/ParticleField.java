/*
 * Builds a burst of particles at one point, each with a random value from 3 to 10 and a random
 * colour from a fixed palette, and keeps them in a Vector. It also exposes openResource, which
 * looks up a named resource through the class of a string that the static initializer sets up, so
 * that lookup depends on the class having been initialized.
 */
package app.sprite;

import java.io.InputStream;
import java.util.Random;
import java.util.Vector;

public class ParticleField {

    private Random random;

    Vector particles;

    private int[] colors;

    private static String[] strings;

    /**
     * Relies on strings[0] being non-null, which initStrings ensures when the class loads.
     */
    public static InputStream openResource(String name) {
        return strings[0].getClass().getResourceAsStream(name);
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

    /**
     * Leaves random, particles and colors null.
     */
    public ParticleField() {
    }

    public ParticleField(int x, int y, int bursts, int count) {
        this.random = new Random();
        this.particles = new Vector();
        /* RGB colours */
        this.colors = new int[]{16711680, 16776960, 65280, 16777215, 255, 65535, 15790320, 12632256};
        // Adds 72 particles, and the fourth argument steps by 5 from 0 to 355.
        for (int index = 0; index < 72; index++) {
            // nextInt() % 8 lies in -7..7, so abs plus 3 gives 3..10, and the colour index
            // abs(nextInt() % 8) lands in 0..7, matching the eight palette entries.
            this.particles.addElement(new Particle(x, y, Math.abs(this.random.nextInt() % 8) + 3, index * 5, this.colors[Math.abs(this.random.nextInt() % this.colors.length)]));
        }
    }

    static {
        initStrings();
    }
}
