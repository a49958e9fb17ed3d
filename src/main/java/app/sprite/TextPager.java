package app.sprite;

import javax.microedition.lcdui.Image;

public final class TextPager implements Drawable3 {

	// XOR-decodes a string literal with a repeating key
	private static String decode(String string, String string2) {
		StringBuilder builder = new StringBuilder();

		char[] key = string2.toCharArray();
		char[] chars = string.toCharArray();

		int keyIndex = "".length();
		int length = chars.length;

		int index = "".length();
		while (index < length) {
			char c = chars[index];
			builder.append((char) (c ^ key[keyIndex % key.length]));
			index++;
			keyIndex++;
			"".length();
			if (2 < 2) {
				throw null;
			}
		}
		return builder.toString();
	}

	private static String[] strings;
	private static void initStrings() {
		strings = new String[] { decode("", ""),
				decode("", ""), decode("", ""),
				decode("", ""), decode("", ""),
				decode("", "") };
	}
	public TextPager() {
		this.started = ("".length() != 0);
		this.entries = new EntryList(strings["".length()]);
		this.lineGap = 0x4a ^ 0x2e;
	}
	private static Image localImage;
	static {
		initStrings();
		localImage = ImageLoader.load(strings[0x4e ^ 0x4b]);
	}
	private boolean started;
	private int mode;
	public int tickCount;
	public int lineHeight;
	public int lineGap;
	public int baseX;
	public int baseY;
	private int panelHeight;
	private int areaHeight;
	private int offsetY;
	public LineEntry current;
	public EntryList entries;
	public String[] lines;
	public int lineCount;
	public int paddingX;
	public void clear() {
		this.lines = null;
		this.entries.removeAllElements();
	}

	public void update() {
		if (this.entries.size() == 0) {
			return;
		}
		if (this.current.count != 0) {
			return;
		}
		this.tickCount += " ".length();
		if (this.tickCount >= this.current.depth) {
			this.tickCount = "".length();
			this.entries.removeElementAt("".length());
			if (this.entries.size() == 0) {
				return;
			}
			this.current = (LineEntry) this.entries.firstElement();
			this.computeLayout();
		}
	}

	public void computeLayout() {
		this.lineGap = 0x3a ^ 0x5e;
		if (MainGameCanvas.screenWidth == 29 + 102 - 96 + 93) {
			this.lineGap = 108 + 19 - 57 + 58;
		}
		int lineTotal;
		if (this.current.tag != null) {
			this.lines = new String[" ".length()];
			this.lines["".length()] = this.current.title;
			if (ScaledGraphics.layout == " ".length()) {
				lineTotal = this.lines.length;
				"".length();
				if (4 <= -" ".length()) {
					throw null;
				}
			} else {
				lineTotal = Assets.small
						.wrap(this.current.title, 0x63 ^ 0x1b).length;
				"".length();
				if (-" ".length() >= 3) {
					throw null;
				}
			}
		} else {
			this.lines = Assets.normal
					.wrap(this.current.title, this.lineGap - (0x26 ^ 0x2c));
			lineTotal = this.lines.length;
		}
		this.offsetY = 0x79 ^ 0x7e;
		this.baseX = this.panelHeight - this.lineGap / "  ".length() - " ".length();
		this.baseY = this.areaHeight - (0x75 ^ 0x7a) + this.offsetY
				- lineTotal * (0x68 ^ 0x64) - (0x95 ^ 0x9a);
		int baseWidth = this.lineGap + "  ".length();
		int extraWidth;
		if (this.current.tag != null) {
			extraWidth = 0xb2 ^ 0xac;
			"".length();
			if (2 <= 0) {
				throw null;
			}
		} else {
			extraWidth = "".length();
		}
		this.paddingX = baseWidth + extraWidth;
		int baseHeight = (lineTotal + " ".length())
				* (0x4d ^ 0x41) + " ".length();
		int extraHeight;
		if (this.current.tag != null) {
			extraHeight = 0x52 ^ 0x57;
			"".length();
			if (3 < "  ".length()) {
				throw null;
			}
		} else {
			extraHeight = "".length();
		}
		this.lineHeight = baseHeight + extraHeight;
	}

