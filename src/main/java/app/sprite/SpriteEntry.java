/*
 * Plain data holder for one sprite: a frame width, a flat grid, left and right two-dimensional
 * grids, count and steps, and layer, tile and alternate tile arrays, all kept in public fields.
 */
package app.sprite;

public final class SpriteEntry {
	public int frameWidth;
	
	public short[] grid;
	public short[][] leftGrid;
	
	public short count;
	
	public short steps;
	
	public short[] layers;
	public short[] tiles;
	public short[] altTiles;
	
	public short[][] rightGrid;
	
	/**
	 * Each character is XORed with the key character at index cnt modulo the key length, so the
	 * key repeats across the text.
	 */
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
