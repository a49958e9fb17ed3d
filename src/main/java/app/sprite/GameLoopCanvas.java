package app.sprite;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The canvas base of the main canvas: it runs the game loop (update, then repaint, each frame
 * while running) and hands the pointer callbacks to the hooks of the canvas.
 */
public abstract class GameLoopCanvas extends Canvas implements Runnable {
    /** The loop runs while this is set; quitting the MIDlet clears it. */
    public static boolean running = true;
    /** Frames run since the start. */
    public static int frameCounter;
    /**
     * 50 ms per frame gives about 20 frames a second when a frame's work takes less.
     */
    private static final long FRAME_MILLIS = 50L;
    private static GameLoopCanvas current;

    protected GameLoopCanvas() {
        // The last canvas built is the one setCurrentDisplay shows; before any is built, that call
        // throws NullPointerException.
        current = this;
        setFullScreenMode(true);
    }

    /** Shows the game canvas on the display of the MIDlet. */
    public static void setCurrentDisplay(MIDlet midlet) {
        current.setFullScreenMode(true);
        Display.getDisplay(midlet).setCurrent(current);
    }

    protected final void initGame() {
        frameCounter = 0;
        running = true;
    }

    public final int getCanvasWidth() {
        return getWidth();
    }

    public final int getCanvasHeight() {
        return getHeight();
    }

    /** One frame of game logic. */
    public abstract void update();

    public void onPointerPressed(int x, int y) {
    }

    public void onPointerReleased(int x, int y) {
    }

    public void onPointerDragged(int x, int y) {
    }

    protected final void pointerPressed(int x, int y) {
        onPointerPressed(x, y);
    }

    protected final void pointerReleased(int x, int y) {
        onPointerReleased(x, y);
    }

    protected final void pointerDragged(int x, int y) {
        onPointerDragged(x, y);
    }

    public final void run() {
        while (running) {
            long start = System.currentTimeMillis();
            // An exception in one frame is printed, and the loop still paints and goes on.
            try {
                update();
            } catch (Exception e) {
                e.printStackTrace();
            }
            frameCounter++;
            repaint();
            // Waits for the paint to end, so the next update never overlaps painting.
            serviceRepaints();
            // Sleeps for the rest of the frame but at least 5 ms; e.g. a 70 ms frame still sleeps
            // 5.
            long left = FRAME_MILLIS - (System.currentTimeMillis() - start);
            try {
                Thread.sleep(left > 5L ? left : 5L);
            } catch (InterruptedException e) {
                // An interrupt ends the loop but leaves running set.
                return;
            }
        }
    }
}
