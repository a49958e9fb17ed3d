package app.sprite;
import javax.microedition.lcdui.Image;

public final class Settings extends BaseSprite implements Drawable3 {
    public static Image[] images;
    public static boolean dX2;
    public static boolean[] flags;
    public static BaseHandler activeCanvas;
    private static boolean[] activeKeys;
    public static int lastKeyCode;
    private static String text;

    // Clears the held state of the released key and, for most keys, marks it as released.
    public final void keyReleased(int n) {
        // Reset before the switch, so the last key code is zero after any release, including codes
        // not handled below.
        lastKeyCode = 0;
        // Negative codes are device-specific keys and positive ones are character codes; 48 to 57
        // are '0' to '9', 35 is '#', 42 is '*', and 10 is a newline.
        switch (n) {
            // Releases of these keys and of -1/-38, -3 and -4 only clear the held flag and set no
            // release mark in activeKeys.
            case -2: 
            case -39: {
                flags[8] = false;
                return;
            }
            case -21: 
            case -6: {
                flags[12] = false;
                activeKeys[12] = true;
                return;
            }
            case -22: 
            case -7: {
                flags[13] = false;
                activeKeys[13] = true;
                return;
            }
            case 35: {
                flags[11] = false;
                activeKeys[11] = true;
                return;
            }
            case 42: {
                flags[10] = false;
                activeKeys[10] = true;
                return;
            }
            // Index 2 is shared with key '2' (code 50), so releasing either clears the same held
            // flag.
            case -1: 
            case -38: {
                flags[2] = false;
                return;
            }
            // Index 5 is shared with key '5' (code 53), which also sets the release mark.
            case -5: 
            case 10: {
                flags[5] = false;
                activeKeys[5] = true;
                return;
            }
            case -3: {
                flags[4] = false;
                return;
            }
            case -4: {
                flags[6] = false;
                return;
            }
            case 48: {
                flags[0] = false;
                activeKeys[0] = true;
                return;
            }
            case 49: {
                // Digits 1-6 and 8 clear their state only on the Display3 shared canvas with dX2
                // set and baseLeft false; otherwise the release is ignored and the key stays
                // marked as held.
                if (activeCanvas == Display3.sharedInstance && dX2 && !TimedStatusBar.startGame().baseLeft) {
                    flags[1] = false;
                    activeKeys[1] = true;
                }
                return;
            }
            case 50: {
                if (activeCanvas == Display3.sharedInstance && dX2 && !TimedStatusBar.startGame().baseLeft) {
                    flags[2] = false;
                    activeKeys[2] = true;
                }
                return;
            }
            case 51: {
                if (activeCanvas == Display3.sharedInstance && dX2 && !TimedStatusBar.startGame().baseLeft) {
                    flags[3] = false;
                    activeKeys[3] = true;
                }
                return;
            }
            case 52: {
                if (activeCanvas == Display3.sharedInstance && dX2 && !TimedStatusBar.startGame().baseLeft) {
                    flags[4] = false;
                    activeKeys[4] = true;
                }
                return;
            }
            case 53: {
                if (activeCanvas == Display3.sharedInstance && dX2 && !TimedStatusBar.startGame().baseLeft) {
                    flags[5] = false;
                    activeKeys[5] = true;
                }
                return;
            }
            case 54: {
                if (activeCanvas == Display3.sharedInstance && dX2 && !TimedStatusBar.startGame().baseLeft) {
                    flags[6] = false;
                    activeKeys[6] = true;
                }
                return;
            }
            // '9' and '7' skip the canvas check that the other digits apply.
            case 57: {
                flags[9] = false;
                activeKeys[9] = true;
                return;
            }
            case 56: {
                if (activeCanvas == Display3.sharedInstance && dX2 && !TimedStatusBar.startGame().baseLeft) {
                    flags[8] = false;
                    activeKeys[8] = true;
                }
                return;
            }
            case 55: {
                flags[7] = false;
                activeKeys[7] = true;
                return;
            }
        }
    }

}
