package app.sprite;

public class LineEntry {
    public boolean visible;
	public int depth;
	public boolean enabled;
	public int count;
	public Actor tag;
	public int index;
	public String title;
	public long path;
	public long size;
	
	private static String xorString(String downArrow, String keyText) {
      StringBuilder sb = new StringBuilder();
      int i = 0;
      char[] keyChars = keyText.toCharArray();
      char[] cs;
      for (int length = (cs = downArrow.toCharArray()).length, j = 0; j < length; j++) {
          char c = cs[j];
          sb.append((char) (c ^ keyChars[(i++ % keyChars.length)]));
     }
     return sb.toString();
  }

	public LineEntry() {
	}
	
	public LineEntry(String title) {
		this.depth = 70;
		this.title = title;
		this.depth = 20;
	}
}
