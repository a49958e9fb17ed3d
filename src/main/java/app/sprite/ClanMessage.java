package app.sprite;

public final class ClanMessage implements EventHandler {
	public static EntryList clanMessages;
	public String[] lines;
	/**
	 * Text of the second line; the first entry is drawn.
	 */
	public String[] prefixes;
	public int kind;
	/**
	 * Selects the font of the first line: 0, 1 or 2.
	 */
	public byte firstLineFont;
	/**
	 * Selects the font and text of the second line: 0 or other.
	 */
	public byte secondLineStyle;
	/**
	 * Seconds elapsed since {@link #baseTimeSeconds}.
	 */
	private int elapsedSeconds;
	/**
	 * Start time in seconds; 0 when not set.
	 */
	public long baseTimeSeconds;
	/**
	 * Identifies the entry in {@link #clanMessages}.
	 */
	public int clanId;
	public int sequence;
	public int ackSequence;
	public int clanLevel;
	public String text;
	private static String[] strings;
	static {
		initStrings();
		clanMessages = new EntryList(strings[10]);
	}
	private static void initStrings() {
		strings = new String[11];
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
	}

	@Override
	public final void handleEvent(int eventId, Object payload) {
	}

	public final void updateElapsed() {
		if (baseTimeSeconds != 0) {
			// calculate difference in seconds from the start time
			elapsedSeconds = (int)(System.currentTimeMillis()
				/ 1000 - baseTimeSeconds);
		}
	}

	public final void drawMessage(ScaledGraphics g, int xPos, int yPos) {
		BitmapFont font = BitmapFont.positive;
		if (firstLineFont == 0) {
			font = BitmapFont.condensed;
		} else if (firstLineFont == 1) {
			font = BitmapFont.condensed;
		} else if (firstLineFont == 2) {
			font = BitmapFont.special;
		}
		int leadingPixels = 3;
		int messageTop = 1;
		int timerTop = 11;
		if (clanLevel == 0) {
			font.drawAligned(g, text, xPos + leadingPixels,
				yPos + messageTop,
				0);
			if (secondLineStyle == 0) {
				BitmapFont.small.drawAligned(g, prefixes[0] +
					(prefixes.length > 1 ?
						strings[0]
						: strings[1]), xPos
						+ leadingPixels, yPos
						+ timerTop,
					0);
			} else {
				BitmapFont.regular.drawAligned(g, prefixes[0] +
					(prefixes.length > 1 ? strings[2]
						: strings[3]) , xPos
						+ leadingPixels,
					yPos + timerTop, 0);
			}

			BitmapFont.small.drawAligned(g, NumberFormatter.formatShort(
				elapsedSeconds) + strings[4]	+ Labels.suffix,
				xPos + MainGameCanvas.messageStore.width - leadingPixels, yPos +
					messageTop, 1);
		}
		if (clanLevel == 1) {
			font.drawAligned(g, text + strings[5] + ackSequence +
				strings[6] + sequence + strings[7], xPos
				+ leadingPixels, yPos + messageTop, 0);
			BitmapFont.regular.drawAligned(g, Labels.prefix +
				strings[8] +
				NumberFormatter.formatShort(elapsedSeconds) +
				strings[9] + Labels.suffix, xPos +
				leadingPixels, yPos + timerTop, 0);
		}
		if (clanLevel == 2) {
			font.drawAligned(g,  text, xPos + leadingPixels, yPos +
				messageTop, 0);
			BitmapFont.regular.drawAligned(g, Labels.key, xPos +
					leadingPixels, yPos + timerTop, 0);
		}
	}

	public static void insertMessage(ClanMessage message, int type,
			boolean top) {
		ClanMessage existing;
		for (int i = 0; i < clanMessages.size(); i++) {
			existing = (ClanMessage) clanMessages.elementAt(i);

			if (existing.clanId == message.clanId) {
				//
				// We found an entry with the same clanId, so:
				//
				// 1. Remove it
				// 2. Insert the new entry at the same index
				// 3. We're done
				//
				clanMessages.removeElement(existing);
				if (!top) {
					clanMessages.insertElementAt(message, i);
					return;
				}
				// otherwise the new entry goes to the top
				clanMessages.insertElementAt(message, 0);
				return;
			}

			//
			// The clanMessage wasn't same clanId. Has the
			// one at the current index reached its sequence?
			// If so, get rid of it while we're at it.
			//
			if (existing.sequence != 0
					&& existing.ackSequence == existing.sequence) {
				clanMessages.removeElement(existing);
				i--;
			}
		}
		//
		// Either we didn't find the entry or this is the
		// first entry, so append it for -1, else put it on top
		//
		if (type == -1) {
			clanMessages.addElement(message);
		} else {
			clanMessages.insertElementAt(message, 0);
		}

		//
		// If the clanMessages has more than 20 items, drop the last one
		//
		if (clanMessages.size() > 20) {
			clanMessages.removeElementAt(clanMessages.size() - 1);
		}
	}

	private static String xorDecode(String key, String cipher) {
		StringBuilder string = new StringBuilder();
		char[] keyChars = cipher.toCharArray();
		int keyIndex = 0;
		for (char c : key.toCharArray()) {
	        c ^= keyChars[keyIndex++ % keyChars.length];
	        string.append(c);
		}
		return string.toString();
	}

	/** The loading screen, as the language switch names it. */
	public static BaseScreen instance;

	/** Forgets every message. */
	public static void reset() {
		clanMessages.removeAllElements();
	}
}
