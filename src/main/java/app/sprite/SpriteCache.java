/*
 * Caches sprite images by integer index and draws them through ScaledGraphics. Each sprite is
 * drawn from one of three sources: a region of one of four sheet images described by the atlas
 * table, an image built lazily from a per-index storage record, or a 1x1 placeholder for records
 * that fail. init loads the table, loadImages loads the sheets once, and createBlankImage must run
 * before a failed load or the placeholder is null. entries is shared state: the loaders fill slots
 * by index and update clears slots that have aged out.
 */
package app.sprite;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Image;

public final class SpriteCache {
	/**
	 * Indexed by sprite index; a null slot means not loaded yet, so the next draw call loads it;
	 * update nulls slots to evict them.
	 */
	public static CachedSprite[] entries;
	public static short capacity;
	private static int removed;
	/**
	 * Expected record length modulo 127 for each index; when null, loadEntry skips the length
	 * check.
	 */
	public static byte[] moduli;
	/**
	 * Each row holds five values: [0] sheet index, [1] x, [2] y, [3] width, [4] height; spriteData
	 * aliases the same array.
	 */
	public static int[][] table;
	private static Image placeholderImage;
	public static Image[] sheets;
	private static String[] strings;

	static {
		// Must run before the two lists are built, because their names are read from strings[6]
		// and strings[7].
		initStringTable();
		list = new EntryList(strings[0x6c ^ 0x6a]);
		placeholderImage = null;
		failedEntries = new EntryList(strings[0x85 ^ 0x82]);
	}
	public static EntryList list;
	public static EntryList failedEntries;

	public static void loadImages() {
		if (sheets == null) {
			// Four sheets are loaded from strings[0] to strings[3], and this happens only once,
			// while sheets is null.
			Image[] images = new Image[0x89 ^ 0x8d];
			images["".length()] = ImageLoader
					.loadImage(strings[""
							.length()]);
			images[" ".length()] = ImageLoader
					.loadImage(strings[" "
							.length()]);
			images["  ".length()] = ImageLoader
					.loadImage(strings["  "
							.length()]);
			images["   ".length()] = ImageLoader
					.loadImage(strings["   "
							.length()]);
			sheets = images;
			collectGarbage();
		}
	}

	public static void drawSprite(ScaledGraphics painter, int index, int x, int y, int mirror,
			int flags) {
		try {
			if (sheets == null) {
				CachedSprite entry;
				// A missing entry is loaded and the call returns without drawing, so the sprite
				// first appears on a later call.
				if ((entry = entries[index]) == null) {
					loadEntry(index);
					return;
				}
				painter.drawImageRegion(entry.image, "".length(),
						"".length(),
						ScaledGraphics.scaledWidth(entry.image),
						ScaledGraphics.scaledHeight(entry.image), mirror, x, y, flags);
				return;
			}
			if (table != null) {
				// Each bound evaluates to 256 (17+105+69+65), so a row with x = 300 falls through
				// to the per-index image instead of the sheet.
				if (index < table.length
						&& table[index] != null
						&& table[index][" ".length()] < 17 + 105 - -69 + 65
						&& table[index]["   ".length()] < 93 + 211 - 220 + 172
						&& table[index]["  ".length()] < 129 + 78 - 106 + 155
						&& table[index][0xa3 ^ 0xa7] < 99 + 177 - 198 + 178) {
					// 0x55^0x51 is 4, one past the last sheet index, so a sheet value of 4 selects
					// the per-index image.
					if (table[index]["".length()] != (0x55 ^ 0x51)
							&& sheets[table[index][""
									.length()]] != null) {
						painter.drawImageRegion(
								sheets[table[index][""
										.length()]],
								table[index][" ".length()],
								table[index]["  ".length()],
								table[index]["   ".length()],
								table[index][0x34 ^ 0x30], mirror, x,
								y, flags);
						return;
					}
					CachedSprite entry;
					if ((entry = entries[index]) == null) {
						loadEntry(index);
						return;
					}
					entry.drawSimple(painter, mirror, x, y, flags);
					return;
				}
				CachedSprite entry;
				if ((entry = entries[index]) == null) {
					loadEntry(index);
					return;
				}
				entry.drawSimple(painter, mirror, x, y, flags);
				return;
			}
			// When sheets are loaded but there is no table, nothing is drawn while the splash
			// screen is current.
			if (MainGameCanvas.currentScreen != SplashScreen
					.instance) {
				CachedSprite entry;
				if ((entry = entries[index]) == null) {
					loadEntry(index);
					return;
				}
				entry.drawSimple(painter, mirror, x, y, flags);
				return;
			}
		} catch (Exception e) {
			// Any exception during lookup or drawing is swallowed, so a bad index simply draws
			// nothing.
			return;
		}
		"".length();
		if (3 < 2) {
			throw null;
		}
	}

