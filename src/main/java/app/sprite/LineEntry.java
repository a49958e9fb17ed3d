/*
 * Mutable display entry that holds a title, tick and second counters, timestamps and an actor.
 */
package app.sprite;

public class LineEntry {
    public boolean highlighted;
	public int displayTicks;
	public boolean enabled;
	public int secondsLeft;
	public Actor actor;
	public int totalSeconds;
	public String title;
	public long lastTickTime;
	public long currentTime;
	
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
	
	/**
	 * The later assignment wins, so a titled entry starts with 20 display ticks; other fields keep
	 * their Java defaults, as with the empty constructor.
	 */
	public LineEntry(String title) {
		this.displayTicks = 70;
		this.title = title;
		this.displayTicks = 20;
	}
}
