package app.sprite;

public class MelodyPlayer extends Actor {
	private int frameIndex;
	private int currentFrame;
	private boolean effectsTravelling;
	private int targetIndex;
	private int[] castFrames;
	private int[] leapFrames;
	private int[] loopFrames;
	private int[] dashFrames;
	private int[][] patterns;
	private static CompositeSprite firstSheet;
	private static CompositeSprite secondSheet;
	// -1 means idle, otherwise the index into patterns of the running sequence
	private byte currentPattern;
	private int travelOffset;
	private int destinationX;
	private int destinationY;
	private int savedFacing;
	private Actor boundActor;
	private int[] targetAnimations;
	private Actor[] targets;
	private Event bindEffect;
	private static String[] strings;

	public final void start(final byte pattern, final short targetX, final short targetY, final Actor[] actors, final int[] animations) {
		this.currentPattern = pattern;
		this.destinationX = targetX;
		this.destinationY = targetY;
		this.savedFacing = this.direction2;
		this.direction2 = (this.destinationX > this.position ? " ".length() : -" ".length());
		this.targets = actors;
		this.targetAnimations = animations;
	}

	@Override
	public final void draw(final ScaledGraphics painter) {
		if (this.currentPattern == -" ".length()) {
			super.draw(painter);
			"".length();
			if (1 <= 0) {
				throw null;
			}
		} else {
			super.paint(painter);
			painter.translate("".length(), MainGameCanvas.menuTop);
			this.advanceFrames(this.patterns[this.currentPattern]);
			if (this.currentPattern == 0 || this.currentPattern == " ".length()) {
				MelodyPlayer.firstSheet.paintFrame(painter, this.currentFrame, this.position, this.columnCount + this.cursorPos, (this.direction2 == " ".length()) ? "".length() : " ".length(), "  ".length());
			} else {
				MelodyPlayer.secondSheet.paintFrame(painter, this.currentFrame, this.position, this.columnCount + this.cursorPos, (this.direction2 == " ".length()) ? "".length() : " ".length(), "  ".length());
				"".length();
				if (-1 >= 0) {
					throw null;
				}
			}
			painter.translate("".length(), -MainGameCanvas.menuTop);
		}
	}

	public final void bind(final int id) {
		this.bindEffect = new Event(0x16 ^ 0x7F, this.position, this.columnCount + (0x1F ^ 0x0B), "  ".length(), " ".length(), -" ".length());
		EventBus.register(this.bindEffect);
		if (id == Actor.getInstance().activeId) {
			this.boundActor = Actor.getInstance();
			" ".length();
			if (0 >= 4) {
				throw null;
			}
		} else {
			this.boundActor = ActorRegistry.find(id);
		}
	}

