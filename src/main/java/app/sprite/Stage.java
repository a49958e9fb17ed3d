/*
 * Holds one instance's message value and direction table, plus static stage fields that are shared
 * across the whole session.
 */
package app.sprite;

public final class Stage {

    public short dispatchMessage;
    public DirectionTable pages;

    private static String xorDecode(String p, String k) {
        StringBuilder r = new StringBuilder();
        char[] kc = k.toCharArray();
        int idx = 0;
        char[] pc = p.toCharArray();
        int n = pc.length;
        int i = 0;
        while (i < n) {
            char c = pc[i];
            r.append((char) ((c) ^ kc[idx++ % kc.length]));
            i++;
        }
        return r.toString();
    }

    /**
     * Only n3 is kept, as dispatchMessage, and pages starts as null. The other three arguments are
     * not stored.
     */
    public Stage(final byte b, final int n, final int n2, final short n3) {
        this.pages = null;
        this.dispatchMessage = n3;
    }

    // The state of the stage after a reset of the session.
    public static boolean running;
    public static int step;
    public static int selection;
    public static boolean redraw;
}
