package app.sprite;

import javax.microedition.lcdui.Image;

/**
 * Screen that also receives every menu, list and dialog command through dispatchMessage; the
 * shared screens and widgets are held in static fields so any handler can reach them.
 */
public final class Settings extends BaseScreen
        implements MessageHandler
{
    public static MainMenu mainMenu;
    private static String[] strings;
    public static Dialog activeDialog;
    public static Settings instance;
    public static Image[] images;
    public static GameScreen previousScreen;
    public static GameView gameView;
    public static Store store;
    private static int[] values;
    public static Prompt prompt;
    private static String title;

    // Handles the commands sent by dialogs, menus and list entries.
    @Override
    public final void dispatchMessage(int command, final Object data) {
        switch (command) {
            case 999: {
                Settings.activeDialog = null;
                Navigator.goBack();
                break;
            }
            case 8881: {
                final String url = (String)data;
                // If the platform request fails, the stack trace is printed and the dialog is
                // dropped; the screen is not left.
                try {
                    GameMidlet.instance.midlet.platformRequest(url);
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                    Settings.activeDialog = null;
                    break;
                }
                "".length();
                if (3 != 3) {
                    throw null;
                }
                Settings.activeDialog = null;
                break;
            }
            case 8882: {
                Navigator.goBack();
                Settings.activeDialog = null;
                // Clears the pending request and its cooldown so the game view does not act on a
                // request made before going back.
                GameView.requestPending = ("".length() != 0);
                GameView.cooldown = "".length();
                break;
            }
            case 8884: {
                Settings.activeDialog = null;
                Navigator.goBack();
                Settings.mainMenu.show();
                break;
            }
            case 8885: {
                GameMidlet.instance.midlet.exit();
                break;
            }
            case 8886: {
                Settings.activeDialog = null;
                Navigator.goBack();
                final String message = (String)data;
                Client.getInstance().sendMessage(message);
                break;
            }
            case 8887: {
                Settings.activeDialog = null;
                Navigator.goBack();
                final int index = ((Integer)data).intValue();
                Client.getInstance().selectItem(index);
                break;
            }
            case 8888: {
                final int index = ((Integer)data).intValue();
                Client.getInstance().useItem(index);
                Settings.activeDialog = null;
                Navigator.goBack();
                // The item is used before the dialog closes, unlike selection, which closes first.
                break;
            }
            case 8889: {
                final String text = (String)data;
                Settings.activeDialog = null;
                Navigator.goBack();
                Client.getInstance().sendText(text);
                break;
            }
            case 9000: {
                Settings.activeDialog = null;
                Navigator.goBack();
                Screens.current = null;
                Resources.release();
                // Screens and resources are released before the flags are set, so the game view
                // sees a cleared state with the new-game and reset flags raised.
                resetState();
                GameView.resetPending = (" ".length() != 0);
                GameView.newGame = (" ".length() != 0);
                Registry.getInstance().clear();
                // The game view is restarted only when the player did not come from the main menu.
                if (Settings.previousScreen != Settings.mainMenu) {
                    Settings.gameView.restart();
                    break;
                }
                break;
            }
            case 9999: {
                Settings.activeDialog = null;
                Navigator.goBack();
                // The game is reset before reconnecting, so the new connection starts from empty
                // state.
                resetGame();
                Client.getInstance().connect();
                Settings.mainMenu.open();
                break;
            }
            case 10000: {
                Settings.activeDialog = null;
                Navigator.goBack();
                break;
            }
            case 10001: {
                Settings.activeDialog = null;
                Navigator.goBack();
                break;
            }
            case 88810: {
                final int option = ((Integer)data).intValue();
                Settings.activeDialog = null;
                Navigator.goBack();
                Client.getInstance().chooseOption(option);
                break;
            }
            case 88811: {
                Settings.activeDialog = null;
                Navigator.goBack();
                Client.getInstance().requestList();
                break;
            }
            case 88814: {
                final DataItem[] items = (DataItem[])data;
                Settings.activeDialog = null;
                Navigator.goBack();
                Client.getInstance().submitItems(items);
                break;
            }
            case 88815: {
                break;
            }
            case 88817: {
                Journal.record(Settings.strings[0x21 ^ 0x5C], " ".length(), Profile.get().account);
                Client.getInstance().requestAction(Profile.get().account.details.id, Settings.store.selectedIndex, "".length());
                break;
            }
            case 88818: {
                final short code = ((Short)data).shortValue();
                // The reply combines the code passed with the command and the current text of the
                // shared input field.
                Client.getInstance().sendReply(code, InputForm.field.getText());
                Settings.activeDialog = null;
                Navigator.goBack();
                break;
            }
            case 88819: {
                final short code = ((Short)data).shortValue();
                Client.getInstance().sendChoice(code);
                break;
            }
            case 88820: {
                // The first element of parts is never turned into a list entry; entries start from
                // index one, so an array of length one or less skips the list.
                final String[] parts = (String[])data;
                // Without an account there is no id to send, so the command is dropped before
                // anything reads the store or parts.
                if (Profile.get().account == null) {
                    break;
                }
                // The store index is captured once here, so every entry built below carries the
                // same selection even if the store changes before one is chosen.
                final Integer selected = new Integer(Settings.store.selectedIndex);
                // With no entries after the first element, the action is requested directly
                // instead of opening an empty list.
                if (parts.length <= " ".length()) {
                    Journal.record(Settings.strings[0xC2 ^ 0xBC], " ".length(), Profile.get().account);
                    Client.getInstance().requestAction(Profile.get().account.details.id, selected.intValue(), "".length());
                    break;
                }
                final ItemList list = new ItemList(Settings.strings[28 + 46 - 46 + 99]);
                int i = "".length();
                // Loops over parts.length minus one elements, shifted by one, so each entry takes
                // parts[i + 1].
                while (i < parts.length - " ".length()) {
                    list.addElement(new ListEntry(parts[i + " ".length()], Settings.instance, 17043 + 79444 - 45755 + 38089, selected));
                    ++i;
                    "".length();
                    if (1 >= 4) {
                        throw null;
                    }
                }
                // Opening the list is the last step; the entries must be complete before the store
                // shows them.
                Settings.store.open(list);
                break;
            }
            case 88821: {
                final int choice = ((Integer)data).intValue();
                Journal.record(Settings.strings[71 + 33 - 63 + 87], " ".length(), Profile.get().account);
                Client.getInstance().requestAction(Profile.get().account.details.id, choice, Settings.store.selectedIndex);
                break;
            }
            case 88822: {
                Journal.record(Settings.strings[88 + 29 - -10 + 2], " ".length(), Profile.get().account);
                Client.getInstance().requestAction(Profile.get().account.details.id, Settings.store.selectedIndex, "".length());
                break;
            }
            case 88823: {
                this.showAlert(Texts.infoText);
                break;
            }
            case 88824: {
                this.showAlert(Texts.aboutText);
                break;
            }
            case 88825: {
                this.showInfo(Texts.rulesText);
                break;
            }
            case 88826: {
                this.showInfo(Texts.controlsText);
                break;
            }
            case 88827: {
                this.showAlert(Texts.hintsText);
                break;
            }
            case 88828: {
                this.showAlert(Texts.creditsText);
                break;
            }
            case 88829: {
                final String value = InputForm.field.getText();
                // Text equal to the string from the table sends nothing and leaves the screen as
                // it is.
                if (value.equals(Settings.strings[55 + 92 - 55 + 38])) {
                    break;
                }
                // Navigator.refresh runs only after the data has been handed to the client.
                Client.getInstance().sendData(value, data);
                Navigator.refresh();
                break;
            }
            case 88836: {
                InputForm.field.setInputMode(0xE ^ 0x8);
                break;
            }
            case 88837: {
                final String text = InputForm.field.getText();
                Settings.activeDialog = null;
                Navigator.goBack();
                try {
                    // The input is trimmed before parsing, so surrounding spaces are accepted;
                    // anything else that fails to parse is dropped without a message.
                    Client.getInstance().sendNumber(Integer.parseInt(text.trim()));
                    break;
                }
                catch (Exception ex) {
                    // input that is not a number is ignored
                    break;
                }
            }
            case 88839: {
                String text = InputForm.field.getText();
                Settings.activeDialog = null;
                Navigator.goBack();
                // Text shorter than the required length, or equal to the string from the table,
                // falls through to the too-short alert below; a dialog is shown only for accepted
                // input.
                if (text.length() >= (0xA3 ^ 0xA5) && !text.equals(Settings.strings[67 + 0 - 39 + 103])) {
                    try {
                        // The number is kept in its own variable because text is reused for the
                        // dialog title; both confirm-type entries carry this number as their data.
                        final String number = text;
                        text = null;
                        " ".length();
                        command = 831808 + 459577 - 790815 + 387821;
                        text = Texts.requestTitle;
                        Settings.prompt.build(text,
                            new ListEntry(Texts.confirmLabel, Settings.instance, 778722 + 773388 - 1318233 + 654514, number),
                            new ListEntry(Settings.strings[19 + 90 - 97 + 120], Settings.instance, 727399 + 455723 - 346176 + 51445, number),
                            new ListEntry(Texts.cancelLabel, Settings.instance, 7999 + 771 - 3385 + 3497, null));
                        Settings.prompt.display();
                        break;
                    }
                    catch (Exception ex) {
                        this.showAlert(Texts.invalidNumber);
                        break;
                    }
                }
                this.showAlert(Texts.numberTooShort);
                break;
            }
            case 100001: {
                // Sends the two flag bytes 0 and -1.
                Client.getInstance().sendFlags((byte)"".length(), (byte)(-" ".length()));
                Navigator.refresh();
                break;
            }
            case 100002: {
                // The main menu is created lazily the first time this command arrives; later
                // commands reuse it.
                if (Settings.mainMenu == null) {
                    Settings.mainMenu = new MainMenu();
                }
                MainMenu.display();
                break;
            }
            case 100003: {
                break;
            }
            case 100004: {
                break;
            }
            case 100005: {
                // While the profile is in this status the refresh is refused with an alert and no
                // request is sent.
                if (Profile.get().status == (0x9C ^ 0x92)) {
                    this.showAlert(Texts.unavailable);
                    break;
                }
                Client.getInstance().refresh();
                break;
            }
            case 100006: {
                Sound.setEnabled(" ".length() != 0);
                break;
            }
            case 100016: {
                // The state is set before switching screens, and stateChanged after, so the game
                // view sees the new state once it is current.
                GameView.state = 0xA4 ^ 0xB5;
                this.switchTo(Settings.gameView);
                GameView.stateChanged = (" ".length() != 0);
                Settings.activeDialog = null;
                Navigator.goBack();
                "".length();
                if (4 < 4) {
                    throw null;
                }
                break;
            }
            case 101024: {
                Settings.activeDialog = null;
                Navigator.goBack();
                break;
            }
            case 101025: {
                Settings.activeDialog = null;
                Navigator.goBack();
                // newGame decides between starting the view fresh and resuming where it stopped.
                if (GameView.newGame) {
                    Settings.gameView.show();
                    break;
                }
                Settings.gameView.resume();
                break;
            }
            case 101026: {
                Sound.setEnabled(" ".length() != 0);
                break;
            }
            case 888361: {
                final String text = InputForm.field.getText();
                Settings.activeDialog = null;
                Navigator.goBack();
                // Same length and table-string rule as the number prompt; input that passes but
                // does not parse as an int shows the invalid-number alert instead of the too-short
                // one.
                if (text.length() >= (0x7D ^ 0x7B) && !text.equals(Settings.strings[47 + 56 - 50 + 80])) {
                    try {
                        Client.getInstance().sendCode(Integer.parseInt(text));
                        break;
                    }
                    catch (Exception ex) {
                        this.showAlert(Texts.invalidNumber);
                        break;
                    }
                }
                this.showAlert(Texts.numberTooShort);
                break;
            }
            case 888391: {
                final String number = (String)data;
                Settings.activeDialog = null;
                Navigator.goBack();
                // Integer.parseInt is not guarded here, so a non-numeric string in data throws out
                // of the dispatcher.
                Client.getInstance().sendId(Integer.parseInt(number));
                break;
            }
            case 888392: {
                Client.getInstance().requestAction(0x8E ^ 0x8A, Settings.store.selectedIndex, "".length());
                break;
            }
            case 888393: {
                Settings.mainMenu.open();
                break;
            }
            case 888394: {
                Settings.activeDialog = null;
                Navigator.goBack();
                break;
            }
            case 888395: {
                // Only the title screen and the game view return to the game view; any other
                // previous screen goes back to the main menu. previousScreen must not be null
                // here.
                if (!Settings.previousScreen.equals(Screens.titleScreen) && !Settings.previousScreen.equals(Settings.gameView)) {
                    Settings.mainMenu.show();
                    "".length();
                    if (4 < 0) {
                        throw null;
                    }
                }
                else {
                    Settings.gameView.show();
                }
                Settings.activeDialog = null;
                Navigator.goBack();
                break;
            }
            case 888396: {
                Settings.activeDialog = null;
                Navigator.goBack();
                break;
            }
            case 888397: {
                Settings.activeDialog = null;
                Navigator.goBack();
                break;
            }
            default: {
                break;
            }
        }
    }
}
