package app.sprite;

public final class ExpiringEntry extends BaseController {
   public boolean pending;
   private int totalSize;
   private String[] lines;
   // -1 means no expiry is scheduled
   private long expiresAt = -1L;
   private int shift = 140 ^ 175;

   // Shows the timed notice and schedules the expiry five seconds from now
   public final void refreshExpiry() {
      this.load(Labels.timedNotice, (MenuItem)null, (MenuItem)null, (MenuItem)null);
      Settings.pendingScreen = this;
      // This must follow load(), because load() resets expiresAt to -1 and would cancel the
      // expiry.
      this.expiresAt = ImageLoader.getTime() + 5000L;
   }

   public final void checkExpired() {
      super.checkExpired();
      // The check runs again on each call, so once the time has passed Navigator.goBack() keeps
      // being called until clearExpiry() or load() resets expiresAt.
      if (this.expiresAt != -1L && ImageLoader.getTime() > this.expiresAt) {
         Navigator.goBack();
      }

   }

   public final void clearExpiry() {
      Settings.pendingScreen = this;
      this.expiresAt = -1L;
   }

   public final void writeTo(ScaledGraphics painter) {
      painter.setClip("".length(), "".length(), Settings.panelHeight, Settings.panelWidth);
      if (!Assets.debugEnabled) {
         // The box sits 38 pixels in from panelWidth.
         int x = Settings.panelWidth - this.totalSize - (31 ^ 57);
         int y = Settings.panelHeight - (this.shift << " ".length());
         FrameFlusher.flush(this.shift, x, y, this.totalSize, painter);
         // This centres the lines vertically in the box, e.g. a box of 80 with 3 lines of height
         // 20 gives (80-60)/2 - 2 = 8.
         x += (this.totalSize - this.lines.length * Alignment.font.getHeight()) / "  ".length() - "  ".length();
         // When pending is set, the text moves down 8 and the marker is drawn 12 above it.
         if (this.pending) {
            x += 8;
            Settings.drawAt(Settings.halfWidth, x - (8 ^ 4), painter);
         }

         for(y = "".length(); y < this.lines.length; x += Alignment.font.getHeight()) {
            Alignment.active2.drawText(painter, this.lines[y], Settings.halfWidth, x, "  ".length());
            ++y;
            "".length();
            if (4 < 3) {
               throw null;
            }
         }

         super.writeTo(painter);
      }
   }

   public final void load(String message, MenuItem dispatchMenu, MenuItem left, MenuItem right) {
      // The wrap width is panelHeight minus twice shift minus 20, so 90 less with the default
      // shift of 35.
      this.lines = Alignment.font.decode(message, Settings.panelHeight - ((this.shift << " ".length()) + (116 ^ 96)));
      this.dispatchMessage = dispatchMenu;
      this.baseLeft = left;
      this.Frame = right;
      // The box is 80 high by default. At 5 or more lines it becomes lines times the font height,
      // plus 20.
      this.totalSize = 200 ^ 152;
      if (this.lines.length >= (47 ^ 42)) {
         this.totalSize = this.lines.length * Alignment.font.getHeight() + (96 ^ 116);
      }

      if (Settings.debugMode) {
         if (dispatchMenu != null) {
            this.dispatchMessage.x = Settings.panelHeight / "  ".length() - (35 ^ 103) - (197 ^ 192);
            this.dispatchMessage.y = Settings.panelWidth - (100 ^ 86);
         }

         if (right != null) {
            this.Frame.x = Settings.panelHeight / "  ".length() + (197 ^ 192);
            this.Frame.y = Settings.panelWidth - (23 ^ 37);
         }

         if (left != null) {
            this.baseLeft.x = Settings.panelHeight / "  ".length() - (88 ^ 123);
            this.baseLeft.y = Settings.panelWidth - (17 ^ 35);
         }
      }

      // Loading always clears pending and cancels any scheduled expiry.
      this.pending = "".length() != 0;
      this.expiresAt = -1L;
   }

   public final void load(String message) {
      this.lines = Alignment.font.decode(message, Settings.panelHeight - ((this.shift << " ".length()) + (52 ^ 32)));
      this.totalSize = 36 ^ 116;
      if (this.lines.length >= (137 ^ 140)) {
         this.totalSize = this.lines.length * Alignment.font.getHeight() + (190 ^ 170);
      }

   }

   /**
    * shift is 10 when panelHeight is 176 or less, 80 above 320, and otherwise keeps its default of
    * 35.
    */
   public ExpiringEntry() {
      if (Settings.panelHeight <= 23 + 35 - -10 + 108) {
         this.shift = 41 ^ 35;
      }

      if (Settings.panelHeight > 75 + 71 - 68 + 242) {
         this.shift = 51 ^ 99;
      }

   }

   private static String xorDecode(String ciphertext, String key) {
      StringBuilder plaintext = new StringBuilder();
      char[] keys = key.toCharArray();
      int keyIndex = "".length();
      char[] chars = ciphertext.toCharArray();
      int count = chars.length;

      for(int pos = "".length(); pos < count; ++pos) {
         char ct = chars[pos];
         // The key repeats across the text. An empty key throws ArithmeticException from the
         // modulo.
         plaintext.append((char)(ct ^ keys[keyIndex % keys.length]));
         ++keyIndex;
         "".length();
         if (2 == 1) {
            throw null;
         }
      }

      return plaintext.toString();
   }
}
