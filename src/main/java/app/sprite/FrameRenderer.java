/*
 * Draws framed interface pieces: plain boxes, ornamented panels, rounded frames holding centred
 * text lines, and the bottom soft-key bar. The static initializer builds the lookup strings first
 * and then loads the six border images from paths made from them; drawPanel draws with those
 * images, so it needs that setup to have run. drawTextLines draws its background by calling
 * drawShadowFrame. drawSoftKeys lays out up to three keys, and each key either paints itself or
 * gets a background image and a centred label, using the shared pressedSoftKey state to pick the
 * image.
 */
package app.sprite;

import javax.microedition.lcdui.Image;

public final class FrameRenderer
{
   private static final int CENTER = 2;
   private static final int LEFT_KEY_X = 1;
   private static final int RIGHT_LABEL_INSET = 35;
   private static final int BOX_BORDER_COLOR = 0x664400;
   /**
    * drawPanel reads indexes 0 to 5 of borderImages, so this count must stay at least 6.
    */
   private static final int BORDER_COUNT = 6;
   private static final int IMAGE_PREFIX = 0;
   private static final int IMAGE_SUFFIX = 1;
   private static final int EXTRA_IMAGE = 2;

   private static Image[] borderImages;
   /**
    * Holds the width of the label measured most recently, and each soft key overwrites it; a value
    * above zero is the only condition for drawing that key.
    */
   private static int labelWidth;
   public static int imageOffset;

   private static int panelFillColor = 15787715;
   private static String[] lookupStrings;




   static
   {
       // This must come before the loop, because the loop reads lookupStrings to build the image
       // paths.
       initStrings();
       borderImages = new Image[BORDER_COUNT];
       for (int i = 0; i < borderImages.length; ++i)
       {
           // Paths are prefix, then the number i+1, then suffix, so borderImages[0] comes from
           // image number 1 and borderImages[5] from image number 6.
           final String path = lookupStrings[IMAGE_PREFIX] + (i + 1)
               + lookupStrings[IMAGE_SUFFIX];
           borderImages[i] = ImageLoader.loadImage(path);
       }
       imageOffset = 24;

       labelWidth = 0;

       final String path = lookupStrings[EXTRA_IMAGE];
       ImageLoader.loadImage(path);
   }


   /**
    * The outer rectangle is filled in the border colour and then an inner one is filled one pixel
    * in, which leaves a 1px outline; width 10 gives an inner fill 8 wide.
    */
   public static void drawBox(final int x, final int y, final int width, final int height,
           final ScaledGraphics g)
   {
       g.setColor(BOX_BORDER_COLOR);
       g.fillRect(x, y, width, height);
       g.setColor(0xDAC9B4);
       g.fillRect(x + 1, y + 1, width - 2, height - 2);
   }


   private static void initStrings()
   {
       // Each of the three slots matches one of the index constants IMAGE_PREFIX, IMAGE_SUFFIX and
       // EXTRA_IMAGE.
       lookupStrings = new String[3];
       lookupStrings[IMAGE_PREFIX] = decode("", "");
       lookupStrings[IMAGE_SUFFIX] = decode("", "");
       lookupStrings[EXTRA_IMAGE] = decode("", "");
   }

   public final void drawTextLines(final ScaledGraphics g, int x, int y, final int width, int line,
           final String lines[])
   {
       // The frame height is always 69, whatever the number of lines.
       drawShadowFrame(x, y, width, 69, g);
       y += 20;
       line = BitmapFont.regular.getHeight();
       // The first line sits at y+20 minus one font height, and each later line is one height
       // lower; with y=100 and a height of 12, the lines fall at 108, 120 and so on, centred on
       // x+width/2.
       y -= line;
       for (line = 0; line < lines.length; ++line)
       {
           BitmapFont.regular.drawAligned(g, lines[line], x + width / 2, y, CENTER);
           y += BitmapFont.regular.getHeight();
       }

   }

