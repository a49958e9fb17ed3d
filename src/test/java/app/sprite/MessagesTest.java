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
 * The server messages and the features that they drive: chat and speech bubbles, the dialogue of
 * a scene, the prize machine, the quest journal, the inventory, the saved names and the stored
 * data. Each message goes to the dispatcher as the connection hands it on; what the player sends
 * back is a request that the stand-in receives.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MessagesTest {
    private static GameServer server;

    /** Logs in to the stand-in and waits for the world with the player and the other character. */
    @BeforeClass
    public static void world() throws Exception {
        server = new GameServer(0);
        server.start();
        Harness.start();
        assertTrue(Harness.until(300, () -> Settings.currentScreen == Settings.mainScreen));
        AppConfig.choose("socket://127.0.0.1:", server.port());
        Sprite2.writeByte(ConnectScreen.CHARACTER, 1);
        ((InputHandler) Settings.mainScreen).handleEvent(100, null); // the first server of the list
        assertTrue(Harness.until(500, () -> Settings.currentScreen == Display3.getInstance() && Renderer.findById(7) != null));
    }

    @AfterClass
    public static void stop() throws IOException {
        server.stop();
    }

    /** Hands a server message to the dispatcher as the connection does; fields are byte, short, int or String. */
    static void message(int kind, Object... fields) throws IOException {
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

    static Byte b(int v) {
        return (byte) v;
    }

    static Short s(int v) {
        return (short) v;
    }

    @Test
    public void aAChatLineGoesOutAndComesBackInTheSpeechBubble() throws Exception {
        for (char c : "hello".toCharArray()) {
            Harness.key(c);
        }
        assertTrue(TimedStatusBar.getInstance().enabled);
        Harness.key(-6);
        assertTrue(Harness.until(100, () -> server.received().contains("8:7")));
        assertTrue(Harness.until(100, () -> "hello".equals(Actor.self().currentText)));
        TextPager bubble = Settings.slidingWindow.current;
        assertEquals("hello", bubble.current.title);
        // a second line waits for the first, then the bubble leaves
        message(-115, "again", s(0), s(100), s(0));
        assertEquals(2, bubble.entries.size());
        assertTrue(Harness.until(100, () -> "again".equals(bubble.current.title)));
        assertTrue(Harness.until(200, () -> bubble.entries.isEmpty()));
        // the right soft key on an empty line closes the bar
        Harness.key(-7);
        assertFalse(TimedStatusBar.getInstance().enabled);
    }

    @Test
    public void bTheDialogueOfASceneOpensAndSelectClosesIt() throws Exception {
        message(-125, "Welcome", b(2), "Yes", b(0), "No", b(1));
        SceneRenderer scene = SceneRenderer.instance();
        assertEquals("Welcome", scene.text);
        assertEquals("No", scene.entries[1].label);
        assertEquals(1, scene.entries[0].active);
        assertEquals(0, scene.entries[1].active);
        CacheState dialogue = CacheState.tail;
        assertSame(dialogue, Frame.active());
        assertTrue(EffectManager.queued.contains(dialogue));
        Harness.frames(12);
        Harness.key(-5);
        assertNull(CacheState.tail);
        assertNull(Frame.target);
        assertFalse(EffectManager.queued.contains(dialogue));
    }
}
