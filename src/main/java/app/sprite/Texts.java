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
        FontHolder.tick();
        int count = FontHolder.label.length;
        ServerList.labels = new String[count];
        ServerList.languageGroups = new int[count];
        ServerList.pages = new int[count];
        ServerList.chosen = new int[count];
        servers = new int[count];
        int[] inGroup = new int[FontHolder.counts.length];
        for (int i = 0; i < count; i++) {
            ServerList.labels[i] = FontHolder.label[i];
            ServerList.languageGroups[i] = FontHolder.flags[i];
            ServerList.pages[i] = inGroup[FontHolder.flags[i]]++ / 8;
            ServerList.chosen[i] = i == FontHolder.offsetX ? 1 : 0;
            servers[i] = i;
        }
    }
}
