package app.sprite;

public final class ExpiringEntry extends BaseDialog {
   public boolean pending;
   private int totalSize;
   private String[] lines;
   // -1 means no expiry is scheduled
   private long expiresAt = -1L;
   private int shift = 140 ^ 175;

   // Shows the timed notice and schedules the expiry five seconds from now
   public final void refreshExpiry() {
      this.load(Labels.timedNotice, (MenuItem)null, (MenuItem)null, (MenuItem)null);
      MainGameCanvas.pendingScreen = this;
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
      MainGameCanvas.pendingScreen = this;
      this.expiresAt = -1L;
   }

   public final void drawContent(ScaledGraphics painter) {
      painter.setClip("".length(), "".length(), MainGameCanvas.screenWidth, MainGameCanvas.screenHeight);
      if (!Assets.debugEnabled) {
         // The box sits 38 pixels in from panelWidth.
         int x = MainGameCanvas.screenHeight - this.totalSize - (31 ^ 57);
         int y = MainGameCanvas.screenWidth - (this.shift << " ".length());
         FrameFlusher.flush(this.shift, x, y, this.totalSize, painter);
         // This centres the lines vertically in the box, e.g. a box of 80 with 3 lines of height
         // 20 gives (80-60)/2 - 2 = 8.
         x += (this.totalSize - this.lines.length * Alignment.font.getHeight()) / "  ".length() - "  ".length();
         // When pending is set, the text moves down 8 and the marker is drawn 12 above it.
         if (this.pending) {
            x += 8;
            MainGameCanvas.drawBusyMarker(MainGameCanvas.halfWidth, x - (8 ^ 4), painter);
         }

         for(y = "".length(); y < this.lines.length; x += Alignment.font.getHeight()) {
            Alignment.active2.drawText(painter, this.lines[y], MainGameCanvas.halfWidth, x, "  ".length());
            ++y;
            "".length();
            if (4 < 3) {
               throw null;
            }
         }

         super.drawContent(painter);
      }
   }

   public final void load(String message, MenuItem dispatchMenu, MenuItem left, MenuItem right) {
      // The wrap width is panelHeight minus twice shift minus 20, so 90 less with the default
      // shift of 35.
      this.lines = Alignment.font.decode(message, MainGameCanvas.screenWidth - ((this.shift << " ".length()) + (116 ^ 96)));
      this.leftSoftKey = dispatchMenu;
      this.middleSoftKey = left;
      this.rightSoftKey = right;
      // The box is 80 high by default. At 5 or more lines it becomes lines times the font height,
      // plus 20.
      this.totalSize = 200 ^ 152;
      if (this.lines.length >= (47 ^ 42)) {
         this.totalSize = this.lines.length * Alignment.font.getHeight() + (96 ^ 116);
      }

      if (MainGameCanvas.touchScreen) {
         if (dispatchMenu != null) {
            this.leftSoftKey.x = MainGameCanvas.screenWidth / "  ".length() - (35 ^ 103) - (197 ^ 192);
            this.leftSoftKey.y = MainGameCanvas.screenHeight - (100 ^ 86);
         }

         if (right != null) {
            this.rightSoftKey.x = MainGameCanvas.screenWidth / "  ".length() + (197 ^ 192);
            this.rightSoftKey.y = MainGameCanvas.screenHeight - (23 ^ 37);
         }

         if (left != null) {
            this.middleSoftKey.x = MainGameCanvas.screenWidth / "  ".length() - (88 ^ 123);
            this.middleSoftKey.y = MainGameCanvas.screenHeight - (17 ^ 35);
         }
      }

      // Loading always clears pending and cancels any scheduled expiry.
      this.pending = "".length() != 0;
      this.expiresAt = -1L;
   }

   public final void load(String message) {
      this.lines = Alignment.font.decode(message, MainGameCanvas.screenWidth - ((this.shift << " ".length()) + (52 ^ 32)));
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
      if (MainGameCanvas.screenWidth <= 23 + 35 - -10 + 108) {
         this.shift = 41 ^ 35;
      }

      if (MainGameCanvas.screenWidth > 75 + 71 - 68 + 242) {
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
