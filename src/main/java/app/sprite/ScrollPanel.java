package app.sprite;

public final class ScrollPanel extends BaseHandler implements Drawable3 {
   private String[] parts;
   private int totalHeight;
   private int y;
   private int startX;
   private int rowHeight;
   private String title;
   private int selectedIndex;
   private int cellCount;
   private TimedStatusBar path;
   public Cell3[] cells;
   private static ScrollPanel instance;
   private static String[] strings;

   static {
      initStrings();
   }

   @Override
   public final void handleEvent(int id, Object arg) {
      if (id == 1) {
         Display3.sharedInstance.showNotify();
         instance = null;
      }

      if (id == 2) {
         if ((Redirector.scale != 5 || this.cells.length != 1) && (Redirector.scale != 3 || this.cells.length != 1)) {
            for(int i = 0; i < this.cells.length; ++i) {
               if (this.cells[i].getText() == null || this.cells[i].getText().equals(strings[4])) {
                  Settings.showMessage(Labels.cp);
                  return;
               }
            }

            Renderer2.instance().init(this.cells);
            Display3.sharedInstance.showNotify();
         } else {
            if (this.path.editor.getText() != null && !this.path.editor.getText().equals(strings[3])) {
               this.cells[0].init(this.path.editor.getText());
               Renderer2.instance().init(this.cells);
               Display3.sharedInstance.showNotify();
            } else {
               Settings.showMessage(Labels.cp);
            }

         }
      }
   }

   @Override
   public final void bounce(ScaledGraphics g) {
      Display3.getCurrent().bounce(g);
      DialogBox.drawFrame(g, this.startX, this.y, this.rowHeight, this.totalHeight, -1, true);

      for(int i = 0; i < this.parts.length; ++i) {
         Alignment.layer.drawText(g, this.parts[i], Settings.panelHeight / 2, this.y + 15 + i * 20, 2);
      }

      for(int i = 0; i < this.cells.length; ++i) {
         this.cells[i].render(g);
      }

      super.bounce(g);
   }

   public final void init(int count, String text) {
      this.cellCount = count;
      this.title = text;
      this.rowHeight = Settings.panelHeight - 20;
      if (this.rowHeight > 320) {
         this.rowHeight = 320;
      }

      Log.write(strings[1] + text);
      this.parts = Alignment.wrapper.wrap(text, this.rowHeight - 20);
      this.startX = (Settings.panelHeight - this.rowHeight) / 2;
      this.cells = new Cell3[this.cellCount];
      this.totalHeight = this.cells.length * 35 + (this.parts.length - 1) * 20 + 40;
      this.y = Settings.panelWidth - this.totalHeight - 40 - (this.parts.length - 1) * 20;

      int i;
      for(i = 0; i < this.cells.length; ++i) {
         this.cells[i] = new Cell3();
         this.cells[i].flags = strings[2];
         this.cells[i].drawY = this.startX + 10;
         this.cells[i].drawX = this.y + 35 + (this.parts.length - 1) * 20 + i * 35;
         this.cells[i].width = this.rowHeight - 20;
         this.cells[i].areaWidth = BaseHandler.itemHeight + 2;
         if (Settings.debugMode) {
            this.cells[0].dirty = false;
         } else {
            this.cells[0].dirty = true;
         }

         if (!Settings.debugMode) {
            this.activeTarget = this.cells[0].repeatTimer;
         }
      }

      this.leftTarget = new MenuItem(Labels.lblLeft, this, 1, null);
      this.rightTarget = new MenuItem(Labels.lblRight, this, 2, null);
      if (Settings.debugMode) {
         this.rightTarget.x = Settings.panelHeight / 2 + 18;
         this.leftTarget.x = Settings.panelHeight / 2 - 85;
         this.leftTarget.y = this.y + this.totalHeight + 5;
         this.rightTarget.y = this.y + this.totalHeight + 5;
      }

      this.showNotify();
   }

   @Override
   public final void showNotify() {
      if ((Redirector.scale != 5 || this.cells.length != 1) && (Redirector.scale != 3 || this.cells.length != 1)) {
         this.selectedIndex = 0;
         super.showNotify();
      } else {
         // a lone cell in these modes is edited through a status bar
         this.path = new TimedStatusBar();
         this.path.label = this.title;
         this.path.editor.flags = this.cells[0].format;
         this.path.message = strings[0];
         this.path.enabled = true;
         this.path.editor.addItem(0);
         if (Settings.debugMode) {
            return;
         }
      }

   }

   @Override
   public final void update() {
      int i;
      if (Settings.keyPressed[2]) {
         --this.selectedIndex;
         if (this.selectedIndex < 0) {
            this.selectedIndex = this.cells.length - 1;
         }
      } else if (Settings.keyPressed[8]) {
         ++this.selectedIndex;
         if (this.selectedIndex > this.cells.length - 1) {
            this.selectedIndex = 0;
         }
      }

      if (Settings.keyPressed[2] || Settings.keyPressed[8]) {
         Settings.refresh();
         i = 0;

         while(true) {
            if (i >= this.cells.length) {
               break;
            }

            if (this.selectedIndex == i) {
               this.cells[i].dirty = true;
               if (!Settings.debugMode) {
                  this.activeTarget = this.cells[i].repeatTimer;
               }
            } else {
               this.cells[i].dirty = false;
            }

            if (Settings.updating && Settings.isPointerOver(this.cells[i].drawY, this.cells[i].drawX, this.cells[i].width, this.cells[i].areaWidth)) {
               this.selectedIndex = i;
               break;
            }

            ++i;
         }
      }

      super.update();
      Settings.refresh();
   }

   @Override
   public final void keyPressed(int key) {
      int i = 0;

      while(true) {
         if (i >= this.cells.length) {
            break;
         }

         if (!this.cells[i].dirty) {
            ++i;
         } else {
            this.cells[i].handleKey(key);
            break;
         }
      }

      super.keyPressed(key);
   }

   @Override
   public final void hideNotify() {
      Display3.getCurrent().hideNotify();

      for(int i = 0; i < this.cells.length; ++i) {
         this.cells[i].onTick();
      }

   }

   public static ScrollPanel getInstance() {
      if (instance == null) {
         instance = new ScrollPanel();
      }

      return instance;
   }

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
         sb.append((char)(c ^ keyChars[k % keyChars.length]));
         ++k;
      }

      return sb.toString();
   }
}
