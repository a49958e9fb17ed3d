package app.sprite;

import javax.microedition.lcdui.Image;

public final class Settings extends BaseSprite implements Drawable3 {
    private static int items2;
    public static boolean locked;
    public static boolean enabled;
    public static boolean active;
    private static String[] strings;
    private static String caption;
    public static Image[] images;
    public static int cursorX;
    public static int mode;
    private static Image cursorImage;

    public static boolean isPointerWithin(int x, int y, int w, int h) {
        if (!active && !enabled) {
            return false;
        }
        return mode >= x && mode <= x + w && cursorX >= y && cursorX <= y + h;
    }

    public static boolean isPointerOver(int x, int y, int w, int h) {
        if (!active && !enabled) {
            return false;
        }
        return mode >= x && mode <= x + w && cursorX >= y && cursorX <= y + h;
    }

    private int[] slotX;
    private int[] slotY;
    private int[] slotTaken;

    public final boolean claimSlot(int slot, int x, int y) {
        if (locked) {
            return false;
        } else {
            slot = slot == 1 ? 0 : 1;
            if (slotTaken[slot] != -1) {
                return false;
            } else {
                slotTaken[slot] = 0;
                slotX[slot] = x;
                slotY[slot] = y;
                return true;
            }
        }
    }

    private static void initStringTable() {
        strings = new String[138];
        strings[0] = decrypt("", "");
        strings[1] = decrypt("", "");
        strings[2] = decrypt("", "");
        strings[3] = decrypt("", "");
        strings[4] = decrypt("", "");
        strings[5] = decrypt("", "");
        strings[6] = decrypt("", "");
        strings[7] = decrypt("", "");
        strings[8] = decrypt("", "");
        strings[9] = decrypt("", "");
        strings[10] = decrypt("", "");
        strings[11] = decrypt("", "");
        strings[12] = decrypt("", "");
        strings[13] = decrypt("", "");
        strings[14] = decrypt("", "");
        strings[15] = decrypt("", "");
        strings[16] = decrypt("", "");
        strings[17] = decrypt("", "");
        strings[18] = decrypt("", "");
        strings[19] = decrypt("", "");
        strings[20] = decrypt("", "");
        strings[21] = decrypt("", "");
        strings[22] = decrypt("", "");
        strings[23] = decrypt("", "");
        strings[24] = decrypt("", "");
        strings[25] = decrypt("", "");
        strings[26] = decrypt("", "");
        strings[27] = decrypt("", "");
        strings[28] = decrypt("", "");
        strings[29] = decrypt("", "");
        strings[30] = decrypt("", "");
        strings[31] = decrypt("", "");
        strings[32] = decrypt("", "");
        strings[33] = decrypt("", "");
        strings[34] = decrypt("", "");
        strings[35] = decrypt("", "");
        strings[36] = decrypt("", "");
        strings[37] = decrypt("", "");
        strings[38] = decrypt("", "");
        strings[39] = decrypt("", "");
        strings[40] = decrypt("", "");
        strings[41] = decrypt("", "");
        strings[42] = decrypt("", "");
        strings[43] = decrypt("", "");
        strings[44] = decrypt("", "");
        strings[45] = decrypt("", "");
        strings[46] = decrypt("", "");
        strings[47] = decrypt("", "");
        strings[48] = decrypt("", "");
        strings[49] = decrypt("", "");
        strings[50] = decrypt("", "");
        strings[51] = decrypt("", "");
        strings[52] = decrypt("", "");
        strings[53] = decrypt("", "");
        strings[54] = decrypt("", "");
        strings[55] = decrypt("", "");
        strings[56] = decrypt("", "");
        strings[57] = decrypt("", "");
        strings[58] = decrypt("", "");
        strings[59] = decrypt("", "");
        strings[60] = decrypt("", "");
        strings[61] = decrypt("", "");
        strings[62] = decrypt("", "");
        strings[63] = decrypt("", "");
        strings[64] = decrypt("", "");
        strings[65] = decrypt("", "");
        strings[66] = decrypt("", "");
        strings[67] = decrypt("", "");
        strings[68] = decrypt("", "");
        strings[69] = decrypt("", "");
        strings[70] = decrypt("", "");
        strings[71] = decrypt("", "");
        strings[72] = decrypt("", "");
        strings[73] = decrypt("", "");
        strings[74] = decrypt("", "");
        strings[75] = decrypt("", "");
        strings[76] = decrypt("", "");
        strings[77] = decrypt("", "");
        strings[78] = decrypt("", "");
        strings[79] = decrypt("", "");
        strings[80] = decrypt("", "");
        strings[81] = decrypt("", "");
        strings[82] = decrypt("", "");
        strings[83] = decrypt("", "");
        strings[84] = decrypt("", "");
        strings[85] = decrypt("", "");
        strings[86] = decrypt("", "");
        strings[87] = decrypt("", "");
        strings[88] = decrypt("", "");
        strings[89] = decrypt("", "");
        strings[90] = decrypt("", "");
        strings[91] = decrypt("", "");
        strings[92] = decrypt("", "");
        strings[93] = decrypt("", "");
        strings[94] = decrypt("", "");
        strings[95] = decrypt("", "");
        strings[96] = decrypt("", "");
        strings[97] = decrypt("", "");
        strings[98] = decrypt("", "");
        strings[99] = decrypt("", "");
        strings[100] = decrypt("", "");
        strings[101] = decrypt("", "");
        strings[102] = decrypt("", "");
        strings[103] = decrypt("", "");
        strings[104] = decrypt("", "");
        strings[105] = decrypt("", "");
        strings[106] = decrypt("", "");
        strings[107] = decrypt("", "");
        strings[108] = decrypt("", "");
        strings[109] = decrypt("", "");
        strings[110] = decrypt("", "");
        strings[111] = decrypt("", "");
        strings[112] = decrypt("", "");
        strings[113] = decrypt("", "");
        strings[114] = decrypt("", "");
        strings[115] = decrypt("", "");
        strings[116] = decrypt("", "");
        strings[117] = decrypt("", "");
        strings[118] = decrypt("", "");
        strings[119] = decrypt("", "");
        strings[120] = decrypt("", "");
        strings[121] = decrypt("", "");
        strings[122] = decrypt("", "");
        strings[123] = decrypt("", "");
        strings[124] = decrypt("", "");
        strings[125] = decrypt("", "");
        strings[126] = decrypt("", "");
        strings[127] = decrypt("", "");
        strings[128] = decrypt("", "");
        strings[129] = decrypt("", "");
        strings[130] = decrypt("", "");
        strings[131] = decrypt("", "");
        strings[132] = decrypt("", "");
        strings[133] = decrypt("", "");
        strings[134] = decrypt("", "");
        strings[135] = decrypt("", "");
        strings[136] = decrypt("", "");
        strings[137] = decrypt("", "");
    }

    public static void drawCursor(int x, int y, ScaledGraphics g) {
        // animation frame; the strip holds 8 or 9 frames of 16x16 depending on the scale
        int i = items2 % (ImageLoader.scale == 7 ? 8 : 9);
        if (++items2 == 1000) {
            items2 = 0;
        }
        g.drawImageRegion(cursorImage, 0, i << 4, 16, 16, 0, x, y, 3);
    }
}
