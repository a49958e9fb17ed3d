/*
 * Gathers static helpers for the sprite layer: image loaders that return null instead of throwing,
 * floating-label and tiled-row drawing, number and countdown formatting, and recovery when the
 * server link drops. Text constants come from a private string table that the static initializer
 * fills before anything else reads it, so the row tile is loaded only after that table exists. The
 * platform field steers some branches: variant 5 swaps width for height in getExtent, and variant
 * 6 limits when handleLinkLost starts a login. Most UI and network state lives in other classes
 * and is read or set directly through their static fields.
 */
package app.sprite;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Image;

public class ImageLoader {
    public static byte EntryRegistry;
    public static boolean baseLeft;
    public static byte active2 = (byte)0;
    public static byte Keyframe;
    public static boolean entries;
    public static String spacing;
    public static boolean ready = false;
    public static boolean started = false;
    private static Image rowTile;
    private static String[] strings;
    /**
     * Platform variant, 1 by default; code in this class tests it for 5 and 6.
     */
    public static int platform = 1;

    // Draws every active floating label with the font that belongs to its kind.
    public static void drawFloatingLabels(ScaledGraphics g) {
        // There are five fixed slots, and an id of -1 marks an empty one. Labels whose position
        // fails the bounds check are skipped. Kinds 3, 4, 6, 7, 8, 9 and 10 pass a second font to
        // the drawing call, and a kind outside 0 to 10 draws nothing.
        for(int slot = 0; slot < 5; ++slot) {
            if (WorldView.labelIds[slot] != -1 && MainGameCanvas.isInBounds(WorldView.labelX[slot], WorldView.labelY[slot])) {
                if (WorldView.labelKinds[slot] == 0) {
                    BitmapFont.regular.drawAligned(g, WorldView.labelTexts[slot], WorldView.labelX[slot], WorldView.labelY[slot], 2);
                } else if (WorldView.labelKinds[slot] == 1) {
                    BitmapFont.accent.drawAligned(g, WorldView.labelTexts[slot], WorldView.labelX[slot], WorldView.labelY[slot], 2);
                } else if (WorldView.labelKinds[slot] == 2) {
                    BitmapFont.title.drawAligned(g, WorldView.labelTexts[slot], WorldView.labelX[slot], WorldView.labelY[slot], 2);
                } else if (WorldView.labelKinds[slot] == 3) {
                    BitmapFont.accent.drawAligned(g, WorldView.labelTexts[slot], WorldView.labelX[slot], WorldView.labelY[slot], 2, BitmapFont.title);
                } else if (WorldView.labelKinds[slot] == 8) {
                    BitmapFont.alert.drawAligned(g, WorldView.labelTexts[slot], WorldView.labelX[slot], WorldView.labelY[slot], 2, BitmapFont.shadow);
                } else if (WorldView.labelKinds[slot] == 4) {
                    BitmapFont.smallPositive.drawAligned(g, WorldView.labelTexts[slot], WorldView.labelX[slot], WorldView.labelY[slot], 2, BitmapFont.shadow);
                } else if (WorldView.labelKinds[slot] == 5) {
                    BitmapFont.small.drawAligned(g, WorldView.labelTexts[slot], WorldView.labelX[slot], WorldView.labelY[slot], 2);
                } else if (WorldView.labelKinds[slot] == 6) {
                    BitmapFont.accent.drawAligned(g, WorldView.labelTexts[slot], WorldView.labelX[slot], WorldView.labelY[slot], 2, BitmapFont.regular);
                } else if (WorldView.labelKinds[slot] == 7) {
                    BitmapFont.special.drawAligned(g, WorldView.labelTexts[slot], WorldView.labelX[slot], WorldView.labelY[slot], 2, BitmapFont.shadow);
                } else if (WorldView.labelKinds[slot] == 9) {
                    BitmapFont.positive.drawAligned(g, WorldView.labelTexts[slot], WorldView.labelX[slot], WorldView.labelY[slot], 2, BitmapFont.shadow);
                } else if (WorldView.labelKinds[slot] == 10) {
                    BitmapFont.emphasis.drawAligned(g, WorldView.labelTexts[slot], WorldView.labelX[slot], WorldView.labelY[slot], 2, BitmapFont.shadow);
                }
            }
        }

    }

    /**
     * Returns the image height on platform variant 5 and the width on every other variant.
     */
    public static int getExtent(Image image) {
        return platform == 5 ? image.getHeight() : image.getWidth();
    }

    public static long now() {
        return System.currentTimeMillis();
    }

    /** The platform variant, for code that asks for it as a call. */
    public static int platform() {
        return platform;
    }

