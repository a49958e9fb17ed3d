/*
 * Holds one quest's data and builds its journal tooltip. The tooltip lists the quest's options
 * grouped by layer, each with a marker chosen from status, state and the option's layer.
 * setProgress and setStatus rebuild the tooltip after changing those fields. draw plays short
 * sparkle animations at a given spot whenever rangeLow equals rangeHigh, and find looks a quest up
 * by id in a list. The strings table is filled by the static initializer, before any constructor
 * or init reads it.
 */
package app.sprite;

public final class Quest {
   public byte status;
   public String label;
   int index;
   public byte visibility;
   long lastUpdate;
   public String title;
   public byte state;
   /**
    * rangeLow and rangeHigh are set together by setRange, and draw spawns sparkles while they are
    * equal.
    */
   public byte rangeLow;
   private static String[] strings;
   public int position;
   public byte rangeHigh;
   public Actor look;
   public Tooltip tooltip;
   public SelectableSprite Layout;
   public int childCount;
   public ItemOption[] options;
   /**
    * Each element is a Point used as a sparkle: column and y are the draw offset, x is the start
    * delay in calls, z counts calls so far, and row is the animation frame.
    */
   private EntryList sparkles;
   public int labelWidth;
   public byte frameCount;
   int[] offsets;

   static {
      initStrings();
   }

   /**
    * Writes the same value to state and progress before rebuilding the tooltip, so the markers
    * reflect the new state.
    */
   public final void setProgress(byte value) {
      this.state = value;
      this.progress = value;
      this.init();
   }

   /**
    * A linear scan that returns the first quest whose id matches. Null elements are skipped, and a
    * null list or no match gives null.
    */
   public static Quest find(EntryList list, int id) {
      if (list != null) {
         int i = 0;

         while(i < list.size()) {
            Quest item;
            if ((item = (Quest)list.elementAt(i)) != null && item.id == id) {
               return item;
            }

            ++i;
         }
      }

      return null;
   }

   // XORs each character of var0 with the repeating key var1
   private static String decodeString(String var0, String var1) {
      StringBuilder var4 = new StringBuilder();
      char[] var5 = var1.toCharArray();
      int var6 = 0;
      char[] var7 = var0.toCharArray();
      int var8 = var7.length;
      int var9 = 0;

      while(var9 < var8) {
         char var3 = var7[var9];
         var4.append((char)(var3 ^ var5[var6 % var5.length]));
         ++var6;
         ++var9;
      }

      return var4.toString();
   }

   /**
    * Builds the tooltip text one layer at a time, from layer 0 up, and stops at the first layer
    * with no matching option. For that reason, a layer after a gap is never listed.
    */
   public final void init() {
      this.tooltip = new Tooltip();
      String text = strings[1];
      text = text + strings[2] + this.title;
      text = text + strings[3];
      if (this.options != null) {
         int layer = 0;

         // one section per layer, until no child is on the current layer
         while(true) {
            int found = 0;

            for(int i = 0; i < this.options.length; ++i) {
               // The break means found is only 0 or 1, a flag for whether this layer has any
               // option.
               if (!this.options[i].typeName().equals(strings[4]) && layer == this.options[i].layer) {
                  ++found;
                  break;
               }
            }

            if (found == 0) {
               break;
            }

            if (layer == 0) {
               text = text + strings[5] + Labels.count3 + strings[6];
            } else {
               text = text + strings[7] + Labels.layer + strings[8] + layer + strings[9];
            }

            for(int i = 0; i < this.options.length; ++i) {
               String name;
               if (!(name = this.options[i].typeName()).equals(strings[10]) && layer == this.options[i].layer) {
                  String marker;
                  // Marker order: status 0 first, then layer-0 options, then state 0, then options
                  // above status. For example, with status 2 and state 1, a layer-3 option gets
                  // strings[14] and a layer-2 option gets strings[11].
                  if (this.status == 0) {
                     marker = strings[12];
                  } else if (this.options[i].layer == 0) {
                     marker = strings[11];
                  } else if (this.state == 0) {
                     marker = strings[13];
                  } else if (this.status < this.options[i].layer) {
                     marker = strings[14];
                  } else {
                     marker = strings[11];
                  }

                  text = text + strings[15] + marker + strings[16] + name;
               }
            }

            if (found != 0) {
               ++layer;
            }
         }
      }

      this.tooltip.width = JournalStyle.boxWidth;
      this.tooltip.margin = JournalStyle.margin;
      // The text wraps to 8 px less than the box width. stepCount allows 12 per line, so 5 lines
      // give 60, and with JournalStyle.ticks at 40, extraSteps is 20. It is clamped at 0 when the
      // text is short.
      this.tooltip.lines = BitmapFont.regular.wrap(text, this.tooltip.width - 8);
      // The sum evaluates to 10000000.
      this.tooltip.baseLeft = 1581617 + 5143754 - 4462203 + 7736832;
      this.tooltip.keyHeld = null;
      this.tooltip.stepCount = this.tooltip.lines.length * 12;
      this.tooltip.font = BitmapFont.title;
      this.tooltip.lifeTicks = 10;
      this.tooltip.extraSteps = this.tooltip.stepCount - JournalStyle.ticks;
      if (this.tooltip.extraSteps < 0) {
         this.tooltip.extraSteps = 0;
      }

   }

