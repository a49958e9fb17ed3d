package app.sprite;

import java.util.Vector;
import javax.microedition.lcdui.Image;

/**
 * The world screen: the map with its background, the characters and the effects, seen through a
 * camera that follows the player. It also holds the state of the world view that other parts read:
 * the camera, the visible tile range, the floating labels and the touch joystick.
 */
public class WorldView extends BaseScreen {
    /** The world screen. */
    public static WorldView sharedInstance;
    public static WorldView mainHandler;
    /** Camera origin in world pixels. */
    public static int originX;
    public static int originY;
    /** Size of the view. */
    public static int width;
    public static int height;
    public static int clipWidth;
    /** The y of the ground line of the background. */
    public static int groundY;
    /** Visible tile columns [columnStart, columnEnd) and rows [rowStart, rowEnd). */
    public static int columnStart;
    public static int columnEnd;
    public static int rowStart;
    public static int rowEnd;
    public static int offsetX;
    /** The largest camera x. */
    public static int maxOriginX;
    public static int screenWidth;
    public static int screenHeight;
    public static boolean active;
    public static boolean enabled;
    public static boolean dirty;
    public static int frameCount;
    /** 1 while the touch joystick is shown. */
    public static int joystickMode;
    public static Image joystickBase;
    public static Image joystickKnob;
    public static Image scaledHeight;
    public static Image activeImage;
    public static Image planeImage;
    public static Image cursorImage;
    public static Image slotImage;
    public static Image selectorImage;
    public static Image selectionImage;
    public static Image image;
    /** The part sprites of the looks, by part id. */
    public static Storage[] partSprites = new Storage[65];

    static {
        // The part art is not shipped: each part is a blank sprite whose poses all draw image 0.
        for (int i = 0; i < partSprites.length; i++) {
            // Each blank sprite has one image slot, so any pose draws image 0.
            partSprites[i] = new Storage(1);
            for (int j = 0; j < partSprites[i].images.length; j++) {
                partSprites[i].images[j] = new PackedData();
            }
        }
    }
    /** The box of the compact preview on small screens. */
    public static int frameX;
    public static int frameY;
    public static int frameWidth;
    public static int frameHeight;
    public static Vector menu = new EntryList();
    public static Vector actors = new EntryList();
    public static Vector effects = new EntryList();
    public static Vector labels = new EntryList();
    /** Countdowns that stay for the whole game. */
    public static Vector persistentCountdowns = new EntryList();
    public static int drawCount;
    /** The projectile table. */
    public static SpriteEntry[] spriteData = new SpriteEntry[128];
    /** The five floating labels: id (-1 free), x, y, kind and text. */
    public static int[] labelIds = {-1, -1, -1, -1, -1};
    public static int[] labelX = new int[5];
    public static int[] labelY = new int[5];
    public static int[] labelKinds = new int[5];
    public static String[] labelTexts = new String[5];
    public static PlayerBubble slidingWindow;
    public static View primaryView = new View();
    public static View secondaryView = new View();
    public static ViewState current = new ViewState();
    /** The hint box on screen, or null. */
    public Highlight lastTarget;
    private TouchJoystick joystick;

    public WorldView() {
        // Each new view replaces both shared references; getInstance builds one only while none
        // exists.
        sharedInstance = mainHandler = this;
        joystick = new TouchJoystick();
    }

    public static WorldView getInstance() {
        if (sharedInstance == null) {
            new WorldView();
        }
        return sharedInstance;
    }

    private static CrosshairLabel crosshair = new CrosshairLabel();

    public static CrosshairLabel crosshair() {
        return crosshair;
    }

    /** The label of the crosshair, its target and the number of labels shown. */
    public static final class CrosshairLabel {
        public String text = "";
        public Object target;
        public int labels;
    }

    public static ViewState currentState() {
        return current;
    }

