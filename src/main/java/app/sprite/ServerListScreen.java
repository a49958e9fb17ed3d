/*
 * Lets the user pick a server entry from ServerList, split into two tabs by whether an entry's
 * languageGroups value is zero and into up to two pages by its pages value. On a touch screen with
 * no saved record, the first visit shows only a tab drop-down and a start button; start (event
 * 999) stores the tab and page and switches to the paged list, which later visits open directly
 * from the stored record. tick runs the touch activation, handleListInput and handleDropdown,
 * update moves selectedIndex with keys over the grid described by columns and rowCount, and draw
 * paints one of three modes chosen by firstRun and visible. Choosing an entry raises event id
 * index + 100, which disconnects, stores the index in ServerList.selectedIndex and restarts the
 * connect screen.
 */
package app.sprite;

public final class ServerListScreen extends BaseScreen implements EventHandler {

   /**
    * Text table filled by initStrings in the static initializer; it supplies list names, log text
    * and the record name.
    */
   private static String[] strings;
   // record store name for the saved selection
   private static String recordName;

   private String[] pageNames;
   private int listHeight;
   private byte selectedTab;
   private int panelX;
   private int hintHeight;
   private int gridX;
   private int dropdownX;
   private int rowCount;
   /**
    * Set by showPage; while true, draw, tick and handleEvent work in paged-list mode instead of
    * the plain tab buttons.
    */
   public boolean visible;
   private int pageButtonsY;
   private int gap;
   private int titleX;
   private int panelWidth;
   private int cellWidth;
   private EntryList items;
   private int pageButtonX;
   private boolean dropdownOpen;
   private int hintX;
   /**
    * Written in paintDropdown and read by handleDropdown, so hit-testing the open list uses the
    * position of the last paint.
    */
   private int dropdownListY;
   private MenuItem firstItem;
   private int hintWidth;
   private int selectedIndex = 0;
   private int columns;
   private int titleY;
   private int listWidth;
   private byte savedPage;
   private MenuItem secondItem;
   private int hintY;
   private int sideWidth;
   /**
    * True while the first-run view (drop-down plus start button) is shown; handleDropdown then
    * only records the tab instead of reloading.
    */
   private boolean firstRun;
   private int pageCount;
   private int pageButtonHeight;
   private int panelY;
   private String[] tabNames;
   private MenuItem startItem;
   private String[] pageHints;
   private int gridY;
   private int dropdownWidth;
   private int dropdownHeight;
   private FlingScroller scroller;
   private int dropdownRowHeight;
   private int panelHeight;
   private int listY;
   private int dropdownY;
   private MenuItem selectKey;
   private int listX;
   private byte selectedPage;
   private int cellHeight;

   static {
      // Must run before the next line, because recordName is read out of the table it fills.
      initStrings();
      recordName = strings[20];
   }

   /** Draws the tab drop-down at the given position, with its open list if shown. */
   private void paintDropdown(ScaledGraphics g, int x, int y) {
      // Remembered so handleDropdown tests taps at the same x, which differs between the first-run
      // view (centred) and the list view (10).
      this.dropdownX = x;
      SpeechBubble.drawFrame(g, x, y, this.dropdownWidth, this.dropdownHeight, 0, true);
      // The label is centred in the width minus 10 px, leaving the right edge for the arrow drawn
      // next.
      BitmapFont.highlight.drawAligned(g, this.tabNames[this.selectedTab], x + (this.dropdownWidth - 10) / 2, y + 5, 2);
      g.drawImageRegion(Sprites.arrow, 0, 30, 9, 6, 0, x + this.dropdownWidth - 10, y + 14, 33);
      if(this.dropdownOpen) {
         // The open list starts 5 px under the box; with two tabs and 15 px rows the filled area
         // is 2 * 15 + 1 = 31 px high.
         this.dropdownListY = y + this.dropdownHeight + 5;
         g.setColor(0x9C7952);
         g.fillRect(x, this.dropdownListY, this.dropdownWidth, this.tabNames.length * this.dropdownRowHeight + 1);

         for(int i = 0; i < this.tabNames.length; ++i) {
            BitmapFont.regular.drawAligned(g, this.tabNames[i], x + this.dropdownWidth / 2, this.dropdownListY + i * this.dropdownRowHeight + 2, 2);
            if(this.selectedTab == i) {
               g.setColor(0xEDE814);
               g.drawBorder(x + 2, this.dropdownListY + i * this.dropdownRowHeight + 1, this.dropdownWidth - 4, this.dropdownRowHeight - 2);
            }
         }
      }

   }

