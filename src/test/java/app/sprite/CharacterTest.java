package app.sprite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.stub.GameServer;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.lang.reflect.Field;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Character creation, on the screen that a login without a character opens: the name and its
 * checks, the look chosen by keys or taps and its preview, the request, and the server's answer.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CharacterTest {
    /**
     * The tests run in name order on one game and one server: each starts where the last left off,
     * so d_ and e_ count requests made earlier, and e_ sends the look that c_ picked.
     */
    private static GameServer server;

    @BeforeClass
    public static void connect() throws Exception {
        server = Harness.serve();
        // The play entry of the main menu connects to the chosen server: here the stand-in.
        MainGameCanvas.connectScreen.activate();
        assertTrue(Harness.until(400, () -> MainGameCanvas.currentScreen == CharacterCreationScreen.getInstance()));
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    private static void type(String text) {
        for (int i = 0; i < text.length(); i++) {
            Harness.key(text.charAt(i));
        }
    }

    /** Confirms the name with the left soft key; says whether the game showed a message. */
    private static boolean confirm() {
        // Checked right after the key. A local refusal shows the message at once; a name sent to
        // the server returns false here, and the server's answer comes later.
        Harness.key(-6);
        return MainGameCanvas.pendingScreen == MainGameCanvas.messageBox;
    }

    /**
     * Counts over the whole class, so e_ also counts the one request that d_ sent.
     */
    private static int creates() {
        int n = 0;
        for (String r : server.received()) {
            n += r.startsWith(Client.CREATE + ":") ? 1 : 0;
        }
        return n;
    }

    /** Closes the message, and empties the name field with the clear key. */
    private static void closeAndClear() {
        Harness.key(-5);
        // Twenty presses are more than the sixteen letters of the longest name typed, so the field
        // always ends empty.
        for (int i = 0; i < 20; i++) {
            Harness.key(8);
        }
    }

    @Test
    public void a_emptyShortAndLongNamesAreRefusedWithAMessageAndNothingIsSent() {
        assertTrue(confirm());
        closeAndClear();
        // Four letters are refused. The five of "taken" and "rowan" pass the check.
        type("abcd");
        assertTrue(confirm());
        closeAndClear();
        type("abcdefghijklmnop");
        assertTrue(confirm());
        closeAndClear();
        assertEquals(0, creates());
        assertSame(CharacterCreationScreen.getInstance(), MainGameCanvas.currentScreen);
    }

    @Test
    public void b_eachKeyPressMovesTheChoiceOnceAndTheRowShowsItsMap() {
        Harness.key(-2); // from the name to the row
        Harness.key(-4);
        int map = TileMap.mapType;
        assertEquals(MainGameCanvas.backgroundMode + 1, map);
        Harness.key(-4);
        // Each press adds four map types, wrapping within 1 to 12: 1 gives 5, 5 gives 9, and 9
        // gives (12 % 12) + 1 = 1.
        assertEquals((map + 3) % 12 + 1, TileMap.mapType);
        // With no further press, the choice stays put while frames run.
        Harness.frames(6);
        assertEquals((map + 3) % 12 + 1, TileMap.mapType);
        Harness.key(-2); // to the column: the row stays
        Harness.key(-4);
        assertEquals((map + 3) % 12 + 1, TileMap.mapType);
    }

    @Test
    public void c_tapsPickTheRowAndTheColumn() {
        // Rows are 78 pixels apart from x 10. Row r shows map 4r + 1 over background mode 4r.
        for (int row = 2; row >= 0; row--) {
            Harness.tap(10 + row * 78, 120);
            assertEquals(4 * row + 1, TileMap.mapType);
            assertEquals(4 * row, MainGameCanvas.backgroundMode);
        }
        Harness.tap(100, 120);
        Harness.tap(170, 180); // row 1, column 2
        assertEquals(5, TileMap.mapType);
    }

    @Test
    public void d_aNameTheServerRefusesShowsItsNotice() throws Exception {
        Harness.key(-2); // back to the name field
        type("taken");
        assertFalse(confirm());
        assertTrue(Harness.until(200, () -> MainGameCanvas.pendingScreen == MainGameCanvas.messageBox));
        assertEquals(1, creates());
        // The message box keeps its text in a private field of ExpiringEntry.
        Field lines = ExpiringEntry.class.getDeclaredField("lines");
        lines.setAccessible(true);
        assertTrue(String.join(" ", (String[]) lines.get(MainGameCanvas.messageBox)).contains("taken"));
        // Empties "taken", so e_ types into a blank field.
        closeAndClear();
        assertSame(CharacterCreationScreen.getInstance(), MainGameCanvas.currentScreen);
    }

    @Test
    public void e_aGoodNameSendsOneCreateRequestWithTheNameAndLookAndTheWorldOpens() throws Exception {
        type("rowan");
        assertFalse(confirm());
        assertTrue(Harness.until(200, () -> MainGameCanvas.currentScreen == WorldView.getInstance()));
        assertEquals(2, creates());
        DataInputStream body = new DataInputStream(new ByteArrayInputStream(server.lastBody(Client.CREATE)));
        assertEquals("rowan", body.readUTF());
        assertEquals(1, body.readByte()); // the row and the look of column 2 that c_ tapped
        assertEquals(32, body.readInt());
        assertNotNull(Actor.getInstance());
    }

    @Test
    public void f_theFourFixedLayersOfVariant100SetUpAMapOfThreeLayers() {
        // TileMap's mode is static, so it is put back at once for whatever runs next.
        TileMap.currentMode = 100;
        MainGameCanvas.configureMode(12);
        TileMap.currentMode = 0;
        assertEquals(3, MainGameCanvas.layerImages.length);
        assertEquals(200, MainGameCanvas.sheetBottoms[0]); // the sizes of map 12, set after the layers
    }
}
