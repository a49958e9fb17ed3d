/*
 * Holds one header record in public mutable fields set by the constructor, with a static loaded
 * slot that init resets to null.
 */
package app.sprite;

public final class Header {
	public long timestamp;
	public short flags;
	public short versionMajor;
	public int code;
	public String label;
	public short versionMinor;
	
	/**
	 * Cycles the key: with a 3-character key, text index 4 XORs with key index 1; an empty key
	 * throws ArithmeticException on non-empty text.
	 */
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

	public Header(int code, String label, short versionMajor, short versionMinor, short flags, long timestamp) {
		this.code = code;
		this.label = label;
		this.versionMajor = versionMajor;
		this.versionMinor = versionMinor;
		this.flags = flags;
		this.timestamp = timestamp;
	}

    /** The header of the data that the game loads at the start; it has not been read yet. */
    public static Header loaded;

    public static void init() {
        loaded = null;
    }
}
