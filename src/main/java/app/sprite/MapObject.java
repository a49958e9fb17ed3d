/*
 * Keeps map objects that each draw one cached image at a world position, along with shared static
 * state: an image cache keyed by the decimal image id and two lists. draw reads the view origin
 * from WorldInput and picks parallax offsets by image id and layer. It then culls against the
 * screen rectangle and draws the image, an animated strip under image 11, and a second copy from
 * the opposite map edge when TileMap reports mirroring. The static initializer must build the
 * string table before the cache and lists, because their constructors take entries from it.
 */
package app.sprite;

import javax.microedition.lcdui.Image;

public final class MapObject {

   public static byte[] sharedBytes;
   public int transform;
   public int offsetX;
   public int offsetY;
   public short imageId;
   public byte layer;
   public int posX;
   public int posY;
   /**
    * Horizontal offset added to the position when drawing. draw recomputes it only for the layer
    * and image rules it matches; otherwise it keeps its last value across frames.
    */
   private int adjustX = "".length();
   /**
    * Vertical offset, changed only by the special-code rule in draw.
    */
   private int adjustY;
   public int[] frameTable;
   public int[] columnData;
   public int tileId;
   /**
    * Loaded images keyed by String.valueOf(imageId); draw skips an object whose key is absent.
    */
   public static EntryTable imageCache;
   public static EntryList activeList;
   public static EntryList pendingList;
   private static String[] strings;
   private static int[] specialCodes;


   public static boolean contains(String name) {
      int i = "".length();

      // Linear scan that stops at the first equal entry; elements are cast to String, so the list
      // must hold only strings.
      while(i < activeList.size()) {
         if(((String)activeList.elementAt(i)).equals(name)) {
            return " ".length() != 0;
         }

         ++i;
      }

      return "".length() != 0;
   }

   public static void clearAll() {
      // After this every draw finds no image until the cache is filled again.
      imageCache.clear();
      activeList.removeAllElements();
      pendingList.removeAllElements();
   }

   public MapObject() {
      this.adjustY = "".length();
   }

   private static void initStrings() {
      String[] values = new String["   ".length()];
      values["".length()] = xorString("", "");
      values[" ".length()] = xorString("", "");
      values["  ".length()] = xorString("", "");
      strings = values;
   }

