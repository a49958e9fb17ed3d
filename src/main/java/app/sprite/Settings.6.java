package app.sprite;
import javax.microedition.lcdui.Image;

/**
 * Holds the static state of the screen set up by configureMode(int). It covers the layer images,
 * the colours sampled from them, the backdrop images and positions, and the sheet offsets and
 * sizes.
 */
public final class Settings extends BaseSprite implements Drawable3
{
    /** True while the last configureMode(int) call has not failed. */
    private static boolean loaded;

    /** Row sequence used by the current mode. */
    private static int[] rowIndexes;

    public static int[] sheetSizes;

    private static String[] strings;

    /** Scaled height of each layer image. */
    public static int[] pending;

    /** Colour of the bottom-centre pixel of each layer image. */
    private static int[] originY;

    public static boolean looping;

    public static Image[] overlayImages;

    /** The mode set up by the last configureMode(int) call. */
    public static int mode2;

    private static int[] layoutY;

    private static int[] secondaryIndexes;

    /** X position of the backdrop image. */
    private static int sourceTop;

    /** Scaled width of each layer image. */
    public static int[] items;

    private static Image fontImage;

    /** Set once the mode has been fully set up. */
    private static boolean drawn;

    /** Y position of the second backdrop image. */
    private static int offsetX;

    public static int lineHeight;

    /** Colour of the top-centre pixel of each layer image. */
    public static int[] pixelOffsets;

    /** X position of the second backdrop image. */
    private static int midLeft;

    /** Number of layer images of the current mode. */
    private static int lineHeight2;

    public static int[] sheetOffsets;

    /** Colour sampled for the current mode. */
    public static int glyphCount;

    private static Image headerImage;

    private static int[] offsets;

    /** Y position of the backdrop image. */
    private static int cachedHeight;

    private static Image[] sheetOld;

    /** Second backdrop image. */
    private static Image midImage;

    /** Layer images of the current mode. */
    public static Image[] glyphPages;

    /** Backdrop image. */
    private static Image backImage;

    private static String caption;

    /** When set, only the header image is loaded instead of the layer images. */
    public static boolean enabled;

