/*
 * Holds one timed, named entry: its frame index, tab, name, caption, start tick and drawing
 * settings. The constructor stamps startTick from MainGameCanvas.lastTick, forces baseLeft to at
 * least 1 and fixes kind 0, enabled 0, depth 4 and priority 6. setFrame later replaces the frame
 * index, count3 and segments together.
 */
package app.sprite;

public final class TimedEntry {
   private static String[] strings;
   public short activeTab;
   public short pivot;
   public int kind;
   public int frameIndex;
   public int animated = 1;
   public int count3;
   public int segments;
   public int enabled;
   public int depth;
   public int priority;
   public String name;
   public String caption;
   public long startTick;
   public int baseLeft;

   public TimedEntry(int frameIndex, short activeTab, String name, String caption, int baseLeft, short pivot) {
      new EntryList(strings[0]);
      this.frameIndex = frameIndex;
      this.activeTab = activeTab;
      this.name = name;
      this.caption = caption;
      this.pivot = pivot;
      this.startTick = MainGameCanvas.lastTick;
      this.baseLeft = baseLeft;
      // A baseLeft of 0 or below becomes 1, so -5 and 0 both store 1 and the value is positive
      // right after construction.
      if (this.baseLeft <= 0) {
         this.baseLeft = 1;
      }

      this.kind = 0;
      this.enabled = 0;
      this.depth = 4;
      this.priority = 6;
   }

   public final void setFrame(int frameIndex, int count3, int segments) {
      this.frameIndex = frameIndex;
      this.count3 = count3;
      this.segments = segments;
   }

   private static void initStrings() {
      strings = new String[1];
      strings[0] = decode("", "");
   }

   // XORs each character with the key, cycling through the key
   private static String decode(String text, String keyText) {
      StringBuilder builder = new StringBuilder();
      char[] key = keyText.toCharArray();
      int keyIndex = 0;
      char[] chars = text.toCharArray();
      int length = chars.length;
      int index = 0;

      while(index < length) {
         char decoded = (char)(chars[index] ^ key[keyIndex % key.length]);
         builder.append(decoded);
         keyIndex++;
         ++index;
      }

      return builder.toString();
   }

   static {
      // Runs when the class loads, before any constructor, which reads strings[0].
      initStrings();
   }
}
