package app.sprite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.stub.GameServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The world, on a phone where a character was made: the placed characters, the camera, walking by
 * keys, joystick and taps, the map's blocks, the hotspots and the moves to and from the server.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class WorldTest {
    /**
     * Must match the server's WALKER_ID.
     */
    private static final int WALKER = 7;
    private static GameServer server;
    private static Actor player;

    @BeforeClass
    public static void connect() throws Exception {
        server = Harness.serve();
        // Stored before connecting, so the phone counts as one where a character was made.
        Storage.writeByte(ConnectScreen.CHARACTER, 1);
        // The play entry of the main menu connects to the chosen server: here the stand-in.
        MainGameCanvas.connectScreen.activate();
        player = Actor.getInstance();
        // 72 is the x at which the server places the player.
        assertTrue(Harness.until(400, () -> Renderer.findById(WALKER) != null && player.worldX == 72));
        assertSame(WorldView.getInstance(), MainGameCanvas.currentScreen);
        // A map of 40 by 10 tiles, as the server's map would give, with no block yet.
        TileMap.mapWidth = 40;
        TileMap.mapHeight = 10;
        TileMap.tileInfo = new int[400];
        TileMap.tileFlags = new int[400];
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    private static int[] lastMove() throws IOException {
        // A move's body starts with x and y as ints.
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(server.lastBody(Client.MOVE)));
        return new int[] {in.readInt(), in.readInt()};
    }

    private static int moves() {
        int n = 0;
        for (String r : server.received()) {
            // A move request shows up as "33:…", its kind, then its body length.
            n += r.startsWith(Client.MOVE + ":") ? 1 : 0;
        }
        return n;
    }

    /** Sends a message of the given kind built of bytes (b), shorts (s) and ints (i). */
    private static void send(int kind, String format, int... values) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        // One format character per value. Any character but b and s writes an int, and a format
        // shorter than the values throws.
        for (int k = 0; k < values.length; k++) {
            char f = format.charAt(k);
            if (f == 'b') {
                out.writeByte(values[k]);
            } else if (f == 's') {
                out.writeShort(values[k]);
            } else {
                out.writeInt(values[k]);
            }
        }
        server.broadcast(kind, bytes.toByteArray());
    }

    private static boolean still() throws InterruptedException {
        // The player counts as still once there has been no destination within 100 frames.
        return Harness.until(100, () -> player.destination == null);
    }

    @Test
    public void a_theOtherCharacterStandsTheKeysWalkATileEachAndTheCameraFollows() throws Exception {
        assertEquals(120, Renderer.findById(WALKER).worldX);
        assertEquals(96, player.worldY);
        for (int i = 1; i <= 6; i++) {
            Harness.key(-4);
            assertTrue(still());
            // A tile is 24 px: 72 + 24 × 6 = 216 after six presses.
            assertEquals(72 + 24 * i, player.worldX);
        }
        Harness.key(-1);
        assertTrue(still());
        assertEquals(72, player.worldY);
        // Six moves right and one up gives 7.
        assertTrue(Harness.until(100, () -> moves() == 7));
        assertEquals(216, lastMove()[0]);
        assertEquals(72, lastMove()[1]);
        // The camera keeps the player in the middle of the view, and on the map.
        assertEquals(216 - WorldView.width / 2, WorldView.originX);
        assertEquals(0, WorldView.originY);
    }

    @Test
    public void b_walkingStopsWhereTheMapBlocksAndAtItsEdge() throws Exception {
        // Row 3 (72 / 24), column 10 (216 / 24 = 9, plus one to the right).
        TileMap.tileFlags[3 * 40 + 10] = 256; // the tile right of the player
        int sent = moves();
        Harness.key(-4);
        Harness.frames(20);
        assertEquals(216, player.worldX);
        // A walk that the server starts across the block ends before it.
        send(-128, "bis", 1, 0, 3);
        assertTrue(Harness.until(100, () -> player.destination != null));
        assertTrue(still());
        // Tile 10 starts at x 240, so a walk of three tiles from 216 ends at 237, short of the
        // block.
        assertEquals(237, player.worldX);
        // Cleared so later tests walk on an open map.
        TileMap.tileFlags[3 * 40 + 10] = 0;
        // At the top edge of the map nothing is walked, and nothing sent.
        send(52, "biss", 1, 0, 180, 12);
        assertTrue(Harness.until(100, () -> player.worldY == 12));
        Harness.key(-1);
        Harness.frames(20);
        assertEquals(12, player.worldY);
        // sent was counted before the blocked key, so neither the blocked key nor the edge sent a
        // move.
        assertEquals(sent, moves());
    }

    @Test
    public void c_theJoystickWalksWhileAShortDragHoldsItAndStopsOnRelease() throws Exception {
        send(52, "biss", 1, 0, 180, 96);
        assertTrue(Harness.until(100, () -> player.worldY == 96));
        int sent = moves();
        MainGameCanvas.instance.onPointerPressed(15, 185);
        Harness.frames(1);
        // A drag of 8 px at most from the press.
        for (int x = 17; x <= 23; x++) {
            MainGameCanvas.instance.onPointerDragged(x, 185);
            Harness.frames(1);
        }
        Harness.frames(20);
        assertTrue(player.worldX > 204);
        MainGameCanvas.instance.onPointerReleased(23, 185);
        Harness.frames(1);
        assertTrue(still());
        int stop = player.worldX;
        Harness.frames(30);
        assertEquals(stop, player.worldX);
        // One move per tile walked from 180: (stop − 180) / 24.
        assertTrue(Harness.until(100, () -> moves() == sent + (stop - 180) / 24));
        assertEquals(stop, lastMove()[0]);
    }

    @Test
    public void d_aMoveFromTheServerWalksTheOtherCharacterAndAStopHaltsIt() throws Exception {
        Actor walker = Renderer.findById(WALKER);
        // the stand-in's answers to the walks above come in first
        Thread.sleep(300);
        assertTrue(Harness.until(100, () -> walker.destination == null));
        int start = walker.worldX;
        send(-128, "bis", 1, WALKER, 2);
        // Two tiles = 48 px.
        assertTrue(Harness.until(100, () -> walker.worldX == start + 48 && walker.destination == null));
        // An unknown character is skipped, and a stop halts the walk under way.
        send(-128, "bis", 1, 99, 2);
        send(-128, "bis", 1, WALKER, 5);
        assertTrue(Harness.until(100, () -> walker.destination != null));
        send(-128, "bi", 2, WALKER);
        assertTrue(Harness.until(100, () -> walker.destination == null));
        // A full walk of 5 tiles would reach start + 48 + 120; the stop came first.
        assertTrue(walker.worldX < start + 48 + 120);
    }

    @Test
    public void e_aTapWalksToThePlaceAndATapOnAHotspotTargetsIt() throws Exception {
        // Taps are in screen coordinates. The destination is in world coordinates: screen plus
        // origin.
        int x = 60 + WorldView.originX;
        int y = 40 + WorldView.originY;
        Harness.tap(60, 40);
        assertNotNull(player.destination);
        assertEquals(x, player.destination.x);
        assertTrue(Harness.until(100, () -> server.lastBody(Client.MOVE) != null && moves() > 0));
        assertTrue(Harness.until(100, () -> lastMoveIs(x, y)));
        assertTrue(still());
        // A hotspot of the map: its label shows after a while, and a tap on it walks there.
        Hotspot door = new Hotspot((short) (x + 20), (short) (y + 10), (short) (x + 60), (short) (y + 40), false, false, "");
        SpeechBubble label = door.label;
        assertTrue(Harness.until(100, () -> label.visible && !label.hidden));
        // The middle of the label, turned back into screen coordinates.
        Harness.tap(label.boxX + label.boxWidth / 2 - WorldView.originX, label.boxY + label.boxHeight / 2 - WorldView.originY);
        // The tap on a hotspot sets no destination at once; it comes within a later frame.
        assertNull(player.destination);
        assertTrue(Harness.until(20, () -> player.destination != null));
        assertEquals(x + 40, player.destination.x);
        assertEquals(y + 25, player.destination.y); // the middle of a tall hotspot
    }

    @Test
    public void f_theHoveredEntryIsTheOneOfItsIndexAndValue() {
        Session.Hovered hovered = new Session.Hovered();
        hovered.index = 2;
        hovered.value = 3;
        Session.getInstance().hovered = hovered;
        assertTrue(FocusTarget.isHovered(2, 3));
        assertFalse(FocusTarget.isHovered(2, 0));
        Session.getInstance().hovered = null;
    }

    private static boolean lastMoveIs(int x, int y) {
        try {
            int[] m = lastMove();
            return m[0] == x && m[1] == y;
        } catch (IOException e) {
            // A body shorter than two ints ends in EOFException and counts as no match.
            return false;
        }
    }
}
