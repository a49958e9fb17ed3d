/*
 * Stores the fields of one cell, including a TypeEntry template, an ItemOption array and a
 * rectangle set through setBounds. It can test the template's group, scan the options for one type
 * code, and take its draw depth from the game canvas's message store.
 */
package app.sprite;

public final class Cell {
	public boolean visible;
	public int depth;
	public int level;
	public boolean active;
	public int amount;
	public int boundsY;
	public ItemOption[] options;
	public byte flags;
	public byte kind;
	public long timestamp;
	public String label;
	public int offset;
	public int state;
	public int frame;
	public int boundsX;
	public String note;
	public int buyPrice;
	public int timer;
	public boolean selected;
	public int boundsWidth;
	private static String[] strings;
	public short slot = (short) -1;
	public TypeEntry template;
	public int owner;
	public byte layer = (byte) -1;
	public EntryList entries;
	public int target;
	public int boundsHeight;
	public boolean dirty;
	public int step;
	public int sellPrice;
	public int delay;
	public int limit;
	public int index;
	public boolean finished;
	public int progress;

	public final boolean isOnEdge() {
		// True for template groups 0 to 5 and for 11, 23, 32 and 35; for example group 5 gives
		// true and group 6 gives false.
		return this.template.group >= 0 &&
				this.template.group < 6 ||
				this.template.group == 32 ||
				this.template.group == 35 ||
				this.template.group == 11 ||
				this.template.group == 23;
	}

	static {
		// Runs at class load, before any constructor, because the constructor reads strings[0] and
		// strings[1].
		initStrings();
	}

	public Cell() {
		this.selected = false;
		this.label = strings[0];
		// The four bounds start at -1 and keep that value until setBounds replaces them.
		this.boundsX = -1;
		this.boundsY = -1;
		this.boundsWidth = -1;
		this.boundsHeight = -1;
		this.note = strings[1];
		// lookup tables are built here but never stored
		int[] levelValues = new int[]{0, 0, 0, 0, 600841, 600841, 667658, 667658, 3346944, 3346688, 4199680, 5052928, 3276851, 3932211, 4587571, 5046280, 6684682, 3359744};
		int[][] colorTable = new int[][]{{18687, 16869, 15052, 13235, 11161, 9344}, {45824, 39168, 32768, 26112, 19712, 13056}, {16744192, 15037184, 13395456, 11753728, 10046464, 8404992}, {13500671, 12058853, 10682572, 9371827, 7995545, 6684800}, {16711705, 15007767, 13369364, 11730962, 10027023, 8388621}};
		int[] weights = new int[]{2, 1, 1, 1, 1, 1};
	}

	private static void initStrings() {
		strings = new String[2];
		strings[0] = xorDecode("", "");
		strings[1] = xorDecode("", "");
	}

	/**
	 * XORs each input character with the key character at the same position modulo the key length,
	 * so the key repeats over longer input.
	 */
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

	public final void setBounds(int x, int y, int width, int height) {
		this.boundsX = x;
		this.boundsY = y;
		this.boundsWidth = width;
		this.boundsHeight = height;
	}

	public final void updateDepth() {
		// The depth comes from the shared message store's drawDepth for this cell, so it changes
		// only when this method is called again.
		this.depth = MainGameCanvas.messageStore.drawDepth(this);
	}

	public final boolean containsKind(int kind) {
		int i = 0;

		// Stops at the first non-null option whose info.typeCode is 87; null slots are passed
		// over, and an empty array gives false.
		while (i < this.options.length) {
			ItemOption ref;
			if ((ref = this.options[i]) != null && ref.info.typeCode == 87) {
				return true;
			}

			++i;
		}

		return false;
	}

}