	public void enqueue(String text, int newMode, Actor actor,
			boolean highlighted) {
		this.mode = newMode;
		if (this.entries.size() > (0xD ^ 0x7)) {
			this.entries.removeElementAt(" ".length());
		}
		if (this.entries.size() > 0) {
			text.equals(((LineEntry) this.entries.lastElement()).title);
		}
		LineEntry entry = new LineEntry(text);
		if (this.mode == 0) {
			entry.depth = text.length();
		}
		if (entry.depth < (0x67 ^ 0x21)) {
			entry.depth = 0x58 ^ 0x1e;
		}
		if (this.mode == " ".length()) {
			entry.depth = 8521766 + 9099049 - 13349754 + 5728939;
		}
		if (this.mode == "   ".length()) {
			entry.depth = 226 + 272 - 317 + 119;
			entry.size = ImageLoader.currentTime();
			entry.count = text.length();
			if (entry.count < (0x1a ^ 0x15)) {
				entry.count = 0x84 ^ 0x8b;
			}
			if (entry.count > (0x30 ^ 0x54)) {
				entry.count = 0xc ^ 0x68;
			}
			entry.index = entry.count;
		}
		if (actor != null) {
			entry.tag = actor;
			entry.visible = highlighted;
			MainGameCanvas.messageStore.register(entry);
			if (MainGameCanvas.touchScreen
					&& MainGameCanvas.messageStore.enabled) {
			Display3.sharedState.path = new MenuItem(Labels.menuText,
					this, 962 + 636 - 1205 + 607, entry);
			}
		}
		if (((actor != null) && (MainGameCanvas.messageStore.enabled))
				|| (actor == null)) {
			this.entries.addElement(entry);
		}
		if (this.entries.size() == " ".length()) {
			this.current = (LineEntry) this.entries.firstElement();
			this.computeLayout();
		}
		if (MainGameCanvas.touchScreen && actor != null
				&& MainGameCanvas.messageStore.enabled
				&& MainGameCanvas.screenWidth - (0x41 ^ 0x73) > 11 + 102 - 28 + 70 + this.paddingX) {
			Display3.sharedState.path.x = MainGameCanvas.screenWidth
					- this.paddingX - (0x94 ^ 0xa6);
			Display3.sharedState.path.y = 0xb ^ 0x28;
		}
	}

