/*
 * Text-entry dialog that draws a wrapped message above a text editor and leaves the soft-key
 * handling to the base dialog. The constructor sizes the editor from the screen and gives it
 * focus. open loads the editor's starting text and input mode, wraps the message, sets the left
 * and middle soft keys, publishes the editor as InputForm.field and queues the dialog as
 * MainGameCanvas.pendingScreen. update and keyPressed pass each tick and key to the editor before
 * the base class sees them.
 */
package app.sprite;

public final class TextDialog extends BaseDialog {

    public TextEditor editor;

    private String[] lines;

    /**
     * Horizontal margin of both the message and the editor: 40, or 10 on screens 176 wide or
     * narrower.
     */
    private int inset = 40;

    public TextDialog() {
        if (MainGameCanvas.screenWidth <= 176) {
            this.inset = 10;
        }
        this.editor = new TextEditor();
        // The editor sits 10 inside the inset on each side: width 240 gives x 50 and width 240 -
        // 2*50 = 140, while width 176 (inset 10) gives x 20 and width 136.
        this.editor.x = this.inset + 10;
        // The top is 43 plus buttonHeight above the screen bottom: height 320 with buttonHeight 20
        // puts it at y 257.
        this.editor.y = (MainGameCanvas.screenHeight - BaseScreen.buttonHeight) - 43;
        this.editor.width = MainGameCanvas.screenWidth - ((this.inset + 10) * 2);
        this.editor.height = BaseScreen.buttonHeight + 2;
        this.editor.hasFocus = true;
        // The right soft key is fixed here to the editor's backspace item; open replaces only the
        // left and middle keys.
        this.rightSoftKey = this.editor.backspaceItem;
    }

    @Override
    public final void paint(ScaledGraphics scaledGraphics) {
        // The message box spans the width between the two insets, is 69 high and starts 77 plus
        // buttonHeight above the screen bottom.
        MainGameCanvas.frameRenderer.drawTextLines(scaledGraphics, this.inset, (MainGameCanvas.screenHeight - 77) - BaseScreen.buttonHeight, MainGameCanvas.screenWidth - (this.inset << 1), 69, this.lines);
        this.editor.render(scaledGraphics);
        super.paint(scaledGraphics);
    }

    public final void open(String text, MenuItem okItem, int inputMode) {
        // strings is filled by the static block when the class loads, before any dialog exists, so
        // strings[0] is ready here.
        this.editor.setText(strings[0]);
        this.editor.setInputMode(inputMode);
        this.lines = BitmapFont.alert.wrap(text, MainGameCanvas.screenWidth - (this.inset << 1));
        this.leftSoftKey = new MenuItem(Labels.menuTitle, MainGameCanvas.getInstance(), 8882, null);
        this.middleSoftKey = okItem;
        // the canvas reads the text of the open dialog from the input form's field
        InputForm.field = this.editor;
        // Queued last, once the editor, soft keys and wrapped lines are all in place.
        MainGameCanvas.pendingScreen = this;
    }

    @Override
    public final void update() {
        // The editor ticks before the base dialog updates.
        this.editor.onTick();
        super.update();
    }

    @Override
    public final void keyPressed(int key) {
        this.editor.handleKey(key);
        super.keyPressed(key);
    }

    private static String[] strings;

    /* XOR-decodes a string with a repeating key */
    private static String decode(String str, String str2) {
        StringBuilder sb = new StringBuilder();
        char[] charArray = str2.toCharArray();
        int i = 0;
        char[] charArray2 = str.toCharArray();
        for (char c : charArray2) {
            sb.append((char) (charArray[i % charArray.length] ^ c));
            i++;
        }
        return sb.toString();
    }

    static {
        strings = new String[1];
        String[] strArr = strings;
        strArr[0] = decode("", "");
    }
}
