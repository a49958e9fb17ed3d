/*
 * Handles commands from a TextBox opened for a TextEditor. On OK the box's text is copied into the
 * editor; for any command the display goes back through GameLoopCanvas.setCurrentDisplay,
 * MainGameCanvas.instance returns to full-screen mode and the editor is marked closed.
 */
package app.sprite;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

final class TextEditorCommandListener implements CommandListener {

  private final TextBox textBox;
  private TextEditor editor;

  TextEditorCommandListener(TextEditor editor, TextBox textBox) {
    this.editor = editor;
    this.textBox = textBox;
  }

  private static String xorDecode(String data, String key) {
    StringBuilder buffer = new StringBuilder();
    int keyPos = 0;
    char[] keyCharArray = key.toCharArray();

    for (char c : data.toCharArray()) {
      buffer.append((char) (c ^ keyCharArray[keyPos++ % keyCharArray.length]));
    }

    return buffer.toString();
  }

  @Override
  public final void commandAction(Command command, Displayable displayable) {
    // Matches on label text, so any other command discards the typed text.
    if (command.getLabel().equals(Labels.OK)) {
      editor.setText(textBox.getString());
    }

    GameLoopCanvas.setCurrentDisplay(app.control.Path.midlet);
    MainGameCanvas.instance.setFullScreenMode(true);
    editor.editorClosed = true;
  }
}
