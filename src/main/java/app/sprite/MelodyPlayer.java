package app.sprite;

public class MelodyPlayer extends Actor {
	private int starts;
	private int downArrow;
	private boolean span;
	private int leftArrow;
	private int[] currentValue;
	private int[] values;
	private int[] steps;
	private int[] pattern;
	private int[][] patterns;
	private static Cursor ends;
	private static Cursor lengths;
	// -1 means idle, otherwise the index into patterns of the running sequence
	private byte upArrow;
	private int enabled2;
	private int minGap;
	private int alpha;
	private int weights;
	private Actor gap;
	private int[] dirty2;
	private Actor[] active4;
	private Event mode2;
	private static String[] strings;

	public final void start(final byte state, final short targetX, final short targetY, final Actor[] actors, final int[] animations) {
		this.upArrow = state;
		this.minGap = targetX;
		this.alpha = targetY;
		this.weights = this.direction2;
		this.direction2 = (this.minGap > this.position ? " ".length() : -" ".length());
		this.active4 = actors;
		this.dirty2 = animations;
	}

	@Override
	public final void draw(final ScaledGraphics painter) {
		if (this.upArrow == -" ".length()) {
			super.draw(painter);
			"".length();
			if (1 <= 0) {
				throw null;
			}
		} else {
			super.paint(painter);
			painter.translate("".length(), Settings.menuTop);
			this.advanceFrames(this.patterns[this.upArrow]);
			if (this.upArrow == 0 || this.upArrow == " ".length()) {
				MelodyPlayer.ends.drawSegment(painter, this.downArrow, this.position, this.columnCount + this.cursorPos, (this.direction2 == " ".length()) ? "".length() : " ".length(), "  ".length());
			} else {
				MelodyPlayer.lengths.drawSegment(painter, this.downArrow, this.position, this.columnCount + this.cursorPos, (this.direction2 == " ".length()) ? "".length() : " ".length(), "  ".length());
				"".length();
				if (-1 >= 0) {
					throw null;
				}
			}
			painter.translate("".length(), -Settings.menuTop);
		}
	}

	public final void bind(final int id) {
		this.mode2 = new Event(0x16 ^ 0x7F, this.position, this.columnCount + (0x1F ^ 0x0B), "  ".length(), " ".length(), -" ".length());
		EventBus.register(this.mode2);
		if (id == Actor.getInstance().activeId) {
			this.gap = Actor.getInstance();
			" ".length();
			if (0 >= 4) {
				throw null;
			}
		} else {
			this.gap = ActorRegistry.find(id);
		}
	}

