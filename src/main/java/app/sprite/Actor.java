package app.sprite;

import java.util.Vector;
import javax.microedition.lcdui.Image;

/**
 * A character of the world: the local player and every other character that the server sends. It
 * has a position, a facing, a look, a walk target and the state that the server messages set.
 */
public class Actor {
    /**
     * Created on the first getInstance call as a Player. Every later call returns that same
     * object.
     */
    private static Actor player;
    /** Set while the player waits for the server's answer to a move. */
    public static boolean busy;
    public static int baseY;
    public static int spacing = 20;
    public static boolean attackPhase;
    public static boolean startX;
    /** Set while nothing of the world is painted. */
    public static boolean accumulated;
    /** Set while the world is hidden. */
    public static boolean disabled;

    /** The id that the server gives this character. */
    public int activeId;
    public String currentText = "";
    /** World position in pixels. */
    public int worldX;
    public int worldY;
    /** Facing: 1 right, -1 left. */
    public int facingDirection = 1;
    /** Direction of the walk under way. */
    public int walkDirection;
    /** The point the character walks to, or null. */
    public MapPoint destination;
    /** What to do on arrival. */
    public MenuItem arrivalAction;
    public int state;
    public int step;
    public int currentRow;
    public int deltaPos;
    public Actor target;
    public Actor parent;
    public Object marker;
    public Object attachment;
    public Object lastKeyTime;
    public Object lastSegment;
    public Image[] fallbackImages;
    public boolean entryList;
    public Pending pending = new Pending();
    public boolean ready;
    public boolean enabled = true;
    public boolean flag;
    public boolean followed;
    public int frameCounter;
    public int tickCount;
    public int score;
    public int lives;
    public short extra;
    public byte groupId;
    public short groupData;
    public int effectId;
    public byte bound;
    public boolean hasEffect33;
    public boolean hasEffect39;
    public boolean hasEffect40;
    public boolean hasEffect41;
    public boolean hasEffect42;
    /** The sprite ids of the parts of the look. */
    public int lookTop;
    public int lookBody;
    public int lookLegs;
    public int lookExtra;
    /**
     * Eight rows, each null until assigned. Unlike the slot arrays, nothing fills them here.
     */
    public Cell[][] grid = new Cell[8][];
    /** The slots that the server fills in place: each is an empty cell until then. */
    public Cell[] primarySlots = new Cell[8];
    public Cell[] secondarySlots = new Cell[8];

    {
        // Runs in every constructor, so each slot holds a cell from construction on.
        for (int i = 0; i < primarySlots.length; i++) {
            primarySlots[i] = new Cell();
            // Both arrays are 8 long, so one loop fills both.
            secondarySlots[i] = new Cell();
        }
    }
    public Progress progress;
    public Slot slot;
    public int animation;
    public int animationFrame;
    public int lockCount;
    public Image imageCache;
    public int cursorPos;
    public int length;
    private int walkSpeed = 3;

    public static Actor getInstance() {
        if (player == null) {
            player = new Player();
        }
        return player;
    }

    /** Forgets every character but the player. */
    public static void resetAll() {
        Renderer.characters.removeAllElements();
        WorldState.temporaryCountdowns.removeAllElements();
        // Clearing busy means the player no longer waits for a move answer.
        busy = false;
    }

    public final int getX() {
        return worldX;
    }

    public final int getY() {
        return worldY;
    }

    /** The number of things the character carries. */
    public final int getCarriedCount() {
        int n = 0;
        for (int i = 0; i < primarySlots.length; i++) {
            // A slot with amount 0 or less is not counted. With amounts 3, 0 and 1 in the first
            // three slots and none elsewhere, the count is 2.
            if (primarySlots[i].amount > 0) {
                n++;
            }
        }
        return n;
    }

    /** Starts a walk to (x, y). */
    public final void moveTo(int x, int y) {
        destination = new MapPoint(x, y);
        // A target at the same x counts as rightward, so walkDirection is never 0 after this.
        walkDirection = worldX > x ? -1 : 1;
    }

