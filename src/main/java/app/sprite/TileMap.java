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

	public static int[] tileInfo;
	public static int[] pixelFlags;
	public static int mapWidth;
	public static int mapHeight;

	public static int position;
	public static byte lMapValue;
	public static int lastTile;
	private static Image[] cellImages;
	public static int code;
	public static int lineHeight;
	public static int cursorX;
	public static int fraction;
	public static String defaultName;
	public static String[] frameNames;
	public static int tileWidthPx;
	public static int tileHeightPx;
	public static int tileId;
	public static int cellIndex;
	public static int anchorIndex;
	public static boolean soundOn;
	private static String strings[];
	private static int[] offsetTable;

	public static byte flags;

	private static int drawX;
	public static int rowCountValue;
	private static int scaledX;
	private static int parallaxX;

	public static int mode;

	private static int items;
	public static int pixelWidth;
	public static int pixelHeight;
	public static int[][] pixelCountMap;
	public static int[][][] tileFrames;
	public static byte bitValue;
	public static int tileSize;
	private static int tempIndex;

	static {

		initStrings(); // Decode strings

		tempIndex = -" ".length();
		flags = 24;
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
		offsetTable = (new int[] { 21, 22, 23, 39, 40, 41 });
		int[] table = new int[] { 21, 22, 23, 24, 25, 26 };
		table = new int[] { 0, 7, 14 };
		overlayImage = ImageLoader.loadImage(strings[28]);
		table = new int[] { 5257738, 8807192 };
		anchorIndex = "".length();
	}

	public static boolean isBlockingTile() {
		int i = "".length();
		while (i < offsetTable.length) {
			if (tileId == offsetTable[i])
				return (1 & 1) != ("".length());
			i++;
		}
		return false;
	}

	public static boolean isPassableTile() {
		return (tileId == 51
				|| tileId == 103
				|| tileId == 112
				|| tileId == 113
				|| tileId == 129
				|| tileId == 130 ? (1 & 1) != ("".length())
				: ("".length() != 0));
	}

	public static boolean hasMultipleMatches(int objType) {
		if (objType != 156 && objType != 330
				&& objType != 345
				&& objType != 334) {
			int count = "".length();
			if (tileId == 54
					|| tileId == 55
					|| tileId == 56
					|| tileId == 57
					|| tileId == 58
					|| tileId == 59
					|| tileId == 103)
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
		return (GameCanvas.current != null
				&& tileId == GameCanvas.current.tileId ? (1 & 1) != ("".length())
				: ("".length() != 0));
	}

	public static boolean isSpecialTile() {
		return (tileId == 39
				|| tileId == 40
				|| tileId == 41 ? (1 & 1) != ("".length())
				: ("".length() != 0));
	}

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

	public static final boolean hasFlag(int x, int y, int flag) {
		try {
			return ((pixelFlags[(y / flags) * mapWidth + (x / flags)] & flag) == flag);
		} catch (Exception e) {
			return ("".length() != 0);
		}
	}

	public static final void setTileBit(int x, int y, int bits) {
		pixelFlags[(y / flags) * mapWidth + (x / flags)] |= 512;
	}

	public static void loadMap(int mapIndex) {
		try {
			InputStream is = ResourceOpener.openResource(strings[6]
					+ mapIndex);
			DataInputStream dis = new DataInputStream(is);
			mapWidth = (char) dis.read();
			mapHeight = (char) dis.read();
			tileInfo = new int[dis.available()];
			int i = "".length();
			while (i < mapWidth * mapHeight) {
				tileInfo[i] = (char) dis.read();
				i++;
			}
			pixelFlags = new int[tileInfo.length];
			dis.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static final void paintTiles(ScaledGraphics g) {
		try {
			if (ScreenState.blocked)
				return;
			GameCanvas.buildDisplayList();
			int tilePairIndex = " ".length();
			GameCanvas.drawTileLayer(g, tilePairIndex);
			if (!GameMidlet.options.hideTiles) {

				for (int tx = GameCanvas.pageEnd; tx < GameCanvas.columnEnd; tx++) {

					for (int ty = GameCanvas.anchorIndex; ty < GameCanvas.rowEnd; ty++) {
						if (tx != 0 && tx != mapWidth - " ".length()) {
							int cellId = tileInfo[ty * mapWidth + tx]
									- " ".length();

							if ((pixelAt(tx, ty) & 256) != 256) {
								if ((pixelAt(tx, ty) & 32) == 32) {
									g.drawImageRegion(
											stoneImage,
											"".length(),
											24 * (MainGameCanvas.frameCounter % 8 >> " ".length()),
											24,
											24,
											"".length(),
											tx * flags,
											ty * flags,
											"".length());
								} else if ((pixelAt(tx, ty) & 128) == 128) {
									g.drawImageRegion(
											sandImage,
											"".length(),
											24 * (MainGameCanvas.frameCounter % 8 >> " ".length()),
											24,
											24,
											"".length(),
											tx * flags,
											ty * flags,
											"".length());
								} else if (tileSize != 13
										|| cellId == -" ".length()) {

									if (tileSize == "  ".length()
											&& (pixelAt(tx, ty) & 512) == 512
											&& cellId != -" ".length()) {
										drawCellAt(g, cellId, tx * flags,
												ty * flags, 24);
										drawCellAt(g, cellId, tx * flags,
												ty * flags + " ".length(), 24);
									}

									if ((pixelAt(tx, ty) & 16) == 16) {
										// drawn with a slightly slower horizontal scroll than the map
										drawX = (items = tx * flags
												- GameCanvas.originX)
												- GameCanvas.offsetX;
										parallaxX = (scaledX = (flags - "  ".length())
												* drawX / flags)
												+ GameCanvas.offsetX;
										drawCellAt(
												g,
												cellId,
												parallaxX + GameCanvas.originX,
												ty * flags,
												24);
									} else if ((pixelAt(tx, ty) & 512) == 512) {
										if (cellId != -" ".length()) {
											drawCellAt(g, cellId, tx * flags,
													ty * flags, 24);
											drawCellAt(
													g,
													cellId,
													tx * flags,
													ty * flags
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
			if (GameCanvas.originX < 24)
				for (int ty = GameCanvas.anchorIndex; ty < GameCanvas.rowEnd; ty++) {
					int cellId;
					if ((cellId = (tileInfo[ty * mapWidth + " "
							.length()] - " "
							.length())) != -" ".length()) {
						drawCell(g, cellId, "".length(), ty);
					}
				}
			if (GameCanvas.originX > GameCanvas.mapHeight) {

				int tx = mapWidth - "  ".length();
				for (int ty = GameCanvas.anchorIndex; ty < GameCanvas.rowEnd; ty++) {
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

	public static boolean canDraw() {
		return (soundOn
				|| tileId == 45
				|| tileId == 46
				|| tileId == 48
				|| tileId == 51
				|| tileId == 52
				|| tileId == 103
				|| tileId == 112
				|| tileId == 113
				|| tileId == 115
				|| tileId == 117
				|| tileId == 118
				|| tileId == 119
				|| tileId == 120
				|| tileId == 121
				|| tileId == 125
				|| tileId == 129
				|| tileId == 130 ? (1 & 1) != ("".length())
				: ("".length() != 0));
	}

	public static boolean isGroundTile() {
		return (tileId == 45
				|| tileId == 46
				|| tileId == 48 ? (1 & 1) != ("".length())
				: ("".length() != 0));
	}

	public static void applyTileStates(int blob) {
		pixelHeight = mapHeight * flags;
		pixelWidth = mapWidth * flags;
		int state = blob - 1;

		try {

			for (int i = "".length(); i < mapWidth * mapHeight; i++) {

				for (int j = "".length(); j < pixelCountMap[state].length; j++) {

					int[] teile = tileFrames[state][j];
					int flag = pixelCountMap[state][j];

					found: {

						for (int k = "".length(); k < teile.length; k++) {
							if (!(tileInfo[i] == teile[k]))
								continue;

							pixelFlags[i] |= flag;

							break found;

						}

					}

				}

			}

		} catch (Exception e) {
			System.out.println(strings[5]);
			e.printStackTrace();

			GameMidlet.instance.handler.reset();
		}
	}

	public static final int alignDown(int val) {
		return (val / flags) * flags;
	}

	public static void loadImages() {
		collectGarbage();

		if (tempIndex == tileSize)
			return;
		if (ImageLoader.platform != 5
				&& ImageLoader.platform != 3
				&& ImageLoader.platform != 8) {
			if (ImageLoader.loadImage(strings[7] + tileSize + strings[8]) != null) {

				Log.ignore(strings[9]
						+ ScaledGraphics.scale
						+ strings[10]
						+ tileSize);

				cellImages = new Image[100];
				for (int i = "".length(); i < cellImages.length; i++) {
					cellImages[i] = ImageLoader.loadImage(strings[11]
									+ tileSize
									+ strings[12]
									+ (i + " "
											.length()) + strings[13]);
				}
			} else {
				Image sheet;
				if ((sheet = ImageLoader.loadImage(strings[14]
								+ tileSize + strings[15])) != null) {

					Log.ignore(strings[16]);
					cellImages = new Image[" ".length()];
					cellImages["".length()] = sheet;
				}
			}
		} else if (ScaledGraphics.scale == " ".length()) {
			cellImages = new Image[" ".length()];
			cellImages["".length()] = ImageCache.loadTileImage(strings[17]
							+ tileSize
							+ strings[18]);
		} else {

			cellImages = new Image[100];
			for (int i = "".length(); i < cellImages.length; i++) {
				cellImages[i] = ImageCache.loadTileImage(strings[19]
								+ tileSize
								+ strings[20]
								+ (i + " "
										.length()) + strings[21]);
			}
		}
		tempIndex = tileSize;
	}

	public static final int pixelAt(int origX, int origY) {
		try {
			return pixelFlags[origY * mapWidth + origX];
		} catch (Exception e) {
		}
		return 1000;
	}

	private static void drawCell(ScaledGraphics g, int index, int x, int y) {
		try {
			if (cellImages == null) {
				return;
			}
			if (cellImages.length != " ".length()) {
				g.drawImage(cellImages[index], x * flags, y * flags,

				"".length());
			} else {

				g.drawImageRegion(cellImages["".length()], "".length(),
						index * flags, flags, flags, "".length(),
						x * flags, y * flags, "".length());
			}

		} catch (Exception e) {
		}
	}

	public static final void drawTiles(ScaledGraphics g) {
		if (MainGameCanvas.paused)
			return;
		try {
			for (int tx = GameCanvas.pageEnd; tx < GameCanvas.columnEnd; tx++) {
				for (int ty = GameCanvas.anchorIndex; ty < GameCanvas.rowEnd; ty++) {
					if ((pixelAt(tx, ty) & 64) == 64) {

						Image img;
						if (tileSize == 5) {
							img = dirtImage;
						} else if (tileSize == 8) {
							img = grassImage;
						} else {
							img = waterImage;
						}

						if (!isDrawable()) {
							g.drawImageRegion(
									img,
									"".length(),
									"".length(),
									24,
									24,
									"".length(),
									tx * flags,
									ty * flags - " "
											.length(),
									"".length());
							g.drawImageRegion(
									img,
									"".length(),
									"".length(),
									24,
									24,
									"".length(),
									tx * flags,
									ty * flags - "   "
											.length(),
									"".length());
						}

						g.drawImageRegion(img, "".length(),
								(MainGameCanvas.frameCounter % 8 >> "  "
										.length())
										* 24, 24,
								24,

								"".length(), tx * flags,
								ty * flags - 12, "".length());

						if (anchorIndex == "".length() && isDrawable()) {
							anchorIndex = (ty * flags) - 12;
							// effect colour depends on the stage
							int homeId = 0xFFFFFF;
							if (MainGameCanvas.backgroundMode == "  ".length()) {
								homeId = 0xA5E1F7;
							} else if (MainGameCanvas.backgroundMode == 4) {
								homeId = 0x7BC56E;
							} else if (MainGameCanvas.backgroundMode == 7) {
								homeId = 0x56DEC5;
							} else if (MainGameCanvas.backgroundMode == 19) {
								homeId = 0xFF0000;
							}
							EffectLayer.add(homeId, anchorIndex + 15);

						}
					}
				}
			}
			EffectLayer.draw(g);
		} catch (Exception e) {
		}
	}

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

	public static Entry findEntry(int type) {
		for (int i = "".length(); i < objects.size(); i++) {
			Entry e = (Entry) objects.elementAt(i);
			if (e.type == type)
				return e;
		}
		return null;
	}

	public static final int tileFlagAt(int origX, int origY) {
		try {
			return pixelFlags[(origY / flags) * mapWidth + (origX / flags)];
		} catch (Exception e) {
		}
		return 1000;
	}

	private static boolean isDrawable() {
		return !(tileId == 54
				|| tileId == 55
				|| tileId == 56
				|| tileId == 57
				|| tileId == 138 || tileId == 167);
	}

	public static final void clearTileBit(int origX, int origY, int bits) {
		pixelFlags[(origY / flags) * mapWidth + (origX / flags)] &= ~512;
	}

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
		return (val / flags) * flags;
	}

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
	public static byte lockCount = -1;
	public static Image stageImage;
	public static Image shadowImage;
	public static int tick;
	public static int activeTab;
	public static boolean isDebugMode;
	/** The kind of the map and its tile code. */
	public static int mapType;
	public static int tileCode;

	/** A map object of the given tile id, placed by the character screen's preview maps. */
	public static offsets findTileById(int id) {
		if (id <= 0) {
			return null;
		}
		offsets template = new offsets();
		template.frameIndex = (short) id;
		template.flipMode = (byte) (id % 4 == 3 ? 3 : 1);
		return template;
	}

	/** Whether the map is drawn mirrored. */
	public static boolean pixelFlags() {
		return tileId > 137 && tileId % 2 == 1;
	}

	/** Whether a character may stand at the world point: on the map and not on a blocking tile. */
	public static boolean isWalkable(int x, int y) {
		if (pixelFlags == null || mapWidth == 0) {
			return true;
		}
		int tile = flags > 0 ? flags : 24;
		if (x < 0 || y < 0 || x >= mapWidth * tile || y >= mapHeight * tile) {
			return false;
		}
		return !hasFlag(x, y, 256);
	}

	public static void applyTileStates() {
		applyTileStates(mapType);
	}
}