   /** Fills the list with the items of the given tab and page and lays them out in a grid. */
   private void loadPage(byte tab, byte page) {
      this.items.removeAllElements();
      // Starts at one page and becomes 2 as soon as an entry that counts for this tab has pages
      // value 1.
      this.pageCount = 1;
      this.selectedTab = tab;
      Texts.load(tab);

      int i;
      for(i = 0; i < ServerList.labels.length; ++i) {
         // Tab 1 counts only entries with a nonzero languageGroups value; for any other tab any
         // entry on page 1 counts, whatever its group.
         if(tab == 1) {
            if(ServerList.languageGroups[i] != 0 && ServerList.pages[i] == 1) {
               this.pageCount = 2;
            }
         } else if(ServerList.pages[i] == 1) {
            this.pageCount = 2;
         }
      }

      // Clamps the page to the last existing one, e.g. a request for page 1 when pageCount is 1
      // loads page 0.
      if(page > (byte)(this.pageCount - 1)) {
         page = (byte)(this.pageCount - 1);
      }

      this.selectedPage = page;

      for(i = 0; i < ServerList.labels.length; ++i) {
         if(tab == 1) {
            if(ServerList.languageGroups[i] != 0) {
               if(ServerList.pages[i] == 1) {
                  this.pageCount = 2;
               }

               if(ServerList.pages[i] == page) {
                  MenuItem item = new MenuItem(ServerList.labels[i], this, i + 100, null);
                  // Entries marked in ServerList.chosen are flagged hovered, which drives the
                  // ordering below and the blinking marker in draw.
                  item.hovered = ServerList.chosen[i] == 1;
                  this.items.addElement(item);
               }
            }
         } else {
            if(ServerList.pages[i] == 1) {
               this.pageCount = 2;
            }

            if(ServerList.languageGroups[i] == 0 && ServerList.pages[i] == page) {
               MenuItem item = new MenuItem(ServerList.labels[i], this, i + 100, null);
               item.hovered = ServerList.chosen[i] == 1;
               this.items.addElement(item);
            }
         }
      }

      // highlighted items go first
      for(int a = 0; a < this.items.size() - 1; ++a) {
         MenuItem first = (MenuItem)this.items.elementAt(a);

         // Each later hovered item is swapped into slot a; e.g. [n, h1, h2] becomes [h1, n, h2]
         // and then [h1, h2, n]. The order among equal items is not kept.
         for(int b = a + 1; b < this.items.size(); ++b) {
            MenuItem other = (MenuItem)this.items.elementAt(b);
            if(other.hovered && !first.hovered) {
               MenuItem swap = other;
               other = first;
               first = swap;
               this.items.setElementAt(swap, a);
               this.items.setElementAt(other, b);
            }
         }
      }

      this.selectedIndex = ServerList.selectedIndex;
      this.gap = 5;
      this.cellWidth = 76;
      this.cellHeight = BaseScreen.buttonHeight;
      this.columns = 1;
      // Horizontal centre of the list area, shifted 3 px right.
      int centerX = this.listX + this.listWidth / 2 + 3;
      this.gridY = this.listY + 5;
      System.out.println(strings[16] + this.listWidth + strings[17] + this.cellWidth + strings[18] + this.gap + strings[19]);
      // Each cell takes cellWidth + gap = 81 px, so a 200 px list gives 2 columns; a list narrower
      // than 81 px is forced to 1 column below.
      this.columns = this.listWidth / (this.cellWidth + this.gap);
      if(this.columns <= 0) {
         this.columns = 1;
      }

      // Rounds up: 7 items in 2 columns give 3 + 1 = 4 rows.
      this.rowCount = this.items.size() / this.columns + (this.items.size() % this.columns == 0 ? 0 : 1);
      // Centres the block of columns; with listWidth 200 and 2 columns, centerX is listX + 103 and
      // gridX is listX + 103 - 81 = listX + 22.
      this.gridX = centerX - this.columns * (this.cellWidth + this.gap) / 2;

      for(i = 0; i < this.items.size(); ++i) {
         MenuItem item;
         if((item = (MenuItem)this.items.elementAt(i)) != null) {
            // Item i goes to column i % columns and row i / columns; with 2 columns, item 5 sits
            // in column 1, row 2.
            int x = this.gridX + i % this.columns * (this.cellWidth + this.gap);
            int y = this.gridY + i / this.columns * (this.cellHeight + this.gap);
            item.x = x;
            item.y = y;
            item.width = this.cellWidth;
         }
      }

      // A new scroller per load, so a previous scroll position is not carried over to the new tab
      // or page.
      this.scroller = new FlingScroller(this.listX, this.listY, this.listWidth, this.listHeight, 0, 0, 0, true);
      // Scroll range is the grid height minus the visible height; when the rows fit inside
      // listHeight it goes negative and is clamped to 0.
      int maxScroll = this.rowCount * (this.cellHeight + this.gap) - this.listHeight;
      FlingScroller fling = this.scroller;
      if(maxScroll < 0) {
         maxScroll = 0;
      }

      fling.limit = maxScroll;
      if(fling.offset > fling.limit) {
         fling.offset = fling.limit;
      }

      if(fling.targetOffset > fling.limit) {
         fling.targetOffset = fling.limit;
      }

      // Sends the list back to the top after every load.
      this.scroller.targetOffset = 0;
   }

