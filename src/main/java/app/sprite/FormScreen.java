/*
 * Shows a modal form over the live world view: a framed box with a word-wrapped title, a column of
 * text cells, and soft keys to leave or submit. init sizes and places the box and cells from the
 * screen size, then calls showNotify. On platform values 5 and 3 with a single cell, showNotify
 * switches to editing through a MessageBar. update moves focus between cells, keyPressed sends
 * keys to the focused cell, and handleEvent checks the cells and passes them to Client.sendForm.
 * One shared instance is created by getInstance and dropped when the form is left.
 */
package app.sprite;

public final class FormScreen extends BaseScreen implements EventHandler {
   /**
    * Title wrapped to the box width less 20; each extra line adds 20 pixels to the box and pushes
    * the cells down.
    */
   private String[] titleLines;
   private int boxHeight;
   /**
    * Top of the box, which sits 40 pixels above the screen bottom and rises a further 20 per extra
    * title line.
    */
   private int y;
   private int startX;
   private int boxWidth;
   private String title;
   private int selectedIndex;
   private int cellCount;
   /**
    * Only built on showNotify's single-cell path; handleEvent reads its editor text on that path.
    */
   private MessageBar statusBar;
   public TextEditor[] cells;
   private static FormScreen instance;
   private static String[] strings;

   static {
      initStrings();
   }

   @Override
   public final void handleEvent(int id, Object arg) {
      // Event 1 is the left soft key: it returns to the world view and drops the shared instance,
      // so the next getInstance builds a new form.
      if (id == 1) {
         WorldView.sharedInstance.showNotify();
         instance = null;
      }

      if (id == 2) {
         // Same test as in showNotify: unless a lone cell is edited through the status bar, every
         // cell must hold text other than strings[4].
         if ((ImageLoader.platform != 5 || this.cells.length != 1) && (ImageLoader.platform != 3 || this.cells.length != 1)) {
            for(int i = 0; i < this.cells.length; ++i) {
               // The first cell that is null or equals strings[4] raises an alert and returns
               // before anything is sent.
               if (this.cells[i].getText() == null || this.cells[i].getText().equals(strings[4])) {
                  MainGameCanvas.showAlert(Labels.emptyFieldMessage);
                  return;
               }
            }

            Client.getInstance().sendForm(this.cells);
            WorldView.sharedInstance.showNotify();
         } else {
            // The typed text is copied into the lone cell first, because sendForm receives the
            // cells array rather than the bar.
            if (this.statusBar.editor.getText() != null && !this.statusBar.editor.getText().equals(strings[3])) {
               this.cells[0].setText(this.statusBar.editor.getText());
               Client.getInstance().sendForm(this.cells);
               WorldView.sharedInstance.showNotify();
            } else {
               MainGameCanvas.showAlert(Labels.emptyFieldMessage);
            }

         }
      }
   }

   @Override
   public final void draw(ScaledGraphics g) {
      // Drawn in layers: the world first, then the frame, title lines centred 20 pixels apart, the
      // cells, and the base screen on top.
      WorldView.getInstance().draw(g);
      SpeechBubble.drawFrame(g, this.startX, this.y, this.boxWidth, this.boxHeight, -1, true);

      for(int i = 0; i < this.titleLines.length; ++i) {
         BitmapFont.title.drawAligned(g, this.titleLines[i], MainGameCanvas.screenWidth / 2, this.y + 15 + i * 20, 2);
      }

      for(int i = 0; i < this.cells.length; ++i) {
         this.cells[i].render(g);
      }

      super.draw(g);
   }

   public final void init(int count, String text) {
      this.cellCount = count;
      this.title = text;
      // Box width is the screen width less 20, capped at 320; a 240-wide screen gives 220, and a
      // 480-wide one gives 320 with startX at 80.
      this.boxWidth = MainGameCanvas.screenWidth - 20;
      if (this.boxWidth > 320) {
         this.boxWidth = 320;
      }

      Log.ignore(strings[1] + text);
      this.titleLines = BitmapFont.shadow.wrap(text, this.boxWidth - 20);
      this.startX = (MainGameCanvas.screenWidth - this.boxWidth) / 2;
      this.cells = new TextEditor[this.cellCount];
      // For example, two cells and one title line give 2*35 + 0 + 40 = 110, so on a 320-high
      // screen y is 170 and the cells start at 205 and 240.
      this.boxHeight = this.cells.length * 35 + (this.titleLines.length - 1) * 20 + 40;
      this.y = MainGameCanvas.screenHeight - this.boxHeight - 40 - (this.titleLines.length - 1) * 20;

      int i;
      for(i = 0; i < this.cells.length; ++i) {
         this.cells[i] = new TextEditor();
         this.cells[i].flags = strings[2];
         this.cells[i].x = this.startX + 10;
         this.cells[i].y = this.y + 35 + (this.titleLines.length - 1) * 20 + i * 35;
         this.cells[i].width = this.boxWidth - 20;
         this.cells[i].height = BaseScreen.buttonHeight + 2;
         // Only the first cell is given focus, and only without a touch screen; on touch screens
         // every cell starts unfocused.
         if (MainGameCanvas.touchScreen) {
            this.cells[0].hasFocus = false;
         } else {
            this.cells[0].hasFocus = true;
         }

         if (!MainGameCanvas.touchScreen) {
            this.rightSoftKey = this.cells[0].backspaceItem;
         }
      }

      this.leftSoftKey = new MenuItem(Labels.leftLabel, this, 1, null);
      this.middleSoftKey = new MenuItem(Labels.rightLabel, this, 2, null);
      // On touch screens both buttons sit 5 pixels under the box, one on each side of the screen
      // centre.
      if (MainGameCanvas.touchScreen) {
         this.middleSoftKey.x = MainGameCanvas.screenWidth / 2 + 18;
         this.leftSoftKey.x = MainGameCanvas.screenWidth / 2 - 85;
         this.leftSoftKey.y = this.y + this.boxHeight + 5;
         this.middleSoftKey.y = this.y + this.boxHeight + 5;
      }

      this.showNotify();
   }

