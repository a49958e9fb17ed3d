package app.sprite;

import javax.microedition.lcdui.Image;

public final class FrameRenderer
{
   private static final int CENTER = 2;
   private static final int ARROW_GAP = 1;
   private static final int DIST_CURSOR_2_IMAGE = 35;
   private static final int LEFT_TOP_COLOR = 0x664400;
   private static final int BORDER0COUNT = 6;
   private static final int IMAGE_PREFIX = 0;
   private static final int IMAGE_SUFFIX = 1;
   private static final int EXTRA_IMAGE = 2;

   private static Image[] borderImages;
   private static int lastResult;
   public static int imageOffset;

   private static int baseLeft = 15787715;
   private static String[] lookupStrings;




   static
   {
       initStrings();
       borderImages = new Image[BORDER0COUNT];
       for (int i = 0; i < borderImages.length; ++i)
       {
           final String path = lookupStrings[IMAGE_PREFIX] + (i + 1)
               + lookupStrings[IMAGE_SUFFIX];
           borderImages[i] = ImageLoader.load(path);
       }
       imageOffset = 24;

       lastResult = 0;

       final String path = lookupStrings[EXTRA_IMAGE];
       ImageLoader.load(path);
   }


   public static void drawBox(final int i, final int j, final int k, final int l,
           final ScaledGraphics g)
   {
       g.setColor(LEFT_TOP_COLOR);
       g.fillRect(i, j, k, l);
       g.setColor(0xDAC9B4);
       g.fillRect(i + 1, j + 1, k - 2, l - 2);
   }


   private static void initStrings()
   {
       lookupStrings = new String[3];
       lookupStrings[IMAGE_PREFIX] = decode("", "");
       lookupStrings[IMAGE_SUFFIX] = decode("", "");
       lookupStrings[EXTRA_IMAGE] = decode("", "");
   }

   public final void drawTextLines(final ScaledGraphics g, int i, int j, final int k, int l,
           final String as1[])
   {
       drawShadowFrame(i, j, k, 69, g);
       j += 20;
       l = BitmapFont.textFont.getLineHeight();
       j -= l;
       for (l = 0; l < as1.length; ++l)
       {
           BitmapFont.textFont.drawText(g, as1[l], i + k / 2, j, CENTER);
           j += BitmapFont.textFont.getLineHeight();
       }

   }

   public static void drawPanel(final int i, final int j, final int k, final int l,
           final ScaledGraphics g)
   {
       // outline split into a left and a right half
       g.setColor(0x8E855B);
       g.drawBorder(i + 18, j, (k - 36) / 2 - 32, l);
       g.drawBorder(i + 18 + (k - 36) / 2 + 32, j, (k - 36) / 2 - 22, l);
       g.drawBorder(i, j + 8, k, l - 17);
       g.setColor(baseLeft);
       g.fillRect(i + 18, j + 3, (k - 36) / 2 - 32, l - 4);
       g.fillRect(i + 18 + (k - 36) / 2 + 31, j + 3, (k - 38) / 2 - 22, l - 4);
       g.fillRect(i + 1, j + 6, k - 1, l - 11);
       // highlight strips along the edges
       g.setColor(0xDFD08F);
       g.fillRect(i + 18, j + 1, (k - 36) / 2 - 32, 2);
       g.fillRect(i + 18 + (k - 36) / 2 + 32, j + 1, (k - 36) / 2 - 22, 2);
       g.fillRect(i + 18, j + l - 2, (k - 36) / 2 - 31, 2);
       g.fillRect(i + 18 + (k - 36) / 2 + 32, j + l - 2, (k - 36) / 2 - 31, 2);
       g.fillRect(i + 1, j + 11, 2, l - 18);
       g.fillRect(i + k - 2, j + 11, 2, l - 18);
       // corner and edge pieces
       g.drawImage(borderImages[0], i - 3, j - 2, Alignment.topLeft);
       g.drawImage(borderImages[2], i + k + 3, j - 2, Anchor.highBits);
       g.drawImage(borderImages[1], i - 3, j + l + 3, Anchor.baseOffset);
       g.drawImage(borderImages[3], i + k + 4, j + l + 2, Anchor.depth);
       g.drawImage(borderImages[4], i + k / 2, j, Anchor.topCenter);
       g.drawImage(borderImages[5], i + k / 2, j + l + 1, Anchor.bottomCenter);
   }

