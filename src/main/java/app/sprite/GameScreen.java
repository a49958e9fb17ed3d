package app.sprite;

import javax.microedition.lcdui.Image;

/** The game screen of a session, with the HUD, the overlay and the dialog it shows over the world. */
public final class GameScreen extends WorldView {
    private static GameScreen instance;
    public static boolean showEffects = true;
    public static boolean hudDirty;
    public static Assets hud = new Assets();
    public static Assets overlay = new Assets();
    public static BaseScreen mapScreen;
    public static int viewX;
    public static int viewY;
    public static int viewWidth;
    public static int viewHeight;
    public static Image arrowImage;
    public static int menuButtonX;
    public static int menuButtonY;
    public static Mover weather;
    public static Mover clouds;
    public Dialog dialog;
    public long idleTime;
    public boolean scrolling;
    public MenuItem backButton = new MenuItem(null, 0);

    public static GameScreen getInstance() {
        if (instance == null) {
            instance = new GameScreen();
        }
        return instance;
    }

    /** Moves the drawing into the view of the world. */
    public static void applyViewport(ScaledGraphics g) {
        g.translate(viewX - g.getOriginX(), viewY - g.getOriginY());
    }

    /** Draws the logo at (x, y). */
    public static void drawLogo(ScaledGraphics g, int x, int y, int anchorPoint) {
        g.drawImage(SplashScreen.logo, x, y, anchorPoint);
    }

    /** The area of the world the player is in. */
    public static Object currentArea() {
        return World.homeArea;
    }

    /** Plays effect id at (x, y). */
    public static void spawnEffect(int id, int x, int y, int delay, int loops, int kind) {
        SpriteLayer.addPrimary(new WorldEffect(id, x, y, delay, loops, kind));
    }
}
