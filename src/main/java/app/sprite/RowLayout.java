package app.sprite;

public final class RowLayout implements Drawable3 {

	public static Layout current;
	private EntryList entryList;
	private int margin = 0x4f ^ 0x57, slotIndex;
	public int rowHeight;
	int originX, baseLeft, anchor, selectedIndex;
	public int startX;
	public int offsetY;
	MenuItem firstItem, secondItem;
	public int entryCount;
	public int layer;
	private int cursorX;
	private int mode;
	public String layoutName;
	public boolean dirty, activeTab;
	private static String[] strings;
	static {
		initStrings();
	}

	private void computeLayer() {
		layer = originX + baseLeft;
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
		slotIndex = 0x3d ^ 0xf;
		entryList = new EntryList(strings["".length()]);
		firstItem = new MenuItem(Labels.entriesLabel, this, " ".length(), null);
		secondItem = new MenuItem(Labels.scrollSprite, this, "  ".length(),
				null);
	}

	public final void reflow(boolean relayout) {
		Actor.getInstance();
		dirty = " ".length() != 0;
		activeTab = "".length() != 0;
		if (activeTab) {
			baseLeft = 1 + 123 - -22 + 24;
			cursorX = 0x3a ^ 0x4c;
			originX = Settings.panelHeight / "  ".length() - baseLeft
					/ "  ".length();
			mode = Settings.panelWidth / "  ".length() - cursorX
					/ "  ".length();

		} else {
			baseLeft = 156 + 55 - 134 + 93;
			cursorX = 44 + 11 - -109 + 6;
			originX = Settings.panelHeight / "  ".length() - baseLeft
					/ "  ".length();
			mode = Settings.panelWidth / "  ".length() - cursorX
					/ "  ".length();
			if (Settings.panelWidth < 42 + 103 - 5 + 100) {
				mode -= 0xc ^ 6;
			}
		}
		startX = originX;
		layer = "".length();
		entryCount = EntryRegistry.entries.size();
		if (Settings.debugMode) {
			firstItem.x = originX;
			firstItem.y = mode + cursorX + (0x92 ^ 0x97);
			secondItem.x = originX + baseLeft - (0x39 ^ 0x7d);
			secondItem.y = mode + cursorX + (4 ^ 1);
		}
		current = new Layout();
		current.build(entryCount, margin, originX, mode + slotIndex, baseLeft,
				cursorX - slotIndex, " ".length() != 0, " ".length());
	}

	public final void paint(ScaledGraphics g) {
		g.translate(-startX, -0);

		EventDispatcher.drawFrame(g, originX, mode - (0x39 ^ 0x28), baseLeft,
				cursorX + (0x7c ^ 0x6d), -" ".length(), " ".length() != 0);
		Alignment.titleStyle.drawText(g, Labels.stepSize, originX + baseLeft
				/ "  ".length(), mode - (0x1d ^ 0x1a), "  ".length());
		EntryRegistry item;
		if (selectedIndex >= 0
				&& selectedIndex <= EntryRegistry.entries.size()
				- " ".length()) {
			item = (EntryRegistry) EntryRegistry.entries
					.elementAt(selectedIndex);
			if (item.sprites != null) {
				Actor.getInstance().paintLayer(g, item.sprites,
						Settings.panelHeight / "  ".length(),
						mode + (0x21 ^ 0xc), " ".length(), "".length() != 0);
			}
		}
		Actor.getInstance().paintCount(g, Settings.panelHeight / "  ".length(),
				mode + (0xaf ^ 0x82), " ".length(),
				Actor.getInstance().lockCount, "".length() != 0);
		g.setClip(originX, mode + slotIndex, baseLeft, cursorX - slotIndex
				- (0x3e ^ 0x34));
		if (current != null) {
			g.translate("".length(), -current.currentY);
		}
		int index = "".length();
		while (index < entryCount) {
			int x = originX + (2 ^ 8);

			int y, drawY = (y = mode + index * margin + slotIndex) + margin;
			int shift;

			if (current != null) {

				shift = current.currentY;
				"".length();
				if (2 >= 3) {
					throw null;
				}
			} else {
				shift = "".length();
			}
			// only rows inside the clipped viewport are drawn
			if (drawY - shift >= mode + slotIndex) {
				int shift2;

				if (current != null) {
					shift2 = current.currentY;
					"".length();
					if (3 == 2) {
						throw null;
					}
				} else {
					shift2 = "".length();
				}
				if (y - shift2 <= mode + slotIndex + cursorX) {
					EntryRegistry entry = (EntryRegistry) EntryRegistry.entries
							.elementAt(index);

					Alignment align = Alignment.defaultStyle;

					if (index == selectedIndex) {
						align = Alignment.highlight;
					}

					if (entry.caption != null) {
						align.drawText(g, entry.caption,
								x + (0x29 ^ 0x3d), y, "".length());
					}

					if (entry.levelValue > 0) {
						align.drawText(g, entry.levelValue
								+ strings[" ".length()] + Labels.prefix, x
								+ baseLeft - (0x3e ^ 0x2a), y, " ".length());
					} else if (entry.rankValue > 0) {
						align.drawText(g, entry.rankValue
								+ strings["  ".length()] + Labels.ratio, x
								+ baseLeft - (0x21 ^ 0x35), y, " ".length());
					}
					if (entry.sprites != null) {

						Borders.drawSprite(g, entry.sprites["".length()], x, y,
								"".length(), "".length());
					}
				}
			}
			index++;
		}

		g.translate("".length(), -g.getOriginY());

		g.setClip("".length(), "".length(), Settings.panelHeight,
				Settings.panelWidth);

		FrameFlusher.drawComponents(g, firstItem, null, secondItem);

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
	public final void handleEvent(int code, Object payload) {
		if (code == "  ".length()) {
			computeLayer();
		}
		if (code == " ".length() && !activeTab
				&& selectedIndex >= 0) {
			computeLayer();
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