   @Override
   public final void handleEvent(int command, Object arg) {
      Log.ignore(strings[15] + command);
      switch(command) {
      case 97:
         if(!this.visible) {
            this.items.removeAllElements();

            for(int i = 0; i < ServerList.labels.length; ++i) {
               if(ServerList.languageGroups[i] != 0) {
                  this.items.addElement(new MenuItem(ServerList.labels[i], this, i + 100, null));
               }
            }

            this.layoutGrid();
            return;
         }
         break;
      case 98:
         if(!this.visible) {
            this.items.removeAllElements();

            for(int i = 0; i < ServerList.labels.length; ++i) {
               if(ServerList.languageGroups[i] == 0) {
                  this.items.addElement(new MenuItem(ServerList.labels[i], this, i + 100, null));
               }
            }

            this.layoutGrid();
            return;
         }
         break;
      case 99:
         ServerLink.getInstance().disconnect();
         ServerList.selectedIndex = this.selectedIndex;
         MainGameCanvas.connectScreen.restart();
         MainGameCanvas.connectScreen.showNotify();
         return;
      case 999:
         // Record layout is two bytes, tab then page, the same order loadSavedChoice reads back.
         byte[] data = new byte[2];
         data[0] = this.selectedTab;
         data[1] = this.savedPage;
         Storage.writeRecord(recordName, data);
         // After saving, the list always opens on page 0 of the chosen tab.
         this.showPage(this.selectedTab, 0);
         return;
      default:
         // Entry ids were built as index + 100, so subtracting 100 gives the ServerList index; the
         // link is dropped before the connect screen restarts.
         ServerLink.getInstance().disconnect();
         ServerList.selectedIndex = command - 100;
         MainGameCanvas.connectScreen.restart();
         MainGameCanvas.connectScreen.showNotify();
         break;
      }

   }