    /**
     * Goes through the tile-image cache and swallows any exception, so callers get null both on
     * failure and when the cache yields nothing.
     */
    public static Image loadSafe(String name) {
        Image image = null;

        try {
            image = ImageCache.loadTileImage(name);
        } catch (Exception e) {
            ;
        }

        return image;
    }

    /**
     * Drops both server links. When the midlet is blocked, it restarts the account and shows the
     * error dialog; otherwise it starts recovery toward login.
     */
    public static void handleLinkLost(boolean report) {
        ServerLink.getInstance().disconnect();
        ServerLink.getSharedInstance().disconnect();
        if (GameMidlet.blocked) {
            MainGameCanvas.account.restart();
            MainGameCanvas.showDialog(Labels.errorDialog, 8885, null);
        } else {
            // On platform variant 6, recovery happens only when the current screen is neither the
            // connect screen nor the game view; on other variants it always happens.
            int checkScreen = platform == 6 ? 1 : 0;
            if (checkScreen != 0) {
                int outsideGame = MainGameCanvas.currentScreen != MainGameCanvas.connectScreen && MainGameCanvas.currentScreen != MainGameCanvas.gameView ? 1 : 0;
                if (outsideGame != 0) {
                    // With auto-login, the login call runs on a new thread so the caller returns
                    // at once; without it, the state is reset to the login screen.
                    if (LanguageContext.session.autoLogin) {
                        (new Thread(new Runnable() {
                            public void run() {
                                LanguageContext.session.login();
                                Log.ignore(xorDecode("", ""));
                            }
                        })).start();
                    } else {
                        MainGameCanvas.resetState(Labels.loginScreen);
                    }
                }
            } else if (LanguageContext.session.autoLogin) {
                (new Thread(new Runnable() {
                    public void run() {
                        LanguageContext.session.login();
                        Log.ignore(xorDecode("", ""));
                    }
                })).start();
            } else {
                MainGameCanvas.resetState(Labels.loginScreen);
            }

            // Every non-blocked path ends by clearing the dialog flag, resetting the menu index to
            // 0 when report is set, and restarting the account.
            Dialog.open = false;
            if (report) {
                ServerTable.menuIndex = 0;
            }

            MainGameCanvas.account.restart();
        }

    }

    /**
     * Tries the image cache first; on a miss, it reads the image bytes from the record store.
     */
    public static Image findImage(String name) {
        String path = strings[163 ^ 177] + ScaledGraphics.resourceDir + name;
        Image image = ImageCache.loadImage(name);
        if (image == null) {
            // Takes the first part of the path split on one table string, then the last part of
            // that split on another table string, so only the final name segment goes into the
            // record key.
            String[] parts = Log.split(Log.split(path, strings[19], 0)[0], strings[20], 0);
            byte[] data = Storage.readRecord(strings[21] + ScaledGraphics.resourceDir + parts[parts.length - 1]);
            if (data != null) {
                // Image.createImage throws IllegalArgumentException if the stored bytes are not a
                // decodable image, and that exception is not caught here.
                image = Image.createImage(data, 0, data.length);
            }
        }

        return image;
    }

    // Splits the language list; no entry is picked here, so -1 is always returned.
    public static int findLanguage() {
        // The trimmed list is split on a table string, and the loop visits all entries but the
        // last two.
        String[] languages = Log.split(ServerTable.languageList.trim(), strings[85 ^ 66], 0);

        for(int i = 0; i < languages.length - 2; ++i) {
            Log.split(languages[i].trim(), strings[77 ^ 85], 0);
        }

        return -1;
    }

    // Shortens large numbers with a suffix and up to two decimal digits.
    public static String formatNumber(long value) {
        // The plain text of the value is the fallback result and is returned unchanged if a later
        // step throws.
        String text = strings[1] + value;
        boolean negative = false;

        try {
            int digits;
            String suffix;
            if (value < 0L) {
                negative = true;
                // From here on, value holds the magnitude and text holds it without a sign; the
                // sign is added back at the end.
                value = -value;
                text = strings[2] + value;
            }

            // Values of a thousand or more are divided by the largest matching power of a
            // thousand. digits is the length of the quotient's text, which marks where the whole
            // part ends inside text.
            if (value >= 1000000000L) {
                suffix = strings[3];
                value /= 1000000000L;
                digits = (strings[196 ^ 192] + value).length();
            } else if (value >= 1000000L) {
                suffix = strings[5];
                value /= 1000000L;
                digits = (strings[195 ^ 197] + value).length();
            } else {
                // Values under a thousand leave the try block early and get no suffix.
                if (value < 1000L) {
                    return negative ? strings[170 ^ 173] + text : text;
                }

                suffix = strings[190 ^ 182];
                value /= 1000L;
                digits = (strings[94 ^ 87] + value).length();
            }

            int decimals;
            // The two characters after the whole part are the decimals. 00 drops them, a trailing
            // zero keeps one digit, and anything else keeps both, joined by a table string. For
            // 1234567 the quotient is 1 and the decimals are 23; for 1500000 they are 50, so only
            // the 5 is kept.
            if ((decimals = Integer.parseInt(text.substring(digits, digits + 2))) == 0) {
                text = text.substring(0, digits) + suffix;
            } else if (decimals % 10 == 0) {
                text = text.substring(0, digits) + strings[70 ^ 76] + text.substring(digits, digits + 1) + suffix;
            } else {
                text = text.substring(0, digits) + strings[157 ^ 150] + text.substring(digits, digits + 2) + suffix;
            }
        } catch (Exception e) {
            ;
        }

        if (negative) {
            text = strings[135 ^ 139] + text;
        }

        return text;
    }

