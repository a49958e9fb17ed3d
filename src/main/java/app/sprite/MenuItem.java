package app.sprite;

import javax.microedition.lcdui.Image;

public final class MenuItem {
   public String baseLeft;
   public int EntryRegistry;
   public Object position;
   public Drawable3 TimedStatusBar;
   public boolean hovered = (0 != 0);
   public int Metrics;
   public int activeTab;
   public boolean active2 = (1 != 0);
   public boolean enabled;
   public boolean mode;
   public Image count3;
   public Image Step;
   public boolean Layout;
   public String[] lines;
   public boolean disabled;
   public boolean isCached;
   public String itemLabel;
   public int x = 0;
   public int y = 0;

   private static Image Event;
   private static Image Formatter;
   private static Image State;
   private static Image Stage;
   private static Image direction2;
   private static Image backgroundImage2;
   private static String[] strings;

   static {
      initStrings();
      Event = ImageLoader.loadImage(strings[8]);
      Formatter = ImageLoader.loadImage(strings[9]);
      State = ImageLoader.loadImage(strings[10]);
      Stage = ImageLoader.loadImage(strings[11]);
      direction2 = ImageLoader.loadImage(strings[12]);
      backgroundImage2 = ImageLoader.loadImage(strings[13]);
   }

   public MenuItem(String var1, int var2) {
      this.Metrics = BaseScreen.buttonWidth;
      this.activeTab = BaseScreen.buttonHeight;
      this.enabled = (0 != 0);
      this.itemLabel = strings[3];
      this.baseLeft = var1;
      this.EntryRegistry = var2;
   }

   public MenuItem(String var1, int var2, int var3, int var4) {
      this.Metrics = BaseScreen.buttonWidth;
      this.activeTab = BaseScreen.buttonHeight;
      this.enabled = (0 != 0);
      this.itemLabel = strings[4];
      this.baseLeft = var1;
      this.EntryRegistry = 0;
      this.x = var3;
      this.y = var4;
   }

   public MenuItem(String var1, int var2, Object var3) {
      this.Metrics = BaseScreen.buttonWidth;
      this.activeTab = BaseScreen.buttonHeight;
      this.enabled = (0 != 0);
      this.itemLabel = strings[2];
      this.baseLeft = var1;
      this.EntryRegistry = var2;
      this.position = var3;
   }

   public MenuItem(String var1, Drawable3 var2, int var3, Object var4, int var5, int var6) {
      this.Metrics = BaseScreen.buttonWidth;
      this.activeTab = BaseScreen.buttonHeight;
      this.enabled = (0 != 0);
      this.itemLabel = strings[0];
      this.baseLeft = var1;
      this.EntryRegistry = var3;
      this.TimedStatusBar = var2;
      this.position = null;
      this.x = var5;
      this.y = var6;
   }

   public MenuItem(String var1, Drawable3 var2, int var3, Object var4) {
      this.Metrics = BaseScreen.buttonWidth;
      this.activeTab = BaseScreen.buttonHeight;
      this.enabled = (0 != 0);
      this.itemLabel = strings[1];
      this.baseLeft = var1;
      this.EntryRegistry = var3;
      this.TimedStatusBar = var2;
      this.position = var4;
   }

   // Draws a bar of the given width from a left part, a repeated middle part and a right part.
   private static void drawTiled(Image var0, Image var1, Image var2, int var3, int var4, int var5, ScaledGraphics var6) {
      int var7 = 10;

      while(var7 <= var5 - 20) {
         var6.drawImage(var1, var3 + var7, var4, 0);
         var7 += 10;
      }

      var7 = var5 % 10;
      if (var7 > 0) {
         var6.drawImageRegion(var1, 0, 0, var7, 24, 0, var3 + var5 - 10 - var7, var4, 0);
      }

      var6.drawImage(var0, var3, var4, 0);
      var6.drawImage(var2, var3 + var5 - 10, var4, 0);
   }

   public final void Add() {
      this.Metrics = 160;
   }

   public final void paint(ScaledGraphics var1) {
      if (this.count3 != null) {
         var1.drawImage(this.count3, this.x, this.y, 0);
         if (this.enabled) {
            if (this.Step == null) {
               if (this.mode) {
                  var1.drawImage(MenuCursor.cursorImage, this.x + 8, this.y + 8, 3);
               } else {
                  var1.drawImage(MenuCursor.cursorImage, this.x - (this.count3.equals(Display3.scaledHeight) ? 10 : 0), this.y, 0);
               }
            } else {
               var1.drawImage(this.Step, this.x, this.y, 0);
            }
         }

         if (this.baseLeft != strings[6] && this.baseLeft != null) {
            if (!this.enabled) {
               Alignment.active2.draw(var1, this.baseLeft, this.x + ScaledGraphics.scaledWidth(this.count3) / 2, this.y + ScaledGraphics.scaledHeight(this.count3) / 2 - 5, 2);
            } else {
               Alignment.count3.draw(var1, this.baseLeft, this.x + ScaledGraphics.scaledWidth(this.count3) / 2, this.y + ScaledGraphics.scaledHeight(this.count3) / 2 - 5, 2);
            }
         }
      } else {
         if (this.baseLeft != strings[7]) {
            if (!this.enabled) {
               drawTiled(Event, Formatter, State, this.x, this.y, this.Metrics, var1);
            } else {
               drawTiled(Stage, direction2, backgroundImage2, this.x, this.y, this.Metrics, var1);
            }
         }

         if (!this.enabled) {
            Alignment.active2.draw(var1, this.baseLeft, this.x + this.Metrics / 2, this.y + 7, 2);
         } else {
            Alignment.count3.draw(var1, this.baseLeft, this.x + this.Metrics / 2, this.y + 7, 2);
         }
      }

   }

   public final boolean isSelectable() {
      this.enabled = (0 != 0);
      if (MainGameCanvas.isPointerWithin(this.x, this.y, this.Metrics, this.activeTab)) {
         if (MainGameCanvas.pressPending) {
            this.enabled = (1 != 0);
         }

         if (MainGameCanvas.releasePending && MainGameCanvas.tapped) {
            return (1 != 0);
         }
      }

      return (0 != 0);
   }

   public final void activate() {
      MainGameCanvas.reset();
      if (this.active2 && (this.baseLeft != null && !this.baseLeft.equals(strings[5]) && !this.baseLeft.equals(Labels.silentText) || this.count3 != null)) {
         ClickSound.play();
      }

      if (this.EntryRegistry > 0) {
         if (this.TimedStatusBar != null) {
            this.TimedStatusBar.handleEvent(this.EntryRegistry, this.position);
         } else {
            MainGameCanvas.instance.handleEvent(this.EntryRegistry, this.position);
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


   public final void drawComponents(ScaledGraphics g) {
      this.paint(g);
   }
}
