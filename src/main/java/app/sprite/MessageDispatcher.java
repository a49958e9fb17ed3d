/*
 * Turns each server message into game-state changes. dispatchMessage switches on packet.tag and
 * reads that message's fields from packet.stream() in wire order, handing them to actors found
 * through Actor.getInstance() or Renderer.findById, and to slots, screens and storage. Fields must
 * be read in exactly the order and widths they are written, because a skipped or extra read shifts
 * every later field of that message. A static table of 38 strings, built by the static
 * initializer, supplies log prefixes, list names and storage keys. Instances only hold layout and
 * timing values set by the five-argument constructor.
 */
package app.sprite;

import java.io.IOException;

public class MessageDispatcher {
    int flags;
    int layoutMode;
    float scale;
    /**
     * Set to 150 by the five-argument constructor; the no-argument constructor leaves it at 0.
     */
    long interval;
    boolean position;
    int countLimit;
    int originX;
    int originY;
    int screenHeight;
    int entryCount;
    int screenWidth;
    int[] pointsY;
    int[] pointsX;
    private static String[] strings;
    long createdAt;

    public MessageDispatcher(final int startX, final int startY, final int entryCount, final int countLimit, final int layout) {
        this.flags = "".length();
        // This starting value is always replaced by layout before the constructor returns.
        this.layoutMode = 15160239 + 13237363 - 19059506 + 7373584;
        this.createdAt = 0L;
        this.interval = 150L;
        this.position = " ".length() != 0;
        this.originX = startX;
        this.originY = startY;
        this.scale = 1.0f;
        this.entryCount = entryCount;
        this.countLimit = countLimit;
        // The screen size is copied once here, so this instance does not see later changes to the
        // MainGameCanvas sizes.
        this.screenWidth = MainGameCanvas.screenWidth;
        this.screenHeight = MainGameCanvas.screenHeight;
        // createdAt is zeroed above and then stamped with the current time.
        this.createdAt = System.currentTimeMillis();
        // Both arrays hold two points, and every slot starts at the start point.
        this.pointsX = new int["  ".length()];
        this.pointsY = new int["  ".length()];
        int i = "".length();

        while (i < "  ".length()) {
            this.pointsX[i] = startX;
            this.pointsY[i] = startY;
            ++i;
            "".length();
            if (2 == 0) {
                throw null;
            }
        }
        this.layoutMode = layout;
    }

    /**
     * Leaves every field at its Java default: zeros, false and null arrays.
     */
    public MessageDispatcher() {}

    private static void initStrings() {
        // 0x83 ^ 0xA5 gives 38 entries. dispatchMessage reads indices 0 through 37, so all of them
        // must be filled before any message is handled.
        MessageDispatcher.strings = new String[0x83 ^ 0xA5];
        MessageDispatcher.strings["".length()] = decrypt("", "");
        MessageDispatcher.strings[" ".length()] = decrypt("", "");
        MessageDispatcher.strings["  ".length()] = decrypt("", "");
        MessageDispatcher.strings["   ".length()] = decrypt("", "");
        MessageDispatcher.strings[0x7A ^ 0x7E] = decrypt("", "");
        MessageDispatcher.strings[0x16 ^ 0x13] = decrypt("", "");
        MessageDispatcher.strings[0x16 ^ 0x10] = decrypt("", "");
        MessageDispatcher.strings[0x20 ^ 0x27] = decrypt("", "");
        MessageDispatcher.strings[0x8B ^ 0x83] = decrypt("", "");
        MessageDispatcher.strings[0x3A ^ 0x33] = decrypt("", "");
        MessageDispatcher.strings[0x6B ^ 0x61] = decrypt("", "");
        MessageDispatcher.strings[0x57 ^ 0x5C] = decrypt("", "");
        MessageDispatcher.strings[0x86 ^ 0x8A] = decrypt("", "");
        MessageDispatcher.strings[0x74 ^ 0x79] = decrypt("", "");
        MessageDispatcher.strings[0x6C ^ 0x62] = decrypt("", "");
        MessageDispatcher.strings[0x32 ^ 0x3D] = decrypt("", "");
        MessageDispatcher.strings[0x10 ^ 0x0] = decrypt("", "");
        MessageDispatcher.strings[0xAF ^ 0xBE] = decrypt("", "");
        MessageDispatcher.strings[0x89 ^ 0x9B] = decrypt("", "");
        MessageDispatcher.strings[0xBF ^ 0xAC] = decrypt("", "");
        MessageDispatcher.strings[0x3F ^ 0x2B] = decrypt("", "");
        MessageDispatcher.strings[0x49 ^ 0x5C] = decrypt("", "");
        MessageDispatcher.strings[0x8F ^ 0x99] = decrypt("", "");
        MessageDispatcher.strings[0xAC ^ 0xBB] = decrypt("", "");
        MessageDispatcher.strings[0x4A ^ 0x52] = decrypt("", "");
        MessageDispatcher.strings[0xD ^ 0x14] = decrypt("", "");
        MessageDispatcher.strings[0x94 ^ 0x8E] = decrypt("", "");
        MessageDispatcher.strings[0x46 ^ 0x5D] = decrypt("", "");
        MessageDispatcher.strings[0xB ^ 0x17] = decrypt("", "");
        MessageDispatcher.strings[0x31 ^ 0x2C] = decrypt("", "");
        MessageDispatcher.strings[0x2F ^ 0x31] = decrypt("", "");
        MessageDispatcher.strings[0x4E ^ 0x51] = decrypt("", "");
        MessageDispatcher.strings[0x23 ^ 0x3] = decrypt("", "");
        MessageDispatcher.strings[0x9C ^ 0xBD] = decrypt("", "");
        MessageDispatcher.strings[0x25 ^ 0x7] = decrypt("", "");
        MessageDispatcher.strings[0x35 ^ 0x16] = decrypt("", "");
        MessageDispatcher.strings[0x23 ^ 0x7] = decrypt("", "");
        MessageDispatcher.strings[0x26 ^ 0x3] = decrypt("", "");
    }

    // Reads a list of shorts from the packet; kind 0 also carries three extra values for the prize machine screen.
    private static void readPrizeMachine(final StreamBuffer packet) {
        try {
            short[] itemIds;
            int n;
            int i;
            // The first byte picks the kind: 0 starts the screen, 1 sets results, and any other
            // value returns after consuming only that byte.
            if ((n = packet.stream().readByte()) == 0) {
                // A count byte precedes the ids. A negative count throws
                // NegativeArraySizeException, which is not an IOException, so it leaves this
                // method and reaches the caller's catch.
                itemIds = new short[n = packet.stream().readByte()];
                i = "".length();

                while (i < n) {
                    itemIds[i] = packet.stream().readShort();
                    ++i;
                    "".length();
                    if (0 != 0) {
                        throw null;
                    }
                }
                // After the id list come a currency byte, an int price and a short machine id,
                // read in that order.
                final byte currency = packet.stream().readByte();
                final int price = packet.stream().readInt();
                final short machine = packet.stream().readShort();
                PrizeMachineScreen.getInstance().start(itemIds, currency, price, machine);
            }
            else {
                if (n != " ".length()) {
                    return;
                }
                itemIds = new short[n = packet.stream().readByte()];
                i = "".length();

                while (i < n) {
                    itemIds[i] = packet.stream().readShort();
                    ++i;
                    "".length();
                    if (3 <= 2) {
                        throw null;
                    }
                }
                // Results carry only the id list, with no trailing fields.
                PrizeMachineScreen.getInstance().setResults(itemIds);
            }
        }
        catch (IOException ex) {
            // On a read failure the screen is neither started nor given results.
            ex.printStackTrace();
        }
    }

