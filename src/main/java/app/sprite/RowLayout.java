/*
 * Lays out and paints a centred, scrollable list of the entries in EntryRegistry, with a preview
 * of the selected entry and two soft-key items. reflow must run before paint: it sets the panel
 * geometry and creates the shared static ListScroller, whose currentY shifts the rows. handleEvent
 * reacts to commands 1 and 2, the ids given to the two menu items. Command 1 sends the selected
 * entry's id through PacketSender.
 */
package app.sprite;

public final class RowLayout implements EventHandler {

	public static ListScroller current;
	private EntryList entryList;
	/**
	 * itemHeight is 0x4f ^ 0x57 = 24 pixels per row.
	 */
	private int itemHeight = 0x4f ^ 0x57, headerHeight;
	public int rowHeight;
	int originX, width, anchor, selectedIndex;
	public int startX;
	public int offsetY;
	MenuItem firstItem, secondItem;
	public int entryCount;
	public int right;
	private int height;
	private int originY;
	public String layoutName;
	public boolean dirty, activeTab;
	/**
	 * Four slots (0x98 ^ 0x9c = 4), filled once by the static initializer and indexed 0 to 3 via
	 * string lengths.
	 */
	private static String[] strings;
	static {
		initStrings();
	}

	private void computeRight() {
		right = originX + width;
	}

	private static void initStrings() {
		strings = new String[0x98 ^ 0x9c];
		strings["".length()] = decrypt("", "");
		strings[" ".length()] = decrypt("", "");
		strings["  ".length()] = decrypt("", "");
		strings["   ".length()] = decrypt("", "");
	}

	public RowLayout() {
		entryCount = "".length();
		// 0x3d ^ 0xf = 50 pixels are kept above the first row.
		headerHeight = 0x3d ^ 0xf;
		entryList = new EntryList(strings["".length()]);
		firstItem = new MenuItem(Labels.entriesLabel, this, " ".length(), null);
		secondItem = new MenuItem(Labels.scrollSprite, this, "  ".length(),
				null);
	}

	public final void reflow(boolean relayout) {
		Actor.getInstance();
		// activeTab is cleared here, so the else branch below sizes the panel.
		dirty = " ".length() != 0;
		activeTab = "".length() != 0;
		if (activeTab) {
			width = 1 + 123 - -22 + 24;
			height = 0x3a ^ 0x4c;
			originX = MainGameCanvas.screenWidth / "  ".length() - width
					/ "  ".length();
			originY = MainGameCanvas.screenHeight / "  ".length() - height
					/ "  ".length();

		} else {
			// Both sizes come to 170, and the panel is centred on the screen.
			width = 156 + 55 - 134 + 93;
			height = 44 + 11 - -109 + 6;
			originX = MainGameCanvas.screenWidth / "  ".length() - width
					/ "  ".length();
			originY = MainGameCanvas.screenHeight / "  ".length() - height
					/ "  ".length();
			// On screens shorter than 240 pixels, the panel moves up by 0xc ^ 6 = 10.
			if (MainGameCanvas.screenHeight < 42 + 103 - 5 + 100) {
				originY -= 0xc ^ 6;
			}
		}
		startX = originX;
		right = "".length();
		// The row count is snapshotted here, so paint only draws entries that existed at the last
		// reflow.
		entryCount = EntryRegistry.entries.size();
		if (MainGameCanvas.touchScreen) {
			firstItem.x = originX;
			// The soft keys sit 5 pixels below the panel, with the second one 68 pixels in from
			// its right edge.
			firstItem.y = originY + height + (0x92 ^ 0x97);
			secondItem.x = originX + width - (0x39 ^ 0x7d);
			secondItem.y = originY + height + (4 ^ 1);
		}
		current = new ListScroller();
		// The scroller's viewport starts below the header, so its height is height - headerHeight.
		current.setup(entryCount, itemHeight, originX, originY + headerHeight, width,
				height - headerHeight, " ".length() != 0, " ".length());
	}