   /**
    * The top and bottom edges are split around a central gap that the centre images cover; with
    * width 136, (136-36)/2 is 50, so the left strip runs from x+18 to x+36, the right strip from
    * x+100 to x+128, and the gap is centred on x+68, which is width/2.
    */
   public static void drawPanel(final int x, final int y, final int width, final int height,
           final ScaledGraphics g)
   {
       // outline split into a left and a right half
       g.setColor(0x8E855B);
       g.drawBorder(x + 18, y, (width - 36) / 2 - 32, height);
       g.drawBorder(x + 18 + (width - 36) / 2 + 32, y, (width - 36) / 2 - 22, height);
       g.drawBorder(x, y + 8, width, height - 17);
       g.setColor(panelFillColor);
       g.fillRect(x + 18, y + 3, (width - 36) / 2 - 32, height - 4);
       g.fillRect(x + 18 + (width - 36) / 2 + 31, y + 3, (width - 38) / 2 - 22, height - 4);
       g.fillRect(x + 1, y + 6, width - 1, height - 11);
       // highlight strips along the edges
       g.setColor(0xDFD08F);
       g.fillRect(x + 18, y + 1, (width - 36) / 2 - 32, 2);
       g.fillRect(x + 18 + (width - 36) / 2 + 32, y + 1, (width - 36) / 2 - 22, 2);
       g.fillRect(x + 18, y + height - 2, (width - 36) / 2 - 31, 2);
       g.fillRect(x + 18 + (width - 36) / 2 + 32, y + height - 2, (width - 36) / 2 - 31, 2);
       g.fillRect(x + 1, y + 11, 2, height - 18);
       g.fillRect(x + width - 2, y + 11, 2, height - 18);
       // corner and edge pieces
       g.drawImage(borderImages[0], x - 3, y - 2, BitmapFont.topLeft);
       g.drawImage(borderImages[2], x + width + 3, y - 2, Anchor.topRight);
       g.drawImage(borderImages[1], x - 3, y + height + 3, Anchor.bottomLeft);
       g.drawImage(borderImages[3], x + width + 4, y + height + 2, Anchor.bottomRight);
       g.drawImage(borderImages[4], x + width / 2, y, Anchor.topCenter);
       g.drawImage(borderImages[5], x + width / 2, y + height + 1, Anchor.bottomCenter);
   }

