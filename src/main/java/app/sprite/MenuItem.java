/*
 * Represents one clickable menu entry that draws itself either as a supplied image or as a tiled
 * bar sized to its width, with its label centred on top. Each frame, isSelectable updates the
 * highlight from the pointer state in MainGameCanvas and reports a completed tap; paint then draws
 * the highlighted or plain look; on a tap, activate plays a sound and sends the entry's event id
 * and data to its own handler or to the main canvas. The bar images and string table are static
 * and shared by all items.
 */
package app.sprite;

import javax.microedition.lcdui.Image;

public final class MenuItem {
   public String label;
   public int eventId;
   public Object data;
   public EventHandler listener;
   /**
    * Starts false and starts clickSound true; both are written as comparisons of constants.
    */
   public boolean hovered = (0 != 0);
   public int width;
   public int height;
   /**
    * Gates the sound in activate, both for labelled items and for image items.
    */
   public boolean clickSound = (1 != 0);
   public boolean selected;
   public boolean centeredCursor;
   public Image image;
   public Image selectedImage;
   public boolean Layout;
   public String[] lines;
   public boolean disabled;
   public boolean isCached;
   public String itemLabel;
   public int x = 0;
   public int y = 0;

   private static Image barLeft;
   private static Image barMiddle;
   private static Image barRight;
   private static Image selectedBarLeft;
   private static Image selectedBarMiddle;
   private static Image selectedBarRight;
   private static String[] strings;

   static {
      // Must run before the image loads below, because each load reads its resource name from the
      // strings table.
      initStrings();
      barLeft = ImageLoader.loadImage(strings[8]);
      barMiddle = ImageLoader.loadImage(strings[9]);
      barRight = ImageLoader.loadImage(strings[10]);
      selectedBarLeft = ImageLoader.loadImage(strings[11]);
      selectedBarMiddle = ImageLoader.loadImage(strings[12]);
      selectedBarRight = ImageLoader.loadImage(strings[13]);
   }

   public MenuItem(String label, int eventId) {
      // Every constructor takes its size from the BaseScreen button defaults and tags itemLabel
      // with its own slot of the strings table.
      this.width = BaseScreen.buttonWidth;
      this.height = BaseScreen.buttonHeight;
      this.selected = (0 != 0);
      this.itemLabel = strings[3];
      this.label = label;
      this.eventId = eventId;
   }

   public MenuItem(String label, int eventId, int x, int y) {
      this.width = BaseScreen.buttonWidth;
      this.height = BaseScreen.buttonHeight;
      this.selected = (0 != 0);
      this.itemLabel = strings[4];
      this.label = label;
      this.eventId = 0;
      this.x = x;
      this.y = y;
   }

   public MenuItem(String label, int eventId, Object data) {
      this.width = BaseScreen.buttonWidth;
      this.height = BaseScreen.buttonHeight;
      this.selected = (0 != 0);
      this.itemLabel = strings[2];
      this.label = label;
      this.eventId = eventId;
      this.data = data;
   }

   public MenuItem(String label, EventHandler listener, int eventId, Object data, int x, int y) {
      this.width = BaseScreen.buttonWidth;
      this.height = BaseScreen.buttonHeight;
      this.selected = (0 != 0);
      this.itemLabel = strings[0];
      this.label = label;
      this.eventId = eventId;
      this.listener = listener;
      this.data = null;
      this.x = x;
      this.y = y;
   }

   public MenuItem(String label, EventHandler listener, int eventId, Object data) {
      this.width = BaseScreen.buttonWidth;
      this.height = BaseScreen.buttonHeight;
      this.selected = (0 != 0);
      this.itemLabel = strings[1];
      this.label = label;
      this.eventId = eventId;
      this.listener = listener;
      this.data = data;
   }

   // Draws a bar of the given width from a left part, a repeated middle part and a right part.
   private static void drawTiled(Image left, Image middle, Image right, int x, int y, int width, ScaledGraphics g) {
      // Assumes each bar piece is 10 pixels wide: middle tiles go at offsets 10, 20, … while a
      // whole tile still ends at least 10 before the right end. For width 165 tiles go at 10 to
      // 140, covering up to 150.
      int offset = 10;

      while(offset <= width - 20) {
         g.drawImage(middle, x + offset, y, 0);
         offset += 10;
      }

      // The leftover width 165 % 10 = 5 is filled with a 5-wide, 24-high strip of the middle image
      // at x + 150, just before the right cap at x + 155.
      offset = width % 10;
      if (offset > 0) {
         g.drawImageRegion(middle, 0, 0, offset, 24, 0, x + width - 10 - offset, y, 0);
      }

      // The caps are drawn last, so they overlap any tile drawn beneath them.
      g.drawImage(left, x, y, 0);
      g.drawImage(right, x + width - 10, y, 0);
   }

   public final void widen() {
      // A width of 160 is a whole number of 10-pixel pieces, so drawTiled needs no partial strip.
      this.width = 160;
   }