   @Override
   public final void showNotify() {
      // Platform values 5 and 3 with exactly one cell take the status bar path; any other case
      // resets the selection to the first cell.
      if ((ImageLoader.platform != 5 || this.cells.length != 1) && (ImageLoader.platform != 3 || this.cells.length != 1)) {
         this.selectedIndex = 0;
         super.showNotify();
      } else {
         // a lone cell in these modes is edited through a status bar
         this.statusBar = new MessageBar();
         this.statusBar.label = this.title;
         this.statusBar.editor.flags = this.cells[0].format;
         this.statusBar.message = strings[0];
         this.statusBar.enabled = true;
         this.statusBar.editor.setInputMode(0);
         if (MainGameCanvas.touchScreen) {
            return;
         }
      }

   }

   @Override
   public final void update() {
      int i;
      // Index 2 moves the selection back and index 8 moves it forward, with wrapping: with three
      // cells, back from 0 gives 2 and forward from 2 gives 0.
      if (MainGameCanvas.pressedKeys[2]) {
         --this.selectedIndex;
         if (this.selectedIndex < 0) {
            this.selectedIndex = this.cells.length - 1;
         }
      } else if (MainGameCanvas.pressedKeys[8]) {
         ++this.selectedIndex;
         if (this.selectedIndex > this.cells.length - 1) {
            this.selectedIndex = 0;
         }
      }

      if (MainGameCanvas.pressedKeys[2] || MainGameCanvas.pressedKeys[8]) {
         MainGameCanvas.clearPressedKeys();
         i = 0;

         while(true) {
            if (i >= this.cells.length) {
               break;
            }

            if (this.selectedIndex == i) {
               this.cells[i].hasFocus = true;
               if (!MainGameCanvas.touchScreen) {
                  this.rightSoftKey = this.cells[i].backspaceItem;
               }
            } else {
               this.cells[i].hasFocus = false;
            }

            // A tap inside a cell's rectangle selects that cell and stops the loop, so later cells
            // keep their earlier focus flags.
            if (MainGameCanvas.tapped && MainGameCanvas.isPointerWithin(this.cells[i].x, this.cells[i].y, this.cells[i].width, this.cells[i].height)) {
               this.selectedIndex = i;
               break;
            }

            ++i;
         }
      }

      super.update();
      // Pressed keys are cleared after the base update, so each press is handled in one update
      // only.
      MainGameCanvas.clearPressedKeys();
   }

   @Override
   public final void keyPressed(int key) {
      // Only the first focused cell receives the key, and the base screen then gets it as well.
      int i = 0;

      while(true) {
         if (i >= this.cells.length) {
            break;
         }

         if (!this.cells[i].hasFocus) {
            ++i;
         } else {
            this.cells[i].handleKey(key);
            break;
         }
      }

      super.keyPressed(key);
   }

   @Override
   public final void tick() {
      WorldView.getInstance().tick();

      // Each tick advances the world behind the form and calls every cell's onTick.
      for(int i = 0; i < this.cells.length; ++i) {
         this.cells[i].onTick();
      }

   }

   /**
    * Creates the form lazily; cells stay unset until init runs, so callers must call init before
    * the form is drawn or updated.
    */
   public static FormScreen getInstance() {
      if (instance == null) {
         instance = new FormScreen();
      }

      return instance;
   }

   /**
    * Fills the five text constants used for cell flags, the empty-field checks, the status bar
    * message and the log prefix, once, from the static initializer.
    */
   private static void initStrings() {
      strings = new String[5];
      strings[0] = xorDecode("", "");
      strings[1] = xorDecode("", "");
      strings[2] = xorDecode("", "");
      strings[3] = xorDecode("", "");
      strings[4] = xorDecode("", "");
   }

   // XORs each character with the repeating key
   private static String xorDecode(String s, String key) {
      StringBuilder sb = new StringBuilder();
      char[] keyChars = key.toCharArray();
      int k = 0;
      char[] chars = s.toCharArray();
      int length = chars.length;

      for(int i = 0; i < length; ++i) {
         char c = chars[i];
         // k advances with i, so character i is paired with key character i modulo the key length.
         sb.append((char)(c ^ keyChars[k % keyChars.length]));
         ++k;
      }

      return sb.toString();
   }
}
