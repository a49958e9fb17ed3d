/*
 * A timed or plain message box drawn over the game screen. load wraps the text into lines and
 * sizes the box, and drawContent frames those lines and centres them. On the timed path,
 * refreshExpiry registers the box as MainGameCanvas.pendingScreen, and checkExpired then calls
 * Navigator.goBack once five seconds have passed. Because load resets expiresAt, a deadline has to
 * be set after loading.
 */
package app.sprite;

public final class ExpiringEntry extends BaseDialog {
   /**
    * When true, drawContent moves the text down 8 pixels and draws a busy marker 12 pixels above
    * it; load resets it.
    */
   public boolean pending;
   private int boxHeight;
   private String[] lines;
   // -1 means no expiry is scheduled
   private long expiresAt = -1L;
   private int margin = 140 ^ 175;

   // Shows the timed notice and schedules the expiry five seconds from now
   public final void refreshExpiry() {
      // load must run before the deadline is set, because load resets expiresAt and would
      // otherwise cancel the timer.
      this.load(Labels.timedNotice, (MenuItem)null, (MenuItem)null, (MenuItem)null);
      MainGameCanvas.pendingScreen = this;
      this.expiresAt = ImageLoader.now() + 5000L;
   }

   public final void checkExpired() {
      super.checkExpired();
      // The check runs again on each call, so once the time has passed Navigator.goBack() keeps
      // being called until clearExpiry() or load() resets expiresAt.
      if (this.expiresAt != -1L && ImageLoader.now() > this.expiresAt) {
         Navigator.goBack();
      }

   }

   public final void clearExpiry() {
      // Keeps this box registered as the pending screen while dropping its deadline, so it stays
      // up with no time limit.
      MainGameCanvas.pendingScreen = this;
      this.expiresAt = -1L;
   }

   public final void drawContent(ScaledGraphics painter) {
      painter.setClip("".length(), "".length(), MainGameCanvas.screenWidth, MainGameCanvas.screenHeight);
      if (!Assets.debugEnabled) {
         // The box sits 38 pixels in from screenHeight.
         int top = MainGameCanvas.screenHeight - this.boxHeight - (31 ^ 57);
         // Box width is screenWidth minus the margin on each side, e.g. 240 - 2*35 = 170.
         int y = MainGameCanvas.screenWidth - (this.margin << " ".length());
         FrameRenderer.drawShadowFrame(this.margin, top, y, this.boxHeight, painter);
         // Centres the text block vertically in the box and then lifts it 2 pixels; with boxHeight
         // 80 and three 12-pixel lines this gives (80-36)/2-2 = 22.
         top += (this.boxHeight - this.lines.length * BitmapFont.small.getHeight()) / "  ".length() - "  ".length();
         if (this.pending) {
            top += 8;
            MainGameCanvas.drawBusyMarker(MainGameCanvas.halfWidth, top - (8 ^ 4), painter);
         }

         for(y = "".length(); y < this.lines.length; top += BitmapFont.small.getHeight()) {
            BitmapFont.regular.drawAligned(painter, this.lines[y], MainGameCanvas.halfWidth, top, "  ".length());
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
      // The wrap width is screenWidth minus twice margin minus 20, so 90 less with the default
      // margin of 35.
      this.lines = BitmapFont.small.wrap(message, MainGameCanvas.screenWidth - ((this.margin << " ".length()) + (116 ^ 96)));
      // dispatchMenu becomes the left soft key, left becomes the middle one and right becomes the
      // right one.
      this.leftSoftKey = dispatchMenu;
      this.middleSoftKey = left;
      this.rightSoftKey = right;
      // The box is 80 pixels tall for up to four lines; from five lines it becomes lines times the
      // small font height plus 20.
      this.boxHeight = 200 ^ 152;
      if (this.lines.length >= (47 ^ 42)) {
         this.boxHeight = this.lines.length * BitmapFont.small.getHeight() + (96 ^ 116);
      }

      // On touch screens the keys sit in a row 50 pixels above the bottom edge: dispatchMenu at
      // halfWidth-73, left at halfWidth-35 and right at halfWidth+5.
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

      this.pending = "".length() != 0;
      this.expiresAt = -1L;
   }

   /**
    * Replaces only the lines and boxHeight, using the same rules as the four-argument load; soft
    * keys, pending and expiresAt keep their values.
    */
   public final void load(String message) {
      this.lines = BitmapFont.small.wrap(message, MainGameCanvas.screenWidth - ((this.margin << " ".length()) + (52 ^ 32)));
      this.boxHeight = 36 ^ 116;
      if (this.lines.length >= (137 ^ 140)) {
         this.boxHeight = this.lines.length * BitmapFont.small.getHeight() + (190 ^ 170);
      }

   }

   /**
    * margin is 10 when screenWidth is 176 or less, 80 above 320, and otherwise keeps its default of
    * 35.
    */
   public ExpiringEntry() {
      if (MainGameCanvas.screenWidth <= 23 + 35 - -10 + 108) {
         this.margin = 41 ^ 35;
      }

      if (MainGameCanvas.screenWidth > 75 + 71 - 68 + 242) {
         this.margin = 51 ^ 99;
      }

   }

   /**
    * XORs each character with the key character at its index modulo the key length, so applying it
    * twice with the same key returns the input; an empty key throws ArithmeticException.
    */
   private static String xorDecode(String ciphertext, String key) {
      StringBuilder plaintext = new StringBuilder();
      char[] keys = key.toCharArray();
      int keyIndex = "".length();
      char[] chars = ciphertext.toCharArray();
      int count = chars.length;

      for(int pos = "".length(); pos < count; ++pos) {
         char ct = chars[pos];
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
