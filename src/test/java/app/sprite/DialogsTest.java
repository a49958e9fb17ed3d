package app.sprite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

import app.control.Path;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

/**
 * The menus, dialogs, soft keys and text fields, on a start where a server was chosen before: the
 * main menu, the message box, the two-button and three-choice dialogs, the text dialog, the input
 * form, the wait notice and quitting with its confirmation. The screen is a touch screen, as
 * MicroEmulator's, so a tap on a text field opens the phone's own editor.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class DialogsTest {
    @BeforeClass
    public static void start() throws Exception {
        Harness.start();
        // The record of the server chosen on an earlier run. Its name is hidden, so it is "".
        Storage.writeByte("", 0);
    }

    /** Types the characters, each as the key of its code. */
    private static void type(String text) {
        for (int i = 0; i < text.length(); i++) {
            Harness.key(text.charAt(i));
        }
    }

    /** Taps the text field, which opens the phone's own editor. */
    private static TextBox openPhoneEditor(TextEditor field) throws InterruptedException {
        // The tap lands ten pixels right and five down from the field's corner, inside the field.
        Harness.tap(field.x + 10, field.y + 5);
        assertTrue(Harness.until(50, () -> Display.getDisplay(Path.midlet).getCurrent() instanceof TextBox));
        return (TextBox) Display.getDisplay(Path.midlet).getCurrent();
    }

    /** Types the text in the phone's editor and takes it with OK: the game's canvas shows again. */
    private static void enter(TextBox box, String text) throws InterruptedException {
        box.setString(text);
        // Sends OK through MicroEmulator's display access, as the phone's soft key would. The
        // canvas must be current again afterwards.
        MIDletBridge.getMIDletAccess(Path.midlet).getDisplayAccess().commandAction(new Command(Labels.ok, Command.OK, 0), box);
        assertTrue(Harness.until(50, () -> Display.getDisplay(Path.midlet).getCurrent() == MainGameCanvas.instance));
    }

    @Test
    public void a_mainMenuShowsAfterLoadingWhenAServerWasChosenBefore() throws Exception {
        assertTrue(Harness.until(300, () -> MainGameCanvas.currentScreen instanceof MainMenu));
    }

    @Test
    public void b_keysMoveTheMenuSelectionAndTheMessageBoxClosesWithItsKey() {
        // down three times: the info entry, whose command the canvas answers with the message box
        for (int i = 0; i < 3; i++) {
            Harness.key(-2);
        }
        // The selection key on the info entry opens the box, and a second press closes it.
        Harness.key(-5);
        assertSame(MainGameCanvas.messageBox, MainGameCanvas.pendingScreen);
        Harness.key(-5);
        assertNull(MainGameCanvas.pendingScreen);
        assertTrue(MainGameCanvas.currentScreen instanceof MainMenu);
    }

    @Test
    public void c_aServerNoticeOpensTheMessageBoxAndATapOnItsButtonClosesIt() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new DataOutputStream(bytes).writeUTF("the server is going down");
        MessageDispatcher.dispatchMessage(new StreamBuffer((byte) 93, bytes.toByteArray()));
        assertSame(MainGameCanvas.messageBox, MainGameCanvas.pendingScreen);
        Harness.tap(MainGameCanvas.messageBox.middleSoftKey.x + 10, MainGameCanvas.messageBox.middleSoftKey.y + 10);
        assertNull(MainGameCanvas.pendingScreen);
        assertTrue(MainGameCanvas.currentScreen instanceof MainMenu);
    }

    @Test
    public void d_theJourneyScreenAsksWithTwoButtons() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // A short of seconds and a byte of kind, as in EffectsTest: 100 seconds of kind 0.
        new DataOutputStream(bytes).writeShort(100);
        bytes.write(0);
        MessageDispatcher.dispatchMessage(new StreamBuffer((byte) -105, bytes.toByteArray()));
        assertSame(TravelScreen.getInstance(), MainGameCanvas.currentScreen);
        // the command of its left soft key, which it has while the player carries something
        TravelScreen.getInstance().handleEvent(1, null);
        assertSame(MainGameCanvas.messageBox, MainGameCanvas.pendingScreen);
        // with nothing carried, its left button does not go on; its right button closes it
        Harness.key(-6);
        assertSame(MainGameCanvas.messageBox, MainGameCanvas.pendingScreen);
        Harness.key(-7);
        assertNull(MainGameCanvas.pendingScreen);
    }

    @Test
    public void e_theTextDialogKeepsDeletesAndMasksTheTypedText() throws Exception {
        // nothing in the game opens the text dialog, so the test does
        TextDialog dialog = new TextDialog();
        dialog.open("", null, 0);
        assertSame(dialog, MainGameCanvas.pendingScreen);
        // the back key and the field's clear command on the right soft key each delete one
        type("abc");
        Harness.key(8);
        Harness.key(-7);
        type("cd");
        assertEquals("acd", dialog.editor.getText());
        // two '-' in a row make '_', where the caret stands
        Harness.key(14);
        // Key 14 has put the caret before 'd', so the '_' lands between 'c' and 'd'.
        type("--");
        assertEquals("ac_d", dialog.editor.getText());
        // a tap on the field opens the phone's own editor; its OK brings the text back
        TextBox box = openPhoneEditor(dialog.editor);
        // The phone editor's text replaces the field's text rather than being added to it.
        enter(box, "xyz");
        assertEquals("xyz", dialog.editor.getText());
        // for a password the phone's editor masks the text
        dialog.open("", null, 2);
        box = openPhoneEditor(dialog.editor);
        assertEquals(TextField.PASSWORD, box.getConstraints() & TextField.PASSWORD);
        enter(box, "");
        Harness.key(-6);
        assertNull(MainGameCanvas.pendingScreen);
    }

    @Test
    public void f_theTextDialogRefusesAShortNumberAndAnOverLongTextAndAsksAboutALongerNumber() {
        // OK: the canvas's command that takes a number of at least 6 digits
        TextDialog dialog = new TextDialog();
        MenuItem ok = new MenuItem(Labels.okLabel, MainGameCanvas.instance, 88839, null);
        dialog.open("", ok, 0);
        type("12345");
        Harness.key(-5);
        // refused with a message
        assertSame(MainGameCanvas.messageBox, MainGameCanvas.pendingScreen);
        // A refusal has no left soft key, unlike the three-choice prompt below.
        assertNull(MainGameCanvas.messageBox.leftSoftKey);
        Harness.key(-5);
        dialog.open("", ok, 0);
        // 501 characters, all '1'.
        type(new String(new char[501]).replace('\0', '1'));
        // The field takes 500, so the 501st key press is dropped.
        assertEquals(500, dialog.editor.getText().length());
        // too long for a number, as letters are: refused with a message, not asked about
        Harness.key(-5);
        assertSame(MainGameCanvas.messageBox, MainGameCanvas.pendingScreen);
        assertNull(MainGameCanvas.messageBox.leftSoftKey);
        Harness.key(-5);
        dialog.open("", ok, 0);
        type("123456");
        // a number long enough: the prompt with three choices, the right one cancels
        Harness.key(-5);
        assertSame(MainGameCanvas.messageBox, MainGameCanvas.pendingScreen);
        // Three choices: the left, middle and right soft keys are all set.
        assertTrue(MainGameCanvas.messageBox.leftSoftKey != null && MainGameCanvas.messageBox.middleSoftKey != null);
        Harness.key(-7);
        assertNull(MainGameCanvas.pendingScreen);
    }

    @Test
    public void g_theInputFormRefusesAnEmptyField() throws Exception {
        // nothing in the game opens the input form either
        FormScreen form = FormScreen.getInstance();
        form.init(2, "");
        assertSame(form, MainGameCanvas.currentScreen);
        // Only the second field is filled, so the refusal comes from the empty first one.
        enter(openPhoneEditor(form.cells[1]), "ab");
        assertEquals("ab", form.cells[1].getText());
        // its OK key: the first field is empty, so the form is refused with a message
        Harness.key(-5);
        assertSame(MainGameCanvas.messageBox, MainGameCanvas.pendingScreen);
        Harness.key(-5);
        assertNull(MainGameCanvas.pendingScreen);
    }

    @Test
    public void h_theWaitNoticeShowsUntilItsTimeRunsOut() {
        // as the character screen opens it when it sends the name
        Notice.showWaiting();
        // The notice lasts 1000 frames: still up after 999, gone after one more.
        Harness.frames(999);
        assertTrue(Notice.active);
        Harness.frames(1);
        assertFalse(Notice.active);
    }

    @Test
    public void i_aTapOnTheLastItemOfThePopupMenuReleasedJustPastItsEdgeTakesThatItem() {
        // nothing in the game opens the popup menu either
        PopupMenu menu = new PopupMenu();
        EntryList entries = new EntryList("");
        entries.addElement(new MenuItem("a", 0));
        entries.addElement(new MenuItem("b", 0));
        menu.setItems(entries);
        Dialogs.popup = menu;
        Harness.frames(20);
        // the two items fill 120 pixels from menuLeft
        int x = menu.menuLeft + 110;
        int y = menu.menuTop + 30;
        // a drag on the menu, then a tap on the last item released 9 pixels past its right edge
        MainGameCanvas.instance.onPointerPressed(x - 10, y);
        MainGameCanvas.instance.onPointerDragged(x, y);
        Harness.frames(1);
        MainGameCanvas.instance.onPointerReleased(x, y);
        Harness.frames(1);
        MainGameCanvas.instance.onPointerPressed(x, y);
        Harness.frames(1);
        MainGameCanvas.instance.onPointerReleased(x + 18, y);
        Harness.frames(30);
        // Index 1, the second item, is taken, and the menu closes.
        assertEquals(1, menu.selectedIndex);
        assertFalse(menu.active);
        // Dialogs.popup is static, so it is cleared and no later test sees this menu.
        Dialogs.popup = null;
    }

    @Test
    public void j_aTapOnAListPulledPastItsTopLetsItEaseBack() {
        // ten rows of 40 in a view 200 high, as the dialogue of a scene scrolls its lines
        ListScroller list = new ListScroller();
        list.setup(10, 40, 0, 0, 100, 200, true, 1);
        MainGameCanvas.instance.onPointerPressed(50, 100);
        MainGameCanvas.instance.onPointerDragged(50, 110);
        list.handleInput();
        MainGameCanvas.instance.onPointerDragged(50, 170);
        list.handleInput();
        MainGameCanvas.instance.onPointerReleased(50, 170);
        list.handleInput();
        // a tap while it is pulled down
        MainGameCanvas.instance.onPointerPressed(50, 100);
        list.handleInput();
        MainGameCanvas.instance.onPointerReleased(50, 100);
        // A tap on a pulled list still counts as a click, and the list stays pulled until it eases
        // back.
        assertTrue(list.handleInput().clicked);
        assertTrue(list.currentY < 0);
        // Fifty steps bring it back to exactly 0, not just near it.
        for (int i = 0; i < 50; i++) {
            list.advance();
        }
        assertEquals(0, list.currentY);
        // The canvas's pointer state is static, so it is reset for the tests after this one.
        MainGameCanvas.resetPointer();
    }

    @Test
    public void k_onAFullFieldTheSameDigitTwiceChangesNothing() {
        TextEditor field = new TextEditor();
        field.setMaxLength(2);
        field.setText("ab");
        // a phone keypad: the digits cycle through their letters
        boolean started = TextEditor.fullKeyboard;
        // fullKeyboard is static. It is set for this test only and restored in the finally.
        TextEditor.fullKeyboard = false;
        try {
            // The first '2' finds the field full. The second must not cycle the 'b' as if it were
            // a letter the first had typed.
            field.handleKey('2');
            field.handleKey('2');
        } finally {
            TextEditor.fullKeyboard = started;
        }
        assertEquals("ab", field.getText());
    }

    @Test
    public void z_exitAsksForConfirmationAndItsOkQuits() {
        MainGameCanvas.instance.handleEvent(100002, null);
        assertTrue(MainGameCanvas.currentScreen instanceof MainMenu);
        Harness.key(-7);
        assertSame(MainGameCanvas.messageBox, MainGameCanvas.pendingScreen);
        GameLoopCanvas.running = true;
        Harness.key(-5);
        // z_ runs last because it quits the game: afterwards the MIDlet has no context.
        assertNull(MIDletBridge.getMIDletContext(Path.midlet));
    }
}