    /** Draws frame n of the logo strip of the loading screen centred at (x, y). */
    public static void drawLogoFrame(ScaledGraphics g, int x, int y, int n) {
        Image logo = SplashScreen.logo;
        if (logo != null) {
            // Frames are square and stacked top to bottom, sized by the shorter side: a 32 by 128
            // logo holds 4 frames of 32, so n = 5 draws frame 1 from y 32.
            int h = logo.getWidth() < logo.getHeight() ? logo.getWidth() : logo.getHeight();
            int frames = logo.getHeight() / h;
            // Anchor 3 is HCENTER | VCENTER, so (x, y) is the centre of the frame.
            g.drawImageRegion(logo, 0, (n % frames) * h, logo.getWidth(), h, 0, x, y, 3);
        }
    }

    /** Whether a character still shows the sprite. */
    public static boolean usesSprite(int id) {
        for (int i = 0; i < Renderer.characters.size(); i++) {
            Actor actor = (Actor) Renderer.characters.elementAt(i);
            if (actor.lookTop == id || actor.lookBody == id || actor.lookLegs == id || actor.lookExtra == id) {
                return true;
            }
        }
        return false;
    }

    public static void setViewport(int w, int h) {
        // The compact preview box and the clip take the view size too.
        frameWidth = width = clipWidth = w;
        frameHeight = height = h;
    }

    public static void setPosition(int x, int y) {
        originX = x;
        originY = y;
    }

    /** Puts the camera over (x, y) and works out the visible tile range. */
    public static void buildDisplayList(int x, int y) {
        // Centres the view on (x, y); the clamp below then keeps it on the map.
        originX = x - width / 2;
        originY = y - height / 2;
        buildDisplayList();
    }

    /** Works out the visible tile range for the camera and keeps the camera on the map. */
    public static void buildDisplayList() {
        // Falls back to 24 px while no tile size is set, so the divisions below never divide by
        // zero.
        int tile = TileMap.tileSize > 0 ? TileMap.tileSize : 24;
        maxOriginX = TileMap.mapWidth * tile - width;
        // The upper clamp runs first, so on a map narrower than the view (a negative maximum) the
        // camera ends at 0. With 10 tiles of 24 and a 176 px view, maxOriginX is 64.
        if (originX > maxOriginX) {
            originX = maxOriginX;
        }
        if (originX < 0) {
            originX = 0;
        }
        int maxY = TileMap.mapHeight * tile - height;
        if (originY > maxY) {
            originY = maxY;
        }
        if (originY < 0) {
            originY = 0;
        }
        columnStart = Math.max(0, originX / tile);
        // The end is exclusive; the +1 takes in a partly shown column and the minimum caps it at
        // the map. With originX 30, width 176 and tile 24, the columns are 1 to 8 and the end is
        // 9.
        columnEnd = Math.min(TileMap.mapWidth, (originX + width) / tile + 1);
        rowStart = Math.max(0, originY / tile);
        rowEnd = Math.min(TileMap.mapHeight, (originY + height) / tile + 1);
        // The screen y of the bottom edge of the map.
        groundY = TileMap.mapHeight * tile - originY;
    }

    /** Draws the map objects of one layer. */
    public static void drawTileLayer(ScaledGraphics g, int layer) {
        for (int i = 0; i < Scene.objects.size(); i++) {
            Object o = Scene.objects.elementAt(i);
            if (o instanceof MapObject && ((MapObject) o).layer == layer) {
                ((MapObject) o).draw(g);
            }
        }
    }

    public static void reset() {
        originX = originY = 0;
        joystickMode = 0;
    }

    public static void clear() {
        actors.removeAllElements();
        effects.removeAllElements();
        labels.removeAllElements();
        for (int i = 0; i < labelIds.length; i++) {
            labelIds[i] = -1;
        }
    }

    public static void hideMenu() {
        menu.removeAllElements();
        if (MainGameCanvas.currentScreen != null && MainGameCanvas.currentScreen.popup != null) {
            MainGameCanvas.currentScreen.popup.active = false;
        }
    }

    /** Shows a floating label in a free slot. */
    public static void addLabel(int id, int x, int y, int kind, String text) {
        for (int i = 0; i < labelIds.length; i++) {
            // With all five slots taken, the label is dropped without notice.
            if (labelIds[i] == -1) {
                labelIds[i] = id;
                labelX[i] = x;
                labelY[i] = y;
                labelKinds[i] = kind;
                labelTexts[i] = text;
                return;
            }
        }
    }

