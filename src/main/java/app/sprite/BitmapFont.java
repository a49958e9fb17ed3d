/*
 * Draws text with fonts cut from one image per font. A metrics resource gives each glyph's x, y,
 * width and height in the image, and a character's glyph is its index in the font's character
 * string, with glyph 0 for characters not found there. measure adds up glyph widths plus spacing;
 * drawAligned uses that width to shift the start for right or centred text before copying glyph
 * regions; wrap uses it to break text into lines. A static initializer fills a string table
 * through decode, then builds every shared font from it.
 */
package app.sprite;

import java.io.DataInputStream;

import javax.microedition.lcdui.Image;

public final class BitmapFont {

   /**
    * Breaks text into lines no wider than maxWidth as measure counts it; after a break the index
    * steps back, so the characters past the cut are read again into the next line.
    */
   public final String[] wrap(String text, int maxWidth) {
      EntryList lines = new EntryList(strings[1]);
      String line = strings[2];

      for(int i = 0; i < text.length(); ++i) {
         // '\n' and '\b' end the current line
         if (text.charAt(i) != 10 && text.charAt(i) != 8) {
            line = line + text.charAt(i);

            // The break goes after the last space: if line is "ab cd" when "d" overflows, cut is
            // 2, "ab" is stored and i moves back 2 onto the space, so the loop's ++i resumes at
            // "c". The space itself goes into neither line.
            if (this.measure(line) > maxWidth) {
               // break at the last space, or before the last character if there is none
               int cut;
               for(cut = line.length() - 1; cut >= 0 && line.charAt(cut) != 32; --cut) {
               }

               // With no space, cut is the last index: for "abcd" overflowing at "d", "abc" is
               // stored, --i puts i on "c" and the loop's ++i resumes at "d".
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

            // The pending line is added only at the last character. A break near the end moves i
            // back, so this check runs again when the rescan reaches the end. A trailing newline
            // adds its line in the else branch instead.
            if (i == text.length() - 1 && !line.trim().equals(strings[4])) {
               lines.addElement(line);
            }
         } else {
            // The newline or backspace itself is copied into no line.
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

   /**
    * Align 0 starts at x, 1 ends the text at x, and any other value centres it: a 30-pixel text
    * centred at 100 starts at 85. Unless MainGameCanvas.suppressed is set, each glyph is first
    * drawn from shadow's image, one pixel right and one pixel down, with this font's rectangles,
    * then from this font's image on top.
    */
   public final void drawAligned(ScaledGraphics g, String text, int x, int y, int align, BitmapFont shadow) {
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
         // After this fallback glyph is never negative, so the check below passes for every
         // character.
         if ((glyph = this.characters.indexOf(text.charAt(i))) == -1) {
            glyph = 0;
         }

         if (glyph >= 0) {
            if (!MainGameCanvas.suppressed) {
               g.drawImageRegion(shadow.image, table[glyph][0], table[glyph][1], table[glyph][2], table[glyph][3], 0, x + 1, y, topLeft);
               g.drawImageRegion(shadow.image, table[glyph][0], table[glyph][1], table[glyph][2], table[glyph][3], 0, x, y + 1, topLeft);
            }

            g.drawImageRegion(this.image, table[glyph][0], table[glyph][1], table[glyph][2], table[glyph][3], 0, x, y, topLeft);
         }

         // The pen moves by glyph width plus spacing, the same sum measure uses, so alignment and
         // drawing agree.
         x += table[glyph][2] + this.spacing;
      }

   }

   /**
    * Same layout as the shadowed overload, drawing only this font's image.
    */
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
            g.drawImageRegion(this.image, table[glyph][0], table[glyph][1], table[glyph][2], table[glyph][3], 0, x, y, topLeft);
         }

         x += table[glyph][2] + this.spacing;
      }

   }

   /**
    * Spacing is counted after every glyph, the last one too: glyphs 5 and 6 wide measure 11 with
    * spacing 0, and 9 with the condensed font's spacing of -1.
    */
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

   public final int getHeight() {
      return this.height;
   }

