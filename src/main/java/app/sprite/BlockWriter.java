package app.sprite;

import javax.microedition.lcdui.Image;

public class BlockWriter {
   public final void drawFrame(int frameIndex, int xPosition, int yPosition, int imageWidth, int imageHeight, ScaledGraphics painter) {
      try {
         if (this.image != null) {
            // Clamp to the last row of the strip.
            if (frameIndex >= this.rowCount) {
               frameIndex = this.rowCount - 1;
            }

            painter.drawImage(this.image, 0 ^ 0 ^ 0 ^ 0 ^ 0, frameIndex * this.baseLeft, this.frameIndex, this.baseLeft, imageWidth, xPosition, yPosition, imageHeight);
         }
      } catch (Exception var7) {
      }

   }

   public BlockWriter(int atlasId) {
      Image image;
      if ((image = Effect.lookup(atlasId)) != null) {
         this.image = image;
         this.frameIndex = Effect.rows[atlasId][0 ^ 0 ^ 0 ^ 0 ^ 0 ^ 0 ^ 0];
         this.baseLeft = Effect.rows[atlasId][" ".length()] / Effect.rows[atlasId]["  ".length()];
         this.rowCount = Effect.rows[atlasId]["  ".length()];
      }

   }

   public BlockWriter(Image source, int frameIndex, int baseLeft) {
      if (source != null) {
         this.image = source;
         this.frameIndex = frameIndex;
         this.baseLeft = baseLeft;
         this.rowCount = source.getHeight() / baseLeft;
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

   public int baseLeft;
   public int rowCount;
   public Image image;
   public int frameIndex;

   public final void writeBlock(int frame, int x, int y, byte transform, int anchor, ScaledGraphics g) {
      this.drawFrame(frame, x, y, transform, anchor, g);
   }
}
