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
        assertTrue(Settings.currentScreen instanceof anchor);
        assertTrue(Harness.until(200, () -> !(Settings.currentScreen instanceof anchor)));
        assertSame(Settings.mainScreen, Settings.currentScreen);
    }

    @Test
    public void thenKeysAndTapsReachTheCanvas() throws Exception {
        Settings.instance.keyPressed(-3);
        assertTrue(Settings.keyPressed[4]);
        Settings.instance.keyPressed(-5);
        assertTrue(Settings.keyPressed[5]);
        Settings.instance.onPointerPressed(30, 40);
        assertTrue(Settings.ready);
        assertEquals(30, Settings.pressX);
        Settings.instance.onPointerReleased(31, 41);
        assertTrue(Settings.updating);
        assertEquals(41, Settings.pointerY);
    }

    @Test
    public void whenQuitTheLoopStopsAndTheMidletEnds() {
        assertNotNull(MIDletBridge.getMIDletContext(Path.active2));
        GameLoopCanvas.running = true;
        Path.active2.quit();
        assertFalse(GameLoopCanvas.running);
        assertNull(MIDletBridge.getMIDletContext(Path.active2));
    }
}
