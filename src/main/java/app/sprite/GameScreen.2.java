package app.sprite;

import javax.microedition.lcdui.Image;

public final class GameScreen
extends BaseSprite implements Drawable3 {

    public static int pointerY;
    private int[] frameTimers;
    private static String[] strings;
    private static Image cursorImage;
    private int[] pageOffsets;
    public static int frameCounter;
    public static boolean flashEnabled;
    private static int slotIndex;
    public static Image[] images;
    public static boolean updating;
    public static boolean enabled;
    public static int pressX;
    public static boolean pressed;
    private static int backX;
    private static int selectY;
    public static int pointerX;
    public static FontBank fonts;
    public static IndexPair[] pairs;
    private int[] riseOffsets;
    public static boolean redraw;
    private static int selectX;
    private static boolean flashing;
    public static int screenHeight;
    public static int screenWidth;
    private static int pulse;
    public static boolean active;
    public static int pressY;
    public static boolean mouseHeld;
    private static int backY;
    public static MessageBox messageBox;
    private static Image selectImage;
    private static Image backImage;
    private static String text;
    public static boolean locked;


    @Override
    public final void onPointerDragged(int x, int y) {
        updating = false;
        // a move of 10 pixels or more from the press point counts as a drag
        if (Utils.abs(x - pressX) >= 10 || Utils.abs(y - pressY) >= 10) {
            pressed = false;
            active = true;
            redraw = true;
        }
        pointerX = x;
        pointerY = y;
        // Advances a ring index over the four entries of pairs (0,1,2,3,0,...), so the most recent
        // drag positions overwrite the oldest; pairs must hold at least four elements.
        ++slotIndex;
        if (slotIndex > 3) {
            slotIndex = 0;
        }
        pairs[slotIndex] = new IndexPair(x, y);
    }

    @Override
    public final void onPointerReleased(int x, int y) {
        // A release after a drag leaves updating false, while a plain tap with no drag sets it,
        // since redraw is only set by a drag of 10 or more pixels.
        if (!redraw) {
            updating = true;
        }
        active = false;
        enabled = true;
        redraw = false;
        pressed = true;
        // Clears any pending key so a key queued before the release is not handled after it.
        InputState.pendingKey = -1;
        pointerX = x;
        pointerY = y;
    }

    private static void paintCursor(ScaledGraphics g) {
        if (selectImage != null) {
            g.drawImage(selectImage, selectX, selectY, 0);
        }
    }

    // XOR-decodes a string with a repeating key
    private static String decrypt(String string2, String string3) {
        StringBuilder stringBuilder = new StringBuilder();
        char[] arrc = string3.toCharArray();
        int n = 0;
        char[] arrc2 = string2.toCharArray();
        int n2 = arrc2.length;
        // The key index wraps with n % key length, so a key of three chars is applied at positions
        // 0,1,2,0,1,...; an empty key would throw on the modulo.
        for (int i = 0; i < n2; i++) {
            int n3 = arrc2[i];
            stringBuilder.append((char)(n3 ^= (int)arrc[n % arrc.length]));
            ++n;
        }
        return stringBuilder.toString();
    }

    public static boolean isInBounds(int x, int y) {
        if (x < ViewArea.originX) {
            return false;
        }
        if (x > ViewArea.originX + ViewArea.width) {
            return false;
        }
        if (y < ViewArea.originY) {
            return false;
        }
        // The bottom edge allows 30 pixels beyond the view height, while the other three edges are
        // exact; both right and bottom comparisons are inclusive.
        return y <= ViewArea.originY + ViewArea.height + 30;
    }

    public static void startPrimaryService() {
        if (!Services.getPrimary().isStarted()) {
            Services.getPrimary().start(AppConfig.settings.primaryId, AppConfig.settings.primaryKey);
        }
    }

    public static void startSecondaryService() {
        if (!Services.getSecondary().isStarted()) {
            Utils.log(strings[25] + AppConfig.settings.secondaryId + strings[26] + AppConfig.settings.secondaryKey);
            Services.getSecondary().start(AppConfig.settings.secondaryId, AppConfig.settings.secondaryKey);
        }
    }

    public final void advanceFrame() {
        if (!locked) {
            try {
                for (int i = 0; i < 2; ++i) {
                    // A timer of -1 marks a finished slot that is skipped; a running timer counts
                    // up and stops at 5, so it shifts the offsets for five frames in total.
                    if (this.frameTimers[i] == -1) continue;
                    int[] arrn = this.frameTimers;
                    arrn[i] = arrn[i] + 1;
                    if (this.frameTimers[i] >= 5) {
                        this.frameTimers[i] = -1;
                    }
                    // Slot 0's page offset moves down and slot 1's moves up, and both rise offsets
                    // decrease by one per frame.
                    if (i == 0) {
                        arrn = this.pageOffsets;
                        arrn[i] = arrn[i] - 1;
                    } else {
                        arrn = this.pageOffsets;
                        arrn[i] = arrn[i] + 1;
                    }
                    arrn = this.riseOffsets;
                    arrn[i] = arrn[i] - 1;
                }
            }
            catch (Exception exception) {
                return;
            }
        }
    }

    private static void paintState(ScaledGraphics g) {
        if (backImage != null) {
            g.drawImage(backImage, backX, backY, 0);
        }
        if (flashEnabled) {
            // Every 200th frame starts a flash; pulse counts 1 to 9 and wraps to 0 at 10, so white
            // fills land on pulses 2, 4, 6, 8 and 0, which makes five fills.
            if (frameCounter % 200 == 0) {
                flashing = true;
            }
            if (flashing) {
                if (++pulse == 10) {
                    pulse = 0;
                    flashing = false;
                }
                if (pulse % 2 == 0) {
                    g.setColor(0xFFFFFF);
                    g.fillRect(0, 0, screenWidth, screenHeight);
                }
            }
        }
    }

    public static void paintCursorFrame(ScaledGraphics g) {
        if (Display3.state == 5) {
            if (cursorImage == null) {
                // The first paint in state 5 only loads the image, choosing variant 1 or 2 from
                // the frame parity; drawing starts on the next call.
                int n = Metrics.frameCounter % 2 == 0 ? 2 : 1;
                cursorImage = Display3.loadImage(strings[28] + n + strings[29]);
            } else {
                g.setColor(0);
                g.fillRect(0, 0, screenWidth, screenHeight);
                for (int n = 0; n < 3; ++n) {
                    // Anchor 3 centres each copy, and the three copies are spaced by the image
                    // width.
                    g.drawImage(cursorImage, cursorImage.getWidth() * n, screenHeight / 2, 3);
                }
            }
        }
    }

    public static void dispatchMessage(String message, MessageAction leftAction, MessageAction rightAction) {
        // The middle action is always null, so only the left and right actions are offered.
        messageBox.load(message, leftAction, (MessageAction)null, rightAction);
        messageBox.show();
    }

}
