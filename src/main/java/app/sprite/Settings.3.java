package app.sprite;

import javax.microedition.lcdui.Image;

public final class Settings extends BaseSprite implements Drawable3 {
	private static long lastKeyTime;
	private static String label;

	public static Settings getInstance() {
		return instance;
	}

	public final void keyPressed(int keyCode) {
		// This is stamped for every key, including keys that an open screen takes.
		lastKeyTime = System.currentTimeMillis();
		// Remember digit, letter and editing key codes
		if ((keyCode >= 48 && keyCode <= 57) || (keyCode >= 65 && keyCode <= 122) || keyCode == 10 || keyCode == 8
				|| keyCode == 13 || keyCode == 32 || keyCode == 31) {
			lastKeyCode = keyCode;
		}
		// An open screen takes every key. activeCanvas is not told, and no flag is set.
		if (currentScreen != null) {
			currentScreen.onKey(keyCode);
			// The code is cleared once the open screen has handled the key, so lastKeyCode keeps a
			// value only when no screen is open.
			lastKeyCode = 0;
		} else {
			activeCanvas.keyPressed(keyCode);
			// Directional codes and digits share flag slots. Both -1/-38 and 50 set index 2, and
			// both -5/10 and 53 set index 5. flags and keyHeld need at least 14 entries.
			switch (keyCode) {
			case -1:
			case -38:
				if (activeCanvas instanceof Display3 || activeCanvas instanceof Player) {
					Actor.getInstance();
				}
				flags[2] = true;
				keyHeld[2] = true;
				break;
			case -2:
			case -39:
				if (activeCanvas instanceof Display3 || activeCanvas instanceof Player) {
					Actor.getInstance();
				}
				flags[8] = true;
				keyHeld[8] = true;
				break;
			case -3:
				if (activeCanvas instanceof Display3 || activeCanvas instanceof Player) {
					Actor.getInstance();
				}
				flags[4] = true;
				keyHeld[4] = true;
				break;
			case -4:
				if (activeCanvas instanceof Display3 || activeCanvas instanceof Player) {
					Actor.getInstance();
				}
				flags[6] = true;
				keyHeld[6] = true;
				break;
			case -5:
			case 10:
				if (activeCanvas instanceof Display3 || activeCanvas instanceof Player) {
					Actor.getInstance();
				}
				flags[5] = true;
				keyHeld[5] = true;
				break;
			case -6:
			case -21:
				flags[12] = true;
				keyHeld[12] = true;
				break;
			case -7:
			case -22:
				flags[13] = true;
				keyHeld[13] = true;
				break;
			case 48:
				flags[0] = true;
				keyHeld[0] = true;
				break;
			case 49:
				// && binds tighter than ||. On Player.owner the digit is always accepted. On
				// Display3.sharedInstance it is accepted only while fireHeld is set and baseLeft
				// is false.
				if (activeCanvas == Player.owner || activeCanvas == Display3.sharedInstance
						&& fireHeld && !TimedStatusBar.getInstance().baseLeft) {
					flags[1] = true;
					keyHeld[1] = true;
				}
				break;
			case 50:
				if (activeCanvas == Player.owner || activeCanvas == Display3.sharedInstance
						&& fireHeld && !TimedStatusBar.getInstance().baseLeft) {
					flags[2] = true;
					keyHeld[2] = true;
				}
				break;
			case 51:
				if (activeCanvas == Player.owner || activeCanvas == Display3.sharedInstance
						&& fireHeld && !TimedStatusBar.getInstance().baseLeft) {
					flags[3] = true;
					keyHeld[3] = true;
				}
				break;
			case 52:
				if (activeCanvas == Player.owner || activeCanvas == Display3.sharedInstance
						&& fireHeld && !TimedStatusBar.getInstance().baseLeft) {
					flags[4] = true;
					keyHeld[4] = true;
				}
				break;
			case 53:
				if (activeCanvas == Player.owner || activeCanvas == Display3.sharedInstance
						&& fireHeld && !TimedStatusBar.getInstance().baseLeft) {
					flags[5] = true;
					keyHeld[5] = true;
				}
				break;
			case 54:
				if (activeCanvas == Player.owner || activeCanvas == Display3.sharedInstance
						&& fireHeld && !TimedStatusBar.getInstance().baseLeft) {
					flags[6] = true;
					keyHeld[6] = true;
				}
				break;
			// Unlike most digits, 55 sets its flag on any canvas.
			case 55:
				flags[7] = true;
				keyHeld[7] = true;
				break;
			case 56:
				if (activeCanvas == Player.owner || activeCanvas == Display3.sharedInstance
						&& fireHeld && !TimedStatusBar.getInstance().baseLeft) {
					flags[8] = true;
					keyHeld[8] = true;
				}
				break;
			case 57:
				flags[9] = true;
				keyHeld[9] = true;
				break;
			case 35:
				flags[11] = true;
				keyHeld[11] = true;
				break;
			case 42:
				flags[10] = true;
				keyHeld[10] = true;
			}
		}
	}

	/**
	 * Only flags is reset. keyHeld keeps its values.
	 */
	public static void clearKeyStates() {
		for (int i = 0; i < flags.length; i++) {
			flags[i] = false;
		}
	}

	public static void showAlert(String message) {
		registry.register(message, null,
				new MenuItem(Labels.alertOption, instance, 8882, null), null);
		// With registry as the current screen, all later keys go to the alert and not to
		// activeCanvas.
		currentScreen = registry;
		registry.enabled = true;
	}

	public static boolean[] flags;
	public static boolean[] keyHeld;
	public static boolean fireHeld;

	public static int lastKeyCode;

	public static Settings instance;

	public static BaseHandler activeCanvas;

	public static BaseController currentScreen;

	public static Image[] images;

	public static ExpiringEntry registry;
}
