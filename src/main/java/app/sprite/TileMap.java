/*
 * Holds the current level's tile map as static state and draws it. loadMap reads the grid of cell
 * numbers from a resource. applyTileStates then ORs flag bits into each cell from the group
 * tables. loadImages fetches the cell art for the current tileset, either as one vertical sheet or
 * as 100 separate images. paintTiles draws the rows and columns WorldInput marks visible, choosing
 * stone, sand, parallax or doubled drawing from each cell's flags, and drawTiles adds the flag-64
 * layer and its surface line.
 */
package app.sprite;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Image;

public final class TileMap {

	public static EntryList tileSheet;
	public static EntryList objects;
	public static EntryList sprites;

	public static Image spriteImage;
	public static Image overlayImage;
	private static Image stoneImage;
	private static Image sandImage;
	public static Image waterImage;
	private static Image dirtImage;
	private static Image grassImage;

	/**
	 * One cell number per map cell, row-major at y * mapWidth + x; 0 means empty and any other
	 * value n selects cell image n - 1.
	 */
	public static int[] tileInfo;
	/**
	 * Flag bits per cell, parallel to tileInfo; paintTiles and drawTiles test bits 16, 32, 64,
	 * 128, 256 and 512.
	 */
	public static int[] tileFlags;
	public static int mapWidth;
	public static int mapHeight;

	public static int position;
	public static byte lMapValue;
	public static int lastTile;
	/**
	 * Either a single sheet of cells stacked vertically (length 1) or one image per cell; drawCell
	 * and drawCellAt branch on that length.
	 */
	private static Image[] cellImages;
	public static int code;
	public static int lineHeight;
	public static int cursorX;
	public static int fraction;
	public static String defaultName;
	public static String[] frameNames;
	public static int tileWidthPx;
	public static int tileHeightPx;
	public static int mapId;
	public static int cellIndex;
	public static int surfaceY;
	public static boolean soundOn;
	private static String strings[];
	/**
	 * The mapId values for which isBlockingTile is true; 39 to 41 also make isSpecialTile true.
	 */
	private static int[] blockingMapIds;

	public static byte tileSize;

	/**
	 * Scratch values for the parallax position worked out in paintTiles.
	 */
	private static int drawX;
	public static int rowCountValue;
	private static int scaledX;
	private static int parallaxX;

	public static int mode;

	private static int screenX;
	public static int pixelWidth;
	public static int pixelHeight;
	/**
	 * Indexed by map type minus one, then by group; each group's flag is ORed into cells whose
	 * number appears in the matching groupTiles list.
	 */
	public static int[][] groupFlags;
	public static int[][][] groupTiles;
	public static byte bitValue;
	public static int tileset;
	/**
	 * Set to -1 below, so the first loadImages call always loads art.
	 */
	private static int loadedTileset;

	static {

		// Must run first, because later assignments here and every resource name index into
		// strings.
		initStrings(); // Decode strings

		loadedTileset = -" ".length();
		tileSize = 24;
		soundOn = ("".length() != 0);
		defaultName = strings[22];
		lineHeight = -" ".length();
		cursorX = -" ".length();

		lMapValue = (byte) -" ".length();
		tileSheet = new EntryList(strings[23]);
		objects = new EntryList(strings[24]);
		sprites = new EntryList(strings[25]);
		spriteImage = ImageLoader.loadImage(strings[26]);
		new EntryList(strings[27]);
		blockingMapIds = (new int[] { 21, 22, 23, 39, 40, 41 });
		int[] table = new int[] { 21, 22, 23, 24, 25, 26 };
		table = new int[] { 0, 7, 14 };
		overlayImage = ImageLoader.loadImage(strings[28]);
		table = new int[] { 5257738, 8807192 };
		// Zero lets drawTiles record the first surface it meets.
		surfaceY = "".length();
	}

	public static boolean isBlockingTile() {
		int i = "".length();
		while (i < blockingMapIds.length) {
			if (mapId == blockingMapIds[i])
				return (1 & 1) != ("".length());
			i++;
		}
		return false;
	}

	public static boolean isPassableTile() {
		return (mapId == 51
				|| mapId == 103
				|| mapId == 112
				|| mapId == 113
				|| mapId == 129
				|| mapId == 130 ? (1 & 1) != ("".length())
				: ("".length() != 0));
	}

