package app.sprite;

import java.io.DataInputStream;
import java.io.InputStream;

/**
 * The language, server and link tables, the selected server and the state of the connection.
 * The servers come from the settings file /servers.txt that ships with the game, one line each:
 * name, host, port and language group, separated by spaces.
 */
public final class ServerTable {
    /** The name of the settings file with the servers. */
    public static final String SERVERS = "/servers.txt";
    /** Names, hosts, ports and language groups of the servers. */
    public static String[] serverNames = new String[0];
    public static String[] serverHosts = new String[0];
    public static int[] serverPorts = new int[0];
    public static int[] serverLanguages = new int[0];
    /** Servers per language group. */
    public static int[] serversPerLanguage = new int[0];
    /** The languages: their font names and the level that the game view starts with. */
    public static String[] languageFonts = new String[0];
    public static int[] languageLevels = new int[0];
    /** The language list, as the server sends it. */
    public static String languageList = "";
    public static String linkUrl = "";
    /** The languages visited on the start screen. */
    public static boolean[] visited;
    /** The language chosen. */
    public static int chosenLanguage;
    /** The server that a fresh start picks (the first of the table), or -1 for a random one of the language. */
    public static int presetIndex = 0;
    /** The server chosen. */
    public static int chosenServer;
    /** The language that the game starts in. */
    public static int startLanguage;
    /** -1 while connecting, 0 when closed, 1 when connected. */
    public static int linkState;
    public static int menuIndex;
    public static int retryCount;
    public static boolean started;
    public static boolean paused;
    public static boolean hasCache;
    private static boolean loaded;

    /** Reads the server table once. */
    public static void ensureLoaded() {
        // The flag is set before reading, so even a read that throws is never repeated and later
        // calls keep whatever the first read left.
        if (!loaded) {
            loaded = true;
            readTable();
        }
    }

    private static void readTable() {
        String text = "";
        try {
            // The class of the game, not String's: from Java 9 on String sits in the JDK's own module,
            // whose resources do not include the game's files.
            InputStream in = ServerTable.class.getResourceAsStream(SERVERS);
            if (in != null) {
                StringBuffer sb = new StringBuffer();
                int c;
                while ((c = in.read()) != -1) {
                    // Each byte becomes one char, so only single-byte text reads back as written.
                    sb.append((char) c);
                }
                in.close();
                text = sb.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String[] lines = Log.split(text.trim(), "\n", 0);
        int count = 0;
        String[][] rows = new String[lines.length][];
        for (int i = 0; i < lines.length; i++) {
            String[] parts = Log.split(lines[i].trim(), " ", 0);
            // Lines with fewer than four fields, and lines starting with #, are skipped, and
            // fields after the fourth are ignored. Rows keeps the accepted lines in file order.
            if (parts.length >= 4 && !lines[i].trim().startsWith("#")) {
                rows[count++] = parts;
            }
        }
        serverNames = new String[count];
        serverHosts = new String[count];
        serverPorts = new int[count];
        serverLanguages = new int[count];
        int groups = 0;
        for (int i = 0; i < count; i++) {
            serverNames[i] = rows[i][0];
            serverHosts[i] = rows[i][1];
            // A port or group that is not a number throws NumberFormatException out of readTable.
            // A negative group fails below, because it indexes serversPerLanguage.
            serverPorts[i] = Integer.parseInt(rows[i][2].trim());
            serverLanguages[i] = Integer.parseInt(rows[i][3].trim());
            // The group count is the highest group plus one: groups 0 and 2 give 3, and group 1
            // then counts zero servers.
            groups = Math.max(groups, serverLanguages[i] + 1);
        }
        serversPerLanguage = new int[groups];
        for (int i = 0; i < count; i++) {
            serversPerLanguage[serverLanguages[i]]++;
        }
        languageFonts = new String[groups];
        languageLevels = new int[groups];
        for (int i = 0; i < groups; i++) {
            // The font name is the group number as text, such as "2".
            languageFonts[i] = String.valueOf(i);
        }
        // There are at least three entries even when the table has fewer groups.
        visited = new boolean[Math.max(3, groups)];
    }

    /** Starts in the given language, for a start with no server chosen yet. */
    public static void startInLanguage(int language) {
        ensureLoaded();
        chosenLanguage = language;
        Labels.setLanguageGroup(language);
    }

    /** Applies the server chosen before and goes on to the game. */
    public static void startWithChosenServer() {
        ensureLoaded();
        SplashScreen.chooseServer();
    }
}
