/*
 * Keeps four static layers of visual effects, each a list inherited from EntryList. Effects enter
 * a layer through its own add method, then updateAll advances every layer once per call and drops
 * effects that have expired. paintAll draws the layers, and clearAll expires and removes
 * everything. Layer names are built in the static initializer before the layers are constructed.
 */
package app.sprite;

public final class SpriteLayer extends EntryList {
   private static String[] names;
   public static SpriteLayer primary;
   public static SpriteLayer secondary;
   public static SpriteLayer tertiary;
   public static SpriteLayer quaternary;

   private SpriteLayer(String name) {
      super(name);
   }

   public static void addSecondary(Effect effect) {
      secondary.addElement(effect);
   }

   /**
    * Skips null and expired entries without removing them; expired effects stay in the list until
    * updateAndPrune drops them.
    */
   public final void paint(ScaledGraphics painter) {
      int index = 0;

      while(index < this.size()) {
         Effect effect;
         if ((effect = (Effect)this.elementAt(index)) != null && !effect.expired) {
            ((Effect)this.elementAt(index)).paint(painter);
         }

         index++;
      }

   }

   private static void initNames() {
      // Must run before the layers are built, since the static block reads names by index.
      names = new String[4];
      names[0] = decode("", "");
      names[1] = decode("", "");
      names[2] = decode("", "");
      names[3] = decode("", "");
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
         // The modulo cycles the key, so with a three-character key the fourth character reuses
         // key[0].
         char decoded = (char)(chars[index] ^ key[keyIndex % key.length]);
         builder.append(decoded);
         keyIndex++;
         ++index;
      }

      return builder.toString();
   }

   public static void addTertiary(Effect effect) {
      tertiary.addElement(effect);
   }

   public static void addPrimary(Effect effect) {
      primary.addElement(effect);
   }

   private void expireAll() {
      // Walks backward so that removing at the current index never shifts an element that has not
      // been visited yet.
      int index = this.size() - 1;

      while(index >= 0) {
         Effect effect;
         if ((effect = (Effect)this.elementAt(index)) != null) {
            // Setting the flag before removal lets any other holder of the effect see that it is
            // dead.
            effect.expired = true;
            this.removeElementAt(index);
         }

         index--;
      }

   }

   static {
      initNames();
      primary = new SpriteLayer(names[0]);
      secondary = new SpriteLayer(names[1]);
      tertiary = new SpriteLayer(names[2]);
      quaternary = new SpriteLayer(names[3]);
   }

   public static void updateAll() {
      // Updates run in a different layer order than painting does.
      quaternary.updateAndPrune();
      secondary.updateAndPrune();
      tertiary.updateAndPrune();
      primary.updateAndPrune();
   }

   private void updateAndPrune() {
      // Each effect is updated first and removed in the same pass if that update left it expired.
      int index = this.size() - 1;

      while(index >= 0) {
         Effect effect;
         if ((effect = (Effect)this.elementAt(index)) != null) {
            effect.update();
            if (effect.expired) {
               this.removeElementAt(index);
            }
         }

         index--;
      }

   }

   public static void addQuaternary(Effect effect) {
      quaternary.addElement(effect);
   }

   public static void clearAll() {
      quaternary.expireAll();
      primary.expireAll();
      secondary.expireAll();
      tertiary.expireAll();
   }

   /** Draws the effects of every layer. */
   public static void paintAll(ScaledGraphics painter) {
      primary.paint(painter);
      secondary.paint(painter);
      tertiary.paint(painter);
      quaternary.paint(painter);
   }

   /** The server's effect with the given id in any layer, or null. */
   public static ServerEffect find(int id) {
      // Layers are searched in this order, and the first effect with a matching id is returned.
      SpriteLayer[] layers = {primary, secondary, tertiary, quaternary};
      for (int l = 0; l < layers.length; l++) {
         for (int i = 0; i < layers[l].size(); i++) {
            Object o = layers[l].elementAt(i);
            if (o instanceof ServerEffect && ((ServerEffect) o).id == id) {
               return (ServerEffect) o;
            }
         }
      }
      return null;
   }
}
