package app.sprite;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

import app.stub.GameServer;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the game as MicroEmulator starts it, headless and with the record store in memory, then
 * stops its loop so that a test runs the frames itself: update, then paint, as the loop does.
 */
final class Harness {
    /**
     * Null until start() has run once, so it also marks whether the MIDlet is already up in this
     * JVM. Every frame is painted into this image, which pixels() reads.
     */
    private static Image screen;

    private Harness() {
    }

    /** Starts the MIDlet once in this JVM and waits for its canvas. */
    static synchronized MainGameCanvas start() throws InterruptedException {
        if (screen == null) {
            // With the system class loader the MIDlet's classes are the ones this test loaded, so
            // the static fields read here are the game's own.
            Headless.main(new String[] {"--usesystemclassloader", "app.control.Path"});
            // Waits at most 200 × 20 ms = 4 s for the canvas and a first screen, and goes on
            // without failing if they never come.
            for (int i = 0; i < 200 && (MainGameCanvas.instance == null || MainGameCanvas.currentScreen == null); i++) {
                Thread.sleep(20);
            }
            // With the game's loop stopped, frames run only through frames(). The 200 ms sleep
            // lets a frame already under way finish.
            GameLoopCanvas.running = false;
            Thread.sleep(200);
            // Same size as the canvas, so pixel (x, y) of the game is pixel (x, y) here.
            screen = Image.createImage(MainGameCanvas.screenWidth, MainGameCanvas.screenHeight);
        }
        return MainGameCanvas.instance;
    }

    /**
     * Starts a stand-in server on a free port, then the game, waits for its first screen after
     * loading and points the connection at the stand-in.
     */
    static GameServer serve() throws Exception {
        // Port 0 lets the system pick a free port; port() reads back the one chosen.
        GameServer server = new GameServer(0);
        server.start();
        start();
        if (!until(200, () -> MainGameCanvas.currentScreen == MainGameCanvas.mainScreen)) {
            throw new AssertionError("no first screen after loading");
        }
        AppConfig.choose("socket://127.0.0.1:", server.port());
        return server;
    }

    /** Runs n frames of the game. */
    static void frames(int n) {
        for (int i = 0; i < n; i++) {
            MainGameCanvas.instance.update();
            paint();
            // The loop is stopped, so the counter is advanced here, after the paint, as the loop
            // would.
            GameLoopCanvas.frameCounter++;
        }
    }

    /**
     * Paints a frame on the display's thread, where MicroEmulator paints the canvas when it is
     * shown again, so that the two paints never share the canvas's graphics at once.
     */
    private static void paint() {
        // After quit the MIDlet has no context and callSerially has no display to run on.
        if (MIDletBridge.getMIDletContext(app.control.Path.midlet) == null) {
            // the MIDlet has quit: no display to paint on
            MainGameCanvas.instance.paint(screen.getGraphics());
            return;
        }
        // An array so the lambda can set the flag; it is also the lock for the wait below.
        final boolean[] done = {false};
        Display.getDisplay(app.control.Path.midlet).callSerially(() -> {
            try {
                MainGameCanvas.instance.paint(screen.getGraphics());
            } finally {
                synchronized (done) {
                    done[0] = true;
                    done.notify();
                }
            }
        });
        synchronized (done) {
            try {
                // Waits at most 20 × 100 ms = 2 s. The flag is read under the lock, so a notify
                // that comes before the wait is not lost.
                for (int i = 0; i < 20 && !done[0]; i++) {
                    done.wait(100);
                }
            } catch (InterruptedException e) {
                // Keeps the interrupt, so the sleep in until() throws it.
                Thread.currentThread().interrupt();
            }
        }
    }

    /** The colours of the pixels of the last frame, row by row. */
    static int[] pixels() {
        int w = screen.getWidth();
        // Row by row: pixel (x, y) is at index y * w + x.
        int[] rgb = new int[w * screen.getHeight()];
        screen.getRGB(rgb, 0, w, 0, 0, w, screen.getHeight());
        return rgb;
    }

    /** Presses and releases a key, with a frame between. */
    static void key(int code) {
        MainGameCanvas.instance.keyPressed(code);
        frames(1);
        MainGameCanvas.instance.keyReleased(code);
        frames(1);
    }

    /** Taps the screen at (x, y). */
    static void tap(int x, int y) {
        // The press and the release each get a frame of their own, as with key().
        MainGameCanvas.instance.onPointerPressed(x, y);
        frames(1);
        MainGameCanvas.instance.onPointerReleased(x, y);
        frames(1);
    }

    /** Runs frames until the condition holds, at most n of them; says whether it held. */
    static boolean until(int n, Condition c) throws InterruptedException {
        for (int i = 0; i < n; i++) {
            // Checked before each frame, so a condition that already holds costs no frame.
            if (c.holds()) {
                return true;
            }
            frames(1);
            // Real time between frames lets the connection's thread deliver what the server sent.
            Thread.sleep(5);
        }
        // One last check after the n-th frame.
        return c.holds();
    }

    interface Condition {
        boolean holds();
    }
}
