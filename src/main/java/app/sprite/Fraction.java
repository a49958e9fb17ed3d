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
        this.enabled = MainGameCanvas.screenWidth;
        this.baseLeft = MainGameCanvas.screenHeight;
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
    private static void readConfig(final StreamBuffer packet) {
        try {
            short[] array;
            int n;
            int n2;
            if ((n = packet.stream().readByte()) == 0) {
                array = new short[n = packet.stream().readByte()];
                n2 = "".length();

                while (n2 < n) {
                    array[n2] = packet.stream().readShort();
                    ++n2;
                    "".length();
                    if (0 != 0) {
                        throw null;
                    }
                }
                final byte b = packet.stream().readByte();
                final int n3 = packet.stream().readInt();
                final short n4 = packet.stream().readShort();
                PrizeMachineScreen.getInstance().start(array, b, n3, n4);
            }
            else {
                if (n != " ".length()) {
                    return;
                }
                array = new short[n = packet.stream().readByte()];
                n2 = "".length();

                while (n2 < n) {
                    array[n2] = packet.stream().readShort();
                    ++n2;
                    "".length();
                    if (3 <= 2) {
                        throw null;
                    }
                }
                PrizeMachineScreen.getInstance().setResults(array);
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
    private static void applyUpdate(final StreamBuffer packet, final int n) {
        try {
            final ServerEffect lookup;
            if ((lookup = SelectableSprite.lookup(packet.stream().readByte())) == null) {
                return;
            }
            if (n == (0x97 ^ 0x9D)) {
                lookup.setOrigin(packet.stream().readShort(), packet.stream().readShort());
            }
            if (n >= (0x57 ^ 0x5C) && n <= (2 ^ 0x16)) {
                byte byte2;
                final byte byte1 = (byte)(n - (0xB ^ 0x1));
                final Actor[] array = new Actor[byte2 = packet.stream().readByte()];
                final int[] array2 = new int[byte2];
                int n2 = "".length();
                while (n2 < byte2) {
                    final int int1 = packet.stream().readInt();
                    array[n2] = null;
                    if (int1 != Actor.getInstance().activeId) {
                        array[n2] = Renderer.findById(int1);
                        "".length();
                        if (2 == 1) {
                            throw null;
                        }
                    }
                    else {
                        array[n2] = Actor.getInstance();
                    }
                    array2[n2] = packet.stream().readInt();
                    ++n2;
                    "".length();
                    if (-1 == 4) {
                        throw null;
                    }
                }
                lookup.setChildren(array, array2, byte1, packet.stream().readByte());
            }
            if (n == (0x69 ^ 0x7C)) {
                lookup.anchorX = packet.stream().readShort();
                lookup.anchorY = packet.stream().readShort();
                lookup.moveToAnchor();
            }
            if (n == (0x10 ^ 0x7)) {
                lookup.togglePause();
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    int state;
    int level;
    int[] values;
    long startTime;
    int index;
    int width;
    int height;
    int count;
    int id;
    int type;
    int x;
    int y;
    long endTime;

    static {
        // Runs once when the class loads, so strings[n] is filled before any message handler logs
        // with it.
        initStrings();
    }

    // XORs each character of the text with the repeating key.
    private static String decrypt(String text, String key) {
        StringBuilder sb = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        char[] chars = text.toCharArray();
        int length = chars.length;
        int i = 0;
        while (i < length) {
            char c = chars[i];
            sb.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
            i++;
        }
        return sb.toString();
    }

    // Reads one server message and applies it to the game state, chosen by the message kind.
    public static void dispatchMessage(StreamBuffer packet) {

        try {

            // Kinds not listed fall through to default and are ignored without reading their body.
            switch (packet.tag) {

                case -128: {

                    try {

                        // Sub-kind 0 paints, 1 moves by a direction, and 2 moves with (-1, 0).
                        // Other values read only the actor id.
                        byte byte0 = packet.stream().readByte();

                        int kind;
                        Actor player;

                        // The local player is matched by activeId first. Any other id is looked up
                        // in the renderer and may be null.
                        if ((kind = packet.stream().readInt()) == Actor.getInstance().activeId) {

                            player = Actor.getInstance();

                        } else {

                            player = Renderer.findById(kind);
                        }

                        if (byte0 == 0) {

                            // All five fields are read even when the actor is unknown, so the
                            // stream stays aligned for the same message.
                            short st = packet.stream().readShort();
                            byte slt = packet.stream().readByte();
                            byte faf = packet.stream().readByte();
                            short frame = packet.stream().readShort();
                            byte transect = packet.stream().readByte();

                            if (player != null) {

                                player.attachEffect(new ServerEffect(st, player, slt, faf, frame, transect));
                            }

                        } else if (byte0 == 1) {

                            short direction = packet.stream().readShort();

                            if (player != null) {

                                player.move(0, direction);
                            }

                        } else if (byte0 == 2) {

                            if (player != null) {

                                player.move(-1, 0);
                            }
                        }

                    } catch (Exception e) {
                        // Unlike most kinds, a failure here is printed before the message is
                        // dropped.
                        e.printStackTrace();
                        return;
                    }

                    return;
                }

                case -127:

                    readConfig(packet);
                    return;

                case -126: {

                    byte byte8 = packet.stream().readByte();

                    Log.write(strings[0] + byte8);

                    // Status 1 carries an extra byte that is read and discarded before the two
                    // strings.
                    if (byte8 == 1) {

                        packet.stream().readByte();

                        String string4 = packet.stream().readUTF();

                        String string5 = packet.stream().readUTF();

                        Renderer.ui().setPair(string4, string5);
                    }

                    if (byte8 == 0) {

                        Renderer.ui().setText(packet.stream().readUTF());

                        return;
                    }

                    return;
                }

                case -125: {

                    // The active frame is deactivated before the body is read, so it stays
                    // inactive even if reading fails part-way.
                    WorldState.openDialogue().active = false;

                    String string9 = packet.stream().readUTF();

                    Log.write(strings[1] + string9);

                    byte byte11 = packet.stream().readByte();

                    SceneDialogue.instance().open(byte11, string9);

                    // The entry count comes from the message. Entries beyond the size of the
                    // scene's array would throw and abort the rest of the message.
                    for (int i = 0; i < byte11; i++) {

                        SceneDialogue.instance().entries[i].label = packet.stream().readUTF();

                        byte byte13 = packet.stream().readByte();

                        // Wire value 0 maps to setActive(1) and 1 maps to setActive(0). Only 2
                        // keeps the same number.
                        if (byte13 == 0) {

                            SceneDialogue.instance().entries[i].setStatus(1);
                        }

                        if (byte13 == 1) {

                            SceneDialogue.instance().entries[i].setStatus(0);
                        }

                        if (byte13 == 2) {

                            SceneDialogue.instance().entries[i].setStatus(2);
                        }
                    }

                    return;
                }

                case -124: {

                    byte byte3 = packet.stream().readByte();

                    byte byte9 = packet.stream().readByte();

                    // Mode 0 applies effects to actors and mode 1 applies them to layouts looked
                    // up by byte id. Operation 1 means set and anything else means clear.
                    if (byte9 == 0) {

                        // Only when the operation is 2 does a leading actor id precede the effect id, and
                        // that id's pending state is reset.
                        if (byte3 == 2) {

                            int kind;

                            if ((kind = packet.stream().readInt()) == Actor.getInstance().activeId) {

                                Actor.getInstance().resetPending();

                            } else if (Renderer.findById(kind) != null) {

                                Renderer.findById(kind).resetPending();
                            }
                        }

                        // The effect id is read unsigned, giving 0..255, so 32 to 42 compare as
                        // positive values.
                        int byte6 = packet.stream().readUnsignedByte();

                        int newValue2 = packet.stream().readInt();

                        Log.write(strings[2] + newValue2 + strings[3] + byte6);

                        if (byte6 == 32) {

                            if (byte3 == 1) {

                                // For effect 32 with operation 1, a target id follows the actor id.
                                // It is read before any branching, so the stream is consumed
                                // whichever branch runs.
                                int targetId = packet.stream().readInt();

                                if (newValue2 == Actor.getInstance().activeId) {

                                    Actor.getInstance().effectId = byte6;

                                    if (Renderer.findById(targetId) != null) {
                                        Renderer.findById(targetId).setTarget(Actor.getInstance());
                                    }

                                } else if (Renderer.findById(newValue2) != null && targetId != Actor.getInstance().activeId) {

                                    Renderer.findById(newValue2).effectId = byte6;

                                    if (Renderer.findById(targetId) != null) {
                                        Renderer.findById(targetId).setTarget(Renderer.findById(newValue2));
                                    }

                                } else if (Renderer.findById(newValue2) != null && targetId == Actor.getInstance().activeId) {

                                    Renderer.findById(newValue2).effectId = byte6;

                                    Actor.getInstance().setTarget(Renderer.findById(newValue2));
                                }

                            } else if (newValue2 == Actor.getInstance().activeId) {

                                Actor.getInstance().clearAll();

                            } else if (Renderer.findById(newValue2) != null) {

                                Renderer.findById(newValue2).clearAll();
                            }
                        }

                        if (byte6 == 33) {

                            if (byte3 == 1) {

                                if (newValue2 == Actor.getInstance().activeId) {

                                    Actor.getInstance().hasEffect33 = true;

                                } else if (Renderer.findById(newValue2) != null) {

                                    Renderer.findById(newValue2).hasEffect33 = true;
                                }

                            } else if (newValue2 == Actor.getInstance().activeId) {

                                Actor.getInstance().removeEffect33();

                            } else if (Renderer.findById(newValue2) != null) {

                                Renderer.findById(newValue2).removeEffect33();
                            }
                        }

                        if (byte6 == 39) {

                            if (byte3 == 1) {

                                if (newValue2 == Actor.getInstance().activeId) {

                                    Actor.getInstance().hasEffect39 = true;

                                } else if (Renderer.findById(newValue2) != null) {

                                    Renderer.findById(newValue2).hasEffect39 = true;
                                }

                            } else if (newValue2 == Actor.getInstance().activeId) {

                                Actor.getInstance().removeEffect39();

                            } else if (Renderer.findById(newValue2) != null) {

                                Renderer.findById(newValue2).removeEffect39();
                            }
                        }

                        if (byte6 == 40) {

                            if (byte3 == 1) {

                                if (newValue2 == Actor.getInstance().activeId) {

                                    Actor.getInstance().hasEffect40 = true;

                                } else if (Renderer.findById(newValue2) != null) {

                                    Renderer.findById(newValue2).hasEffect40 = true;
                                }

                            } else if (newValue2 == Actor.getInstance().activeId) {

                                Actor.getInstance().removeEffect40();

                            } else if (Renderer.findById(newValue2) != null) {

                                Renderer.findById(newValue2).removeEffect40();
                            }
                        }

                        if (byte6 == 41) {

                            if (byte3 == 1) {

                                if (newValue2 == Actor.getInstance().activeId) {

                                    Actor.getInstance().hasEffect41 = true;

                                } else if (Renderer.findById(newValue2) != null) {

                                    Renderer.findById(newValue2).hasEffect41 = true;
                                }

                            } else if (newValue2 == Actor.getInstance().activeId) {

                                Actor.getInstance().removeEffect41();

                            } else if (Renderer.findById(newValue2) != null) {

                                Renderer.findById(newValue2).removeEffect41();
                            }
                        }

                        if (byte6 == 42) {

                            // Effect 42 is tracked only for the local player. Other actor ids are
                            // read and ignored.
                            if (byte3 == 1) {

                                if (newValue2 == Actor.getInstance().activeId) {

                                    Actor.getInstance().hasEffect42 = true;
                                }

                            } else if (newValue2 == Actor.getInstance().activeId) {

                                Actor.getInstance().hasEffect42 = false;

                                Log.write(strings[4]);
                            }
                        }
                    }

                    if (byte9 == 1) {

                        int byte6 = packet.stream().readUnsignedByte();

                        byte byte7 = packet.stream().readByte();

                        Log.write(strings[5] + byte7 + strings[6] + byte6 + strings[7] + byte3);

                        if (byte6 == 32) {

                            // For layout effect 32, the actor id is read only in the set case. A
                            // clear message carries no actor id.
                            if (byte3 == 1) {

                                int kind;

                                if ((kind = packet.stream().readInt()) == Actor.getInstance().activeId) {

                                    Renderer.lookup(byte7).state = byte6;

                                    Actor.getInstance().setSlot(Renderer.lookup(byte7));

                                } else if (Renderer.findById(kind) != null) {

                                    Renderer.lookup(byte7).state = byte6;

                                    Renderer.findById(kind).setSlot(Renderer.lookup(byte7));
                                }

                            } else {

                                Renderer.lookup(byte7).clearTimer();
                            }
                        }

                        if (byte6 == 40) {

                            if (byte3 == 1) {

                                Renderer.lookup(byte7).ready = true;

                            } else {

                                Renderer.lookup(byte7).resetSlot();
                            }
                        }

                        if (byte6 == 41) {

                            // The returns for effect 41 end the handler early; this is also the
                            // last check in mode 1.
                            if (byte3 == 1) {

                                Renderer.lookup(byte7).mask = true;

                                return;
                            }

                            Renderer.lookup(byte7).hideSlot();

                            return;
                        }
                    }

                    return;
                }

                case -123: {

                    int kind;

                    if (Renderer.findById((kind = packet.stream().readInt())) != null) {

                        Renderer.findById(kind).bound = packet.stream().readByte();
                    }

                    return;
                }

                case -122: {

                    Slot menu2 = Renderer.lookup(packet.stream().readShort());

                    byte byte15 = packet.stream().readByte();

                    // The step array is replaced with a new one sized by the count byte, so
                    // earlier steps are discarded. A count of 0 leaves an empty array.
                    menu2.steps = new int[byte15];

                    for (int i = 0; i < byte15; i++) {

                        menu2.steps[i] = packet.stream().readShort();
                    }

                    // Java evaluates arguments left to right, so the byte is read before the int,
                    // matching wire order.
                    menu2.setOrigin(packet.stream().readByte(), packet.stream().readInt());

                    return;
                }

                case -121:

                    // Round trip is measured from the send time stored in the request sender to this
                    // reply's arrival.
                    Connection.roundTrip = Clock.now() - Connection.roundTripStart;

                    Connection.instance().onRoundTrip();

                    return;

                case -120:

                    Connection.delay = Clock.now() - Connection.delayStart;

                    Connection.instance().onDelay();

                    return;

                case -119:

                    Actor.getInstance().score = packet.stream().readInt();

                    return;

                case -117:

                    Renderer.ui().counter = 0;

                    Renderer.ui().status = packet.stream().readByte();

                    // Status 100 and 101 only ever set these flags. Other statuses leave them
                    // untouched.
                    if (Renderer.ui().status == 100) {

                        Renderer.ui().statusFlag = true;
                    }

                    if (Renderer.ui().status == 101) {

                        ListScroller.enabled = true;
                    }

                    return;

                case -116: {

                    byte byte4 = 0;

                    if (packet.stream().readByte() == 1) {

                        byte4 = 1;
                    }

                    // The bit is 0 or 1, so the option is enabled only when the wire byte is exactly
                    // 1. Any other value disables it.
                    Renderer.optionEnabled = (byte4 & 0x1) != 0;

                    return;
                }

                case -115:

                    Actor.getInstance().showText(
                            packet.stream().readUTF(), packet.stream().readShort(),
                            packet.stream().readShort(), packet.stream().readShort());

                    return;

                case -113: {

                    // The same 10 bytes are handed to all three setters.
                    byte[] byte2 = new byte[10];

                    for (int i = 0; i < 10; ++i) {

                        byte2[i] = packet.stream().readByte();
                    }

                    Renderer.ui().setKeys(byte2);
                    Renderer.ui().setColors(byte2);
                    Renderer.ui().setOptions(byte2);

                    return;
                }

                case -111: {

                    short short1 = packet.stream().readShort();

                    // The list is replaced, not appended to. It is sorted and shown only after all
                    // entries are read.
                    ListEntry.list = new EntryList(strings[8]);

                    for (int i = 0; i < short1; ++i) {

                        String nam = packet.stream().readUTF();
                        byte b = packet.stream().readByte();

                        ListEntry.list.addElement(new ListEntry(nam, b));
                    }

                    ListEntry.sortList();
                    ListEntry.showList();

                    return;
                }

                case -110: {

                    byte byte20 = packet.stream().readByte();

                    if (byte20 == 1) {

                        int key = packet.stream().readInt();

                        byte[] data;

                        // Storage is keyed by the decimal text of the int key. On a miss, the
                        // reply carries key -1 and no data.
                        if ((data = Sprite2.readRecord(String.valueOf(key))) == null) {

                            Connection.instance().sendData((byte) 1, -1, (byte[]) null);

                        } else {

                            Connection.instance().sendData((byte) 1, key, data);
                        }
                    }

                    if (byte20 == 0) {

                        int key = packet.stream().readInt();

                        // The data length is a signed short. A negative length makes the array
                        // allocation throw, which aborts the message.
                        short byte21 = packet.stream().readShort();

                        byte[] data = new byte[byte21];

                        packet.stream().read(data, 0, byte21);

                        Sprite2.writeRecord(String.valueOf(key), data);

                        return;
                    }

                    return;
                }

                case -106: {

                    short ly = packet.stream().readShort();

                    short id = packet.stream().readShort();

                    // An existing tracer with the same id is updated in place. Otherwise a new one
                    // is appended, so ids do not repeat in the list.
                    if (CountdownEntry.containsVisitedId(ly)) {

                        CountdownEntry.findVisited(ly).setValue(id, false);

                        return;
                    }

                    CountdownEntry tracer = new CountdownEntry(ly, id);

                    WorldState.temporaryCountdowns.addElement(tracer);

                    return;
                }

                case -105:

                    // Elapsed is reset and both time stamps are set to the same instant before
                    // show, so the countdown starts from zero.
                    TravelScreen.getInstance().elapsed = (short) 0;

                    TravelScreen.getInstance().duration = packet.stream().readShort();

                    TravelScreen.getInstance().lastUpdateMillis = TravelScreen.getInstance().lastSecondMark = System.currentTimeMillis();

                    TravelScreen.getInstance().variant = packet.stream().readByte();

                    TravelScreen.getInstance().show();

                    return;

                case -103: {

                    byte sub = packet.stream().readByte();

                    Log.write(strings[9] + sub);

                    if (sub == 0) {

                        // Panel items are cleared first. A message with count 0 leaves the panel
                        // empty but still sorted and refreshed.
                        Hud.panel.items.removeAllElements();

                        byte byte10 = packet.stream().readByte();

                        for (int i2 = 0; i2 < byte10; i2++) {

                            Cell entry = new Cell();

                            short short3;

                            // A template id of -1 marks an empty slot. Such a cell is still added,
                            // so positions are preserved, but no further fields are read for it.
                            if ((short3 = packet.stream().readShort()) != -1) {

                                entry.template = TypeRegistry.lookup(short3);

                                byte byte11;

                                // An option count of -1 means no options array. Each option is an
                                // unsigned byte followed by an unsigned short.
                                if ((byte11 = packet.stream().readByte()) != -1) {

                                    entry.options = new ItemOption[byte11];

                                    for (int i3 = 0; i3 < entry.options.length; i3++) {

                                        int short7 = packet.stream().readUnsignedByte();

                                        int refValue = packet.stream().readUnsignedShort();

                                        if (short7 != -1) {

                                            entry.options[i3] = new ItemOption(short7, refValue);
                                        }
                                    }
                                }
                            }

                            Hud.panel.items.addElement(entry);
                        }

                        Hud.panel.sortItems();
                        Hud.panel.refreshItems();

                        return;
                    }

                    if (sub == 1) {

                        int short6 = packet.stream().readInt();

                        byte byte16 = packet.stream().readByte();

                        Log.write(strings[10] + short6 + strings[11] + byte16);

                        if (short6 == Actor.getInstance().activeId) {

                            Actor.getInstance().groupId = byte16;

                        } else if (Renderer.findById(short6) != null) {

                            Renderer.findById(short6).groupId = byte16;
                        }

                        Renderer.ui();
                        // Group changes are pushed to all renderer entries, even when the actor id
                        // itself is unknown.
                        Renderer.updateAll(short6, byte16);

                        return;
                    }

                    if (sub == 2) {

                        byte byte00 = packet.stream().readByte();

                        short short8 = packet.stream().readShort();

                        Tile tile = new Tile();

                        tile.kind = byte00;
                        tile.id = short8;

                        // A tile is appended on every message, even one repeating an existing kind
                        // and id.
                        Renderer.tiles.addElement(tile);

                        for (int i4 = 0; i4 < Renderer.tiles.size(); ++i4) {

                            Tile tile2 = (Tile) Renderer.tiles.elementAt(i4);

                            Log.write(strings[12] + i4 + strings[13] + tile2.kind + strings[14] + tile2.id);
                        }

                        // Group data is copied to every listed actor in the matching group. The
                        // local player is checked separately afterwards, since it is handled apart
                        // from the list.
                        for (int i5 = 0; i5 < Renderer.characters.size(); ++i5) {

                            Actor actor = (Actor) Renderer.characters.elementAt(i5);

                            if (actor != null && actor.groupId == byte00) {

                                actor.groupData = short8;
                            }
                        }

                        if (Actor.getInstance().groupId == byte00) {

                            Actor.getInstance().groupData = short8;

                            return;
                        }
                    }

                    return;
                }

                case -102: {

                    byte sub = packet.stream().readByte();

                    // Only sub-kind 1 acts. It re-sends the login using stored values; every other
                    // value is ignored.
                    if (sub != 0 && sub == 1) {

                        Hud.loginScreen.busy = false;

                        Connection.instance().sendLogin(Sprite2.readString(strings[15]),
                                Sprite2.readString(strings[16]), strings[17], (byte) 0);

                        return;
                    }

                    return;
                }

                case -101: {

                    // The screen is marked busy and the HUD and connection are reset before the
                    // new credential is used to log in again.
                    Hud.loginScreen.busy = true;

                    Hud.reset();

                    String credential = packet.stream().readUTF();

                    // The credential is stored under a key suffixed with the current serverId, so
                    // each server keeps its own.
                    Sprite2.writeString(strings[18] + Display.serverId, credential);

                    Connection.instance().reset();

                    Connection.instance().sendLogin(credential, strings[19], strings[20], (byte) 1);

                    return;
                }

                case -100: {

                    ClanMessage.reset();

                    boolean flag = false;

                    // Computed before anything is read, from the content height at arrival. It is
                    // compared with two text lines.
                    if (Hud.contentHeight > 2 * TextStyle.lineHeight) {

                        flag = true;
                    }

                    byte byte4;

                    // A negative bag index ends the handler before any panel or grid field is
                    // touched.
                    if ((byte4 = packet.stream().readByte()) < 0) {

                        return;
                    }

                    Log.write(strings[21] + byte4);

                    Hud.panel.bagTypes[byte4] = packet.stream().readByte();

                    Hud.panel.bagSizes[byte4] = packet.stream().readByte();

                    Log.write(strings[22] + Hud.panel.bagTypes[byte4] + strings[23] + Hud.panel.bagSizes[byte4]);

                    // The cell count is unsigned (0..255). The bag's grid row is replaced by a
                    // fresh array of that size.
                    int byte5 = packet.stream().readUnsignedByte();

                    Actor.getInstance().grid[byte4] = new Cell[byte5];

                    TextStyle.current = Styles.standard;

                    for (int i = 0; i < byte5; ++i) {

                        short short5;

                        // A template id of -1 leaves a null cell and reads nothing more for that
                        // slot.
                        if ((short5 = packet.stream().readShort()) != -1) {

                            Actor.getInstance().grid[byte4][i] = new Cell();
                            Actor.getInstance().grid[byte4][i].template = TypeRegistry.lookup(short5);
                            Actor.getInstance().grid[byte4][i].level = packet.stream().readShort();
                            Actor.getInstance().grid[byte4][i].buyPrice = packet.stream().readInt();
                            Actor.getInstance().grid[byte4][i].sellPrice = packet.stream().readInt();
                            Actor.getInstance().grid[byte4][i].kind = packet.stream().readByte();
                            Actor.getInstance().grid[byte4][i].amount = packet.stream().readInt();
                            Actor.getInstance().grid[byte4][i].flags = packet.stream().readByte();

                            byte byte18;

                            if ((byte18 = packet.stream().readByte()) != -1) {

                                Actor.getInstance().grid[byte4][i].options = new ItemOption[byte18];

                                for (int i6 = 0; i6 < Actor.getInstance().grid[byte4][i].options.length; i6++) {

                                    int short15 = packet.stream().readUnsignedByte();

                                    int refValue = packet.stream().readUnsignedShort();

                                    // The label is rebuilt after each option is stored, so the
                                    // last option leaves the final label.
                                    if (short15 != -1) {

                                        Actor.getInstance().grid[byte4][i].options[i6] = new ItemOption(short15, refValue);

                                        Actor.getInstance().grid[byte4][i].label = Hud.panel.describe(Actor.getInstance().grid[byte4][i]);
                                    }
                                }
                            }

                            // A flag byte of 1 means four bounds shorts follow. Any other value
                            // means none follow.
                            if (packet.stream().readByte() == 1) {

                                short short16 = packet.stream().readShort();

                                short short17 = packet.stream().readShort();

                                short short18 = packet.stream().readShort();

                                short short19 = packet.stream().readShort();

                                Actor.getInstance().grid[byte4][i].setBounds(short16, short17, short18, short19);
                            }

                            // The note string is present on the wire only when the configured
                            // version is 237 or above. Reading it for lower versions would
                            // misalign the stream.
                            if (Config.current.version >= 237) {

                                Actor.getInstance().grid[byte4][i].note = packet.stream().readUTF();

                                Log.debug(strings[24] + Actor.getInstance().grid[byte4][i].note);
                            }
                        }
                    }

                    if (flag) {

                        Hud.scrollBar.update();
                    }

                    Hud.panel.refreshItems();
                    // Selection and scroll both return to the top after the bag is rebuilt.
                    Hud.panel.selected = Hud.panel.scroll = 0;

                    return;
                }

                case -89: {

                    byte byte17 = 0;

                    if (packet.stream().readByte() == 1) {

                        byte17 = 1;
                    }

                    Hud.optionEnabled = (byte17 & 0x1) != 0;

                    return;
                }

                case 31: {

                    int kind8 = packet.stream().readInt();

                    // Any value other than 1 clears the pending state; 1 installs a new one. The
                    // clear is applied before the reference is dropped.
                    if (packet.stream().readByte() != 1) {

                        if (kind8 == Actor.getInstance().activeId) {

                            Actor.getInstance().pending.clear();

                            Actor.getInstance().pending = null;

                            return;
                        }

                        Actor player;

                        (player = Renderer.findById(kind8)).pending.clear();

                        player.pending = null;

                        return;
                    }

                    short short20 = packet.stream().readShort();

                    int n7 = -1;
                    int[] array2 = null;

                    int mappedRead = 0;

                    int mappedRead3 = 0;

                    // The extra block is optional. If the message ends early, the values read so
                    // far remain, and the window length stays -1 when even its byte is missing.
                    try {

                        if ((n7 = packet.stream().readByte()) > 0) {

                            byte byte19;

                            array2 = new int[byte19 = packet.stream().readByte()];

                            for (int i = 0; i < byte19; ++i) {

                                array2[i] = packet.stream().readByte();
                            }

                            mappedRead = packet.stream().readShort();

                            mappedRead3 = packet.stream().readShort();
                        }

                    } catch (Exception ex3) {
                        // a short message simply carries no extra data
                    }

                    if (kind8 == Actor.getInstance().activeId) {

                        // A fresh Pending object replaces any previous one. setup runs only when
                        // the extra block gave a window length above 0.
                        Actor.getInstance().pending = new Pending();

                        Actor.getInstance().pending.value = short20;

                        if (n7 > 0) {

                            Actor.getInstance().pending.setup(n7, array2, mappedRead, mappedRead3);

                            return;
                        }

                        return;
                    }

                    Actor player;

                    (player = Renderer.findById(kind8)).pending = new Pending();

                    player.pending.value = short20;

                    if (n7 > 0) {

                        player.pending.setup(n7, array2, mappedRead, mappedRead3);

                        return;
                    }

                    return;
                }

                case 42: {

                    // The HUD is buffered and the run and busy flags are cleared before the pool
                    // is shown.
                    Hud.update();

                    Player.running = false;

                    Actor.busy = false;

                    byte byte13 = packet.stream().readByte();

                    // The pool is created once. Later messages reuse it, and their size byte is
                    // read but unused.
                    if (Hud.pool == null) {

                        Hud.pool = new Pool(byte13);
                    }

                    Hud.pool.show();

                    return;
                }

                case 48:

                    Display.serverId = packet.stream().readByte();

                    Hud.setScreen(Hud.mainScreen);

                    Input.getInstance().resetState();

                    Hud.update();

                    Display.ready = true;

                    return;

                case 51: {

                    ScriptedCharacter menu3 = (ScriptedCharacter) Renderer.findById(packet.stream().readInt());

                    byte byte22 = packet.stream().readByte();

                    short mappedRead4 = packet.stream().readShort();

                    short mappedRead5 = packet.stream().readShort();

                    byte targetCount;

                    // The target list is a signed count followed, for each target, by an actor id
                    // and an int value. Unknown ids leave a null actor in the array.
                    Actor[] array3 = new Actor[targetCount = packet.stream().readByte()];

                    int[] array4 = new int[targetCount];

                    for (int i = 0; i < targetCount; ++i) {

                        int byte23 = packet.stream().readInt();

                        Log.write(strings[25] + byte23);

                        array3[i] = null;

                        if (byte23 != Actor.getInstance().activeId) {

                            array3[i] = Renderer.findById(byte23);

                        } else {

                            array3[i] = Actor.getInstance();
                        }

                        array4[i] = packet.stream().readInt();
                    }

                    menu3.attack(byte22, mappedRead4, mappedRead5, array3, array4);

                    return;
                }

                case 52: {

                    byte byte19 = packet.stream().readByte();

                    if (byte19 == 1) {

                        int kind35 = packet.stream().readInt();

                        // Coordinates follow the id. For an unknown actor they are not read.
                        if (kind35 == Actor.getInstance().activeId) {

                            Actor.getInstance().setFlag(true);

                            Actor.getInstance().worldX = packet.stream().readShort();

                            Actor.getInstance().worldY = packet.stream().readShort();

                        } else {

                            Actor player = Renderer.findById(kind35);
                            // A character that is placed for the first time appears in the world.
                            if (player == null) {
                                player = Renderer.add(kind35);
                            }

                            if (player != null) {

                                player.setFlag(true);

                                player.worldX = packet.stream().readShort();

                                player.worldY = packet.stream().readShort();
                            }
                        }
                    }

                    if (byte19 == 0) {

                        int kind36 = packet.stream().readInt();

                        if (kind36 == Actor.getInstance().activeId) {

                            Actor.getInstance().setFlag(false);

                        } else {

                            Actor player = Renderer.findById(kind36);

                            if (player != null) {

                                player.setFlag(false);
                            }
                        }
                    }

                    if (byte19 == 2) {

                        int id15 = packet.stream().readInt();

                        int value11 = packet.stream().readInt();

                        ((ScriptedCharacter) Renderer.findById(id15)).bind(value11);
                    }

                    // Sub-kind 3 sets the global renderer scale from a signed byte.
                    if (byte19 == 3) {

                        Renderer.scale = packet.stream().readByte();

                        return;
                    }

                    return;
                }

                case 93: {

                    String kind38 = Log.convert(packet.stream().readUTF());

                    Renderer.ui().showMessage(kind38);

                    return;
                }

                case 100: {

                    byte byte27 = packet.stream().readByte();

                    byte byte28 = packet.stream().readByte();

                    Cell cell2 = null;

                    // Slot kind 0 selects primary slots and 1 secondary slots. The slot index
                    // comes from the message.
                    if (byte27 == 0) {

                        cell2 = Actor.getInstance().primarySlots[byte28];
                    }

                    if (byte27 == 1) {

                        cell2 = Actor.getInstance().secondarySlots[byte28];
                    }

                    short short22;

                    if ((short22 = packet.stream().readShort()) != -1) {

                        cell2.template = TypeRegistry.lookup(short22);

                        cell2.amount = packet.stream().readInt();

                        // Two strings are carried here but discarded, only to keep the stream
                        // aligned.
                        packet.stream().readUTF();

                        packet.stream().readUTF();

                        byte byte29;

                        // Here an option count of 0, not -1, means there are no options.
                        if ((byte29 = packet.stream().readByte()) != 0) {

                            cell2.options = new ItemOption[byte29];

                            for (int i = 0; i < cell2.options.length; ++i) {

                                int short23 = packet.stream().readUnsignedByte();

                                int refValue = packet.stream().readUnsignedShort();

                                if (short23 != -1) {

                                    cell2.options[i] = new ItemOption(short23, refValue);
                                }
                            }
                        }

                        if (cell2.amount <= 0) {

                            return;
                        }
                    }

                    return;
                }

                case 101: {

                    Log.write(strings[26]);

                    Mover handle;

                    // Without a mover in the scene, the message body is left unread.
                    if ((handle = Scene.mover()) == null) {

                        return;
                    }

                    byte byte31;

                    if ((byte31 = packet.stream().readByte()) == 0 || byte31 == 1 || byte31 == 2 || byte31 == 4
                            || byte31 == 3) {

                        // Action 3 sets a start position and begins. Actions 0, 1, 2 and 4 carry a
                        // target list passed to attack with the action code.
                        if (byte31 == 3) {

                            handle.x = handle.startX = packet.stream().readShort();

                            handle.y = packet.stream().readShort();

                            handle.begin();

                        } else {

                            byte targetCount = packet.stream().readByte();

                            Log.write(strings[27] + targetCount);

                            Actor[] array5 = new Actor[targetCount];

                            int[] array6 = new int[targetCount];

                            for (int i = 0; i < targetCount; ++i) {

                                int byte35 = packet.stream().readInt();

                                Log.write(strings[28] + byte35);

                                array5[i] = null;

                                if (byte35 != Actor.getInstance().activeId) {

                                    array5[i] = Renderer.findById(byte35);

                                } else {

                                    array5[i] = Actor.getInstance();
                                }

                                array6[i] = packet.stream().readInt();
                            }

                            handle.attack(array5, array6, byte31);
                        }
                    }

                    if (byte31 == 5) {

                        handle.active = true;

                        handle.state = 2;
                    }

                    if (byte31 == 6) {

                        handle.stop();

                        handle.targetX = packet.stream().readShort();

                        handle.targetY = packet.stream().readShort();
                    }

                    if (byte31 == 7) {

                        // Action 7 calls attack with no targets.
                        handle.attack((Actor[]) null, (int[]) null, byte31);
                    }

                    if (byte31 == 8) {

                        handle.x = handle.startX = packet.stream().readShort();

                        handle.y = packet.stream().readShort();

                        handle.state = 2;
                    }

                    if (byte31 == 9) {

                        // Every position and target coordinate is set to -1000, which puts the
                        // object far outside the visible area.
                        int offscreen = -1000;

                        handle.y = offscreen;
                        handle.startX = offscreen;
                        handle.x = offscreen;
                        handle.targetY = offscreen;
                        handle.targetX = offscreen;

                        return;
                    }

                    return;
                }

                case 102: {

                    byte byte32;

                    // Codes 0, 1, 2 and 6 go to the walker; 3, 4, 5 and 7 go to the runner. 6 and
                    // 7 move the object to -1000.
                    if ((byte32 = packet.stream().readByte()) == 0 || byte32 == 1 || byte32 == 2 || byte32 == 6) {

                        Mover follower;

                        if ((follower = Scene.walker()) == null) {

                            return;
                        }

                        if (byte32 == 6) {

                            int offscreen = -1000;

                            follower.y = offscreen;
                            follower.startX = offscreen;
                            follower.startY = offscreen;
                            follower.x = offscreen;
                            follower.targetY = offscreen;
                            follower.targetX = offscreen;

                            return;
                        }

                        byte byte33;

                        Actor[] array7 = new Actor[byte33 = packet.stream().readByte()];

                        int[] array8 = new int[byte33];

                        for (int i = 0; i < byte33; ++i) {

                            int byte34 = packet.stream().readInt();

                            array7[i] = null;

                            if (byte34 != Actor.getInstance().activeId) {

                                array7[i] = Renderer.findById(byte34);

                            } else {

                                array7[i] = Actor.getInstance();
                            }

                            array8[i] = packet.stream().readInt();
                        }

                        follower.attack(array7, array8, byte32);
                    }

                    if (byte32 == 3 || byte32 == 4 || byte32 == 5 || byte32 == 7) {

                        Mover runner;

                        if ((runner = Scene.runner()) == null) {

                            return;
                        }

                        if (byte32 == 7) {

                            int offscreen = -1000;

                            runner.y = offscreen;
                            runner.startX = offscreen;
                            runner.startY = offscreen;
                            runner.x = offscreen;
                            runner.targetY = offscreen;
                            runner.targetX = offscreen;

                            return;
                        }

                        if (byte32 == 3 || byte32 == 4) {

                            byte byte33;

                            Actor[] array7 = new Actor[byte33 = packet.stream().readByte()];

                            int[] array8 = new int[byte33];

                            for (int i = 0; i < byte33; ++i) {

                                int byte34 = packet.stream().readInt();

                                array7[i] = null;

                                if (byte34 != Actor.getInstance().activeId) {

                                    array7[i] = Renderer.findById(byte34);

                                } else {

                                    array7[i] = Actor.getInstance();
                                }

                                array8[i] = packet.stream().readInt();
                            }

                            runner.attack(array7, array8, byte32);
                        }

                        if (byte32 == 5) {

                            short duration = packet.stream().readShort();

                            runner.setDuration(duration);
                        }
                    }

                    // Codes 10 to 29 are handed to the companion handler with the rest of the
                    // message.
                    if (byte32 > 9 && byte32 < 30) {

                        applyUpdate(packet, byte32);

                        return;
                    }

                    return;
                }

                case 113: {

                    int length = 0;
                    int length1 = 0;
                    int spriteType = 0;
                    int length2 = 0;
                    int length3 = 0;
                    int extra = -1;

                    // Fields read before an early end keep their values. The rest stay 0, with
                    // the kind left at -1, and the sprite is queued anyway.
                    try {

                        length = packet.stream().readByte();
                        length1 = packet.stream().readByte();
                        spriteType = packet.stream().readUnsignedByte();
                        length2 = packet.stream().readShort();
                        length3 = packet.stream().readShort();
                        extra = packet.stream().readShort();

                    } catch (Exception e) {
                        // missing fields keep their defaults
                    }

                    SpriteQueue.add(new ServerEffect(spriteType, length2, length3, length1, length, extra));

                    return;
                }

                case 114:

                    // A failure here is ignored, leaving any version value already assigned in
                    // place.
                    try {

                        packet.stream().readUTF();

                        Clock.serverVersion = packet.stream().readByte();

                        Clock.serverRevision = packet.stream().readByte();

                        return;

                    } catch (Exception e) {

                        return;
                    }

                case 121: {

                    Clock.serverName = packet.stream().readUTF();

                    packet.stream().readUTF();

                    Log.write(strings[29] + Clock.serverName);

                    return;
                }

                case 122: {

                    short short34 = packet.stream().readShort();

                    Log.write(strings[30] + short34);

                    Player.spinCount = short34;

                    // Both time stamps are set from one reading, so the spin starts with zero
                    // elapsed time.
                    Player.lastTime = Player.timestamp = System.currentTimeMillis();

                    Hud.update();

                    return;
                }

                case 123: {

                    int kind55 = packet.stream().readInt();

                    short short35 = packet.stream().readShort();

                    short short36 = packet.stream().readShort();

                    byte byte41 = packet.stream().readByte();

                    Log.write(strings[31] + short35 + strings[32] + short36 + strings[33] + kind55 + strings[34] + byte41);

                    Actor player3 = null;

                    if (kind55 == Actor.getInstance().activeId) {

                        player3 = Actor.getInstance();

                    } else if (Renderer.findById(kind55) != null) {

                        player3 = Renderer.findById(kind55);
                    }

                    if (player3 != null) {

                        int flash;

                        // The effect id depends only on whether the facing is 0.
                        if (byte41 == 0) {

                            flash = 60;

                        } else {

                            flash = 173;
                        }

                        AnimationEffect.enqueue(flash, player3, 1);

                        player3.animate(short35, short36, byte41);

                        return;
                    }

                    return;
                }

                case 124: {

                    short colonId = packet.stream().readShort();

                    String label2 = packet.stream().readUTF();

                    Log.write(strings[35] + label2 + strings[36] + colonId);

                    Slot labelled;

                    if ((labelled = Renderer.lookup(colonId)) != null) {

                        labelled.setText(label2);

                        return;
                    }

                    return;
                }

                case 125: {

                    byte byte25 = packet.stream().readByte();

                    int actorId;

                    // The local player is checked before the renderer lookup, as in the other
                    // handlers.
                    if ((actorId = packet.stream().readInt()) == Actor.getInstance().activeId) {

                        Actor.getInstance().setState(byte25);

                        return;
                    }

                    if (Renderer.findById(actorId) != null) {

                        Renderer.findById(actorId).setState(byte25);

                        return;
                    }

                    return;
                }

                case 127: {

                    try {

                        byte byte42;

                        // Sub-kind 0 rebuilds the whole list. 1 to 4 update single entries, found
                        // by id.
                        if ((byte42 = packet.stream().readByte()) == 0) {

                            QuestJournal.instance();

                            EntryList menu5 = new EntryList(strings[37]);

                            short short38 = packet.stream().readShort();

                            int activeCount = 0;

                            for (int i = 0; i < short38; ++i) {

                                Quest item3 = new Quest();

                                short short39 = packet.stream().readShort();

                                // The index is 1-based, so the first entry read (i = 0) gets index
                                // 1.
                                int byte43 = i + 1;

                                short short40 = packet.stream().readShort();

                                byte byte44 = packet.stream().readByte();

                                byte byte45 = packet.stream().readByte();

                                byte byte46 = packet.stream().readByte();

                                int short42 = -1;

                                Actor look = null;

                                byte b2;

                                // Look type 0 carries a map id. Any other value carries four look
                                // shorts, used to build a standalone Actor.
                                if ((b2 = packet.stream().readByte()) == 0) {

                                    short42 = packet.stream().readShort();

                                } else {

                                    short mr1 = packet.stream().readShort();
                                    short mr2 = packet.stream().readShort();
                                    short mr3 = packet.stream().readShort();
                                    short mr4 = packet.stream().readShort();

                                    Actor look2;

                                    (look2 = new Actor()).lookTop = mr1;

                                    look2.lookBody = mr2;

                                    look2.lookLegs = mr3;

                                    look2.lookExtra = mr4;

                                    look = look2;
                                }

                                String label3 = packet.stream().readUTF();

                                String title4 = packet.stream().readUTF();

                                byte available = packet.stream().readByte();

                                byte flag12 = packet.stream().readByte();

                                byte c5 = packet.stream().readByte();

                                ItemOption[] refs2 = null;

                                if (c5 != 0) {

                                    refs2 = new ItemOption[c5];

                                    for (int i7 = 0; i7 < refs2.length; ++i7) {

                                        int value12 = packet.stream().readUnsignedByte();

                                        int value13 = packet.stream().readUnsignedShort();

                                        byte value14 = packet.stream().readByte();

                                        if (value12 != -1) {

                                            refs2[i7] = new ItemOption(value12, value13);

                                            refs2[i7].active = value14;
                                        }
                                    }
                                }

                                item3.id = short39;
                                item3.index = byte43;
                                item3.level = short40;
                                item3.type = byte44;
                                item3.lookType = b2;

                                if (short42 != -1) {

                                    item3.scene = new Scene();

                                    item3.scene.mapId = short42;
                                }

                                item3.title = label3;
                                item3.description = title4;
                                item3.look = look;
                                item3.options = refs2;
                                item3.init();
                                item3.setProgress(available);
                                item3.setStatus(flag12);
                                item3.setRange(byte45, byte46);

                                menu5.addElement(item3);

                                // The active count covers only entries whose available value is
                                // positive. It is passed to open together with the total.
                                if (available > 0) {

                                    ++activeCount;
                                }
                            }

                            QuestJournal.instance().open(menu5, activeCount, short38);

                            return;
                        }

                        if (byte42 == 1) {

                            short short44 = packet.stream().readShort();

                            byte byte47 = packet.stream().readByte();

                            if (Quest.find(QuestJournal.entries, short44) != null) {

                                Quest.find(QuestJournal.entries, short44).setStatus(byte47);
                            }

                            QuestJournal.refresh();

                            return;
                        }

                        if (byte42 == 2) {

                            short short47 = packet.stream().readShort();

                            byte short48 = packet.stream().readByte();

                            int value15 = 0;

                            // After one entry's progress changes, the active count is recomputed
                            // over every entry rather than adjusted.
                            for (int i = 0; i < QuestJournal.entries.size(); ++i) {

                                Quest element2;

                                if ((element2 = (Quest) QuestJournal.entries.elementAt(i)) != null) {

                                    if (element2.id == short47) {

                                        element2.setProgress(short48);
                                    }

                                    if (element2.progress > 0) {

                                        ++value15;
                                    }
                                }
                            }

                            QuestJournal.updateCount(value15, QuestJournal.entries.size());

                            // Tracked entries are kept in step with the main list.
                            if (Quest.find(QuestJournal.trackedEntries, short47) != null) {

                                Quest.find(QuestJournal.trackedEntries, short47).setProgress(short48);

                                return;
                            }

                        } else if (byte42 == 3) {

                            short short47 = packet.stream().readShort();

                            byte low = packet.stream().readByte();

                            byte high = packet.stream().readByte();

                            if (Quest.find(QuestJournal.entries, short47) != null) {

                                Quest.find(QuestJournal.entries, short47).setRange(low, high);
                            }

                            if (Quest.find(QuestJournal.trackedEntries, short47) != null) {

                                Quest.find(QuestJournal.trackedEntries, short47).setRange(low, high);

                                return;
                            }

                        } else if (byte42 == 4) {

                            int actorId = packet.stream().readInt();

                            short short44 = packet.stream().readShort();

                            Actor player2;

                            if (actorId == Actor.getInstance().activeId) {

                                player2 = Actor.getInstance();

                            } else {

                                player2 = Renderer.findById(actorId);
                            }

                            if (player2 != null) {

                                player2.lives = short44;

                                // Extra is a signed byte widened to short, so it stays in the
                                // range -128..127.
                                player2.extra = (short) packet.stream().readByte();

                                return;
                            }
                        }

                    } catch (Exception ex2) {

                        // A failure inside this kind is printed before the message is dropped.
                        ex2.printStackTrace();

                        return;
                    }

                    return;
                }

                default:
                    return;
            }

        } catch (Exception ex) {

            // Any exception from a handler ends up here and the message is dropped without a
            // trace. Fields already assigned before the failure keep their new values; nothing is
            // rolled back.
            return;
        }
    }
}
