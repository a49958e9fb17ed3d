package app.sprite;

import java.io.DataInputStream;

import javax.microedition.lcdui.Image;

public final class Alignment {

   public final String[] initStrings(String text, int maxWidth) {
      EntryList lines = new EntryList(strings[1]);
      String line = strings[2];

      for(int i = 0; i < text.length(); ++i) {
         // '\n' and '\b' end the current line
         if (text.charAt(i) != 10 && text.charAt(i) != 8) {
            line = line + text.charAt(i);

            if (this.measure(line) > maxWidth) {
               // break at the last space, or before the last character if there is none
               int cut;
               for(cut = line.length() - 1; cut >= 0 && line.charAt(cut) != 32; --cut) {
               }

               if (cut < 0) {
                  cut = line.length() - 1;
                  // the character that did not fit starts the next line
                  if (cut > 0) {
                     --i;
                  }
               }

               lines.addElement(line.substring(0, cut));
               i -= line.length() - cut - 1;
               line = strings[3];
            }

            if (i == text.length() - 1 && !line.trim().equals(strings[4])) {
               lines.addElement(line);
            }
         } else {
            lines.addElement(line);
            line = strings[5];
         }
      }

      String[] result = new String[lines.size()];

      for(int i = 0; i < lines.size(); ++i) {
         result[i] = lines.elementAt(i).toString();
      }

      return result;
   }

   private static void loadStrings() {
      strings = new String[62];
      strings[0] = decode("", "");
      strings[1] = decode("", "");
      strings[2] = decode("", "");
      strings[3] = decode("", "");
      strings[4] = decode("", "");
      strings[5] = decode("", "");
      strings[6] = decode("", "");
      strings[7] = decode("", "");
      strings[8] = decode("", "");
      strings[9] = decode("", "");
      strings[10] = decode("", "");
      strings[11] = decode("", "");
      strings[12] = decode("", "");
      strings[13] = decode("", "");
      strings[14] = decode("", "");
      strings[15] = decode("", "");
      strings[16] = decode("", "");
      strings[17] = decode("", "");
      strings[18] = decode("", "");
      strings[19] = decode("", "");
      strings[20] = decode("", "");
      strings[21] = decode("", "");
      strings[22] = decode("", "");
      strings[23] = decode("", "");
      strings[24] = decode("", "");
      strings[25] = decode("", "");
      strings[26] = decode("", "");
      strings[27] = decode("", "");
      strings[28] = decode("", "");
      strings[29] = decode("", "");
      strings[30] = decode("", "");
      strings[31] = decode("", "");
      strings[32] = decode("", "");
      strings[33] = decode("", "");
      strings[34] = decode("", "");
      strings[35] = decode("", "");
      strings[36] = decode("", "");
      strings[37] = decode("", "");
      strings[38] = decode("", "");
      strings[39] = decode("", "");
      strings[40] = decode("", "");
      strings[41] = decode("", "");
      strings[42] = decode("", "");
      strings[43] = decode("", "");
      strings[44] = decode("", "");
      strings[45] = decode("", "");
      strings[46] = decode("", "");
      strings[47] = decode("", "");
      strings[48] = decode("", "");
      strings[49] = decode("", "");
      strings[50] = decode("", "");
      strings[51] = decode("", "");
      strings[52] = decode("", "");
      strings[53] = decode("", "");
      strings[54] = decode("", "");
      strings[55] = decode("", "");
      strings[56] = decode("", "");
      strings[57] = decode("", "");
      strings[58] = decode("", "");
      strings[59] = decode("", "");
      strings[60] = decode("", "");
      strings[61] = decode("", "");
   }

   public final void draw(ScaledGraphics g, String text, int x, int y, int align, Alignment shadow) {
      this.drawAligned(g, text, x, y, align, shadow);
   }

   public final void draw(ScaledGraphics g, String text, int x, int y, int align) {
      this.drawAligned(g, text, x, y, align);
   }

