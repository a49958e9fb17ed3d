/*
 * Serves as the MIDlet entry point that starts the game and shuts it down. Class initialization
 * fills a decoded string table first and then reads the server host, port and frame delay from it
 * and from constant expressions. On its first start, startApp creates the main canvas and runs it
 * on its own thread, points both server links at the scene, and shows a splash screen. quit clears
 * the shared running flag, requests garbage collection and tells the platform the MIDlet is
 * finished.
 */
package app.control;

import app.sprite.GameLoopCanvas;
import app.sprite.ServerLink;
import app.sprite.Scene;
import app.sprite.MainGameCanvas;
import app.sprite.SplashScreen;

import javax.microedition.midlet.MIDlet;

public class Path extends MIDlet {
   protected void pauseApp() {
   }

   public Path() {
      // Stores the instance in a static field so that startApp can hand it to
      // GameLoopCanvas.setCurrentDisplay.
      midlet = this;
   }

   public final void quit() {
      // The expression is false, so the game loop flag is cleared before the platform destroys the
      // MIDlet.
      GameLoopCanvas.running = 0 != 0;
      collectGarbage();
      this.notifyDestroyed();
   }

   // XORs each character with the repeating key.
   private static String xorDecode(String encoded, String key) {
      StringBuilder decoded = new StringBuilder();
      char[] keyChars = key.toCharArray();
      int pos = 0;

      char[] encodedChars = encoded.toCharArray();
      // The update clause advances pos and the body advances i, so the two stay equal and pos %
      // keyChars.length cycles through the key. An empty key with non-empty input throws
      // ArithmeticException from the modulo.
      for(int i = 0; i < encodedChars.length; pos++) {
         char c = encodedChars[i];
         decoded.append((char)(c ^ keyChars[pos % keyChars.length]));
         ++i;
      }

      return decoded.toString();
   }

   private static void initStrings() {
      // The table has exactly one slot, filled below.
      strings = new String[" ".length()];
      int n = 0;

      strings[n] = xorDecode("", "");
   }

   protected void destroyApp(boolean destroyed) {
   }

   public void startApp() {
      // The platform may call startApp again after pauseApp, so the guard makes setup run only
      // once.
      if (!started) {
         canvas = new MainGameCanvas();
         new Thread(canvas).start();
         ServerLink.getInstance().setListener(Scene.getInstance());
         ServerLink.getSharedInstance().setListener(Scene.getInstance());
         // null != null is false, so error reporting is switched off on the shared link.
         ServerLink.getSharedInstance().reportErrors = null != null;
         SplashScreen.resetFrameCount();
         SplashScreen.reloadLogo();
         MainGameCanvas.currentScreen = new SplashScreen();
         GameLoopCanvas.setCurrentDisplay(midlet);
         // The length of a one-space string is non-zero, so this sets started to true.
         started = " ".length() != 0;
      }

   }

   public static void collectGarbage() {
      System.gc();
   }

   static {
      // This must run before the next line reads strings[0].
      initStrings();
      serverHost = Path.strings[0];
      // The sum is 6526 + 11984 - 7507 + 3442 = 14445.
      serverPort = 6526 + 11984 - 7507 + 3442;
      frameDelay = 0 ^ 0 ^ 0 ^ 0 ^ 0 ^ 4 ^ 144 ^ 30 ^ 122 ^ 0 ^ 0 ^ 0 ^ 0 ^ 0 ^ 0;
   }

   private static boolean started;
   private static String[] strings;
   private static MainGameCanvas canvas;
   public static String serverHost;
   public static String appTitle;
   public static int serverPort;
   public static int screenHeight;
   public static Path midlet;
   public static boolean destroyed;
   public static int frameDelay;
}
