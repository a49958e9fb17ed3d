package app.sprite;

/** The text table, as the screens that read it under this name it. */
public final class Texts extends Labels {
    /** Fills the server list with the servers of language tab, first page first. */
    public static void load(int tab) {
        FontHolder.tick();
        int n = 0;
        for (int i = 0; i < FontHolder.flags.length; i++) {
            if (FontHolder.flags[i] == tab) {
                n++;
            }
        }
        ItemRegistry.labels = new String[n];
        ItemRegistry.flags = new int[n];
        ItemRegistry.groups = new int[n];
        ItemRegistry.flagsB = new int[n];
        n = 0;
        for (int i = 0; i < FontHolder.flags.length; i++) {
            if (FontHolder.flags[i] == tab) {
                ItemRegistry.labels[n] = FontHolder.label[i];
                ItemRegistry.flags[n] = i == FontHolder.presetIndex ? 1 : 0;
                ItemRegistry.groups[n] = 1 + n / 8;
                ItemRegistry.flagsB[n] = i == FontHolder.offsetX ? 1 : 0;
                n++;
            }
        }
    }
}
