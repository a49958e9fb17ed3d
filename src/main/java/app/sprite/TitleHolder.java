package app.sprite;

import java.util.Calendar;

public final class TitleHolder {
	/** Display name. */
	public String userName;
	public String title;
	public int titleIndex;
	/** Time at which this entry was created. */
	public Calendar startTime;
	private static String[] strings;
	static {
		initStrings();
	}

	/**
	 * Needs startTime, which only the String constructor sets; after the no-argument constructor
	 * it is null.
	 */
	public void drawLabel(ScaledGraphics g, int x, int y, int alignment) {
		Calendar now = Calendar.getInstance();
		long millisElapsed =
			now.getTimeInMillis() - startTime.getTimeInMillis();
		// Whole seconds, truncated: 125000 ms gives 125 s, which is shown as 2 minutes.
		int secondsElapsed = (int)(millisElapsed / 1000);
		// highlight the label when our title is the active one
		BitmapFont labelFont = BitmapFont.shadow;
		if (TileMap.activeTab == this.titleIndex) {
			labelFont = BitmapFont.regular;
			for (int i = 0; i < Scene.actors.size(); i++) {
				// search for our name in the list
				Actor actor =
					(Actor)Scene.actors.elementAt(i);
				if (actor.currentText.equals(this.userName)) {
					labelFont = BitmapFont.regular;
					break;
				}
			}
		}
		String timeString;
		// seconds below one minute, whole minutes otherwise
		if (secondsElapsed < 60) {
			timeString = secondsElapsed + strings[7];
		} else {
			int minutesElapsed =
				(int)(secondsElapsed / 60);
			timeString = minutesElapsed + strings[8] + strings[9];
		}
		labelFont.drawAligned(g, userName + strings[10] + title
			+ strings[11] + timeString, x, y,
			alignment, BitmapFont.smallPositive);
	}

	private static String xorDecode(String key, String cipher) {
		StringBuilder string = new StringBuilder();
		char[] keyChars = cipher.toCharArray();
		int keyIndex = 0;
		// Each character is XORed with the cipher character at the same position, wrapping around
		// the cipher; an empty cipher with non-empty text throws ArithmeticException.
		for (char c : key.toCharArray()) {
	        c ^= keyChars[keyIndex++ % keyChars.length];
	        string.append(c);
		}
		return string.toString();
	}
	public TitleHolder() {
	}

	/** Reads a name and a title from the given text.
	 * @param bundle text holding the name and the title, separated
	 * by a delimiter
	 */
	public TitleHolder(String bundle) {
		// The three replacements run in this order before the split, so each one works on the
		// output of the one before.
		bundle = Log.replaceAll(bundle, strings[0], strings[1]);
		bundle = Log.replaceAll(bundle, strings[2], strings[3]);
		bundle = Log.replaceAll(bundle, strings[4], strings[5]);
		// the first part is the name, the second the title
		String[] bundleParts = Log.split(bundle, strings[6], 0);
		// The split must yield at least two parts, or reading the second part throws
		// ArrayIndexOutOfBoundsException.
		userName = bundleParts[0].trim();
		title = bundleParts[1].trim();
		// The index is -1 when the title is not among the frame names.
		titleIndex = indexOfTitle(title);
		// we also need to define our start time
		this.startTime = Calendar.getInstance();
	}

	private static void initStrings() {
		strings = new String[12];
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
	}

	/**
	 * Returns the first match; a null entry in frameNames throws when it is reached.
	 */
	public int indexOfTitle(String title) {
		for (int i = 0; i < TileMap.frameNames.length; i++) {
			if (TileMap.frameNames[i].equals(title)) {
				return i;
			}
		}
		return -1;
	}
}