   public final void drawAligned(ScaledGraphics g, String text, int x, int y, int align, Alignment shadow) {
      int length = text.length();
      if (align == 0) {
         x = x;
      } else if (align == 1) {
         x -= this.measure(text);
      } else {
         x -= this.measure(text) >> 1;
      }

      for(int i = 0; i < length; ++i) {
         int glyph;
         if ((glyph = this.characters.indexOf(text.charAt(i))) == -1) {
            glyph = 0;
         }

         if (glyph >= 0) {
            if (!MainGameCanvas.suppressed) {
               g.drawImageRegion(shadow.Tile, table[glyph][0], table[glyph][1], table[glyph][2], table[glyph][3], 0, x + 1, y, topLeft);
               g.drawImageRegion(shadow.Tile, table[glyph][0], table[glyph][1], table[glyph][2], table[glyph][3], 0, x, y + 1, topLeft);
            }

            g.drawImageRegion(this.Tile, table[glyph][0], table[glyph][1], table[glyph][2], table[glyph][3], 0, x, y, topLeft);
         }

         x += table[glyph][2] + this.spacing;
      }

   }

   public final void drawAligned(ScaledGraphics g, String text, int x, int y, int align) {
      int length = text.length();
      if (align == 0) {
         x = x;
      } else if (align == 1) {
         x -= this.measure(text);
      } else {
         x -= this.measure(text) >> 1;
      }

      for(int i = 0; i < length; ++i) {
         int glyph;
         if ((glyph = this.characters.indexOf(text.charAt(i))) == -1) {
            glyph = 0;
         }

         if (glyph >= 0) {
            g.drawImageRegion(this.Tile, table[glyph][0], table[glyph][1], table[glyph][2], table[glyph][3], 0, x, y, topLeft);
         }

         x += table[glyph][2] + this.spacing;
      }

   }

   public final int measure(String text) {
      int width = 0;

      for(int i = 0; i < text.length(); ++i) {
         int glyph;
         if ((glyph = this.characters.indexOf(text.charAt(i))) == -1) {
            glyph = 0;
         }

         width += this.table[glyph][2] + this.spacing;
      }

      return width;
   }

   public final int getSpacing() {
      return this.Registry;
   }

   private Alignment(String characters, String imagePath, String metricsPath, int spacing) {
      try {
         this.characters = characters;
         this.spacing = spacing;
         this.primaryIndicator = imagePath;
         characters = null;
         this.Tile = ImageLoader.loadImage(this.primaryIndicator);

         try {
            DataInputStream in = new DataInputStream(ParticleField.openResource(metricsPath));
            this.table = new int[in.readShort()][];

            // per glyph: x, y, width and height in the image
            for(int i = 0; i < this.table.length; ++i) {
               this.table[i] = new int[4];
               this.table[i][0] = in.readShort();
               this.table[i][1] = in.readShort();
               this.table[i][2] = in.readShort();
               this.table[i][3] = in.readShort();
               this.Registry = this.table[i][3];
            }
            in.close();
         } catch (Exception e) {
            // the metrics are not shipped: one blank glyph of a fixed size stands in for all
            this.table = new int[][] {{0, 0, 6, 10}};
            this.Registry = 10;
         }
      } catch (Exception e) {
         e.printStackTrace();
         System.out.println(strings[0] + imagePath);
      }

   }

