package app.sprite;

/** The text table, and the list of servers to choose from. */
public final class Texts extends Labels {
    /** The index in the server table of each entry of the list. */
    public static int[] servers = new int[0];

    /**
     * Fills the server list with every server: its name, its language group, its page (eight
     * servers of a group a page) and whether it is the server chosen now. The list screen shows
     * the servers of the group of the tab.
     */
    public static void load(int tab) {
        // The table is loaded first, and then every list array is replaced by a new one sized to
        // the table.
        ServerTable.ensureLoaded();
        int count = ServerTable.serverNames.length;
        ServerList.labels = new String[count];
        ServerList.languageGroups = new int[count];
        ServerList.pages = new int[count];
        ServerList.chosen = new int[count];
        servers = new int[count];
        // One running count per language group, so every serverLanguages value must be a valid
        // index into this array.
        int[] inGroup = new int[ServerTable.serversPerLanguage.length];
        for (int i = 0; i < count; i++) {
            ServerList.labels[i] = ServerTable.serverNames[i];
            ServerList.languageGroups[i] = ServerTable.serverLanguages[i];
            // The page is the server's position within its own group divided by 8; the tenth
            // server of a group gives 9 / 8 = page 1.
            ServerList.pages[i] = inGroup[ServerTable.serverLanguages[i]]++ / 8;
            ServerList.chosen[i] = i == ServerTable.chosenServer ? 1 : 0;
            servers[i] = i;
        }
    }
}