    /** A move that the server sends: kind 0 walks by the given number of tiles, -1 stops. */
    public void move(int kind, int tiles) {
        // Any negative kind stops the walk. Zero and every positive kind walk.
        if (kind < 0) {
            destination = null;
        } else {
            // The walk is horizontal only. Two tiles at the fallback size of 24 put the
            // destination 48 pixels to the right, with y unchanged.
            moveTo(worldX + tiles * tileSize(), worldY);
        }
    }

    /** The size of a map tile in pixels. */
    static int tileSize() {
        // A tile size of zero or less falls back to 24 pixels.
        return TileMap.tileSize > 0 ? TileMap.tileSize : 24;
    }

    /** Turns to and marks the target. */
    public final void setTarget(Actor actor) {
        target = actor;
        if (actor != null) {
            // A target at the same x makes the character face right. A null target clears the mark
            // and keeps the facing.
            facingDirection = actor.worldX < worldX ? -1 : 1;
        }
    }

    public final void clearAll() {
        target = null;
        parent = null;
        attachment = null;
        hasEffect33 = hasEffect39 = hasEffect40 = hasEffect41 = false;
    }

    public final void resetPending() {
        pending.clear();
        destination = null;
    }

    public final void removeEffect33() {
        hasEffect33 = false;
    }

    public final void removeEffect39() {
        hasEffect39 = false;
    }

    public final void removeEffect40() {
        hasEffect40 = false;
    }

    public final void removeEffect41() {
        hasEffect41 = false;
    }

    public final void setFlag(boolean on) {
        flag = on;
    }

    public final void setState(byte value) {
        state = value;
    }

    public final void setSlot(Slot value) {
        slot = value;
    }

    /** Plays an animation from the given frame; the server sends the facing with it. */
    public final void animate(short animationId, short frame, byte facing) {
        // A negative facing flips the facing here, but the assignment below then sets it outright.
        // The net effect is that a non-zero facing becomes facingDirection, and zero leaves it as
        // it was.
        setAnimation(animationId, frame, facing < 0, false);
        if (facing != 0) {
            facingDirection = facing;
        }
    }

    public final void setAnimation(int id, int frame, boolean mirror, boolean hold) {
        animation = id;
        animationFrame = frame;
        // mirror turns the current facing around rather than setting it, so two calls restore it.
        if (mirror) {
            facingDirection = -facingDirection;
        }
        ready = hold;
    }

    /** Shows a line of text in the speech bubble of the player. */
    public final void showText(String text, short color, short time, short kind) {
        currentText = text;
        if (MainGameCanvas.slidingWindow != null) {
            MainGameCanvas.slidingWindow.enqueue(text, 0);
        }
    }

    /** Adds an effect that follows the character. */
    public final void attachEffect(WorldEffect effect) {
        effect.follow(this);
        HandlerRegistry.register(effect);
    }

    public final void tick() {
        frameCounter++;
    }

    public final void advanceFrame() {
        animationFrame++;
    }

    public void advanceFrames(int[] frames) {
        if (frames != null && frames.length > 0) {
            // The frame follows frameCounter, not animationFrame. With 3 frames and frameCounter 7
            // it is frames[1]. A null or empty list leaves the frame as it is.
            animationFrame = frames[frameCounter % frames.length];
        }
    }

    public final void rebuildChildren() {
        lastSegment = null;
        attachment = null;
    }

    public final MenuItem getActiveMenu() {
        return MainGameCanvas.currentScreen != null && MainGameCanvas.currentScreen.popup != null && MainGameCanvas.currentScreen.popup.active
                ? arrivalAction : null;
    }

    public final BaseDialog getActiveDialog() {
        return MainGameCanvas.pendingScreen;
    }

