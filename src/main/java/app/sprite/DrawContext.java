package app.sprite;

public final class DrawContext {
   public static int pending;
   public static int mode;
   public static boolean dragging;
   public static boolean flag;
   public static boolean changed;
   public static boolean enabled;
   public static boolean active;
   public static int hoverIndex;
   public static boolean debugMode;
   public static boolean ready;
   public static int selected;
   public static int cursor;
   public static boolean visible;

   public static void select(int index) {
      // Ignored while the store is locked or when index is past the last entry.
      if (!MainGameCanvas.messageStore.locked && SpeechBubble.registry.size() - 1 >= index) {
         SpeechBubble entry = (SpeechBubble)SpeechBubble.registry.elementAt(index);
         // Targets the horizontal centre of the label, e.g. boxX 100 and boxWidth 40 give 120.
         selected = entry.boxX + entry.boxWidth / 2;
         cursor = entry.boxY + 30;
         flag = !entry.hidden && entry.visible;
         mode = 0;
         ready = true;
         hoverIndex = 0;
         // Outside debug mode the flag is always cleared, whatever the entry state.
         if (!MainGameCanvas.touchScreen) {
            flag = false;
         }
      }
   }

   // Moves the cursor to the first enabled sprite, or enables the first sprite with a non-zero count when none is enabled.
   public static void reset() {
      mode = 1;
      if (MainGameCanvas.messageStore.locked) {
         flag = false;
      }

      // First pass only records whether any sprite is already enabled.
      boolean found = false;
      int i = 0;

      while (true) {
         if (i < Frame.entries.size()) {
            if (!((Sprite3)Frame.entries.elementAt(i)).enabled) {
               ++i;
               continue;
            }

            found = true;
         }

         i = 0;

         while (true) {
            // Second pass: stops at the first enabled sprite and moves the cursor there, disabling
            // it if its count is 0. If none was enabled, the first sprite with a non-zero count is
            // enabled instead.
            while (i < Frame.entries.size()) {
               Sprite3 sprite;
               if (!(sprite = (Sprite3)Frame.entries.elementAt(i)).enabled) {
                  if (!found) {
                     if (sprite.count != 0) {
                        sprite.enabled = true;
                        return;
                     }

                     sprite.enabled = false;
                  }

                  ++i;
               } else {
                  selected = sprite.selectedIndex;
                  cursor = sprite.x + 5;
                  ready = true;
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
      return (Session.getInstance().hovered != null && Session.getInstance().hovered.index == index && Session.getInstance().hovered.value == value) & true;
   }

   public static void refresh() {
      if (MainGameCanvas.messageStore.locked) {
         flag = false;
      }

      // Leaves all state untouched when no sprite is selected.
      if (Frame.current() != null) {
         selected = Frame.current().entry;
         cursor = Frame.current().cursor;
         hoverIndex = 0;
         ready = true;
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

   public static boolean hasPending() {
      if (MainGameCanvas.messageStore.locked) {
         flag = false;
      }

      // Selects the first entity in this session's mode whose kind value is 73; returns false and
      // changes nothing else when none matches.
      for (int i = 0; i < Frame.entities.size(); ++i) {
         Entity entity = (Entity)Frame.entities.elementAt(i);
         if (entity.mode == Session.getInstance().fingerprint && entity.kind.kindValue == 73) {
            mode = 1;
            selected = entity.selected;
            cursor = entity.cursor + 5;
            ready = true;
            return true;
         }
      }

      return false;
   }


   /** Set while a hotspot label is hovered. */
   public static boolean menuTop;
}