    /**
     * Sets up the screen for {@code mode}: picks the layer layout, loads the
     * layer images and the backdrop images of the mode. Returns early when
     * the mode and the current variant are already set up, or for mode -1.
     *
     * @param mode the mode index
     */
    public static void configureMode(int mode)
    {
        try
        {
            // Any exception further down lands in the catch and clears this flag. Fields assigned
            // before the failure keep their new values, so a failed call can leave the mode half
            // set up.
            Settings.loaded = true;
            // mode2 still holds the previous mode at this point, so the vertical offset follows
            // the mode being left, not the one being set up.
            if (Settings.mode2 == 12)
            {
                MapManager.offsetY = MathUtil.offsetBase - 100;
            }
            else
            {
                MapManager.offsetY = MathUtil.offsetBase - 160;
            }
            Debug.log(Settings.strings[30] + mode + Settings.strings[31]
                    + MathUtil.pixelCount);
            MapManager.resetScroll();
            applyMode(mode);

            // The && binds tighter than ||, so mode -1 always returns here, and so does a repeat
            // of the same mode under the same variant. Either way applyMode(mode) and the scroll
            // reset above have already run.
            if (MathUtil.selectedMode == mode
                    && MathUtil.lockCount == MathUtil.currentMode
                    || mode == -1)
            {
                return;
            }
            lineHeight = 12;
            // The byte casts wrap above 127. Mode 200 is stored as -56, which never equals 200 in
            // the check above, so such a mode is set up again on every call.
            MathUtil.selectedMode = (byte) mode;
            MathUtil.lockCount = (byte) MathUtil.currentMode;
            // These defaults apply to every mode, and each case below only overrides what differs.
            // Case 11 edits this same array in place, so the array has to be freshly created on
            // each call.
            rowIndexes = new int[]
            {
                1, 2, 3, 7, 8
            };
            // Both arrays are all zeros unless the mode's case replaces them.
            offsets = new int[5];
            secondaryIndexes = new int[5];
            Settings.mode2 = mode;
            looping = false;
            // Cleared before the switch so that none of the previous mode's images survive into a
            // mode that does not load its own.
            glyphPages = null;
            backImage = null;
            fontImage = null;
            switch (Settings.mode2)
            {
            case 0:
                fontImage = ImageLoader.loadImage(Settings.strings[32]);
                rowIndexes = new int[]
                {
                    1, 3, 5, 7
                };
                lineHeight2 = 4;
                if (MathUtil.currentMode == 2)
                {
                    lineHeight = 8;
                }
                break;
            case 1:
                lineHeight = 7;
                lineHeight2 = 4;
                break;
            case 2:
                offsets = new int[]
                {
                    0, 0, 1, 0, 0
                };
                secondaryIndexes = new int[]
                {
                    0, 0, 2, 0, 0
                };
                lineHeight2 = 5;
                break;
            case 3:
                lineHeight2 = 3;
                break;
            case 4:
                MapManager.addLayerOfKind(3);
                offsets = new int[]
                {
                    0, 1, 0, 0, 0
                };
                secondaryIndexes = new int[]
                {
                    0, 1, 0, 0, 0
                };
                lineHeight2 = 4;
                break;
            case 5:
                lineHeight2 = 4;
                break;
            case 6:
                offsets = new int[]
                {
                    1, 0, 0, 0, 0
                };
                secondaryIndexes = new int[]
                {
                    2, 0, 0, 0, 0
                };
                lineHeight2 = 5;
                break;
            case 7:
                lineHeight2 = 4;
                break;
            case 8:
                lineHeight = 8;
                lineHeight2 = 4;
                break;
            case 9:
                MapManager.addLayerOfKind(9);
                lineHeight2 = 4;
                break;
            case 10:
                lineHeight2 = 2;
                break;
            case 11:
                lineHeight = 7;
                // Case 11 keeps the default five-entry sequence but zeroes its third entry, giving
                // 1, 2, 0, 7, 8.
                rowIndexes[2] = 0;
                lineHeight2 = 3;
                break;
            case 12:
                offsets = new int[]
                {
                    1, 1, 0, 0, 0
                };
                secondaryIndexes = new int[]
                {
                    2, 1, 0, 0, 0
                };
                lineHeight2 = 3;
                break;
            case 13:
                lineHeight2 = 2;
                break;
            case 15:
                Debug.log(Settings.strings[33]);
                lineHeight2 = 2;
                break;
            case 16:
                rowIndexes = new int[]
                {
                    1, 3, 5, 7
                };
                lineHeight2 = 4;
                break;
            case 19:
                offsets = new int[]
                {
                    0, 2, 1, 0, 0
                };
                secondaryIndexes = new int[]
                {
                    0, 2, 1, 0, 0
                };
                lineHeight2 = 5;
                break;
            // Modes without a case here, such as 14, 17 and 18, fall back to the four-entry
            // sequence with four layers.
            default:
                rowIndexes = new int[]
                {
                    1, 3, 5, 7
                };
                lineHeight2 = 4;
                break;
            }

            // Low modes take their colour from the palette; others sample it from an image.
            if (mode <= 16)
            {
                glyphCount = Palette.colors[Settings.mode2];
            }
            else
            {
                try
                {
                    // This is string concatenation, so the 3 is appended as a digit and not added.
                    // Mode 17 gives strings[34] + "173" + strings[35].
                    String assetPath = Settings.strings[34]
                            + Settings.mode2 + 3 + Settings.strings[35];
                    // A non-zero variant switches to the variant-specific asset name, which also
                    // carries the variant number.
                    if (MathUtil.currentMode != 0)
                    {
                        assetPath = Settings.strings[36]
                                + Settings.mode2 + 3 + Settings.strings[37]
                                + MathUtil.currentMode + Settings.strings[38];
                    }
                    int[] px = new int[1];
                    Image img = ImageLoader.loadImage(assetPath);
                    // Reads a single pixel at the horizontal centre of the top row.
                    img.getRGB(px, 0, 1,
                               Painter.rawWidth(img) / 2, 0, 1, 1);
                    glyphCount = px[0];
                }
                catch (Exception e)
                {
                    Settings.glyphCount = Palette.colors[Palette.colors.length - 1];
                }
            }

            // These palette copies are kept only when the method returns early through the enabled
            // branch below. Otherwise lines 299 and 300 replace both arrays with zero-filled ones
            // sized to the layer count.
            Settings.pixelOffsets = new int[Palette.colors.length];
            Settings.originY = new int[Palette.colors.length];
            for (int _s = 0; (_s < Palette.colors.length); _s++)
            {
                Settings.pixelOffsets[_s] = Palette.colors[_s];
                Settings.originY[_s] = Palette.colors[_s];
            }

            // In this mode no layer images, layout or backdrops are set up, and the method returns
            // before applyModeLayout and the sheet tables.
            if (Settings.enabled)
            {
                Settings.headerImage = ImageLoader.loadImage(Settings.strings[39]);
                return;
            }
            // All five arrays are indexed by layer, so each must have exactly lineHeight2 entries.
            Settings.glyphPages = new Image[Settings.lineHeight2];
            Settings.items = new int[Settings.lineHeight2];
            Settings.pending = new int[Settings.lineHeight2];
            Settings.originY = new int[Settings.lineHeight2];
            Settings.pixelOffsets = new int[Settings.lineHeight2];
            // Variant 100 uses four fixed layer images.
            if (MathUtil.currentMode == 100)
            {
                Settings.glyphPages[0] =
                    ImageLoader.loadImage(Settings.strings[40]);
                Settings.glyphPages[1] =
                    ImageLoader.loadImage(Settings.strings[41]);
                Settings.glyphPages[2] =
                    ImageLoader.loadImage(Settings.strings[42]);
                Settings.glyphPages[3] =
                    ImageLoader.loadImage(Settings.strings[43]);
                for (int _l = 0; (_l < Settings.lineHeight2); _l++)
                {
                    // For a loaded image, this records the top-centre and bottom-centre pixel
                    // colours plus the scaled size. For an image that fails to load, the colour
                    // entries stay 0.
                    if (Settings.glyphPages[_l] != null)
                    {
                        int[] _px = new int[1];
                        Settings.glyphPages[_l].getRGB(_px, 0, 1,
                                Painter.rawWidth(Settings.glyphPages[_l]) / 2, 0, 1,
                                1);
                        Settings.pixelOffsets[_l] = _px[0];
                        _px = new int[1];
                        Settings.glyphPages[_l].getRGB(_px, 0, 1,
                                Painter.rawWidth(
                                    Settings.glyphPages[_l]) / 2,
                                Painter.rawHeight(Settings.glyphPages[_l])
                                - 1, 1, 1);
                        Settings.originY[_l] = _px[0];
                        Settings.items[_l] = Painter.scaledWidth(
                                                 Settings.glyphPages[_l]);
                        Settings.pending[_l] = Painter.scaledHeight(
                                                   Settings.glyphPages[_l]);
                    }
                    else if (Settings.lineHeight2 > 1)
                    {
                        Settings.glyphPages[_l] = ImageLoader.loadImage(
                                                      Settings.strings[44] + Settings.mode2
                                                      + Settings.strings[45]);
                        Settings.items[_l] = Painter.scaledWidth(
                                                 Settings.glyphPages[_l]);
                        Settings.pending[_l] = Painter.scaledHeight(
                                                   Settings.glyphPages[_l]);
                    }
                }
            }
            else
            {
                // Default: load the numbered layer images of the mode.
                for (int _j = 0; (_j < Settings.lineHeight2); _j++)
                {
                    // The mode and layer number are concatenated as digits. Mode 4, layer 2 gives
                    // strings[46] + "42" + strings[47].
                    String _asset = Settings.strings[46] + Settings.mode2
                                    + _j + Settings.strings[47];
                    if (MathUtil.currentMode != 0)
                    {
                        _asset = Settings.strings[48] + Settings.mode2
                                 + _j + Settings.strings[49]
                                 + MathUtil.currentMode + Settings.strings[50];
                    }
                    Settings.glyphPages[_j] = ImageLoader.loadImage(_asset);
                    if (Settings.glyphPages[_j] != null)
                    {
                        int[] _px = new int[1];
                        Settings.glyphPages[_j].getRGB(_px, 0, 1,
                                Painter.rawWidth(Settings.glyphPages[_j]) / 2, 0, 1,
                                1);
                        Settings.pixelOffsets[_j] = _px[0];
                        _px = new int[1];
                        // The y coordinate is the image's raw height minus 1, which is its bottom
                        // row.
                        Settings.glyphPages[_j].getRGB(_px, 0, 1,
                                Painter.rawWidth(
                                    Settings.glyphPages[_j]) / 2,
                                Painter.rawHeight(Settings.glyphPages[_j])
                                - 1, 1, 1);
                        Settings.originY[_j] = _px[0];
                        Settings.items[_j] = Painter.scaledWidth(
                                                 Settings.glyphPages[_j]);
                        Settings.pending[_j] = Painter.scaledHeight(
                                                   Settings.glyphPages[_j]);
                    }
                    else if (Settings.lineHeight2 > 1)
                    {
                        Settings.glyphPages[_j] = ImageLoader.loadImage(
                                                      Settings.strings[51] + Settings.mode2
                                                      + Settings.strings[52]);
                        Settings.items[_j] = Painter.scaledWidth(
                                                 Settings.glyphPages[_j]);
                        Settings.pending[_j] = Painter.scaledHeight(
                                                   Settings.glyphPages[_j]);
                    }
                }
            }

            // This runs after the layer images are loaded and their sizes recorded. The backdrop
            // positions below read layoutY, so they have to follow this call.
            applyModeLayout(Settings.mode2);

            Debug.log(Settings.strings[53]);
            // These are the default five sheet offsets, taken around the vertical centre. With a
            // height of 320, they come to 120, 200, 60, 80 and 40.
            Settings.sheetOffsets = new int[5];
            Settings.sheetOffsets[0] = MainCanvas.height / 2 - 40;
            Settings.sheetOffsets[1] = MainCanvas.height / 2 + 40;
            Settings.sheetOffsets[2] = MainCanvas.height / 2 - 100;
            Settings.sheetOffsets[3] = MainCanvas.height / 2 - 80;
            Settings.sheetOffsets[4] = MainCanvas.height / 2 - 120;
            Settings.sheetSizes = new int[5];
            Settings.sheetSizes[0] = 130;
            Settings.sheetSizes[1] = 100;
            Settings.sheetSizes[2] = 150;
            Settings.sheetSizes[3] = 140;
            Settings.sheetSizes[4] = 80;
            // Only mode 16 fills sheetOld. Every other mode leaves it null.
            Settings.sheetOld = null;
            // Mode 0 skips every backdrop branch, so backImage and midImage keep whatever they
            // held before the call.
            if (Settings.mode2 != 0)
            {
                if (Settings.mode2 == 2)
                {
                    // For mode 2, cachedHeight depends on layoutY[4], so layoutY needs at least
                    // five entries here.
                    Settings.backImage = ImageLoader.loadImage(Settings.strings[54]);
                    Settings.sourceTop = MainCanvas.height / 2 + 50;
                    Settings.cachedHeight = Settings.layoutY[4] - 40;
                    MathUtil.stageImage = ImageLoader.loadImage(Settings.strings[55]);
                }
                else if (Settings.mode2 == 19)
                {
                    MathUtil.stageImage = ImageLoader.loadImage(Settings.strings[56]);
                }
                else if (Settings.mode2 == 4)
                {
                    Settings.backImage = ImageLoader.loadImage(Settings.strings[57]);
                    Settings.sourceTop = MainCanvas.height / 2 + 30;
                    Settings.cachedHeight = Settings.layoutY[3];
                }
                else if (Settings.mode2 == 7)
                {
                    // Each backdrop name takes one fixed middle part for variant 0. Any other
                    // variant gets a different middle part followed by the variant number.
                    Settings.backImage = ImageLoader.loadImage(Settings.strings[58]
                                         + (MathUtil.currentMode == 0 ? Settings.strings[59]
                                                 : (Settings.strings[60] + MathUtil.currentMode))
                                         + Settings.strings[61]);
                    Settings.midImage = ImageLoader.loadImage(Settings.strings[62]
                                        + (MathUtil.currentMode == 0 ? Settings.strings[63]
                                                : (Settings.strings[64] + MathUtil.currentMode))
                                        + Settings.strings[65]);
                    // This position sits one third of the screen height above the bottom edge.
                    // With a height of 320, it is 320 - 106 = 214.
                    Settings.sourceTop = MainCanvas.height - MainCanvas.height / 3;
                    Settings.cachedHeight = Settings.layoutY[3] - 80;
                    Settings.midLeft = Settings.sourceTop - 100;
                    Settings.offsetX = Settings.layoutY[3] - 30;
                }
                else if (Settings.mode2 == 6)
                {
                    Settings.backImage = ImageLoader.loadImage(Settings.strings[66]
                                         + (MathUtil.currentMode == 0 ? Settings.strings[67]
                                                 : (Settings.strings[68] + MathUtil.currentMode))
                                         + Settings.strings[69]);
                    Settings.midImage = ImageLoader.loadImage(Settings.strings[70]
                                        + (MathUtil.currentMode == 0 ? Settings.strings[71]
                                                : (Settings.strings[72] + MathUtil.currentMode))
                                        + Settings.strings[73]);
                    Settings.sourceTop = MainCanvas.height - MainCanvas.height / 3;
                    Settings.cachedHeight = Settings.layoutY[4];
                    Settings.midLeft = Settings.sourceTop - 100;
                    Settings.offsetX = Settings.layoutY[4] + 20;
                }
                else if (mode == 5)
                {
                    Settings.backImage = ImageLoader.loadImage(Settings.strings[74]
                                         + (MathUtil.currentMode == 0 ? Settings.strings[75]
                                                 : (Settings.strings[76] + MathUtil.currentMode))
                                         + Settings.strings[77]);
                    Settings.midImage = ImageLoader.loadImage(Settings.strings[78]
                                        + (MathUtil.currentMode == 0 ? Settings.strings[79]
                                                : (Settings.strings[80] + MathUtil.currentMode))
                                        + Settings.strings[81]);
                    Settings.sourceTop = MainCanvas.height / 2 - 50;
                    Settings.cachedHeight = Settings.layoutY[3] + 20;
                    Settings.midLeft = MainCanvas.height / 2 + 20;
                    Settings.offsetX = Settings.layoutY[3] - 30;
                }
                else if (Settings.mode2 == 8 && MathUtil.pixelCount < 90)
                {
                    Settings.backImage = ImageLoader.loadImage(Settings.strings[82]
                                         + (MathUtil.currentMode == 0 ? Settings.strings[83]
                                                 : (Settings.strings[84] + MathUtil.currentMode))
                                         + Settings.strings[85]);
                    Settings.midImage = ImageLoader.loadImage(Settings.strings[86]
                                        + (MathUtil.currentMode == 0 ? Settings.strings[87]
                                                : (Settings.strings[88] + MathUtil.currentMode))
                                        + Settings.strings[89]);
                    Settings.sourceTop = MainCanvas.height / 2 - 30;
                    Settings.cachedHeight = Settings.layoutY[3] + 60;
                    Settings.midLeft = MainCanvas.height / 2 + 20;
                    Settings.offsetX = Settings.layoutY[3] + 10;
                }
                else if (mode == 9)
                {
                    Settings.backImage = ImageLoader.loadImage(Settings.strings[90]
                                         + (MathUtil.currentMode == 0 ? Settings.strings[91]
                                                 : (Settings.strings[92] + MathUtil.currentMode))
                                         + Settings.strings[93]);
                    Settings.midImage = ImageLoader.loadImage(Settings.strings[94]
                                        + (MathUtil.currentMode == 0 ? Settings.strings[95]
                                                : (Settings.strings[96] + MathUtil.currentMode))
                                        + Settings.strings[97]);
                    Settings.sourceTop = MainCanvas.height - MainCanvas.height / 3;
                    Settings.cachedHeight = Settings.layoutY[4] + 20;
                    Settings.midLeft = Settings.sourceTop - 80;
                    Settings.offsetX = Settings.layoutY[4] + 40;
                }
                else if (mode == 10)
                {
                    Settings.backImage = ImageLoader.loadImage(Settings.strings[98]
                                         + (MathUtil.currentMode == 0 ? Settings.strings[99]
                                                 : (Settings.strings[100] + MathUtil.currentMode))
                                         + Settings.strings[101]);
                    Settings.midImage = ImageLoader.loadImage(Settings.strings[102]
                                        + (MathUtil.currentMode == 0 ? Settings.strings[103]
                                                : (Settings.strings[104] + MathUtil.currentMode))
                                        + Settings.strings[105]);
                    Settings.sourceTop = MainCanvas.height - MainCanvas.height / 3;
                    Settings.cachedHeight = Settings.layoutY[1] - 30;
                    Settings.midLeft = Settings.sourceTop - 80;
                    Settings.offsetX = Settings.layoutY[1];
                }
                else if (mode == 11)
                {
                    Settings.backImage = ImageLoader.loadImage(Settings.strings[106]
                                         + (MathUtil.currentMode == 0 ? Settings.strings[107]
                                                 : (Settings.strings[108] + MathUtil.currentMode))
                                         + Settings.strings[109]);
                    Settings.midImage = ImageLoader.loadImage(Settings.strings[110]
                                        + (MathUtil.currentMode == 0 ? Settings.strings[111]
                                                : (Settings.strings[112] + MathUtil.currentMode))
                                        + Settings.strings[113]);
                    Settings.sourceTop = MainCanvas.height / 2 - 30;
                    Settings.cachedHeight = Settings.layoutY[2] - 30;
                }
                else if (mode == 12)
                {
                    // Mode 12 loads no backdrop. It only replaces the default sheet sizes with
                    // larger ones.
                    Settings.sheetSizes = new int[5];
                    Settings.sheetSizes[0] = 200;
                    Settings.sheetSizes[1] = 170;
                    Settings.sheetSizes[2] = 220;
                    Settings.sheetSizes[3] = 150;
                    Settings.sheetSizes[4] = 250;
                }
                else if (mode != 16)
                {
                    if (mode == 19)
                    {
                        offsets = new int[]
                        {
                            0, 2, 1, 0, 0
                        };
                        secondaryIndexes = new int[]
                        {
                            0, 2, 1, 0, 0
                        };
                        lineHeight2 = 5;
                    }
                    else
                    {
                        // The generic branch builds the backdrop name from the mode number and
                        // clears midImage, so no second backdrop is drawn for these modes.
                        Settings.backImage = null;
                        Settings.midImage = null;
                        Settings.backImage = ImageLoader.loadImage(Settings.strings[114] + mode
                                             + (MathUtil.currentMode == 0 ? Settings.strings[115]
                                                     : (Settings.strings[116] + MathUtil.currentMode))
                                             + Settings.strings[117]);
                        Settings.sourceTop = MainCanvas.height - MainCanvas.height / 3;
                        Settings.cachedHeight = Settings.layoutY[2] - 30;
                    }
                }
                else
                {
                    // Mode 16: seven sheets with their own offsets and sizes.
                    Settings.sheetOffsets = new int[7];
                    Settings.sheetOffsets[0] = 90;
                    Settings.sheetOffsets[1] = 170;
                    Settings.sheetOffsets[2] = 250;
                    Settings.sheetOffsets[3] = 320;
                    Settings.sheetOffsets[4] = 400;
                    Settings.sheetOffsets[5] = 450;
                    Settings.sheetOffsets[6] = 500;
                    Settings.sheetSizes = new int[7];
                    Settings.sheetSizes[0] = Settings.layoutY[2] + 5;
                    Settings.sheetSizes[1] = Settings.layoutY[2] - 20;
                    Settings.sheetSizes[2] = Settings.layoutY[2] - 50;
                    Settings.sheetSizes[3] = Settings.layoutY[2] - 30;
                    Settings.sheetSizes[4] = Settings.layoutY[2] - 50;
                    Settings.sheetSizes[5] = Settings.layoutY[2];
                    Settings.sheetSizes[6] = Settings.layoutY[2] - 40;
                    // Sheets 1 and 3 use the 161 asset, and the other five use 160.
                    Settings.sheetOld = new Image[7];
                    for (int _k = 0; (_k < Settings.sheetOld.length); _k++)
                    {
                        // The size number becomes part of the asset name, for example strings[118]
                        // + "160" + strings[119].
                        int size = 160;
                        if (_k == 1 || _k == 3)
                        {
                            size = 161;
                        }
                        Settings.sheetOld[_k] = ImageLoader.loadImage(Settings.strings[118]
                                                + size + Settings.strings[119]);
                    }
                }
            }
            // drawn ends up true only when setup reaches this point without an exception. Early
            // returns and failures leave it unchanged.
            Settings.drawn = false;
            drawn = true;
        }
        catch (Exception _e)
        {
            Settings.loaded = false;
        }
    }

}
