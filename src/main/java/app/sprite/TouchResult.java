/*
 * Holds the result of one touch: whether it clicked, which index it selected and whether it is
 * dragging, starting unclicked with no selection.
 */
package app.sprite;

public final class TouchResult {
	private static String xorDecode(String input, String key) {
		StringBuilder out = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = 0;
		char[] chars = input.toCharArray();
		int length = chars.length;
		int pos = 0;

		while (pos < length) {
			char c = chars[pos];
			out.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
			++keyIndex;
			++pos;
		}

		return out.toString();
	}

	public boolean clicked;
	public int selected;
	public boolean dragging;

	public TouchResult() {
		this.clicked = false;
		// The -1 marks that nothing is selected until a caller stores an index.
		this.selected = -1;
	}
}