   /** Computes the panel, page button, hint and list areas from the screen size. */
   private void layoutAreas() {
      // Only touch screens get these areas; otherwise the fields keep their earlier values.
      if(MainGameCanvas.touchScreen) {
         // Two thirds of the screen, e.g. width 240 gives 80 << 1 = 160; the panel sits 20 px
         // below centre, with the title 30 px above it.
         this.panelWidth = MainGameCanvas.screenWidth / 3 << 1;
         this.panelHeight = MainGameCanvas.screenHeight / 3 << 1;
         this.panelX = (MainGameCanvas.screenWidth - this.panelWidth) / 2;
         this.panelY = (MainGameCanvas.screenHeight - this.panelHeight) / 2 + 20;
         this.titleX = MainGameCanvas.screenWidth / 2;
         this.titleY = this.panelY - 30;
         // The list takes two thirds of the panel and the side column the rest minus three 5 px
         // margins.
         this.listWidth = this.panelWidth / 3 << 1;
         this.sideWidth = this.panelWidth - this.listWidth - 15;
         // The side column is at least 80 px: a 160 px panel first gives list 106 and side 39,
         // which becomes side 80 and list 65.
         if(this.sideWidth < 80) {
            this.sideWidth = 80;
            this.listWidth = this.panelWidth - this.sideWidth - 15;
         }

         this.listHeight = this.panelHeight - 10;
         this.listX = this.panelX + this.panelWidth - this.listWidth - 5;
         this.listY = this.panelY + 5;
         this.pageButtonX = this.panelX + 5;
         this.pageButtonsY = this.panelY + 5;
         this.sideWidth = this.panelWidth - this.listWidth - 15;
         this.pageButtonHeight = 20;
         this.hintX = this.panelX + 5;
         // Hints sit under the page buttons, each 20 px plus 5 px spacing, so with two page names
         // they start 55 px into the panel and are 55 px shorter than it.
         this.hintY = this.panelY + this.pageNames.length * (this.pageButtonHeight + 5) + 5;
         this.hintWidth = this.sideWidth;
         this.hintHeight = this.panelHeight - (5 + this.pageNames.length * (this.pageButtonHeight + 5) + 5);
         this.dropdownY = 10;
         this.dropdownWidth = 70;
         this.dropdownHeight = 20;
      }

   }

   @Override
   public final void showNotify() {
      EncryptedStrings.initStrings();
      super.showNotify();
      // Picks up the entry chosen on an earlier visit so key navigation starts on it.
      this.selectedIndex = ServerList.selectedIndex;
      // One column and one row keep the division and modulo in update valid before any layout
      // runs.
      this.columns = 1;
      this.rowCount = 1;
      this.layoutAreas();
      if(MainGameCanvas.touchScreen) {
         // A missing record means no tab has been chosen yet.
         if(Storage.readRecord(recordName) == null) {
            // nothing saved yet: show only the start button and the tab choice
            this.firstRun = true;
            this.startItem = new MenuItem(Texts.startLabel, this, 999, null);
            this.startItem.x = MainGameCanvas.halfWidth - 38;
            this.startItem.y = MainGameCanvas.halfHeight + 50;
            this.items = new EntryList(strings[0]);
            this.items.addElement(this.startItem);
            this.dropdownY = MainGameCanvas.halfHeight - 30;
            this.dropdownWidth = 70;
            this.dropdownHeight = 20;
         } else {
            this.firstRun = false;
            this.loadSavedChoice();
            this.showPage(this.selectedTab, this.selectedPage);
         }
      }

      // Reached when neither the first-run view nor the paged list is active, e.g. on a non-touch
      // screen; it shows two tab buttons raising 98 and 97.
      if(!this.visible && !this.firstRun) {
         this.firstItem = new MenuItem(this.tabNames[0], this, 98, null);
         this.firstItem.x = 0;
         this.firstItem.y = 0;
         this.secondItem = new MenuItem(this.tabNames[1], this, 97, null);
         this.secondItem.x = 50;
         this.secondItem.y = 0;
         this.items = new EntryList(strings[1]);
         this.items.addElement(this.firstItem);
         this.items.addElement(this.secondItem);
         this.layoutGrid();
      }

   }

   /** Lays the current items out in a grid centred on the screen. */
   private void layoutGrid() {
      // Cells are 90 px; with more than two items the column count is however many 95 px cells fit
      // the screen, e.g. width 240 gives 2.
      this.selectedIndex = ServerList.selectedIndex;
      this.gap = 5;
      this.cellWidth = 90;
      this.cellHeight = BaseScreen.buttonHeight;
      this.columns = 2;
      if(this.items.size() > 2) {
         this.columns = MainGameCanvas.screenWidth / (this.cellWidth + this.gap);
      }

      // Rounds up, so a partly filled last row still counts.
      this.rowCount = this.items.size() / this.columns + (this.items.size() % this.columns == 0 ? 0 : 1);

      for(int i = 0; i < this.items.size(); ++i) {
         MenuItem item;
         if((item = (MenuItem)this.items.elementAt(i)) != null) {
            // Centres the grid on the screen; with 2 columns, column 0 starts at halfWidth - 95
            // and column 1 at halfWidth, and rows are centred the same way on halfHeight.
            int x = MainGameCanvas.halfWidth - this.columns * (this.cellWidth + this.gap) / 2 + i % this.columns * (this.cellWidth + this.gap);
            int y = MainGameCanvas.halfHeight - this.rowCount * (this.cellHeight + this.gap) / 2 + i / this.columns * (this.cellHeight + this.gap);
            item.x = x;
            item.y = y;
            item.width = this.cellWidth;
         }
      }

   }

