package app.control;

import app.sprite.Settings;
import app.sprite.Assets;
import app.sprite.Log;
import app.sprite.Game;
import app.sprite.Painter;
import app.sprite.FontHolder;
import app.sprite.ChannelState;
import app.sprite.Display3;
import app.sprite.GameScreen;
import app.sprite.ImageCache;
import app.sprite.ResourceLoader;
import app.sprite.Alignment;
import app.sprite.BlockWriter;
import app.sprite.Labels;
import app.sprite.anchor;
import app.sprite.RecordStoreUtil;
import app.sprite.Scene;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Image;

public final class Keyframe {

	public static byte active2;
	public static byte slot;

	public static boolean flags = false;
	private static Image image;
	public static String count3;
	public static boolean enabled = false, baseLeft = false, entries = false;
	public static byte phase = (byte) 5;
	public static int scale;

	public static void resetPhase() {
		active2 = 0;
	}

	private static String[] tag;

	static {
		initStrings();
		image = loadImageSafe(tag[25]);
		scale = 1;
		slot = 0;
		active2 = 0;
	}

	public static void drawEntries(Painter painter) {
		for (int i = 0; i < 5; i++) {
			if (Display3.offsets[i] != -1 && Settings.collidesWith(Display3.labels2[i], Display3.indexes[i])) {
				if (Display3.lengths[i] == 0) {
					Alignment.spriteData.drawSprite(painter, Display3.positions[i], Display3.labels2[i],
							Display3.indexes[i], 2);
				} else if (Display3.lengths[i] == 1) {
					Alignment.altImageMode.drawSprite(painter, Display3.positions[i], Display3.labels2[i],
							Display3.indexes[i], 2);
				} else if (Display3.lengths[i] == 2) {
					Alignment.shadowImage2.drawSprite(painter, Display3.positions[i], Display3.labels2[i],
							Display3.indexes[i], 2);
				} else if (Display3.lengths[i] == 3) {
					Alignment.altImageMode.drawSprite(painter, Display3.positions[i], Display3.labels2[i],
							Display3.indexes[i], 2, Alignment.shadowImage2);
				} else if (Display3.lengths[i] == 8) {
					Alignment.spriteFrame.drawSprite(painter, Display3.positions[i], Display3.labels2[i],
							Display3.indexes[i], 2, Alignment.cursorImage);
				} else if (Display3.lengths[i] == 4) {
					Alignment.spriteBank.drawSprite(painter, Display3.positions[i], Display3.labels2[i],
							Display3.indexes[i], 2, Alignment.pixelBuffer);
				} else if (Display3.lengths[i] == 5) {
					Alignment.simpleSprite.drawSprite(painter, Display3.positions[i], Display3.labels2[i],
							Display3.indexes[i], 2);
				} else if (Display3.lengths[i] == 6) {
					Alignment.altImageMode.drawSprite(painter, Display3.positions[i], Display3.labels2[i],
							Display3.indexes[i], 2, Alignment.spriteData);
				} else if (Display3.lengths[i] == 7) {
					Alignment.spriteSheet.drawSprite(painter, Display3.positions[i], Display3.labels2[i],
							Display3.indexes[i], 2, Alignment.cursorImage);
				} else if (Display3.lengths[i] == 9) {
					Alignment.sprite2.drawSprite(painter, Display3.positions[i], Display3.labels2[i],
							Display3.indexes[i], 2, Alignment.cursorImage);
				} else if (Display3.lengths[i] == 10) {
					Alignment.labels.drawSprite(painter, Display3.positions[i], Display3.labels2[i],
							Display3.indexes[i], 2, Alignment.cursorImage);
				}
			}
		}
	}