   public static Alignment backgroundImage;
   public static Alignment backgroundImage2;
   private String primaryIndicator;
   private Image Tile;
   private int[][] table;
   private int spacing;
   private int Registry;
   private String characters;
   private static String ResourceEntry;
   public static Alignment Display2;
   public static Alignment Display3;
   public static Alignment Drawable;
   public static Alignment Stage;
   public static Alignment code;
   public static Alignment Cell2;
   public static Alignment GameState;
   public static Alignment EntryRegistry;
   public static Alignment Keyframe;
   private static Alignment FramePart;
   public static Alignment fraction;
   public static Alignment activeTab;
   public static Alignment lineHeight;
   public static Alignment State;
   public static Alignment cursorX;
   public static Alignment baseLeft;
   public static Alignment Item;
   public static Alignment active2;
   public static Alignment Span;
   public static Alignment Actor;
   private static Alignment PackedData;
   public static Alignment Layout;
   public static Alignment ResourceRef;
   private static Alignment DrawContext;
   public static Alignment SpriteEntry;
   public static Alignment Bounds2;
   public static Alignment Formatter;
   public static Alignment LineEntry;
   public static Alignment position;
   public static Alignment positionAlias;
   public static Alignment Path;
   public static Alignment turn;
   public static Alignment speed;
   public static Alignment count3;
   public static Alignment count3Alias;
   public static Alignment ListItem;
   public static Alignment mode;
   private static Alignment LoopState;
   private static String[] strings;

   static {
      loadStrings();
      ResourceEntry = strings[6];
      Display3 = new Alignment(ResourceEntry, strings[7], strings[8], 0);
      baseLeft = new Alignment(ResourceEntry, strings[9], strings[10], 0);
      Actor = new Alignment(ResourceEntry, strings[11], strings[12], 0);
      Drawable = new Alignment(ResourceEntry, strings[13], strings[14], 0);
      EntryRegistry = new Alignment(ResourceEntry, strings[15], strings[16], 0);
      active2 = new Alignment(ResourceEntry, strings[17], strings[18], 0);
      Keyframe = new Alignment(ResourceEntry, strings[19], strings[20], 0);
      count3 = new Alignment(ResourceEntry, strings[21], strings[22], 0);
      Path = new Alignment(ResourceEntry, strings[23], strings[24], 0);
      speed = new Alignment(ResourceEntry, strings[25], strings[26], 0);
      turn = new Alignment(ResourceEntry, strings[27], strings[28], 0);
      activeTab = new Alignment(ResourceEntry, strings[29], strings[30], 0);
      Layout = new Alignment(ResourceEntry, strings[31], strings[32], 0);
      position = new Alignment(ResourceEntry, strings[33], strings[34], 0);
      Span = new Alignment(ResourceEntry, strings[35], strings[36], 0);
      mode = new Alignment(ResourceEntry, strings[37], strings[38], 0);
      cursorX = new Alignment(ResourceEntry, strings[39], strings[40], 0);
      Bounds2 = new Alignment(ResourceEntry, strings[41], strings[42], 0);
      Formatter = new Alignment(ResourceEntry, strings[43], strings[44], 0);
      State = new Alignment(ResourceEntry, strings[45], strings[46], -1);
      DrawContext = new Alignment(strings[47], strings[48], strings[49], 0);
      PackedData = new Alignment(strings[50], strings[51], strings[52], 0);
      FramePart = new Alignment(strings[53], strings[54], strings[55], 0);
      Stage = new Alignment(strings[56], strings[57], strings[58], 0);
      LoopState = new Alignment(strings[59], strings[60], strings[61], 0);
      ResourceRef = PackedData;
      backgroundImage2 = Actor;
      SpriteEntry = DrawContext;
      Item = FramePart;
      backgroundImage = LoopState;
      lineHeight = activeTab;
      ListItem = mode;
      code = position;
      Cell2 = Bounds2;
      LineEntry = Span;
      positionAlias = position;
      fraction = Keyframe;
      GameState = Formatter;
      count3Alias = count3;
      Display2 = activeTab;
   }

   private static String decode(String text, String key) {
      StringBuilder out = new StringBuilder();
      char[] keyChars = key.toCharArray();
      int keyIndex = 0;
      char[] chars = text.toCharArray();
      int length = chars.length;

      for(int i = 0; i < length; ++i) {
         char c = chars[i];
         out.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
         ++keyIndex;
      }

      return out.toString();
   }

