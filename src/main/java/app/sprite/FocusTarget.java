/*
 * Holds the shared static cursor focus and sets it from several sources. Each select method writes
 * targetX and targetY, sets hasTarget and picks mode, taking its point from a speech-bubble label,
 * a selectable sprite, the current world selection or an entity of kind value 73.
 * selectFirstSprite, selectCurrentSprite and selectEntity clear showLabel while the message store
 * is locked; selectLabel changes nothing at all then. isHovered reads the session's hovered item
 * rather than this state.
 */
package app.sprite;

public final class FocusTarget {
   public static int pending;
   public static int mode;
   public static boolean dragging;
   public static boolean showLabel;
   public static boolean changed;
   public static boolean enabled;
   public static boolean active;
   public static int hoverIndex;
   public static boolean debugMode;
   public static boolean hasTarget;
   public static int targetX;
   public static int targetY;
   public static boolean visible;

   public static void selectLabel(int index) {
      // Nothing changes while the message store is locked or when index is past the last registry
      // entry; a negative index reaches elementAt and throws.
      if (!MainGameCanvas.messageStore.locked && SpeechBubble.registry.size() - 1 >= index) {
         SpeechBubble entry = (SpeechBubble)SpeechBubble.registry.elementAt(index);
         // Targets the horizontal centre of the label, e.g. boxX 100 and boxWidth 40 give 120.
         targetX = entry.boxX + entry.boxWidth / 2;
         targetY = entry.boxY + 30;
         showLabel = !entry.hidden && entry.visible;
         mode = 0;
         hasTarget = true;
         hoverIndex = 0;
         // Outside touchScreen mode the flag is always cleared, whatever the entry state.
         if (!MainGameCanvas.touchScreen) {
            showLabel = false;
         }
      }
   }

   // Moves the cursor to the first enabled sprite, or enables the first sprite with a non-zero count when none is enabled.
   public static void selectFirstSprite() {
      mode = 1;
      if (MainGameCanvas.messageStore.locked) {
         showLabel = false;
      }

      boolean found = false;
      int i = 0;

      while (true) {
         // This first pass only decides found, whether any sprite is already enabled.
         if (i < WorldState.selectableSprites.size()) {
            if (!((SelectableSprite)WorldState.selectableSprites.elementAt(i)).enabled) {
               ++i;
               continue;
            }

            found = true;
         }

         i = 0;

         while (true) {
            while (i < WorldState.selectableSprites.size()) {
               SelectableSprite sprite;
               if (!(sprite = (SelectableSprite)WorldState.selectableSprites.elementAt(i)).enabled) {
                  // With none enabled, the first disabled sprite with a non-zero count is enabled
                  // and the method returns without setting a target, so the focus only moves on a
                  // later call.
                  if (!found) {
                     if (sprite.count != 0) {
                        sprite.enabled = true;
                        return;
                     }

                     sprite.enabled = false;
                  }

                  ++i;
               } else {
                  // An enabled sprite is targeted at selectedIndex and x + 5 even when its count
                  // is zero; in that case it is also disabled right after.
                  targetX = sprite.selectedIndex;
                  targetY = sprite.x + 5;
                  hasTarget = true;
                  if (sprite.count != 0) {
                     return;
                  }

                  sprite.enabled = false;
                  return;
               }
            }

            return;
         }
      }
   }

   public static boolean isHovered(int index, int value) {
      // False when the session has no hovered item; otherwise true only if both its index and its
      // value match.
      return (Session.getInstance().hovered != null && Session.getInstance().hovered.index == index && Session.getInstance().hovered.value == value) & true;
   }

   public static void selectCurrentSprite() {
      if (MainGameCanvas.messageStore.locked) {
         showLabel = false;
      }

      // Leaves all state untouched when no sprite is selected.
      if (WorldState.current() != null) {
         // The current selection's entry and cursor become the target; touch-screen devices then
         // get mode 1, others mode 0.
         targetX = WorldState.current().entry;
         targetY = WorldState.current().cursor;
         hoverIndex = 0;
         hasTarget = true;
         mode = MainGameCanvas.touchScreen ? 1 : 0;
      }

   }

   private static String xorDecode(String encoded, String key) {
      StringBuilder sb = new StringBuilder();
      char[] keyChars = key.toCharArray();
      int keyIndex = 0;

      for (char c : encoded.toCharArray()) {
         sb.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
         keyIndex++;
      }

      return sb.toString();
   }

   public static boolean selectEntity() {
      if (MainGameCanvas.messageStore.locked) {
         showLabel = false;
      }

      for (int i = 0; i < WorldState.entities.size(); ++i) {
         Entity entity = (Entity)WorldState.entities.elementAt(i);
         // The first entity in list order whose mode equals the player's mode and whose kind value
         // is 73 wins; a false result means the target was left as it was.
         if (entity.mode == Session.getInstance().playerMode && entity.kind.kindValue == 73) {
            mode = 1;
            targetX = entity.selected;
            targetY = entity.cursor + 5;
            hasTarget = true;
            return true;
         }
      }

      return false;
   }


   /** Set while a hotspot label is hovered. */
   public static boolean labelHovered;
}
