package app.sprite;

import javax.microedition.lcdui.Image;

public final class offsets {

   public static byte[] sharedBytes;
   public int baseLeft;
   public int offsetX;
   public int offsetY;
   public short frameIndex;
   public byte flipMode;
   public int posX;
   public int drawY;
   private int adjustX = "".length();
   private int baseY;
   public int[] frameTable;
   public int[] columnData;
   public int clipWidth;
   public static TypeDescriptor imageCache;
   public static EntryList activeList;
   public static EntryList pendingList;
   private static String[] strings;
   private static int[] specialCodes;


   public static boolean contains(String name) {
      int i = "".length();

      while(i < activeList.size()) {
         if(((String)activeList.elementAt(i)).equals(name)) {
            return " ".length() != 0;
         }

         ++i;
      }

      return "".length() != 0;
   }

   public static void clearAll() {
      imageCache.clear();
      activeList.removeAllElements();
      pendingList.removeAllElements();
   }

   public offsets() {
      this.baseY = "".length();
   }

   private static void initStrings() {
      String[] values = new String["   ".length()];
      values["".length()] = xorString("", "");
      values[" ".length()] = xorString("", "");
      values["  ".length()] = xorString("", "");
      strings = values;
   }

   public final void draw(ScaledGraphics graphics) {
      if(!Actor.disabled && (this.frameIndex != 113 + 260 - 146 + 52 || GameCanvas.currentState().selected < 110)) {
         int viewX = GameCanvas.originX;
         int viewY = GameCanvas.originY;
         Image image;
         if((image = (Image)imageCache.get(String.valueOf(this.frameIndex))) != null) {
            if(this.frameIndex == 96) {
               return;
            }

            if(this.flipMode == 4) {
               this.adjustX = -viewX / "  ".length() + 100;
            }

            if(this.frameIndex == 28 && this.flipMode == "   ".length()) {
               this.adjustX = -viewX / "   ".length() + 200;
            }

            if((this.frameIndex == 67 || this.frameIndex == 68 || this.frameIndex == 69 || this.frameIndex == 70) && this.flipMode == "   ".length()) {
               this.adjustX = -viewX / "   ".length() + 200;
            }

            if(this.isSpecialCode() && this.flipMode < 4) {
               this.adjustX = -(viewX >> 4) + 50;
               this.baseY = (viewY >> 5) - 15;
            }

            int screenX = this.posX + this.offsetX + this.adjustX;
            int screenY = this.drawY + this.offsetY + this.baseY;
            if(this.posX + this.offsetX + image.getWidth() + this.adjustX >= viewX && this.posX + this.offsetX + this.adjustX <= viewX + MainGameCanvas.screenWidth && this.drawY + this.offsetY + this.baseY + image.getHeight() >= viewY && this.drawY + this.offsetY + this.baseY <= viewY + MainGameCanvas.screenHeight) {
               graphics.drawImageRegion(image, "".length(), "".length(), ScaledGraphics.scaledWidth(image), ScaledGraphics.scaledHeight(image), this.baseLeft, this.posX + this.offsetX + this.adjustX, this.drawY + this.offsetY + this.baseY, "".length());
               if(this.frameIndex == 11 && TileMap.tileId != 122) {
                  // Animated water strip, clipped to the area below the sprite
                  graphics.setClip(screenX, screenY + 24, 48, 14);
                  int column = "".length();

                  while(column < "  ".length()) {
                     graphics.drawImageRegion(TileMap.waterImage, "".length(), (MainGameCanvas.frameCounter % 8 >> "  ".length()) * 24, 24, 24, "".length(), screenX + column * 24, screenY + 24, "".length());
                     ++column;
                  }

                  graphics.setClip(GameCanvas.originX, GameCanvas.originY, GameCanvas.screenWidth, GameCanvas.screenHeight);
               }
            }

            // Mirrored copy drawn from the opposite edge
            if(TileMap.pixelFlags() && this.frameIndex > 137 && this.frameIndex != 156 && this.frameIndex != 159 && this.frameIndex != 157 && this.frameIndex != 165 && this.frameIndex != 167 && this.frameIndex != 168 && this.frameIndex != 169 && this.frameIndex != 170 && this.frameIndex != 238 && TileMap.pixelWidth - (this.posX + this.offsetX + this.adjustX) >= viewX && TileMap.pixelWidth - (this.posX + this.offsetX + this.adjustX + image.getWidth()) <= viewX + MainGameCanvas.screenWidth && this.drawY + this.offsetY + this.baseY + image.getHeight() >= viewY && this.drawY + this.offsetY + this.baseY <= viewY + MainGameCanvas.screenHeight && (this.frameIndex < 241 || this.frameIndex >= 266)) {
               graphics.drawImageRegion(image, "".length(), "".length(), ScaledGraphics.scaledWidth(image), ScaledGraphics.scaledHeight(image), "  ".length(), TileMap.pixelWidth - (this.posX + this.offsetX + this.adjustX) - ScaledGraphics.scaledWidth(image), this.drawY + this.offsetY + this.baseY, "".length());
            }
         }
      }

   }

   // XORs each character with the repeating key
   private static String xorString(String text, String keyText) {
      StringBuilder builder = new StringBuilder();
      char[] key = keyText.toCharArray();
      int keyIndex = "".length();
      char[] chars = text.toCharArray();
      int length = chars.length;
      int i = "".length();

      while(i < length) {
         char c = chars[i];
         builder.append((char)(c ^ key[keyIndex % key.length]));
         ++keyIndex;
         ++i;
      }

      String result = builder.toString();
      return result;
   }

   private boolean isSpecialCode() {
      int i = "".length();

      while(i < specialCodes.length) {
         if(this.frameIndex == specialCodes[i]) {
            return " ".length() != 0;
         }

         ++i;
      }

      return "".length() != 0;
   }

   static {
      initStrings();
      imageCache = new TypeDescriptor(strings["".length()]);
      activeList = new EntryList(strings[" ".length()]);
      pendingList = new EntryList(strings["  ".length()]);
      int[] codes = new int[0x36 ^ 0x24];
      codes["".length()] = 0x1D ^ 0x52;
      codes[" ".length()] = 6 ^ 0x56;
      codes["  ".length()] = 10 ^ 0x59 ^ 2;
      codes[3] = 85;
      codes[4] = 86;
      codes[5] = 90;
      codes[6] = 91;
      codes[7] = 92;
      codes[8] = 99;
      codes[9] = 100;
      codes[10] = 101;
      codes[11] = 102;
      codes[12] = 103;
      codes[13] = 104;
      codes[14] = 105;
      codes[15] = 106;
      codes[16] = 107;
      codes[17] = 108;
      specialCodes = codes;
   }
}