   // The names under which the screens ask for the fonts above.
   public static Alignment Fingerprint, Frame, LEFT, RIGHT, WrappedText, center, centerFont, defaultFont, defaultStyle, focusedHintFont, font, highlight, highlightFont, hintFont, labelFont, labelRenderer, layer, layout, leftFont, originY, regularFont, rightFont, shadowFont, textRenderer, timeFont, titleStyle, wrapper;
   /** TOP | LEFT, the anchor of text drawn from its corner. */
   public static final int topLeft = 20;

   static {
      Fingerprint = active2;
      Frame = count3;
      LEFT = Keyframe;
      RIGHT = baseLeft;
      WrappedText = Display3;
      center = Actor;
      centerFont = State;
      defaultFont = Path;
      defaultStyle = speed;
      focusedHintFont = turn;
      font = mode;
      highlight = Span;
      highlightFont = active2;
      hintFont = count3;
      labelFont = Keyframe;
      labelRenderer = baseLeft;
      layer = Display3;
      layout = Actor;
      leftFont = State;
      originY = Path;
      regularFont = speed;
      rightFont = turn;
      shadowFont = mode;
      textRenderer = Span;
      timeFont = active2;
      titleStyle = count3;
      wrapper = Keyframe;
   }

   public final void drawString(ScaledGraphics g, String text, int x, int y, int align) {
      this.drawAligned(g, text, x, y, align);
   }

   public final void drawString(ScaledGraphics g, String text, int x, int y, int align, Alignment shadow) {
      this.drawAligned(g, text, x, y, align, shadow);
   }

   public final void drawText(ScaledGraphics g, String text, int x, int y, int align) {
      this.drawAligned(g, text, x, y, align);
   }

   public final void drawText(ScaledGraphics g, String text, int x, int y, int align, Alignment shadow) {
      this.drawAligned(g, text, x, y, align, shadow);
   }

   public final void drawLabel(ScaledGraphics g, String text, int x, int y, int align) {
      this.drawAligned(g, text, x, y, align);
   }

   public final void drawSprite(ScaledGraphics g, String text, int x, int y, int align) {
      this.drawAligned(g, text, x, y, align);
   }

   public final void drawNumber(ScaledGraphics g, String text, int x, int y, int align) {
      this.drawAligned(g, text, x, y, align);
   }

   public final void drawFrame(ScaledGraphics g, String text, int x, int y, int align) {
      this.drawAligned(g, text, x, y, align);
   }

   public final void paint(ScaledGraphics g, String text, int x, int y, int align) {
      this.drawAligned(g, text, x, y, align);
   }

   public final void drawOutlined(ScaledGraphics g, String text, int x, int y, int align, Alignment outline) {
      this.drawAligned(g, text, x, y, align, outline);
   }

   public final String[] wrap(String text, int maxWidth) {
      return this.initStrings(text, maxWidth);
   }

   public final String[] wrapText(String text, int maxWidth) {
      return this.initStrings(text, maxWidth);
   }

   public final String[] decode(String text, int maxWidth) {
      return this.initStrings(text, maxWidth);
   }

   public final int prepare(String text) {
      return this.measure(text);
   }

   public final int stringWidth(String text) {
      return this.measure(text);
   }

   public final int lineHeight(String text) {
      return this.measure(text);
   }

   public final int lowBits(String text) {
      return this.measure(text);
   }

   public final int getHeight() {
      return this.getSpacing();
   }

   public final int getLineHeight() {
      return this.getSpacing();
   }

   public final String[] setMode(String text, int maxWidth) {
      return this.initStrings(text, maxWidth);
   }

   public final String[] measure(String text, int maxWidth) {
      return this.initStrings(text, maxWidth);
   }

   public final int drawText(String text) {
      return this.measure(text);
   }

   public static Alignment anchorX = Keyframe;
}
