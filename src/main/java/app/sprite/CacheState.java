package app.sprite;

import javax.microedition.lcdui.Image;

public final class CacheState extends EffectManager
        implements Drawable3 {
    public static CacheState tail;
    private static int pending;
    public static ListScroller layout;
    public static CacheState head;
    public static int maxLen;
    public static int state;
    private static String[] strings;
    private static String pendingName;
    private static Descriptor descriptor;
    private static boolean closed;
    private static long now;
    private static long lastTime;

    public int xBase = 0x4b ^ 0x2f;
    public byte extra = (byte) "".length();
    public byte count;
    public boolean[] flags2;
    public String[] lines;
    public Descriptor flags;

    public MenuItem target;
    public MenuItem linked;
    public MenuItem activeTab;

    public int posX;
    public int posY;
    public int gap;
    public int span;
    public int inset;
    public int lifetime;
    public int maxScroll;
    public boolean active;
    private String[] menu;
    private Image image;
    private int index;
    private int counter;
    private int delta;
    private int tempState;
    private int reserve;
    private int secondHalf;
    private int firstHalf;
    private int overflow;

    public static void openEntry(String name, Descriptor desc) {
        pendingName = name;
        descriptor = desc;
        if (tail == null) {
            open(pendingName, 49127 + 16388 - 63353 + 97838, descriptor);
            pendingName = null;
            descriptor = null;
        }
    }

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
        CacheState.strings = new String[0x3b ^ 0x22];
        CacheState.strings["".length()] = xorDecode("", "");
        CacheState.strings[" ".length()] = xorDecode("", "");
        CacheState.strings["  ".length()] = xorDecode("", "");
        CacheState.strings["   ".length()] = xorDecode("", "");
        CacheState.strings[0x39 ^ 0x3d] = xorDecode("", "");
        CacheState.strings[0x79 ^ 0x7c] = xorDecode("", "");
        CacheState.strings[0x30 ^ 0x36] = xorDecode("", "");
        CacheState.strings[0x1b ^ 0x1c] = xorDecode("", "");
        CacheState.strings[0x35 ^ 0x3d] = xorDecode("", "");
        CacheState.strings[0x6b ^ 0x62] = xorDecode("", "");
        CacheState.strings[0xb5 ^ 0xbf] = xorDecode("", "");
        CacheState.strings[0x41 ^ 0x4a] = xorDecode("", "");
        CacheState.strings[0x78 ^ 0x74] = xorDecode("", "");
        CacheState.strings[0x18 ^ 0x15] = xorDecode("", "");
        CacheState.strings[0xe ^ 0] = xorDecode("", "");
        CacheState.strings[0x6a ^ 0x65] = xorDecode("", "");
        CacheState.strings[7 ^ 0x17] = xorDecode("", "");
        CacheState.strings[0x1f ^ 0xe] = xorDecode("", "");
        CacheState.strings[0x18 ^ 0xa] = xorDecode("", "");
        CacheState.strings[0x88 ^ 0x9b] = xorDecode("", "");
        CacheState.strings[0x40 ^ 0x54] = xorDecode("", "");
        CacheState.strings[0x59 ^ 0x4c] = xorDecode("", "");
        CacheState.strings[0x3f ^ 0x29] = xorDecode("", "");
        CacheState.strings[0xd ^ 0x1a] = xorDecode("", "");
        CacheState.strings[0x75 ^ 0x6d] = xorDecode("", "");
    }

    static {
        initStrings();
        CacheState.maxLen = 0x87 ^ 0x80;
    }

    public CacheState() {
        this.count = (byte) "".length();
        this.flags2 = new boolean[0xc ^ 0x18];
        this.firstHalf = "".length();
        this.secondHalf = "".length();
        this.overflow = "".length();
        this.active = ("".length() != 0);
        this.delta = "".length();
        this.tempState = "".length();
        this.counter = -" ".length();
    }

    public static void show(final String s, final int n, final Descriptor flags) {
        final String[] array = new String[" ".length()];
        array["".length()] = s;
        if (flags.kind != (0xa2 ^ 0xa7) && Game.instance.playing) {
            Game.instance.running = ("".length() != 0);
        }
        Frame.active = (" ".length() != 0);
        (CacheState.head = createEntry(array["".length()], 35653 + 43944 - 78291 + 98694, flags)).gap = 0x41 ^ 0x44;
        CacheState.head.posX = MainGameCanvas.screenWidth / "  ".length() - CacheState.head.xBase / "  ".length() - " ".length();
        CacheState.head.posY = MainGameCanvas.screenHeight - (0xb9 ^ 0xad) - CacheState.head.span;
        CacheState.head.index = "".length();
        CacheState.head.menu = array;
        CacheState.layout = new ListScroller();
        final int lineCount = CacheState.head.lines.length;
        CacheState.layout.setup(lineCount, 0x5e ^ 0x52, CacheState.head.posX, CacheState.head.posY - CacheState.head.gap + (0x7a ^ 0x76), CacheState.head.xBase + "  ".length(), CacheState.head.span - (0x51 ^ 0x48), " ".length() != 0, " ".length());
        ClickSound.play();
    }

    public static void open(final String s, final int n, final Descriptor descriptor) {
        Log.ignore(CacheState.strings["".length()] + s);
        final String[] split = Log.split(s, CacheState.strings[" ".length()], "".length());
        Frame.active = (" ".length() != 0);
        (CacheState.tail = createEntry(split["".length()], 91439 + 36417 - 101587 + 73731, descriptor)).index = "".length();
        CacheState.tail.menu = split;
        String s2 = Texts.next;
        if (split.length == " ".length()) {
            s2 = Texts.close;
        }
        CacheState.tail.target = new MenuItem(s2, CacheState.tail, 7966 + 7373 - 9684 + 2345, null);
        CacheState.tail.target.x = MainGameCanvas.screenWidth / "  ".length() - (0x42 ^ 0x61);
        CacheState.tail.target.y = MainGameCanvas.screenHeight - (4 ^ 0x27);
        ClickSound.play();
    }

    @Override
    public final void release() {
        if (CacheState.layout != null) {
            Game.instance.running = ("".length() != 0);
            CacheState.layout.advance();
        } else {
            Game.instance.running = (" ".length() != 0);
        }
        if (MainGameCanvas.connectScreen.active) {
            this.gap = "".length();
            this.posX = MainGameCanvas.screenWidth / "  ".length() - this.xBase / "  ".length() - " ".length();
            this.posY = MainGameCanvas.connectScreen.top - this.span;
        } else {
            this.gap = "".length();
            if (Game.getHud().popup == null && Game.getHud().banner == null && Game.getHud().menu == null && this.target == null && this.linked == null) {
                this.posX = MainGameCanvas.screenWidth / "  ".length() - this.xBase / "  ".length() - " ".length();
                this.posY = MainGameCanvas.screenHeight - (0x11 ^ 0x14) - this.span;
            } else {
                this.gap = 0x58 ^ 0x5d;
                this.posX = MainGameCanvas.screenWidth / "  ".length() - this.xBase / "  ".length() - " ".length();
                this.posY = MainGameCanvas.screenHeight - (0xb1 ^ 0xa5) - this.span;
            }
        }
        if (this.lifetime > 0) {
            this.lifetime -= " ".length();
        }
        if (CacheState.pending > 0) {
            CacheState.pending -= " ".length();
        } else {
            Game.instance.world.phase = "".length();
            int n = "".length();
            while (n < Game.instance.world.entities.size()) {
                if (((Item) Game.instance.world.entities.elementAt(n)).state != (0xda ^ 0x9c)) {
                    ((Item) Game.instance.world.entities.elementAt(n)).state = 0x95 ^ 0x9f;
                }
                ++n;
            }
        }
        if (this.inset > " ".length()) {
            this.inset -= " ".length();
        }
        if (this.flags != null && Frame.target != null && Frame.target != this || this.flags != null && Frame.target == null || this.lifetime <= 0) {
            EffectManager.running.removeElement(this);
            EffectManager.queued.removeElement(this);
        }
    }

    public static CacheState createEntry(final String s, final int lifetime, final Descriptor flags) {
        Log.ignore(CacheState.strings["  ".length()]);
        String s2;
        if (Frame.getInstance().overlay != null) {
            s2 = CacheState.strings["   ".length()];
        } else {
            s2 = CacheState.strings[0x82 ^ 0x86];
        }
        Log.ignore(s2);
        CacheState.pending = 0x82 ^ 0x88;
        final CacheState active = new CacheState();
        final int available = MainGameCanvas.screenWidth - (0x4b ^ 0x55);
        int n;
        if (MainGameCanvas.connectScreen.active) {
            n = MainGameCanvas.connectScreen.width;
        } else {
            n = "".length();
        }
        active.xBase = available - n;
        if (active.xBase > 25 + 149 - 53 + 199) {
            active.xBase = 15 + 27 - 34 + 312;
        }
        if (s.length() < (0xb2 ^ 0xb8)) {
            active.xBase = 0xe5 ^ 0xa5;
        }
        if (MainGameCanvas.screenWidth == 87 + 69 - 56 + 28) {
            active.xBase = 94 + 96 - 164 + 102;
        }
        active.lines = TextFont.body.wrap(s, active.xBase - (0x2c ^ 0x26));
        active.lifetime = lifetime;
        active.flags = flags;
        Frame.target = active;
        active.span = (0xca ^ 0xc5) - active.inset + active.lines.length * (0xb4 ^ 0xb8) + (0x9e ^ 0x94);
        if (active.span > MainGameCanvas.screenHeight - (0xd8 ^ 0x88)) {
            active.span = MainGameCanvas.screenHeight - (0x76 ^ 0x26);
        }
        EffectManager.queued.addElement(active);
        CacheState.closed = ("".length() != 0);
        if (flags != null && flags.kind == (0xd ^ 8)) {
            CacheState.closed = (" ".length() != 0);
            Game.instance.play(CacheState.strings[0x3f ^ 0x3a], " ".length());
        }
        CacheState.now = CacheState.lastTime = Clock.now();
        return active;
    }

    public static CacheState create(final String s, final int n, final Descriptor desc, final int n2) {
        Log.ignore(CacheState.strings[0x74 ^ 0x72]);
        String s2;
        if (Frame.getInstance().overlay != null) {
            s2 = CacheState.strings[0x8c ^ 0x8b];
        } else {
            s2 = CacheState.strings[0x43 ^ 0x4b];
        }
        Log.ignore(s2);
        CacheState.pending = 0x3b ^ 0x31;
        final CacheState entry = new CacheState();
        final int available = MainGameCanvas.screenWidth - (0x5f ^ 0x41);
        int panelWidth;
        if (MainGameCanvas.connectScreen.active) {
            panelWidth = MainGameCanvas.connectScreen.width;
        } else {
            panelWidth = "".length();
        }
        entry.xBase = available - panelWidth;
        if (entry.xBase > 313 + 248 - 307 + 66) {
            entry.xBase = 180 + 182 - 276 + 234;
        }
        if (s.length() < (0x32 ^ 0x38)) {
            entry.xBase = 0xcf ^ 0x8f;
        }
        if (MainGameCanvas.screenWidth == 27 + 111 - 127 + 117) {
            entry.xBase = 40 + 69 - -7 + 12;
        }
        entry.lines = TextFont.body.wrap(s, entry.xBase - (0x62 ^ 0x68));
        entry.lifetime = 74106 + 39759 - 53888 + 40023;
        entry.flags = desc;
        entry.reserve = 1842 + 92 - 1428 + 5314;
        Frame.target = entry;
        entry.span = (0x44 ^ 0x4b) - entry.inset + entry.lines.length * (0x2f ^ 0x23) + (0xb4 ^ 0xbe);
        if (entry.span > MainGameCanvas.screenHeight - (0xf0 ^ 0xa0)) {
            entry.span = MainGameCanvas.screenHeight - (0x60 ^ 0x30);
        }
        EffectManager.queued.addElement(entry);
        CacheState.closed = ("".length() != 0);
        if (desc != null && desc.kind == (0xb0 ^ 0xb5)) {
            CacheState.closed = (" ".length() != 0);
            Game.instance.play(CacheState.strings[0xb6 ^ 0xbf], " ".length());
        }
        entry.span += 5 ^ 0xa;
        CacheState.now = CacheState.lastTime = Clock.now();
        return entry;
    }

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
            if (MainGameCanvas.isPointerWithin(this.posX, "".length(), this.xBase + "  ".length(), this.span)) {
                if (MainGameCanvas.pressPending) {
                    if (this.tempState == 0) {
                        this.tempState = MainGameCanvas.pointerY;
                    }
                    this.delta = this.tempState - MainGameCanvas.pointerY;
                    if (this.delta != 0) {
                        CacheState.state += this.delta;
                        this.tempState = MainGameCanvas.pointerY;
                    }
                    if (CacheState.state < 0) {
                        CacheState.state = "".length();
                    }
                    if (CacheState.state > this.maxScroll) {
                        CacheState.state = this.maxScroll;
                    }
                } else {
                    this.tempState = "".length();
                    this.tempState = "".length();
                }
            }
        }
        if (CacheState.layout != null) {
            if (MainGameCanvas.touchScreen) {
                CacheState.layout.handleInput();
            }
            if (MainGameCanvas.heldKeys["  ".length()]) {
                CacheState.layout.targetY -= 0x9a ^ 0x96;
                if (CacheState.layout.targetY < 0) {
                    CacheState.layout.targetY = "".length();
                }
            }
            if (MainGameCanvas.heldKeys[0x8a ^ 0x82]) {
                MainGameCanvas.pressedKeys[0x10 ^ 0x18] = ("".length() != 0);
                CacheState.layout.targetY += 0x6e ^ 0x62;
                if (CacheState.layout.targetY > CacheState.layout.maxY) {
                    CacheState.layout.targetY = CacheState.layout.maxY;
                }
            }
        }
        if (MainGameCanvas.pressedKeys[0x1e ^ 0x1b] || BaseScreen.isTapped(this.target)) {
            MainGameCanvas.pressedKeys[0x3e ^ 0x3b] = ("".length() != 0);
            BaseScreen.pressedSoftKey = -" ".length();
            if (this.target != null) {
                this.target.activate();
            } else if (this.linked != null) {
                this.linked.activate();
            } else if (this.activeTab != null) {
                this.activeTab.activate();
            }
        }
        if (CacheState.layout == null || !CacheState.layout.dragging) {
            if (this.linked != null && (MainGameCanvas.pressedKeys[0xba ^ 0xb6] || MainGameCanvas.pressedKeys[0x8e ^ 0x8b] || BaseScreen.isTapped(this.linked))) {
                MainGameCanvas.pressedKeys[0xa8 ^ 0xa4] = ("".length() != 0);
                MainGameCanvas.pressedKeys[0x2b ^ 0x2e] = ("".length() != 0);
                MainGameCanvas.tapped = ("".length() != 0);
                MainGameCanvas.tapped = ("".length() != 0);
                this.linked.activate();
                BaseScreen.pressedSoftKey = -" ".length();
            }
            if (this.activeTab != null && (MainGameCanvas.pressedKeys[0xa5 ^ 0xa8] || BaseScreen.isTapped(this.activeTab))) {
                MainGameCanvas.pressedKeys[0x67 ^ 0x6a] = ("".length() != 0);
                MainGameCanvas.tapped = ("".length() != 0);
                MainGameCanvas.tapped = ("".length() != 0);
                this.activeTab.activate();
                BaseScreen.pressedSoftKey = -" ".length();
            }
        }
    }

    public final void paint(final ScaledGraphics scaledGraphics, final int n) {
        final int posX = this.posX;
        final int posY = this.posY;
        final int targetIndex = this.xBase;
        final int originX = scaledGraphics.getTranslateX();
        final int originY = scaledGraphics.getTranslateY();
        scaledGraphics.translate("".length(), -n);
        if (posX > 0 && posY > 0 || MainGameCanvas.touchScreen) {
            int n2 = -" ".length();
            for (int i = "".length(); i < this.lines.length; ++i) {
                if (this.lines[i].startsWith(CacheState.strings[0xb4 ^ 0xa6])) {
                    scaledGraphics.setColor(15489911 + 9955408 - 21422827 + 12754723);
                    scaledGraphics.fillRect(posX + (0xa4 ^ 0xae), this.posY + this.inset + i * (0xcc ^ 0xc0) - (0x4d ^ 0x4b), targetIndex - (0x9c ^ 0x88), " ".length());
                } else {
                    Alignment menuItem = TextFont.small;
                    int size = "  ".length();
                    String s = this.lines[i];
                    int code;
                    if (this.lines[i].startsWith(CacheState.strings[0x75 ^ 0x66])) {
                        final String[] split = Log.split(this.lines[i], CacheState.strings[0x12 ^ 6], "".length());
                        if (split.length == "   ".length()) {
                            s = split["  ".length()];
                        }
                        if (split.length == (0xc ^ 8)) {
                            s = split["   ".length()];
                            size = Integer.parseInt(split["  ".length()]);
                        }
                        n2 = code = Integer.parseInt(split[" ".length()]);
                    } else {
                        code = n2;
                    }
                    switch (code) {
                        case -1:
                            menuItem = TextFont.small;
                            break;
                        case 0:
                            menuItem = TextFont.smallPositive;
                            break;
                        case 1:
                            menuItem = TextFont.highlight;
                            break;
                        case 2:
                            menuItem = TextFont.alert;
                            break;
                        default:
                            break;
                    }
                    if (this.lines[i].startsWith(CacheState.strings[0x7f ^ 0x6a])) {
                        // countdown line: the number ticks down once per second
                        final String[] split2 = Log.split(Log.split(this.lines[i], CacheState.strings[0x64 ^ 0x72], "".length())[" ".length()], CacheState.strings[0x5c ^ 0x4b], " ".length());
                        if (this.counter < 0) {
                            this.counter = Integer.parseInt(split2[" ".length()]);
                        } else if (this.counter > 0 && (CacheState.now = Clock.now()) - CacheState.lastTime >= 1000L) {
                            CacheState.lastTime = CacheState.now;
                            this.counter -= " ".length();
                        }
                        s = this.counter + CacheState.strings[0x63 ^ 0x7b] + split2["  ".length()];
                        menuItem.draw(scaledGraphics, s, this.posX + this.xBase / "  ".length(), this.posY + this.inset + i * (8 ^ 4) - this.gap, size);
                    } else {
                        if (size == "  ".length()) {
                            menuItem.draw(scaledGraphics, s, this.posX + this.xBase / "  ".length(), this.posY + this.inset + i * (0xcc ^ 0xc0) - this.gap, size);
                        }
                        if (size == " ".length()) {
                            menuItem.draw(scaledGraphics, s, this.posX + this.xBase - (0x8a ^ 0x8f), this.posY + this.inset + i * (2 ^ 0xe) - this.gap, size);
                        }
                    }
                }
            }
        }
        MainGameCanvas.resetClip(scaledGraphics);
        scaledGraphics.translate(originX, originY);
    }

    @Override
    public final void paint(final ScaledGraphics scaledGraphics) {
        if (!Game.getHud().paused || !Game.getHud().menuOpen) {
            MainGameCanvas.resetClip(scaledGraphics);
            final int posX = this.posX;
            final int posY = this.posY;
            final int targetIndex = this.xBase + "  ".length();
            final int inset = this.span;
            if (posX > 0 && posY > 0 || MainGameCanvas.touchScreen) {
                if (this.flags != null) {
                    int n;
                    if (MainGameCanvas.frameCounter % (0x4c ^ 0x46) > "  ".length()) {
                        n = "".length();
                    } else {
                        n = " ".length();
                    }
                    Icons.draw(scaledGraphics, this.flags.image, this.posX + (0x14 ^ 0x1a), this.posY + n, "".length(), Sheets.portraits);
                }
                if (this.reserve != 0) {
                    int n2;
                    if (MainGameCanvas.frameCounter % (0xa5 ^ 0xaf) > "  ".length()) {
                        n2 = "".length();
                    } else {
                        n2 = " ".length();
                    }
                    Icons.draw(scaledGraphics, this.reserve, this.posX + targetIndex / "  ".length(), this.posY + this.span - (0x64 ^ 0x6b) + n2, "".length(), Sheets.symbols);
                }
                Panels.draw(scaledGraphics, posX, posY, targetIndex, inset, 787758 + 15669653 - 9304729 + 9624533, "".length() != 0);
                if (CacheState.layout != null) {
                    scaledGraphics.setClip(posX, posY, targetIndex, inset - (0xd1 ^ 0xc1));
                    scaledGraphics.translate("".length(), -CacheState.layout.currentY);
                }
                int originX = "".length();
                int originY = "".length();
                if (this.active) {
                    originX = scaledGraphics.getTranslateX();
                    originY = scaledGraphics.getTranslateY();
                    scaledGraphics.setClip(posX, posY + " ".length(), targetIndex, inset - (0xae ^ 0xbf));
                    scaledGraphics.translate("".length(), -CacheState.state);
                }
                int n3 = -" ".length();
                for (int i = "".length(); i < this.lines.length; ++i) {
                    if (this.lines[i].startsWith(CacheState.strings[0x9a ^ 0x90])) {
                        scaledGraphics.setColor("".length());
                        scaledGraphics.fillRect(posX + (0x51 ^ 0x5b), this.posY + this.inset + i * (0x49 ^ 0x45) + (0x28 ^ 0x2e), targetIndex - (0x27 ^ 0x33), " ".length());
                    } else {
                        Alignment menuItem = TextFont.regular;
                        int size = "  ".length();
                        String s = this.lines[i];
                        int code;
                        if (this.lines[i].startsWith(CacheState.strings[0x82 ^ 0x89])) {
                            final String[] split = Log.split(this.lines[i], CacheState.strings[4 ^ 8], "".length());
                            if (split.length == "   ".length()) {
                                s = split["  ".length()];
                            }
                            if (split.length == (0x8c ^ 0x88)) {
                                s = split["   ".length()];
                                size = Integer.parseInt(split["  ".length()]);
                            }
                            n3 = code = Integer.parseInt(split[" ".length()]);
                        } else {
                            code = n3;
                        }
                        switch (code) {
                            case -1:
                                menuItem = TextFont.regular;
                                break;
                            case 0:
                                menuItem = TextFont.positive;
                                break;
                            case 1:
                                menuItem = TextFont.highlight;
                                break;
                            case 2:
                                menuItem = TextFont.warning;
                                break;
                            case 3:
                                menuItem = TextFont.body;
                                break;
                            case 4:
                                menuItem = TextFont.title;
                                break;
                            case 5:
                                menuItem = TextFont.accent;
                            default:
                                break;
                            case 7:
                                menuItem = TextFont.alert;
                                break;
                            case 8:
                                menuItem = TextFont.special;
                                break;
                            case 9:
                                menuItem = TextFont.special;
                                break;
                        }
                        if (this.lines[i].startsWith(CacheState.strings[0xcb ^ 0xc6])) {
                            // countdown line: the number ticks down once per second
                            final String[] split2 = Log.split(Log.split(this.lines[i], CacheState.strings[0x9e ^ 0x90], "".length())[" ".length()], CacheState.strings[0x9f ^ 0x90], " ".length());
                            if (this.counter < 0) {
                                this.counter = Integer.parseInt(split2[" ".length()]);
                            } else if (this.counter > 0 && (CacheState.now = Clock.now()) - CacheState.lastTime >= 1000L) {
                                CacheState.lastTime = CacheState.now;
                                this.counter -= " ".length();
                            }
                            s = this.counter + CacheState.strings[0x7d ^ 0x6d] + split2["  ".length()];
                            menuItem.draw(scaledGraphics, s, this.posX + this.xBase / "  ".length(), this.posY + this.inset + i * (0x71 ^ 0x7d) - this.gap + (0xa4 ^ 0xa8), size);
                        } else {
                            if (size == "  ".length()) {
                                menuItem.draw(scaledGraphics, s, this.posX + this.xBase / "  ".length(), this.posY + this.inset + i * (0x3a ^ 0x36) - this.gap + (0x6f ^ 0x63), size);
                            }
                            if (size == " ".length()) {
                                menuItem.draw(scaledGraphics, s, this.posX + this.xBase - (0x60 ^ 0x65), this.posY + this.inset + i * (0x77 ^ 0x7b) - this.gap + (0xa7 ^ 0xab), size);
                            }
                        }
                    }
                }
                if (this.active) {
                    MainGameCanvas.resetClip(scaledGraphics);
                    scaledGraphics.translate(originX, originY);
                }
                if (this.count > (0xc2 ^ 0xc6)) {
                    // more than four pips: split them over two rows
                    this.secondHalf = (this.count + " ".length()) / "  ".length();
                    this.firstHalf = this.count - this.secondHalf;
                    final int[] array = new int[this.count];
                    final int[] array2 = new int[this.count];
                    for (int j = "".length(); j < this.secondHalf; ++j) {
                        scaledGraphics.drawImage(Images.pipEmpty, posX + targetIndex / "  ".length() - this.secondHalf * (0xbc ^ 0xa8) / "  ".length() + j * (0xb ^ 0x1f) + ScaledGraphics.widthOf(Images.pipEmpty), posY + inset - (0x11 ^ 0), "   ".length());
                        array[j] = posX + targetIndex / "  ".length() - this.secondHalf * (0xa3 ^ 0xb7) / "  ".length() + j * (0x89 ^ 0x9d) + ScaledGraphics.widthOf(Images.pipEmpty);
                        array2[j] = posY + inset - (5 ^ 0x14);
                    }
                    for (int k = "".length(); k < this.firstHalf; ++k) {
                        scaledGraphics.drawImage(Images.pipEmpty, posX + targetIndex / "  ".length() - this.firstHalf * (0xb5 ^ 0xa1) / "  ".length() + k * (0x51 ^ 0x45) + ScaledGraphics.widthOf(Images.pipEmpty), posY + inset - (0xbb ^ 0xb3), "   ".length());
                        array[this.secondHalf + k] = posX + targetIndex / "  ".length() - this.firstHalf * (0x79 ^ 0x6d) / "  ".length() + k * (0xa8 ^ 0xbc) + ScaledGraphics.widthOf(Images.pipEmpty);
                        array2[this.secondHalf + k] = posY + inset - (8 ^ 0);
                    }
                    Log.ignore(this.count + CacheState.strings[0xd3 ^ 0xc2]);
                    if (this.count >= (0x4c ^ 0x4b)) {
                        for (int l = 0x63 ^ 0x64; l < this.count; ++l) {
                            if (this.flags2[l]) {
                                scaledGraphics.drawImage(Images.pipMarked, array[l], array2[l], "   ".length());
                            }
                        }
                    }
                    if (this.extra > 0) {
                        this.image = Images.pipFilled;
                        if (this.extra >= this.secondHalf) {
                            this.overflow = this.extra - this.secondHalf;
                            for (int n4 = "".length(); n4 < this.secondHalf; ++n4) {
                                scaledGraphics.drawImage(this.image, posX + targetIndex / "  ".length() - this.secondHalf * (0x95 ^ 0x81) / "  ".length() + n4 * (0xba ^ 0xae) + ScaledGraphics.widthOf(this.image), posY + inset - (0xc ^ 0x1d), "   ".length());
                            }
                            for (int n5 = "".length(); n5 < this.overflow; ++n5) {
                                if (n5 + this.secondHalf >= CacheState.maxLen) {
                                    this.image = Images.pipExtra;
                                }
                                scaledGraphics.drawImage(this.image, posX + targetIndex / "  ".length() - this.firstHalf * (0x71 ^ 0x65) / "  ".length() + n5 * (0x14 ^ 0) + ScaledGraphics.widthOf(this.image), posY + inset - (0x88 ^ 0x80), "   ".length());
                            }
                        } else {
                            for (int n6 = "".length(); n6 < this.extra; ++n6) {
                                scaledGraphics.drawImage(this.image, posX + targetIndex / "  ".length() - this.secondHalf * (0x78 ^ 0x6c) / "  ".length() + n6 * (0xa7 ^ 0xb3) + ScaledGraphics.widthOf(this.image), posY + inset - (0xaf ^ 0xbe), "   ".length());
                            }
                        }
                    }
                } else {
                    for (int n7 = "".length(); n7 < this.count; ++n7) {
                        scaledGraphics.drawImage(Images.pipEmpty, posX + targetIndex / "  ".length() - this.count * (0x47 ^ 0x53) / "  ".length() + n7 * (0x5f ^ 0x4b) + ScaledGraphics.widthOf(Images.pipEmpty), posY + inset - (0x91 ^ 0x9c), "   ".length());
                    }
                    if (this.extra > 0) {
                        for (int n8 = "".length(); n8 < this.extra; ++n8) {
                            scaledGraphics.drawImage(Images.pipFilled, posX + targetIndex / "  ".length() - this.count * (0x85 ^ 0x91) / "  ".length() + n8 * (0x4c ^ 0x58) + ScaledGraphics.widthOf(Images.pipFilled), posY + inset - (0x26 ^ 0x2b), "   ".length());
                        }
                    }
                }
                scaledGraphics.translate(-scaledGraphics.getTranslateX(), -scaledGraphics.getTranslateY());
                scaledGraphics.setClip("".length(), "".length(), MainGameCanvas.screenWidth, MainGameCanvas.screenHeight);
                if (this.target != null) {
                    FrameRenderer.drawSoftKeys(scaledGraphics, (MenuItem) null, this.target, (MenuItem) null);
                }
                if (this.linked != null) {
                    FrameRenderer.drawSoftKeys(scaledGraphics, this.linked, (MenuItem) null, this.activeTab);
                }
            }
        }
    }

    @Override
    public final void handleEvent(final int n, final Object o) {
        if (n == 693 + 697 - 644 + 254) {
            try {
                GameMidlet.instance.midlet.platformRequest((String) o);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            GameMidlet.instance.midlet.notifyDestroyed();
            app.control.Path.midlet.quit();
        }
        if (n == 666 + 668 - 985 + 652) {
            CacheState.layout = null;
            Frame.target = null;
            CacheState.head = null;
            Game.instance.running = (" ".length() != 0);
            Frame.active = ("".length() != 0);
            if (CacheState.closed) {
                Game.instance.world.phase = "".length();
                Game.instance.world.player.state = 0x9a ^ 0x90;
            }
        }
        if (n == 1381 + 7625 - 5230 + 4224) {
            if (CacheState.pending > 0) {
                return;
            }
            int index = CacheState.tail.index;
            ++index;
            if (index >= CacheState.tail.menu.length) {
                Frame.target = null;
                CacheState.tail = null;
                Game.instance.running = (" ".length() != 0);
                Frame.active = ("".length() != 0);
                if (CacheState.pendingName != null) {
                    open(CacheState.pendingName, 54783 + 34508 - 31410 + 42119, CacheState.descriptor);
                    CacheState.pendingName = null;
                    CacheState.descriptor = null;
                    return;
                }
                if (CacheState.closed) {
                    Game.instance.world.phase = "".length();
                    int i = "".length();
                    while (i < Game.instance.world.entities.size()) {
                        if (((Item) Game.instance.world.entities.elementAt(i)).state == 8397898 + 9165389 - 11980810 + 4417523) {
                            ((Item) Game.instance.world.entities.elementAt(i)).state = 0x15 ^ 0x1f;
                        }
                        ++i;
                    }
                }
                return;
            }
            final CacheState openRelative = createEntry(CacheState.tail.menu[index], CacheState.tail.lifetime, CacheState.tail.flags);
            openRelative.index = index;
            openRelative.menu = CacheState.tail.menu;
            openRelative.target = CacheState.tail.target;
            CacheState.tail = openRelative;
        }
    }

    private void advance(final int n) {
        if ((CacheState.state += n * (0xb2 ^ 0xbe)) < 0) {
            CacheState.state = "".length();
        }
        if (CacheState.state > this.maxScroll) {
            CacheState.state = this.maxScroll;
        }
    }
}
