/*
 * Draws one frame from an image whose frames are stacked vertically, each frameWidth wide and
 * frameHeight tall. The frame's source region starts at x 0 and y frameIndex * frameHeight. A
 * strip is built either from an atlas id, whose image and dimensions come from Effect, or from an
 * image with explicit frame sizes. If no image is found, image stays null and drawing does
 * nothing.
 */
package app.sprite;

import javax.microedition.lcdui.Image;

public class SpriteStrip {
   public final void drawFrame(int frameIndex, int xPosition, int yPosition, int transform, int anchor, ScaledGraphics painter) {
      // Any exception during drawing is swallowed, so a bad frame simply isn't drawn. A negative
      // frameIndex is not clamped.
      try {
         if (this.image != null) {
            // Clamp to the last row of the strip.
            if (frameIndex >= this.rowCount) {
               frameIndex = this.rowCount - 1;
            }

            painter.drawImageRegion(this.image, 0 ^ 0 ^ 0 ^ 0 ^ 0, frameIndex * this.frameHeight, this.frameWidth, this.frameHeight, transform, xPosition, yPosition, anchor);
         }
      } catch (Exception e) {
      }

   }

   public SpriteStrip(int atlasId) {
      Image image;
      if ((image = Effect.lookup(atlasId)) != null) {
         this.image = image;
         this.frameWidth = Effect.rows[atlasId][0 ^ 0 ^ 0 ^ 0 ^ 0 ^ 0 ^ 0];
         // Index 1 holds the total height and index 2 holds the row count, so a height of 96 with
         // 3 rows gives frames 32 tall.
         this.frameHeight = Effect.rows[atlasId][" ".length()] / Effect.rows[atlasId]["  ".length()];
         this.rowCount = Effect.rows[atlasId]["  ".length()];
      }

   }

   public SpriteStrip(Image source, int frameWidth, int frameHeight) {
      if (source != null) {
         this.image = source;
         this.frameWidth = frameWidth;
         this.frameHeight = frameHeight;
         // For example, a 96-pixel-tall image with frameHeight 32 gives 3 rows, and frameIndex 5
         // is then clamped to 2, which draws from y 64.
         this.rowCount = source.getHeight() / frameHeight;
         // An image shorter than one frame still counts as a single row.
         if (this.rowCount <= 0) {
            this.rowCount = " ".length();
         }
      }

   }

   // XORs each character with the repeating key.
   private static String xorDecode(String encoded, String key) {
      StringBuilder decoded = new StringBuilder();
      char[] keyChars = key.toCharArray();
      int pos = 0;

      char[] encodedChars = encoded.toCharArray();
      for(int i = 0; i < encodedChars.length; pos++) {
         char c = encodedChars[i];
         decoded.append((char)(c ^ keyChars[pos % keyChars.length]));
         ++i;
      }

      return decoded.toString();
   }

   public int frameHeight;
   public int rowCount;
   public Image image;
   public int frameWidth;

   public final void writeBlock(int frame, int x, int y, byte transform, int anchor, ScaledGraphics g) {
      // The byte transform is widened to int and passed on unchanged.
      this.drawFrame(frame, x, y, transform, anchor, g);
   }
}