   public static void drawComponents(final ScaledGraphics layer, final MenuItem menu0, final MenuItem menu1,
           final MenuItem menu2)
   {
       if (Settings.debugMode);
       final Alignment anchor = BitmapFont.pageLimit;
       if (menu0 != null)
       {
           lastResult = anchor.lowBits(menu0.baseLeft);
           if (lastResult > 0)
           {
               if ((menu0.x > 0 && menu0.y > 0))
               {
                   menu0.drawComponents(layer);
               }
               else
               {
                   Image planeImage;
                   if (BaseHandler.active == 0)
                       planeImage = Display3.activeImage;
                   else
                       planeImage = Display3.planeImage;
                   layer.drawImage(planeImage, ARROW_GAP, Settings.panelWidth - BaseHandler.text - 1,
                           0);
                   anchor.drawNumber(layer, menu0.baseLeft, 35, Settings.panelWidth - BaseHandler.text
                           + 3 + 3, 2);
               }
           }
       }
       if (menu1 != null)
       {
           lastResult = anchor.lowBits(menu1.baseLeft);
           if (lastResult > 0)
           {
               if ((menu1.x > 0 && menu1.y > 0))
               {
                   menu1.drawComponents(layer);
               }
               else
               {
                   Image planeImage;
                   if (BaseHandler.active == 1)
                       planeImage = Display3.activeImage;
                   else
                       planeImage = Display3.planeImage;
                   layer.drawImage(planeImage,
                        Settings.halfWidth
                           - 35, Settings.panelWidth - BaseHandler.text - 1, 0);
                   anchor.drawNumber(layer, menu1.baseLeft,
                        Settings.halfWidth, Settings.panelWidth - BaseHandler.text
                           + 3 + 3, 2);
               }
           }
       }
       if (menu2 != null)
       {
           lastResult = anchor.lowBits(menu2.baseLeft);
           if (lastResult > 0)
           {
               if ((menu2.x > 0 && menu2.y > 0))
               {
                   menu2.drawComponents(layer);
               }
               else
               {
                   Image planeImage;
                   if (BaseHandler.active == 2)
                       planeImage = Display3.activeImage;
                   else
                       planeImage = Display3.planeImage;
                   layer.drawImage(planeImage, Settings.panelHeight
                           - 71, Settings.panelWidth - BaseHandler.text - 1, 0);
                   anchor.drawNumber(layer, menu2.baseLeft,
                        Settings.panelHeight - DIST_CURSOR_2_IMAGE,
                        Settings.panelWidth - BaseHandler.text + 3 + 3, 2);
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

   public static void drawShadowFrame(final int i, final int j, final int k, final int l,
           final ScaledGraphics g)
   {
       g.setColor(0xCE5E0C);
       g.drawBorder(i + 6, j, k - 12, l);
       g.drawBorder(i, j + 6, k, l - 12);
       g.drawBorder(i + 7, j + 1, k - 14, l - 2);
       g.drawBorder(i + 1, j + 7, k - 2, l - 14);
       g.setColor(0xDAC9B4);
       g.fillRect(i + 8, j + 2, k - 16, l - 3);
       g.fillRect(i + 2, j + 8, k - 3, l - 14);
       // one corner image, transformed for the other three corners
       g.drawImage(Settings.frameImages[2], i, j, Alignment.topLeft);
       g.drawRegion(Settings.frameImages[2], 0, 0, 16, 16, 2, i
           + k + 1, j, Anchor.highBits);
       g.drawRegion(Settings.frameImages[2], 0, 0, 16, 16, 1, i, j
           + l + 1, Anchor.baseOffset);
       g.drawRegion(Settings.frameImages[2], 0, 0, 16, 16, 3, i + k
           + 1, j + l + 1, Anchor.depth);
   }

   public FrameRenderer()
   {
       // unused table
       final int[] values = { 15970400, -844109861, 2250052, 16374659, 15906669, 12931125, 3108954 };
   }

   public static void render(ScaledGraphics g, MenuItem left, MenuItem middle, MenuItem right) {
      drawComponents(g, left, middle, right);
   }

   /** A panel with wrapped lines, as the input dialog draws it. */
   public final void drawPanel(ScaledGraphics g, int x, int y, int width, int height, String[] lines) {
      drawTextLines(g, x, y, width, height, lines);
   }
}
