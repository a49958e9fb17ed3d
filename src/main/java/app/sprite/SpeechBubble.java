/*
 * Builds, places, updates and paints text bubbles that appear above map positions. The constructor
 * wraps raw text, while setText takes lines that are already split; both size the box to multiples
 * of ten pixels and keep it inside the map horizontally. Bubbles are held in the shared static
 * registry once passed to register. On each tick updateAll decides which ones are hidden, runs
 * their delay countdowns and reveals timed ones. paintAll then draws every visible, unhidden
 * bubble while DialogueBox.dialogue is null, using static images shared by all bubbles.
 */
package app.sprite;

import javax.microedition.lcdui.Image;

public final class SpeechBubble {
   private int padding;
   public String[] lines;
   /**
    * Default width of the text area. The constructor drops it to 60 for text under ten characters,
    * or sets it to 128 on 128-pixel-high screens; setText replaces it with the widest measured
    * line plus 20.
    */
   public int textWidth = 100;
   private static Image frameImage;
   private static Image plainImage;
   private static Image activeImage;
   private static Image shadowImage;
   /**
    * While this is nonzero, updateAll counts it down and paintAll draws the bubble with the white
    * box and the accent font.
    */
   private int delayTicks;
   /**
    * Counts updates while a timed bubble is not visible; the bubble is shown when the count equals
    * 50.
    */
   private int frameCount = 0;
   public MenuItem nextEntry;
   public boolean visible;
   public boolean timed = false;
   /**
    * Recomputed on every updateAll pass from the view or actor position, separately from visible.
    */
   public boolean hidden;
   public int boxY;
   public int boxX;
   public int boxWidth;
   public int boxHeight;
   private static String[] lookupStrings;
   public static EntryList registry;

   /**
    * Without images, draws a black outline and a body in the given colour, then one 7x6 corner
    * piece four times with different transform arguments. With images, it tiles the frame from
    * 10x10 pieces and fills the inside.
    */
   public static void drawFrame(ScaledGraphics painter, int x, int y, int width, int height, int color, boolean useImages) {
      if (!useImages) {
         // outline first, then the filled body inset by one pixel
         painter.setColor(0);
         painter.fillRect(x + 6, y, width - 14 + 1, height);
         painter.fillRect(x, y + 6, width, height - 12 + 1);
         painter.setColor(color);
         painter.fillRect(x + 6, y + 1, width - 12, height - 2);
         painter.fillRect(x + 1, y + 6, width - 2, height - 12);
         painter.drawImageRegion(frameImage, 0, 0, 7, 6, 0, x, y, 0);
         painter.drawImageRegion(frameImage, 0, 0, 7, 6, 2, x + width - 7, y, 0);
         painter.drawImageRegion(frameImage, 0, 0, 7, 6, 6, x, y + height - 7, 0);
         painter.drawImageRegion(frameImage, 0, 0, 7, 6, 3, x + width - 7, y + height - 6, 0);
      } else {
         Image selected;
         // A color of 1 picks activeImage and the green fill below; any other value picks
         // plainImage and the cream fill.
         if (color == 1) {
            selected = activeImage;
         } else {
            selected = plainImage;
         }

         Image image = selected;
         // corners
         painter.drawImageRegion(image, 0, 0, 10, 10, 0, x, y, 0);
         painter.drawImageRegion(image, 0, 20, 10, 10, 0, x + width - 10, y, 0);
         painter.drawImageRegion(image, 0, 50, 10, 10, 0, x, y + height - 10, 0);
         painter.drawImageRegion(image, 0, 70, 10, 10, 0, x + width - 10, y + height - 10, 0);
         // number of 10 pixel edge tiles, rounded up
         int columnCount;
         // For example, width 75 gives 55 % 10 = 5, so six tiles cover 60 pixels and the last one
         // runs under the right corner. Box sizes from the constructor are multiples of ten, so
         // they tile exactly.
         if ((width - 20) % 10 == 0) {
            columnCount = (width - 20) / 10;
         } else {
            columnCount = (width - 20) / 10 + 1;
         }

         int columns = columnCount;
         int rowCount;
         if ((height - 20) % 10 == 0) {
            rowCount = (height - 20) / 10;
         } else {
            rowCount = (height - 20) / 10 + 1;
         }

         int rows = rowCount;
         int i = 0;

         while(i < columns) {
            painter.drawImageRegion(image, 0, 10, 10, 10, 0, x + 10 + i * 10, y, 0);
            ++i;
         }

         i = 0;

         while(i < rows) {
            painter.drawImageRegion(image, 0, 30, 10, 10, 0, x, y + 10 + i * 10, 0);
            ++i;
         }

         for(i = 0; i < columns; ++i) {
            painter.drawImageRegion(image, 0, 60, 10, 10, 0, x + 10 + i * 10, y + height - 10, 0);
         }

         for(i = 0; i < rows; ++i) {
            painter.drawImageRegion(image, 0, 40, 10, 10, 0, x + width - 10, y + 10 + i * 10, 0);
         }

         int fillColor;
         if (color == 1) {
            fillColor = 0xB7E8B0;
         } else {
            fillColor = 0xFFE5C7;
         }

         painter.setColor(fillColor);
         painter.fillRect(x + 10, y + 10, width - 20, height - 20);
      }
   }

