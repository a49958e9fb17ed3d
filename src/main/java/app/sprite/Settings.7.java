package app.sprite;
import javax.microedition.lcdui.Image;

public final class Settings extends BaseSprite implements Drawable3 {

    public static BaseHandler activeCanvas;
    public static int mode2;
    private static Image hudImage;
    private static Image headerImage;
    public static Image[] sprites;
    private static int count;
    private static int[] maxIndex;
    private static int[] secondaryIndexes;
    public static int bindIndex;
    public static int lineHeight;
    public static int cursorX;
    public static int mode;
    public static boolean enabled;
    public static boolean locked;
    public static boolean compactMode;
    private static int[] offsets;
    private static int[] buffer;
    private static String text;
    public static int[] items;
    public static int[] pending;
    public static boolean updating;
    public static boolean[] flags;
    public static Image[] images;

    // Draws one background layer (slotIndex is 1-based), tiled horizontally and shifted by the camera.
    private static void drawTiles(Painter g, int slotIndex, int scrollOffset, int fillColor, int borderColor) {
        try {
            int slot = slotIndex - 1;
            // The last slot is the overlay layer: when the current state is ready or active it
            // draws the flushed image and returns, so no tiles are drawn for it.
            if (slot == sprites.length - 1 && (Display3.currentState().ready || Display3.currentState().active)) {
                g.drawImage(Display3.currentState().flushed);
                g.fillRect(0, 0, lineHeight, bindIndex);
                if (mode2 == 2 || mode2 == 4 || mode2 == 7) {
                    spawnPiece(g);
                    clearKeyStates(g);
                }
                if (Display3.currentState().active && !locked) {
                    CursorOverlay.drawCursor(g);
                }
                return;
            }
            if (sprites == null || sprites[slot] == null) {
                return;
            }
            // Only layers with a nonzero offset drift; each frame adds the slot's speed, so a zero
            // offset stays still even when a speed is set.
            if (offsets[slot] != 0) {
                int[] array = offsets;
                array[slot] += secondaryIndexes[slot];
            }
            int n = Display3.cameraY;
            // Vertical camera shift is capped at bindIndex so tall scrolls cannot push layers past
            // that bound.
            if (n > bindIndex) {
                n = bindIndex;
            }
            if (maxIndex[slot] != 0) {
                // Parallax phase: the world origin plus this slot's drift offset is shifted right
                // by maxIndex[slot] so the layer scrolls slower than the camera, and the modulo by
                // the tile width yields a start in (-width, 0]; e.g. origin 1000, shift 2, width
                // 96 gives -(250 % 96) = -58.
                int xEnd = -((Display3.originX + offsets[slot] >> maxIndex[slot]) % items[slot]);
                // Tiles repeat until the clip width is covered; a zero or negative items[slot]
                // would never advance this loop.
                while (xEnd < Display3.clipWidth) {
                    g.drawImage(sprites[slot], xEnd, buffer[slot] - ((scrollOffset > 0) ? (n >> scrollOffset) : 0), 0);
                    xEnd += items[slot];
                }
            }
            else {
                // With a zero shift the layer is fixed to the screen and tiles start at x = 0.
                for (int j = 0; j < Display3.clipWidth; j += items[slot]) {
                    g.drawImage(sprites[slot], j, buffer[slot] - ((scrollOffset > 0) ? (n >> scrollOffset) : 0), 0);
                }
            }
            if (fillColor != -1) {
                if (slot == count - 1) {
                    drawRepeatedTiles(g, fillColor, 0, -(n >> scrollOffset), Display3.clipWidth, buffer[slot], scrollOffset);
                }
                else {
                    // Fill covers the gap between the previous layer's bottom (top plus height)
                    // and this layer's top.
                    drawRepeatedTiles(g, fillColor, 0, buffer[slot - 1] + pending[slot - 1], Display3.clipWidth, buffer[slot] - (buffer[slot - 1] + pending[slot - 1]), scrollOffset);
                }
            }
            if (borderColor != -1) {
                if (slot == 0) {
                    drawRepeatedTiles(g, borderColor, 0, buffer[slot] + pending[slot], Display3.clipWidth, Display3.screenWidth - (buffer[slot] + pending[slot]), scrollOffset);
                }
                else {
                    // The border runs from this layer's bottom to the previous layer's top plus 80
                    // pixels of overlap.
                    drawRepeatedTiles(g, borderColor, 0, buffer[slot] + pending[slot], Display3.clipWidth, buffer[slot - 1] - (buffer[slot] + pending[slot]) + 80, scrollOffset);
                }
            }
            if (activeCanvas == Display3.mainHandler) {
                if (slotIndex == 1 && mode2 == 11 && MathUtil.mode == 0) {
                    g.drawImage(hudImage, -(Display3.originX >> maxIndex[0]) + 158 + 382 - 242 + 102, buffer[0] + 30 - (n >> 2), ConstantTable.defaultAnchor);
                }
                if (slotIndex == 1 && mode2 == 13) {
                    g.drawImage(sprites[1], -(Display3.originX >> maxIndex[0]) + MathUtil.mapWidth * 24 / 4, buffer[0] - (n >> 3) + 30, 0);
                    g.drawImage(sprites[1], 0, 0, items[1], pending[1], 2, -(Display3.originX >> maxIndex[0]) + MathUtil.mapWidth * 24 / 4 + items[1], buffer[0] - (n >> 3) + 30, 0);
                }
                if (slotIndex == 3 && MathUtil.activeTab == 1) {
                    for (int i = 0; i < MathUtil.tick / Painter.scaledHeight(headerImage); ++i) {
                        g.drawImage(headerImage, -(Display3.originX >> maxIndex[2]) + 96 + 230 - 100 + 74, i * Painter.scaledHeight(headerImage) - (n >> 3), 0);
                    }
                }
            }
            int basePlaneX = -(Display3.originX + offsets[slot] >> maxIndex[slot]);
            EventBus.drawBand(g, basePlaneX, buffer[slot] + pending[slot] - (n >> scrollOffset), slot);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void clearKeyStatesFlags() {
        for (int i = 0; i < flags.length; ++i) {
            flags[i] = (0 != 0);
        }
        updating = (0 != 0);
    }

    public static void setCanvasFlag() {
        CanvasState.flagged = (1 != 0);
    }

    /**
     * The bounds are inclusive on both edges; with the pointer disabled nothing is ever within.
     */
    public static boolean isPointerWithin(final int x, final int y, final int w, final int h) {
        if (!Settings.enabled) {
            return 0 != 0;
        }
        return Settings.mode >= x && Settings.mode <= x + w && Settings.cursorX >= y && Settings.cursorX <= y + h;
    }
}
