package app.sprite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The base layer on a first start: the fonts' wrapping and measuring, the time and number formats,
 * the record store (through the server list, which stores the tab chosen), packets, sprite
 * strips, the shared atlas and sheets, and the painter. The game's texts are hidden, so units and
 * separators in the formats are "".
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class BaseLayerTest {
    /**
     * The tests share one harness and run in name order. h relies on the list that g showed, and
     * m, which deletes the stores, comes last.
     */
    @BeforeClass
    public static void start() throws Exception {
        Harness.start();
    }

    @Test
    public void a_theMessageFontWrapsAtSpacesAndMeasuresText() {
        BitmapFont font = BitmapFont.small;
        int w = font.measure("a");
        assertTrue(w > 0);
        // Assumes that a, b and c are equally wide.
        assertEquals(3 * w, font.measure("abc"));
        // Seven widths hold "aaa bbb" exactly, so the line breaks at the second space.
        assertArrayEquals(new String[] {"aaa bbb", "ccc"}, font.wrap("aaa bbb ccc", 7 * w));
        assertArrayEquals(new String[] {"one", "two"}, font.wrap("one\ntwo", 100 * w));
    }

    @Test
    public void b_aWordLongerThanTheLineIsCutWithoutLosingACharacter() {
        int w = BitmapFont.small.measure("a");
        assertArrayEquals(new String[] {"abcd", "efgh"}, BitmapFont.small.wrap("abcdefgh", 4 * w));
    }

    @Test
    public void c_formatsATimeLeftAndANumber() {
        // 2 min 30 s left shows as 2 (min), 125 s as 2:05; 1 234 567 as 1.23 (M)
        assertEquals("2", NumberFormatter.formatShort(150));
        // With an empty separator, 2:05 reads "25".
        assertEquals("25", NumberFormatter.formatUnits(125));
        // With an empty separator and unit, 1.23 reads "123".
        assertEquals("123", ImageLoader.formatNumber(1234567));
    }

    @Test
    public void d_timeUnitsRollOverAtTheirBoundaries() {
        // a minute, an hour and a day: 1:00, 1 h 0 min, 1 d 0 h; 61 minutes: 1 h 1 min
        assertEquals("10", NumberFormatter.formatUnits(60));
        assertEquals("10", NumberFormatter.formatUnits(3600));
        assertEquals("11", NumberFormatter.formatUnits(3660));
        assertEquals("10", NumberFormatter.formatUnits(86400));
        assertEquals("10", NumberFormatter.formatShort(3600));
        assertEquals("10", NumberFormatter.formatShort(86400));
    }

    @Test
    public void e_writesAPacketAndReadsItBack() throws Exception {
        StreamBuffer out = new StreamBuffer((byte) 93);
        out.getOutput().writeUTF("hello");
        out.getOutput().writeInt(-7);
        StreamBuffer in = new StreamBuffer(out.tag, out.toByteArray());
        assertEquals(93, in.tag);
        assertEquals("hello", in.stream().readUTF());
        assertEquals(-7, in.readInt());
        // read past its end, a number is 0
        assertEquals(0, in.readInt());
    }

    @Test
    public void f_aFramePastTheEndOfAStripDrawsTheLastFrame() {
        int[] rgb = new int[4 * 8];
        for (int i = 0; i < rgb.length; i++) {
            // The first 16 pixels, the top 4 rows, are red and the rest are blue: two 4 by 4
            // frames.
            rgb[i] = i < 16 ? 0xFFFF0000 : 0xFF0000FF;
        }
        SpriteStrip strip = new SpriteStrip(Image.createRGBImage(rgb, 4, 8, false), 4, 4);
        Image target = Image.createImage(4, 4);
        ScaledGraphics g = new ScaledGraphics();
        g.graphics = target.getGraphics();
        // Asks for frame 5 of 2; anchor 20 is TOP | LEFT.
        strip.drawFrame(5, 0, 0, 0, 20, g);
        int[] pixel = new int[1];
        // Reads the single pixel at (1, 1).
        target.getRGB(pixel, 0, 1, 1, 1, 1, 1);
        assertEquals(0xFF0000FF, pixel[0]);
    }

    @Test
    public void g_theServerListStoresTheTabChosenAndALaterStartReadsIt() throws Exception {
        assertTrue(Harness.until(200, () -> MainGameCanvas.currentScreen == MainGameCanvas.mainScreen));
        ServerListScreen list = (ServerListScreen) MainGameCanvas.mainScreen;
        assertFalse(list.visible);
        // the start button under the tab choice
        Harness.tap(MainGameCanvas.halfWidth, MainGameCanvas.halfHeight + 60);
        assertTrue(list.visible);
        // a later start builds the screen anew: it finds the tab stored and shows the list at once
        MainGameCanvas.mainScreen = new ServerListScreen();
        MainGameCanvas.mainScreen.showNotify();
        assertTrue(((ServerListScreen) MainGameCanvas.mainScreen).visible);
    }

    @Test
    public void h_aTapOnTheServerPicksItAndTheGameConnectsToIt() {
        // the first cell of the list, at the right of the panel
        Harness.tap(125, 70);
        assertSame(MainGameCanvas.connectScreen, MainGameCanvas.currentScreen);
        assertEquals(ServerTable.serverPorts[0], AppConfig.settings.primaryPort);
    }

    @Test
    public void i_aScaledSpriteOfTheSharedAtlasDrawsItsOwnRegion() {
        // an atlas red on its left half, blue on its right; the sprite is the right half
        int[] rgb = new int[8 * 4];
        for (int i = 0; i < rgb.length; i++) {
            rgb[i] = i % 8 < 4 ? 0xFFFF0000 : 0xFF0000FF;
        }
        Image target = Image.createImage(4, 4);
        ScaledGraphics g = new ScaledGraphics();
        g.graphics = target.getGraphics();
        SpriteCache.sheets = new Image[] {Image.createRGBImage(rgb, 8, 4, false)};
        SpriteCache.table = new int[][] {{0, 4, 0, 4, 4}};
        try {
            // its first frame, 4 by 4, at the corner
            SpriteCache.drawSpriteScaled(g, 0, 0, 0, 0, 4, 4, 0, 20);
        } finally {
            // Clears the shared atlas, so later tests do not draw from this one.
            SpriteCache.sheets = null;
            SpriteCache.table = null;
        }
        int[] pixel = new int[1];
        target.getRGB(pixel, 0, 1, 1, 1, 1, 1);
        assertEquals(0xFF0000FF, pixel[0]);
    }

    @Test
    public void j_aPartialArcFillsOnlyItsAngles() {
        Image target = Image.createImage(8, 8);
        ScaledGraphics g = new ScaledGraphics();
        g.graphics = target.getGraphics();
        g.setColor(0xFF0000);
        // a quarter from three o'clock to twelve: the upper right
        g.fillArc(0, 0, 8, 8, 0, 90);
        int[] pixel = new int[2];
        // (5, 2) lies in the upper right quarter. (2, 5) lies in the lower left, which keeps a new
        // image's white.
        target.getRGB(pixel, 0, 1, 5, 2, 1, 1);
        target.getRGB(pixel, 1, 1, 2, 5, 1, 1);
        assertEquals(0xFFFF0000, pixel[0]);
        assertEquals(0xFFFFFFFF, pixel[1]);
    }

    @Test
    public void k_aSheetWithoutGroupMarksKeepsAllItsValuesInTheFirstGroup() {
        CompositeSprite sheet = new CompositeSprite();
        sheet.version = 201;
        // no frame parts, no frames, then the values 1, 2 and 3
        sheet.load(new byte[] {0, 0, 0, 0, 3, 0, 1, 0, 2, 0, 3});
        assertArrayEquals(new short[] {1, 2, 3}, sheet.groups[0]);
    }

    @Test
    public void l_aStoredServerPastTheTableGivesOneOfTheLanguageWhenNoneIsPreset() {
        ServerTable.presetIndex = -1;
        // the shared record's first byte is read as the server; the table has one
        Storage.writeByte("", 3);
        SplashScreen.chooseServer();
        assertEquals(0, ServerTable.chosenServer);
        assertSame(MainGameCanvas.mainMenu, MainGameCanvas.currentScreen);
    }

    @Test
    public void m_deletingTheLastRecordStoreLeavesNone() throws Exception {
        for (String name : RecordStore.listRecordStores()) {
            Storage.deleteListedStore(name);
        }
        // With no stores left, listRecordStores gives null, not an empty array.
        assertNull(RecordStore.listRecordStores());
        // Deleting once no store exists must not throw.
        Storage.deleteListedStore("");
    }
}
