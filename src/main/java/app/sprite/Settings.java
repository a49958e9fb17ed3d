package app.sprite;

import javax.microedition.lcdui.Image;

public final class Settings extends BaseSprite
implements Drawable3 {
    private static String[] strings;
    private static String title;
    public static boolean pressed;
    public static boolean enabled;
    public static boolean stopRequested;
    public static boolean visible;
    public static boolean ready;
    public static boolean tracking;
    public static int mode;
    public static int level;
    public static int width;
    public static int height;
    public static int delay;
    private static long timestamp;
    public static TextScroller menu;
    public static MenuScreen screen;
    public static MenuScreen currentScreen;
    public static int cursorX;
    public static Image[] images;
    public static int index;
    public static int lineHeight;
    public static boolean updating;

    @Override
    public final void onPointerReleased(int x, int y) {
        Settings.updating = false;
        Settings.enabled = false;
        Settings.visible = true;
        Settings.ready = true;
        Settings.pressed = false;
        Settings.stopRequested = false;
        // Records the release time, so a later read of timestamp measures from this release.
        Settings.timestamp = System.currentTimeMillis();
        // The release position is copied into several fields: x goes into width, delay and mode,
        // and y goes into height, level and cursorX.
        Settings.width = x;
        Settings.height = y;
        Settings.delay = x;
        Settings.level = y;
        Settings.mode = x;
        Settings.cursorX = y;
    }

    private static void collectGarbage() {
        System.gc();
    }

    public static void resetState(BaseHandler baseHandler) {
        // Steps run in order, and any exception skips every step after it, including the channel
        // stops and showNotify, while the stage flags below still get set.
        try {
            Actor.attackPhase = false;
            Actor.startX = false;
            Scene.buildDisplayList();
            Frame.cursorX = false;
            Game.lastKeyTime = 0;
            Game.frameCount = 0;
            Actor.resetAll();
            Display3.reset();
            Display3.clear();
            Flusher.tick();
            Display3.primaryView.model.reset();
            Display3.secondaryView.model.reset();
            Display3.secondaryView.target = null;
            Selection.current = null;
            Hud.shown = false;
            Display3.setPosition(-1, -1);
            Display3.menu.removeAllElements();
            Display3.frameCount = 100;
            Settings.screen.selectedIndex = 0;
            // Hover starts at -1 while tracking is set, and at 0 otherwise.
            Settings.screen.hoverIndex = Settings.tracking ? -1 : 0;
            Settings.screen.refresh();
            Settings.currentScreen = null;
            Display3.dirty = true;
            Messages.queue.removeAllElements();
            Display3.actors.removeAllElements();
            Display3.effects.removeAllElements();
            Display3.labels.removeAllElements();
            Game.events.removeAllElements();
            Assets.entries.removeAllElements();
            Pool.entries.removeAllElements();
            Registry.entries.removeAllElements();
            Settings.menu.scrolling = false;
            Settings.screen.open = false;
            Settings.screen.entries.removeAllElements();
            // The popup may be absent, so it is only deactivated when present.
            if (Settings.screen.popup != null) {
                Settings.screen.popup.active = false;
            }
            Channels.primary().stop();
            Channels.secondary().stop();
            baseHandler.showNotify();
        }
        catch (Exception ignored) {
            // Reset is best effort; the stage flags below are set regardless.
        }
        Stage.running = true;
        Stage.step = 0;
        Stage.selection = -1;
        Stage.redraw = true;
    }

    /**
     * Draws a filled rectangle lineHeight wide and index tall at the top-left corner.
     */
    public static void drawBorderLine(ScaledGraphics g) {
        // Undoes the current translation so the fill uses absolute coordinates whatever origin
        // earlier drawing left behind.
        g.translate(-g.getOriginX(), -g.getOriginY());
        g.fillRectDelegate(0, 0, lineHeight, index);
    }
}