	public MelodyPlayer() {
		this.frameIndex = "".length();
		// frame sequences, one per state
		final int[] castSequence = new int[30];
		castSequence["".length()] = ((0x2B ^ 0x7C) & ~(0x78 ^ 0x27));
		castSequence[" ".length()] = "".length();
		castSequence["  ".length()] = " ".length();
		castSequence["   ".length()] = " ".length();
		castSequence[0x54 ^ 0x50] = "  ".length();
		castSequence[0xA8 ^ 0xAD] = "  ".length();
		castSequence[0x9E ^ 0x98] = "   ".length();
		castSequence[7] = 3;
		castSequence[8] = 4;
		castSequence[9] = 4;
		castSequence[10] = 5;
		castSequence[11] = 5;
		castSequence[12] = 5;
		castSequence[13] = 5;
		castSequence[14] = 5;
		castSequence[15] = 5;
		castSequence[16] = 5;
		castSequence[17] = 5;
		castSequence[18] = 5;
		castSequence[19] = 5;
		castSequence[20] = 5;
		castSequence[21] = 5;
		castSequence[22] = 5;
		castSequence[23] = 5;
		castSequence[24] = 5;
		castSequence[25] = 5;
		castSequence[26] = 5;
		castSequence[27] = 5;
		castSequence[28] = 5;
		castSequence[29] = 5;
		this.castFrames = castSequence;
		final int[] leapSequence = new int[15];
		leapSequence["".length()] = "".length();
		leapSequence[" ".length()] = "".length();
		leapSequence[2] = 6;
		leapSequence[3] = 6;
		leapSequence[4] = 7;
		leapSequence[5] = 7;
		leapSequence[6] = 8;
		leapSequence[7] = 8;
		leapSequence[8] = 9;
		leapSequence[9] = 9;
		leapSequence[10] = 9;
		leapSequence[11] = 9;
		leapSequence[12] = 9;
		leapSequence[13] = 10;
		leapSequence[14] = 10;
		this.leapFrames = leapSequence;
		final int[] loopSequence = new int[26];
		loopSequence["".length()] = "".length();
		loopSequence[" ".length()] = "".length();
		loopSequence["  ".length()] = " ".length();
		loopSequence["   ".length()] = " ".length();
		loopSequence[0x20 ^ 0x24] = "  ".length();
		loopSequence[0xAA ^ 0xAF] = "  ".length();
		loopSequence[6] = 3;
		loopSequence[7] = 3;
		loopSequence[8] = 4;
		loopSequence[9] = 4;
		loopSequence[10] = 5;
		loopSequence[11] = 5;
		loopSequence[12] = 6;
		loopSequence[13] = 6;
		loopSequence[14] = 7;
		loopSequence[15] = 7;
		loopSequence[16] = 8;
		loopSequence[17] = 8;
		loopSequence[18] = 9;
		loopSequence[19] = 9;
		loopSequence[20] = 10;
		loopSequence[21] = 10;
		loopSequence[22] = 11;
		loopSequence[23] = 11;
		loopSequence[24] = 12;
		loopSequence[25] = 12;
		this.loopFrames = loopSequence;
		final int[] dashSequence = new int[0x3 ^ 0xB];
		dashSequence[0] = 13;
		dashSequence[1] = 13;
		dashSequence[2] = 14;
		dashSequence[3] = 14;
		dashSequence[4] = 15;
		dashSequence[5] = 15;
		dashSequence[6] = 16;
		dashSequence[7] = 16;
		this.dashFrames = dashSequence;
		final int[][] patterns = new int[0x55 ^ 0x51][];
		patterns["".length()] = this.castFrames;
		patterns[" ".length()] = this.leapFrames;
		patterns["  ".length()] = this.loopFrames;
		patterns["   ".length()] = this.dashFrames;
		this.patterns = patterns;
		this.currentPattern = (byte)-" ".length();
		MelodyPlayer.firstSheet = null;
		MelodyPlayer.firstSheet = new CompositeSprite();
		final String firstSheetName = String.valueOf(MelodyPlayer.strings["".length()]) + ScaledGraphics.resourceDir + MelodyPlayer.strings[" ".length()] + (0xDB ^ 0xBD) + MelodyPlayer.strings["  ".length()];
		try {
			MelodyPlayer.firstSheet.load(firstSheetName);
			MelodyPlayer.firstSheet.image = ImageLoader.loadImage(MelodyPlayer.strings["   ".length()]);
		}
		catch (Exception ignored) {
			"".length();
			if (2 != 2) {
				throw null;
			}
		}
		MelodyPlayer.secondSheet = null;
		MelodyPlayer.secondSheet = new CompositeSprite();
		final String secondSheetName = String.valueOf(MelodyPlayer.strings[0x77 ^ 0x73]) + ScaledGraphics.resourceDir + MelodyPlayer.strings[0x40 ^ 0x45] + (0x72 ^ 0x15) + MelodyPlayer.strings[0xA4 ^ 0xA2];
		try {
			MelodyPlayer.secondSheet.load(secondSheetName);
			MelodyPlayer.secondSheet.image = ImageLoader.loadImage(MelodyPlayer.strings[0xB ^ 0xC]);
		}
		catch (Exception ignored) {}
	}