    /** One step of the walk under way. */
    public void update() {
        // Counts even while the character stands still.
        frameCounter++;
        if (destination == null) {
            return;
        }
        int dx = destination.x - worldX;
        int dy = destination.y - worldY;
        // Within walkSpeed (3) on both axes the character snaps to the destination, so it never
        // overshoots it.
        if (Log.absoluteValue(dx) <= walkSpeed && Log.absoluteValue(dy) <= walkSpeed) {
            worldX = destination.x;
            worldY = destination.y;
            destination = null;
            if (arrivalAction != null) {
                // The action is cleared before it runs, so it may set a new arrival action without
                // that being lost.
                MenuItem arrived = arrivalAction;
                arrivalAction = null;
                arrived.activate();
            }
            return;
        }
        // Each axis moves at most walkSpeed per call. A destination 10 to the right and 2 up takes
        // 3 and 2 this step.
        int nx = worldX + (dx > 0 ? Math.min(walkSpeed, dx) : Math.max(-walkSpeed, dx));
        int ny = worldY + (dy > 0 ? Math.min(walkSpeed, dy) : Math.max(-walkSpeed, dy));
        // A blocked step cancels the whole walk instead of trying one axis. The arrival action
        // stays set.
        if (TileMap.isWalkable(nx, ny)) {
            // Facing changes only on horizontal movement. A purely vertical step keeps it.
            if (nx != worldX) {
                facingDirection = nx > worldX ? 1 : -1;
            }
            worldX = nx;
            worldY = ny;
            animationFrame++;
        } else {
            destination = null;
        }
    }

    /** Draws the look of the character at its place in the world. */
    public void draw(ScaledGraphics g) {
        paint(g, worldX - WorldView.originX, worldY - WorldView.originY, facingDirection);
    }

    /** Draws the look of the character at (x, y) on the screen, facing dir. */
    public void paint(ScaledGraphics g, int x, int y, int dir) {
        int mirror = dir < 0 ? 2 : 0;
        // Lifts body and top by one pixel on alternate runs of four frames: frames 0 to 3 give 0,
        // frames 4 to 7 give 1.
        int bob = (animationFrame >> 2) % 2;
        // Legs are drawn first, then the body 14 and the top 28 pixels higher, so each later part
        // covers the one before.
        SpriteCache.drawSprite(g, lookLegs, x, y, mirror, Anchor.bottomHorizontalCenter);
        SpriteCache.drawSprite(g, lookBody, x, y - 14 - bob, mirror, Anchor.bottomHorizontalCenter);
        SpriteCache.drawSprite(g, lookTop, x, y - 28 - bob, mirror, Anchor.bottomHorizontalCenter);
        // A lookExtra of 0 means no extra part. Otherwise it is drawn at the top's place, over it.
        if (lookExtra != 0) {
            SpriteCache.drawSprite(g, lookExtra, x, y - 28 - bob, mirror, Anchor.bottomHorizontalCenter);
        }
    }

    /** Draws the body alone; a scripted character draws its own strips over it in draw. */
    public void paint(ScaledGraphics g) {
        paint(g, worldX - WorldView.originX, worldY - WorldView.originY, facingDirection);
    }

    /** Draws a part list of the look, as the selection lists show it. */
    public final void paintLayer(ScaledGraphics g, short[] parts, int x, int y, int dir, boolean mirror) {
        for (int i = 0; parts != null && i < parts.length; i++) {
            SpriteCache.drawSprite(g, parts[i], x, y, mirror ? 2 : 0, Anchor.bottomHorizontalCenter);
        }
    }

    /** Draws the player at (x, y) with the look of the given part set. */
    public final void paintLook(ScaledGraphics g, int x, int y, int scale, int parts, boolean mirror) {
        paint(g, x, y, mirror ? -1 : 1);
    }

    public final int getMidY() {
        return worldY - 20;
    }

    /** The overlay shown over the character, its layer, size and the blocks of its attack. */
    public Object overlay;
    public int layer;
    public int size = 24;
    public int offset;
    public int blockSize = 24;
    public int repeatCount;

    /** Draws animation frame f of the character at (x, y) on the screen. */
    public final void draw(int frame, int x, int y, boolean mirror) {
        // Without a canvas nothing happens, not even the frame change. With one, the new frame
        // stays set after drawing.
        if (MainGameCanvas.instance != null) {
            animationFrame = frame;
            paint(MainGameCanvas.instance.gfx, x, y, mirror ? -1 : 1);
        }
    }
}