   public final void draw(ScaledGraphics graphics) {
      // Image 279 (113 + 260 - 146 + 52) is hidden while the current WorldInput state's selected
      // value is 110 or more, and every object is hidden while Actor.disabled is set.
      if(!Actor.disabled && (this.imageId != 113 + 260 - 146 + 52 || WorldInput.currentState().selected < 110)) {
         int viewX = WorldInput.originX;
         int viewY = WorldInput.originY;
         Image image;
         if((image = (Image)imageCache.get(String.valueOf(this.imageId))) != null) {
            // Image 96 is never drawn, even when it is loaded.
            if(this.imageId == 96) {
               return;
            }

            if(this.layer == 4) {
               // Layer 4 scrolls at half speed: viewX 400 gives adjustX -200 + 100 = -100.
               this.adjustX = -viewX / "  ".length() + 100;
            }

            if(this.imageId == 28 && this.layer == "   ".length()) {
               // Layer 3 scrolls at a third: viewX 300 gives -100 + 200 = 100.
               this.adjustX = -viewX / "   ".length() + 200;
            }

            if((this.imageId == 67 || this.imageId == 68 || this.imageId == 69 || this.imageId == 70) && this.layer == "   ".length()) {
               this.adjustX = -viewX / "   ".length() + 200;
            }

            if(this.isSpecialCode() && this.layer < 4) {
               // Applies only to ids in specialCodes below layer 4. viewX 160 gives -10 + 50 = 40
               // and viewY 64 gives 2 - 15 = -13; the arithmetic shifts round negative origins
               // down.
               this.adjustX = -(viewX >> 4) + 50;
               this.adjustY = (viewY >> 5) - 15;
            }

            int screenX = this.posX + this.offsetX + this.adjustX;
            int screenY = this.posY + this.offsetY + this.adjustY;
            // The cull uses the raw image size against the view rectangle, so an object only
            // partly on screen still passes.
            if(this.posX + this.offsetX + image.getWidth() + this.adjustX >= viewX && this.posX + this.offsetX + this.adjustX <= viewX + MainGameCanvas.screenWidth && this.posY + this.offsetY + this.adjustY + image.getHeight() >= viewY && this.posY + this.offsetY + this.adjustY <= viewY + MainGameCanvas.screenHeight) {
               graphics.drawImageRegion(image, "".length(), "".length(), ScaledGraphics.scaledWidth(image), ScaledGraphics.scaledHeight(image), this.transform, this.posX + this.offsetX + this.adjustX, this.posY + this.offsetY + this.adjustY, "".length());
               if(this.imageId == 11 && TileMap.mapId != 122) {
                  // Animated water strip, clipped to the area below the sprite
                  graphics.setClip(screenX, screenY + 24, 48, 14);
                  int column = "".length();

                  while(column < "  ".length()) {
                     // The source row is (frameCounter % 8 >> 2) * 24 because % binds tighter than
                     // >>. Frames 0 to 3 use row 0 and frames 4 to 7 use row 24, so frame 13 gives
                     // 5 >> 2 = 1, which is row 24. Two 24-pixel columns fill the 48-pixel clip.
                     graphics.drawImageRegion(TileMap.waterImage, "".length(), (MainGameCanvas.frameCounter % 8 >> "  ".length()) * 24, 24, 24, "".length(), screenX + column * 24, screenY + 24, "".length());
                     ++column;
                  }

                  // Restores the full view clip; without it, later drawing in this frame would be
                  // cut to the strip.
                  graphics.setClip(WorldInput.originX, WorldInput.originY, WorldInput.screenWidth, WorldInput.screenHeight);
               }
            }

            // Mirrored copy drawn from the opposite edge
            if(TileMap.isMirrored() && this.imageId > 137 && this.imageId != 156 && this.imageId != 159 && this.imageId != 157 && this.imageId != 165 && this.imageId != 167 && this.imageId != 168 && this.imageId != 169 && this.imageId != 170 && this.imageId != 238 && TileMap.pixelWidth - (this.posX + this.offsetX + this.adjustX) >= viewX && TileMap.pixelWidth - (this.posX + this.offsetX + this.adjustX + image.getWidth()) <= viewX + MainGameCanvas.screenWidth && this.posY + this.offsetY + this.adjustY + image.getHeight() >= viewY && this.posY + this.offsetY + this.adjustY <= viewY + MainGameCanvas.screenHeight && (this.imageId < 241 || this.imageId >= 266)) {
               // The mirrored x is pixelWidth minus the drawn x minus the scaled width: pixelWidth
               // 1000, x 100 and width 40 land at 860. This copy is tested and drawn apart from
               // the original's visibility, and it passes transform 2 instead of this.transform.
               graphics.drawImageRegion(image, "".length(), "".length(), ScaledGraphics.scaledWidth(image), ScaledGraphics.scaledHeight(image), "  ".length(), TileMap.pixelWidth - (this.posX + this.offsetX + this.adjustX) - ScaledGraphics.scaledWidth(image), this.posY + this.offsetY + this.adjustY, "".length());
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

      // The text and key positions advance together and the key repeats through the modulo. The
      // key must be non-empty whenever the text is, or the modulo throws ArithmeticException.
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

      // Linear scan over the eighteen ids set in the static block.
      while(i < specialCodes.length) {
         if(this.imageId == specialCodes[i]) {
            return " ".length() != 0;
         }

         ++i;
      }

      return "".length() != 0;
   }

   static {
      // Must run first, because the cache and list constructors read strings entries 0 to 2.
      initStrings();
      imageCache = new EntryTable(strings["".length()]);
      activeList = new EntryList(strings[" ".length()]);
      pendingList = new EntryList(strings["  ".length()]);
      // 0x36 ^ 0x24 gives 18 slots, and every index from 0 to 17 is assigned below.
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
