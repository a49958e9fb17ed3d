/*
 * Builds a rectangular tappable region on the tile map and handles taps on it. The constructor
 * stores the bounds and normalizes the text, then checks the map id, left edge, actor state and
 * tile type. If they allow it, it attaches a registered SpeechBubble whose next entry is a
 * MenuItem pointing back at this hotspot, and adds the hotspot to TileMap.tileSheet. handleEvent
 * turns event 1 into a walk, and event 2 into closing a menu or dialog or a walk with an arrival
 * action.
 */
package app.sprite;

public final class Hotspot implements EventHandler {
   /**
    * The bounds are shorts, but handleEvent sums them in int arithmetic, so the midpoints cannot
    * overflow.
    */
   public short right;
   public short bottom;
   public short top;
   public short left;
   public boolean active;
   public SpeechBubble label;
   public boolean hidden;

   public Hotspot(short left, short top, short right, short bottom, boolean active, boolean hidden, String text) {
      this.left = left;
      this.top = top;
      this.right = right;
      this.bottom = bottom;
      // The text is decoded before any label is built, so every label receives the decoded
      // text.
      text = Log.normalizeText(text);
      // The test below always needs the map to be outside three ids or left outside 0..24; when
      // hidden is true the actor's state must also match a per-map value.
      this.active = active;
      this.hidden = hidden;
      // The node is built but left unregistered, with a null label, when this tile and state
      // test fails.
      if ((TileMap.mapId != (0x40 ^ 0x55) && TileMap.mapId != (0xa8 ^ 0xbe) && TileMap.mapId != (0x1b ^ 0xc) || this.left < 0 || this.left > (6 ^ 0x1e)) && ((TileMap.mapId != 0 || Actor.getInstance().state == 0) && (TileMap.mapId != (0xaa ^ 0xad) || Actor.getInstance().state == " ".length()) && (TileMap.mapId != (0x34 ^ 0x3a) || Actor.getInstance().state == "  ".length()) || !hidden)) {
         // A blocking tile or one map id skips these labels and falls to the bottom-anchored
         // branch.
         if (!TileMap.isBlockingTile() && TileMap.mapId != (0xa9 ^ 0x86)) {
            if (active || hidden) {
               if (TileMap.isSpecialTile()) {
                  // The label sits at the left edge on a special tile; otherwise it is centred
                  // horizontally.
                  this.label = new SpeechBubble(text, left, top - (0x3f ^ 0x2f));
                  "".length();
                  if (1 >= 3) {
                     throw null;
                  }
               } else {
                  // Example: left 10, right 50, top 100 give x 30 and y 84; top 0 flips the offset
                  // to -32, giving y 32.
                  this.label = new SpeechBubble(text, left + (right - left) / "  ".length(), top - (top != 0 ? 0x47 ^ 0x57 : -(1 ^ 0x21)));
               }

               this.label.nextEntry = new MenuItem((String)null, this, "  ".length(), this);
               this.label.timed = " ".length() != 0;
               this.label.visible = "".length() != 0;
               SpeechBubble.register(this.label);
            } else {
               // Plain hotspots get value 1 and a label 24 above top at the left edge.
               this.label = new SpeechBubble(text, left, top - (0x5f ^ 0x47));
               this.label.nextEntry = new MenuItem((String)null, this, " ".length(), this);
               this.label.timed = " ".length() != 0;
               this.label.visible = "".length() != 0;
               SpeechBubble.register(this.label);
               "".length();
               if (3 <= 0) {
                  throw null;
               }
            }

            // Only nodes that got a label are added to the map's list, so every node in it has a
            // non-null label.
            TileMap.tileSheet.addElement(this);
            "".length();
            if (1 >= 2) {
               throw null;
            }
         } else if (top <= 107 + 45 - 42 + 40 || !TileMap.isBlockingTile()) {
            // For left 120, right 160, bottom 200 this gives x 140 and y 176; left 100 or less
            // subtracts 48, giving 152.
            this.label = new SpeechBubble(text, left + (right - left) / "  ".length(), bottom - (left > (0xf ^ 0x6b) ? 0x8b ^ 0x93 : 0x63 ^ 0x53));
            this.label.nextEntry = new MenuItem((String)null, this, " ".length(), this);
            this.label.timed = " ".length() != 0;
            this.label.visible = "".length() != 0;
            SpeechBubble.register(this.label);
            TileMap.tileSheet.addElement(this);
         }
      }

   }

   // XOR-decodes a string with a repeating key
   private static String decrypt(String data, String key) {
      StringBuilder result = new StringBuilder();
      char[] keyChars = key.toCharArray();
      int keyIndex = "".length();
      char[] chars = data.toCharArray();
      int length = chars.length;
      int index = "".length();

      while(index < length) {
         char c = chars[index];
         result.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
         ++keyIndex;
         ++index;
         "".length();
         if (3 <= 1) {
            throw null;
         }
      }

      return result.toString();
   }

   @Override
   public final void handleEvent(int event, Object source) {
      switch (event) {
         case 1:
            int targetX = (this.left + this.right) / "  ".length();
            int targetY = this.bottom;
            // Example: top 100 and bottom 120 target y 110; with bottom 105 the target stays 105.
            if (this.bottom > this.top + (40 ^ 48)) {
               targetY = (this.top + this.bottom) / "  ".length();
            }

            WorldView.crosshair().labels = "".length();
            Actor.getInstance().destination = new MapPoint(targetX, targetY);
            // The sign of direction points from the current position toward the target x.
            Actor.getInstance().walkDirection = Actor.getInstance().worldX - Actor.getInstance().destination.x > 0 ? -" ".length() : " ".length();
            // The return keeps event 1 from falling into case 2.
            Client.getInstance().flush();
            return;
         case 2:
            WorldView.crosshair().labels = "".length();
            // An open menu wins over an open dialog; only when neither exists does the tap become
            // a walk.
            if (Actor.getInstance().getActiveMenu() != null) {
               Client.getInstance().flush();
               Notice.showWaiting();
               Client.getInstance().ready();
               WorldState.tapUsed = " ".length() != 0;
            } else if (Actor.getInstance().getActiveDialog() != null) {
               Client.getInstance().flush();
               Client.getInstance().reset();
               WorldState.active = " ".length() != 0;
               WorldState.tapUsed = " ".length() != 0;
               MainGameCanvas.clearHeldKeys();
               MainGameCanvas.resetPointer();
               Notice.showWaiting();
            } else {
               int centerX = (this.left + this.right) / "  ".length();
               short bottomY = this.bottom;
               Actor.getInstance().destination = new MapPoint(centerX, bottomY);
               // When worldX equals the target x the difference is 0, so the direction is +1.
               Actor.getInstance().walkDirection = Actor.getInstance().worldX - Actor.getInstance().destination.x > 0 ? -" ".length() : " ".length();
               Actor.getInstance().arrivalAction = new MenuItem((String)null, this, "  ".length(), null);
            }
         default:
      }
   }
}