	public MelodyPlayer() {
		this.starts = "".length();
		// frame sequences, one per state
		final int[] array = new int[30];
		array["".length()] = ((0x2B ^ 0x7C) & ~(0x78 ^ 0x27));
		array[" ".length()] = "".length();
		array["  ".length()] = " ".length();
		array["   ".length()] = " ".length();
		array[0x54 ^ 0x50] = "  ".length();
		array[0xA8 ^ 0xAD] = "  ".length();
		array[0x9E ^ 0x98] = "   ".length();
		array[7] = 3;
		array[8] = 4;
		array[9] = 4;
		array[10] = 5;
		array[11] = 5;
		array[12] = 5;
		array[13] = 5;
		array[14] = 5;
		array[15] = 5;
		array[16] = 5;
		array[17] = 5;
		array[18] = 5;
		array[19] = 5;
		array[20] = 5;
		array[21] = 5;
		array[22] = 5;
		array[23] = 5;
		array[24] = 5;
		array[25] = 5;
		array[26] = 5;
		array[27] = 5;
		array[28] = 5;
		array[29] = 5;
		this.currentValue = array;
		final int[] array2 = new int[15];
		array2["".length()] = "".length();
		array2[" ".length()] = "".length();
		array2[2] = 6;
		array2[3] = 6;
		array2[4] = 7;
		array2[5] = 7;
		array2[6] = 8;
		array2[7] = 8;
		array2[8] = 9;
		array2[9] = 9;
		array2[10] = 9;
		array2[11] = 9;
		array2[12] = 9;
		array2[13] = 10;
		array2[14] = 10;
		this.values = array2;
		final int[] array3 = new int[26];
		array3["".length()] = "".length();
		array3[" ".length()] = "".length();
		array3["  ".length()] = " ".length();
		array3["   ".length()] = " ".length();
		array3[0x20 ^ 0x24] = "  ".length();
		array3[0xAA ^ 0xAF] = "  ".length();
		array3[6] = 3;
		array3[7] = 3;
		array3[8] = 4;
		array3[9] = 4;
		array3[10] = 5;
		array3[11] = 5;
		array3[12] = 6;
		array3[13] = 6;
		array3[14] = 7;
		array3[15] = 7;
		array3[16] = 8;
		array3[17] = 8;
		array3[18] = 9;
		array3[19] = 9;
		array3[20] = 10;
		array3[21] = 10;
		array3[22] = 11;
		array3[23] = 11;
		array3[24] = 12;
		array3[25] = 12;
		this.steps = array3;
		final int[] array4 = new int[0x3 ^ 0xB];
		array4[0] = 13;
		array4[1] = 13;
		array4[2] = 14;
		array4[3] = 14;
		array4[4] = 15;
		array4[5] = 15;
		array4[6] = 16;
		array4[7] = 16;
		this.pattern = array4;
		final int[][] patterns = new int[0x55 ^ 0x51][];
		patterns["".length()] = this.currentValue;
		patterns[" ".length()] = this.values;
		patterns["  ".length()] = this.steps;
		patterns["   ".length()] = this.pattern;
		this.patterns = patterns;
		this.upArrow = (byte)-" ".length();
		MelodyPlayer.ends = null;
		MelodyPlayer.ends = new Cursor();
		final String string = String.valueOf(MelodyPlayer.strings["".length()]) + ScaledGraphics.resourceDir + MelodyPlayer.strings[" ".length()] + (0xDB ^ 0xBD) + MelodyPlayer.strings["  ".length()];
		try {
			MelodyPlayer.ends.decodeTag(string);
			MelodyPlayer.ends.image = ImageLoader.loadImage(MelodyPlayer.strings["   ".length()]);
		}
		catch (Exception ex) {
			"".length();
			if (2 != 2) {
				throw null;
			}
		}
		MelodyPlayer.lengths = null;
		MelodyPlayer.lengths = new Cursor();
		final String string2 = String.valueOf(MelodyPlayer.strings[0x77 ^ 0x73]) + ScaledGraphics.resourceDir + MelodyPlayer.strings[0x40 ^ 0x45] + (0x72 ^ 0x15) + MelodyPlayer.strings[0xA4 ^ 0xA2];
		try {
			MelodyPlayer.lengths.decodeTag(string2);
			MelodyPlayer.lengths.image = ImageLoader.loadImage(MelodyPlayer.strings[0xB ^ 0xC]);
		}
		catch (Exception ex2) {}
	}