	public void paint(final ScaledGraphics painter, final int i, final int j, int k) {
		if (this.entries.size() == 0) {
			return;
		}
		painter.translate(i, j);
		if (this.lines != null && this.lines.length != 0 && this.mode != " ".length()) {
			int barInset;
			if (ScaledGraphics.layout == " ".length()) {
				barInset = "".length();
				"".length();
				if (3 >= 4) {
					throw null;
				}
			} else {
				barInset = 0x6e ^ 0x64;
			}
			if (this.current.tag == null) {
				TextEventDispatcher.drawFrame(painter,
						this.baseX, this.baseY, this.paddingX, this.lineHeight,
						7733941 + 3679148 - 232467 + 5596593, "".length() != 0);
			} else {
				ImageLoader.drawFrame(painter,
						this.baseX - (0xb3 ^ 0xa4),
						this.baseY - barInset / "  ".length(),
						this.paddingX + (0x3b ^ 0x34));
			}
			if (this.current.tag == null) {
				painter.drawImageRegion(localImage, "".length(), "".length(), 0x8d ^ 0x84,
						0x6b ^ 0x63, (k == " ".length()) ? "".length() : "  ".length(),
						this.panelHeight - "   ".length() + ((k == " ".length()) ? -(0xb1 ^ 0xbe)
								: (0x7e ^ 0x6a)),
						this.areaHeight - (0xac ^ 0xb8) + this.offsetY + "  ".length(),
						0x51 ^ 0x40);
			}
			k = -" ".length();
			int lineIndex = "".length();
			while (lineIndex < this.lines.length) {
				Alignment font = Assets.normal;
				String text = this.lines[lineIndex];
				int code;
				// a marked line carries its style code in the second field and its text in the last
				if (this.lines[lineIndex].startsWith(strings[" ".length()])) {
					String[] parts = Log.split(
							this.lines[lineIndex], strings["  ".length()], "".length());
					if (parts.length == "   ".length()) {
						text = parts["  ".length()];
					}
					if (parts.length == (0xac ^ 0xa8)) {
						text = parts["   ".length()];
						Integer.parseInt(parts["  ".length()]);
					}
					k = code = Integer.parseInt(parts[" ".length()]);
					"".length();
					if (2 <= 1) {
						throw null;
					}
				} else {
					code = k;
				}
				switch (code) {
					case -1:
						font = Assets.normal;
						"".length();
						if (2 >= 4) {
							throw null;
						}
						break;
					case 0:
						font = Assets.codeFont0;
						"".length();
						if (1 == -1) {
							throw null;
						}
						break;
					case 1:
						font = Assets.codeFont1;
						"".length();
						if (1 < 0) {
							throw null;
						}
						break;
					case 2:
						font = Assets.codeFont2;
						"".length();
						if (1 != 1) {
							throw null;
						}
						break;
					case 3:
						font = Assets.codeFont3;
						"".length();
						if (-1 >= 2) {
							throw null;
						}
						break;
					case 4:
						font = Assets.codeFont4;
						"".length();
						if (3 != 3) {
							throw null;
						}
						break;
					case 5:
						font = Assets.codeFont5;
						break;
					default:
						"".length();
						if (3 <= 1) {
							throw null;
						}
						break;
					case 7:
						font = Assets.codeFont7;
						break;
				}
				if (this.current.tag == null) {
					font.draw(painter,
							text,
							this.panelHeight,
							this.areaHeight - (0x50 ^ 0x5f)
									+ this.offsetY
									+ lineIndex * (0x77 ^ 0x7b)
									- this.lines.length * (0x81 ^ 0x8d) - (0x73 ^ 0x7a),
							"  ".length());
					"".length();
					if (-1 >= 0) {
						throw null;
					}
				} else {
					final int barX = this.baseX - (0x71 ^ 0x66);
					final int barY = this.baseY - barInset / "  ".length();
					int barWidth;
					if (ImageLoader.screenMode == " ".length()) {
						barWidth = this.paddingX + (0x56 ^ 0x4a);
						"".length();
						if (3 < 3) {
							throw null;
						}
					} else {
						barWidth = this.paddingX + (0x56 ^ 0x4f);
					}
					final int barOffset = this.lineHeight
							+ (MainGameCanvas.touchScreen
									? "".length()
									: (0xa3 ^ 0xad))
							+ barInset;
					painter.setColor(925303 + 3305705 - 3106479 + 3340640);
					painter.fillRect(barX, barY + barOffset,
							barWidth, "  ".length());
					barWidth = this.current.count * barWidth
							/ this.current.index;
					if (barWidth < 0) {
						barWidth = "".length();
					}
					painter.setColor(17557 + 37516 - 54491 + 43176);
					painter.fillRect(barX, barY + barOffset,
							barWidth, "  ".length());
					if (this.current.count == 0) {
						break;
					}
					this.current.tag.paint(painter,
							this.baseX + (1 ^ 4),
							this.baseY + this.lineHeight / "  ".length(),
							"".length());
					if (ScaledGraphics.layout == " ".length()) {
						(this.current.visible ? Assets.highlighted
								: Assets.plain).draw(
										painter, this.current.tag.currentText,
										this.baseX + (0x6c ^ 0x60),
										this.baseY + "   ".length(), "".length());
						"".length();
						if (-" ".length() >= 4) {
							throw null;
						}
					} else {
						(this.current.visible ? Assets.highlighted
								: Assets.plain)
								.draw(painter, this.current.tag.currentText,
										this.baseX + (0xa ^ 6),
										this.baseY - "   ".length(), "".length());
					}
					if (!MainGameCanvas.touchScreen) {
						if (!Keypad.alternate) {
							Assets.hint.draw(
									painter, strings["   ".length()],
									this.baseX + this.paddingX / "  ".length() + (0x9e ^ 0x94),
									this.baseY + this.lineHeight, "  ".length());
							"".length();
							if (4 == 0) {
								throw null;
							}
						} else {
							Assets.hint.draw(
									painter, strings[0x9a ^ 0x9e],
									this.baseX + this.paddingX / "  ".length() + (0xbf ^ 0xb5),
									this.baseY + this.lineHeight, "  ".length());
						}
					}
					if (ScaledGraphics.layout == " ".length()) {
						TextPainter.drawText(painter,
								text, this.baseX + (0x41 ^ 0x4f),
								this.baseY + this.lineHeight / "  ".length() + "  ".length(),
								this.paddingX - (0x9a ^ 0x8a),
								this.lineHeight,
								Assets.small);
						"".length();
						if (2 < 1) {
							throw null;
						}
					} else {
						final String[] wrapped = Assets.small
								.wrap(text, 0x35 ^ 0x4d);
						int row = "".length();
						while (row < wrapped.length) {
							Assets.small.draw(
									painter, wrapped[row],
									this.baseX + (0x81 ^ 0x8d),
									this.baseY + (0x85 ^ 0x89)
											+ row * (0x89 ^ 0x85)
											- "   ".length(),
									"".length());
							row++;
							"".length();
							if (3 <= 2) {
								throw null;
							}
						}
						MainGameCanvas.paintOverlay(painter);
					}
				}
				lineIndex++;
				"".length();
				if (1 < -1) {
					throw null;
				}
			}
		}
		painter.translate(-i, -j);
	}

	@Override
	public void handleEvent(final int i, final Object obj) {
		if (i == 117 + 197 - -539 + 147) {
			TimedStatusBar statusBar = TimedStatusBar.getInstance();
			Display3.hideMenu();
			statusBar.show(Labels.statusText);
		}
	}
}