    public static void fillCell(final ScaledGraphics g, final int cellX, final int cellY, final int color) {
        // The graphics color stays set to this color after the 1-wide, 2-tall rectangle is drawn.
        g.setColor(color);
        g.fillRect(cellX, cellY, " ".length(), "  ".length());
    }

    // Applies an update of the given kind to the sprite whose id is read first from the packet.
    private static void applyUpdate(final StreamBuffer packet, final int action) {
        try {
            final ServerEffect sprite;
            // The sprite id byte comes first; when lookup finds nothing, nothing else is read.
            if ((sprite = SelectableSprite.lookup(packet.stream().readByte())) == null) {
                return;
            }
            // Action 10 (0x97 ^ 0x9D) reads x then y. Java evaluates the two readShort arguments
            // left to right, so wire order matches parameter order.
            if (action == (0x97 ^ 0x9D)) {
                sprite.setOrigin(packet.stream().readShort(), packet.stream().readShort());
            }
            // Actions 11 to 20 (0x57 ^ 0x5C to 2 ^ 0x16) carry a child list. The child kind is the
            // action minus 10, so action 13 gives kind 3.
            if (action >= (0x57 ^ 0x5C) && action <= (2 ^ 0x16)) {
                byte childCount;
                final byte childKind = (byte)(action - (0xB ^ 0x1));
                // A count byte comes first, then an int id and an int value for each child.
                final Actor[] children = new Actor[childCount = packet.stream().readByte()];
                final int[] childValues = new int[childCount];
                int i = "".length();
                while (i < childCount) {
                    final int childId = packet.stream().readInt();
                    children[i] = null;
                    // The local player's id resolves to the singleton. Other ids go through
                    // Renderer.findById and may stay null in the array.
                    if (childId != Actor.getInstance().activeId) {
                        children[i] = Renderer.findById(childId);
                        "".length();
                        if (2 == 1) {
                            throw null;
                        }
                    }
                    else {
                        children[i] = Actor.getInstance();
                    }
                    childValues[i] = packet.stream().readInt();
                    ++i;
                    "".length();
                    if (-1 == 4) {
                        throw null;
                    }
                }
                // A trailing byte follows the whole child list and is passed as the last argument.
                sprite.setChildren(children, childValues, childKind, packet.stream().readByte());
            }
            // Action 21 stores both anchor shorts before moveToAnchor, so the move goes to the new
            // point.
            if (action == (0x69 ^ 0x7C)) {
                sprite.anchorX = packet.stream().readShort();
                sprite.anchorY = packet.stream().readShort();
                sprite.moveToAnchor();
            }
            // Action 23 reads nothing more. Actions 22 and 24 to 29 reach this method from case
            // 102 but change nothing beyond the sprite lookup.
            if (action == (0x10 ^ 0x7)) {
                sprite.togglePause();
            }
        }
        catch (Exception ex) {
            // Any failure, including a short message, is printed and the update stops partway;
            // changes already made stay.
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
        // Fills the string table once, when the class is initialized, before any message can be
        // dispatched.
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
        // Character i is XORed with keyChars[i % keyChars.length], because both indices advance
        // together.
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

        // Any exception that escapes a case lands in the outer catch and ends the message
        // silently, whether from a short read, a null lookup or a bad cast. State already changed
        // by that case stays changed.
        try {

            switch (packet.tag) {

                case -128: {

                    try {

                        // The sub-kind byte comes first, then the actor id.
                        byte subKind = packet.stream().readByte();

                        int actorId;
                        Actor player;

                        // The local player is matched by activeId; anyone else comes from
                        // Renderer.findById, which may give null.
                        if ((actorId = packet.stream().readInt()) == Actor.getInstance().activeId) {

                            player = Actor.getInstance();

                        } else {

                            player = Renderer.findById(actorId);
                        }

                        if (subKind == 0) {

                            // All five effect fields are read before the null check, so the stream
                            // is consumed even for an unknown actor.
                            short effectId = packet.stream().readShort();
                            byte delay = packet.stream().readByte();
                            byte loops = packet.stream().readByte();
                            short frame = packet.stream().readShort();
                            byte transform = packet.stream().readByte();

                            if (player != null) {

                                player.attachEffect(new ServerEffect(effectId, player, delay, loops, frame, transform));
                            }

                        } else if (subKind == 1) {

                            // Sub-kind 1 reads one direction short and moves by (0, direction).
                            short direction = packet.stream().readShort();

                            if (player != null) {

                                player.move(0, direction);
                            }

                        } else if (subKind == 2) {

                            if (player != null) {

                                // Sub-kind 2 reads no more fields and moves by (-1, 0).
                                player.move(-1, 0);
                            }
                        }

                    } catch (Exception e) {
                        // Failures in this case are printed rather than dropped silently by the
                        // outer catch.
                        e.printStackTrace();
                        return;
                    }

                    return;
                }

                case -127:

                    readPrizeMachine(packet);
                    return;

                case -126: {

                    // Status 1 carries a skipped byte and two strings for setPair, and status 0
                    // carries one string for setText. Any other status reads nothing further.
                    byte status = packet.stream().readByte();

                    Log.ignore(strings[0] + status);

                    if (status == 1) {

                        // This byte is read only to advance past it.
                        packet.stream().readByte();

                        String first = packet.stream().readUTF();

                        String second = packet.stream().readUTF();

                        Renderer.ui().setPair(first, second);
                    }

                    if (status == 0) {

                        Renderer.ui().setText(packet.stream().readUTF());

                        return;
                    }

                    return;
                }

                case -125: {

                    // The open dialogue is marked inactive before the new dialogue's fields are
                    // read.
                    WorldState.openDialogue().active = false;

                    String title = packet.stream().readUTF();

                    Log.ignore(strings[1] + title);

                    byte rowCount = packet.stream().readByte();

                    // open runs before the loop, which then writes labels into the dialogue's
                    // entries by row index.
                    SceneDialogue.instance().open(rowCount, title);

                    for (int i = 0; i < rowCount; i++) {

                        SceneDialogue.instance().entries[i].label = packet.stream().readUTF();

                        // Each row is a label string followed by a state byte. A byte other than
                        // 0, 1 or 2 leaves that entry's status unchanged.
                        byte activeState = packet.stream().readByte();

                        // Wire value 0 maps to setStatus(1) and 1 maps to setStatus(0). Only 2
                        // keeps the same number.
                        if (activeState == 0) {

                            SceneDialogue.instance().entries[i].setStatus(1);
                        }

                        if (activeState == 1) {

                            SceneDialogue.instance().entries[i].setStatus(0);
                        }

                        if (activeState == 2) {

                            SceneDialogue.instance().entries[i].setStatus(2);
                        }
                    }

                    return;
                }

                case -124: {

                    // The operation byte comes first, then the target kind; a target kind other
                    // than 0 or 1 reads nothing more.
                    byte operation = packet.stream().readByte();

                    byte targetKind = packet.stream().readByte();

                    // Mode 0 applies effects to actors and mode 1 applies them to layouts looked
                    // up by byte id. Operation 1 means set and anything else means clear.
                    if (targetKind == 0) {

                        // Only when the operation is 2 does a leading actor id precede the effect id, and
                        // that id's pending state is reset.
                        if (operation == 2) {

                            int pendingActorId;

                            // This id comes before the effect byte. Because operation 2 is not 1,
                            // a handled effect named next is then cleared.
                            if ((pendingActorId = packet.stream().readInt()) == Actor.getInstance().activeId) {

                                Actor.getInstance().resetPending();

                            } else if (Renderer.findById(pendingActorId) != null) {

                                Renderer.findById(pendingActorId).resetPending();
                            }
                        }

                        // Read unsigned, so the id is 0 to 255. Only 32, 33, 39, 40, 41 and 42
                        // change anything, and each id matches at most one block below.
                        int effectId = packet.stream().readUnsignedByte();

                        int actorId = packet.stream().readInt();

                        Log.ignore(strings[2] + actorId + strings[3] + effectId);

                        if (effectId == 32) {

                            if (operation == 1) {

                                // For effect 32 with operation 1, a target id follows the actor id.
                                // It is read before any branching, so the stream is consumed
                                // whichever branch runs.
                                int targetId = packet.stream().readInt();

                                // There are three cases. The local player gains the effect and
                                // becomes the target of targetId's actor, a remote actor targets
                                // another remote actor, or a remote actor targets the local
                                // player. An unknown actor id changes nothing.
                                if (actorId == Actor.getInstance().activeId) {

                                    Actor.getInstance().effectId = effectId;

                                    if (Renderer.findById(targetId) != null) {
                                        Renderer.findById(targetId).setTarget(Actor.getInstance());
                                    }

                                } else if (Renderer.findById(actorId) != null && targetId != Actor.getInstance().activeId) {

                                    Renderer.findById(actorId).effectId = effectId;

                                    if (Renderer.findById(targetId) != null) {
                                        Renderer.findById(targetId).setTarget(Renderer.findById(actorId));
                                    }

                                } else if (Renderer.findById(actorId) != null && targetId == Actor.getInstance().activeId) {

                                    Renderer.findById(actorId).effectId = effectId;

                                    Actor.getInstance().setTarget(Renderer.findById(actorId));
                                }

                            } else if (actorId == Actor.getInstance().activeId) {

                                // Any operation other than 1 clears the actor through clearAll.
                                Actor.getInstance().clearAll();

                            } else if (Renderer.findById(actorId) != null) {

                                Renderer.findById(actorId).clearAll();
                            }
                        }

                        if (effectId == 33) {

                            if (operation == 1) {

                                // Effects 33, 39, 40 and 41 follow one pattern. Operation 1 sets
                                // the matching flag on the local player or a found remote actor,
                                // and any other operation calls that effect's remove method.
                                if (actorId == Actor.getInstance().activeId) {

                                    Actor.getInstance().hasEffect33 = true;

                                } else if (Renderer.findById(actorId) != null) {

                                    Renderer.findById(actorId).hasEffect33 = true;
                                }

                            } else if (actorId == Actor.getInstance().activeId) {

                                Actor.getInstance().removeEffect33();

                            } else if (Renderer.findById(actorId) != null) {

                                Renderer.findById(actorId).removeEffect33();
                            }
                        }

                        if (effectId == 39) {

                            if (operation == 1) {

                                if (actorId == Actor.getInstance().activeId) {

                                    Actor.getInstance().hasEffect39 = true;

                                } else if (Renderer.findById(actorId) != null) {

                                    Renderer.findById(actorId).hasEffect39 = true;
                                }

                            } else if (actorId == Actor.getInstance().activeId) {

                                Actor.getInstance().removeEffect39();

                            } else if (Renderer.findById(actorId) != null) {

                                Renderer.findById(actorId).removeEffect39();
                            }
                        }

                        if (effectId == 40) {

                            if (operation == 1) {

                                if (actorId == Actor.getInstance().activeId) {

                                    Actor.getInstance().hasEffect40 = true;

                                } else if (Renderer.findById(actorId) != null) {

                                    Renderer.findById(actorId).hasEffect40 = true;
                                }

                            } else if (actorId == Actor.getInstance().activeId) {

                                Actor.getInstance().removeEffect40();

                            } else if (Renderer.findById(actorId) != null) {

                                Renderer.findById(actorId).removeEffect40();
                            }
                        }

                        if (effectId == 41) {

                            if (operation == 1) {

                                if (actorId == Actor.getInstance().activeId) {

                                    Actor.getInstance().hasEffect41 = true;

                                } else if (Renderer.findById(actorId) != null) {

                                    Renderer.findById(actorId).hasEffect41 = true;
                                }

                            } else if (actorId == Actor.getInstance().activeId) {

                                Actor.getInstance().removeEffect41();

                            } else if (Renderer.findById(actorId) != null) {

                                Renderer.findById(actorId).removeEffect41();
                            }
                        }

                        if (effectId == 42) {

                            // Effect 42 touches only the local player; an id for any other actor
                            // is read and ignored.
                            if (operation == 1) {

                                if (actorId == Actor.getInstance().activeId) {

                                    Actor.getInstance().hasEffect42 = true;
                                }

                            } else if (actorId == Actor.getInstance().activeId) {

                                // Clearing sets the flag directly rather than calling a remove
                                // method.
                                Actor.getInstance().hasEffect42 = false;

                                Log.ignore(strings[4]);
                            }
                        }
                    }

                    if (targetKind == 1) {

                        int effectId = packet.stream().readUnsignedByte();

                        // Slot ids are a single signed byte here, while cases -122 and 124 read
                        // them as shorts.
                        byte slotId = packet.stream().readByte();

                        Log.ignore(strings[5] + slotId + strings[6] + effectId + strings[7] + operation);

                        if (effectId == 32) {

                            if (operation == 1) {

                                int actorId;

                                // The actor id follows only when effect 32 is set. The slot's
                                // state becomes the effect id and the slot is attached to the
                                // local or remote actor; with an unknown actor the slot keeps its
                                // old state.
                                if ((actorId = packet.stream().readInt()) == Actor.getInstance().activeId) {

                                    Renderer.lookup(slotId).state = effectId;

                                    Actor.getInstance().setSlot(Renderer.lookup(slotId));

                                } else if (Renderer.findById(actorId) != null) {

                                    Renderer.lookup(slotId).state = effectId;

                                    Renderer.findById(actorId).setSlot(Renderer.lookup(slotId));
                                }

                            } else {

                                // Clearing reads no actor id and only clears the slot's timer.
                                Renderer.lookup(slotId).clearTimer();
                            }
                        }

                        if (effectId == 40) {

                            // Effect 40 sets the ready flag or resets the slot; effect 41 sets
                            // mask or hides the slot.
                            if (operation == 1) {

                                Renderer.lookup(slotId).ready = true;

                            } else {

                                Renderer.lookup(slotId).resetSlot();
                            }
                        }

                        if (effectId == 41) {

                            if (operation == 1) {

                                Renderer.lookup(slotId).mask = true;

                                return;
                            }

                            Renderer.lookup(slotId).hideSlot();

                            return;
                        }
                    }

                    return;
                }

                case -123: {

                    int actorId;

                    // Unlike most cases, the id is not compared with activeId; only
                    // Renderer.findById is consulted. When no actor is found, the bound byte is
                    // left unread.
                    if (Renderer.findById((actorId = packet.stream().readInt())) != null) {

                        Renderer.findById(actorId).bound = packet.stream().readByte();
                    }

                    return;
                }

                case -122: {

                    // The slot comes from a short id, and its step array is replaced, not
                    // extended, by stepCount shorts.
                    Slot slot = Renderer.lookup(packet.stream().readShort());

                    byte stepCount = packet.stream().readByte();

                    slot.steps = new int[stepCount];

                    for (int i = 0; i < stepCount; i++) {

                        slot.steps[i] = packet.stream().readShort();
                    }

                    // setOrigin takes a byte and then an int, read left to right after all the
                    // steps.
                    slot.setOrigin(packet.stream().readByte(), packet.stream().readInt());

                    return;
                }

                case -121:

                    // Round trip is measured from the send time stored in the request sender to this
                    // reply's arrival.
                    Client.roundTrip = ImageLoader.now() - Client.roundTripStart;

                    Client.getInstance().onRoundTrip();

                    return;

                case -120:

                    // Works like case -121 but for the delay measurement; the value is stored
                    // before onDelay runs, so the callback sees it.
                    Client.delay = ImageLoader.now() - Client.delayStart;

                    Client.getInstance().onDelay();

                    return;

                case -119:

                    // Overwrites the local player's score with the int from the message.
                    Actor.getInstance().score = packet.stream().readInt();

                    return;

                case -117:

                    // The counter is zeroed on every status message. Status 100 sets statusFlag
                    // and 101 enables ListScroller; no other status clears either flag.
                    Renderer.ui().counter = 0;

                    Renderer.ui().status = packet.stream().readByte();

                    if (Renderer.ui().status == 100) {

                        Renderer.ui().statusFlag = true;
                    }

                    if (Renderer.ui().status == 101) {

                        ListScroller.enabled = true;
                    }

                    return;

                case -116: {

                    byte enabledBit = 0;

                    if (packet.stream().readByte() == 1) {

                        enabledBit = 1;
                    }

                    // The bit is 0 or 1, so the option is enabled only when the wire byte is exactly
                    // 1. Any other value disables it.
                    Renderer.optionEnabled = (enabledBit & 0x1) != 0;

                    return;
                }

                case -115:

                    // Arguments are read left to right: the text, then three shorts.
                    Actor.getInstance().showText(
                            packet.stream().readUTF(), packet.stream().readShort(),
                            packet.stream().readShort(), packet.stream().readShort());

                    return;

                case -113: {

                    // The message carries exactly ten bytes, and the same array goes to setKeys,
                    // setColors and setOptions in that order.
                    byte[] settingBytes = new byte[10];

                    for (int i = 0; i < 10; ++i) {

                        settingBytes[i] = packet.stream().readByte();
                    }

                    Renderer.ui().setKeys(settingBytes);
                    Renderer.ui().setColors(settingBytes);
                    Renderer.ui().setOptions(settingBytes);

                    return;
                }

                case -111: {

                    short nameCount = packet.stream().readShort();

                    // A new list named by strings[8] replaces the previous one, so entries never
                    // pile up across messages.
                    ListEntry.list = new EntryList(strings[8]);

                    for (int i = 0; i < nameCount; ++i) {

                        String name = packet.stream().readUTF();
                        byte kind = packet.stream().readByte();

                        ListEntry.list.addElement(new ListEntry(name, kind));
                    }

                    // Sorting and showing wait until every name and kind pair has been added.
                    ListEntry.sortList();
                    ListEntry.showList();

                    return;
                }

                case -110: {

                    byte action = packet.stream().readByte();

                    // Action 1 is a read request: the int key, as decimal text, names the stored
                    // record, so key 42 reads record "42". A found record is sent back with its
                    // key, and a missing one is answered with key -1 and null data.
                    if (action == 1) {

                        int key = packet.stream().readInt();

                        byte[] data;

                        if ((data = Storage.readRecord(String.valueOf(key))) == null) {

                            Client.getInstance().sendRecord((byte) 1, -1, (byte[]) null);

                        } else {

                            Client.getInstance().sendRecord((byte) 1, key, data);
                        }
                    }

                    if (action == 0) {

                        // Action 0 is a write: an int key, a short length, then that many bytes,
                        // stored under the key's decimal text. A negative length throws and ends
                        // the message in the outer catch.
                        int key = packet.stream().readInt();

                        short length = packet.stream().readShort();

                        byte[] data = new byte[length];

                        packet.stream().read(data, 0, length);

                        Storage.writeRecord(String.valueOf(key), data);

                        return;
                    }

                    return;
                }

                case -106: {

                    short tracerId = packet.stream().readShort();

                    short seconds = packet.stream().readShort();

                    // An id already present gets its value updated, with false as the second
                    // argument, and nothing is added. Only a new id creates a countdown, so
                    // duplicates do not pile up.
                    if (CountdownEntry.containsVisitedId(tracerId)) {

                        CountdownEntry.findVisited(tracerId).setValue(seconds, false);

                        return;
                    }

                    CountdownEntry tracer = new CountdownEntry(tracerId, seconds);

                    WorldState.temporaryCountdowns.addElement(tracer);

                    return;
                }

                case -105:

                    // Elapsed restarts at 0, and both time marks get the same current time before
                    // the variant is read and the screen is shown.
                    TravelScreen.getInstance().elapsed = (short) 0;

                    TravelScreen.getInstance().duration = packet.stream().readShort();

                    TravelScreen.getInstance().lastUpdateMillis = TravelScreen.getInstance().lastSecondMark = System.currentTimeMillis();

                    TravelScreen.getInstance().variant = packet.stream().readByte();

                    TravelScreen.getInstance().show();

                    return;

                case -103: {

                    // Sub-kinds 0, 1 and 2 rebuild the panel items, set an actor's group, or
                    // register a group tile; any other value reads nothing more.
                    byte subKind = packet.stream().readByte();

                    Log.ignore(strings[9] + subKind);

                    if (subKind == 0) {

                        // The previous items are removed first, so the message carries the full
                        // list.
                        Hud.panel.items.removeAllElements();

                        byte itemCount = packet.stream().readByte();

                        for (int i = 0; i < itemCount; i++) {

                            Cell cell = new Cell();

                            short templateId;

                            // A template id of -1 marks an empty cell. Nothing more is read for
                            // it, but the cell is still added so positions stay aligned.
                            if ((templateId = packet.stream().readShort()) != -1) {

                                cell.template = TypeRegistry.lookup(templateId);

                                byte optionCount;

                                // An option count of -1 builds no options array. Otherwise each
                                // option is an unsigned byte kind followed by an unsigned short
                                // value.
                                if ((optionCount = packet.stream().readByte()) != -1) {

                                    cell.options = new ItemOption[optionCount];

                                    for (int j = 0; j < cell.options.length; j++) {

                                        int refKind = packet.stream().readUnsignedByte();

                                        int refValue = packet.stream().readUnsignedShort();

                                        if (refKind != -1) {

                                            cell.options[j] = new ItemOption(refKind, refValue);
                                        }
                                    }
                                }
                            }

                            Hud.panel.items.addElement(cell);
                        }

                        Hud.panel.sortItems();
                        Hud.panel.refreshItems();

                        return;
                    }

                    if (subKind == 1) {

                        int actorId = packet.stream().readInt();

                        byte groupId = packet.stream().readByte();

                        Log.ignore(strings[10] + actorId + strings[11] + groupId);

                        if (actorId == Actor.getInstance().activeId) {

                            Actor.getInstance().groupId = groupId;

                        } else if (Renderer.findById(actorId) != null) {

                            Renderer.findById(actorId).groupId = groupId;
                        }

                        // updateAll runs with the new group whether or not the actor was found.
                        Renderer.ui();
                        Renderer.updateAll(actorId, groupId);

                        return;
                    }

                    if (subKind == 2) {

                        byte groupId = packet.stream().readByte();

                        short groupData = packet.stream().readShort();

                        Tile tile = new Tile();

                        tile.kind = groupId;
                        tile.id = groupData;

                        // Each message appends a tile; an existing tile for the same group is not
                        // replaced.
                        Renderer.tiles.addElement(tile);

                        // Logs every tile in the list, not only the new one.
                        for (int i = 0; i < Renderer.tiles.size(); ++i) {

                            Tile listed = (Tile) Renderer.tiles.elementAt(i);

                            Log.ignore(strings[12] + i + strings[13] + listed.kind + strings[14] + listed.id);
                        }

                        // Every known character in that group, and the local player below, takes
                        // the new group data.
                        for (int i = 0; i < Renderer.characters.size(); ++i) {

                            Actor actor = (Actor) Renderer.characters.elementAt(i);

                            if (actor != null && actor.groupId == groupId) {

                                actor.groupData = groupData;
                            }
                        }

                        if (Actor.getInstance().groupId == groupId) {

                            Actor.getInstance().groupData = groupData;

                            return;
                        }
                    }

                    return;
                }

                case -102: {

                    byte subKind = packet.stream().readByte();

                    // The test holds only for sub-kind 1. The login screen's busy flag is cleared,
                    // then a login is sent with the two strings stored under keys strings[15] and
                    // strings[16], strings[17], and flag 0.
                    if (subKind != 0 && subKind == 1) {

                        Hud.loginScreen.busy = false;

                        Client.getInstance().sendLogin(Storage.readString(strings[15]),
                                Storage.readString(strings[16]), strings[17], (byte) 0);

                        return;
                    }

                    return;
                }

                case -101: {

                    // The login screen is marked busy and the HUD reset before the credential is
                    // read.
                    Hud.loginScreen.busy = true;

                    Hud.reset();

                    String credential = packet.stream().readUTF();

                    // The key ends with the current server id, so each server keeps its own stored
                    // credential. It is written before the client reset and before the login
                    // request that carries it with flag 1.
                    Storage.writeString(strings[18] + LoginState.serverId, credential);

                    Client.getInstance().reset();

                    Client.getInstance().sendLogin(credential, strings[19], strings[20], (byte) 1);

                    return;
                }

                case -100: {

                    ClanMessage.reset();

                    boolean overflows = false;

                    // Overflow is judged from the content height before this bag loads, so the
                    // scroll bar updates only when the old content exceeded two lines.
                    if (Hud.contentHeight > 2 * TextStyle.lineHeight) {

                        overflows = true;
                    }

                    byte bagIndex;

                    // A negative bag index ends the message after that one byte.
                    if ((bagIndex = packet.stream().readByte()) < 0) {

                        return;
                    }

                    Log.ignore(strings[21] + bagIndex);

                    Hud.panel.bagTypes[bagIndex] = packet.stream().readByte();

                    Hud.panel.bagSizes[bagIndex] = packet.stream().readByte();

                    Log.ignore(strings[22] + Hud.panel.bagTypes[bagIndex] + strings[23] + Hud.panel.bagSizes[bagIndex]);

                    // Read unsigned, so the bag holds 0 to 255 cells, and its row in the grid is
                    // replaced by a fresh array of nulls.
                    int cellCount = packet.stream().readUnsignedByte();

                    Actor.getInstance().grid[bagIndex] = new Cell[cellCount];

                    // The standard style is set before the loop, because labels are built through
                    // describe inside it.
                    TextStyle.current = Styles.standard;

                    for (int i = 0; i < cellCount; ++i) {

                        short templateId;

                        // Template -1 leaves the cell null, and nothing more is read for it.
                        if ((templateId = packet.stream().readShort()) != -1) {

                            Actor.getInstance().grid[bagIndex][i] = new Cell();
                            Actor.getInstance().grid[bagIndex][i].template = TypeRegistry.lookup(templateId);
                            // Cell fields arrive as a level short, buy int, sell int, kind byte,
                            // amount int and flags byte, in that order.
                            Actor.getInstance().grid[bagIndex][i].level = packet.stream().readShort();
                            Actor.getInstance().grid[bagIndex][i].buyPrice = packet.stream().readInt();
                            Actor.getInstance().grid[bagIndex][i].sellPrice = packet.stream().readInt();
                            Actor.getInstance().grid[bagIndex][i].kind = packet.stream().readByte();
                            Actor.getInstance().grid[bagIndex][i].amount = packet.stream().readInt();
                            Actor.getInstance().grid[bagIndex][i].flags = packet.stream().readByte();

                            byte optionCount;

                            if ((optionCount = packet.stream().readByte()) != -1) {

                                Actor.getInstance().grid[bagIndex][i].options = new ItemOption[optionCount];

                                for (int j = 0; j < Actor.getInstance().grid[bagIndex][i].options.length; j++) {

                                    int refKind = packet.stream().readUnsignedByte();

                                    int refValue = packet.stream().readUnsignedShort();

                                    if (refKind != -1) {

                                        Actor.getInstance().grid[bagIndex][i].options[j] = new ItemOption(refKind, refValue);

                                        // The label is rebuilt after each option is added, so it
                                        // ends up describing all of them.
                                        Actor.getInstance().grid[bagIndex][i].label = Hud.panel.describe(Actor.getInstance().grid[bagIndex][i]);
                                    }
                                }
                            }

                            // A flag byte of 1 adds four shorts for the bounds; any other value
                            // adds none.
                            if (packet.stream().readByte() == 1) {

                                short boundsX = packet.stream().readShort();

                                short boundsY = packet.stream().readShort();

                                short boundsWidth = packet.stream().readShort();

                                short boundsHeight = packet.stream().readShort();

                                Actor.getInstance().grid[bagIndex][i].setBounds(boundsX, boundsY, boundsWidth, boundsHeight);
                            }

                            // The note string is present only when the configured version is 237
                            // or more. Both sides must agree on the version, or every later cell
                            // misaligns.
                            if (Config.current.version >= 237) {

                                Actor.getInstance().grid[bagIndex][i].note = packet.stream().readUTF();

                                Log.ignore(strings[24] + Actor.getInstance().grid[bagIndex][i].note);
                            }
                        }
                    }

                    if (overflows) {

                        Hud.scrollBar.update();
                    }

                    Hud.panel.refreshItems();
                    // Selection and scroll return to the top after every bag refresh.
                    Hud.panel.selected = Hud.panel.scroll = 0;

                    return;
                }

                case -89: {

                    byte enabledBit = 0;

                    if (packet.stream().readByte() == 1) {

                        enabledBit = 1;
                    }

                    // Same rule as case -116, applied to the HUD option.
                    Hud.optionEnabled = (enabledBit & 0x1) != 0;

                    return;
                }

                case 31: {

                    int actorId = packet.stream().readInt();

                    // Any flag byte other than 1 clears the actor's pending object and then drops
                    // it. For a remote actor, an unknown id ends the message through the outer
                    // catch.
                    if (packet.stream().readByte() != 1) {

                        if (actorId == Actor.getInstance().activeId) {

                            Actor.getInstance().pending.clear();

                            Actor.getInstance().pending = null;

                            return;
                        }

                        Actor player;

                        (player = Renderer.findById(actorId)).pending.clear();

                        player.pending = null;

                        return;
                    }

                    // Flag 1 brings the pending value short, then the optional block.
                    short pendingValue = packet.stream().readShort();

                    // The -1 default keeps setup from running when the block is absent.
                    int windowLength = -1;
                    int[] table = null;

                    int offsetIn = 0;

                    int offsetOut = 0;

                    // The extra block is optional. If the message ends early, the values read so
                    // far remain, and the window length stays -1 when even its byte is missing.
                    try {

                        if ((windowLength = packet.stream().readByte()) > 0) {

                            byte tableLength;

                            // The table length byte sets how many single-byte entries follow. For
                            // example, window 3 with table length 2 reads two bytes, then the two
                            // offsets as shorts.
                            table = new int[tableLength = packet.stream().readByte()];

                            for (int i = 0; i < tableLength; ++i) {

                                table[i] = packet.stream().readByte();
                            }

                            offsetIn = packet.stream().readShort();

                            offsetOut = packet.stream().readShort();
                        }

                    } catch (Exception ignored) {
                        // a short message simply carries no extra data
                    }

                    if (actorId == Actor.getInstance().activeId) {

                        // A fresh Pending object replaces any previous one. setup runs only when
                        // the extra block gave a window length above 0.
                        Actor.getInstance().pending = new Pending();

                        Actor.getInstance().pending.value = pendingValue;

                        if (windowLength > 0) {

                            Actor.getInstance().pending.setup(windowLength, table, offsetIn, offsetOut);

                            return;
                        }

                        return;
                    }

                    Actor player;

                    (player = Renderer.findById(actorId)).pending = new Pending();

                    player.pending.value = pendingValue;

                    if (windowLength > 0) {

                        player.pending.setup(windowLength, table, offsetIn, offsetOut);

                        return;
                    }

                    return;
                }

                case 42: {

                    // The HUD update and both flag resets happen before the pool size is read.
                    Hud.update();

                    Player.running = false;

                    Actor.busy = false;

                    byte poolSize = packet.stream().readByte();

                    // The pool is built only once; while a pool exists, a later message's size is
                    // read but not used.
                    if (Hud.pool == null) {

                        Hud.pool = new Pool(poolSize);
                    }

                    Hud.pool.show();

                    return;
                }

                case 48:

                    // The server id is stored first. The screen switch, input reset and HUD update
                    // follow, and ready is set last.
                    LoginState.serverId = packet.stream().readByte();

                    Hud.setScreen(Hud.mainScreen);

                    Input.getInstance().resetState();

                    Hud.update();

                    LoginState.ready = true;

                    return;

                case 51: {

                    // The id must name a ScriptedCharacter, or the cast throws ClassCastException.
                    // An unknown id fails only at attack, after every field has been read.
                    ScriptedCharacter npc = (ScriptedCharacter) Renderer.findById(packet.stream().readInt());

                    byte pattern = packet.stream().readByte();

                    short patternX = packet.stream().readShort();

                    short patternY = packet.stream().readShort();

                    byte targetCount;

                    // Each target brings an int id, resolved as in the other cases, and an int
                    // animation value.
                    Actor[] targets = new Actor[targetCount = packet.stream().readByte()];

                    int[] animations = new int[targetCount];

                    for (int i = 0; i < targetCount; ++i) {

                        int targetId = packet.stream().readInt();

                        Log.ignore(strings[25] + targetId);

                        targets[i] = null;

                        if (targetId != Actor.getInstance().activeId) {

                            targets[i] = Renderer.findById(targetId);

                        } else {

                            targets[i] = Actor.getInstance();
                        }

                        animations[i] = packet.stream().readInt();
                    }

                    npc.attack(pattern, patternX, patternY, targets, animations);

                    return;
                }

                case 52: {

                    byte subKind = packet.stream().readByte();

                    // Sub-kind 1 places an actor, with coordinates following the id. An unknown
                    // remote id is first added to the renderer; if add still gives null, the two
                    // coordinate shorts are left unread.
                    if (subKind == 1) {

                        int actorId = packet.stream().readInt();

                        if (actorId == Actor.getInstance().activeId) {

                            Actor.getInstance().setFlag(true);

                            Actor.getInstance().worldX = packet.stream().readShort();

                            Actor.getInstance().worldY = packet.stream().readShort();

                        } else {

                            Actor player = Renderer.findById(actorId);
                            // A character that is placed for the first time appears in the world.
                            if (player == null) {
                                player = Renderer.add(actorId);
                            }

                            if (player != null) {

                                player.setFlag(true);

                                player.worldX = packet.stream().readShort();

                                player.worldY = packet.stream().readShort();
                            }
                        }
                    }

                    // Sub-kind 0 only clears the flag, and no coordinates follow.
                    if (subKind == 0) {

                        int actorId = packet.stream().readInt();

                        if (actorId == Actor.getInstance().activeId) {

                            Actor.getInstance().setFlag(false);

                        } else {

                            Actor player = Renderer.findById(actorId);

                            if (player != null) {

                                player.setFlag(false);
                            }
                        }
                    }

                    if (subKind == 2) {

                        int npcId = packet.stream().readInt();

                        // Sub-kind 2 reads an NPC id and a bound id, and the NPC must be a
                        // ScriptedCharacter.
                        int boundId = packet.stream().readInt();

                        ((ScriptedCharacter) Renderer.findById(npcId)).bind(boundId);
                    }

                    if (subKind == 3) {

                        // Sub-kind 3 sets the renderer scale from one byte.
                        Renderer.scale = packet.stream().readByte();

                        return;
                    }

                    return;
                }

                case 93: {

                    // The text passes through Log.normalizeText before it is shown.
                    String message = Log.normalizeText(packet.stream().readUTF());

                    Renderer.ui().showMessage(message);

                    return;
                }

                case 100: {

                    // Slot kind 0 picks a primary slot and kind 1 a secondary one. Any other kind
                    // leaves cell null, so a non-empty template then fails into the outer catch.
                    byte slotKind = packet.stream().readByte();

                    byte slotIndex = packet.stream().readByte();

                    Cell cell = null;

                    if (slotKind == 0) {

                        cell = Actor.getInstance().primarySlots[slotIndex];
                    }

                    if (slotKind == 1) {

                        cell = Actor.getInstance().secondarySlots[slotIndex];
                    }

                    short templateId;

                    // Template -1 leaves the slot untouched and reads nothing more.
                    if ((templateId = packet.stream().readShort()) != -1) {

                        cell.template = TypeRegistry.lookup(templateId);

                        cell.amount = packet.stream().readInt();

                        // Two strings follow the amount and are read only to skip them.
                        packet.stream().readUTF();

                        packet.stream().readUTF();

                        byte optionCount;

                        // Here an option count of 0, not -1, means no options, and a negative
                        // count throws.
                        if ((optionCount = packet.stream().readByte()) != 0) {

                            cell.options = new ItemOption[optionCount];

                            for (int i = 0; i < cell.options.length; ++i) {

                                int refKind = packet.stream().readUnsignedByte();

                                int refValue = packet.stream().readUnsignedShort();

                                if (refKind != -1) {

                                    cell.options[i] = new ItemOption(refKind, refValue);
                                }
                            }
                        }

                        if (cell.amount <= 0) {

                            return;
                        }
                    }

                    return;
                }

                case 101: {

                    Log.ignore(strings[26]);

                    Mover mover;

                    // With no mover in the scene, the action byte is not read.
                    if ((mover = Scene.mover()) == null) {

                        return;
                    }

                    byte action;

                    if ((action = packet.stream().readByte()) == 0 || action == 1 || action == 2 || action == 4
                            || action == 3) {

                        // Action 3 sets x and startX to one short and y to the next, then calls
                        // begin. Actions 0, 1, 2 and 4 read a target list and pass the action to
                        // attack.
                        if (action == 3) {

                            mover.x = mover.startX = packet.stream().readShort();

                            mover.y = packet.stream().readShort();

                            mover.begin();

                        } else {

                            byte targetCount = packet.stream().readByte();

                            Log.ignore(strings[27] + targetCount);

                            Actor[] targets = new Actor[targetCount];

                            int[] targetValues = new int[targetCount];

                            for (int i = 0; i < targetCount; ++i) {

                                int targetId = packet.stream().readInt();

                                Log.ignore(strings[28] + targetId);

                                targets[i] = null;

                                if (targetId != Actor.getInstance().activeId) {

                                    targets[i] = Renderer.findById(targetId);

                                } else {

                                    targets[i] = Actor.getInstance();
                                }

                                targetValues[i] = packet.stream().readInt();
                            }

                            mover.attack(targets, targetValues, action);
                        }
                    }

                    if (action == 5) {

                        mover.active = true;

                        // Action 5 reads nothing; it activates the mover in state 2.
                        mover.state = 2;
                    }

                    if (action == 6) {

                        // stop runs before the new target is stored.
                        mover.stop();

                        mover.targetX = packet.stream().readShort();

                        mover.targetY = packet.stream().readShort();
                    }

                    if (action == 7) {

                        // Action 7 attacks with no targets and reads nothing.
                        mover.attack((Actor[]) null, (int[]) null, action);
                    }

                    if (action == 8) {

                        mover.x = mover.startX = packet.stream().readShort();

                        mover.y = packet.stream().readShort();

                        // Action 8 sets the position like action 3 and sets state 2, but does not
                        // call begin.
                        mover.state = 2;
                    }

                    if (action == 9) {

                        // Action 9 moves x, y, startX and both target coordinates to -1000. Unlike
                        // the walker and runner resets in case 102, it does not change startY.
                        int offscreen = -1000;

                        mover.y = offscreen;
                        mover.startX = offscreen;
                        mover.x = offscreen;
                        mover.targetY = offscreen;
                        mover.targetX = offscreen;

                        return;
                    }

                    return;
                }

                case 102: {

                    byte action;

                    // Actions 0, 1, 2 and 6 go to the walker, 3, 4, 5 and 7 go to the runner, and
                    // 10 to 29 go to applyUpdate. Any other value reads nothing more.
                    if ((action = packet.stream().readByte()) == 0 || action == 1 || action == 2 || action == 6) {

                        Mover walker;

                        // A missing walker ends the message before any further field is read.
                        if ((walker = Scene.walker()) == null) {

                            return;
                        }

                        if (action == 6) {

                            // All six coordinates go to -1000, including startY.
                            int offscreen = -1000;

                            walker.y = offscreen;
                            walker.startX = offscreen;
                            walker.startY = offscreen;
                            walker.x = offscreen;
                            walker.targetY = offscreen;
                            walker.targetX = offscreen;

                            return;
                        }

                        byte targetCount;

                        Actor[] targets = new Actor[targetCount = packet.stream().readByte()];

                        int[] targetValues = new int[targetCount];

                        for (int i = 0; i < targetCount; ++i) {

                            int targetId = packet.stream().readInt();

                            targets[i] = null;

                            if (targetId != Actor.getInstance().activeId) {

                                targets[i] = Renderer.findById(targetId);

                            } else {

                                targets[i] = Actor.getInstance();
                            }

                            targetValues[i] = packet.stream().readInt();
                        }

                        // The action value is passed on as the attack kind.
                        walker.attack(targets, targetValues, action);
                    }

                    if (action == 3 || action == 4 || action == 5 || action == 7) {

                        Mover runner;

                        if ((runner = Scene.runner()) == null) {

                            return;
                        }

                        if (action == 7) {

                            int offscreen = -1000;

                            runner.y = offscreen;
                            runner.startX = offscreen;
                            runner.startY = offscreen;
                            runner.x = offscreen;
                            runner.targetY = offscreen;
                            runner.targetX = offscreen;

                            return;
                        }

                        // Actions 3 and 4 read a target list like the walker's, while action 5
                        // reads one duration short.
                        if (action == 3 || action == 4) {

                            byte targetCount;

                            Actor[] targets = new Actor[targetCount = packet.stream().readByte()];

                            int[] targetValues = new int[targetCount];

                            for (int i = 0; i < targetCount; ++i) {

                                int targetId = packet.stream().readInt();

                                targets[i] = null;

                                if (targetId != Actor.getInstance().activeId) {

                                    targets[i] = Renderer.findById(targetId);

                                } else {

                                    targets[i] = Actor.getInstance();
                                }

                                targetValues[i] = packet.stream().readInt();
                            }

                            runner.attack(targets, targetValues, action);
                        }

                        if (action == 5) {

                            short duration = packet.stream().readShort();

                            runner.setDuration(duration);
                        }
                    }

                    if (action > 9 && action < 30) {

                        // The action becomes applyUpdate's kind; the ranges it handles are checked
                        // there.
                        applyUpdate(packet, action);

                        return;
                    }

                    return;
                }

                case 113: {

                    int loops = 0;
                    int delay = 0;
                    int effectId = 0;
                    int effectX = 0;
                    int effectY = 0;
                    int kind = -1;

                    // Fields read before an early end keep their values. The rest stay 0, with
                    // the kind left at -1, and the sprite is queued anyway.
                    try {

                        loops = packet.stream().readByte();
                        delay = packet.stream().readByte();
                        effectId = packet.stream().readUnsignedByte();
                        effectX = packet.stream().readShort();
                        effectY = packet.stream().readShort();
                        kind = packet.stream().readShort();

                    } catch (Exception e) {
                        // missing fields keep their defaults
                    }

                    // Wire order is loops, delay, id, x, y, kind, but the constructor takes id, x,
                    // y, delay, loops, kind. Keep the mapping when changing either side.
                    SpriteQueue.add(new ServerEffect(effectId, effectX, effectY, delay, loops, kind));

                    return;
                }

                case 114:

                    try {

                        // The leading string is skipped. If the revision byte is missing, the
                        // version already read stays updated and the revision keeps its previous
                        // value.
                        packet.stream().readUTF();

                        Clock.serverVersion = packet.stream().readByte();

                        Clock.serverRevision = packet.stream().readByte();

                        return;

                    } catch (Exception e) {

                        return;
                    }

                case 121: {

                    Clock.serverName = packet.stream().readUTF();

                    // A second string follows the name and is skipped.
                    packet.stream().readUTF();

                    Log.ignore(strings[29] + Clock.serverName);

                    return;
                }

                case 122: {

                    short spins = packet.stream().readShort();

                    Log.ignore(strings[30] + spins);

                    Player.spinCount = spins;

                    // Both time marks get the same current time, then the HUD refreshes with the
                    // new spin count.
                    Player.lastTime = Player.timestamp = System.currentTimeMillis();

                    Hud.update();

                    return;
                }

                case 123: {

                    // All four fields are read before the actor lookup, so an unknown actor still
                    // consumes them.
                    int actorId = packet.stream().readInt();

                    short animation = packet.stream().readShort();

                    short frame = packet.stream().readShort();

                    byte facing = packet.stream().readByte();

                    Log.ignore(strings[31] + animation + strings[32] + frame + strings[33] + actorId + strings[34] + facing);

                    Actor actor = null;

                    if (actorId == Actor.getInstance().activeId) {

                        actor = Actor.getInstance();

                    } else if (Renderer.findById(actorId) != null) {

                        actor = Renderer.findById(actorId);
                    }

                    if (actor != null) {

                        int effectId;

                        // The effect id depends only on whether the facing is 0.
                        if (facing == 0) {

                            effectId = 60;

                        } else {

                            effectId = 173;
                        }

                        // The effect is queued before the animation starts.
                        AnimationEffect.enqueue(effectId, actor, 1);

                        actor.animate(animation, frame, facing);

                        return;
                    }

                    return;
                }

                case 124: {

                    short slotId = packet.stream().readShort();

                    String label = packet.stream().readUTF();

                    Log.ignore(strings[35] + label + strings[36] + slotId);

                    Slot slot;

                    // The label is dropped when no slot has that id.
                    if ((slot = Renderer.lookup(slotId)) != null) {

                        slot.setText(label);

                        return;
                    }

                    return;
                }

                case 125: {

                    // Unlike most cases, the value byte comes before the actor id.
                    byte value = packet.stream().readByte();

                    int actorId;

                    if ((actorId = packet.stream().readInt()) == Actor.getInstance().activeId) {

                        Actor.getInstance().setState(value);

                        return;
                    }

                    if (Renderer.findById(actorId) != null) {

                        Renderer.findById(actorId).setState(value);

                        return;
                    }

                    return;
                }

                case 127: {

                    try {

                        byte subKind;

                        // Sub-kind 0 loads the whole journal, 1 sets a status, 2 a progress, 3 a
                        // range, and 4 an actor's lives.
                        if ((subKind = packet.stream().readByte()) == 0) {

                            // Called with its result unused, before the new list is built.
                            QuestJournal.instance();

                            EntryList quests = new EntryList(strings[37]);

                            short questCount = packet.stream().readShort();

                            int activeCount = 0;

                            for (int i = 0; i < questCount; ++i) {

                                Quest quest = new Quest();

                                short questId = packet.stream().readShort();

                                // Quest indexes are 1-based: the first quest read gets index 1.
                                int questIndex = i + 1;

                                short questLevel = packet.stream().readShort();

                                byte questType = packet.stream().readByte();

                                byte rangeLow = packet.stream().readByte();

                                byte rangeHigh = packet.stream().readByte();

                                int mapId = -1;

                                Actor look = null;

                                byte lookType;

                                // Look type 0 carries a map id short. Any other look type carries
                                // four look shorts, kept on a fresh Actor that serves only as a
                                // figure.
                                if ((lookType = packet.stream().readByte()) == 0) {

                                    mapId = packet.stream().readShort();

                                } else {

                                    short lookTop = packet.stream().readShort();
                                    short lookBody = packet.stream().readShort();
                                    short lookLegs = packet.stream().readShort();
                                    short lookExtra = packet.stream().readShort();

                                    Actor figure;

                                    (figure = new Actor()).lookTop = lookTop;

                                    figure.lookBody = lookBody;

                                    figure.lookLegs = lookLegs;

                                    figure.lookExtra = lookExtra;

                                    look = figure;
                                }

                                String title = packet.stream().readUTF();

                                String description = packet.stream().readUTF();

                                byte available = packet.stream().readByte();

                                byte status = packet.stream().readByte();

                                // Each reference is an unsigned byte kind, an unsigned short value
                                // and an active byte. A count of 0 leaves options null.
                                byte refCount = packet.stream().readByte();

                                ItemOption[] refs = null;

                                if (refCount != 0) {

                                    refs = new ItemOption[refCount];

                                    for (int j = 0; j < refs.length; ++j) {

                                        int refKind = packet.stream().readUnsignedByte();

                                        int refValue = packet.stream().readUnsignedShort();

                                        byte refActive = packet.stream().readByte();

                                        if (refKind != -1) {

                                            refs[j] = new ItemOption(refKind, refValue);

                                            refs[j].active = refActive;
                                        }
                                    }
                                }

                                quest.id = questId;
                                quest.index = questIndex;
                                quest.level = questLevel;
                                quest.type = questType;
                                quest.lookType = lookType;

                                // A scene is made only when a map id was read and it is not -1.
                                if (mapId != -1) {

                                    quest.scene = new Scene();

                                    quest.scene.mapId = mapId;
                                }

                                quest.title = title;
                                quest.description = description;
                                quest.look = look;
                                quest.options = refs;
                                // init runs before progress, status and range are applied.
                                quest.init();
                                quest.setProgress(available);
                                quest.setStatus(status);
                                quest.setRange(rangeLow, rangeHigh);

                                quests.addElement(quest);

                                // Quests with available above 0 count as active, and open receives
                                // that count along with the total read.
                                if (available > 0) {

                                    ++activeCount;
                                }
                            }

                            QuestJournal.instance().open(quests, activeCount, questCount);

                            return;
                        }

                        if (subKind == 1) {

                            short questId = packet.stream().readShort();

                            byte status = packet.stream().readByte();

                            // The status changes only if the quest is found, but refresh always
                            // runs.
                            if (Quest.find(QuestJournal.entries, questId) != null) {

                                Quest.find(QuestJournal.entries, questId).setStatus(status);
                            }

                            QuestJournal.refresh();

                            return;
                        }

                        if (subKind == 2) {

                            short questId = packet.stream().readShort();

                            byte progress = packet.stream().readByte();

                            int activeCount = 0;

                            // Null entries are skipped. The matching quest is updated in the same
                            // pass that counts active quests, so its check reads progress after
                            // setProgress.
                            for (int i = 0; i < QuestJournal.entries.size(); ++i) {

                                Quest quest;

                                if ((quest = (Quest) QuestJournal.entries.elementAt(i)) != null) {

                                    if (quest.id == questId) {

                                        quest.setProgress(progress);
                                    }

                                    if (quest.progress > 0) {

                                        ++activeCount;
                                    }
                                }
                            }

                            QuestJournal.updateCount(activeCount, QuestJournal.entries.size());

                            // The tracked list holds its own entries and is updated separately.
                            if (Quest.find(QuestJournal.trackedEntries, questId) != null) {

                                Quest.find(QuestJournal.trackedEntries, questId).setProgress(progress);

                                return;
                            }

                        } else if (subKind == 3) {

                            short questId = packet.stream().readShort();

                            byte low = packet.stream().readByte();

                            byte high = packet.stream().readByte();

                            // The new range goes to both the journal and the tracked list.
                            if (Quest.find(QuestJournal.entries, questId) != null) {

                                Quest.find(QuestJournal.entries, questId).setRange(low, high);
                            }

                            if (Quest.find(QuestJournal.trackedEntries, questId) != null) {

                                Quest.find(QuestJournal.trackedEntries, questId).setRange(low, high);

                                return;
                            }

                        } else if (subKind == 4) {

                            int actorId = packet.stream().readInt();

                            short lives = packet.stream().readShort();

                            Actor actor;

                            if (actorId == Actor.getInstance().activeId) {

                                actor = Actor.getInstance();

                            } else {

                                actor = Renderer.findById(actorId);
                            }

                            // The extra byte is read only for a found actor. It is sign-extended
                            // to short, so a byte of 0xFF stays -1.
                            if (actor != null) {

                                actor.lives = lives;

                                actor.extra = (short) packet.stream().readByte();

                                return;
                            }
                        }

                    } catch (Exception e) {

                        // Failures inside this case are printed before returning.
                        e.printStackTrace();

                        return;
                    }

                    return;
                }

                default:
                    // Tags without a case are ignored, and their fields are left unread.
                    return;
            }

        } catch (Exception ex) {

            return;
        }
    }
}
