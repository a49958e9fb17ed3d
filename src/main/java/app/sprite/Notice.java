/*
 * Keeps one on-screen notice in static state. show stores a non-null message, an optional label
 * and a countdown; tick decrements the countdown once per call and calls reset when it reaches
 * zero; draw paints a centered framed box while active. In waiting mode draw puts a busy marker
 * beside the message instead of showing the label.
 */
package app.sprite;

public final class Notice {

	public static boolean active;
	private static String message;
	private static String label;
	private static int remaining;
	public static boolean waiting;
	private static String[] pool;

	static {
		initPool();
	}
	
	private static void initPool() {
	     pool = new String[1];
	     pool[0] = xorString("","");
	}
	
	/**
	 * A null message leaves all state unchanged; a countdown of zero or less is never decremented
	 * by tick, so the notice stays until reset.
	 */
	public static void show(String newMessage, String newLabel, int newRemaining) {
		if(newMessage != null) {
			active = true;
			Notice.message = newMessage;
			Notice.label = newLabel;
			Notice.remaining = newRemaining;
		}
	}
	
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

	public static void tick() {
		if(active && remaining > 0) {
			remaining--;
			if(remaining <= 0) {
				reset();
			}
		}
	}

	public static void reset() {
		message = pool[0];
		label = null;
		waiting = false;
		remaining = 0;
		active = false;
	}

	public static void draw(ScaledGraphics g) {
		// Waiting notices appear only once remaining is at most 4990, so showWaiting's 1000 passes
		// at once.
		if(active && (!waiting || remaining <= 4990
				)) {
			FrameRenderer.drawShadowFrame(MainGameCanvas.halfWidth - 75, 10, 150, 55, g);

			if(waiting) {
				MainGameCanvas.drawBusyMarker(MainGameCanvas.halfWidth - BitmapFont.emphasis.measure(message) / 2 - 10, 38, g);
				BitmapFont.emphasis.drawAligned(g, message, MainGameCanvas.halfWidth + 5, 31, 2);
			} else {
				if(label != null) {
					BitmapFont.emphasis.drawAligned(g, message, MainGameCanvas.halfWidth, 23, 2);
					BitmapFont.accent.drawAligned(g, label, MainGameCanvas.halfWidth, 40, 2);
				} else {
					BitmapFont.emphasis.drawAligned(g, message, MainGameCanvas.halfWidth, 31, 2);

				}
			}
		}
	}

	public static void showWaiting() {
		// waiting is set after show because show never touches it.
		show(Labels.defaultLabel, null, 1000);
		waiting = true;
	}
}
