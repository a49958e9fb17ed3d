/*
 * Builds, lays out, updates and paints speech boxes over the game world. createEntry and create
 * size a box from its wrapped text, make it the WorldState dialogue and queue it in
 * Renderer.queuedDialogues. open builds on createEntry for a paged dialogue kept in the static
 * dialogue field, and show for a scrolling one kept in head with a ListScroller. release
 * repositions a box, counts down its lifetime and the shared input delay, and drops it from the
 * renderer lists once replaced or expired; update turns keys and drags into scrolling and soft-key
 * presses. handleEvent turns pages, closes dialogues and opens platform requests.
 */
package app.sprite;

import javax.microedition.lcdui.Image;

public final class DialogueBox extends Renderer
        implements EventHandler {
    /**
     * Paged dialogue started by open and advanced by handleEvent; null when none is open, which
     * openEntry checks before opening at once.
     */
    public static DialogueBox dialogue;
    /**
     * Set to 10 by createEntry and create and counted down by release; page turns are ignored
     * while it is above zero.
     */
    private static int inputDelay;
    /**
     * Scroller for the box built by show; null otherwise. While it is set, release keeps the game
     * paused and update moves its target.
     */
    public static ListScroller layout;
    public static DialogueBox head;
    /**
     * Set to 7 in the static block; bottom-row filled pips at this overall index or later are
     * drawn with pipExtra.
     */
    public static int pipLimit;
    /**
     * Scroll offset shared by all active boxes, kept between 0 and the box's maxScroll by update
     * and advance.
     */
    public static int scrollY;
    /**
     * Table of 25 entries built by initStrings: the page separator, the line prefixes and
     * separators parsed in paint, and texts passed to Log.ignore.
     */
    private static String[] strings;
    /**
     * One waiting text and speaker for openEntry; a second call while one is waiting replaces the
     * first.
     */
    private static String pendingText;
    private static WorldObject pendingSpeaker;
    /**
     * Set by createEntry and create when the speaker's kind is 5; closing the dialogue then also
     * resets the world phase and states.
     */
    private static boolean closed;
    /**
     * Timing for countdown lines, shared by every box and reset whenever a box is created.
     */
    private static long now;
    private static long lastTime;

    /**
     * Starts at 100; createEntry and create always replace it with the width computed from the
     * screen and the text.
     */
    public int width = 0x4b ^ 0x2f;
    public byte filledPips = (byte) "".length();
    public byte pipCount;
    /**
     * Twenty flags; paint draws the marked image only for indexes 7 and up, below pipCount.
     */
    public boolean[] markedPips;
    public String[] lines;
    public WorldObject speaker;

    public MenuItem middleKey;
    public MenuItem leftKey;
    public MenuItem rightKey;

    public int posX;
    public int posY;
    public int gap;
    public int height;
    public int inset;
    /**
     * Number of release calls left; the box leaves the renderer lists once this reaches 0.
     */
    public int lifetime;
    public int maxScroll;
    public boolean active;
    /**
     * Every page of the dialogue, shared by each box created for it, with page as the index of the
     * one shown.
     */
    private String[] pages;
    private Image image;
    private int page;
    /**
     * -1 until paint first reads the starting number from a countdown line, then counted down once
     * per second to 0.
     */
    private int countdown;
    private int delta;
    /**
     * Pointer y at the last drag step, or 0 while no drag is in progress.
     */
    private int lastPointerY;
    /**
     * Icon index drawn under the text from Sheets.symbols when non-zero; only create sets one,
     * 5820.
     */
    private int symbol;
    /**
     * Pip counts of the two rows, recomputed by paint whenever pipCount is above 4.
     */
    private int topRowPips;
    private int bottomRowPips;
    private int overflow;

    /**
     * If a dialogue is already open, the text stays pending, and handleEvent opens it after the
     * last page of the current one is passed.
     */
    public static void openEntry(String text, WorldObject speaker) {
        pendingText = text;
        pendingSpeaker = speaker;
        if (dialogue == null) {
            // A lifetime of 100000 release calls keeps the box effectively alive until its pages
            // are closed.
            open(pendingText, 49127 + 16388 - 63353 + 97838, pendingSpeaker);
            pendingText = null;
            pendingSpeaker = null;
        }
    }

    /**
     * XORs each character of s with the character of s2 at the same index modulo the key length.
     */
    private static String xorDecode(final String s, final String s2) {
        final StringBuilder sb = new StringBuilder();
        final char[] charArray = s2.toCharArray();
        int length = "".length();
        final char[] charArray2 = s.toCharArray();
        for (int length2 = charArray2.length, i = "".length(); i < length2; ++i) {
            final char c = charArray2[i];
            final int n = length;
            ++length;
            sb.append((char) (c ^ charArray[n % charArray.length]));
        }
        return sb.toString();
    }

    private static void initStrings() {
        DialogueBox.strings = new String[0x3b ^ 0x22];
        DialogueBox.strings["".length()] = xorDecode("", "");
        DialogueBox.strings[" ".length()] = xorDecode("", "");
        DialogueBox.strings["  ".length()] = xorDecode("", "");
        DialogueBox.strings["   ".length()] = xorDecode("", "");
        DialogueBox.strings[0x39 ^ 0x3d] = xorDecode("", "");
        DialogueBox.strings[0x79 ^ 0x7c] = xorDecode("", "");
        DialogueBox.strings[0x30 ^ 0x36] = xorDecode("", "");
        DialogueBox.strings[0x1b ^ 0x1c] = xorDecode("", "");
        DialogueBox.strings[0x35 ^ 0x3d] = xorDecode("", "");
        DialogueBox.strings[0x6b ^ 0x62] = xorDecode("", "");
        DialogueBox.strings[0xb5 ^ 0xbf] = xorDecode("", "");
        DialogueBox.strings[0x41 ^ 0x4a] = xorDecode("", "");
        DialogueBox.strings[0x78 ^ 0x74] = xorDecode("", "");
        DialogueBox.strings[0x18 ^ 0x15] = xorDecode("", "");
        DialogueBox.strings[0xe ^ 0] = xorDecode("", "");
        DialogueBox.strings[0x6a ^ 0x65] = xorDecode("", "");
        DialogueBox.strings[7 ^ 0x17] = xorDecode("", "");
        DialogueBox.strings[0x1f ^ 0xe] = xorDecode("", "");
        DialogueBox.strings[0x18 ^ 0xa] = xorDecode("", "");
        DialogueBox.strings[0x88 ^ 0x9b] = xorDecode("", "");
        DialogueBox.strings[0x40 ^ 0x54] = xorDecode("", "");
        DialogueBox.strings[0x59 ^ 0x4c] = xorDecode("", "");
        DialogueBox.strings[0x3f ^ 0x29] = xorDecode("", "");
        DialogueBox.strings[0xd ^ 0x1a] = xorDecode("", "");
        DialogueBox.strings[0x75 ^ 0x6d] = xorDecode("", "");
    }

    static {
        // The strings must be filled before any box is created or painted, since every method
        // below indexes them.
        initStrings();
        DialogueBox.pipLimit = 0x87 ^ 0x80;
    }

    /**
     * All counters start at zero and the box is inactive; countdown starts at -1 so the first
     * paint reads the number from the text.
     */
    public DialogueBox() {
        this.pipCount = (byte) "".length();
        this.markedPips = new boolean[0xc ^ 0x18];
        this.bottomRowPips = "".length();
        this.topRowPips = "".length();
        this.overflow = "".length();
        this.active = ("".length() != 0);
        this.delta = "".length();
        this.lastPointerY = "".length();
        this.countdown = -" ".length();
    }

    /**
     * Shows one page of text in a scrolling box stored in head. The speaker must be non-null,
     * since its kind is read at once.
     */
    public static void show(final String text, final int n, final WorldObject speaker) {
        final String[] pages = new String[" ".length()];
        pages["".length()] = text;
        // Pauses the running game unless the speaker's kind is 5.
        if (speaker.kind != (0xa2 ^ 0xa7) && Game.instance.playing) {
            Game.instance.running = ("".length() != 0);
        }
        WorldState.active = (" ".length() != 0);
        (DialogueBox.head = createEntry(pages["".length()], 35653 + 43944 - 78291 + 98694, speaker)).gap = 0x41 ^ 0x44;
        // Centres the box: for a 240-pixel screen and a width of 200, posX is 120 - 100 - 1 = 19.
        // The box bottom sits 20 pixels above the screen bottom.
        DialogueBox.head.posX = MainGameCanvas.screenWidth / "  ".length() - DialogueBox.head.width / "  ".length() - " ".length();
        DialogueBox.head.posY = MainGameCanvas.screenHeight - (0xb9 ^ 0xad) - DialogueBox.head.height;
        DialogueBox.head.page = "".length();
        DialogueBox.head.pages = pages;
        DialogueBox.layout = new ListScroller();
        final int lineCount = DialogueBox.head.lines.length;
        // Scrolls the wrapped lines in steps of 12 pixels inside the box, starting 7 pixels below
        // its top (-5 gap, +12) and 2 pixels wider, with a height 25 pixels shorter.
        DialogueBox.layout.setup(lineCount, 0x5e ^ 0x52, DialogueBox.head.posX, DialogueBox.head.posY - DialogueBox.head.gap + (0x7a ^ 0x76), DialogueBox.head.width + "  ".length(), DialogueBox.head.height - (0x51 ^ 0x48), " ".length() != 0, " ".length());
        Sounds.play();
    }

    /**
     * Splits the text into pages, makes the first one the current dialogue and gives it a middle
     * key labelled next, or close if there is only one page.
     */
    public static void open(final String text, final int n, final WorldObject speaker) {
        Log.ignore(DialogueBox.strings["".length()] + text);
        final String[] split = Log.split(text, DialogueBox.strings[" ".length()], "".length());
        WorldState.active = (" ".length() != 0);
        (DialogueBox.dialogue = createEntry(split["".length()], 91439 + 36417 - 101587 + 73731, speaker)).page = "".length();
        DialogueBox.dialogue.pages = split;
        String keyLabel = Texts.next;
        if (split.length == " ".length()) {
            keyLabel = Texts.close;
        }
        // Event 8000 is the value handleEvent treats as turning the page, so pressing this key
        // advances the dialogue.
        DialogueBox.dialogue.middleKey = new MenuItem(keyLabel, DialogueBox.dialogue, 7966 + 7373 - 9684 + 2345, null);
        // The key sits 35 pixels left of centre and 35 pixels above the screen bottom.
        DialogueBox.dialogue.middleKey.x = MainGameCanvas.screenWidth / "  ".length() - (0x42 ^ 0x61);
        DialogueBox.dialogue.middleKey.y = MainGameCanvas.screenHeight - (4 ^ 0x27);
        Sounds.play();
    }

    @Override
    public final void release() {
        // A scrolling box keeps the game paused on every call, while any other box lets it run
        // again.
        if (DialogueBox.layout != null) {
            Game.instance.running = ("".length() != 0);
            DialogueBox.layout.advance();
        } else {
            Game.instance.running = (" ".length() != 0);
        }
        // When the connect panel is shown, the box is placed directly above that panel with no
        // gap.
        if (MainGameCanvas.connectScreen.active) {
            this.gap = "".length();
            this.posX = MainGameCanvas.screenWidth / "  ".length() - this.width / "  ".length() - " ".length();
            this.posY = MainGameCanvas.connectScreen.top - this.height;
        } else {
            this.gap = "".length();
            // With no popup, banner, menu or soft key, the box sits 5 pixels above the bottom.
            // Otherwise it sits 20 pixels up with a gap of 5, leaving room for those elements.
            if (Game.getHud().popup == null && Game.getHud().banner == null && Game.getHud().menu == null && this.middleKey == null && this.leftKey == null) {
                this.posX = MainGameCanvas.screenWidth / "  ".length() - this.width / "  ".length() - " ".length();
                this.posY = MainGameCanvas.screenHeight - (0x11 ^ 0x14) - this.height;
            } else {
                this.gap = 0x58 ^ 0x5d;
                this.posX = MainGameCanvas.screenWidth / "  ".length() - this.width / "  ".length() - " ".length();
                this.posY = MainGameCanvas.screenHeight - (0xb1 ^ 0xa5) - this.height;
            }
        }
        if (this.lifetime > 0) {
            this.lifetime -= " ".length();
        }
        // Once the shared delay is spent, each call resets the world phase and sets every entity
        // state other than 70 to 10. The entities are cast to Quest, so each one must be a Quest.
        if (DialogueBox.inputDelay > 0) {
            DialogueBox.inputDelay -= " ".length();
        } else {
            Game.instance.world.phase = "".length();
            int n = "".length();
            while (n < Game.instance.world.entities.size()) {
                if (((Quest) Game.instance.world.entities.elementAt(n)).state != (0xda ^ 0x9c)) {
                    ((Quest) Game.instance.world.entities.elementAt(n)).state = 0x95 ^ 0x9f;
                }
                ++n;
            }
        }
        // Inset shrinks by one per call down to 1, so text that starts lower slides up into place.
        if (this.inset > " ".length()) {
            this.inset -= " ".length();
        }
        // A box with a speaker goes as soon as another box becomes the current dialogue, or none
        // is current; a box without one stays until its lifetime ends.
        if (this.speaker != null && WorldState.dialogue != null && WorldState.dialogue != this || this.speaker != null && WorldState.dialogue == null || this.lifetime <= 0) {
            Renderer.runningEffects.removeElement(this);
            Renderer.queuedDialogues.removeElement(this);
        }
    }

    /**
     * Creates a box for one page and makes it the current dialogue, which makes release remove
     * older speaker boxes. The width is the screen less 30, less the connect panel width when that
     * panel is shown, capped at 320.
     */
    public static DialogueBox createEntry(final String text, final int lifetime, final WorldObject speaker) {
        Log.ignore(DialogueBox.strings["  ".length()]);
        String status;
        if (Actor.getInstance().overlay != null) {
            status = DialogueBox.strings["   ".length()];
        } else {
            status = DialogueBox.strings[0x82 ^ 0x86];
        }
        Log.ignore(status);
        DialogueBox.inputDelay = 0x82 ^ 0x88;
        final DialogueBox entry = new DialogueBox();
        final int available = MainGameCanvas.screenWidth - (0x4b ^ 0x55);
        int sideWidth;
        if (MainGameCanvas.connectScreen.active) {
            sideWidth = MainGameCanvas.connectScreen.width;
        } else {
            sideWidth = "".length();
        }
        entry.width = available - sideWidth;
        if (entry.width > 25 + 149 - 53 + 199) {
            entry.width = 15 + 27 - 34 + 312;
        }
        // Texts under 10 characters get a fixed width of 64; a screen exactly 128 pixels wide then
        // overrides this with a width of 128.
        if (text.length() < (0xb2 ^ 0xb8)) {
            entry.width = 0xe5 ^ 0xa5;
        }
        if (MainGameCanvas.screenWidth == 87 + 69 - 56 + 28) {
            entry.width = 94 + 96 - 164 + 102;
        }
        // Wrapping uses the width less 10 pixels of padding.
        entry.lines = BitmapFont.regular.wrap(text, entry.width - (0x2c ^ 0x26));
        entry.lifetime = lifetime;
        entry.speaker = speaker;
        WorldState.dialogue = entry;
        // 15 pixels of padding, 12 per line and 10 more: three lines with no inset give 61. The
        // result is capped at the screen height less 80.
        entry.height = (0xca ^ 0xc5) - entry.inset + entry.lines.length * (0xb4 ^ 0xb8) + (0x9e ^ 0x94);
        if (entry.height > MainGameCanvas.screenHeight - (0xd8 ^ 0x88)) {
            entry.height = MainGameCanvas.screenHeight - (0x76 ^ 0x26);
        }
        Renderer.queuedDialogues.addElement(entry);
        DialogueBox.closed = ("".length() != 0);
        // A speaker of kind 5 marks the dialogue as closing the scene and plays a sound through
        // Game.play.
        if (speaker != null && speaker.kind == (0xd ^ 8)) {
            DialogueBox.closed = (" ".length() != 0);
            Game.instance.play(DialogueBox.strings[0x3f ^ 0x3a], " ".length());
        }
        // Restarts the countdown clock so a new countdown line counts from this moment.
        DialogueBox.now = DialogueBox.lastTime = ImageLoader.now();
        return entry;
    }

    /**
     * Same layout as createEntry, but with a fixed lifetime of 100000, the icon 5820 under the
     * text and 15 extra pixels of height for that icon.
     */
    public static DialogueBox create(final String text, final int n, final WorldObject speaker, final int n2) {
        Log.ignore(DialogueBox.strings[0x74 ^ 0x72]);
        String status;
        if (Actor.getInstance().overlay != null) {
            status = DialogueBox.strings[0x8c ^ 0x8b];
        } else {
            status = DialogueBox.strings[0x43 ^ 0x4b];
        }
        Log.ignore(status);
        DialogueBox.inputDelay = 0x3b ^ 0x31;
        final DialogueBox entry = new DialogueBox();
        final int available = MainGameCanvas.screenWidth - (0x5f ^ 0x41);
        int sideWidth;
        if (MainGameCanvas.connectScreen.active) {
            sideWidth = MainGameCanvas.connectScreen.width;
        } else {
            sideWidth = "".length();
        }
        entry.width = available - sideWidth;
        if (entry.width > 313 + 248 - 307 + 66) {
            entry.width = 180 + 182 - 276 + 234;
        }
        if (text.length() < (0x32 ^ 0x38)) {
            entry.width = 0xcf ^ 0x8f;
        }
        if (MainGameCanvas.screenWidth == 27 + 111 - 127 + 117) {
            entry.width = 40 + 69 - -7 + 12;
        }
        entry.lines = BitmapFont.regular.wrap(text, entry.width - (0x62 ^ 0x68));
        entry.lifetime = 74106 + 39759 - 53888 + 40023;
        entry.speaker = speaker;
        entry.symbol = 1842 + 92 - 1428 + 5314;
        WorldState.dialogue = entry;
        entry.height = (0x44 ^ 0x4b) - entry.inset + entry.lines.length * (0x2f ^ 0x23) + (0xb4 ^ 0xbe);
        if (entry.height > MainGameCanvas.screenHeight - (0xf0 ^ 0xa0)) {
            entry.height = MainGameCanvas.screenHeight - (0x60 ^ 0x30);
        }
        Renderer.queuedDialogues.addElement(entry);
        DialogueBox.closed = ("".length() != 0);
        if (speaker != null && speaker.kind == (0xb0 ^ 0xb5)) {
            DialogueBox.closed = (" ".length() != 0);
            Game.instance.play(DialogueBox.strings[0xb6 ^ 0xbf], " ".length());
        }
        entry.height += 5 ^ 0xa;
        DialogueBox.now = DialogueBox.lastTime = ImageLoader.now();
        return entry;
    }

    /**
     * While active, the keys at indexes 8 and 2 scroll by one step each press, and a drag inside
     * the box scrolls by the pointer's movement. Each handled press is cleared so it acts only
     * once.
     */
    public final void update() {
        if (this.active) {
            if (MainGameCanvas.pressedKeys[0x11 ^ 0x19]) {
                MainGameCanvas.pressedKeys[0x33 ^ 0x3b] = ("".length() != 0);
                this.advance(" ".length());
            }
            if (MainGameCanvas.pressedKeys["  ".length()]) {
                MainGameCanvas.pressedKeys["  ".length()] = ("".length() != 0);
                this.advance(-" ".length());
            }
            if (MainGameCanvas.isPointerWithin(this.posX, "".length(), this.width + "  ".length(), this.height)) {
                if (MainGameCanvas.pressPending) {
                    if (this.lastPointerY == 0) {
                        this.lastPointerY = MainGameCanvas.pointerY;
                    }
                    // Dragging up scrolls down: a last y of 200 and a pointer at 180 give a delta
                    // of 20, which adds 20 to scrollY.
                    this.delta = this.lastPointerY - MainGameCanvas.pointerY;
                    if (this.delta != 0) {
                        DialogueBox.scrollY += this.delta;
                        this.lastPointerY = MainGameCanvas.pointerY;
                    }
                    if (DialogueBox.scrollY < 0) {
                        DialogueBox.scrollY = "".length();
                    }
                    if (DialogueBox.scrollY > this.maxScroll) {
                        DialogueBox.scrollY = this.maxScroll;
                    }
                } else {
                    // Releasing the pointer ends the drag, so the next press starts a new one from
                    // its own position.
                    this.lastPointerY = "".length();
                    this.lastPointerY = "".length();
                }
            }
        }
        // For a scrolling box, held keys 2 and 8 move the scroll target by 12 pixels per call,
        // kept between 0 and maxY.
        if (DialogueBox.layout != null) {
            if (MainGameCanvas.touchScreen) {
                DialogueBox.layout.handleInput();
            }
            if (MainGameCanvas.heldKeys["  ".length()]) {
                DialogueBox.layout.targetY -= 0x9a ^ 0x96;
                if (DialogueBox.layout.targetY < 0) {
                    DialogueBox.layout.targetY = "".length();
                }
            }
            if (MainGameCanvas.heldKeys[0x8a ^ 0x82]) {
                MainGameCanvas.pressedKeys[0x10 ^ 0x18] = ("".length() != 0);
                DialogueBox.layout.targetY += 0x6e ^ 0x62;
                if (DialogueBox.layout.targetY > DialogueBox.layout.maxY) {
                    DialogueBox.layout.targetY = DialogueBox.layout.maxY;
                }
            }
        }
        // Key 5 or a tap on the middle key activates the first key present, in the order middle,
        // left, right. Clearing key 5 here stops the left-key test below from firing a second
        // time.
        if (MainGameCanvas.pressedKeys[0x1e ^ 0x1b] || BaseScreen.isTapped(this.middleKey)) {
            MainGameCanvas.pressedKeys[0x3e ^ 0x3b] = ("".length() != 0);
            BaseScreen.pressedSoftKey = -" ".length();
            if (this.middleKey != null) {
                this.middleKey.activate();
            } else if (this.leftKey != null) {
                this.leftKey.activate();
            } else if (this.rightKey != null) {
                this.rightKey.activate();
            }
        }
        // Left and right keys are ignored while the scroller is being dragged, so a drag that ends
        // over a key does not press it.
        if (DialogueBox.layout == null || !DialogueBox.layout.dragging) {
            if (this.leftKey != null && (MainGameCanvas.pressedKeys[0xba ^ 0xb6] || MainGameCanvas.pressedKeys[0x8e ^ 0x8b] || BaseScreen.isTapped(this.leftKey))) {
                MainGameCanvas.pressedKeys[0xa8 ^ 0xa4] = ("".length() != 0);
                MainGameCanvas.pressedKeys[0x2b ^ 0x2e] = ("".length() != 0);
                MainGameCanvas.tapped = ("".length() != 0);
                MainGameCanvas.tapped = ("".length() != 0);
                this.leftKey.activate();
                BaseScreen.pressedSoftKey = -" ".length();
            }
            if (this.rightKey != null && (MainGameCanvas.pressedKeys[0xa5 ^ 0xa8] || BaseScreen.isTapped(this.rightKey))) {
                MainGameCanvas.pressedKeys[0x67 ^ 0x6a] = ("".length() != 0);
                MainGameCanvas.tapped = ("".length() != 0);
                MainGameCanvas.tapped = ("".length() != 0);
                this.rightKey.activate();
                BaseScreen.pressedSoftKey = -" ".length();
            }
        }
    }

    /**
     * Paints the text lines alone with the small fonts, shifted up by scroll, then restores the
     * clip and the origin it found.
     */
    public final void paint(final ScaledGraphics g, final int scroll) {
        final int posX = this.posX;
        final int posY = this.posY;
        final int boxWidth = this.width;
        final int originX = g.getOriginX();
        final int originY = g.getOriginY();
        g.translate("".length(), -scroll);
        // Text is drawn only for a box placed at positive coordinates, except on touch screens,
        // where it is always drawn.
        if (posX > 0 && posY > 0 || MainGameCanvas.touchScreen) {
            // A line with a style prefix sets the style, and following lines without a prefix
            // reuse it; each paint starts again at -1.
            int lastStyle = -" ".length();
            for (int i = "".length(); i < this.lines.length; ++i) {
                // A separator line becomes a white rule 1 pixel high, inset 10 pixels and 20
                // pixels narrower than the box.
                if (this.lines[i].startsWith(DialogueBox.strings[0xb4 ^ 0xa6])) {
                    g.setColor(15489911 + 9955408 - 21422827 + 12754723);
                    g.fillRect(posX + (0xa4 ^ 0xae), this.posY + this.inset + i * (0xcc ^ 0xc0) - (0x4d ^ 0x4b), boxWidth - (0x9c ^ 0x88), " ".length());
                } else {
                    BitmapFont font = BitmapFont.small;
                    int align = "  ".length();
                    String text = this.lines[i];
                    int style;
                    // A styled line splits into fields. With 3 fields, field 1 is the style and
                    // field 2 the text. With 4 fields, field 2 is also parsed as the alignment and
                    // field 3 is the text.
                    if (this.lines[i].startsWith(DialogueBox.strings[0x75 ^ 0x66])) {
                        final String[] split = Log.split(this.lines[i], DialogueBox.strings[0x12 ^ 6], "".length());
                        if (split.length == "   ".length()) {
                            text = split["  ".length()];
                        }
                        if (split.length == (0xc ^ 8)) {
                            text = split["   ".length()];
                            align = Integer.parseInt(split["  ".length()]);
                        }
                        lastStyle = style = Integer.parseInt(split[" ".length()]);
                    } else {
                        style = lastStyle;
                    }
                    // Styles 0 to 2 pick a font; -1 and any other value keep the small font.
                    switch (style) {
                        case -1:
                            font = BitmapFont.small;
                            break;
                        case 0:
                            font = BitmapFont.smallPositive;
                            break;
                        case 1:
                            font = BitmapFont.highlight;
                            break;
                        case 2:
                            font = BitmapFont.alert;
                            break;
                        default:
                            break;
                    }
                    if (this.lines[i].startsWith(DialogueBox.strings[0x7f ^ 0x6a])) {
                        // countdown line: the number ticks down once per second
                        final String[] countdownParts = Log.split(Log.split(this.lines[i], DialogueBox.strings[0x64 ^ 0x72], "".length())[" ".length()], DialogueBox.strings[0x5c ^ 0x4b], " ".length());
                        // The starting number is read only while the countdown is -1, so later
                        // paints keep counting down instead of reloading it.
                        if (this.countdown < 0) {
                            this.countdown = Integer.parseInt(countdownParts[" ".length()]);
                        } else if (this.countdown > 0 && (DialogueBox.now = ImageLoader.now()) - DialogueBox.lastTime >= 1000L) {
                            DialogueBox.lastTime = DialogueBox.now;
                            this.countdown -= " ".length();
                        }
                        text = this.countdown + DialogueBox.strings[0x63 ^ 0x7b] + countdownParts["  ".length()];
                        font.drawAligned(g, text, this.posX + this.width / "  ".length(), this.posY + this.inset + i * (8 ^ 4) - this.gap, align);
                    } else {
                        // Alignment 2 anchors the text at the box centre, and 1 anchors it 5
                        // pixels inside the right edge. Other alignment values draw nothing for
                        // that line.
                        if (align == "  ".length()) {
                            font.drawAligned(g, text, this.posX + this.width / "  ".length(), this.posY + this.inset + i * (0xcc ^ 0xc0) - this.gap, align);
                        }
                        if (align == " ".length()) {
                            font.drawAligned(g, text, this.posX + this.width - (0x8a ^ 0x8f), this.posY + this.inset + i * (2 ^ 0xe) - this.gap, align);
                        }
                    }
                }
            }
        }
        MainGameCanvas.resetClip(g);
        g.translate(originX, originY);
    }

    /**
     * Skips painting only when the HUD is both paused and has its menu open.
     */
    @Override
    public final void paint(final ScaledGraphics g) {
        if (!Game.getHud().paused || !Game.getHud().menuOpen) {
            MainGameCanvas.resetClip(g);
            final int posX = this.posX;
            final int posY = this.posY;
            final int boxWidth = this.width + "  ".length();
            final int boxHeight = this.height;
            if (posX > 0 && posY > 0 || MainGameCanvas.touchScreen) {
                // The portrait bobs down 1 pixel for 3 of every 10 frames, when frameCounter % 10
                // is 0 to 2.
                if (this.speaker != null) {
                    int bob;
                    if (MainGameCanvas.frameCounter % (0x4c ^ 0x46) > "  ".length()) {
                        bob = "".length();
                    } else {
                        bob = " ".length();
                    }
                    Icons.draw(g, this.speaker.image, this.posX + (0x14 ^ 0x1a), this.posY + bob, "".length(), Sheets.portraits);
                }
                if (this.symbol != 0) {
                    int bob;
                    if (MainGameCanvas.frameCounter % (0xa5 ^ 0xaf) > "  ".length()) {
                        bob = "".length();
                    } else {
                        bob = " ".length();
                    }
                    Icons.draw(g, this.symbol, this.posX + boxWidth / "  ".length(), this.posY + this.height - (0x64 ^ 0x6b) + bob, "".length(), Sheets.symbols);
                }
                SpeechBubble.drawFrame(g, posX, posY, boxWidth, boxHeight, 787758 + 15669653 - 9304729 + 9624533, "".length() != 0);
                // A scrolling box clips its text to the frame less 16 pixels and shifts it by the
                // scroller's current offset.
                if (DialogueBox.layout != null) {
                    g.setClip(posX, posY, boxWidth, boxHeight - (0xd1 ^ 0xc1));
                    g.translate("".length(), -DialogueBox.layout.currentY);
                }
                int originX = "".length();
                int originY = "".length();
                // An active box saves the origin, so it can be restored after the lines are drawn
                // and clipped by scrollY.
                if (this.active) {
                    originX = g.getOriginX();
                    originY = g.getOriginY();
                    g.setClip(posX, posY + " ".length(), boxWidth, boxHeight - (0xae ^ 0xbf));
                    g.translate("".length(), -DialogueBox.scrollY);
                }
                // The same line rules as the other paint, with a black rule, the regular font set
                // and text drawn 12 pixels lower. Here styles 0 to 9 select fonts, with 5 giving
                // accent, and unlisted values keep the regular font.
                int lastStyle = -" ".length();
                for (int i = "".length(); i < this.lines.length; ++i) {
                    if (this.lines[i].startsWith(DialogueBox.strings[0x9a ^ 0x90])) {
                        g.setColor("".length());
                        g.fillRect(posX + (0x51 ^ 0x5b), this.posY + this.inset + i * (0x49 ^ 0x45) + (0x28 ^ 0x2e), boxWidth - (0x27 ^ 0x33), " ".length());
                    } else {
                        BitmapFont font = BitmapFont.regular;
                        int align = "  ".length();
                        String text = this.lines[i];
                        int style;
                        if (this.lines[i].startsWith(DialogueBox.strings[0x82 ^ 0x89])) {
                            final String[] split = Log.split(this.lines[i], DialogueBox.strings[4 ^ 8], "".length());
                            if (split.length == "   ".length()) {
                                text = split["  ".length()];
                            }
                            if (split.length == (0x8c ^ 0x88)) {
                                text = split["   ".length()];
                                align = Integer.parseInt(split["  ".length()]);
                            }
                            lastStyle = style = Integer.parseInt(split[" ".length()]);
                        } else {
                            style = lastStyle;
                        }
                        switch (style) {
                            case -1:
                                font = BitmapFont.regular;
                                break;
                            case 0:
                                font = BitmapFont.positive;
                                break;
                            case 1:
                                font = BitmapFont.highlight;
                                break;
                            case 2:
                                font = BitmapFont.condensed;
                                break;
                            case 3:
                                font = BitmapFont.regular;
                                break;
                            case 4:
                                font = BitmapFont.title;
                                break;
                            case 5:
                                font = BitmapFont.accent;
                            default:
                                break;
                            case 7:
                                font = BitmapFont.alert;
                                break;
                            case 8:
                                font = BitmapFont.special;
                                break;
                            case 9:
                                font = BitmapFont.special;
                                break;
                        }
                        if (this.lines[i].startsWith(DialogueBox.strings[0xcb ^ 0xc6])) {
                            // countdown line: the number ticks down once per second
                            final String[] countdownParts = Log.split(Log.split(this.lines[i], DialogueBox.strings[0x9e ^ 0x90], "".length())[" ".length()], DialogueBox.strings[0x9f ^ 0x90], " ".length());
                            if (this.countdown < 0) {
                                this.countdown = Integer.parseInt(countdownParts[" ".length()]);
                            } else if (this.countdown > 0 && (DialogueBox.now = ImageLoader.now()) - DialogueBox.lastTime >= 1000L) {
                                DialogueBox.lastTime = DialogueBox.now;
                                this.countdown -= " ".length();
                            }
                            text = this.countdown + DialogueBox.strings[0x7d ^ 0x6d] + countdownParts["  ".length()];
                            font.drawAligned(g, text, this.posX + this.width / "  ".length(), this.posY + this.inset + i * (0x71 ^ 0x7d) - this.gap + (0xa4 ^ 0xa8), align);
                        } else {
                            if (align == "  ".length()) {
                                font.drawAligned(g, text, this.posX + this.width / "  ".length(), this.posY + this.inset + i * (0x3a ^ 0x36) - this.gap + (0x6f ^ 0x63), align);
                            }
                            if (align == " ".length()) {
                                font.drawAligned(g, text, this.posX + this.width - (0x60 ^ 0x65), this.posY + this.inset + i * (0x77 ^ 0x7b) - this.gap + (0xa7 ^ 0xab), align);
                            }
                        }
                    }
                }
                if (this.active) {
                    MainGameCanvas.resetClip(g);
                    g.translate(originX, originY);
                }
                // Two rows: the top row takes the larger half, so 7 pips give 4 above and 3 below.
                // Pips are spaced 20 pixels apart and each row is centred on the box.
                if (this.pipCount > (0xc2 ^ 0xc6)) {
                    // more than four pips: split them over two rows
                    this.topRowPips = (this.pipCount + " ".length()) / "  ".length();
                    this.bottomRowPips = this.pipCount - this.topRowPips;
                    final int[] pipX = new int[this.pipCount];
                    final int[] pipY = new int[this.pipCount];
                    for (int j = "".length(); j < this.topRowPips; ++j) {
                        g.drawImage(Images.pipEmpty, posX + boxWidth / "  ".length() - this.topRowPips * (0xbc ^ 0xa8) / "  ".length() + j * (0xb ^ 0x1f) + ScaledGraphics.scaledWidth(Images.pipEmpty), posY + boxHeight - (0x11 ^ 0), "   ".length());
                        pipX[j] = posX + boxWidth / "  ".length() - this.topRowPips * (0xa3 ^ 0xb7) / "  ".length() + j * (0x89 ^ 0x9d) + ScaledGraphics.scaledWidth(Images.pipEmpty);
                        pipY[j] = posY + boxHeight - (5 ^ 0x14);
                    }
                    for (int k = "".length(); k < this.bottomRowPips; ++k) {
                        g.drawImage(Images.pipEmpty, posX + boxWidth / "  ".length() - this.bottomRowPips * (0xb5 ^ 0xa1) / "  ".length() + k * (0x51 ^ 0x45) + ScaledGraphics.scaledWidth(Images.pipEmpty), posY + boxHeight - (0xbb ^ 0xb3), "   ".length());
                        pipX[this.topRowPips + k] = posX + boxWidth / "  ".length() - this.bottomRowPips * (0x79 ^ 0x6d) / "  ".length() + k * (0xa8 ^ 0xbc) + ScaledGraphics.scaledWidth(Images.pipEmpty);
                        pipY[this.topRowPips + k] = posY + boxHeight - (8 ^ 0);
                    }
                    Log.ignore(this.pipCount + DialogueBox.strings[0xd3 ^ 0xc2]);
                    // Only pips at index 7 and above can show the marked image.
                    if (this.pipCount >= (0x4c ^ 0x4b)) {
                        for (int l = 0x63 ^ 0x64; l < this.pipCount; ++l) {
                            if (this.markedPips[l]) {
                                g.drawImage(Images.pipMarked, pipX[l], pipY[l], "   ".length());
                            }
                        }
                    }
                    // Filled pips fill the top row first and overflow into the bottom row.
                    // Example: 9 pips (5 and 4) with 8 filled fill all 5 on top and 3 below. The
                    // third bottom pip has index 7, which reaches pipLimit, so it and any later
                    // ones use pipExtra.
                    if (this.filledPips > 0) {
                        // Reset on every paint, so the switch to pipExtra never carries into the
                        // next frame.
                        this.image = Images.pipFilled;
                        if (this.filledPips >= this.topRowPips) {
                            this.overflow = this.filledPips - this.topRowPips;
                            for (int pip = "".length(); pip < this.topRowPips; ++pip) {
                                g.drawImage(this.image, posX + boxWidth / "  ".length() - this.topRowPips * (0x95 ^ 0x81) / "  ".length() + pip * (0xba ^ 0xae) + ScaledGraphics.scaledWidth(this.image), posY + boxHeight - (0xc ^ 0x1d), "   ".length());
                            }
                            for (int pip = "".length(); pip < this.overflow; ++pip) {
                                if (pip + this.topRowPips >= DialogueBox.pipLimit) {
                                    this.image = Images.pipExtra;
                                }
                                g.drawImage(this.image, posX + boxWidth / "  ".length() - this.bottomRowPips * (0x71 ^ 0x65) / "  ".length() + pip * (0x14 ^ 0) + ScaledGraphics.scaledWidth(this.image), posY + boxHeight - (0x88 ^ 0x80), "   ".length());
                            }
                        } else {
                            for (int pip = "".length(); pip < this.filledPips; ++pip) {
                                g.drawImage(this.image, posX + boxWidth / "  ".length() - this.topRowPips * (0x78 ^ 0x6c) / "  ".length() + pip * (0xa7 ^ 0xb3) + ScaledGraphics.scaledWidth(this.image), posY + boxHeight - (0xaf ^ 0xbe), "   ".length());
                            }
                        }
                    }
                } else {
                    // Up to four pips form one centred row 13 pixels above the box bottom, with
                    // the filled ones drawn over the first empty ones.
                    for (int pip = "".length(); pip < this.pipCount; ++pip) {
                        g.drawImage(Images.pipEmpty, posX + boxWidth / "  ".length() - this.pipCount * (0x47 ^ 0x53) / "  ".length() + pip * (0x5f ^ 0x4b) + ScaledGraphics.scaledWidth(Images.pipEmpty), posY + boxHeight - (0x91 ^ 0x9c), "   ".length());
                    }
                    if (this.filledPips > 0) {
                        for (int pip = "".length(); pip < this.filledPips; ++pip) {
                            g.drawImage(Images.pipFilled, posX + boxWidth / "  ".length() - this.pipCount * (0x85 ^ 0x91) / "  ".length() + pip * (0x4c ^ 0x58) + ScaledGraphics.scaledWidth(Images.pipFilled), posY + boxHeight - (0x26 ^ 0x2b), "   ".length());
                        }
                    }
                }
                // Clears any translation and clip left by the text, so the soft keys are drawn in
                // screen coordinates.
                g.translate(-g.getOriginX(), -g.getOriginY());
                g.setClip("".length(), "".length(), MainGameCanvas.screenWidth, MainGameCanvas.screenHeight);
                if (this.middleKey != null) {
                    FrameRenderer.drawSoftKeys(g, (MenuItem) null, this.middleKey, (MenuItem) null);
                }
                if (this.leftKey != null) {
                    FrameRenderer.drawSoftKeys(g, this.leftKey, (MenuItem) null, this.rightKey);
                }
            }
        }
    }

    @Override
    public final void handleEvent(final int event, final Object payload) {
        // Event 1000 passes the payload string to platformRequest, then destroys and quits the
        // application even if the request fails.
        if (event == 693 + 697 - 644 + 254) {
            try {
                GameMidlet.instance.midlet.platformRequest((String) payload);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            GameMidlet.instance.midlet.notifyDestroyed();
            app.control.Path.midlet.quit();
        }
        // Event 1001 ends a scrolling box. It clears the scroller, head and current dialogue and
        // lets the game run, and a closing speaker also resets the phase and sets the player state
        // to 10.
        if (event == 666 + 668 - 985 + 652) {
            DialogueBox.layout = null;
            WorldState.dialogue = null;
            DialogueBox.head = null;
            Game.instance.running = (" ".length() != 0);
            WorldState.active = ("".length() != 0);
            if (DialogueBox.closed) {
                Game.instance.world.phase = "".length();
                Game.instance.world.player.state = 0x9a ^ 0x90;
            }
        }
        if (event == 1381 + 7625 - 5230 + 4224) {
            // Page turns are ignored until the input delay set by the last createEntry has run
            // out.
            if (DialogueBox.inputDelay > 0) {
                return;
            }
            int index = DialogueBox.dialogue.page;
            ++index;
            // Past the last page, the dialogue ends. A pending openEntry text is opened next
            // instead of the closing reset.
            if (index >= DialogueBox.dialogue.pages.length) {
                WorldState.dialogue = null;
                DialogueBox.dialogue = null;
                Game.instance.running = (" ".length() != 0);
                WorldState.active = ("".length() != 0);
                if (DialogueBox.pendingText != null) {
                    open(DialogueBox.pendingText, 54783 + 34508 - 31410 + 42119, DialogueBox.pendingSpeaker);
                    DialogueBox.pendingText = null;
                    DialogueBox.pendingSpeaker = null;
                    return;
                }
                // A closing speaker resets the world phase and sets every entity whose state is
                // 10000000 to state 10.
                if (DialogueBox.closed) {
                    Game.instance.world.phase = "".length();
                    int i = "".length();
                    while (i < Game.instance.world.entities.size()) {
                        if (((Quest) Game.instance.world.entities.elementAt(i)).state == 8397898 + 9165389 - 11980810 + 4417523) {
                            ((Quest) Game.instance.world.entities.elementAt(i)).state = 0x15 ^ 0x1f;
                        }
                        ++i;
                    }
                }
                return;
            }
            // Each page becomes a new box with the same lifetime and speaker. It carries over the
            // page list, index and middle key, so the next press continues from it.
            final DialogueBox next = createEntry(DialogueBox.dialogue.pages[index], DialogueBox.dialogue.lifetime, DialogueBox.dialogue.speaker);
            next.page = index;
            next.pages = DialogueBox.dialogue.pages;
            next.middleKey = DialogueBox.dialogue.middleKey;
            DialogueBox.dialogue = next;
        }
    }

    /**
     * Moves scrollY by 12 pixels per step, then keeps it between 0 and maxScroll: from 30 with a
     * maxScroll of 36, one step down gives 36, not 42.
     */
    private void advance(final int steps) {
        if ((DialogueBox.scrollY += steps * (0xb2 ^ 0xbe)) < 0) {
            DialogueBox.scrollY = "".length();
        }
        if (DialogueBox.scrollY > this.maxScroll) {
            DialogueBox.scrollY = this.maxScroll;
        }
    }
}
