/*
 * Checks the game's start-up under the emulator: the loading screen gives way to the server list,
 * key and pointer events set the canvas's input state, and quitting stops the loop and ends the
 * MIDlet. The tests run in name order on the one MIDlet that Harness.start launches, so the quit
 * test must stay last.
 */
package app.sprite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.control.Path;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

/** The start: the MIDlet, the canvas and its loop, the loading screen, keys, taps and quitting. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartTest {
    @BeforeClass
    public static void start() throws Exception {
        Harness.start();
    }

    @Test
    public void startShowsTheLoadingScreenThenTheServerList() throws Exception {
        assertTrue(MainGameCanvas.currentScreen instanceof SplashScreen);
        // The loop is stopped, so the splash can only leave while Harness.until runs frames, here
        // at most 200.
        assertTrue(Harness.until(200, () -> !(MainGameCanvas.currentScreen instanceof SplashScreen)));
        assertSame(MainGameCanvas.mainScreen, MainGameCanvas.currentScreen);
    }

    @Test
    public void thenKeysAndTapsReachTheCanvas() throws Exception {
        MainGameCanvas.instance.keyPressed(-3);
        assertTrue(MainGameCanvas.pressedKeys[4]);
        MainGameCanvas.instance.keyPressed(-5);
        assertTrue(MainGameCanvas.pressedKeys[5]);
        MainGameCanvas.instance.onPointerPressed(30, 40);
        assertTrue(MainGameCanvas.pressPending);
        assertEquals(30, MainGameCanvas.pressX);
        // The release lands one pixel off the press, showing pressX keeps the press point while
        // pointerY takes the release point.
        MainGameCanvas.instance.onPointerReleased(31, 41);
        assertTrue(MainGameCanvas.tapped);
        assertEquals(41, MainGameCanvas.pointerY);
    }

    @Test
    public void whenQuitTheLoopStopsAndTheMidletEnds() {
        assertNotNull(MIDletBridge.getMIDletContext(Path.midlet));
        // Set back to true so that the next assertion proves quit clears it, since Harness.start
        // had already cleared it.
        GameLoopCanvas.running = true;
        Path.midlet.quit();
        assertFalse(GameLoopCanvas.running);
        assertNull(MIDletBridge.getMIDletContext(Path.midlet));
    }
}