   public final void paint(ScaledGraphics g) {
      if (this.image != null) {
         g.drawImage(this.image, this.x, this.y, 0);
         if (this.selected) {
            if (this.selectedImage == null) {
               if (this.centeredCursor) {
                  // Passes anchor 3 instead of 0, placing the cursor relative to the point 8
                  // pixels into the image.
                  g.drawImage(MenuCursor.cursorImage, this.x + 8, this.y + 8, 3);
               } else {
                  // Moves the cursor 10 pixels to the left when the image equals
                  // WorldView.scaledHeight.
                  g.drawImage(MenuCursor.cursorImage, this.x - (this.image.equals(WorldView.scaledHeight) ? 10 : 0), this.y, 0);
               }
            } else {
               g.drawImage(this.selectedImage, this.x, this.y, 0);
            }
         }

         if (this.label != strings[6] && this.label != null) {
            if (!this.selected) {
               // Centres the label on the image's scaled size, raised 5 pixels; a selected item
               // uses the highlight font.
               BitmapFont.regular.drawAligned(g, this.label, this.x + ScaledGraphics.scaledWidth(this.image) / 2, this.y + ScaledGraphics.scaledHeight(this.image) / 2 - 5, 2);
            } else {
               BitmapFont.highlight.drawAligned(g, this.label, this.x + ScaledGraphics.scaledWidth(this.image) / 2, this.y + ScaledGraphics.scaledHeight(this.image) / 2 - 5, 2);
            }
         }
      } else {
         // The bar is skipped only for this label, but the label text below is still drawn.
         if (this.label != strings[7]) {
            if (!this.selected) {
               drawTiled(barLeft, barMiddle, barRight, this.x, this.y, this.width, g);
            } else {
               drawTiled(selectedBarLeft, selectedBarMiddle, selectedBarRight, this.x, this.y, this.width, g);
            }
         }

         if (!this.selected) {
            // Text sits 7 pixels below the bar's top and is centred on half the item width.
            BitmapFont.regular.drawAligned(g, this.label, this.x + this.width / 2, this.y + 7, 2);
         } else {
            BitmapFont.highlight.drawAligned(g, this.label, this.x + this.width / 2, this.y + 7, 2);
         }
      }

   }

   public final boolean isSelectable() {
      // Clears the highlight on every call, so it lasts only while a press is pending inside the
      // item's bounds.
      this.selected = (0 != 0);
      if (MainGameCanvas.isPointerWithin(this.x, this.y, this.width, this.height)) {
         if (MainGameCanvas.pressPending) {
            this.selected = (1 != 0);
         }

         // Returns true only when a tapped release falls inside the bounds, so a press alone just
         // highlights.
         if (MainGameCanvas.releasePending && MainGameCanvas.tapped) {
            return (1 != 0);
         }
      }

      return (0 != 0);
   }

   public final void activate() {
      // Resets the canvas input state before handling, so the same tap cannot activate the item
      // again.
      MainGameCanvas.reset();
      // With clickSound set, an image item always clicks; a text item clicks only if its label is
      // non-null and differs from strings[5] and Labels.silentText.
      if (this.clickSound && (this.label != null && !this.label.equals(strings[5]) && !this.label.equals(Labels.silentText) || this.image != null)) {
         Sounds.play();
      }

      // Ids of zero or below only make the sound; positive ids go to the item's listener, or to
      // MainGameCanvas.instance when none is set.
      if (this.eventId > 0) {
         if (this.listener != null) {
            this.listener.handleEvent(this.eventId, this.data);
         } else {
            MainGameCanvas.instance.handleEvent(this.eventId, this.data);
         }
      }

   }

   // Decodes a string XOR-ed with a repeating key.
   private static String xorDecode(String encoded, String key) {
      StringBuilder result = new StringBuilder();
      char[] keyChars = key.toCharArray();
      int keyIndex = 0;
      char[] encodedChars = encoded.toCharArray();

      for(char curChar : encodedChars) {
         // Each character is XOR-ed with the next key character, cycling back to the start of the
         // key when it runs out.
         curChar ^= keyChars[keyIndex++ % keyChars.length];
         result.append(curChar);
      }

      return result.toString();
   }

   private static void initStrings() {
      strings = new String[14];
      strings[0] = xorDecode("", "");
      strings[1] = xorDecode("", "");
      strings[2] = xorDecode("", "");
      strings[3] = xorDecode("", "");
      strings[4] = xorDecode("", "");
      strings[5] = xorDecode("", "");
      strings[6] = xorDecode("", "");
      strings[7] = xorDecode("", "");
      strings[8] = xorDecode("", "");
      strings[9] = xorDecode("", "");
      strings[10] = xorDecode("", "");
      strings[11] = xorDecode("", "");
      strings[12] = xorDecode("", "");
      strings[13] = xorDecode("", "");
   }

}