	@Override
	public final void update() {
		if (this.boundActor != null) {
			if (this.bindEffect.leftArrowValue >= (0xDA ^ 0xC4)) {
				this.bindEffect.cursorCount += (this.position - this.bindEffect.cursorCount) / (0x25 ^ 0x21);
				this.bindEffect.labelWidth += (this.columnCount - this.bindEffect.labelWidth) / (0x3A ^ 0x3E);
				this.boundActor.position = this.bindEffect.cursorCount;
				this.boundActor.columnCount = this.bindEffect.labelWidth;
				this.boundActor.followed = (" ".length() != 0);
				"".length();
				if (2 == 3) {
					throw null;
				}
			} else {
				this.bindEffect.lengthAdjust = ((this.bindEffect.cursorCount > this.boundActor.position) ? " ".length() : "".length());
				this.bindEffect.cursorCount += (this.boundActor.position - this.bindEffect.cursorCount) / "   ".length();
				this.bindEffect.labelWidth += (this.boundActor.columnCount - this.bindEffect.labelWidth) / "   ".length();
			}
		}
		if (this.currentPattern == -" ".length()) {
			super.update();
			"".length();
			if (1 <= 0) {
				throw null;
			}
		} else {
			if (this.currentPattern == 0 && this.effectsTravelling && MainGameCanvas.frameCounter % "  ".length() == 0) {
				this.travelOffset += ((this.destinationX > this.position) ? (0x82 ^ 0x9C) : (-(0x2B ^ 0x35)));
				final Event event = new Event(0x41 ^ 0x26, this.position + this.travelOffset, this.columnCount + (0x5D ^ 0x49), "  ".length(), " ".length(), -" ".length());
				int mirror;
				if (this.destinationX > this.position) {
					mirror = "".length();
					"".length();
					if (0 >= 3) {
						throw null;
					}
				} else {
					mirror = " ".length();
				}
				event.lengthAdjust = mirror;
				EventBus.register(event);
				if (((this.direction2 == " ".length() && this.position + this.travelOffset >= this.destinationX) | (this.direction2 == -" ".length() && this.position + this.travelOffset <= this.destinationX))) {
					this.effectsTravelling = ("".length() != 0);
					this.currentPattern = (byte)-" ".length();
					this.travelOffset = "".length();
					this.frameIndex = "".length();
					this.direction2 = this.savedFacing;
					for (int i = "".length(); i < this.targets.length; ++i) {
						this.targets[i].setAnimation(this.targetAnimations[i], "".length(), "".length() != 0, "".length() != 0);
						"".length();
						if (2 <= 1) {
							throw null;
						}
					}
				}
			}
			if (this.currentPattern == "   ".length()) {
				this.destinationX = this.targets[this.targetIndex].position;
				this.destinationY = this.targets[this.targetIndex].columnCount;
				this.position += (this.destinationX - this.position) / "   ".length();
				this.columnCount += (this.destinationY - this.columnCount) / "   ".length();
				if (MainGameCanvas.frameCounter % (0x88 ^ 0x8D) == 0) {
					EventBus.register(new Event(0x25 ^ 0x36, this.position, this.columnCount, "  ".length(), " ".length(), -" ".length()));
				}
				if (Log.absoluteValue(this.position - this.destinationX) <= (0xA4 ^ 0xB0) && Log.absoluteValue(this.columnCount - this.destinationY) <= (0x85 ^ 0x91)) {
					this.position = this.destinationX;
					this.columnCount = this.destinationY;
					this.targets[this.targetIndex].setAnimation(this.targetAnimations[this.targetIndex], "".length(), "".length() != 0, "".length() != 0);
					++this.targetIndex;
					if (this.targetIndex == this.targets.length) {
						this.currentPattern = (byte)-" ".length();
						this.targetIndex = "".length();
					}
				}
			}
		}
	}

	@Override
	public final void advanceFrames(final int[] frames) {
		if (this.currentPattern == 0) {
			if (this.frameIndex == (0x72 ^ 0x79)) {
				this.effectsTravelling = (" ".length() != 0);
				EventBus.register(new Event(0xBA ^ 0xA9, this.position, this.columnCount + (0x9A ^ 0x8E), "  ".length(), " ".length(), -" ".length()));
			}
			if (this.frameIndex >= frames.length - " ".length()) {
				this.currentPattern = (byte)"  ".length();
				return;
			}
		}
		if (this.currentPattern == " ".length() && this.frameIndex == frames.length - " ".length()) {
			this.currentPattern = (byte)"   ".length();
			this.columnCount -= 0x99 ^ 0x96;
			"".length();
			if (1 >= 2) {
				throw null;
			}
		} else {
			++this.frameIndex;
			if (this.frameIndex > frames.length - " ".length()) {
				this.frameIndex = "".length();
			}
			this.currentFrame = frames[this.frameIndex];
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
