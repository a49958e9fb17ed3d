package app.sprite;

import javax.microedition.lcdui.Image;

public final class GameScreen extends GameLoopCanvas implements Drawable3 {
   public static boolean refreshed;
   public static boolean enabled;
   public static BaseHandler fraction;
   private static String lineBuffer;
   public static int lineHeight;
   public static int mode;
   public static int mode2;
   private static int[] buffer;
   public static int[] originY;
   public static int[] pending;
   private static int[] sampleRows;
   public static int[] pixelOffsets;
   private static Image[] images;
   public static Image[] frames;
   public static int[] rowOffsets;
   private static Image icon;
   private static boolean loaded;
   private static boolean drawn;
   public static Display2 display;

   /**
    * Paints the background layers for the frame. Every early return leaves whatever was filled
    * last, so the order of the checks decides which fill wins.
    */
   public static void render(Painter canvas) {
      if (GameText.instance.visible) {
         // A visible GameText overlay gets a single flat fill over the whole area and nothing else
         // is drawn this frame.
         canvas.setColor(999999999);
         canvas.fillRect(0, 0, lineHeight, mode);
         return;
      }

      // Before loading finishes, the area is cleared to black first. Drawing then goes on, so
      // later fills may cover it.
      if (!loaded) {
         canvas.setColor(0);
         canvas.fillRect(0, 0, lineHeight, mode);
      }

      // When Actor.accumulated is set, nothing past the optional black clear is painted.
      if (Actor.accumulated) {
         return;
      }

      int y = Display3.frameDelay;
      // Resets any translation left by earlier drawing, so all offsets below are relative to the
      // canvas corner.
      canvas.translate(-canvas.getOriginX(), -canvas.getOriginY());

      try {
         // Until drawn is set, or while enabled is set, only the placeholder backdrop is painted
         // and the layered modes are skipped.
         if (!drawn || enabled) {
            canvas.setColor(0x235653);
            canvas.fillRect(0, 0, lineHeight, mode);
            if (icon != null) {
               // tile the icon horizontally, scrolled by the global offset
               for(int x = -((Display3.scrollX >> 2) % Painter.getInstance(icon)); x < Display3.frameDelay; x += Painter.getInstance(icon)) {
                  // The icon row sits at mode / 2 - 50, shifted down by one eighth of
                  // Display3.originY. With mode 320 and originY 80 it is drawn at y = 160 - 50 +
                  // 10 = 120.
                  canvas.drawImage(icon, x, (Display3.originY >> 3) + mode / 2 - 50, 0);
               }

               canvas.setColor(0x4D9677);
               // Fills from the icon's lower edge to the bottom, so the area under the strip is
               // covered with a second colour.
               canvas.fillRect(0, (Display3.originY >> 3) + mode / 2 - 50 + Painter.scaledWidth(icon), y, mode);
            }

            return;
         }

         // These tile ids only override the layers on the current handler. Tile 172 is excluded
         // even when the debug flag is on.
         if (fraction == Display3.getCurrent()) {
            if (MathUtil.tileId != 172 && (MathUtil.tileId == 137 || MathUtil.tileId == 115 || MathUtil.tileId == 117 || MathUtil.tileId == 118 || MathUtil.tileId == 120 || MathUtil.isDebugMode)) {
               canvas.setColor(0);
               canvas.fillRect(0, 0, lineHeight, mode);
               return;
            }

            if (MathUtil.tileId == 138) {
               canvas.setColor(0x676767);
               canvas.fillRect(0, 0, lineHeight, mode);
               return;
            }
         }

         // layered background for the current screen mode
         if (mode2 == 0) {
            dispatchMessage(canvas, 4, 6, originY[3], sampleRows[3]);
            dispatchMessage(canvas, 3, 4, -1, sampleRows[2]);
            dispatchMessage(canvas, 2, 3, -1, sampleRows[1]);
            dispatchMessage(canvas, 1, 2, -1, sampleRows[0]);
         } else if (mode2 == 1) {
            dispatchMessage(canvas, 4, 6, -1, -1);
            dispatchMessage(canvas, 3, 3, -1, -1);
            // The first argument here is a value from originY rather than a small layer index, so
            // this call uses the six-argument form and not the layered one.
            dispatchMessage(canvas, originY[2], 0, -(Display3.originY >> 5), y, buffer[2], 5);
            dispatchMessage(canvas, sampleRows[2], 0, buffer[2] + pending[2] - (Display3.originY >> 3), y, 70, 3);
            dispatchMessage(canvas, 2, 2, -1, -1);
            dispatchMessage(canvas, 1, 1, -1, sampleRows[0]);
         } else if (mode2 == 2) {
            dispatchMessage(canvas, 5, 10, originY[4], sampleRows[4]);
            dispatchMessage(canvas, 4, 8, -1, originY[2]);
            dispatchMessage(canvas, 3, 5, -1, sampleRows[2]);
            dispatchMessage(canvas, 2, 2, -1, sampleRows[1]);
            dispatchMessage(canvas, 1, 1, -1, sampleRows[0]);
         } else if (mode2 == 3) {
            // The vertical shift grows as Display3.originY passes 325 - cellWidth. The translate
            // below moves every layer in this branch by that amount.
            int ww = Display3.originY - (325 - Display3.cellWidth);
            canvas.translate(0, -ww);

            int srcY;
            if (!Display3.getCurrent().hasOverride && !Display3.getCurrent().hasAltOverride) {
               srcY = originY[2];
            } else {
               srcY = Display3.getCurrent().overrideValue;
            }

            // The height adds back ww, so the strip still reaches the same screen row after the
            // translate.
            dispatchMessage(canvas, srcY, 0, ww - (Display3.originY >> 3), y, buffer[2] - ww + (Display3.originY >> 3) + 100, 2);
            dispatchMessage(canvas, 3, 2, -1, sampleRows[2]);
            dispatchMessage(canvas, 2, 0, -1, -1);
            dispatchMessage(canvas, 1, 0, -1, sampleRows[0]);
            // Undoes the vertical translate. Without it, the caller's later drawing would be
            // shifted.
            canvas.translate(0, -canvas.getOriginY());
         } else if (mode2 == 4) {
            dispatchMessage(canvas, 4, 7, originY[3], -1);
            int srcX;
            if (Painter.clipWidth > 1) {
               srcX = sampleRows[2];
            } else {
               srcX = originY[1];
            }

            dispatchMessage(canvas, 3, 3, -1, srcX);
            dispatchMessage(canvas, 2, 2, originY[1], sampleRows[1]);
            dispatchMessage(canvas, 1, 1, -1, sampleRows[0]);
         } else if (mode2 == 5) {
            dispatchMessage(canvas, 4, 15, originY[3], -1);
            drawGlow(canvas);
            // The second glow is drawn 100 right and 10 down. The reverse translate must stay
            // paired with this one.
            canvas.translate(100, 10);
            drawGlow(canvas);
            canvas.translate(-100, -10);
            drawShadow(canvas);
            dispatchMessage(canvas, 3, 10, -1, -1);
            dispatchMessage(canvas, 2, 6, -1, -1);
            dispatchMessage(canvas, 1, 4, -1, -1);
            // The translates in this branch add up to 47 pixels, so the last two front layers sit
            // lower. The full reset afterwards clears them.
            canvas.translate(0, 27);
            dispatchMessage(canvas, 1, 2, -1, -1);
            canvas.translate(0, 20);
            dispatchMessage(canvas, 1, 2, -1, sampleRows[0]);
            canvas.translate(-canvas.getOriginX(), -canvas.getOriginY());
         } else if (mode2 == 6) {
            dispatchMessage(canvas, 5, 10, originY[4], sampleRows[4]);
            drawGlow(canvas);
            drawShadow(canvas);
            canvas.translate(60, 40);
            drawShadow(canvas);
            canvas.translate(-60, -40);
            dispatchMessage(canvas, 4, 7, -1, sampleRows[3]);
            MapManager.drawGlow(canvas);
            dispatchMessage(canvas, 3, 4, -1, -1);
            dispatchMessage(canvas, 2, 3, -1, sampleRows[1]);
            dispatchMessage(canvas, 1, 2, -1, sampleRows[0]);
         } else if (mode2 == 7) {
            dispatchMessage(canvas, 4, 6, originY[3], sampleRows[3]);
            dispatchMessage(canvas, 3, 5, -1, -1);
            dispatchMessage(canvas, 2, 4, -1, -1);
            dispatchMessage(canvas, 1, 3, -1, sampleRows[0]);
         } else if (mode2 == 8) {
            dispatchMessage(canvas, 4, 8, originY[3], sampleRows[3]);
            drawGlow(canvas);
            drawShadow(canvas);
            dispatchMessage(canvas, 3, 4, -1, sampleRows[2]);
            dispatchMessage(canvas, 2, 2, -1, sampleRows[1]);
            // The front layer is skipped for tile ids 92 through 96, 51 and 52, unless fraction is
            // display.
            if ((MathUtil.tileId < 92 || MathUtil.tileId > 96) && MathUtil.tileId != 51 && MathUtil.tileId != 52 || fraction == display) {
               dispatchMessage(canvas, 1, 1, -1, sampleRows[0]);
            }
         } else if (mode2 == 9) {
            dispatchMessage(canvas, 4, 8, originY[3], sampleRows[3]);
            drawGlow(canvas);
            drawShadow(canvas);
            canvas.translate(-80, 20);
            drawShadow(canvas);
            canvas.translate(80, -20);
            MapManager.drawGlow(canvas);
            dispatchMessage(canvas, 3, 5, -1, -1);
            dispatchMessage(canvas, 2, 3, -1, -1);
            dispatchMessage(canvas, 1, 2, -1, sampleRows[0]);
         } else if (mode2 == 10) {
            // Same scheme as mode 3, but the threshold is 380 and the shift uses originY >> 2.
            int ww = Display3.originY - (380 - Display3.cellWidth);
            canvas.translate(0, -ww);

            int srcY;
            if (Display3.getCurrent().hasOverride) {
               srcY = Display3.getCurrent().overrideValue;
            } else {
               srcY = originY[1];
            }

            dispatchMessage(canvas, srcY, 0, ww - (Display3.originY >> 2), y, buffer[1] - ww + (Display3.originY >> 2) + 100, 2);
            dispatchMessage(canvas, 2, 2, -1, sampleRows[1]);
            drawGlow(canvas);
            drawShadow(canvas);
            dispatchMessage(canvas, 1, 0, -1, -1);
            canvas.translate(0, -canvas.getOriginY());
         } else if (mode2 == 11) {
            dispatchMessage(canvas, 3, 6, originY[2], sampleRows[2]);
            drawGlow(canvas);
            dispatchMessage(canvas, 2, 3, -1, sampleRows[1]);
            dispatchMessage(canvas, 1, 2, -1, sampleRows[0]);
         } else if (mode2 == 12) {
            canvas.setColor(0x8BCAFF);
            canvas.fillRect(0, 0, lineHeight, mode);
            // These modes pass a literal colour in place of a sampleRows entry.
            dispatchMessage(canvas, 3, 4, -1, 0xDBFFFF);
            dispatchMessage(canvas, 2, 3, -1, 0xDBFFFF);
            dispatchMessage(canvas, 1, 2, -1, 0xDBFFFF);
         } else if (mode2 == 13) {
            canvas.setColor(0xE8F8F8);
            canvas.fillRect(0, 0, lineHeight, mode);
            dispatchMessage(canvas, 1, 5, -1, 0xE8F8F8);
         } else if (mode2 == 15) {
            canvas.setColor(0x282848);
            canvas.fillRect(0, 0, lineHeight, mode);
            dispatchMessage(canvas, 2, 3, -1, sampleRows[1]);
            dispatchMessage(canvas, 1, 2, -1, sampleRows[0]);
         } else if (mode2 == 16) {
            dispatchMessage(canvas, 4, 6, originY[3], sampleRows[3]);

            // rowOffsets and pixelOffsets must be at least as long as images. Anchor 33 is HCENTER
            // | BOTTOM, so each offset pair marks the image's bottom-centre point.
            for(int yy = 0; yy < images.length; ++yy) {
               canvas.drawImage(images[yy], rowOffsets[yy], pixelOffsets[yy], 33);
            }

            dispatchMessage(canvas, 3, 4, -1, sampleRows[2]);
            dispatchMessage(canvas, 2, 3, -1, sampleRows[1]);
            dispatchMessage(canvas, 1, 2, -1, sampleRows[0]);
         } else if (mode2 == 19) {
            dispatchMessage(canvas, 5, 10, originY[4], sampleRows[4]);
            dispatchMessage(canvas, 4, 8, -1, originY[2]);
            dispatchMessage(canvas, 3, 5, -1, sampleRows[2]);
            dispatchMessage(canvas, 2, 2, -1, sampleRows[1]);
            dispatchMessage(canvas, 1, 1, -1, sampleRows[0]);
         } else {
            // Unlisted modes, including 14, 17 and 18, use this default stack.
            dispatchMessage(canvas, sampleRows[3], 0, buffer[3] + pending[3], Display3.frameDelay, buffer[2] + pending[2], 6);
            dispatchMessage(canvas, 4, 6, originY[3], sampleRows[3]);
            drawGlow(canvas);
            dispatchMessage(canvas, 3, 4, -1, sampleRows[2]);
            dispatchMessage(canvas, 2, 3, -1, sampleRows[1]);
            dispatchMessage(canvas, 1, 2, -1, sampleRows[0]);
         }
      } catch (Exception e) {
         canvas.setColor(0);
         canvas.fillRect(0, 0, lineHeight, mode);
      }
   }
}