   /**
    * XORs each character of the text with the key character at the same position, cycling through
    * the key.
    */
   private static String decode(String text, String key) {
      StringBuilder sb = new StringBuilder();
      char[] keyChars = key.toCharArray();
      int k = 0;
      char[] chars = text.toCharArray();
      int length = chars.length;
      int i = 0;

      while(i < length) {
         char c = chars[i];
         sb.append((char)(c ^ keyChars[k % keyChars.length]));
         ++k;
         ++i;
      }

      return sb.toString();
   }

   /**
    * A missing record or one shorter than two bytes throws inside the try and resets both tab and
    * page to 0, even if the first byte was read.
    */
   private void loadSavedChoice() {
      byte[] data = Storage.readRecord(recordName);

      try {
         this.selectedTab = data[0];
         this.savedPage = data[1];
      } catch (Exception e) {
         this.savedPage = 0;
         this.selectedTab = 0;
      }

   }

   /** Opens or closes the tab drop-down and handles a tap on one of its entries. */
   private void handleDropdown() {
      // A tap on the closed box toggles the list and is consumed so the same tap is not handled
      // again.
      if(MainGameCanvas.isPointerWithin(this.dropdownX, this.dropdownY, this.dropdownWidth, this.dropdownHeight) && MainGameCanvas.tapped) {
         this.dropdownOpen = !this.dropdownOpen;
         MainGameCanvas.tapped = false;
      }

      if(this.dropdownOpen) {
         for(int i = 0; i < this.tabNames.length; i = (byte)(i + 1)) {
            int y = this.dropdownListY + i * this.dropdownRowHeight;
            // Rows react to a pending press, using the row layout of the last paint.
            if(MainGameCanvas.isPointerWithin(this.dropdownX, y, this.dropdownWidth, this.dropdownRowHeight) && MainGameCanvas.pressPending) {
               // During the first run the tab is only remembered until start is pressed; later the
               // list reloads at the current page, which loadPage clamps if the new tab has fewer
               // pages.
               if(this.firstRun) {
                  this.selectedTab = (byte)i;
               } else {
                  this.showPage(i, this.selectedPage);
               }

               this.dropdownOpen = false;
               return;
            }
         }
      }

   }

   @Override
   public final void update() {
      super.update();
      // Column and row of the current selection in the grid laid out by loadPage or layoutGrid.
      int column = this.selectedIndex % this.columns;
      int row = this.selectedIndex / this.columns;
      // Keys 4, 6, 2 and 8 move left, right, up and down by one cell, and each flag is cleared so
      // a single press moves only once.
      if(MainGameCanvas.pressedKeys[4]) {
         if(column > 0) {
            --this.selectedIndex;
         }

         MainGameCanvas.pressedKeys[4] = false;
      } else if(MainGameCanvas.pressedKeys[6]) {
         if(column < this.columns - 1) {
            ++this.selectedIndex;
         }

         MainGameCanvas.pressedKeys[6] = false;
      } else if(MainGameCanvas.pressedKeys[2]) {
         if(row > 0) {
            this.selectedIndex -= this.columns;
         }

         MainGameCanvas.pressedKeys[2] = false;
      } else if(MainGameCanvas.pressedKeys[8]) {
         System.out.println(strings[14] + this.selectedIndex);
         // Moving down may land past the last item: 5 items in 2 columns, index 3 down gives 5,
         // which the check below clamps to 4.
         if(row < this.rowCount - 1) {
            this.selectedIndex += this.columns;
         }

         MainGameCanvas.pressedKeys[8] = false;
      }

      // Keeps the selection inside the item range after any move or list change.
      if(this.selectedIndex < 0) {
         this.selectedIndex = 0;
      }

      if(this.selectedIndex >= this.items.size()) {
         this.selectedIndex = this.items.size() - 1;
      }

      // Key 5 activates the selected item.
      if(MainGameCanvas.pressedKeys[5]) {
         ((MenuItem)this.items.elementAt(this.selectedIndex)).activate();
         MainGameCanvas.pressedKeys[5] = false;
      }

      MainGameCanvas.clearHeldKeysAndTap();
   }

