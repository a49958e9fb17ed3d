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
    private static Image OutputBuffer;
    private static String[] strings;
    public static int scale = 1;

    // Draws every active floating label with the font that belongs to its kind.
    public static void drawTiles(ScaledGraphics var0) {
        for(int var1 = 0; var1 < 5; ++var1) {
            if (Display3.ids[var1] != -1 && MainGameCanvas.isInBounds(Display3.positions[var1], Display3.offsets[var1])) {
                if (Display3.lengths[var1] == 0) {
                    Assets.textFont.drawString(var0, Display3.labels2[var1], Display3.positions[var1], Display3.offsets[var1], 2);
                } else if (Display3.lengths[var1] == 1) {
                    Assets.borderFont.drawString(var0, Display3.labels2[var1], Display3.positions[var1], Display3.offsets[var1], 2);
                } else if (Display3.lengths[var1] == 2) {
                    Assets.titleFont.drawString(var0, Display3.labels2[var1], Display3.positions[var1], Display3.offsets[var1], 2);
                } else if (Display3.lengths[var1] == 3) {
                    Assets.borderFont.drawOutlined(var0, Display3.labels2[var1], Display3.positions[var1], Display3.offsets[var1], 2, Assets.titleFont);
                } else if (Display3.lengths[var1] == 8) {
                    Assets.alertFont.drawOutlined(var0, Display3.labels2[var1], Display3.positions[var1], Display3.offsets[var1], 2, Assets.shadowFont);
                } else if (Display3.lengths[var1] == 4) {
                    Assets.bonusFont.drawOutlined(var0, Display3.labels2[var1], Display3.positions[var1], Display3.offsets[var1], 2, Assets.bonusShadowFont);
                } else if (Display3.lengths[var1] == 5) {
                    Assets.smallFont.drawString(var0, Display3.labels2[var1], Display3.positions[var1], Display3.offsets[var1], 2);
                } else if (Display3.lengths[var1] == 6) {
                    Assets.borderFont.drawOutlined(var0, Display3.labels2[var1], Display3.positions[var1], Display3.offsets[var1], 2, Assets.textFont);
                } else if (Display3.lengths[var1] == 7) {
                    Assets.infoFont.drawOutlined(var0, Display3.labels2[var1], Display3.positions[var1], Display3.offsets[var1], 2, Assets.shadowFont);
                } else if (Display3.lengths[var1] == 9) {
                    Assets.rewardFont.drawOutlined(var0, Display3.labels2[var1], Display3.positions[var1], Display3.offsets[var1], 2, Assets.shadowFont);
                } else if (Display3.lengths[var1] == 10) {
                    Assets.specialFont.drawOutlined(var0, Display3.labels2[var1], Display3.positions[var1], Display3.offsets[var1], 2, Assets.shadowFont);
                }
            }
        }

    }

    public static int getExtent(Image var0) {
        return scale == 5 ? var0.getHeight() : var0.getWidth();
    }

    public static long now() {
        return System.currentTimeMillis();
    }

    public static long getTime() {
        return now();
    }

    public static long currentTime() {
        return now();
    }

    /** The platform variant, for code that asks for it as a call. */
    public static int scale() {
        return scale;
    }

    public static Image loadSafe(String var0) {
        Image var1 = null;

        try {
            var1 = ImageCache.get(var0);
        } catch (Exception var3) {
            ;
        }

        return var1;
    }

    public static void setPaused(boolean var0) {
        ConnectionFactory.getInstance().disconnect();
        ConnectionFactory.getSharedInstance().disconnect();
        if (GameMidlet.blocked) {
            MainGameCanvas.account.restart();
            MainGameCanvas.showDialog(Labels.errorDialog, 8885, null);
        } else {
            int var1 = scale == 6 ? 1 : 0;
            if (var1 != 0) {
                int var2 = MainGameCanvas.currentScreen != MainGameCanvas.connectScreen && MainGameCanvas.currentScreen != MainGameCanvas.gameView ? 1 : 0;
                if (var2 != 0) {
                    if (dispatchMessage.session.autoLogin) {
                        (new Thread(new Runnable() {
                            public void run() {
                                dispatchMessage.session.login();
                                Log.write(xorDecode("", ""));
                            }
                        })).start();
                    } else {
                        MainGameCanvas.resetState(Labels.loginScreen);
                    }
                }
            } else if (dispatchMessage.session.autoLogin) {
                (new Thread(new Runnable() {
                    public void run() {
                        dispatchMessage.session.login();
                        Log.write(xorDecode("", ""));
                    }
                })).start();
            } else {
                MainGameCanvas.resetState(Labels.loginScreen);
            }

            Dialog.open = false;
            if (var0) {
                FontHolder.menuIndex = 0;
            }

            MainGameCanvas.account.restart();
        }

    }

    public static Image findImage(String var0) {
        String var1 = strings[163 ^ 177] + ScaledGraphics.resourceDir + var0;
        Image var2 = ImageCache.load(var0);
        if (var2 == null) {
            String[] var3 = Log.split(Log.split(var1, strings[19], 0)[0], strings[20], 0);
            byte[] var4 = Sprite2.readRecord(strings[21] + ScaledGraphics.resourceDir + var3[var3.length - 1]);
            if (var4 != null) {
                var2 = Image.createImage(var4, 0, var4.length);
            }
        }

        return var2;
    }

    // Splits the language list; no entry is picked here, so -1 is always returned.
    public static int findLanguage() {
        String[] var0 = Log.split(FontHolder.languageList.trim(), strings[85 ^ 66], 0);

        for(int var1 = 0; var1 < var0.length - 2; ++var1) {
            Log.split(var0[var1].trim(), strings[77 ^ 85], 0);
        }

        return -1;
    }

    // Shortens large numbers with a suffix and up to two decimal digits.
    public static String formatNumber(long var0) {
        String var2 = strings[1] + var0;
        boolean var4 = false;

        try {
            int var7;
            String var8;
            if (var0 < 0L) {
                var4 = true;
                var0 = -var0;
                var2 = strings[2] + var0;
            }

            if (var0 >= 1000000000L) {
                var8 = strings[3];
                var0 /= 1000000000L;
                var7 = (strings[196 ^ 192] + var0).length();
            } else if (var0 >= 1000000L) {
                var8 = strings[5];
                var0 /= 1000000L;
                var7 = (strings[195 ^ 197] + var0).length();
            } else {
                if (var0 < 1000L) {
                    return var4 ? strings[170 ^ 173] + var2 : var2;
                }

                var8 = strings[190 ^ 182];
                var0 /= 1000L;
                var7 = (strings[94 ^ 87] + var0).length();
            }

            int var1;
            if ((var1 = Integer.parseInt(var2.substring(var7, var7 + 2))) == 0) {
                var2 = var2.substring(0, var7) + var8;
            } else if (var1 % 10 == 0) {
                var2 = var2.substring(0, var7) + strings[70 ^ 76] + var2.substring(var7, var7 + 1) + var8;
            } else {
                var2 = var2.substring(0, var7) + strings[157 ^ 150] + var2.substring(var7, var7 + 2) + var8;
            }
        } catch (Exception var6) {
            ;
        }

        if (var4) {
            var2 = strings[135 ^ 139] + var2;
        }

        return var2;
    }

    public static int getImageWidth(Image var0) {
        return scale == 5 ? var0.getWidth() : var0.getWidth();
    }

    public static Image loadResourceImage(String var0) {
        var0 = strings[80 ^ 70] + ScaledGraphics.resourceDir + var0;
        Image var1 = null;

        try {
            var1 = Image.createImage(var0);
        } catch (Exception var3) {
            ;
        }

        return var1;
    }

    public static String formatCountdown(long var0, int var2, boolean var3, boolean var4) {
        String var5;
        if ((var0 = (var0 + (long)(var2 * 1000) - System.currentTimeMillis()) / 1000L) <= 0L) {
            var5 = strings[0];
        } else {
            var5 = String.valueOf(var0);
        }

        return var5;
    }

    public static void openPlatformLink() {
        try {
            dispatchMessage.display.midlet.platformRequest(FontHolder.linkUrl);
        } catch (ConnectionNotFoundException var1) {
            var1.printStackTrace();
        } catch (Exception var2) {
            var2.printStackTrace();
        }

    }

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

    public static Display2 loadAnimation(String var0) {
        Display2 var1 = null;
        SpriteFrame var2 = FrameLoader.load(var0, FrameLoader.mode);
        if (var2.image != null) {
            int var3;
            if ((var3 = var2.image.getHeight() / var2.mode) <= 0) {
                var3 = 1;
            }

            var1 = new Display2(var2.image, var2.image.getWidth(), var3);
        }

        return var1;
    }

    public static Image loadImage(String var0) {
        Image var1 = null;

        try {
            var1 = ImageCache.load(var0);
        } catch (Exception var3) {
            ;
        }

        return var1;
    }

    public static void sleepLoop() {
        while(GameMidlet.busy) {
            try {
                Thread.sleep(1000L);
            } catch (InterruptedException var1) {
                var1.printStackTrace();
            }
        }

    }

    public static void handleRequest(boolean var0) {
        if (MainGameCanvas.currentScreen.equals(ClanMessage.instance)) {
            if (FontHolder.visited != null) {
                if (!FontHolder.visited[0]) {
                    FontHolder.visited[0] = true;
                    FontHolder.currentIndex = 0;
                    int var1;
                    if ((var1 = findLanguage()) == -1) {
                        var1 = FontHolder.currentIndex;
                    }

                    dispatchMessage.display.font = FontHolder.fonts[var1];
                    Sprite2.writeByte(strings[116 ^ 121], var1);
                    MainGameCanvas.startGame();
                } else if (!FontHolder.visited[2]) {
                    FontHolder.visited[2] = true;
                    FontHolder.currentIndex = 2;
                    int var1;
                    if ((var1 = findLanguage()) == -1) {
                        var1 = FontHolder.currentIndex;
                    }

                    dispatchMessage.display.font = FontHolder.fonts[var1];
                    Sprite2.writeByte(strings[204 ^ 194], var1);
                    MainGameCanvas.startGame();
                } else if (Sprite2.readRecord(strings[15]) == null) {
                    MainGameCanvas.showDialog(Labels.errorDialog, 8885, null);
                } else {
                    MainGameCanvas.showDialog(Labels.infoDialog, 9000, null);
                }
            } else if (Sprite2.readRecord(strings[14 ^ 30]) == null) {
                MainGameCanvas.showDialog(Labels.errorDialog, 8885, null);
            } else {
                MainGameCanvas.showDialog(Labels.infoDialog, 9000, null);
            }
        } else {
            ConnectionFactory.getInstance().disconnect();
            ConnectionFactory.getSharedInstance().disconnect();
            FontHolder.paused = false;
            if (GameMidlet.blocked) {
                MainGameCanvas.showDialog(Labels.errorDialog, 8885, null);
            } else {
                GameView.finished = false;
                if (MainGameCanvas.gameView != null) {
                    MainGameCanvas.account.restart();
                } else {
                    MainGameCanvas.gameView = new GameView();
                }

                GameView.level = FontHolder.levels[FontHolder.currentIndex];
                if (MainGameCanvas.currentScreen != MainGameCanvas.connectScreen) {
                    Log.write(strings[17]);
                    FontHolder.retryCount = 0;
                } else {
                    MainGameCanvas.prepareGame();
                    FontHolder.started = true;
                    MainGameCanvas.connectScreen.activate();
                }

                Dialog.open = false;
                if (var0) {
                    FontHolder.menuIndex = 0;
                }
            }
        }

    }

    public static void resetActive() {
        active2 = 0;
    }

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
        initStrings();
        ready = false;
        started = false;
        baseLeft = false;
        OutputBuffer = loadImage(strings[25]);
        scale = 1;
        EntryRegistry = 0;
        active2 = 0;
        Keyframe = 5;
        entries = false;
    }

    public static void drawRow(ScaledGraphics var0, int var1, int var2, int var3) {
        var3 = var3 / ScaledGraphics.scaledWidth(OutputBuffer) + 1;

        for(int var4 = 0; var4 < var3; ++var4) {
            var0.drawImage(OutputBuffer, var1 + var4 * ScaledGraphics.scaledWidth(OutputBuffer), var2, 0);
        }

    }

    // The names under which parts of the game call the loaders above.
    public static Image load(String name) {
        return loadImage(name);
    }

    public static Image loadResource(String name) {
        return loadImage(name);
    }

    public static Image create(String name) {
        return loadImage(name);
    }

    /** Tile images of the devices with their own tile set. */
    public static Image loadTileImage(String name) {
        return ImageCache.loadImageAlt(name);
    }

    public static int density() {
        return findLanguage();
    }

    public static void refresh(boolean first) {
        handleRequest(first);
    }

    public static void drawFrame(ScaledGraphics g, int x, int y, int width) {
        drawRow(g, x, y, width);
    }

    /** 1 when the bars are drawn wide. */
    public static int screenMode;
}