	public static void drawSpriteAt(ScaledGraphics painter, int index, int x, int y,
			int mirror, int flags) {
		// Always passes 0 as the mirror value, whatever mirror the caller gave.
		drawSprite(painter, index, x, y, "".length(), flags);
	}

	private static void initStringTable() {
		strings = new String[0x93 ^ 0x9b];
		strings["".length()] = xorDecode(
				"", "");
		strings[" ".length()] = xorDecode(
				"", "");
		strings["  ".length()] = xorDecode(
				"", "");
		strings["   ".length()] = xorDecode(
				"", "");
		strings[0x29 ^ 0x2d] = xorDecode(
				"", "");
		strings[0x9e ^ 0x9b] = xorDecode(
				"", "");
		strings[0x83 ^ 0x85] = xorDecode(
				"", "");
		strings[0x65 ^ 0x62] = xorDecode(
				"", "");
	}

	private static void loadTable() {
		try {
			DataInputStream in;
			short count;
			// Record layout: a short row count, then per row an unsigned byte sheet followed by
			// four shorts. If the read fails partway through, the remaining rows stay zero-filled.
			table = new int[count = (in = new DataInputStream(
					new ByteArrayInputStream(
							Storage
									.readRecord(strings[0xd ^ 9]))))
					.readShort()][0x15 ^ 0x10];
			spriteData = table;
			int i = "".length();
			while (i < count) {
				table[i]["".length()] = in.readUnsignedByte();
				table[i][" ".length()] = in.readShort();
				table[i]["  ".length()] = in.readShort();
				table[i]["   ".length()] = in.readShort();
				table[i][0x14 ^ 0x10] = in.readShort();
				// Entries outside the allowed ranges with out-of-bounds regions are dropped
				if (((i < (0x7c ^ 0x28) || i > (0x19 ^ 0x43))
						&& (i < 332 + 360 - 633 + 313 || i > 60 + 206 - 58 + 176)
						&& (i < 28 + 331 - 77 + 89 || i > 99 + 296
								- 345 + 327)
						&& (table[i][" ".length()] >= 226 + 233
								- 341 + 138
								|| table[i]["   ".length()] >= 243 + 94
										- 117 + 36
								|| table[i]["  ".length()] >= 132 + 245
										- 163 + 42 || table[i][0x6c
								^ 0x68] >= 110 + 218 - 219 + 147))) {
					// The three index windows work out to 84–90, 372–384 and 371–377. For example,
					// row 85 keeps a width of 300, row 100 with that width is nulled, and the draw
					// checks still route row 85 away from the sheet.
					table[i] = null;
				}
				i++;
				"".length();
				if (0 >= 3) {
					throw null;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		"".length();
		if (1 < -1) {
			throw null;
		}
	}

	public static void init() {
		new SpriteCache();
	}

	private static String xorDecode(String encoded, String keyText) {
		StringBuilder sb = new StringBuilder();
		char[] keyChars = keyText.toCharArray();
		int pos = "".length();
		char[] chars = encoded.toCharArray();
		int len = chars.length;
		int index = "".length();
		while (index < len) {
			char c = chars[index];
			// The key repeats cyclically: character n is XORed with key character n mod key
			// length.
			sb.append((char) (c ^ keyChars[pos % keyChars.length]));
			pos++;
			index++;
			"".length();
			if (3 >= 4) {
				throw null;
			}
		}
		return sb.toString();
	}

	public static void loadEntry(int index) {
		int invalid = "".length();
		byte[] data;
		if ((data = Storage
				.readRecord(ScaledGraphics.resourceDir
						+ strings[0xbe ^ 0xbb] + index)) != null) {
			if (moduli != null
					&& data.length % (32 + 93 - 45 + 47) != moduli[index]) {
				invalid = " ".length();
			}
			if (invalid == 0) {
				Image image;
				try {
					// Undecodable bytes raise IllegalArgumentException; that case is treated like
					// a missing record.
					image = Image.createImage(data, "".length(), data.length);
				} catch (IllegalArgumentException e) {
					image = null;
				}
				if (image != null) {
					entries[index] = new CachedSprite(image, index);
					"".length();
					if (4 <= -1) {
						throw null;
					}
				} else {
					invalid = " ".length();
				}
				"".length();
				if (2 < 2) {
					throw null;
				}
			}
		} else {
			invalid = " ".length();
		}
		// Fall back to the placeholder image when the record is missing or invalid
		if (invalid != 0) {
			// Until createBlankImage runs, placeholderImage is null, and so is the image in this
			// entry. The entry fills the slot, so the load is not retried.
			entries[index] = new CachedSprite(placeholderImage, index);
			failedEntries.addElement(entries[index]);
		}
	}

	public static void drawSpriteScaled(ScaledGraphics painter, int index, int frame, int x,
			int y, int frameWidth, int frameHeight, int mirror, int flags) {
		try {
			if (sheets == null) {
				CachedSprite entry;
				if ((entry = entries[index]) == null) {
					loadEntry(index);
					return;
				}
				// Frames are stacked along the third coordinate. Frame 3 with frameWidth 16 starts
				// 48 in, and in the atlas path that 48 is added to the row's [2] value.
				painter.drawImageRegionOffset(entry.image, "".length(),
						frame * frameWidth, frameWidth, frameHeight, mirror, x, y, flags);
				return;
			}
			if (table != null) {
				if (index < table.length
						&& table[index] != null
						&& table[index][" ".length()] < 109 + 197 - 234 + 184
						&& table[index]["   ".length()] < 104 + 181 - 280 + 251
						&& table[index]["  ".length()] < 134 + 156 - 76 + 42
						&& table[index][0x49 ^ 0x4d] < 185 + 221 - 254 + 104) {
					if (table[index]["".length()] != (0xaf ^ 0xab)
							&& sheets[table[index][""
									.length()]] != null) {
						painter.drawImageRegionOffset(
								sheets[table[index][""
										.length()]],
								table[index][" ".length()], table[index]["  ".length()] + frame * frameWidth, frameWidth, frameHeight, mirror, x,
								y, flags);
						return;
					}
					CachedSprite entry;
					if ((entry = entries[index]) == null) {
						loadEntry(index);
						return;
					}
					entry.draw(painter, mirror, frame, x, y, frameWidth, frameHeight, flags);
					return;
				}
				CachedSprite entry;
				if ((entry = entries[index]) == null) {
					loadEntry(index);
					return;
				}
				entry.draw(painter, mirror, frame, x, y, frameWidth, frameHeight, flags);
				return;
			}
			if (MainGameCanvas.currentScreen != SplashScreen
					.instance) {
				CachedSprite entry;
				if ((entry = entries[index]) == null) {
					loadEntry(index);
					return;
				}
				entry.draw(painter, mirror, frame, x, y, frameWidth, frameHeight, flags);
				return;
			}
		} catch (Exception e) {
			return;
		}
		"".length();
		if (2 <= -1) {
			throw null;
		}
	}

	private static void collectGarbage() {
		System.gc();
	}

	// Creates the 1x1 placeholder image used for entries that fail to load
	public static void createBlankImage() {
		collectGarbage();
		int[] pixels = new int[" ".length()];
		// The sum is 2013265920, so the pixel is -2013265920 (0x88000000), read as ARGB because
		// processAlpha is true.
		pixels["".length()] = -(113048539 + 1289442763 - 130475758 + 741250376);
		placeholderImage = Image.createRGBImage(pixels, " ".length(),
				" ".length(), " ".length() != 0);
	}

	public SpriteCache() {
		loadTable();
	}

	// Periodically ages cached entries and evicts those no longer in use
	public static void update() {
		int count = "".length();
		// 354+934-1224+936 is 1000, so the sweep runs only on frames that are multiples of 1000.
		if (MainGameCanvas.frameCounter % (354 + 934 - 1224 + 936) == 0) {
			int i = "".length();
			while (i < entries.length) {
				if (entries[i] != null) {
					count++;
					CachedSprite entry = entries[i];
					CachedSprite current = entry;
					entry.age += " ".length();
					// An entry is evicted once age exceeds startTick by more than 1, unless
					// WorldView still uses its index.
					if (current.age - current.startTick > " ".length()
							&& !WorldView
									.usesSprite(current.index)) {
						entries[current.index] = null;
					}
					removed += " ".length();
				}
				i++;
				"".length();
				if (2 != 2) {
					throw null;
				}
			}
			// The threshold is 200 (41+32+18+109). With more non-null entries than that, and while
			// suppressed is set, the whole array is replaced with an empty one of size capacity.
			if (count > 41 + 32 - -18 + 109
					&& MainGameCanvas.suppressed) {
				entries = new CachedSprite[capacity];
			}
		}
	}

	/** The movers that wait to be dispatched. */
	public static EntryList children = new EntryList();
	/** The atlas table, as the world objects name it: per sprite id its sheet, x, y, width and height. */
	public static int[][] spriteData;
}
