/*
 * Keeps a queue of at most about eleven on-screen messages, counts down how long the head one
 * stays, and draws it either as a centered bubble with a tail image or, when it belongs to an
 * actor, as a portrait panel with a draining time bar. enqueue builds a LineEntry whose duration
 * depends on the mode, may register it with the message store and create a touch reply item, and
 * lays out the box once the entry is at the head. update drops the head when its ticks run out and
 * calls computeLayout for the next one, and paint reads the geometry computeLayout stored.
 * handleEvent answers the reply item's event code 1000.
 */
package app.sprite;

import javax.microedition.lcdui.Image;

public final class TextPager implements EventHandler {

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
			// The key index wraps with the modulo, so a key shorter than the input is reused from
			// its first character onward.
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
		// All six slots are read elsewhere in the class: 0 by the constructor, 1 and 2 by the
		// line-marker parsing in paint, 3 and 4 by the two alternate prompts, and 5 for the tail
		// image.
		strings = new String[] { decode("", ""),
				decode("", ""), decode("", ""),
				decode("", ""), decode("", ""),
				decode("", "") };
	}
	public TextPager() {
		this.started = ("".length() != 0);
		this.entries = new EntryList(strings["".length()]);
		// 0x4a ^ 0x2e is 100, the same default width that computeLayout sets.
		this.textWidth = 0x4a ^ 0x2e;
	}
	private static Image tailImage;
	static {
		// This must run before the next line, which reads strings[5] (0x4e ^ 0x4b) for the tail
		// image name.
		initStrings();
		tailImage = ImageLoader.loadImage(strings[0x4e ^ 0x4b]);
	}
	private boolean started;
	/**
	 * Holds the mode of the most recent enqueue call, not of the current entry, so paint's mode
	 * check follows the latest message.
	 */
	private int mode;
	/**
	 * Counts update calls spent on the head entry and goes back to 0 whenever the head is removed.
	 */
	public int tickCount;
	public int boxHeight;
	public int textWidth;
	public int boxX;
	public int boxY;
	private int centerX;
	private int bottomY;
	private int offsetY;
	public LineEntry current;
	public EntryList entries;
	public String[] lines;
	public int hideCountdown;
	public int boxWidth;
	public void clear() {
		this.lines = null;
		this.entries.removeAllElements();
	}

	public void update() {
		if (this.entries.size() == 0) {
			return;
		}
		// A countdown entry with seconds remaining freezes the tick count, so it cannot expire
		// through displayTicks until secondsLeft reaches 0.
		if (this.current.secondsLeft != 0) {
			return;
		}
		this.tickCount += " ".length();
		if (this.tickCount >= this.current.displayTicks) {
			this.tickCount = "".length();
			this.entries.removeElementAt("".length());
			if (this.entries.size() == 0) {
				return;
			}
			// current is replaced only after removing the old head, and layout is recomputed so
			// boxX, boxY and the sizes match the new text.
			this.current = (LineEntry) this.entries.firstElement();
			this.computeLayout();
		}
	}

	public void computeLayout() {
		this.textWidth = 0x3a ^ 0x5e;
		// A 128-pixel-wide screen uses a 128-pixel text width instead of the default 100.
		if (MainGameCanvas.screenWidth == 29 + 102 - 96 + 93) {
			this.textWidth = 108 + 19 - 57 + 58;
		}
		int lineTotal;
		if (this.current.actor != null) {
			// An actor entry keeps its title as a single line, and lineTotal only sizes the box.
			// In the non-1 layout it counts rows after wrapping at 120, the same width paint uses.
			this.lines = new String[" ".length()];
			this.lines["".length()] = this.current.title;
			if (ScaledGraphics.layout == " ".length()) {
				lineTotal = this.lines.length;
				"".length();
				if (4 <= -" ".length()) {
					throw null;
				}
			} else {
				lineTotal = BitmapFont.small
						.wrap(this.current.title, 0x63 ^ 0x1b).length;
				"".length();
				if (-" ".length() >= 3) {
					throw null;
				}
			}
		} else {
			this.lines = BitmapFont.regular
					.wrap(this.current.title, this.textWidth - (0x26 ^ 0x2c));
			lineTotal = this.lines.length;
		}
		this.offsetY = 0x79 ^ 0x7e;
		this.boxX = this.centerX - this.textWidth / "  ".length() - " ".length();
		// With offsetY 7 this is bottomY - 15 + 7 - 12 per line - 15. For example, two lines place
		// the box top at bottomY - 47.
		this.boxY = this.bottomY - (0x75 ^ 0x7a) + this.offsetY
				- lineTotal * (0x68 ^ 0x64) - (0x95 ^ 0x9a);
		int baseWidth = this.textWidth + "  ".length();
		int extraWidth;
		if (this.current.actor != null) {
			extraWidth = 0xb2 ^ 0xac;
			"".length();
			if (2 <= 0) {
				throw null;
			}
		} else {
			extraWidth = "".length();
		}
		this.boxWidth = baseWidth + extraWidth;
		// Each line is 12 pixels and one extra row is added. For example, two lines without an
		// actor give (2+1)*12+1 = 37, and an actor adds 5 more height and 30 more width.
		int baseHeight = (lineTotal + " ".length())
				* (0x4d ^ 0x41) + " ".length();
		int extraHeight;
		if (this.current.actor != null) {
			extraHeight = 0x52 ^ 0x57;
			"".length();
			if (3 < "  ".length()) {
				throw null;
			}
		} else {
			extraHeight = "".length();
		}
		this.boxHeight = baseHeight + extraHeight;
	}

	public void enqueue(String text, int newMode, Actor actor,
			boolean highlighted) {
		this.mode = newMode;
		// 0xD ^ 0x7 is 10. Removing index 1 rather than 0 trims the oldest waiting entry while the
		// message on screen stays at the head.
		if (this.entries.size() > (0xD ^ 0x7)) {
			this.entries.removeElementAt(" ".length());
		}
		if (this.entries.size() > 0) {
			text.equals(((LineEntry) this.entries.lastElement()).title);
		}
		LineEntry entry = new LineEntry(text);
		if (this.mode == 0) {
			// In mode 0 the text length sets the duration, and the floor below raises anything
			// under 70 ticks to 70.
			entry.displayTicks = text.length();
		}
		if (entry.displayTicks < (0x67 ^ 0x21)) {
			entry.displayTicks = 0x58 ^ 0x1e;
		}
		if (this.mode == " ".length()) {
			// This sum is 10,000,000 ticks, so a mode-1 entry effectively stays until it is
			// cleared or pushed out.
			entry.displayTicks = 8521766 + 9099049 - 13349754 + 5728939;
		}
		if (this.mode == "   ".length()) {
			// Mode 3 gives 300 ticks after the countdown. The seconds come from the text length
			// clamped to 15..100, so a 5-character text gets 15 and a 40-character text gets 40.
			entry.displayTicks = 226 + 272 - 317 + 119;
			entry.currentTime = ImageLoader.now();
			entry.secondsLeft = text.length();
			if (entry.secondsLeft < (0x1a ^ 0x15)) {
				entry.secondsLeft = 0x84 ^ 0x8b;
			}
			if (entry.secondsLeft > (0x30 ^ 0x54)) {
				entry.secondsLeft = 0xc ^ 0x68;
			}
			// totalSeconds keeps the starting count, which paint uses as the denominator for the
			// time bar.
			entry.totalSeconds = entry.secondsLeft;
		}
		if (actor != null) {
			entry.actor = actor;
			entry.highlighted = highlighted;
			MainGameCanvas.messageStore.register(entry);
			if (MainGameCanvas.touchScreen
					&& MainGameCanvas.messageStore.enabled) {
			// The sum is 1000, the code handleEvent checks, and this object is passed as the
			// item's event target.
			WorldView.slidingWindow.replyItem = new MenuItem(Labels.menuText,
					this, 962 + 636 - 1205 + 607, entry);
			}
		}
		// This reduces to: keep every entry without an actor, and keep actor entries only when the
		// message store is enabled.
		if (((actor != null) && (MainGameCanvas.messageStore.enabled))
				|| (actor == null)) {
			this.entries.addElement(entry);
		}
		// Only the entry that fills an empty queue becomes current here. Later entries wait until
		// update promotes them.
		if (this.entries.size() == " ".length()) {
			this.current = (LineEntry) this.entries.firstElement();
			this.computeLayout();
		}
		if (MainGameCanvas.touchScreen && actor != null
				&& MainGameCanvas.messageStore.enabled
				&& MainGameCanvas.screenWidth - (0x41 ^ 0x73) > 11 + 102 - 28 + 70 + this.boxWidth) {
			WorldView.slidingWindow.replyItem.x = MainGameCanvas.screenWidth
					- this.boxWidth - (0x94 ^ 0xa6);
			WorldView.slidingWindow.replyItem.y = 0xb ^ 0x28;
		}
	}

	public void paint(final ScaledGraphics painter, final int x, final int y, int k) {
		if (this.entries.size() == 0) {
			return;
		}
		painter.translate(x, y);
		// Mode-1 messages are queued and timed but are never drawn.
		if (this.lines != null && this.lines.length != 0 && this.mode != " ".length()) {
			int barInset;
			if (ScaledGraphics.layout == " ".length()) {
				barInset = "".length();
				"".length();
				if (3 >= 4) {
					throw null;
				}
			} else {
				// Outside layout 1 the actor bar and time strip move up by half of this 10-pixel
				// inset.
				barInset = 0x6e ^ 0x64;
			}
			if (this.current.actor == null) {
				SpeechBubble.drawFrame(painter,
						this.boxX, this.boxY, this.boxWidth, this.boxHeight,
						7733941 + 3679148 - 232467 + 5596593, "".length() != 0);
			} else {
				ImageLoader.drawRow(painter,
						this.boxX - (0xb3 ^ 0xa4),
						this.boxY - barInset / "  ".length(),
						this.boxWidth + (0x3b ^ 0x34));
			}
			if (this.current.actor == null) {
				// k == 1 selects transform 0 and an offset 15 pixels left of centerX - 3. Any
				// other k selects transform 2 and an offset 20 pixels right.
				painter.drawImageRegion(tailImage, "".length(), "".length(), 0x8d ^ 0x84,
						0x6b ^ 0x63, (k == " ".length()) ? "".length() : "  ".length(),
						this.centerX - "   ".length() + ((k == " ".length()) ? -(0xb1 ^ 0xbe)
								: (0x7e ^ 0x6a)),
						this.bottomY - (0xac ^ 0xb8) + this.offsetY + "  ".length(),
						0x51 ^ 0x40);
			}
			// k is reused as a running style code: it starts at -1 (regular), and a marked line's
			// code carries over to the unmarked lines that follow it.
			k = -" ".length();
			int lineIndex = "".length();
			while (lineIndex < this.lines.length) {
				BitmapFont font = BitmapFont.regular;
				String text = this.lines[lineIndex];
				int code;
				// a marked line carries its style code in the second field and its text in the last
				if (this.lines[lineIndex].startsWith(strings[" ".length()])) {
					String[] parts = Log.split(
							this.lines[lineIndex], strings["  ".length()], "".length());
					// A three-field line keeps its text in field 2. A four-field line keeps it in
					// field 3, and field 2 must still parse as an integer.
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
				// Codes -1 and 0, 6, and any unlisted code all keep the regular font assigned
				// above.
				switch (code) {
					case -1:
						font = BitmapFont.regular;
						"".length();
						if (2 >= 4) {
							throw null;
						}
						break;
					case 0:
						font = BitmapFont.regular;
						"".length();
						if (1 == -1) {
							throw null;
						}
						break;
					case 1:
						font = BitmapFont.alert;
						"".length();
						if (1 < 0) {
							throw null;
						}
						break;
					case 2:
						font = BitmapFont.smallPositive;
						"".length();
						if (1 != 1) {
							throw null;
						}
						break;
					case 3:
						font = BitmapFont.special;
						"".length();
						if (-1 >= 2) {
							throw null;
						}
						break;
					case 4:
						font = BitmapFont.positive;
						"".length();
						if (3 != 3) {
							throw null;
						}
						break;
					case 5:
						font = BitmapFont.accent;
						break;
					default:
						"".length();
						if (3 <= 1) {
							throw null;
						}
						break;
					case 7:
						font = BitmapFont.highlight;
						break;
				}
				if (this.current.actor == null) {
					// Lines stack 12 pixels apart upward from bottomY. For example, two lines with
					// offsetY 7 draw at bottomY - 41 and bottomY - 29.
					font.drawAligned(painter,
							text,
							this.centerX,
							this.bottomY - (0x50 ^ 0x5f)
									+ this.offsetY
									+ lineIndex * (0x77 ^ 0x7b)
									- this.lines.length * (0x81 ^ 0x8d) - (0x73 ^ 0x7a),
							"  ".length());
					"".length();
					if (-1 >= 0) {
						throw null;
					}
				} else {
					final int barX = this.boxX - (0x71 ^ 0x66);
					final int barY = this.boxY - barInset / "  ".length();
					int barWidth;
					if (ImageLoader.screenMode == " ".length()) {
						barWidth = this.boxWidth + (0x56 ^ 0x4a);
						"".length();
						if (3 < 3) {
							throw null;
						}
					} else {
						barWidth = this.boxWidth + (0x56 ^ 0x4f);
					}
					// The strip sits below the box, 14 pixels lower on non-touch devices, plus the
					// layout inset.
					final int barOffset = this.boxHeight
							+ (MainGameCanvas.touchScreen
									? "".length()
									: (0xa3 ^ 0xad))
							+ barInset;
					painter.setColor(925303 + 3305705 - 3106479 + 3340640);
					painter.fillRect(barX, barY + barOffset,
							barWidth, "  ".length());
					// This scales the strip by the fraction of time left. For example, secondsLeft
					// 20 of 40 on a 157-pixel track gives 78 pixels, with integer division
					// rounding down.
					barWidth = this.current.secondsLeft * barWidth
							/ this.current.totalSeconds;
					if (barWidth < 0) {
						barWidth = "".length();
					}
					painter.setColor(17557 + 37516 - 54491 + 43176);
					painter.fillRect(barX, barY + barOffset,
							barWidth, "  ".length());
					if (this.current.secondsLeft == 0) {
						// This break leaves the line loop, so once the countdown reaches 0 only
						// the two strips are drawn and the portrait, name and text are skipped.
						break;
					}
					this.current.actor.paint(painter,
							this.boxX + (1 ^ 4),
							this.boxY + this.boxHeight / "  ".length(),
							"".length());
					if (ScaledGraphics.layout == " ".length()) {
						(this.current.highlighted ? BitmapFont.highlight
								: BitmapFont.regular).drawAligned(
										painter, this.current.actor.currentText,
										this.boxX + (0x6c ^ 0x60),
										this.boxY + "   ".length(), "".length());
						"".length();
						if (-" ".length() >= 4) {
							throw null;
						}
					} else {
						(this.current.highlighted ? BitmapFont.highlight
								: BitmapFont.regular)
								.drawAligned(painter, this.current.actor.currentText,
										this.boxX + (0xa ^ 6),
										this.boxY - "   ".length(), "".length());
					}
					// On non-touch devices, Keypad.alternate picks which of two prompt strings is
					// centered 10 pixels right of the box middle at its bottom edge.
					if (!MainGameCanvas.touchScreen) {
						if (!Keypad.alternate) {
							BitmapFont.condensed.drawAligned(
									painter, strings["   ".length()],
									this.boxX + this.boxWidth / "  ".length() + (0x9e ^ 0x94),
									this.boxY + this.boxHeight, "  ".length());
							"".length();
							if (4 == 0) {
								throw null;
							}
						} else {
							BitmapFont.condensed.drawAligned(
									painter, strings[0x9a ^ 0x9e],
									this.boxX + this.boxWidth / "  ".length() + (0xbf ^ 0xb5),
									this.boxY + this.boxHeight, "  ".length());
						}
					}
					if (ScaledGraphics.layout == " ".length()) {
						TextPainter.drawText(painter,
								text, this.boxX + (0x41 ^ 0x4f),
								this.boxY + this.boxHeight / "  ".length() + "  ".length(),
								this.boxWidth - (0x9a ^ 0x8a),
								this.boxHeight,
								BitmapFont.small);
						"".length();
						if (2 < 1) {
							throw null;
						}
					} else {
						// Wrapping at 120 matches the row count computeLayout used for the box
						// height, so the 12-pixel rows fit inside it.
						final String[] wrapped = BitmapFont.small
								.wrap(text, 0x35 ^ 0x4d);
						int row = "".length();
						while (row < wrapped.length) {
							BitmapFont.small.drawAligned(
									painter, wrapped[row],
									this.boxX + (0x81 ^ 0x8d),
									this.boxY + (0x85 ^ 0x89)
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
		// This undoes the translate on every path that applied it, including the early break. The
		// empty-queue return happens before any translate is made.
		painter.translate(-x, -y);
	}

	@Override
	public void handleEvent(final int type, final Object data) {
		// 117 + 197 + 539 + 147 is 1000, the code given to the reply item in enqueue.
		if (type == 117 + 197 - -539 + 147) {
			MessageBar statusBar = MessageBar.getInstance();
			WorldView.hideMenu();
			statusBar.show(Labels.statusText);
		}
	}
}