	@Override
	public final void update() {
		if (this.gap != null) {
			if (this.mode2.leftArrowValue >= (0xDA ^ 0xC4)) {
				this.mode2.cursorCount += (this.position - this.mode2.cursorCount) / (0x25 ^ 0x21);
				this.mode2.labelWidth += (this.columnCount - this.mode2.labelWidth) / (0x3A ^ 0x3E);
				this.gap.position = this.mode2.cursorCount;
				this.gap.columnCount = this.mode2.labelWidth;
				this.gap.followed = (" ".length() != 0);
				"".length();
				if (2 == 3) {
					throw null;
				}
			} else {
				this.mode2.lengthAdjust = ((this.mode2.cursorCount > this.gap.position) ? " ".length() : "".length());
				this.mode2.cursorCount += (this.gap.position - this.mode2.cursorCount) / "   ".length();
				this.mode2.labelWidth += (this.gap.columnCount - this.mode2.labelWidth) / "   ".length();
			}
		}
		if (this.upArrow == -" ".length()) {
			super.update();
			"".length();
			if (1 <= 0) {
				throw null;
			}
		} else {
			if (this.upArrow == 0 && this.span && Settings.frameCounter % "  ".length() == 0) {
				this.enabled2 += ((this.minGap > this.position) ? (0x82 ^ 0x9C) : (-(0x2B ^ 0x35)));
				final Event event = new Event(0x41 ^ 0x26, this.position + this.enabled2, this.columnCount + (0x5D ^ 0x49), "  ".length(), " ".length(), -" ".length());
				int n;
				if (this.minGap > this.position) {
					n = "".length();
					"".length();
					if (0 >= 3) {
						throw null;
					}
				} else {
					n = " ".length();
				}
				event.lengthAdjust = n;
				EventBus.register(event);
				if (((this.direction2 == " ".length() && this.position + this.enabled2 >= this.minGap) | (this.direction2 == -" ".length() && this.position + this.enabled2 <= this.minGap))) {
					this.span = ("".length() != 0);
					this.upArrow = (byte)-" ".length();
					this.enabled2 = "".length();
					this.starts = "".length();
					this.direction2 = this.weights;
					for (int i = "".length(); i < this.active4.length; ++i) {
						this.active4[i].setAnimation(this.dirty2[i], "".length(), "".length() != 0, "".length() != 0);
						"".length();
						if (2 <= 1) {
							throw null;
						}
					}
				}
			}
			if (this.upArrow == "   ".length()) {
				this.minGap = this.active4[this.leftArrow].position;
				this.alpha = this.active4[this.leftArrow].columnCount;
				this.position += (this.minGap - this.position) / "   ".length();
				this.columnCount += (this.alpha - this.columnCount) / "   ".length();
				if (Settings.frameCounter % (0x88 ^ 0x8D) == 0) {
					EventBus.register(new Event(0x25 ^ 0x36, this.position, this.columnCount, "  ".length(), " ".length(), -" ".length()));
				}
				if (Log.absoluteValue(this.position - this.minGap) <= (0xA4 ^ 0xB0) && Log.absoluteValue(this.columnCount - this.alpha) <= (0x85 ^ 0x91)) {
					this.position = this.minGap;
					this.columnCount = this.alpha;
					this.active4[this.leftArrow].setAnimation(this.dirty2[this.leftArrow], "".length(), "".length() != 0, "".length() != 0);
					++this.leftArrow;
					if (this.leftArrow == this.active4.length) {
						this.upArrow = (byte)-" ".length();
						this.leftArrow = "".length();
					}
				}
			}
		}
	}

	@Override
	public final void advanceFrames(final int[] array) {
		if (this.upArrow == 0) {
			if (this.starts == (0x72 ^ 0x79)) {
				this.span = (" ".length() != 0);
				EventBus.register(new Event(0xBA ^ 0xA9, this.position, this.columnCount + (0x9A ^ 0x8E), "  ".length(), " ".length(), -" ".length()));
			}
			if (this.starts >= array.length - " ".length()) {
				this.upArrow = (byte)"  ".length();
				return;
			}
		}
		if (this.upArrow == " ".length() && this.starts == array.length - " ".length()) {
			this.upArrow = (byte)"   ".length();
			this.columnCount -= 0x99 ^ 0x96;
			"".length();
			if (1 >= 2) {
				throw null;
			}
		} else {
			++this.starts;
			if (this.starts > array.length - " ".length()) {
				this.starts = "".length();
			}
			this.downArrow = array[this.starts];
		}
	}

	static {
		initStrings();
	}

	private static void initStrings() {
		(MelodyPlayer.strings = new String[0xA6 ^ 0xAE])["".length()] = decodeString("", "");
		MelodyPlayer.strings[" ".length()] = decodeString("", "");
		MelodyPlayer.strings["  ".length()] = decodeString("", "");
		MelodyPlayer.strings["   ".length()] = decodeString("", "");
		MelodyPlayer.strings[0x32 ^ 0x36] = decodeString("", "");
		MelodyPlayer.strings[0x15 ^ 0x10] = decodeString("", "");
		MelodyPlayer.strings[0x43 ^ 0x45] = decodeString("", "");
		MelodyPlayer.strings[0x28 ^ 0x2F] = decodeString("", "");
	}

	// XORs each character with the repeating key
	private static String decodeString(final String str, final String key) {
		final StringBuilder sb = new StringBuilder();
		final char[] charArray = key.toCharArray();
		int n = "".length();
		final char[] charArray2 = str.toCharArray();
		for (int length = charArray2.length, i = "".length(); i < length; ++i) {
			final char c = charArray2[i];
			sb.append((char)(c ^ charArray[n % charArray.length]));
			++n;
			"".length();
			if (0 >= 2) {
				throw null;
			}
		}
		return sb.toString();
	}
}
