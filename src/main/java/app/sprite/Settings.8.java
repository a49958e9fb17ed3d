package app.sprite;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Paint pass: draws the current screen, the popups, the pointer, the loading overlay,
// the message lines and the title.
public final class Settings extends BaseSprite
        implements Drawable3 {
    private static EntryList frameQueue;

    private static int frameDelay;

    public static int frameCounter;

    private static long lastTick;
    private static int countdown;
    private static EntryList messages;
    public static boolean altArrowOffset;
    public static long loadingDeadline;
    private static Image splashImage;
    private static String[] strings;
    private static int titleX;
    public static int gameState;
    public static LoadingScreen loadingScreen;
    public static boolean[] keyStates;
    public static int tickCount;
    public static Dialog dialog;
    public static int levelIndex;
    private int lineHeight;
    public static Settings instance;
    public static Image[] images;
    public static Assets secondaryPopup;
    public static boolean soundOn;
    public static Assets mainPopup;
    public static boolean running;
    public static int progress;
    public static boolean[] keysPressed;
    public static Screen currentScreen;
    private static int score;
    public static long startTime;
    public static FontBank fontBank;
    public static boolean badgeEnabled;
    public static boolean fullScreen;
    public static boolean repaintPending;
    public static int screenHeight;
    public static int screenWidth;
    public static SubScreen subScreen;
    public static Menu menu;
    public static boolean vibrationOn;
    public static boolean badgeHidden;
    public static Image badgeImage;

    /**
     * Later draws cover earlier ones, so the order of steps here is the stacking order: screen,
     * popups, effects, scenery, menu, HUD, pointer, held creature, other creatures, loading
     * overlay, badge, messages, title.
     */
    public final void paint(final Graphics g) {
        gfx.graphics = g;
        frameQueue.removeAllElements();
        if (currentScreen != null) {
            currentScreen.render(gfx);
        }
        // The screen render may leave a translation and clip behind; undoing both lets the popups
        // and all later layers draw in whole-screen coordinates.
        gfx.translate(-gfx.getTranslateX(), -gfx.getTranslateY());
        gfx.setClip(0, 0, screenWidth, screenHeight);
        if (mainPopup.shown) {
            mainPopup.draw(gfx);
            // Each popup's child is drawn only after both popups, so a child of the main popup
            // still appears above the secondary popup.
            if (secondaryPopup != null && secondaryPopup.shown) {
                secondaryPopup.draw(gfx);
            }
            if (mainPopup.child != null && mainPopup.child.visible) {
                mainPopup.child.draw(gfx);
            }
            if (secondaryPopup != null && secondaryPopup.child != null && secondaryPopup.child.visible) {
                secondaryPopup.child.draw(gfx);
            }
        }
        if (GameScreen.showEffects) {
            Effect.draw(gfx);
        }
        Scenery.draw(gfx);
        if (dialog != null) {
            dialog.draw(gfx);
        } else if (menu.visible) {
            resetClip(gfx);
            menu.draw(gfx);
        }
        GameScreen.hud.draw(gfx);
        GameScreen.overlay.draw(gfx);
        if (GameScreen.getInstance().dialog != null) {
            GameScreen.getInstance().dialog.draw(gfx);
        }
        if (Creature.active != null) {
            Creature.active.draw(gfx);
        }
        final GraphicsContext context = gfx;
        // The edge arrow and the pointer are skipped while a creature is held or the game is
        // paused or has a menu open.
        if (Creature.held == null && !Settings2.getInstance().paused && !Settings2.getInstance().menuOpen) {
            final GraphicsContext arrowGraphics = context;
            try {
                // Blinking arrow at the view edge pointing towards a pointer outside the view
                if (Painter.active && (Painter.x <= GameScreen.viewX || Painter.x >= GameScreen.viewX + GameScreen.viewWidth || Painter.y <= GameScreen.viewY || Painter.y >= GameScreen.viewY + GameScreen.viewHeight) && frameCounter % 10 >= 5 && Creature.active == null && Creature.held == null && !mainPopup.shown && Painter.tracking) {
                    // The offsets from the view centre choose the edge: the larger of the two
                    // magnitudes wins, and a tie goes to the left or right edge.
                    final int abs = Painter.x - Settings2.getInstance().centerX;
                    final int abs2 = Painter.y - Settings2.getInstance().centerY;
                    int arrowX = 0;
                    int arrowY = 0;
                    int transform = 0;
                    if (abs > 0 && abs2 >= 0) {
                        if (Effect.abs(abs) >= Effect.abs(abs2)) {
                            arrowX = GameScreen.viewWidth - 10;
                            arrowY = GameScreen.viewHeight / 2 + 30;
                            if (Settings.altArrowOffset) arrowY = GameScreen.viewHeight / 2 + 10;
                            transform = 0;
                        } else {
                            arrowX = GameScreen.viewWidth / 2;
                            arrowY = GameScreen.viewHeight - 10;
                            transform = 5;
                        }
                    } else if (abs >= 0 && abs2 < 0) {
                        if (Effect.abs(abs) >= Effect.abs(abs2)) {
                            arrowX = GameScreen.viewWidth - 10;
                            arrowY = GameScreen.viewHeight / 2 + 30;
                            if (Settings.altArrowOffset) arrowY = GameScreen.viewHeight / 2 + 10;
                            transform = 0;
                        } else {
                            arrowX = GameScreen.viewWidth / 2;
                            arrowY = 10;
                            transform = 6;
                        }
                    }
                    // This is a separate if and not an else-if, so when abs is 0 and abs2 is
                    // negative the later branch runs as well; both branches pick the top edge, so
                    // the result is the same.
                    if (abs < 0 && abs2 >= 0) {
                        if (Effect.abs(abs) >= Effect.abs(abs2)) {
                            arrowX = 10;
                            arrowY = GameScreen.viewHeight / 2 + 30;
                            if (Settings.altArrowOffset) arrowY = GameScreen.viewHeight / 2 + 10;
                            transform = 3;
                        } else {
                            arrowX = GameScreen.viewWidth / 2;
                            arrowY = GameScreen.viewHeight - 10;
                            transform = 5;
                        }
                    } else if (abs <= 0 && abs2 < 0) {
                        if (Effect.abs(abs) >= Effect.abs(abs2)) {
                            arrowX = 10;
                            arrowY = GameScreen.viewHeight / 2 + 30;
                            if (Settings.altArrowOffset) arrowY = GameScreen.viewHeight / 2 + 10;
                            transform = 3;
                        } else {
                            arrowX = GameScreen.viewWidth / 2;
                            arrowY = 10;
                            transform = 6;
                        }
                    }
                    GameScreen.applyViewport(arrowGraphics);
                    // Any exception from the arrow lookup or draw is swallowed so that the rest of
                    // the frame still paints.
                    arrowGraphics.drawRegion(GameScreen.arrowImage, 0, 0, 13, 16, transform, arrowX, arrowY, Anchors.arrow);
                }
            } catch (final Exception ex) {
            }
            // The pointer is drawn only on the game screen, with no target and input unlocked, and
            // only while the main popup is hidden or has transition 0.
            if (menu.state == 0 && Painter.visible && Creature.target == null && !Settings2.inputLocked && currentScreen == GameScreen.getInstance() && (!mainPopup.shown || mainPopup.transition == 0)) {
                if (Painter.tracking) {
                    // In tracking mode the pointer holds world coordinates, so the view offset is
                    // subtracted; the translation is reset afterwards, whichever path was taken.
                    context.translate(-GameScreen.viewX, -GameScreen.viewY);
                }
                if (Painter.mode == 0) {
                    context.drawImage(Assets.cursorImage, Painter.x - 15, Painter.y, 0);
                }
                if (Painter.mode == 1) {
                    context.drawRegion(Assets.cursorImage, 0, 0, 14, 16, 2, Painter.x + 15, Painter.y, Anchors.pointer);
                }
                if (Painter.highlighted) {
                    context.drawImage(Images.highlight, Painter.x, Painter.y, 3);
                }
                context.translate(-context.getTranslateX(), -context.getTranslateY());
            }
        }
        if (Creature.held != null) {
            Creature.held.draw(gfx);
        }
        for (int i = 0; i < Animation.all.size(); ++i) {
            final Animation animation = (Animation) Animation.all.elementAt(i);
            // The active and held creatures are left out of this loop because each one is drawn in
            // its own place in the stacking order.
            if (animation instanceof Creature && !animation.equals(Creature.active) && !animation.equals(Creature.held)) {
                animation.draw(gfx);
            }
        }
        // The dialog is drawn a second time so that it stays above the creatures drawn just before
        // it.
        if (dialog != null) {
            dialog.draw(gfx);
        }
        // The loading overlay fills the whole screen in black and hides everything drawn before
        // it, except the badge, messages and title that follow.
        if (Settings2.loading || LoadingScreen.busy || FontBank.busy) {
            final GraphicsContext loadingGfx = gfx;
            final String s = strings[120];
            resetClip(loadingGfx);
            loadingGfx.setColor(0);
            loadingGfx.fillRect(0, 0, screenWidth, screenHeight);
            GameScreen.drawLogo(loadingGfx, screenWidth / 2, screenHeight / 2 - 24, Anchors.logo);
            drawProgress(progress, screenHeight / 2 + 24, loadingGfx);
            Labels.mainFont.drawString(loadingGfx, Texts.loading + ((LoadingScreen.queued > 0) ? (strings[121] + LoadingScreen.queued + strings[122]) : s), screenWidth / 2, screenHeight / 2, 2);
            // Once a second the countdown drops by one; when it reaches zero it restarts at 15, so
            // it never stays at zero while this path runs.
            if (countdown > 0 && LoadingScreen.queued <= 0) {
                final boolean loading = true;
                Settings2.loading = loading;
                if (ImageLoader.currentTime() - Settings.lastTick >= 1000L) {
                    if (--countdown == 0) {
                        countdown = 15;
                    }
                    Settings.lastTick = ImageLoader.currentTime();
                }
            }
            // An expired deadline is moved 30000 ms past the current time.
            if (ImageLoader.currentTime() > Settings.loadingDeadline) {
                Settings.loadingDeadline = ImageLoader.currentTime() + 30000L;
            }
        }
        resetClip(gfx);
        Renderer.draw(gfx);
        if (Settings.badgeEnabled && !Settings.badgeHidden) {
            final GraphicsContext badgeGfx = gfx;
            if (currentScreen == Settings.loadingScreen || currentScreen == Settings.fontBank || currentScreen == Settings.subScreen) {
                badgeGfx.drawImage(Settings.badgeImage, 5, 5, 0);
            }
            if (currentScreen == ScreenRegistry.secondary) {
                badgeGfx.drawImage(Settings.badgeImage, 5, 20, 0);
            }
        }
        int i = 0;
        // Messages stack upward from the bottom right corner, one line height apart; each is drawn
        // once as a shadow and then one pixel up and to the left in the main font.
        for (int j = 0; j < messages.size(); ++j, i += lineHeight) {
            final String s2 = (String) messages.elementAt(j);
            Labels.shadowFont.drawString(gfx, s2, screenWidth, screenHeight - lineHeight - i, 1);
            Labels.mainFont.drawString(gfx, s2, screenWidth - 1, screenHeight - lineHeight - i - 1, 1);
        }
        resetClip(gfx);
        final int titleY = screenHeight / 4;
        if (currentScreen != null && currentScreen instanceof GameScreen && title != null) {
            // The title is clipped to a strip 60 pixels in from each side and one font line plus 2
            // pixels high, so text at titleX outside that strip is cut off.
            gfx.setClip(60, titleY, screenWidth - 120, Labels.defaultFont.getHeight() + 2);
            Labels.titleShadowFont.drawString(gfx, title, titleX, titleY + 1, 0);
            Labels.titleFont.drawString(gfx, title, titleX, titleY, 0);
            gfx.setClip(0, 0, screenWidth, screenHeight);
        }
    }
}