    public final boolean isFinished() {
        return lastTarget == null;
    }

    /** Plays the hit effect at (x, y). */
    public final void playHitEffect(int x, int y) {
        EffectNode.spawn(1, x, y, 1);
    }

    public void showNotify() {
        super.showNotify();
        // Stores the value 1 under the character key each time the world screen appears.
        Storage.writeByte(ConnectScreen.CHARACTER, 1);
        active = true;
        setViewport(MainGameCanvas.screenWidth, MainGameCanvas.screenHeight);
        // From now on the joystick takes the game's input.
        MainGameCanvas.gameState = joystick;
        // Only touch screens switch the joystick on; this method never switches it off, but reset
        // does.
        if (MainGameCanvas.touchScreen) {
            joystickMode = 1;
        }
        // The message bar is set up only once, while it has no top item.
        if (MessageBar.getInstance().topItem == null) {
            MessageBar.getInstance().init();
        }
    }

    /**
     * The chat bar takes every key while it is open; a key that the world does not take (a digit
     * without fire held, a letter) opens it with that key as the first of the line.
     */
    public void keyPressed(int keyCode) {
        MessageBar bar = MessageBar.getInstance();
        if (bar.enabled) {
            bar.onKey(keyCode);
        } else if (keyCode >= 48 && !MainGameCanvas.fireHeld) {
            bar.openWithKey(keyCode, chat, "");
        }
    }

    public void tick() {
        Actor player = Actor.getInstance();
        // A finger that has left the screen holds the joystick no more: it goes back to rest.
        if (MainGameCanvas.pointerUp) {
            MainGameCanvas.pressPending = false;
        }
        // The direction keys, or the joystick that sets them while a finger holds it, walk a tile.
        int step = Actor.tileSize();
        // All four are read before the choice below, so every press latch is cleared each frame
        // even when another direction wins; left beats right, right beats up and up beats down.
        boolean left = directionAsked(4), right = directionAsked(6), up = directionAsked(2), down = directionAsked(8);
        if (left) {
            walk(player, player.worldX - step, player.worldY);
        } else if (right) {
            walk(player, player.worldX + step, player.worldY);
        } else if (up) {
            walk(player, player.worldX, player.worldY - step);
        } else if (down) {
            walk(player, player.worldX, player.worldY + step);
        } else if (MainGameCanvas.tapped && !joystick.isInBounds()) {
            // A tap beside the joystick: on a hotspot's label it picks that target, elsewhere
            // the player walks to the place.
            MainGameCanvas.tapped = false;
            // Pointer coordinates are on the screen; adding the camera origin gives world
            // coordinates.
            int x = MainGameCanvas.pointerX + originX;
            int y = MainGameCanvas.pointerY + originY;
            SpeechBubble label = labelAt(x, y);
            if (label != null) {
                label.setDelay(0);
            } else {
                player.moveTo(x, y);
                Client.getInstance().sendMove(x, y);
            }
        }
        player.update();
        for (int i = 0; i < Renderer.characters.size(); i++) {
            ((Actor) Renderer.characters.elementAt(i)).update();
        }
        // The camera follows the player after the actors have moved, so this frame draws their new
        // places.
        buildDisplayList(player.worldX, player.worldY);
        MessageBar.getInstance().tick();
        MainGameCanvas.slidingWindow.update();
        HandlerRegistry.runAll();
        SpriteLayer.updateAll();
        Renderer.runAll();
        SpeechBubble.updateAll();
        // From the end, as a countdown that runs out leaves its list.
        for (int i = persistentCountdowns.size() - 1; i >= 0; i--) {
            ((CountdownEntry) persistentCountdowns.elementAt(i)).tick();
        }
        for (int i = WorldState.temporaryCountdowns.size() - 1; i >= 0; i--) {
            ((CountdownEntry) WorldState.temporaryCountdowns.elementAt(i)).tick();
        }
    }