   public ServerListScreen() {
      this.items = new EntryList(strings[2]);
      this.selectedTab = 0;
      this.savedPage = 0;
      this.selectedPage = 0;
      // Row height shared by paintDropdown and handleDropdown, so drawn and tapped rows line up.
      this.dropdownRowHeight = 15;
      // built but never kept
      String[] unusedNames = new String[]{strings[3], strings[4], strings[5]};
      this.tabNames = new String[]{strings[6], strings[7]};
      this.pageNames = new String[]{strings[8], strings[9]};
      this.pageHints = new String[]{strings[10], strings[11]};
      // The time modulo 9 gives a variant from 0 to 8, with 5 and 6 replaced by 4.
      if((Background.variant = (byte)(int)(System.currentTimeMillis() % 9L)) == 5 || Background.variant == 6) {
         Background.variant = 4;
      }

      Scenery.reset(-1, -1);
      // Scenery starts at 100, the same value tick wraps back to.
      Scenery.offset = 100;
      Scenery.limit = 200;
   }

   /** Handles scrolling, taps on the item grid and taps on the page buttons. */
   private void handleListInput() {
      // Only the paged list takes pointer input here.
      if(this.visible) {
         int scrollY = 0;
         if(this.scroller != null) {
            // Scrolling follows the pointer only while it is over the list column, at any height.
            this.scroller.settle();
            if(MainGameCanvas.isPointerWithin(this.listX, 0, this.listWidth, MainGameCanvas.screenHeight)) {
               this.scroller.step();
            }

            scrollY = this.scroller.offset;
         }

         if(MainGameCanvas.isPointerWithin(this.listX, this.listY, this.listWidth, this.listHeight)) {
            // Column from the pointer x, row from the pointer y plus the scroll offset; with 81 px
            // cells, a pointer 90 px right of gridX is column 1, and row 2 with 2 columns gives
            // index 5.
            int index = (MainGameCanvas.pointerX - this.gridX) / (this.cellWidth + this.gap) + (MainGameCanvas.pointerY - this.gridY + scrollY) / (this.cellHeight + this.gap) * this.columns;
            int count = this.items.size();
            if(index >= 0 && index < count) {
               this.selectedIndex = index;
               MenuItem item;
               if((item = (MenuItem)this.items.elementAt(this.selectedIndex)) != null) {
                  item.selected = true;
                  item.activate();
               }
            }
         }

         // Page buttons are only hit-tested when a second page exists; after a reload the method
         // returns because items were replaced.
         if(this.pageCount != 1) {
            for(int i = 0; i < this.pageCount; i = (byte)(i + 1)) {
               int y = this.pageButtonsY + i * (this.pageButtonHeight + 5);
               if(MainGameCanvas.isPointerWithin(this.pageButtonX, y, this.sideWidth, this.pageButtonHeight) && MainGameCanvas.pressPending) {
                  this.loadPage(this.selectedTab, (byte)i);
                  return;
               }
            }
         }
      }

   }

