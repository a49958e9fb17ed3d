package app.sprite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.stub.GameServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * What the world shows beside the characters: the effects that the server places, the effects on
 * the characters, the scripted characters, the countdowns and the travel screen. Each is made by
 * the server message that makes it in the game, handed to the dispatcher as the connection does.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class EffectsTest {
    /**
     * One world for the class. The tests run in name order and share the walker, id 7.
     */
    private static GameServer server;
    private static Actor walker;

    @BeforeClass
    public static void world() throws Exception {
        server = enterWorld();
        walker = Renderer.findById(7);
    }

    /**
     * Starts the stand-in and the game, picks the stand-in in the server list with a character
     * made before, and waits for the world with the player and the other character.
     */
    static GameServer enterWorld() throws Exception {
        GameServer server = Harness.serve();
        // A stored character makes the login lead to the world, not to character creation.
        Storage.writeByte(ConnectScreen.CHARACTER, 1);
        ((ServerListScreen) MainGameCanvas.mainScreen).handleEvent(100, null); // the first server of the list
        assertTrue(Harness.until(500, () -> MainGameCanvas.currentScreen == WorldView.getInstance() && Renderer.findById(7) != null));
        return server;
    }

    @AfterClass
    public static void stop() throws IOException {
        server.stop();
    }

    /** Hands a server message to the dispatcher as the connection does; fields are byte, short, int or String. */
    static void message(int kind, Object... fields) throws IOException {
        // Fields are written big-endian in the order given. For example, 7, s(4), s(2), b(0) makes
        // 4 + 2 + 2 + 1 = 9 bytes. Any other type fails the String cast.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        for (Object f : fields) {
            if (f instanceof Byte) {
                out.writeByte((Byte) f);
            } else if (f instanceof Short) {
                out.writeShort((Short) f);
            } else if (f instanceof Integer) {
                out.writeInt((Integer) f);
            } else {
                out.writeUTF((String) f);
            }
        }
        Scene.getInstance().handle(new StreamBuffer((byte) kind, bytes.toByteArray()));
    }

    /**
     * A bare int literal boxes to Integer and is written as four bytes. b and s box to Byte and
     * Short, for one- and two-byte fields.
     */
    static Byte b(int v) {
        return (byte) v;
    }

    static Short s(int v) {
        return (short) v;
    }

    @Test
    public void aServerEffectPlaysItsFramesAndEnds() throws Exception {
        // loops 2, 3 ticks a frame, atlas strip 50 at (100, 90), layer 1
        message(113, b(2), b(3), b(50), s(100), s(90), s(1));
        ServerEffect effect = SpriteLayer.find(50);
        assertNotNull(effect);
        assertEquals(100, effect.x);
        // Two loops at three ticks a frame have not run out after three frames.
        Harness.frames(3);
        assertFalse(effect.expired);
        assertTrue(Harness.until(10, () -> effect.expired && SpriteLayer.find(50) == null));
    }

    @Test
    public void bTheServerMovesAnchorsAndPausesItsEffect() throws Exception {
        // 100 loops, so the effect outlasts the test and only the pause can hold it.
        message(113, b(100), b(1), b(51), s(100), s(90), s(1));
        ServerEffect effect = SpriteLayer.find(51);
        message(102, b(10), b(51), s(0), s(140));
        Harness.frames(1);
        assertEquals(140, effect.x);
        message(102, b(21), b(51), s(30), s(40));
        Harness.frames(1);
        assertEquals(30, effect.x);
        assertEquals(40, effect.y);
        message(102, b(23), b(51));
        // Frame and loop count both hold while paused, so their sum stays the same.
        int frame = effect.frame + effect.loops;
        Harness.frames(5);
        assertEquals(frame, effect.frame + effect.loops);
    }

    @Test
    public void cAnEffectOnACharacterFollowsItAndEnds() throws Exception {
        // paint: effect 60 on the walker, 2 ticks a frame, 2 loops, from frame 0, no transform
        message(-128, b(0), 7, s(60), b(2), b(2), s(0), b(0));
        // The paint message registers the effect last among the handlers.
        WorldEffect effect = (WorldEffect) HandlerRegistry.handlers.lastElement();
        assertEquals(60, effect.id);
        // The walker moves after the effect started, and the effect takes the new x on the next
        // frame.
        walker.worldX += 30;
        Harness.frames(1);
        assertEquals(walker.worldX, effect.x);
        assertTrue(Harness.until(10, () -> !HandlerRegistry.handlers.contains(effect)));
    }

    @Test
    public void dAnAnimationOfACharacterFlashesAnEffectThatEnds() throws Exception {
        int before = Renderer.animationEffects.size();
        // walker: animation 4 from frame 2, facing 0; then the player, facing left
        message(123, 7, s(4), s(2), b(0));
        assertEquals(4, walker.animation);
        assertEquals(2, walker.animationFrame);
        message(123, Actor.getInstance().activeId, s(5), s(0), b(-1));
        assertEquals(5, Actor.getInstance().animation);
        assertEquals(-1, Actor.getInstance().facingDirection);
        // One flash per animation message: one for the walker, one for the player.
        assertEquals(before + 2, Renderer.animationEffects.size());
        assertTrue(Harness.until(10, () -> Renderer.animationEffects.size() == before));
        // effects that play two rounds of animation 1, which has one keyframe: a round is a frame
        AnimationEffect.enqueue(1, 100, 90, 2, 0);
        Object placed = Renderer.animationEffects.lastElement();
        AnimationEffect.enqueue(1, new SelectableSprite(), 2);
        Object following = Renderer.animationEffects.lastElement();
        // One frame in, each has played one of its two rounds. The second frame ends both.
        Harness.frames(1);
        assertTrue(Renderer.animationEffects.contains(placed) && Renderer.animationEffects.contains(following));
        Harness.frames(1);
        assertFalse(Renderer.animationEffects.contains(placed) || Renderer.animationEffects.contains(following));
    }

    @Test
    public void eAScriptedCharacterVisitsItsTargetsThenIdles() throws Exception {
        message(52, b(1), 9, s(300), s(96));
        Actor npc = Renderer.findById(9);
        assertTrue(npc instanceof ScriptedCharacter);
        // pattern 3 to (0, 0) over the walker, which then plays animation 6
        message(51, 9, b(3), s(0), s(0), b(1), 7, 6);
        assertTrue(Harness.until(100, () -> walker.animation == 6));
        assertEquals(walker.worldX, npc.worldX);
        // At its target the character idles, so five more frames leave its x unchanged.
        int x = npc.worldX;
        Harness.frames(5);
        assertEquals(x, npc.worldX);
    }

    @Test
    public void fACountdownIsKeptByIdAndLeavesAtZero() throws Exception {
        // The same id 5 twice: the second message replaces the first, so 90 seconds becomes 0:01.
        message(-106, s(5), s(90));
        message(-106, s(5), s(1));
        assertEquals(1, WorldState.temporaryCountdowns.size());
        CountdownEntry entry = (CountdownEntry) WorldState.temporaryCountdowns.elementAt(0);
        assertEquals(0, entry.minutes);
        assertEquals(1, entry.seconds);
        assertTrue(Harness.until(400, () -> WorldState.temporaryCountdowns.isEmpty()));
        // countdown 14 shows as a white bar that is full at the start
        message(-106, s(14), s(90));
        Harness.frames(1);
        int[] pixels = Harness.pixels();
        // The pixel 80 rows above the bottom, in the middle column, at index row × width + column.
        assertEquals(0xFFFFFF, pixels[(MainGameCanvas.screenHeight - 80) * MainGameCanvas.screenWidth + MainGameCanvas.screenWidth / 2] & 0xFFFFFF);
        // a minute goes on at 59 seconds
        message(-106, s(6), s(60));
        // 60 seconds shows as 1:00, and one second later as 0:59.
        CountdownEntry minute = CountdownEntry.findVisited(6);
        assertTrue(Harness.until(400, () -> minute.minutes == 0));
        assertEquals(59, minute.seconds);
    }

    @Test
    public void gTheTravelScreenRunsItsTimeThenTellsTheServer() throws Exception {
        // one second, the fast kind
        message(-105, s(1), b(1));
        assertSame(TravelScreen.getInstance(), MainGameCanvas.currentScreen);
        // the fast kind fills the screen with its colour under the streaks
        Harness.frames(1);
        int[] pixels = Harness.pixels();
        int filled = 0;
        for (int p : pixels) {
            // Only the RGB part is compared; the alpha byte is masked off.
            filled += (p & 0xFFFFFF) == 0x2EA4FF ? 1 : 0;
        }
        assertTrue(filled > pixels.length / 2);
        // With one second set, the request to the server comes within the wait.
        assertTrue(Harness.until(300, () -> server.received().contains("5:0")));
    }

    /**
     * The graphics argument is null, so the call passes only if no block is drawn.
     */
    @Test
    public void hAStripWithoutRowsDrawsNoBlock() {
        // an atlas strip past the atlas has no image and no rows
        new DirectionalAnimation().writeBlock(null, new SpriteStrip(-1), 0, false);
    }
}