	public final void paint(ScaledGraphics g) {
		g.translate(-startX, -0);

		// The frame starts 17 pixels above originY and is 17 taller, so it encloses the title
		// drawn 7 pixels above originY.
		SpeechBubble.drawFrame(g, originX, originY - (0x39 ^ 0x28), width,
				height + (0x7c ^ 0x6d), -" ".length(), " ".length() != 0);
		BitmapFont.highlight.drawAligned(g, Labels.stepSize, originX + width
				/ "  ".length(), originY - (0x1d ^ 0x1a), "  ".length());
		EntryRegistry item;
		// selectedIndex is checked against both ends of the list before elementAt, which would
		// throw outside that range.
		if (selectedIndex >= 0
				&& selectedIndex <= EntryRegistry.entries.size()
				- " ".length()) {
			item = (EntryRegistry) EntryRegistry.entries
					.elementAt(selectedIndex);
			if (item.sprites != null) {
				Actor.getInstance().paintLayer(g, item.sprites,
						MainGameCanvas.screenWidth / "  ".length(),
						originY + (0x21 ^ 0xc), " ".length(), "".length() != 0);
			}
		}
		Actor.getInstance().paintLook(g, MainGameCanvas.screenWidth / "  ".length(),
				originY + (0xaf ^ 0x82), " ".length(),
				Actor.getInstance().lockCount, "".length() != 0);
		// The clip stops 10 pixels short of the panel bottom, and rows are scrolled by
		// current.currentY inside it.
		g.setClip(originX, originY + headerHeight, width, height - headerHeight
				- (0x3e ^ 0x34));
		if (current != null) {
			g.translate("".length(), -current.currentY);
		}
		int index = "".length();
		while (index < entryCount) {
			int x = originX + (2 ^ 8);

			// Row top y for index 3 is originY + 72 + 50, and drawY is its bottom, 24 lower.
			int y, drawY = (y = originY + index * itemHeight + headerHeight) + itemHeight;
			int topScroll;

			if (current != null) {

				topScroll = current.currentY;
				"".length();
				if (2 >= 3) {
					throw null;
				}
			} else {
				topScroll = "".length();
			}
			// only rows inside the clipped viewport are drawn
			if (drawY - topScroll >= originY + headerHeight) {
				int bottomScroll;

				if (current != null) {
					bottomScroll = current.currentY;
					"".length();
					if (3 == 2) {
						throw null;
					}
				} else {
					bottomScroll = "".length();
				}
				if (y - bottomScroll <= originY + headerHeight + height) {
					EntryRegistry entry = (EntryRegistry) EntryRegistry.entries
							.elementAt(index);

					BitmapFont font = BitmapFont.smallPositive;

					if (index == selectedIndex) {
						font = BitmapFont.emphasis;
					}

					if (entry.caption != null) {
						font.drawAligned(g, entry.caption,
								x + (0x29 ^ 0x3d), y, "".length());
					}

					// A positive levelValue takes precedence, and rankValue is shown only when
					// levelValue is not positive; both are right-aligned 20 pixels inside the row
					// end.
					if (entry.levelValue > 0) {
						font.drawAligned(g, entry.levelValue
								+ strings[" ".length()] + Labels.prefix, x
								+ width - (0x3e ^ 0x2a), y, " ".length());
					} else if (entry.rankValue > 0) {
						font.drawAligned(g, entry.rankValue
								+ strings["  ".length()] + Labels.ratio, x
								+ width - (0x21 ^ 0x35), y, " ".length());
					}
					if (entry.sprites != null) {

						SpriteCache.drawSprite(g, entry.sprites["".length()], x, y,
								"".length(), "".length());
					}
				}
			}
			index++;
		}

		// This undoes the vertical scroll translation before the full-screen clip and the soft
		// keys are drawn.
		g.translate("".length(), -g.getOriginY());

		g.setClip("".length(), "".length(), MainGameCanvas.screenWidth,
				MainGameCanvas.screenHeight);

		FrameRenderer.drawSoftKeys(g, firstItem, null, secondItem);

	}

	private static String decrypt(String input, String key) {
		StringBuilder sb = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = "".length();
		char[] chars;
		int length = (chars = input.toCharArray()).length;
		int pos = "".length();
		while (pos < length) {
			char c = chars[pos];
			sb.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
			keyIndex++;
			pos++;
		}
		return sb.toString();
	}

	@Override
	public final void handleEvent(int command, Object payload) {
		if (command == "  ".length()) {
			computeRight();
		}
		if (command == " ".length() && !activeTab
				&& selectedIndex >= 0) {
			computeRight();
			if (Actor.getInstance().imageCache == null) {
				PacketSender.getInstance().sendBytesAndText(
						(byte) "  ".length(),
						(byte) ((EntryRegistry) EntryRegistry.entries
								.elementAt(selectedIndex)).entryId,
						layoutName);

				return;
			}
			PacketSender.getInstance().sendBytesAndText(
					(byte) (0xc1 ^ 0xc5),
					(byte) ((EntryRegistry) EntryRegistry.entries
							.elementAt(selectedIndex)).entryId,
					strings["   ".length()]);
		}
	}
}