   public static void drawSoftKeys(final ScaledGraphics g, final MenuItem left, final MenuItem middle,
           final MenuItem right)
   {
       if (MainGameCanvas.touchScreen);
       final BitmapFont font = BitmapFont.highlight;
       if (left != null)
       {
           // A null item or an empty measured label skips the key entirely.
           labelWidth = font.measure(left.label);
           if (labelWidth > 0)
           {
               // An item with positive x and y draws itself at its own position; otherwise it goes
               // in the fixed left slot.
               if ((left.x > 0 && left.y > 0))
               {
                   left.paint(g);
               }
               else
               {
                   Image keyImage;
                   // BaseScreen.pressedSoftKey is 0, 1 or 2 for the left, middle or right key, and
                   // the matching key gets activeImage instead of planeImage.
                   if (BaseScreen.pressedSoftKey == 0)
                       keyImage = WorldView.activeImage;
                   else
                       keyImage = WorldView.planeImage;
                   g.drawImage(keyImage, LEFT_KEY_X, MainGameCanvas.screenHeight - BaseScreen.buttonHeight - 1,
                           0);
                   // The label is centred at x=35, which is 34px right of the image's left edge at
                   // 1.
                   font.drawAligned(g, left.label, 35, MainGameCanvas.screenHeight - BaseScreen.buttonHeight
                           + 3 + 3, 2);
               }
           }
       }
       if (middle != null)
       {
           labelWidth = font.measure(middle.label);
           if (labelWidth > 0)
           {
               if ((middle.x > 0 && middle.y > 0))
               {
                   middle.paint(g);
               }
               else
               {
                   Image keyImage;
                   if (BaseScreen.pressedSoftKey == 1)
                       keyImage = WorldView.activeImage;
                   else
                       keyImage = WorldView.planeImage;
                   // The middle image starts 35px left of the screen centre, so its label at
                   // halfWidth lines up with it as the side keys' labels do.
                   g.drawImage(keyImage,
                        MainGameCanvas.halfWidth
                           - 35, MainGameCanvas.screenHeight - BaseScreen.buttonHeight - 1, 0);
                   font.drawAligned(g, middle.label,
                        MainGameCanvas.halfWidth, MainGameCanvas.screenHeight - BaseScreen.buttonHeight
                           + 3 + 3, 2);
               }
           }
       }
       if (right != null)
       {
           labelWidth = font.measure(right.label);
           if (labelWidth > 0)
           {
               if ((right.x > 0 && right.y > 0))
               {
                   right.paint(g);
               }
               else
               {
                   Image keyImage;
                   if (BaseScreen.pressedSoftKey == 2)
                       keyImage = WorldView.activeImage;
                   else
                       keyImage = WorldView.planeImage;
                   // The right image starts 71px from the right edge and its label is centred 35px
                   // from it.
                   g.drawImage(keyImage, MainGameCanvas.screenWidth
                           - 71, MainGameCanvas.screenHeight - BaseScreen.buttonHeight - 1, 0);
                   font.drawAligned(g, right.label,
                        MainGameCanvas.screenWidth - RIGHT_LABEL_INSET,
                        MainGameCanvas.screenHeight - BaseScreen.buttonHeight + 3 + 3, 2);
               }
           }
       }

   }

   // XOR each character with the repeating key
   private static String decode(final String name, String key)
   {
       final StringBuilder result = new StringBuilder();
       int keyPos = 0;
       for (final char c : name.toCharArray())
       {
           final char keyChar = key.toCharArray()[keyPos % key.length()];
           keyPos++;
           result.append((char) (c ^ keyChar));
       }
       return result.toString();
   }

   /**
    * Two outlines, one inset 6px horizontally and one inset 6px vertically, make a cut-corner
    * shape; each is repeated 1px inward, and two fills cover the interior.
    */
   public static void drawShadowFrame(final int x, final int y, final int width, final int height,
           final ScaledGraphics g)
   {
       g.setColor(0xCE5E0C);
       g.drawBorder(x + 6, y, width - 12, height);
       g.drawBorder(x, y + 6, width, height - 12);
       g.drawBorder(x + 7, y + 1, width - 14, height - 2);
       g.drawBorder(x + 1, y + 7, width - 2, height - 14);
       g.setColor(0xDAC9B4);
       g.fillRect(x + 8, y + 2, width - 16, height - 3);
       g.fillRect(x + 2, y + 8, width - 3, height - 14);
       // one corner image, transformed for the other three corners
       g.drawImage(MainGameCanvas.frameImages[2], x, y, BitmapFont.topLeft);
       // The same 16x16 corner region is reused, and the values 2, 1 and 3 choose the transform
       // for the top-right, bottom-left and bottom-right corners.
       g.drawImageRegion(MainGameCanvas.frameImages[2], 0, 0, 16, 16, 2, x
           + width + 1, y, Anchor.topRight);
       g.drawImageRegion(MainGameCanvas.frameImages[2], 0, 0, 16, 16, 1, x, y
           + height + 1, Anchor.bottomLeft);
       g.drawImageRegion(MainGameCanvas.frameImages[2], 0, 0, 16, 16, 3, x + width
           + 1, y + height + 1, Anchor.bottomRight);
   }

   /**
    * Instances hold no state; drawTextLines is the only method that needs one.
    */
   public FrameRenderer()
   {
       // unused table
       final int[] values = { 15970400, -844109861, 2250052, 16374659, 15906669, 12931125, 3108954 };
   }
}