	/**
	 * Counts sprites whose type equals objType and is true once there are more than two: three
	 * sprites of one type give true, two give false. Types 156, 330, 345 and 334, and maps 54 to
	 * 59 and 103, return false before any counting.
	 */
	public static boolean hasMultipleMatches(int objType) {
		if (objType != 156 && objType != 330
				&& objType != 345
				&& objType != 334) {
			int count = "".length();
			if (mapId == 54
					|| mapId == 55
					|| mapId == 56
					|| mapId == 57
					|| mapId == 58
					|| mapId == 59
					|| mapId == 103)
				return ("".length() != 0);
			int i = "".length();
			while (i < sprites.size()) {
				if (((Entry) sprites.elementAt(i)).type == objType)
					count++;
				i++;
			}
			if (count > "  ".length())
				return (1 & 1) != 0;
		}
		return ("".length() != 0);
	}

	public static boolean isSelected() {
		return (WorldInput.current != null
				&& mapId == WorldInput.current.tileId ? (1 & 1) != ("".length())
				: ("".length() != 0));
	}

	public static boolean isSpecialTile() {
		return (mapId == 39
				|| mapId == 40
				|| mapId == 41 ? (1 & 1) != ("".length())
				: ("".length() != 0));
	}

	/**
	 * With one image it copies a 24-pixel cell from source y index * 24, so index 3 comes from y
	 * 72; otherwise it draws cellImages[index] whole. Any exception, such as an index outside the
	 * array, silently skips the cell.
	 */
	private static void drawCellAt(ScaledGraphics g, int index, int destX,
			int destY, int offset) {
		try {
			if (cellImages != null)
				if (cellImages.length == (1 & 1)) {
					g.drawImageRegion(cellImages["".length()], "".length(), index
							* 24, 24, 24, "".length(), destX, destY, "".length());
				} else {
					g.drawImage(cellImages[index], destX, destY, "".length());
				}
		} catch (Exception e) {
		}
	}

	/**
	 * Divides the pixel point by tileSize and is true only when every bit of flag is set. Division
	 * truncates toward zero, so x from -23 to -1 still lands in column 0, and an x past the right
	 * edge runs into the next row; only an index outside the array gives false.
	 */
	public static final boolean hasFlag(int x, int y, int flag) {
		try {
			return ((tileFlags[(y / tileSize) * mapWidth + (x / tileSize)] & flag) == flag);
		} catch (Exception e) {
			return ("".length() != 0);
		}
	}

	/**
	 * Sets bit 512 of the cell under the pixel point, which clearTileBit removes; a point outside
	 * the array throws.
	 */
	public static final void setTileBit(int x, int y, int bits) {
		tileFlags[(y / tileSize) * mapWidth + (x / tileSize)] |= 512;
	}

