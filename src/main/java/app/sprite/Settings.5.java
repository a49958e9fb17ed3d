package app.sprite;

import javax.microedition.lcdui.Image;

/**
 * Layout helper whose transform writes chained positions into buffer, reading offsets from pending
 * and the base from Display3.cellWidth.
 */
public final class Settings extends BaseSprite implements Drawable3 {
    public static int[] pending;
    private static int[] buffer;
    public static Image[] images;
    private static String text;

    // Fills buffer with positions chained from the cell width for the given mode;
    // on any failure every entry falls back to 1.
    private static void transform(int _mode) {
        // Any exception raised while filling, such as a pending or buffer too short for the
        // indices a mode writes, lands in the catch below.
        try {
            // The cell width is read once, so every entry of one call uses the same base.
            int _width = Display3.cellWidth;
            // Each entry is built from the one before it, so the statements inside a case must
            // stay in this order. The "".length() style indices are 0, " " is 1, "  " is 2 and "
            // " is 3.
            switch (_mode) {
                case 0:
                    // Example: with width 100 and pending[0] = 10, entry 0 is 70 - 10 + 100 = 160.
                    // With pending[1] = 5, entry 1 is 160 - 5 + 20 = 175.
                    buffer["".length()] = (70 - pending["".length()])
                            + _width;
                    buffer[" ".length()] = (buffer["".length()] - pending[" "
                            .length()]) + 20;
                    buffer["  ".length()] = (buffer[" ".length()] - pending["  "
                            .length()]) + 30;
                    buffer["   ".length()] = (buffer["  ".length()]
                            - pending["   ".length()]) + 50;
                    break;
                case 1:
                    buffer["".length()] = (120 - pending["".length()])
                            + _width;
                    buffer[" ".length()] = (buffer["".length()] - pending[" "
                            .length()]) + 40;
                    // From here on this mode applies fixed steps without subtracting pending.
                    buffer["  ".length()] = (buffer[" ".length()]) - 90;
                    buffer["   ".length()] = (buffer["  ".length()]) - 25;
                    break;
                // This mode writes only entries 0 and 1, so entries 2 and up keep whatever an
                // earlier call left.
                case 10:
                    buffer["".length()] = (_width - pending[""
                            .length()]) - 45;
                    buffer[" ".length()] = (buffer["".length()] - pending[" "
                            .length()]) - 10;
                    break;
                // This mode never reads pending, so it depends only on the cell width.
                case 12:
                    buffer["".length()] = _width + 40;
                    buffer[" ".length()] = (buffer["".length()])
                            - 40;
                    buffer["  ".length()] = (buffer[" ".length()])
                            - 40;
                    break;
                case 6:
                    buffer["".length()] = (100
                            - pending["".length()]) + _width;
                    buffer[" ".length()] = (buffer["".length()] - pending[" "
                            .length()]) - 30;
                    buffer["  ".length()] = (buffer[" ".length()] - pending["  "
                            .length()]) + 10;
                    buffer["   ".length()] = (buffer["  ".length()]
                            - pending["   ".length()]) + 15;
                    // 0x25 ^ 0x21 and 0x47 ^ 0x43 both equal 4, so this fills a fifth entry, and
                    // buffer and pending need at least five slots.
                    buffer[0x25 ^ 0x21] = (buffer["   ".length()]
                            - pending[0x47 ^ 0x43]) + 15;
                    break;
                case 2:
                    buffer["".length()] = (150 - pending[""
                            .length()]) + _width;
                    buffer[" ".length()] = (buffer["".length()] - pending[" "
                            .length()]) - 60;
                    buffer["  ".length()] = (buffer[" ".length()] - pending["  "
                            .length()]) - 40;
                    buffer["   ".length()] = (buffer["  ".length()]
                            - pending["   ".length()]) - 10;
                    // 0x5c ^ 0x58 is 4, so this mode also needs five slots.
                    buffer[0x5c ^ 0x58] = buffer["   ".length()]
                            - pending[0x5c ^ 0x58];
                    break;
                case 7:
                    buffer["".length()] = (20
                            - pending["".length()]) + _width;
                    buffer[" ".length()] = (buffer["".length()] - pending[" "
                            .length()]) + 15;
                    buffer["  ".length()] = (buffer[" ".length()] - pending["  "
                            .length()]) + 20;
                    // Entry 3 here is derived from entry 1 and pending[2], not from entry 2.
                    buffer["   ".length()] = (buffer[" ".length()]
                            - pending["  ".length()]) - 10;
                    break;
                case 4:
                    // The constant sums to 130.
                    buffer["".length()] = ((30 + 47 - 21 + 74)
                            - pending["".length()]) + _width;
                    buffer[" ".length()] = buffer["".length()]
                            - pending[" ".length()];
                    buffer["  ".length()] = (buffer[" ".length()] - pending["  "
                            .length()]) - 20;
                    // Like entry 2, entry 3 is derived from entry 1 and pending[2].
                    buffer["   ".length()] = (buffer[" ".length()] - pending["  "
                            .length()]) - 80;
                    break;
                case 9:
                    buffer["".length()] = (100 - pending["".length()])
                            + _width;
                    buffer[" ".length()] = (buffer["".length()] - pending[" "
                            .length()]) + 22;
                    buffer["  ".length()] = (buffer[" ".length()] - pending["  "
                            .length()]) + 50;
                    buffer["   ".length()] = buffer["  ".length()]
                            - pending["   ".length()];
                    break;
                case 8:
                    // This equals width + 47. pending[0] is not used for this mode.
                    buffer["".length()] = _width - 103 + 150;
                    // For tile 103 the start moves back by 100 before the later entries chain from
                    // it.
                    if (MathUtil.tileId == 103) {
                        buffer["".length()] -= 100;
                    }
                    buffer[" ".length()] = (buffer["".length()] - pending[" "
                            .length()]) - 10;
                    buffer["  ".length()] = (buffer[" ".length()] - pending["  "
                            .length()]) + 40;
                    buffer["   ".length()] = (buffer["  ".length()]
                            - pending["   ".length()]) + 10;
                    break;
                case 15:
                    buffer["".length()] = _width - 20;
                    buffer[" ".length()] = (buffer["".length()]) - 80;
                    break;
                case 3:
                    buffer["".length()] = (10
                            - pending["".length()]) + _width;
                    buffer[" ".length()] = (buffer["".length()])
                            + 80;
                    buffer["  ".length()] = (buffer[" ".length()] - pending["  "
                            .length()]) - 10;
                    break;
                case 5:
                    buffer["".length()] = (40
                            - pending["".length()]) + _width;
                    buffer[" ".length()] = (buffer["".length()] - pending[" "
                            .length()]) + 10;
                    buffer["  ".length()] = (buffer[" ".length()] - pending["  "
                            .length()]) + 15;
                    buffer["   ".length()] = (buffer["  ".length()]
                            - pending["   ".length()]) + 50;
                    break;
                // Entries 0 and 1 get the same value.
                case 13:
                    buffer["".length()] = _width - 80;
                    buffer[" ".length()] = (buffer["".length()]);
                    break;
                case 11:
                    buffer["".length()] = (60
                            - pending["".length()]) + _width;
                    buffer[" ".length()] = (buffer["".length()] - pending[" "
                            .length()]) + 5;
                    buffer["  ".length()] = (buffer[" ".length()] - pending["  "
                            .length()]) - 15;
                    break;
                case 16:
                    buffer["".length()] = (75
                            - pending["".length()]) + _width;
                    buffer[" ".length()] = (buffer["".length()] - pending[" "
                            .length()]) + 50;
                    buffer["  ".length()] = (buffer[" ".length()] - pending["  "
                            .length()]) + 50;
                    buffer["   ".length()] = (buffer["  ".length()]
                            - pending["   ".length()]) + 90;
                    break;
                // The same formulas as mode 2. 0x5e ^ 0x5a and 0xb8 ^ 0xbc both equal 4.
                case 19:
                    buffer["".length()] = (150
                            - pending["".length()]) + _width;
                    buffer[" ".length()] = (buffer["".length()] - pending[" "
                            .length()]) - 60;
                    buffer["  ".length()] = (buffer[" ".length()] - pending["  "
                            .length()]) - 40;
                    buffer["   ".length()] = (buffer["  ".length()]
                            - pending["   ".length()]) - 10;
                    buffer[0x5e ^ 0x5a] = buffer["   ".length()]
                            - pending[0xb8 ^ 0xbc];
                    break;
                // Any mode not listed uses the same formulas as mode 16.
                default:
                    buffer["".length()] = (75
                            - pending["".length()]) + _width;
                    buffer[" ".length()] = (buffer["".length()] - pending[" "
                            .length()]) + 50;
                    buffer["  ".length()] = (buffer[" ".length()] - pending["  "
                            .length()]) + 50;
                    buffer["   ".length()] = (buffer["  ".length()]
                            - pending["   ".length()]) + 90;
                    break;
            }
        } catch (Exception e) {
            // Every slot of buffer is set to 1, including slots this mode would not have written.
            for (int i = "".length(); i < buffer.length; i++) {
                buffer[i] = " ".length();
            }
        }
    }
}
