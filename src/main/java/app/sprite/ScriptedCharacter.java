/*
 * Plays a scripted attack for a world character. attack records a pattern, a destination and
 * targets; each draw steps that pattern's frame sequence through advanceFrames, while update moves
 * the character or its effects. Pattern 0 casts, launches a trail of effects toward the
 * destination and hands over to the looping pattern 2. Pattern 1 leaps and then dashes (pattern 3)
 * from target to target. When the trail or the last dash ends, the targets get their animations
 * and currentPattern returns to -1, where the ordinary Actor update and drawing take over. bind
 * separately attaches an effect that homes in on another actor and then drags that actor toward
 * this character.
 */
package app.sprite;

public class ScriptedCharacter extends Actor {
	/**
	 * Position within the running sequence. It is not reset when one pattern hands over to the
	 * next, so the wrap in advanceFrames restarts the new sequence at 0.
	 */
	private int frameIndex;
	/**
	 * Sheet frame number, taken from the sequence entry at frameIndex.
	 */
	private int currentFrame;
	/**
	 * Set at cast position 11; while it is set and the pattern is 0, update launches the
	 * travelling effects.
	 */
	private boolean effectsTravelling;
	/**
	 * Index of the target that the dash is heading for; targetAnimations is read at the same
	 * index.
	 */
	private int targetIndex;
	private int[] castFrames;
	private int[] leapFrames;
	private int[] loopFrames;
	private int[] dashFrames;
	private int[][] patterns;
	/**
	 * Shared by every instance and rebuilt by each constructor; patterns 0 and 1 draw from
	 * firstSheet, patterns 2 and 3 from secondSheet.
	 */
	private static CompositeSprite firstSheet;
	private static CompositeSprite secondSheet;
	// -1 means idle, otherwise the index into patterns of the running sequence
	private byte currentPattern;
	/**
	 * Distance of the newest travelling effect from worldX; it grows by 30 px toward the
	 * destination on each even frame.
	 */
	private int travelOffset;
	private int destinationX;
	private int destinationY;
	/**
	 * Facing from before attack turned the character; it is restored when the trail ends.
	 */
	private int savedFacing;
	private Actor boundActor;
	private int[] targetAnimations;
	private Actor[] targets;
	private WorldEffect bindEffect;
	private static String[] strings;

