package app.sprite;

public final class Layout2 {
	public int path;
	
	public short[] offsets;
	public short[][] cells;
	
	public short count3;
	
	public short width;
	
	public short[] lineWidths;
	public short[] rowIndex;
	public short[] lines;
	
	public short[][] frames;
	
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
