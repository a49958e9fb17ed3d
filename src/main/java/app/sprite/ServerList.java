package app.sprite;

public final class ServerList {
   private static void initStrings() {
      // " ".length() is 1, so the array holds exactly one string.
      strings = new String[" ".length()];
      int n = 0;

      strings[n] = xorDecode("", "");
   }

   // XORs each character with the repeating key.
   private static String xorDecode(String encoded, String key) {
      StringBuilder decoded = new StringBuilder();
      char[] keyChars = key.toCharArray();
      int pos = 0;

      char[] encodedChars = encoded.toCharArray();
      for(int i = 0; i < encodedChars.length; pos++) {
         char c = encodedChars[i];
         decoded.append((char)(c ^ keyChars[pos % keyChars.length]));
         ++i;
      }

      return decoded.toString();
   }

   static {
      initStrings();
      // (0 ^ 0 ^ 0) is 0. initStrings must run first or strings is still null.
      registry = new Registry(ServerList.strings[(0 ^ 0 ^ 0)]);
   }

   public static RegistryEntry find(short code) {
      // find and register must key by the same short code; both box it as a Short.
      return (RegistryEntry)registry.get(new Short(code));
   }

   public static void register(RegistryEntry entry) {
      registry.put(new Short(entry.code), entry);
   }

   private static String[] strings;
   public static Registry registry;

   // The entries of the server list that the list screen shows: per entry its name, its language
   // group, its page and whether it is the server chosen now; and the entry chosen.
   public static String[] labels = new String[0];
   /**
    * These four arrays run in parallel: index i in each describes the same entry. The screen
    * indexes all of them by the labels index, so they must stay the same length.
    */
   public static int[] languageGroups = new int[0];
   public static int[] pages = new int[0];
   public static int[] chosen = new int[0];
   public static int selectedIndex;
}