	public static void loadMap(int mapIndex) {
		try {
			InputStream is = ResourceOpener.openResource(strings[6]
					+ mapIndex);
			DataInputStream dis = new DataInputStream(is);
			mapWidth = (char) dis.read();
			mapHeight = (char) dis.read();
			// Sized by the bytes left after the two header bytes, though only width * height are
			// read. If fewer remain, the array write throws an exception that the IOException
			// handler does not catch.
			tileInfo = new int[dis.available()];
			int i = "".length();
			while (i < mapWidth * mapHeight) {
				tileInfo[i] = (char) dis.read();
				i++;
			}
			// All flags start at zero, so applyTileStates must follow to give cells their bits.
			tileFlags = new int[tileInfo.length];
			dis.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Any exception ends the frame's tile drawing silently. WorldInput builds its display list and
	 * draws its layer before the tiles.
	 */
	public static final void paintTiles(ScaledGraphics g) {
		try {
			if (ScreenState.blocked)
				return;
			WorldInput.buildDisplayList();
			int tilePairIndex = " ".length();
			WorldInput.drawTileLayer(g, tilePairIndex);
			if (!GameMidlet.options.hideTiles) {

				for (int tx = WorldInput.columnStart; tx < WorldInput.columnEnd; tx++) {

					for (int ty = WorldInput.rowStart; ty < WorldInput.rowEnd; ty++) {
						// Both outer columns are skipped here and filled by the edge passes at the
						// end.
						if (tx != 0 && tx != mapWidth - " ".length()) {
							// A stored 0 becomes -1, the empty cell that no branch draws.
							int cellId = tileInfo[ty * mapWidth + tx]
									- " ".length();

							// Cells with bit 256 are not drawn at all.
							if ((tileFlagsAt(tx, ty) & 256) != 256) {
								if ((tileFlagsAt(tx, ty) & 32) == 32) {
									// frameCounter % 8 >> 1 steps through frames 0 to 3, each
									// lasting two counts: frameCounter 13 gives 5 >> 1 = 2, so the
									// source y is 48.
									g.drawImageRegion(
											stoneImage,
											"".length(),
											24 * (MainGameCanvas.frameCounter % 8 >> " ".length()),
											24,
											24,
											"".length(),
											tx * tileSize,
											ty * tileSize,
											"".length());
								} else if ((tileFlagsAt(tx, ty) & 128) == 128) {
									g.drawImageRegion(
											sandImage,
											"".length(),
											24 * (MainGameCanvas.frameCounter % 8 >> " ".length()),
											24,
											24,
											"".length(),
											tx * tileSize,
											ty * tileSize,
											"".length());
								} else if (tileset != 13
										|| cellId == -" ".length()) {

									// Reached only when tileset is not 13 or the cell is empty, so
									// under tileset 13 filled cells get nothing more here. For
									// tileset 2, a flag-512 cell is drawn here and again by the
									// flag-512 branch below.
									if (tileset == "  ".length()
											&& (tileFlagsAt(tx, ty) & 512) == 512
											&& cellId != -" ".length()) {
										drawCellAt(g, cellId, tx * tileSize,
												ty * tileSize, 24);
										drawCellAt(g, cellId, tx * tileSize,
												ty * tileSize + " ".length(), 24);
									}

									if ((tileFlagsAt(tx, ty) & 16) == 16) {
										// drawn with a slightly slower horizontal scroll than the map
										drawX = (screenX = tx * tileSize
												- WorldInput.originX)
												- WorldInput.offsetX;
										// The offset from the view is scaled by 22/24 when
										// tileSize is 24. With tx 10, originX 48 and offsetX 0,
										// screenX is 192 and parallaxX is 176, so the cell lands
										// at 224 instead of 240.
										parallaxX = (scaledX = (tileSize - "  ".length())
												* drawX / tileSize)
												+ WorldInput.offsetX;
										drawCellAt(
												g,
												cellId,
												parallaxX + WorldInput.originX,
												ty * tileSize,
												24);
									} else if ((tileFlagsAt(tx, ty) & 512) == 512) {
										// Drawn at y and again at y + 1, which thickens the cell
										// by one pixel.
										if (cellId != -" ".length()) {
											drawCellAt(g, cellId, tx * tileSize,
													ty * tileSize, 24);
											drawCellAt(
													g,
													cellId,
													tx * tileSize,
													ty * tileSize
															+ " ".length(),
													24);
										}
									} else if (cellId != -" ".length()) {
										drawCell(g, cellId, tx, ty);
									}
								}
							}
						}
					}
				}
			}
			// Near the left edge, column 0 shows column 1's cell.
			if (WorldInput.originX < 24)
				for (int ty = WorldInput.rowStart; ty < WorldInput.rowEnd; ty++) {
					int cellId;
					if ((cellId = (tileInfo[ty * mapWidth + " "
							.length()] - " "
							.length())) != -" ".length()) {
						drawCell(g, cellId, "".length(), ty);
					}
				}
			// Past maxOriginX, the last column shows the cell of column mapWidth - 2.
			if (WorldInput.originX > WorldInput.maxOriginX) {

				int tx = mapWidth - "  ".length();
				for (int ty = WorldInput.rowStart; ty < WorldInput.rowEnd; ty++) {
					int cellId;
					if ((cellId = (tileInfo[ty * mapWidth + tx] - " "
							.length())) != -" ".length()) {
						drawCell(g, cellId, tx + " ".length(), ty);
					}
				}
			}
		} catch (Exception e) {
		}

	}

	/**
	 * True when soundOn is set or mapId is listed. The list contains every id of isPassableTile
	 * and isGroundTile, so either of those being true makes this true.
	 */
	public static boolean canDraw() {
		return (soundOn
				|| mapId == 45
				|| mapId == 46
				|| mapId == 48
				|| mapId == 51
				|| mapId == 52
				|| mapId == 103
				|| mapId == 112
				|| mapId == 113
				|| mapId == 115
				|| mapId == 117
				|| mapId == 118
				|| mapId == 119
				|| mapId == 120
				|| mapId == 121
				|| mapId == 125
				|| mapId == 129
				|| mapId == 130 ? (1 & 1) != ("".length())
				: ("".length() != 0));
	}

	public static boolean isGroundTile() {
		return (mapId == 45
				|| mapId == 46
				|| mapId == 48 ? (1 & 1) != ("".length())
				: ("".length() != 0));
	}

	/**
	 * type counts from 1, so type 1 reads groupFlags[0]. Flags are only ORed in, which makes a
	 * repeat call change nothing. With mapWidth 20, pixelWidth becomes 480 at tileSize 24.
	 */
	public static void applyTileStates(int type) {
		pixelHeight = mapHeight * tileSize;
		pixelWidth = mapWidth * tileSize;
		int typeIndex = type - 1;

		try {

			for (int i = "".length(); i < mapWidth * mapHeight; i++) {

				for (int j = "".length(); j < groupFlags[typeIndex].length; j++) {

					int[] tiles = groupTiles[typeIndex][j];
					int flag = groupFlags[typeIndex][j];

					// The labelled break stops at the first match within a group, so a group adds
					// its flag at most once per cell, while several groups may each add theirs.
					found: {

						for (int k = "".length(); k < tiles.length; k++) {
							if (!(tileInfo[i] == tiles[k]))
								continue;

							tileFlags[i] |= flag;

							break found;

						}

					}

				}

			}

		} catch (Exception e) {
			// Reached on any exception, such as type 0 giving index -1. The handler is then
			// disconnected.
			System.out.println(strings[5]);
			e.printStackTrace();

			GameMidlet.instance.handler.disconnect();
		}
	}

	/**
	 * Truncates toward zero: 50 gives 48, and -10 gives 0 rather than -24.
	 */
	public static final int alignDown(int val) {
		return (val / tileSize) * tileSize;
	}

	public static void loadImages() {
		collectGarbage();

		// Memory is collected before this check, even when nothing gets loaded.
		if (loadedTileset == tileset)
			return;
		// Platforms 5, 3 and 8 load through ImageCache, choosing between a sheet and 100 images by
		// scale; the others load through ImageLoader.
		if (ImageLoader.platform != 5
				&& ImageLoader.platform != 3
				&& ImageLoader.platform != 8) {
			// If this probe image exists, per-cell images are used; otherwise a single sheet is
			// tried.
			if (ImageLoader.loadImage(strings[7] + tileset + strings[8]) != null) {

				Log.ignore(strings[9]
						+ ScaledGraphics.scale
						+ strings[10]
						+ tileset);

				cellImages = new Image[100];
				for (int i = "".length(); i < cellImages.length; i++) {
					// Files are numbered 1 to 100, so cellImages[i] belongs to stored value i + 1,
					// the same offset paintTiles subtracts.
					cellImages[i] = ImageLoader.loadImage(strings[11]
									+ tileset
									+ strings[12]
									+ (i + " "
											.length()) + strings[13]);
				}
			} else {
				Image sheet;
				if ((sheet = ImageLoader.loadImage(strings[14]
								+ tileset + strings[15])) != null) {

					Log.ignore(strings[16]);
					cellImages = new Image[" ".length()];
					cellImages["".length()] = sheet;
				}
			}
		} else if (ScaledGraphics.scale == " ".length()) {
			cellImages = new Image[" ".length()];
			cellImages["".length()] = ImageCache.loadTileImage(strings[17]
							+ tileset
							+ strings[18]);
		} else {

			cellImages = new Image[100];
			for (int i = "".length(); i < cellImages.length; i++) {
				cellImages[i] = ImageCache.loadTileImage(strings[19]
								+ tileset
								+ strings[20]
								+ (i + " "
										.length()) + strings[21]);
			}
		}
		// Recorded even when the sheet load fails, in which case cellImages keeps its earlier
		// images.
		loadedTileset = tileset;
	}

	/**
	 * Takes cell coordinates, not pixels. Outside the array it returns 1000, binary 1111101000,
	 * which has bits 8, 32, 64, 128, 256 and 512 set; paintTiles's bit-256 test therefore skips
	 * such a cell.
	 */
	public static final int tileFlagsAt(int origX, int origY) {
		try {
			return tileFlags[origY * mapWidth + origX];
		} catch (Exception e) {
		}
		return 1000;
	}

	/**
	 * Uses tileSize for both the source stride and the position, where drawCellAt always uses 24.
	 */
	private static void drawCell(ScaledGraphics g, int index, int x, int y) {
		try {
			if (cellImages == null) {
				return;
			}
			if (cellImages.length != " ".length()) {
				g.drawImage(cellImages[index], x * tileSize, y * tileSize,

				"".length());
			} else {

				g.drawImageRegion(cellImages["".length()], "".length(),
						index * tileSize, tileSize, tileSize, "".length(),
						x * tileSize, y * tileSize, "".length());
			}

		} catch (Exception e) {
		}
	}

	public static final void drawTiles(ScaledGraphics g) {
		if (MainGameCanvas.paused)
			return;
		try {
			for (int tx = WorldInput.columnStart; tx < WorldInput.columnEnd; tx++) {
				for (int ty = WorldInput.rowStart; ty < WorldInput.rowEnd; ty++) {
					if ((tileFlagsAt(tx, ty) & 64) == 64) {

						Image img;
						// Tileset 5 draws dirt, tileset 8 draws grass, and every other tileset
						// draws water.
						if (tileset == 5) {
							img = dirtImage;
						} else if (tileset == 8) {
							img = grassImage;
						} else {
							img = waterImage;
						}

						// On maps 54 to 57, 138 and 167, two still copies of frame 0 go first, at
						// 1 and 3 pixels above the cell top.
						if (!isDrawable()) {
							g.drawImageRegion(
									img,
									"".length(),
									"".length(),
									24,
									24,
									"".length(),
									tx * tileSize,
									ty * tileSize - " "
											.length(),
									"".length());
							g.drawImageRegion(
									img,
									"".length(),
									"".length(),
									24,
									24,
									"".length(),
									tx * tileSize,
									ty * tileSize - "   "
											.length(),
									"".length());
						}

						// frameCounter % 8 >> 2 alternates between frames 0 and 1 every four
						// counts: 13 gives 5 >> 2 = 1, source y 24. The frame is drawn 12 pixels
						// above the cell top.
						g.drawImageRegion(img, "".length(),
								(MainGameCanvas.frameCounter % 8 >> "  "
										.length())
										* 24, 24,
								24,

								"".length(), tx * tileSize,
								ty * tileSize - 12, "".length());

						// Records only the first flag-64 cell met, scanning columns left to right
						// and each column top to bottom. ty 10 gives surfaceY 228 and a line at
						// 243.
						if (surfaceY == "".length() && isDrawable()) {
							surfaceY = (ty * tileSize) - 12;
							// effect colour depends on the stage
							int color = 0xFFFFFF;
							if (MainGameCanvas.backgroundMode == "  ".length()) {
								color = 0xA5E1F7;
							} else if (MainGameCanvas.backgroundMode == 4) {
								color = 0x7BC56E;
							} else if (MainGameCanvas.backgroundMode == 7) {
								color = 0x56DEC5;
							} else if (MainGameCanvas.backgroundMode == 19) {
								color = 0xFF0000;
							}
							WaterLine.add(color, surfaceY + 15);

						}
					}
				}
			}
			// Lines are drawn after every cell, so they lie on top.
			WaterLine.draw(g);
		} catch (Exception e) {
		}
	}

	/**
	 * XORs each character of a with the key character at the same position modulo the key length.
	 * A five-character input with a two-character key uses key characters 0, 1, 0, 1, 0.
	 */
	private static String xorDecode(String a, String b) {
		StringBuilder r = new StringBuilder();
		char[] kArr = b.toCharArray();
		int ki = "".length();
		for (char c : a.toCharArray()) {
			r.append((char) (c ^ kArr[ki % kArr.length]));
			ki++;
		}
		return r.toString();
	}

	/**
	 * Linear search that returns the first object of that type, or null.
	 */
	public static Entry findEntry(int type) {
		for (int i = "".length(); i < objects.size(); i++) {
			Entry e = (Entry) objects.elementAt(i);
			if (e.type == type)
				return e;
		}
		return null;
	}

	/**
	 * Pixel-coordinate form of tileFlagsAt, with the same 1000 result outside the array.
	 */
	public static final int tileFlagsAtPoint(int origX, int origY) {
		try {
			return tileFlags[(origY / tileSize) * mapWidth + (origX / tileSize)];
		} catch (Exception e) {
		}
		return 1000;
	}

	/**
	 * False only for maps 54 to 57, 138 and 167.
	 */
	private static boolean isDrawable() {
		return !(mapId == 54
				|| mapId == 55
				|| mapId == 56
				|| mapId == 57
				|| mapId == 138 || mapId == 167);
	}

	public static final void clearTileBit(int origX, int origY, int bits) {
		tileFlags[(origY / tileSize) * mapWidth + (origX / tileSize)] &= ~512;
	}

	/**
	 * Each image is loaded only while still null, so a repeat call fills only the ones that failed
	 * before.
	 */
	public static final void loadAssets() {

		if (stoneImage == null) {
			stoneImage = ImageLoader.loadImage(strings[""
					.length()]);
		}
		if (sandImage == null) {
			sandImage = ImageLoader.loadImage(strings[" "
					.length()]);
		}
		if (waterImage == null) {
			waterImage = ImageLoader.loadImage(strings["  "
					.length()]);
		}
		if (dirtImage == null) {
			dirtImage = ImageLoader.loadImage(strings["   "
					.length()]);
		}
		if (grassImage == null) {
			grassImage = ImageLoader.loadImage(strings[4]);
		}

		collectGarbage();
	}

	private static void collectGarbage() {
		System.gc();
	}

	public static final int roundDown(int val) {
		return (val / tileSize) * tileSize;
	}

	/**
	 * Entries 0 to 4 name loadAssets's images, 6 prefixes map resources, 7 to 21 build tileset
	 * image names, and 22 to 28 feed the static initializer.
	 */
	private static void initStrings() {
		strings = new String[29];

		strings["".length()] = xorDecode("", "");
		strings[" ".length()] = xorDecode("", "");
		strings["  ".length()] = xorDecode("", "");
		strings["   ".length()] = xorDecode("", "");
		strings[4] = xorDecode("", "");
		strings[5] = xorDecode("", "");
		strings[6] = xorDecode("", "");
		strings[7] = xorDecode("", "");
		strings[8] = xorDecode("", "");
		strings[9] = xorDecode("", "");
		strings[10] = xorDecode("", "");
		strings[11] = xorDecode("", "");
		strings[12] = xorDecode("", "");
		strings[13] = xorDecode("", "");
		strings[14] = xorDecode("", "");
		strings[15] = xorDecode("", "");
		strings[16] = xorDecode("", "");
		strings[17] = xorDecode("", "");
		strings[18] = xorDecode("", "");
		strings[19] = xorDecode("", "");
		strings[20] = xorDecode("", "");
		strings[21] = xorDecode("", "");
		strings[22] = xorDecode("", "");
		strings[23] = xorDecode("", "");
		strings[24] = xorDecode("", "");
		strings[25] = xorDecode("", "");
		strings[26] = xorDecode("", "");
		strings[27] = xorDecode("", "");
		strings[28] = xorDecode("", "");
	}


	// The map state that the background and the character screen name.
	/** The art variant of the map: 0 default, 2 and 100 the others. */
	public static int currentMode;
	/** The ground line of the map and the count of its special pixels. */
	public static int offsetBase;
	public static int pixelCount;
	/** The mode and variant that the background has set up. */
	public static byte selectedMode = -1;
	public static byte selectedVariant = -1;
	public static Image stageImage;
	public static Image shadowImage;
	public static int tick;
	public static int activeTab;
	public static boolean isDebugMode;
	/** The kind of the map and its tile code. */
	public static int mapType;
	public static int tileCode;

	/** A map object of the given tile id, placed by the character screen's preview maps. */
	public static MapObject findTileById(int id) {
		if (id <= 0) {
			return null;
		}
		MapObject template = new MapObject();
		template.imageId = (short) id;
		// Ids with remainder 3 modulo 4 go on layer 3, so 7 gives layer 3 and 8 gives layer 1.
		template.layer = (byte) (id % 4 == 3 ? 3 : 1);
		return template;
	}

	/** Whether the map is drawn mirrored. */
	public static boolean isMirrored() {
		// 139 is mirrored; 138 and 137 are not.
		return mapId > 137 && mapId % 2 == 1;
	}

	/** Whether a character may stand at the world point: on the map and not on a blocking tile. */
	public static boolean isWalkable(int x, int y) {
		// With no map loaded, every point counts as walkable.
		if (tileFlags == null || mapWidth == 0) {
			return true;
		}
		// Falls back to 24 when tileSize is not positive, so the bounds test below never
		// multiplies by zero.
		int tile = tileSize > 0 ? tileSize : 24;
		// The bounds are in pixels: on a map 20 cells wide at tileSize 24, x 480 is already off
		// the map.
		if (x < 0 || y < 0 || x >= mapWidth * tile || y >= mapHeight * tile) {
			return false;
		}
		return !hasFlag(x, y, 256);
	}

	/**
	 * Uses mapType, so a mapType of 0 gives index -1 and takes the failure path.
	 */
	public static void applyTileStates() {
		applyTileStates(mapType);
	}
}