   public SpeechBubble(String text, int x, int y) {
      this.visible = true;
      this.hidden = false;
      if (text.length() < 10) {
         this.textWidth = 60;
      }

      if (MainGameCanvas.screenHeight == 128) {
         this.textWidth = 128;
      }

      // Wraps to ten pixels less than the text width so the text has a margin inside the frame.
      this.lines = BitmapFont.title.wrap(text, this.textWidth - 10);
      this.padding = 7;
      // Centres the box on x; with x = 200 and textWidth 100, boxX is 149.
      this.boxX = x - this.textWidth / 2 - 1;
      // Places the box above y: with two lines it is y - 15 + 7 - 24 - 10 = y - 42.
      this.boxY = y - 15 + this.padding - this.lines.length * 12 - 10;
      this.boxWidth = this.textWidth + 2;
      // Adds one spare line of height; two lines give 37, which the loop below rounds up to 40,
      // while width 102 rounds up to 110.
      this.boxHeight = (this.lines.length + 1) * 12 + 1;

      // round the box size up to a multiple of 10
      while(this.boxWidth % 10 != 0) {
         ++this.boxWidth;
      }

      while(this.boxHeight % 10 != 0) {
         ++this.boxHeight;
      }

      // A point in the first 24-pixel column of the map pushes the box right by half its width
      // plus 30; the next check pulls it left for the last column.
      if (x >= 0 && x <= 24) {
         this.boxX += this.boxWidth / 2 + 30;
      }

      if (x <= TileMap.mapWidth * 24 && x >= TileMap.mapWidth * 24 - 24) {
         this.boxX -= this.boxWidth / 2 + 6;
      }

      // keep the box inside the map horizontally
      for(; this.boxX <= 30; this.boxX += 2) {
      }

      // The right limit is 30 pixels short of mapWidth * 24, matching the 30-pixel margin on the
      // left.
      while(this.boxX + this.boxWidth >= TileMap.mapWidth * 24 - 30) {
         this.boxX -= 2;
      }

   }

   /**
    * Takes pre-split lines with no wrapping. The width comes from the widest measured line plus 20
    * (a widest line of 80 gives 100), then the box is placed exactly as in the constructor.
    */
   public final void setText(String[] text, int x, int y) {
      this.textWidth = 0;

      int i;
      for(i = 0; i < text.length; ++i) {
         if (this.textWidth < BitmapFont.title.measure(text[i])) {
            this.textWidth = BitmapFont.title.measure(text[i]);
         }
      }

      this.textWidth += 20;
      this.lines = text;
      this.padding = 7;
      this.boxX = x - this.textWidth / 2 - 1;
      this.boxY = y - 15 + this.padding - this.lines.length * 12 - 10;
      this.boxWidth = this.textWidth + 2;
      this.boxHeight = (this.lines.length + 1) * 12 + 1;

      while(this.boxWidth % 10 != 0) {
         ++this.boxWidth;
      }

      while(this.boxHeight % 10 != 0) {
         ++this.boxHeight;
      }

      if (x >= 0 && x <= 24) {
         this.boxX += this.boxWidth / 2 + 30;
      }

      if (x <= TileMap.mapWidth * 24 && x >= TileMap.mapWidth * 24 - 24) {
         this.boxX -= this.boxWidth / 2 + 6;
      }

      for(; this.boxX <= 30; this.boxX += 2) {
      }

      while(this.boxX + this.boxWidth >= TileMap.mapWidth * 24 - 30) {
         this.boxX -= 2;
      }

   }