    public static int getImageWidth(Image image) {
        return platform == 5 ? image.getWidth() : image.getWidth();
    }

    /**
     * Loads from the application's resources under the resource directory, and any failure yields
     * null.
     */
    public static Image loadResourceImage(String name) {
        name = strings[80 ^ 70] + ScaledGraphics.resourceDir + name;
        Image image = null;

        try {
            image = Image.createImage(name);
        } catch (Exception e) {
            ;
        }

        return image;
    }

    /**
     * Returns the whole seconds left until time plus the given seconds, or a table string once
     * that moment has passed. Started 5500 ms ago with 10 seconds, 4500 ms remain, shown as 4. The
     * seconds are multiplied in int arithmetic, so values above 2147483 wrap before widening.
     */
    public static String formatCountdown(long time, int seconds, boolean var3, boolean var4) {
        String text;
        if ((time = (time + (long)(seconds * 1000) - System.currentTimeMillis()) / 1000L) <= 0L) {
            text = strings[0];
        } else {
            text = String.valueOf(time);
        }

        return text;
    }

    /**
     * Asks the device to open the link stored in the server table; failures are printed and not
     * passed on.
     */
    public static void openPlatformLink() {
        try {
            LanguageContext.display.midlet.platformRequest(ServerTable.linkUrl);
        } catch (ConnectionNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fills the 26-entry table that the rest of the class reads by index. It must run before any
     * of those reads, and the static initializer makes sure it does.
     */
    private static void initStrings() {
        strings = new String[26];
        strings[0] = xorDecode("", "");
        strings[1] = xorDecode("", "");
        strings[2] = xorDecode("", "");
        strings[3] = xorDecode("", "");
        strings[4] = xorDecode("", "");
        strings[5] = xorDecode("", "");
        strings[6] = xorDecode("", "");
        strings[7] = xorDecode("", "");
        strings[8] = xorDecode("", "");
        strings[9] = xorDecode("", "");
        strings[10] = xorDecode("", "");
        strings[11] = xorDecode("", "");
        strings[12] = xorDecode("", "");
        strings[13] = xorDecode("", "");
        strings[14] = xorDecode("", "");
        strings[15] = xorDecode("", "");
        strings[16] = xorDecode("", "");
        strings[17] = xorDecode("", "");
        strings[18] = xorDecode("", "");
        strings[19] = xorDecode("", "");
        strings[20] = xorDecode("", "");
        strings[21] = xorDecode("", "");
        strings[22] = xorDecode("", "");
        strings[23] = xorDecode("", "");
        strings[24] = xorDecode("", "");
        strings[25] = xorDecode("", "");
    }

    /**
     * Frame height is the image height divided by the frame count, with a minimum of 1; a 96-pixel
     * image with 4 frames gives 24-pixel frames. Returns null when the loader yields no image.
     */
    public static AnimationStrip loadAnimation(String name) {
        AnimationStrip animation = null;
        SpriteFrame frame = FrameLoader.load(name, FrameLoader.defaultFrameCount);
        if (frame.image != null) {
            int frameHeight;
            if ((frameHeight = frame.image.getHeight() / frame.frameCount) <= 0) {
                frameHeight = 1;
            }

            animation = new AnimationStrip(frame.image, frame.image.getWidth(), frameHeight);
        }

        return animation;
    }

    /**
     * Uses the general image cache and turns any exception into a null result.
     */
    public static Image loadImage(String name) {
        Image image = null;

        try {
            image = ImageCache.loadImage(name);
        } catch (Exception e) {
            ;
        }

        return image;
    }

    /**
     * Blocks the calling thread, polling once a second, until the busy flag clears; an interrupt
     * is printed and the loop goes on.
     */
    public static void sleepLoop() {
        while(GameMidlet.busy) {
            try {
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * On the clan message screen, it falls back through languages; on any other screen, it drops
     * both links and re-enters the game or connect flow.
     */
    public static void handleEarlyLinkLoss(boolean report) {
        if (MainGameCanvas.currentScreen.equals(ClanMessage.instance)) {
            // Only slots 0 and 2 of visited are tried, in that order, so the array needs at least
            // three entries. Each attempt marks its slot, so a later call moves on to the next
            // one.
            if (ServerTable.visited != null) {
                if (!ServerTable.visited[0]) {
                    ServerTable.visited[0] = true;
                    ServerTable.chosenLanguage = 0;
                    int language;
                    // findLanguage returns -1, so the language always becomes the chosen slot
                    // index, which is then stored as the font choice and saved.
                    if ((language = findLanguage()) == -1) {
                        language = ServerTable.chosenLanguage;
                    }

                    LanguageContext.display.font = ServerTable.languageFonts[language];
                    Storage.writeByte(strings[116 ^ 121], language);
                    MainGameCanvas.startGame();
                } else if (!ServerTable.visited[2]) {
                    ServerTable.visited[2] = true;
                    ServerTable.chosenLanguage = 2;
                    int language;
                    if ((language = findLanguage()) == -1) {
                        language = ServerTable.chosenLanguage;
                    }

                    LanguageContext.display.font = ServerTable.languageFonts[language];
                    Storage.writeByte(strings[204 ^ 194], language);
                    MainGameCanvas.startGame();
                } else if (Storage.readRecord(strings[15]) == null) {
                    MainGameCanvas.showDialog(Labels.errorDialog, 8885, null);
                } else {
                    MainGameCanvas.showDialog(Labels.infoDialog, 9000, null);
                }
            } else if (Storage.readRecord(strings[14 ^ 30]) == null) {
                MainGameCanvas.showDialog(Labels.errorDialog, 8885, null);
            } else {
                MainGameCanvas.showDialog(Labels.infoDialog, 9000, null);
            }
        } else {
            ServerLink.getInstance().disconnect();
            ServerLink.getSharedInstance().disconnect();
            ServerTable.paused = false;
            if (GameMidlet.blocked) {
                MainGameCanvas.showDialog(Labels.errorDialog, 8885, null);
            } else {
                // The game view is restarted through the account when it exists and created
                // otherwise; then its level is taken from the chosen language.
                GameView.finished = false;
                if (MainGameCanvas.gameView != null) {
                    MainGameCanvas.account.restart();
                } else {
                    MainGameCanvas.gameView = new GameView();
                }

                GameView.level = ServerTable.languageLevels[ServerTable.chosenLanguage];
                // Away from the connect screen, only the retry count is reset; on it, the game is
                // prepared and the connect screen activated.
                if (MainGameCanvas.currentScreen != MainGameCanvas.connectScreen) {
                    Log.ignore(strings[17]);
                    ServerTable.retryCount = 0;
                } else {
                    MainGameCanvas.prepareGame();
                    ServerTable.started = true;
                    MainGameCanvas.connectScreen.activate();
                }

                Dialog.open = false;
                if (report) {
                    ServerTable.menuIndex = 0;
                }
            }
        }

    }

    public static void resetActive() {
        active2 = 0;
    }

    /**
     * XORs each character of the first argument with the key character at the same position,
     * cycling through the key. The key must be non-empty whenever the input is, or the modulo
     * throws ArithmeticException.
     */
    private static String xorDecode(String var0, String var1) {
        StringBuilder var2 = new StringBuilder();
        char[] var3 = var1.toCharArray();
        int var4 = 0;
        char[] var5 = var0.toCharArray();
        int var6 = var5.length;

        for(int var7 = 0; var7 < var6; ++var7) {
            char var8 = var5[var7];
            var2.append((char)(var8 ^ var3[var4 % var3.length]));
            ++var4;
        }

        return var2.toString();
    }

    static {
        // The string table is filled first because loading the row tile reads from it; rowTile
        // stays null if that load fails.
        initStrings();
        ready = false;
        started = false;
        baseLeft = false;
        rowTile = loadImage(strings[25]);
        platform = 1;
        EntryRegistry = 0;
        active2 = 0;
        Keyframe = 5;
        entries = false;
    }

    /**
     * The tile count is width divided by the scaled tile width, plus one, so the row reaches at
     * least width: 100 pixels with 30-pixel tiles draws 4 tiles covering 120. A width of 0 still
     * draws one tile.
     */
    public static void drawRow(ScaledGraphics g, int x, int y, int width) {
        width = width / ScaledGraphics.scaledWidth(rowTile) + 1;

        for(int i = 0; i < width; ++i) {
            g.drawImage(rowTile, x + i * ScaledGraphics.scaledWidth(rowTile), y, 0);
        }

    }

    /** 1 when the bars are drawn wide. */
    public static int screenMode;
}
