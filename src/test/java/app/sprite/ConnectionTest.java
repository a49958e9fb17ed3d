package app.sprite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.stub.GameServer;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The choice of the server, the connection to the stand-in server, its key, pings, idle watchdog,
 * lost link and the choice kept for the next start. The tests run in order on one game.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ConnectionTest {
    private static GameServer server;
    /**
     * The main link. c uses the second, shared link for the silent socket.
     */
    private static final ServerLink link = ServerLink.getInstance();

    @BeforeClass
    public static void start() throws Exception {
        server = new GameServer(0);
        server.start();
        Harness.start();
        assertTrue(Harness.until(300, () -> MainGameCanvas.currentScreen == MainGameCanvas.mainScreen));
        // The server table's only entry is this machine; the stand-in listens on a port of its own.
        ServerTable.ensureLoaded();
        ServerTable.serverPorts[0] = server.port();
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    /** How many requests of the kind the stand-in received. */
    private static int received(int kind) {
        // Counts over the whole class, so the login count goes 1, 2 and 3 as later tests
        // reconnect.
        int n = 0;
        for (String r : server.received()) {
            n += r.startsWith(kind + ":") ? 1 : 0;
        }
        return n;
    }

    @Test
    public void aTheStartButtonThenAServerConnectsAndTheMaskedLoginIsAnswered() throws Exception {
        ServerListScreen list = (ServerListScreen) MainGameCanvas.mainScreen;
        assertFalse(list.visible);
        // The record names are built from hidden strings, so they are all "" here and share one record.
        assertNull(Storage.readRecord(""));
        Harness.tap(MainGameCanvas.halfWidth, MainGameCanvas.halfHeight + 55);
        assertTrue(list.visible);
        // The start button stores the tab and the page of the list: the record of a choice made.
        assertArrayEquals(new byte[] {0, 0}, Storage.readRecord(""));

        // The list's entries sit in a private field. The first entry is the table's one server.
        Field items = ServerListScreen.class.getDeclaredField("items");
        items.setAccessible(true);
        MenuItem entry = (MenuItem) ((EntryList) items.get(list)).elementAt(0);
        Harness.tap(entry.x + entry.width / 2, entry.y + 5);
        assertSame(MainGameCanvas.connectScreen, MainGameCanvas.currentScreen);
        assertEquals(server.port(), AppConfig.settings.primaryPort);
        // The key message turns the masking on; the stand-in unmasks the login and answers 48.
        assertTrue(Harness.until(300, () -> MainGameCanvas.currentScreen == Hud.mainScreen));
        assertTrue(link.isConnected() && link.xorEnabled);
        // linkState is 1 while the link is up, and 0 once the retry in f has failed.
        assertEquals(1, ServerTable.linkState);
        assertEquals(1, received(31));
    }

    @Test
    public void bOnePingOfEachKindGoesOutEveryFiveSeconds() throws Exception {
        assertTrue(Harness.until(100, () -> received(1) == 1 && received(2) == 1));
        // The sleep lets any request sent during the frames reach the server before the counts are
        // read.
        Harness.frames(50);
        Thread.sleep(100);
        assertEquals(1, received(1));
        assertEquals(1, received(2));
    }

    @Test
    public void cTheIdleWatchdogClosesOnlyALinkThatReceivedNothing() throws Exception {
        ServerLink chat = ServerLink.getSharedInstance();
        // A ServerSocket on port 0 takes a free port. It never accepts or writes, so the link has
        // nothing to receive.
        try (ServerSocket silent = new ServerSocket(0)) {
            chat.connect(ServerTable.serverHosts[0], silent.getLocalPort());
            assertTrue(Harness.until(300, chat::isConnected));
            // wakeWatchdogs always returns true, so every poll wakes the watchdogs again until the
            // silent link closes.
            assertTrue(Harness.until(300, () -> wakeWatchdogs() && !chat.isConnected()));
        }
        // The main link's watchdog was woken as well, but that link has received answers and
        // pings, so it stays open.
        assertTrue(link.isConnected());
    }

    /** Interrupted, the idle watchdogs check now instead of after 200 seconds. */
    private static boolean wakeWatchdogs() {
        // Every thread with an IdleWatchdog frame anywhere in its stack is interrupted, whichever
        // link it watches.
        for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement f : t.getValue()) {
                if (f.getClassName().equals(IdleWatchdog.class.getName())) {
                    t.getKey().interrupt();
                }
            }
        }
        return true;
    }

    @Test
    public void dALostLinkIsNoticedAndTheGameConnectsAndLogsInAgain() throws Exception {
        // Lost a while (over half a second) after it was made.
        Thread.sleep(500);
        // Unlike stop in f, this leaves the server listening, so the reconnect finds it and a
        // second login follows.
        server.drop();
        assertTrue(Harness.until(1000, () -> received(31) == 2));
        assertTrue(Harness.until(1000, () -> link.isConnected() && MainGameCanvas.currentScreen == Hud.mainScreen));
    }

    @Test
    public void eTheNextStartSkipsTheListAndPlaysOnTheStoredServer() throws Exception {
        link.disconnect();
        // A new start, as the MIDlet makes it: nothing chosen in memory, the record store kept. What
        // survives is the shared record: its first byte, the list's tab, is read as the server index.
        ServerTable.chosenServer = -1;
        Texts.servers = new int[0];
        AppConfig.choose("", 0);
        // The splash counts its frames from zero again, as on a fresh start.
        SplashScreen.resetFrameCount();
        MainGameCanvas.currentScreen = new SplashScreen();
        assertTrue(Harness.until(300, () -> MainGameCanvas.currentScreen == MainGameCanvas.mainMenu));
        // Index 0 is the tab byte that the start button wrote in the first test.
        assertEquals(0, ServerTable.chosenServer);
        assertEquals(server.port(), AppConfig.settings.primaryPort);
        Harness.key(-5);
        assertTrue(Harness.until(300, () -> received(31) == 3 && link.isConnected()));
    }

    @Test
    public void fWhenTheServerIsGoneTheRetryFailsAndTheLinkStaysClosed() throws Exception {
        // Lost a while after it was made, as above.
        Thread.sleep(500);
        // Nothing listens any more, so the connect from the connect screen cannot succeed.
        server.stop();
        // The game goes to the connect screen to connect again; the connect fails and the link is closed.
        assertTrue(Harness.until(300, () -> MainGameCanvas.currentScreen == MainGameCanvas.connectScreen && ServerTable.linkState == 0));
        // More time and frames pass, yet the screen stays and no link comes up.
        Thread.sleep(200);
        Harness.frames(20);
        assertSame(MainGameCanvas.connectScreen, MainGameCanvas.currentScreen);
        assertEquals(0, ServerTable.linkState);
        assertFalse(link.isConnected());
    }
}