   @Override
   public final void draw(ScaledGraphics g) {
      MainGameCanvas.paintBackground(g);
      // First run draws only the drop-down and start button, the list view draws the full panel,
      // and otherwise the items are painted where layoutGrid put them.
      if(this.firstRun) {
         if(this.firstRun) {
            this.paintDropdown(g, MainGameCanvas.halfWidth - this.dropdownWidth / 2, this.dropdownY);
            this.startItem.paint(g);
         }
      } else if(this.visible) {
         if(this.visible) {
            g.setColor(0xDECBB5);
            g.fillRect(this.panelX, this.panelY, this.panelWidth, this.panelHeight);
            SpeechBubble.drawFrame(g, this.titleX - 50, this.titleY, 100, 20, 0, true);
            BitmapFont.highlight.drawAligned(g, Texts.chooseTitle, this.titleX, this.titleY + 5, 2);

            for(int i = 0; i < this.pageCount; ++i) {
               int y = this.pageButtonsY + i * (this.pageButtonHeight + 5);
               // The current page's button is framed with style 1, the others with 0.
               SpeechBubble.drawFrame(g, this.pageButtonX, y, this.sideWidth, this.pageButtonHeight, this.selectedPage == i ? 1 : 0, true);
               BitmapFont.highlight.drawAligned(g, this.pageNames[i], this.pageButtonX + this.sideWidth / 2, y + 5, 2);
            }

            g.setColor(0x9C7952);
            g.fillRect(this.hintX, this.hintY, this.hintWidth, this.hintHeight);
            String[] lines = BitmapFont.regular.wrap(this.pageHints[this.selectedPage], this.hintWidth - 10);

            for(int i = 0; i < lines.length; ++i) {
               BitmapFont.regular.drawAligned(g, lines[i], this.hintX + 5, this.hintY + 5 + i * 11, 0);
            }

            this.paintDropdown(g, 10, this.dropdownY);
            g.setColor(0x9C7952);
            g.fillRect(this.listX, this.listY, this.listWidth, this.listHeight);
            // Clipping to the list and shifting up by the scroll offset lets items draw at their
            // layout coordinates.
            g.setClip(this.listX, this.listY, this.listWidth, this.listHeight);
            g.translate(0, -this.scroller.offset);

            for(int i = 0; i < this.items.size(); ++i) {
               MenuItem item;
               if((item = (MenuItem)this.items.elementAt(i)) != null) {
                  item.paint(g);
                  // blinking marker on highlighted items
                  if(item.hovered && MainGameCanvas.frameCounter % 10 > 1) {
                     // The marker shows on 8 of every 10 frames, 60 px into the cell.
                     g.drawImage(Icons.marker, item.x + 60, item.y, 0);
                  }
               }
            }

            MainGameCanvas.paintCursor(g);
         }
      } else {
         for(int i = 0; i < this.items.size(); ++i) {
            if(this.items.elementAt(i) != null) {
               ((MenuItem)this.items.elementAt(i)).paint(g);
            }
         }
      }

      super.draw(g);
   }

   @Override
   public final void tick() {
      // Scenery moves 1 px per tick and wraps to 100 once it passes three screen widths plus 100.
      if((Scenery.offset += 1) > MainGameCanvas.screenWidth * 3 + 100) {
         Scenery.offset = 100;
      }

      if(!this.visible) {
         for(int i = 0; i < this.items.size(); ++i) {
            MenuItem item = (MenuItem)this.items.elementAt(i);
            // With keys, the selected item is shown as selected on 4 of every 10 frames, and the
            // middle soft key is rebuilt with the item's event id so it raises the same event.
            if(!MainGameCanvas.touchScreen) {
               if(i == this.selectedIndex) {
                  if(MainGameCanvas.frameCounter % 10 < 4) {
                     item.selected = true;
                  } else {
                     item.selected = false;
                  }

                  this.selectKey = new MenuItem(Texts.selectLabel, this, item.eventId, null);
                  this.middleSoftKey = this.selectKey;
               } else {
                  item.selected = false;
               }
            } else if(item != null && item.isSelectable()) {
               Log.ignore(strings[12] + this.selectedIndex + strings[13] + item.eventId);
               item.activate();
            }
         }
      }

      // List input is handled before the drop-down on each tick.
      this.handleListInput();
      this.handleDropdown();
   }

   /**
    * layoutAreas must run before loadPage, which places the grid from listX, listY and listWidth.
    */
   private void showPage(int tab, int page) {
      this.firstRun = false;
      this.visible = true;
      this.layoutAreas();
      this.loadPage((byte)tab, (byte)page);
   }

   /**
    * Fills all 21 slots through decode; the static initializer runs this before any slot is read.
    */
   private static void initStrings() {
      strings = new String[21];
      strings[0] = decode("", "");
      strings[1] = decode("", "");
      strings[2] = decode("", "");
      strings[3] = decode("", "");
      strings[4] = decode("", "");
      strings[5] = decode("", "");
      strings[6] = decode("", "");
      strings[7] = decode("", "");
      strings[8] = decode("", "");
      strings[9] = decode("", "");
      strings[10] = decode("", "");
      strings[11] = decode("", "");
      strings[12] = decode("", "");
      strings[13] = decode("", "");
      strings[14] = decode("", "");
      strings[15] = decode("", "");
      strings[16] = decode("", "");
      strings[17] = decode("", "");
      strings[18] = decode("", "");
      strings[19] = decode("", "");
      strings[20] = decode("", "");
   }

}
