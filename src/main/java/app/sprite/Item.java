package app.sprite;

public final class Item {
   public byte layoutMode;
   public String label;
   int index;
   public byte visibility;
   long lastUpdate;
   public String title;
   public byte state;
   public byte originY;
   private static String[] strings;
   public int position;
   public byte originX;
   public Actor activeTab;
   public Tooltip Event;
   public Sprite3 Layout;
   public int childCount;
   public Ref[] children;
   private EntryList items;
   public int labelWidth;
   public byte frameCount;
   int[] offsets;

   static {
      initStrings();
   }

   public final void setProgress(byte var1) {
      this.state = var1;
      this.progress = var1;
      this.init();
   }

   public static Item find(EntryList var0, int var1) {
      if (var0 != null) {
         int var2 = 0;

         while(var2 < var0.size()) {
            Item var3;
            if ((var3 = (Item)var0.elementAt(var2)) != null && var3.id == var1) {
               return var3;
            }

            ++var2;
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

   public final void init() {
      this.Event = new Tooltip();
      String var1 = strings[1];
      var1 = var1 + strings[2] + this.title;
      var1 = var1 + strings[3];
      if (this.children != null) {
         int var2 = 0;

         // one section per layer, until no child is on the current layer
         while(true) {
            int var3 = 0;

            for(int var4 = 0; var4 < this.children.length; ++var4) {
               if (!this.children[var4].lookup().equals(strings[4]) && var2 == this.children[var4].originY) {
                  ++var3;
                  break;
               }
            }

            if (var3 == 0) {
               break;
            }

            if (var2 == 0) {
               var1 = var1 + strings[5] + Labels.count3 + strings[6];
            } else {
               var1 = var1 + strings[7] + Labels.layer + strings[8] + var2 + strings[9];
            }

            for(int var5 = 0; var5 < this.children.length; ++var5) {
               String var6;
               if (!(var6 = this.children[var5].lookup()).equals(strings[10]) && var2 == this.children[var5].originY) {
                  String var7;
                  if (this.layoutMode == 0) {
                     var7 = strings[12];
                  } else if (this.children[var5].originY == 0) {
                     var7 = strings[11];
                  } else if (this.state == 0) {
                     var7 = strings[13];
                  } else if (this.layoutMode < this.children[var5].originY) {
                     var7 = strings[14];
                  } else {
                     var7 = strings[11];
                  }

                  var1 = var1 + strings[15] + var7 + strings[16] + var6;
               }
            }

            if (var3 != 0) {
               ++var2;
            }
         }
      }

      this.Event.width = JournalStyle.boxWidth;
      this.Event.margin = JournalStyle.margin;
      this.Event.lines = BitmapFont.regular.wrap(var1, this.Event.width - 8);
      this.Event.baseLeft = 1581617 + 5143754 - 4462203 + 7736832;
      this.Event.keyHeld = null;
      this.Event.stepCount = this.Event.lines.length * 12;
      this.Event.font = BitmapFont.title;
      this.Event.lifeTicks = 10;
      this.Event.extraSteps = this.Event.stepCount - JournalStyle.ticks;
      if (this.Event.extraSteps < 0) {
         this.Event.extraSteps = 0;
      }

   }

   public final void draw(ScaledGraphics var1, int var2, int var3) {
      if (this.originY == this.originX && this.items.size() == 0) {
         int var5 = Log.loadResource(1, 5);

         for(int var6 = 0; var6 < var5; ++var6) {
            Point var7 = new Point();
            var7.column = Log.loadResource(5, 25);
            var7.y = Log.loadResource(5, 25);
            var7.x = var6 * Log.loadResource(0, 8);
            var7.z = 0;
            var7.row = -1;
            this.items.addElement(var7);
         }
      }

      for(int var9 = 0; var9 < this.items.size(); ++var9) {
         Point var7;
         if ((var7 = (Point)this.items.elementAt(var9)) != null) {
            if (var7.z < var7.x) {
               ++var7.z;
            }

            if (var7.z >= var7.x) {
               var7.row = MainGameCanvas.frameCounter / 3 % (JournalStyle.sparkle.frameCount + 1);
               if (var7.row >= JournalStyle.sparkle.frameCount) {
                  this.items.removeElementAt(var9);
                  --var9;
               } else {
                  JournalStyle.sparkle.draw(var7.row, var2 + var7.column, var3 + var7.y, 0, 3, var1);
               }
            }
         }
      }

   }

   public final void setStatus(byte var1) {
      this.layoutMode = var1;
      this.init();
   }

   public final void setRange(byte var1, byte var2) {
      this.originY = var1;
      this.originX = var2;
   }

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

   public Item() {
      int[] var1 = new int[10];
      var1[0] = 0;
      var1[1] = 0;
      var1[2] = 0;
      var1[3] = 0;
      var1[4] = 0;
      var1[5] = 1;
      var1[6] = 1;
      var1[7] = 1;
      var1[8] = 1;
      var1[9] = 1;
      this.offsets = var1;
      this.index = 0;
      this.items = new EntryList(strings[0]);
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