   /**
    * The index of a character in the character string is used as a row of the metrics table, so
    * the string's order must match the glyph order of the metrics.
    */
   private BitmapFont(String characters, String imagePath, String metricsPath, int spacing) {
      try {
         this.characters = characters;
         this.spacing = spacing;
         this.imagePath = imagePath;
         characters = null;
         this.image = ImageLoader.loadImage(this.imagePath);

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
               // Each glyph overwrites height, so getHeight gives the last glyph's height.
               this.height = this.table[i][3];
            }
            in.close();
         } catch (Exception e) {
            // the metrics are not shipped: one blank glyph of a fixed size stands in for all
            this.table = new int[][] {{0, 0, 6, 10}};
            this.height = 10;
         }
      } catch (Exception e) {
         // When loading the image fails, the stack trace and strings[0] with the path are printed,
         // and the font keeps only the fields set before the failure.
         e.printStackTrace();
         System.out.println(strings[0] + imagePath);
      }

   }

   private String imagePath;
   private Image image;
   private int[][] table;
   private int spacing;
   private int height;
   private String characters;
   /**
    * The character string shared by the first twenty fonts built in the static block.
    */
   private static String defaultCharacters;
   public static BitmapFont title;
   public static BitmapFont Drawable;
   public static BitmapFont Stage;
   public static BitmapFont EntryRegistry;
   public static BitmapFont shadow;
   private static BitmapFont FramePart;
   public static BitmapFont activeTab;
   public static BitmapFont condensed;
   public static BitmapFont cursorX;
   public static BitmapFont accent;
   public static BitmapFont regular;
   public static BitmapFont emphasis;
   public static BitmapFont alert;
   private static BitmapFont PackedData;
   public static BitmapFont Layout;
   private static BitmapFont DrawContext;
   public static BitmapFont Bounds2;
   public static BitmapFont Formatter;
   public static BitmapFont position;
   public static BitmapFont positive;
   public static BitmapFont special;
   public static BitmapFont smallPositive;
   public static BitmapFont highlight;
   public static BitmapFont small;
   private static BitmapFont LoopState;
   private static String[] strings;

   static {
      // The table must be filled first: every constructor argument below comes from it, and a
      // failing constructor prints strings[0].
      loadStrings();
      defaultCharacters = strings[6];
      title = new BitmapFont(defaultCharacters, strings[7], strings[8], 0);
      accent = new BitmapFont(defaultCharacters, strings[9], strings[10], 0);
      alert = new BitmapFont(defaultCharacters, strings[11], strings[12], 0);
      Drawable = new BitmapFont(defaultCharacters, strings[13], strings[14], 0);
      EntryRegistry = new BitmapFont(defaultCharacters, strings[15], strings[16], 0);
      regular = new BitmapFont(defaultCharacters, strings[17], strings[18], 0);
      shadow = new BitmapFont(defaultCharacters, strings[19], strings[20], 0);
      highlight = new BitmapFont(defaultCharacters, strings[21], strings[22], 0);
      positive = new BitmapFont(defaultCharacters, strings[23], strings[24], 0);
      smallPositive = new BitmapFont(defaultCharacters, strings[25], strings[26], 0);
      special = new BitmapFont(defaultCharacters, strings[27], strings[28], 0);
      activeTab = new BitmapFont(defaultCharacters, strings[29], strings[30], 0);
      Layout = new BitmapFont(defaultCharacters, strings[31], strings[32], 0);
      position = new BitmapFont(defaultCharacters, strings[33], strings[34], 0);
      emphasis = new BitmapFont(defaultCharacters, strings[35], strings[36], 0);
      small = new BitmapFont(defaultCharacters, strings[37], strings[38], 0);
      cursorX = new BitmapFont(defaultCharacters, strings[39], strings[40], 0);
      Bounds2 = new BitmapFont(defaultCharacters, strings[41], strings[42], 0);
      Formatter = new BitmapFont(defaultCharacters, strings[43], strings[44], 0);
      // condensed is the one font with spacing -1, drawing glyphs one pixel closer; the last five
      // fonts have their own character strings.
      condensed = new BitmapFont(defaultCharacters, strings[45], strings[46], -1);
      DrawContext = new BitmapFont(strings[47], strings[48], strings[49], 0);
      PackedData = new BitmapFont(strings[50], strings[51], strings[52], 0);
      FramePart = new BitmapFont(strings[53], strings[54], strings[55], 0);
      Stage = new BitmapFont(strings[56], strings[57], strings[58], 0);
      LoopState = new BitmapFont(strings[59], strings[60], strings[61], 0);
   }

   /**
    * XORs each character with the key character at the same index modulo the key length, so a
    * three-character key repeats every three characters.
    */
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

   /** TOP | LEFT, the anchor of text drawn from its corner. */
   public static final int topLeft = 20;

   static {
   }
}