   public static void updateAll() {
      for(int index = 0; index < registry.size(); ++index) {
         SpeechBubble entry = (SpeechBubble)registry.elementAt(index);
         // At stage 0 a bubble is hidden when its whole box lies outside the view rectangle that
         // starts at the WorldView origin.
         if (Actor.getInstance().progress != null && Actor.getInstance().progress.stage == 0) {
            if (entry.boxX + entry.boxWidth < WorldView.originX || entry.boxX > MainGameCanvas.screenHeight + WorldView.originX || entry.boxY + entry.boxHeight < WorldView.originY || entry.boxY > MainGameCanvas.screenWidth + WorldView.originY) {
               entry.hidden = true;
            } else {
               entry.hidden = false;
            }
         }

         // At any other stage, or with no progress, the test is horizontal distance instead: the
         // box centre must be within 100 pixels of the actor's worldX.
         if (Actor.getInstance().progress == null || Actor.getInstance().progress != null && Actor.getInstance().progress.stage != 0) {
            if (entry.boxX + entry.boxWidth / 2 < Actor.getInstance().worldX - 100 || entry.boxX + entry.boxWidth / 2 > Actor.getInstance().worldX + 100 || entry.boxY + entry.boxHeight < WorldView.originY || entry.boxY > MainGameCanvas.screenWidth + WorldView.originY) {
               entry.hidden = true;
            } else {
               entry.hidden = false;
            }
         }

         // Activates nextEntry only on the tick the countdown reaches zero, so it fires once per
         // delay.
         if (entry.delayTicks > 0) {
            --entry.delayTicks;
            if (entry.delayTicks == 0 && entry.nextEntry != null) {
               entry.nextEntry.activate();
            }
         }

         // At stage 0 a timed bubble follows progress.step: it is shown at step 1, hidden at step
         // 0 and steps 2 to 5, and left as it is from step 6 on. At other stages it appears after
         // 50 updates of not being visible.
         if (entry.timed) {
            if (Actor.getInstance().progress != null) {
               if (Actor.getInstance().progress.stage == 0) {
                  if (Actor.getInstance().progress.step == 0) {
                     entry.visible = false;
                  }

                  if (Actor.getInstance().progress.step == 1) {
                     entry.visible = true;
                  }

                  if (Actor.getInstance().progress.step > 1 && Actor.getInstance().progress.step < 6) {
                     entry.visible = false;
                  }
               } else if (!entry.visible) {
                  ++entry.frameCount;
                  if (entry.frameCount == 50) {
                     entry.visible = true;
                  }
               }
            } else if (!entry.visible) {
               // With no progress, FocusTarget.labelHovered stays false while the bubble waits and
               // turns true when the bubble appears.
               FocusTarget.labelHovered = false;
               ++entry.frameCount;
               if (entry.frameCount == 50) {
                  entry.visible = true;
                  FocusTarget.labelHovered = true;
               }
            }
         }
      }

   }

   /**
    * Fills five slots: 0 to 3 are the image arguments used by loadImages, and 4 is passed to the
    * registry's constructor.
    */
   private static void initStrings() {
      lookupStrings = new String[5];
      lookupStrings[0] = decryptString("", "");
      lookupStrings[1] = decryptString("", "");
      lookupStrings[2] = decryptString("", "");
      lookupStrings[3] = decryptString("", "");
      lookupStrings[4] = decryptString("", "");
   }

