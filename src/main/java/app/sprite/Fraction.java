package app.sprite;

import java.io.IOException;

public class Fraction {
    int flags;
    int layoutMode;
    float scale;
    long interval;
    boolean position;
    int count3;
    int originX;
    int originY;
    int baseLeft;
    int entries;
    int enabled;
    int[] mode;
    int[] offsets;
    private static String[] strings;
    long activeTab;

    public Fraction(final int startX, final int startY, final int entryCount, final int countLimit, final int layout) {
        this.flags = "".length();
        this.layoutMode = 15160239 + 13237363 - 19059506 + 7373584;
        this.activeTab = 0L;
        this.interval = 150L;
        this.position = " ".length() != 0;
        this.originX = startX;
        this.originY = startY;
        this.scale = 1.0f;
        this.entries = entryCount;
        this.count3 = countLimit;
        this.enabled = Settings.panelHeight;
        this.baseLeft = Settings.panelWidth;
        this.activeTab = System.currentTimeMillis();
        this.offsets = new int["  ".length()];
        this.mode = new int["  ".length()];
        int n = "".length();

        while (n < "  ".length()) {
            this.offsets[n] = startX;
            this.mode[n] = startY;
            ++n;
            "".length();
            if (2 == 0) {
                throw null;
            }
        }
        this.layoutMode = layout;
    }

    public Fraction() {}

    private static void initStrings() {
        Fraction.strings = new String[0x83 ^ 0xA5];
        Fraction.strings["".length()] = decrypt("", "");
        Fraction.strings[" ".length()] = decrypt("", "");
        Fraction.strings["  ".length()] = decrypt("", "");
        Fraction.strings["   ".length()] = decrypt("", "");
        Fraction.strings[0x7A ^ 0x7E] = decrypt("", "");
        Fraction.strings[0x16 ^ 0x13] = decrypt("", "");
        Fraction.strings[0x16 ^ 0x10] = decrypt("", "");
        Fraction.strings[0x20 ^ 0x27] = decrypt("", "");
        Fraction.strings[0x8B ^ 0x83] = decrypt("", "");
        Fraction.strings[0x3A ^ 0x33] = decrypt("", "");
        Fraction.strings[0x6B ^ 0x61] = decrypt("", "");
        Fraction.strings[0x57 ^ 0x5C] = decrypt("", "");
        Fraction.strings[0x86 ^ 0x8A] = decrypt("", "");
        Fraction.strings[0x74 ^ 0x79] = decrypt("", "");
        Fraction.strings[0x6C ^ 0x62] = decrypt("", "");
        Fraction.strings[0x32 ^ 0x3D] = decrypt("", "");
        Fraction.strings[0x10 ^ 0x0] = decrypt("", "");
        Fraction.strings[0xAF ^ 0xBE] = decrypt("", "");
        Fraction.strings[0x89 ^ 0x9B] = decrypt("", "");
        Fraction.strings[0xBF ^ 0xAC] = decrypt("", "");
        Fraction.strings[0x3F ^ 0x2B] = decrypt("", "");
        Fraction.strings[0x49 ^ 0x5C] = decrypt("", "");
        Fraction.strings[0x8F ^ 0x99] = decrypt("", "");
        Fraction.strings[0xAC ^ 0xBB] = decrypt("", "");
        Fraction.strings[0x4A ^ 0x52] = decrypt("", "");
        Fraction.strings[0xD ^ 0x14] = decrypt("", "");
        Fraction.strings[0x94 ^ 0x8E] = decrypt("", "");
        Fraction.strings[0x46 ^ 0x5D] = decrypt("", "");
        Fraction.strings[0xB ^ 0x17] = decrypt("", "");
        Fraction.strings[0x31 ^ 0x2C] = decrypt("", "");
        Fraction.strings[0x2F ^ 0x31] = decrypt("", "");
        Fraction.strings[0x4E ^ 0x51] = decrypt("", "");
        Fraction.strings[0x23 ^ 0x3] = decrypt("", "");
        Fraction.strings[0x9C ^ 0xBD] = decrypt("", "");
        Fraction.strings[0x25 ^ 0x7] = decrypt("", "");
        Fraction.strings[0x35 ^ 0x16] = decrypt("", "");
        Fraction.strings[0x23 ^ 0x7] = decrypt("", "");
        Fraction.strings[0x26 ^ 0x3] = decrypt("", "");
    }

    // Reads a list of shorts from the packet; kind 0 also carries three extra values for the dispatcher.
    private static void readConfig(final Packet packet) {
        try {
            short[] array;
            int n;
            int n2;
            if ((n = packet.getInput().readByte()) == 0) {
                array = new short[n = packet.getInput().readByte()];
                n2 = "".length();

                while (n2 < n) {
                    array[n2] = packet.getInput().readShort();
                    ++n2;
                    "".length();
                    if (0 != 0) {
                        throw null;
                    }
                }
                final byte b = packet.getInput().readByte();
                final int n3 = packet.getInput().readInt();
                final short n4 = packet.getInput().readShort();
                FrameDispatcher.getInstance().configure(array, b, n3, n4);
            }
            else {
                if (n != " ".length()) {
                    return;
                }
                array = new short[n = packet.getInput().readByte()];
                n2 = "".length();

                while (n2 < n) {
                    array[n2] = packet.getInput().readShort();
                    ++n2;
                    "".length();
                    if (3 <= 2) {
                        throw null;
                    }
                }
                FrameDispatcher.getInstance().configure(array);
            }
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    public static void fillCell(final ScaledGraphics scaledGraphics, final int n, final int n2, final int color) {
        scaledGraphics.setColor(color);
        scaledGraphics.fillRect(n, n2, " ".length(), "  ".length());
    }

    // Applies an update of the given kind to the sprite whose id is read first from the packet.
    private static void applyUpdate(final Packet packet, final int n) {
        try {
            final Sprite lookup;
            if ((lookup = Sprite3.lookup(packet.getInput().readByte())) == null) {
                return;
            }
            if (n == (0x97 ^ 0x9D)) {
                lookup.setOrigin(packet.getInput().readShort(), packet.getInput().readShort());
            }
            if (n >= (0x57 ^ 0x5C) && n <= (2 ^ 0x16)) {
                byte byte2;
                final byte byte1 = (byte)(n - (0xB ^ 0x1));
                final Actor[] array = new Actor[byte2 = packet.getInput().readByte()];
                final int[] array2 = new int[byte2];
                int n2 = "".length();
                while (n2 < byte2) {
                    final int int1 = packet.getInput().readInt();
                    array[n2] = null;
                    if (int1 != Actor.getInstance().backgroundImage2) {
                        array[n2] = Display3.getElement(int1);
                        "".length();
                        if (2 == 1) {
                            throw null;
                        }
                    }
                    else {
                        array[n2] = Actor.getInstance();
                    }
                    array2[n2] = packet.getInput().readInt();
                    ++n2;
                    "".length();
                    if (-1 == 4) {
                        throw null;
                    }
                }
                lookup.setChildren(array, array2, byte1, packet.getInput().readByte());
            }
            if (n == (0x69 ^ 0x7C)) {
                lookup.anchorX = packet.getInput().readShort();
                lookup.anchorY = packet.getInput().readShort();
                lookup.updateAnimation();
            }
            if (n == (0x10 ^ 0x7)) {
                lookup.pause();
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