	public static void openUrl() {
		try {
			AppContext.enabledList.platformRequest(FontHolder.targetUrl);
		} catch (ConnectionNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static int readParsedEntries() {
		String text = FontHolder.image;
		text = text.trim();
		String[] lines = Log.split(text, tag[23], 0);
		for (int i = 0; i < lines.length - 2; i++) {
			String line = lines[i];
			line = line.trim();
			Log.split(line, tag[24], 0);
		}
		return -1;
	}

	public static void fillRepeated(Painter painter, int xx, int yy, int w) {
		int len = w / Painter.widthOf(image) + 1;
		for (int i = 0; i < len; i++) {
			painter.drawImage(image, xx + (i * Painter.widthOf(image)), yy, 0);
		}
	}

	public static void waitWhileBusy() {
		while (Scene.paused) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	public static void handleInput(boolean flag) {
		if (Settings.activeScreen.equals(anchor.enabled)) {
			if (FontHolder.glyphs == null) {
				byte[] widthStore = RecordStoreUtil.findRecord(tag[16]);
				if (widthStore == null) {
					Settings.showAlert(Labels.buttonLabel, 8885, null);
				} else {
					Settings.showAlert(Labels.statusLabel, 9000, null);
				}
			} else if (!FontHolder.glyphs[0]) {
				FontHolder.glyphs[0] = true;
				FontHolder.glyphCount = 0;
				int drawCursorXOffset = readParsedEntries();
				if (drawCursorXOffset == -1) {
					drawCursorXOffset = FontHolder.glyphCount;
				}
				AppContext.enabled = FontHolder.baseLeft[drawCursorXOffset];
				RecordStoreUtil.write(tag[13], drawCursorXOffset);
				Settings.update();
			} else if (!FontHolder.glyphs[2]) {
				FontHolder.glyphs[2] = true;
				FontHolder.glyphCount = 2;
				int drawCursorXOffset2 = readParsedEntries();
				if (drawCursorXOffset2 == -1) {
					drawCursorXOffset2 = FontHolder.glyphCount;
				}
				AppContext.enabled = FontHolder.baseLeft[drawCursorXOffset2];
				RecordStoreUtil.write(tag[14], drawCursorXOffset2);
				Settings.update();
			} else {
				byte[] widthStore2 = RecordStoreUtil.findRecord(tag[15]);
				if (widthStore2 == null) {
					Settings.showAlert(Labels.buttonLabel, 8885, null);
				} else {
					Settings.showAlert(Labels.statusLabel, 9000, null);
				}
			}
		} else {
			Game.getInstance().waitForClose();
			Game.getSecondary().waitForClose();
			FontHolder.active2 = false;
			if (!Scene.enabled) {
				Assets.debugEnabled = false;
				if (Settings.audioManager != null) {
					Settings.instance.clearState();
				} else {
					Settings.audioManager = new Assets();
				}
				Assets.flags = FontHolder.enabledList[FontHolder.glyphCount];
				if (Settings.activeScreen == Settings.rootScreen2) {
					Settings.resume();
					FontHolder.hasCache = true;
					Settings.rootScreen2.activate();
				} else {
					Log.log(tag[17]);
					FontHolder.lock = 0;
				}
				GameScreen.lastClick = false;
				if (flag) {
					FontHolder.pauseCount = 0;
				}
			} else {
				Settings.showAlert(Labels.buttonLabel, 8885, null);
			}
		}
	}

	public static void handlePauseToggle(boolean flag) {
		Game.getInstance().waitForClose();
		Game.getSecondary().waitForClose();
		if (Scene.enabled) {
			Settings.instance.clearState();
			Settings.showAlert(Labels.buttonLabel, 8885, null);
		} else {
			if (Settings.activeScreen == Settings.rootScreen2) {
				Settings.resume();
			} else {
				Settings.showInvalidContentAlert(Labels.bannerLabel);
			}
			GameScreen.lastClick = false;
			if (flag) {
				FontHolder.pauseCount = 0;
			}
			Settings.instance.clearState();
		}
	}

	public static long currentTime() {
		return System.currentTimeMillis();
	}

	public static int imageHeight(Image image) {
		return scale == 5 ? image.getHeight() : image.getWidth();
	}

	public static int imageWidth(Image image) {
		return scale == 5 ? image.getWidth() : image.getWidth();
	}

	public static String formatShort(long l) {
		String unit;
		int selectCount = 0;
		String num2 = tag[1] + l;
		String unitSymbol;
		int selectIndexBase;
		if (l < 0L) {
			selectCount = 1;
			l = -l;
			num2 = tag[2] + l;
		}
		try {
			if (l >= 1000000000L) {
				unitSymbol = tag[3];
				selectIndexBase = (tag[4] + (l /= 1000000000L)).length();
			} else if (l >= 1000000L) {
				unitSymbol = tag[5];
				selectIndexBase = (tag[6] + (l /= 1000000L)).length();
			} else {
				if (l < 1000L) {
					if (selectCount != 0) {
						return tag[7] + num2;
					}
					return num2;
				}
				unitSymbol = tag[8];
				selectIndexBase = (tag[9] + (l /= 1000L)).length();
			}
			int decimalDigit = Integer.parseInt(num2.substring(selectIndexBase, 2));
			if (decimalDigit == 0) {
				num2 = num2.substring(0, selectIndexBase) + unitSymbol;
			} else if (decimalDigit % 10 == 0) {
				num2 = num2.substring(0, selectIndexBase) + tag[10] + num2.substring(selectIndexBase, 1) + unitSymbol;
			} else {
				num2 = num2.substring(0, selectIndexBase) + tag[11] + num2.substring(selectIndexBase, 2) + unitSymbol;
			}
		} catch (Exception e) {
			// keep the value formatted so far
		}
		if (selectCount != 0) {
			unit = tag[12] + num2;
		} else {
			unit = num2;
		}
		return unit;
	}

	public static Image loadImageAt(String path) {
		path = tag[22] + Painter.sectionOffset + path;
		Image img = null;
		try {
			img = Image.createImage(path);
		} catch (Exception e) {
			// missing image yields null
		}
		return img;
	}

	public static Image loadImageSafe(String path) {
		Image img = null;
		try {
			img = ResourceLoader.loadImage(path);
		} catch (Exception e) {
			// missing image yields null
		}
		return img;
	}

	public static Image loadImageWithFallback(String path) {
		String fullPath = tag[18] + Painter.sectionOffset + path;
		Image img = ResourceLoader.loadImage(path);
		if (img == null) {
			// fall back to image bytes kept in the record store
			String[] parts = Log.split(Log.split(fullPath, tag[19], 0)[0], tag[20], 0);
			String checksum = tag[21] + Painter.sectionOffset + parts[parts.length - 1];
			byte[] imgData = RecordStoreUtil.findRecord(checksum);
			if (imgData != null) {
				img = Image.createImage(imgData, 0, imgData.length);
			}
		}
		return img;
	}

	public static String formatCountdown(long val, int mult, boolean flag, boolean cond) {
		String str;
		long totalMillis = (val + (long) (mult * 1000));
		long diff = totalMillis - System.currentTimeMillis();
		long remainingSeconds = diff / 1000L;
		if (remainingSeconds <= 0L) {
			str = tag[0];
		} else {
			str = String.valueOf(remainingSeconds);
		}
		return str;
	}

	public static BlockWriter findTile(String key) {
		BlockWriter result = null;
		ChannelState entry = null;
		entry = ImageCache.getEntry(key, ImageCache.imageCache);
		if (entry.anchor != null) {
			int dimension = entry.anchor.getHeight() / entry.scale;
			if (dimension <= 0) {
				dimension = 1;
			}
			result = new BlockWriter(entry.anchor, entry.anchor.getWidth(), dimension);
		}
		return result;
	}

	private static void initStrings() {
		tag = new String[26];
		tag[0] = xorString("", "");
		tag[1] = xorString("", "");
		tag[2] = xorString("", "");
		tag[3] = xorString("", "");
		tag[4] = xorString("", "");
		tag[5] = xorString("", "");
		tag[6] = xorString("", "");
		tag[7] = xorString("", "");
		tag[8] = xorString("", "");
		tag[9] = xorString("", "");
		tag[10] = xorString("", "");
		tag[11] = xorString("", "");
		tag[12] = xorString("", "");
		tag[13] = xorString("", "");
		tag[14] = xorString("", "");
		tag[15] = xorString("", "");
		tag[16] = xorString("", "");
		tag[17] = xorString("", "");
		tag[18] = xorString("", "");
		tag[19] = xorString("", "");
		tag[20] = xorString("", "");
		tag[21] = xorString("", "");
		tag[22] = xorString("", "");
		tag[23] = xorString("", "");
		tag[24] = xorString("", "");
		tag[25] = xorString("", "");
	}

	private static String xorString(String data, String key) {
		StringBuilder result = new StringBuilder();
		char[] strChars = key.toCharArray();
		int j = 0;
		char[] dataChars = data.toCharArray();
		int len = dataChars.length;
		for (int i = 0; i < len; i++) {
			char oldChar = dataChars[i];
			result.append((char) (oldChar ^ strChars[j % strChars.length]));
			j++;
		}
		return result.toString();
	}
}
