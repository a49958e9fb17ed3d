package app.sprite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static app.sprite.EffectsTest.b;
import static app.sprite.EffectsTest.message;
import static app.sprite.EffectsTest.s;

import app.stub.GameServer;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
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
    /**
     * One server and one world for the whole class. The methods run in name order, so a later test
     * sees what an earlier one left behind.
     */
    private static GameServer server;

    @BeforeClass
    public static void world() throws Exception {
        server = EffectsTest.enterWorld();
    }

    @AfterClass
    public static void stop() throws IOException {
        server.stop();
    }

    @Test
    public void aAChatLineGoesOutAndComesBackInTheSpeechBubble() throws Exception {
        for (char c : "hello".toCharArray()) {
            // Each character goes to the canvas as its own key code.
            Harness.key(c);
        }
        assertTrue(MessageBar.getInstance().enabled);
        Harness.key(-6);
        // Kind 8 with a 7-byte body: "hello" as UTF is a 2-byte length plus 5 bytes.
        assertTrue(Harness.until(100, () -> server.received().contains("8:7")));
        // Taken before the echo comes back, so the checks below follow this one bubble.
        TextPager bubble = MainGameCanvas.slidingWindow.current;
        assertTrue(Harness.until(100, () -> bubble.current != null && "hello".equals(bubble.current.title)));
        assertEquals("hello", Actor.getInstance().currentText);
        // a second line waits for the first (the same line twice is shown once), then the bubble leaves
        message(-115, "again", s(0), s(100), s(0));
        message(-115, "again", s(0), s(100), s(0));
        // "hello", still shown, plus "again" counted once gives 2.
        assertEquals(2, bubble.entries.size());
        assertTrue(Harness.until(100, () -> "again".equals(bubble.current.title)));
        assertTrue(Harness.until(200, () -> bubble.entries.isEmpty()));
        // the right soft key on an empty line closes the bar
        Harness.key(-7);
        assertFalse(MessageBar.getInstance().enabled);
    }

    @Test
    public void bADialogueBoxOutOfSightGivesThePainterBackAsItWas() {
        ScaledGraphics g = new ScaledGraphics();
        g.graphics = javax.microedition.lcdui.Image.createImage(10, 10).getGraphics();
        // on a phone without a touch screen a box out of sight is not drawn
        boolean touch = MainGameCanvas.touchScreen;
        // touchScreen is shared by every test, so it is put back even if paint throws.
        MainGameCanvas.touchScreen = false;
        try {
            new DialogueBox().paint(g, 5);
        } finally {
            MainGameCanvas.touchScreen = touch;
        }
        // An origin of 0 means paint undid any translation it made.
        assertEquals(0, g.getOriginY());
    }

    @Test
    public void bTheDialogueOfASceneOpensAndSelectClosesIt() throws Exception {
        message(-125, "Welcome", b(2), "Yes", b(0), "No", b(1));
        SceneDialogue scene = SceneDialogue.instance();
        assertEquals("Welcome", scene.text);
        assertEquals("No", scene.entries[1].label);
        // The statuses come out the other way round from the bytes sent: 0 gives 1 and 1 gives 0.
        assertEquals(1, scene.entries[0].status);
        assertEquals(0, scene.entries[1].status);
        DialogueBox dialogue = DialogueBox.dialogue;
        assertSame(dialogue, WorldState.openDialogue());
        assertTrue(Renderer.queuedDialogues.contains(dialogue));
        Harness.frames(12);
        Harness.key(-5);
        assertNull(DialogueBox.dialogue);
        assertNull(WorldState.dialogue);
        assertFalse(Renderer.queuedDialogues.contains(dialogue));
    }

    /** Opens the prize machine 5 with seven prizes, paid in coins, the picks free of charge. */
    static PrizeMachineScreen machine() throws Exception {
        // A count byte, one short per prize, a byte, the price per pick as an int (0), then the
        // machine as a short.
        message(-127, b(0), b(7), s(11), s(12), s(13), s(14), s(15), s(16), s(17), b(0), 0, s(5));
        PrizeMachineScreen machine = PrizeMachineScreen.getInstance();
        assertSame(machine, MainGameCanvas.currentScreen);
        assertTrue(Harness.until(400, () -> machine.phase == 1));
        return machine;
    }

    /** The prizes of the machine, which it keeps to itself. */
    private static Prize[] prizes(PrizeMachineScreen machine) throws Exception {
        // states is private, so it is read by reflection. Renaming the field breaks this only when
        // the test runs.
        java.lang.reflect.Field states = PrizeMachineScreen.class.getDeclaredField("states");
        states.setAccessible(true);
        return (Prize[]) states.get(machine);
    }

    @Test
    public void cThePrizeMachineSpinsThePicksAndHandsOutThePrizes() throws Exception {
        PrizeMachineScreen machine = machine();
        Harness.key('2');
        Harness.key('5');
        Harness.frames(60);
        Harness.key(-6);
        assertEquals(2, machine.phase);
        // after the spin the purchase goes out and the stand-in's prizes come back
        assertTrue(Harness.until(600, () -> server.received().contains("30:8")));
        assertTrue(Harness.until(100, () -> machine.phase == 5));
        // the prizes that were not picked flew off the screen and are gone
        for (Prize prize : prizes(machine)) {
            // No prize may be still visible without having landed.
            assertFalse(!prize.landed && prize.visible);
        }
        Harness.key(-7);
        assertSame(WorldView.getInstance(), MainGameCanvas.currentScreen);
    }

    @Test
    public void cAKeyPastThreePrizesPicksNothingAndQuickPicksCountAgainstTheCoins() throws Exception {
        // three prizes at 10 coins a pick, and the coins for one pick
        message(-127, b(0), b(3), s(11), s(12), s(13), b(0), 10, s(5));
        PrizeMachineScreen machine = PrizeMachineScreen.getInstance();
        assertTrue(Harness.until(400, () -> machine.phase == 1));
        // 10 coins at 10 a pick pays for exactly one pick.
        Player.getInstance().coins = 10;
        Harness.key('5');
        // two picks in one frame: the first is still falling when the second comes
        MainGameCanvas.instance.keyPressed('1');
        MainGameCanvas.instance.keyPressed('2');
        Harness.frames(60);
        MainGameCanvas.instance.keyReleased('1');
        MainGameCanvas.instance.keyReleased('2');
        int landed = 0;
        for (Prize prize : prizes(machine)) {
            landed += prize.landed ? 1 : 0;
        }
        // 10 coins / 10 a pick = 1 landed prize.
        assertEquals(1, landed);
        // the second was refused with a message
        assertSame(MainGameCanvas.messageBox, MainGameCanvas.pendingScreen);
        Harness.key(-5);
        Harness.key(-7);
        assertSame(WorldView.getInstance(), MainGameCanvas.currentScreen);
    }

    @Test
    public void dTheAutoModeOfThePrizeMachinePicksAndSpinsUntilStopped() throws Exception {
        PrizeMachineScreen machine = machine();
        // Counted before auto mode starts, so only requests made in auto mode count.
        int sent = server.received().size();
        Harness.key('0');
        assertTrue(PrizeMachineScreen.autoMode);
        assertTrue(Harness.until(1500, () -> server.received().size() > sent && machine.phase == 5));
        Harness.key('0');
        // The mode may take frames to stop, so the test waits instead of checking at once.
        assertTrue(Harness.until(800, () -> !PrizeMachineScreen.autoMode));
    }

    @Test
    public void eTheQuestJournalOpensWithTheQuestsAndFollowsTheirChanges() throws Exception {
        // two quests: 101 on map 44 under way, 102 with a giver's look not started
        message(127, b(0), s(2),
                s(101), s(3), b(1), b(0), b(2), b(0), s(44), "Find", "a ring", b(1), b(0), b(0),
                s(102), s(5), b(1), b(0), b(3), b(1), s(1), s(2), s(3), s(4), "Bring", "a cup", b(0), b(0), b(0));
        assertSame(QuestJournal.instance(), MainGameCanvas.currentScreen);
        assertEquals(2, QuestJournal.entries.size());
        assertEquals(1, QuestJournal.activeCount);
        assertEquals(2, QuestJournal.totalCount);
        Quest first = (Quest) QuestJournal.entries.elementAt(0);
        Quest second = (Quest) QuestJournal.entries.elementAt(1);
        assertEquals(44, first.scene.mapId);
        assertEquals(2, second.look.lookBody);
        message(127, b(1), s(102), b(2));
        // Update 1 sets the status of quest 102.
        assertEquals(2, second.status);
        message(127, b(2), s(102), b(1));
        // Update 2 with 1 makes quest 102 active: 1 → 2 active, and the total stays 2.
        assertEquals(2, QuestJournal.activeCount);
        assertEquals(2, QuestJournal.totalCount);
        message(127, b(3), s(101), b(1), b(2));
        assertEquals(1, first.rangeLow);
        message(127, b(4), Actor.getInstance().activeId, s(3), b(-2));
        assertEquals(3, Actor.getInstance().lives);
        assertEquals(-2, Actor.getInstance().extra);
        // the right soft key closes it
        Harness.key(-7);
        assertSame(WorldView.getInstance(), MainGameCanvas.currentScreen);
    }

    @Test
    public void fTheInventoryTakesTheBagsSlotsAndPanelThatTheServerSends() throws Exception {
        // bag 1 of kind 2 and size 4: item 7 (level 3, 2 of them, no options, no bounds), then an empty cell
        message(-100, b(1), b(2), b(4), b(2), s(7), s(3), 10, 5, b(1), 2, b(0), b(-1), b(0), s(-1));
        Cell[] bag = Actor.getInstance().grid[1];
        assertEquals(2, bag.length);
        assertEquals(3, bag[0].level);
        assertEquals(2, bag[0].amount);
        assertNull(bag[1]);
        assertEquals(2, Hud.panel.bagTypes[1]);
        assertTrue(ClanMessage.clanMessages.isEmpty());
        // primary slot 2: item 9, five of them, one option (kind 3, value 40)
        message(100, b(0), b(2), s(9), 5, "", "", b(1), b(3), s(40));
        Cell slot = Actor.getInstance().primarySlots[2];
        assertEquals(5, slot.amount);
        assertEquals(40, slot.options[0].value);
        assertEquals(1, Actor.getInstance().getCarriedCount());
        // the panel: item 7 with an option, then an empty place
        message(-103, b(0), b(2), s(7), b(1), b(3), s(9), s(-1));
        assertEquals(2, Hud.panel.items.size());
        assertEquals(9, ((Cell) Hud.panel.items.elementAt(0)).options[0].value);
    }

    @Test
    public void gTheSavedNamesAreSortedAndStored() throws Exception {
        message(-111, s(2), "zed", b(1), "amy", b(0));
        // Sorted by name: "amy" comes first though it was sent second.
        assertEquals("amy", ((SavedName) ListEntry.list.elementAt(0)).name);
        DataInputStream saved = new DataInputStream(new ByteArrayInputStream(Storage.readRecord("")));
        // The record holds the count as a short, then the names as UTF, in sorted order.
        assertEquals(2, saved.readShort());
        assertEquals("amy", saved.readUTF());
    }

    @Test
    public void hStoredDataIsKeptAndSentBackWhenTheServerAsks() throws Exception {
        message(-110, b(0), 77, s(3), b(1), b(2), b(3));
        // Mode 0 stores the bytes under key 77.
        assertArrayEquals(new byte[] {1, 2, 3}, Storage.readRecord("77"));
        message(-110, b(1), 77);
        // mode, key, length and the three bytes
        assertTrue(Harness.until(100, () -> server.received().contains("32:10")));
        message(-110, b(1), 78);
        // 7 bytes: nothing is kept under 78, so no bytes follow the length.
        assertTrue(Harness.until(100, () -> server.received().contains("32:7")));
    }

    @Test
    public void iAClanMessageReplacesTheEntryOfItsClanBehindAFinishedOne() {
        // clanMessages is static, so it is cleared before and after the test.
        ClanMessage.reset();
        ClanMessage finished = new ClanMessage();
        finished.clanId = 1;
        finished.sequence = finished.ackSequence = 2;
        ClanMessage old = new ClanMessage();
        old.clanId = 2;
        ClanMessage.clanMessages.addElement(finished);
        ClanMessage.clanMessages.addElement(old);
        ClanMessage message = new ClanMessage();
        message.clanId = 2;
        ClanMessage.insertMessage(message, -1, false);
        // Only the new message is left: it replaced the clan 2 entry, and the entry whose sequence
        // equals its ack is gone as well.
        assertEquals(1, ClanMessage.clanMessages.size());
        assertSame(message, ClanMessage.clanMessages.elementAt(0));
        ClanMessage.reset();
    }
}