   public final void draw(ScaledGraphics g, int left, int top) {
      // New sparkles are spawned only when the list is empty, so a batch finishes before the next
      // starts.
      if (this.rangeLow == this.rangeHigh && this.sparkles.size() == 0) {
         int count = Log.randomBetween(1, 5);

         for(int i = 0; i < count; ++i) {
            Point sparkle = new Point();
            sparkle.column = Log.randomBetween(5, 25);
            sparkle.y = Log.randomBetween(5, 25);
            // Each sparkle waits i times a random 0 to 8 calls, so the first one starts at once.
            sparkle.x = i * Log.randomBetween(0, 8);
            sparkle.z = 0;
            sparkle.row = -1;
            this.sparkles.addElement(sparkle);
         }
      }

      for(int i = 0; i < this.sparkles.size(); ++i) {
         Point sparkle;
         if ((sparkle = (Point)this.sparkles.elementAt(i)) != null) {
            if (sparkle.z < sparkle.x) {
               ++sparkle.z;
            }

            if (sparkle.z >= sparkle.x) {
               // The frame comes from the shared frame counter divided by 3. It covers frameCount
               // + 1 values, and the extra value marks the end.
               sparkle.row = MainGameCanvas.frameCounter / 3 % (JournalStyle.sparkle.frameCount + 1);
               if (sparkle.row >= JournalStyle.sparkle.frameCount) {
                  // Stepping i back after the removal keeps the next sparkle, which shifted into
                  // slot i, from being skipped.
                  this.sparkles.removeElementAt(i);
                  --i;
               } else {
                  JournalStyle.sparkle.draw(sparkle.row, left + sparkle.column, top + sparkle.y, 0, 3, g);
               }
            }
         }
      }

   }

   /**
    * Rebuilds the tooltip because the markers depend on status.
    */
   public final void setStatus(byte value) {
      this.status = value;
      this.init();
   }

   public final void setRange(byte low, byte high) {
      this.rangeLow = low;
      this.rangeHigh = high;
   }

   /**
    * Fills the 17 entries that the constructor (slot 0) and init (slots 1 to 16) read.
    */
   private static void initStrings() {
      strings = new String[17];
      strings[0] = decodeString("", "");
      strings[1] = decodeString("", "");
      strings[2] = decodeString("", "");
      strings[3] = decodeString("", "");
      strings[4] = decodeString("", "");
      strings[5] = decodeString("", "");
      strings[6] = decodeString("", "");
      strings[7] = decodeString("", "");
      strings[8] = decodeString("", "");
      strings[9] = decodeString("", "");
      strings[10] = decodeString("", "");
      strings[11] = decodeString("", "");
      strings[12] = decodeString("", "");
      strings[13] = decodeString("", "");
      strings[14] = decodeString("", "");
      strings[15] = decodeString("", "");
      strings[16] = decodeString("", "");
   }

   /**
    * offsets becomes five 0s followed by five 1s. The sparkle list is named from strings[0], which
    * the static initializer has already set.
    */
   public Quest() {
      int[] table = new int[10];
      table[0] = 0;
      table[1] = 0;
      table[2] = 0;
      table[3] = 0;
      table[4] = 0;
      table[5] = 1;
      table[6] = 1;
      table[7] = 1;
      table[8] = 1;
      table[9] = 1;
      this.offsets = table;
      this.index = 0;
      this.sparkles = new EntryList(strings[0]);
   }

   // What the server sends of a quest beside its layout.
   public int id;
   public int level;
   public byte type;
   public byte lookType;
   public int progress;
   public String description = "";
   public Scene scene;
   /** Where the quest points in the world. */
   public int x;
   public int y;
}