    /**
     * Whether a direction is asked for: its key held, or pressed since the last frame. The joystick
     * presses the keys while a finger drags it and clears the held ones while none does, so a key
     * press counts once and is forgotten here.
     */
    private static boolean directionAsked(int key) {
        boolean on = MainGameCanvas.heldKeys[key] || MainGameCanvas.pressedKeys[key];
        // Clearing the latch makes one press walk one tile.
        MainGameCanvas.pressedKeys[key] = false;
        return on;
    }

    /** The shown hotspot label at the world point (x, y), or null. */
    private static SpeechBubble labelAt(int x, int y) {
        for (int i = 0; i < SpeechBubble.registry.size(); i++) {
            SpeechBubble e = (SpeechBubble) SpeechBubble.registry.elementAt(i);
            // The edges are inclusive: a tap on the border of a box still hits it.
            if (e.visible && !e.hidden && x >= e.boxX && x <= e.boxX + e.boxWidth && y >= e.boxY && y <= e.boxY + e.boxHeight) {
                return e;
            }
        }
        return null;
    }

    /** Walks the player to (x, y) and tells the server, unless a walk there is under way. */
    private static void walk(Actor player, int x, int y) {
        // While a walk is under way, or when the tile cannot be walked, the step is dropped and
        // the server is not told.
        if (player.destination == null && TileMap.isWalkable(x, y)) {
            player.moveTo(x, y);
            Client.getInstance().sendMove(x, y);
        }
    }

    public void draw(ScaledGraphics g) {
        // The draw count starts again at 0 each frame.
        drawCount = 0;
        MainGameCanvas.paintBackground(g);
        // Tiles are drawn in world coordinates.
        g.translate(-originX, -originY);
        TileMap.paintTiles(g);
        // Undoes any translation: the characters and the player draw from the screen origin.
        g.translate(-g.getOriginX(), -g.getOriginY());
        for (int i = 0; i < Renderer.characters.size(); i++) {
            ((Actor) Renderer.characters.elementAt(i)).draw(g);
        }
        Actor.getInstance().draw(g);
        // World coordinates again, for the registry's effects.
        g.translate(-originX, -originY);
        HandlerRegistry.fireKind1(g);
        HandlerRegistry.fireKind2(g);
        g.translate(-g.getOriginX(), -g.getOriginY());
        SpeechBubble.paintAll(g);
        // The countdowns of the server, one under another at the left.
        for (int i = 0; i < WorldState.temporaryCountdowns.size(); i++) {
            ((CountdownEntry) WorldState.temporaryCountdowns.elementAt(i)).paint(g, 4, 40 + i * 12);
        }
        ImageLoader.drawFloatingLabels(g);
        MainGameCanvas.slidingWindow.paint(g);
        if (joystickMode != 0) {
            joystick.paint(g);
        }
        // The base screen draws last, on top of the world.
        super.draw(g);
    }

    /** The chat of the world: a typed line goes to the server, and closing ends the typing. */
    public static final ChatTarget chat = new ChatTarget() {
        public void sendMessage(String text, String to) {
            Client.getInstance().sendMessage(text);
        }

        public void complete() {
            // Closing only turns the bar off; no text is sent here.
            MessageBar.getInstance().enabled = false;
        }
    };

    /** A view of the world: the model it shows and what it follows. */
    public static final class View {
        public Model model = new Model();
        public Object target;
    }

    public static final class Model {
        public int state;

        public void reset() {
            state = 0;
        }
    }

    /** What the world view shows now. */
    public static final class ViewState {
        public boolean ready;
        public boolean active;
        public Image flushed;
        public int selected;
        public int tileId;
    }

    /** The middle of the view, its height, the offset of its top and the time of the frame. */
    public static int centerX;
    public static int viewHeight;
    public static int topOffset;
    public static long currentTime;
    /** The map's own background colours. */
    public boolean hasOverride;
    public boolean hasAltOverride;
    public int overrideValue;

    public final void show() {
        showNotify();
    }

    /** Set while the world waits for the prize machine. */
    public boolean paused;
}