	/**
	 * Only records the attack; nothing moves until update and draw run. The character faces +1
	 * when the destination lies to its right, otherwise -1. actors and animations are read by the
	 * same index, so pattern 3 needs at least one target.
	 */
	public final void attack(final byte pattern, final short targetX, final short targetY, final Actor[] actors, final int[] animations) {
		this.currentPattern = pattern;
		this.destinationX = targetX;
		this.destinationY = targetY;
		this.savedFacing = this.facingDirection;
		this.facingDirection = (this.destinationX > this.worldX ? " ".length() : -" ".length());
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
			// The frame is drawn with the painter shifted down by menuTop, and the painter is
			// shifted back afterwards so later drawing keeps its origin.
			painter.translate("".length(), MainGameCanvas.menuTop);
			// Advancing here ties animation speed to draws and may switch currentPattern; the
			// sheet is chosen after that switch.
			this.advanceFrames(this.patterns[this.currentPattern]);
			if (this.currentPattern == 0 || this.currentPattern == " ".length()) {
				// Mirror flag 0 when facing right (+1), otherwise 1.
				ScriptedCharacter.firstSheet.paintFrame(painter, this.currentFrame, this.worldX, this.worldY + this.cursorPos, (this.facingDirection == " ".length()) ? "".length() : " ".length(), "  ".length());
			} else {
				ScriptedCharacter.secondSheet.paintFrame(painter, this.currentFrame, this.worldX, this.worldY + this.cursorPos, (this.facingDirection == " ".length()) ? "".length() : " ".length(), "  ".length());
				"".length();
				if (-1 >= 0) {
					throw null;
				}
			}
			painter.translate("".length(), -MainGameCanvas.menuTop);
		}
	}

	public final void bind(final int id) {
		// The effect starts 20 px below the character and is registered with HandlerRegistry.
		this.bindEffect = new WorldEffect(0x16 ^ 0x7F, this.worldX, this.worldY + (0x1F ^ 0x0B), "  ".length(), " ".length(), -" ".length());
		HandlerRegistry.register(this.bindEffect);
		// The player's own actor is matched by its activeId; any other id goes through
		// Renderer.findById.
		if (id == Actor.getInstance().activeId) {
			this.boundActor = Actor.getInstance();
			" ".length();
			if (0 >= 4) {
				throw null;
			}
		} else {
			this.boundActor = Renderer.findById(id);
		}
	}

	public ScriptedCharacter() {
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
		// Leap: frame 0, then 6, 7 and 8 in pairs, 9 for five draws and 10 twice; the last entry
		// triggers the dash.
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
		// Loop: frames 0 to 12, two draws each.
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
		// Dash: frames 13 to 16, two draws each.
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
		// The index is the pattern number: 0 cast, 1 leap, 2 loop, 3 dash.
		final int[][] patterns = new int[0x55 ^ 0x51][];
		patterns["".length()] = this.castFrames;
		patterns[" ".length()] = this.leapFrames;
		patterns["  ".length()] = this.loopFrames;
		patterns["   ".length()] = this.dashFrames;
		this.patterns = patterns;
		this.currentPattern = (byte)-" ".length();
		// The sheets are static, so each new instance reloads them for all instances. The name
		// joins name slots 0 to 2 around the resource directory and a constant number written in
		// decimal.
		ScriptedCharacter.firstSheet = null;
		ScriptedCharacter.firstSheet = new CompositeSprite();
		final String firstSheetName = String.valueOf(ScriptedCharacter.strings["".length()]) + ScaledGraphics.resourceDir + ScriptedCharacter.strings[" ".length()] + (0xDB ^ 0xBD) + ScriptedCharacter.strings["  ".length()];
		// Any failure while loading is caught, so construction still completes.
		try {
			ScriptedCharacter.firstSheet.load(firstSheetName);
			ScriptedCharacter.firstSheet.image = ImageLoader.loadImage(ScriptedCharacter.strings["   ".length()]);
		}
		catch (Exception ignored) {
			"".length();
			if (2 != 2) {
				throw null;
			}
		}
		ScriptedCharacter.secondSheet = null;
		ScriptedCharacter.secondSheet = new CompositeSprite();
		final String secondSheetName = String.valueOf(ScriptedCharacter.strings[0x77 ^ 0x73]) + ScaledGraphics.resourceDir + ScriptedCharacter.strings[0x40 ^ 0x45] + (0x72 ^ 0x15) + ScriptedCharacter.strings[0xA4 ^ 0xA2];
		try {
			ScriptedCharacter.secondSheet.load(secondSheetName);
			ScriptedCharacter.secondSheet.image = ImageLoader.loadImage(ScriptedCharacter.strings[0xB ^ 0xC]);
		}
		catch (Exception ignored) {}
	}

	@Override
	public final void update() {
		if (this.boundActor != null) {
			// Once the effect has shown 30 frames, it closes a quarter of the gap to this
			// character on each tick, and the bound actor is set to the effect's position, so the
			// actor is dragged along.
			if (this.bindEffect.shownFrame >= (0xDA ^ 0xC4)) {
				this.bindEffect.placeX += (this.worldX - this.bindEffect.placeX) / (0x25 ^ 0x21);
				this.bindEffect.placeY += (this.worldY - this.bindEffect.placeY) / (0x3A ^ 0x3E);
				this.boundActor.worldX = this.bindEffect.placeX;
				this.boundActor.worldY = this.bindEffect.placeY;
				this.boundActor.followed = (" ".length() != 0);
				"".length();
				if (2 == 3) {
					throw null;
				}
			} else {
				// Before frame 30 the effect is mirrored when it is right of the actor and closes
				// a third of the gap per tick; for example 100 toward 40 gives 80, then 67.
				// Integer division stops it once the gap is under 3 px.
				this.bindEffect.transform = ((this.bindEffect.placeX > this.boundActor.worldX) ? " ".length() : "".length());
				this.bindEffect.placeX += (this.boundActor.worldX - this.bindEffect.placeX) / "   ".length();
				this.bindEffect.placeY += (this.boundActor.worldY - this.bindEffect.placeY) / "   ".length();
			}
		}
		if (this.currentPattern == -" ".length()) {
			super.update();
			"".length();
			if (1 <= 0) {
				throw null;
			}
		} else {
			// Trail of the cast, built only on even frames, so one effect appears every two ticks.
			if (this.currentPattern == 0 && this.effectsTravelling && MainGameCanvas.frameCounter % "  ".length() == 0) {
				// Each effect is placed 30 px farther toward the destination than the last; for
				// example worldX 100 and destination 170 give effects at 130, 160 and 190, and the
				// third one ends the trail.
				this.travelOffset += ((this.destinationX > this.worldX) ? (0x82 ^ 0x9C) : (-(0x2B ^ 0x35)));
				final WorldEffect event = new WorldEffect(0x41 ^ 0x26, this.worldX + this.travelOffset, this.worldY + (0x5D ^ 0x49), "  ".length(), " ".length(), -" ".length());
				int mirror;
				if (this.destinationX > this.worldX) {
					mirror = "".length();
					"".length();
					if (0 >= 3) {
						throw null;
					}
				} else {
					mirror = " ".length();
				}
				// Transform 1 mirrors effects that travel left.
				event.transform = mirror;
				HandlerRegistry.register(event);
				// Ends once the newest effect reaches or passes the destination on the side that
				// attack faced.
				if (((this.facingDirection == " ".length() && this.worldX + this.travelOffset >= this.destinationX) | (this.facingDirection == -" ".length() && this.worldX + this.travelOffset <= this.destinationX))) {
					// Back to idle: offset and frame position are reset for the next attack,
					// facing is restored, and target i starts animation i.
					this.effectsTravelling = ("".length() != 0);
					this.currentPattern = (byte)-" ".length();
					this.travelOffset = "".length();
					this.frameIndex = "".length();
					this.facingDirection = this.savedFacing;
					for (int i = "".length(); i < this.targets.length; ++i) {
						this.targets[i].setAnimation(this.targetAnimations[i], "".length(), "".length() != 0, "".length() != 0);
						"".length();
						if (2 <= 1) {
							throw null;
						}
					}
				}
			}
			// The destination follows the current target's live position, and the character covers
			// a third of the gap on each tick; from 0 toward 90 it reaches 30, 50, 63, then 72.
			if (this.currentPattern == "   ".length()) {
				this.destinationX = this.targets[this.targetIndex].worldX;
				this.destinationY = this.targets[this.targetIndex].worldY;
				this.worldX += (this.destinationX - this.worldX) / "   ".length();
				this.worldY += (this.destinationY - this.worldY) / "   ".length();
				// A trail effect on every fifth frame.
				if (MainGameCanvas.frameCounter % (0x88 ^ 0x8D) == 0) {
					HandlerRegistry.register(new WorldEffect(0x25 ^ 0x36, this.worldX, this.worldY, "  ".length(), " ".length(), -" ".length()));
				}
				// Being within 20 px on both axes counts as arrival (72 against 90 in the
				// example): the character snaps onto the target, starts that target's animation
				// and moves to the next; after the last target it goes idle with targetIndex back
				// at 0.
				if (Log.absoluteValue(this.worldX - this.destinationX) <= (0xA4 ^ 0xB0) && Log.absoluteValue(this.worldY - this.destinationY) <= (0x85 ^ 0x91)) {
					this.worldX = this.destinationX;
					this.worldY = this.destinationY;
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
		// Cast: at position 11 the trail starts and one effect is registered 20 px below. At the
		// last entry (29) the cast hands over to pattern 2 without advancing, and the next call
		// wraps 30 to 0 within the loop's 26 entries.
		if (this.currentPattern == 0) {
			if (this.frameIndex == (0x72 ^ 0x79)) {
				this.effectsTravelling = (" ".length() != 0);
				HandlerRegistry.register(new WorldEffect(0xBA ^ 0xA9, this.worldX, this.worldY + (0x9A ^ 0x8E), "  ".length(), " ".length(), -" ".length()));
			}
			if (this.frameIndex >= frames.length - " ".length()) {
				this.currentPattern = (byte)"  ".length();
				return;
			}
		}
		// Leap: on its last entry (14) the dash starts, the character is raised 15 px, and this
		// draw keeps the leap's frame.
		if (this.currentPattern == " ".length() && this.frameIndex == frames.length - " ".length()) {
			this.currentPattern = (byte)"   ".length();
			this.worldY -= 0x99 ^ 0x96;
			"".length();
			if (1 >= 2) {
				throw null;
			}
		} else {
			// Otherwise the position steps forward and wraps past the last entry, so every
			// sequence repeats from its start.
			++this.frameIndex;
			if (this.frameIndex > frames.length - " ".length()) {
				this.frameIndex = "".length();
			}
			this.currentFrame = frames[this.frameIndex];
		}
	}

	static {
		// Runs once when the class loads, before any constructor needs the sheet names.
		initStrings();
	}

	/**
	 * Fills eight name slots: 0 to 3 for the first sheet, 4 to 7 for the second.
	 */
	private static void initStrings() {
		(ScriptedCharacter.strings = new String[0xA6 ^ 0xAE])["".length()] = decodeString("", "");
		ScriptedCharacter.strings[" ".length()] = decodeString("", "");
		ScriptedCharacter.strings["  ".length()] = decodeString("", "");
		ScriptedCharacter.strings["   ".length()] = decodeString("", "");
		ScriptedCharacter.strings[0x32 ^ 0x36] = decodeString("", "");
		ScriptedCharacter.strings[0x15 ^ 0x10] = decodeString("", "");
		ScriptedCharacter.strings[0x43 ^ 0x45] = decodeString("", "");
		ScriptedCharacter.strings[0x28 ^ 0x2F] = decodeString("", "");
	}

	// XORs each character with the repeating key
	private static String decodeString(final String str, final String key) {
		// The key position advances with each input character and wraps by modulo, so the output
		// is as long as the input; XOR with the same key restores the input.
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