   /**
    * Each image is loaded only if it is still null, so repeated calls cost nothing. shadowImage is
    * loaded only on platform 1, the only platform on which paintAll draws it.
    */
   public static void loadImages() {
      if (frameImage == null) {
         frameImage = ImageLoader.loadImage(lookupStrings[0]);
      }

      if (plainImage == null) {
         plainImage = ImageLoader.loadImage(lookupStrings[1]);
      }

      if (activeImage == null) {
         activeImage = ImageLoader.loadImage(lookupStrings[2]);
      }

      if (shadowImage == null && ImageLoader.platform == 1) {
         shadowImage = ImageLoader.loadImage(lookupStrings[3]);
      }

   }

   // XORs the data with the repeating key
   private static String decryptString(String data, String key) {
      // A non-empty data string needs a non-empty key, because the key index is taken modulo the
      // key length.
      StringBuilder result = new StringBuilder();
      char[] keyChars = key.toCharArray();
      int keyIndex = 0;
      char[] dataChars = data.toCharArray();
      int length = dataChars.length;
      int i = 0;

      while(i < length) {
         char c = dataChars[i];
         result.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
         ++keyIndex;
         ++i;
      }

      return result.toString();
   }

   /**
    * Starts the countdown that updateAll runs down before activating nextEntry.
    */
   public final void setDelay(int delay) {
      this.delayTicks = 10;
   }

   public static void paintAll(ScaledGraphics painter) {
      for(int index = 0; index < registry.size(); ++index) {
         SpeechBubble entry = (SpeechBubble)registry.elementAt(index);
         if (entry.visible && entry.lines != null && DialogueBox.dialogue == null && !entry.hidden) {
            if (ImageLoader.platform == 1) {
               int left = entry.boxX;
               // Only the vertical position is shifted into screen space, by menuTop.
               int top = entry.boxY - MainGameCanvas.menuTop;
               painter.setClip(left, top, entry.boxWidth, entry.boxHeight);
               // the backdrop is repeated at most twice in each direction
               painter.drawImage(shadowImage, left, top, 0);
               // The second column and second row of the backdrop are offset by 70 and 30 pixels
               // and are drawn only when the box extends past those offsets.
               if (entry.boxWidth > 70) {
                  painter.drawImage(shadowImage, left + 70, top, 0);
               }

               if (entry.boxHeight > 30) {
                  painter.drawImage(shadowImage, left, top + 30, 0);
                  if (entry.boxWidth > 70) {
                     painter.drawImage(shadowImage, left + 70, top + 30, 0);
                  }
               }

               // Restores the clip to the view rectangle; without this, later drawing would stay
               // clipped to this box.
               painter.setClip(WorldView.originX, WorldView.originY, MainGameCanvas.screenHeight, MainGameCanvas.screenWidth);
            } else {
               int top = entry.boxY - MainGameCanvas.menuTop;
               // On other platforms the box is a plain fill: white while a delay is running, black
               // otherwise.
               boolean delayed = entry.delayTicks != 0;
               if (delayed) {
                  painter.fillRectColor(entry.boxX, top, entry.boxWidth, entry.boxHeight, 0xFFFFFF);
               } else {
                  painter.fillRectColor(entry.boxX, top, entry.boxWidth, entry.boxHeight, 0);
               }
            }

            for(int line = 0; line < entry.lines.length; ++line) {
               BitmapFont font = entry.delayTicks == 0 ? BitmapFont.shadow : BitmapFont.accent;
               // Centres the block of lines vertically: a box height of 40 with two lines gives an
               // offset of 20 - 12 = 8, so the lines sit at boxY + 8 and boxY + 20.
               font.drawAligned(painter, entry.lines[line], entry.boxX + entry.boxWidth / 2, entry.boxY + (entry.boxHeight / 2 - entry.lines.length * 12 / 2) + line * 12 - MainGameCanvas.menuTop, 2);
            }
         }
      }

   }

   /**
    * The constructor does not add itself here, so a bubble is updated and painted only after this
    * call.
    */
   public static void register(SpeechBubble dispatcher) {
      registry.addElement(dispatcher);
   }

   static {
      // Must run before the registry is created, because the registry's constructor reads
      // lookupStrings[4].
      initStrings();
      registry = new EntryList(lookupStrings[4]);
   }
}
