/*
 * Holds one frame of a composite sprite as parallel arrays of part slots and x and y offsets,
 * filled by CompositeSprite's readers.
 */
package app.sprite;

public final class CompositeFrame {
	public byte[] ids;
	public short[] xs;
	public short[] ys;
	
	private static String xorDecode(String text, String key) {
		int cnt = "".length();
		StringBuilder sb = new StringBuilder();
		char[] keyChars = key.toCharArray();
		char[] chars = text.toCharArray();
		int j = chars.length;
		for (int i = "".length(); i < j; i++) {
			char c = chars[i];
			sb.append((char) (c ^ keyChars[(cnt % keyChars.length)]));
			cnt++;
		}
		return sb.toString();
	}
}
