package app.sprite;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.InputStream;

import javax.microedition.lcdui.Image;

public final class Cursor {
	
	public int version;

	public short[][] groups = new short['\u0074' ^ '\u0064'][];

	public Image image;

	private FramePart[] count3;

	private lineHeight3[] Path;

	public short[] baseLeft;
	
	public void paintFrame(ScaledGraphics g, int nr, int x, int y, int pos, int offset) {
		if ((this.Path == null) || (this.Path.length == 0)) 
			return;
		
		for (int i = 0; i < this.Path[nr].xs.length; i++) {
			int id = this.Path[nr].ids[i];
			FramePart part = null;
			for (int j = 0; j < this.count3.length; j++) {
				if (this.count3[j].slot != id) 
					continue;
				part = this.count3[j];
				
				break;
			}
			try {
				if (pos == -1) {
					g.drawImageRegion(this.image, part.dx, part.dy, 
							part.fw, part.fh, 0, x
							+ this.Path[nr].xs[i], y
							+ this.Path[nr].ys[i], 0);
				} else if (pos == 0) {
					g.drawImageRegion(this.image, part.dx, part.dy, 
							part.fw, part.fh, 0, x
							+ this.Path[nr].xs[i], y
							+ this.Path[nr].ys[i] - (((offset < ('\u0096' ^ '\u0092')) && (offset > 0)) ? MainGameCanvas.originX2 : 0), 0);
				} else if (pos == 1) {
					g.drawImageRegion(this.image, part.dx, part.dy, 
							part.fw, part.fh, '\002', x
							- this.Path[nr].xs[i], y
							+ this.Path[nr].ys[i] - (((offset < ('\u0086' ^ '\u0082')) && (offset > 0)) ? MainGameCanvas.originX2 : 0),
							Anchor.highBits);
				} else if (pos == '\002') {
					g.drawImageRegion(this.image, part.dx, part.dy, 
							part.fw, part.fh, '\023' ^ '\024', x
							- this.Path[nr].xs[i], y
							+ this.Path[nr].ys[i] - (((offset < ('\u00B7' ^ '\u00B3')) && (offset > 0)) ? MainGameCanvas.originX2 : 0),
							Anchor.highBits);
				}
			} catch (Exception localException1) {
			}
		}
	}

	public int active2 = '\000';

	public int height = '\000';

	private static String[] strings = null;

	private static String xor(String s, String k) {
		StringBuilder result = new StringBuilder();
		int j = 0;
		char[] k1 = k.toCharArray();
		char[] chars = s.toCharArray();
		for (char c : chars) {
			c ^= k1[j % k1.length];
			result.append(c);
			j++;
		}
		return result.toString();
	}

	public int EntryRegistry = '\000';

	private void readPlain(DataInputStream is) {
		int minx = '\000';
		int miny = '\000';
		int maxx = '\000';
		int maxy = '\000';
		try {
			byte len = is.readByte();

			this.count3 = new FramePart[len];
			for (int i = ('\000' ^ '\000'); i < len; i++) {
				this.count3[i] = new FramePart();
				this.count3[i].slot = is.readByte();
				this.count3[i].dx = ((short) is.readUnsignedByte());
				this.count3[i].dy = ((short) is.readUnsignedByte());
				this.count3[i].fw = ((short) is.readUnsignedByte());
				this.count3[i].fh = ((short) is.readUnsignedByte());
			}

			short count = is.readShort();

			this.Path = new lineHeight3[count];
			for (int i = 0; i < this.Path.length; i++) {
				this.Path[i] = new lineHeight3();
				len = is.readByte();

				this.Path[i].xs = new short[len];
				this.Path[i].ys = new short[len];
				this.Path[i].ids = new byte[len];
				for (int j = ('\000' ^ '\000'); j < len; j++) {
					this.Path[i].xs[j] = is.readShort();
					this.Path[i].ys[j] = is.readShort();
					this.Path[i].ids[j] = is.readByte();
					if (i == 0) {
						if (minx > this.Path[i].xs[j]) {
							minx = this.Path[i].xs[j];
						}
						if (miny > this.Path[i].ys[j]) {
							miny = this.Path[i].ys[j];
						}
						if (maxx < this.Path[i].xs[j]
								+ this.count3[this.Path[i].ids[j]].fw) {
							maxx = this.Path[i].xs[j]
									+ this.count3[this.Path[i].ids[j]].fw;
						}
						if (maxy < this.Path[i].ys[j]
								+ this.count3[this.Path[i].ids[j]].fh) {
							maxy = this.Path[i].ys[j]
									+ this.count3[this.Path[i].ids[j]].fh;
						}

						this.active2 = (maxx - minx);
						this.height = (maxy - miny);
					}
				}

			}

			count = is.readShort();

			this.baseLeft = new short[count];
			for (int i = 0; i < this.baseLeft.length; i++) {
				this.baseLeft[i] = is.readShort();
			}

		} catch (Exception localException1) {
		}
	}

	private static void initStrings() {
		strings = new String['\003'];

		{
			strings[('\000' ^ '\000')] = xor("", "");

			strings[1] = xor("", "");

			strings[('\002' ^ '\000')] = xor("", "");
		}
	}

	public void load(String file) {
		try {
			InputStream src = ParticleField.openResource(file);
			DataInputStream is = new DataInputStream(src);
			readPlain(is);
		} catch (Exception e) {
		}
	}

	public void loadFrom(String file) {
		try {
			InputStream src = ParticleField.openResource(file);
			DataInputStream is = new DataInputStream(src);
			readData(is);
		} catch (Exception localException) {
		}
	}

	public void load(byte[] data) {
		ByteArrayInputStream src = new ByteArrayInputStream(data);
		DataInputStream is = new DataInputStream(src);
		readData(is);
	}

	private void readData(DataInputStream is) {
		int minx = '\000';
		int miny = '\000';
		int maxx = '\000';
		int maxy = '\000';
		try {
			byte len = is.readByte();

			Log.ignore(strings['\000'] + len);
			this.count3 = new FramePart[len];
			for (int i = ('\000' ^ '\000'); i < len; i++) {
				this.count3[i] = new FramePart();
				this.count3[i].slot = is.readByte();
				this.count3[i].dx = ((short) is.readUnsignedByte());
				this.count3[i].dy = ((short) is.readUnsignedByte());
				this.count3[i].fw = ((short) is.readUnsignedByte());
				this.count3[i].fh = ((short) is.readUnsignedByte());
			}

			short count = is.readShort();

			this.Path = new lineHeight3[count];
			for (int i = 0; i < this.Path.length; i++) {
				this.Path[i] = new lineHeight3();
				len = is.readByte();

				this.Path[i].xs = new short[len];
				this.Path[i].ys = new short[len];
				this.Path[i].ids = new byte[len];
				for (int j = ('\000' ^ '\000'); j < len; j++) {
					this.Path[i].xs[j] = is.readShort();
					this.Path[i].ys[j] = is.readShort();
					this.Path[i].ids[j] = is.readByte();
					if (i == 0) {
						if (minx > this.Path[i].xs[j]) {
							minx = this.Path[i].xs[j];
						}
						if (miny > this.Path[i].ys[j]) {
							miny = this.Path[i].ys[j];
						}
						if (maxx < this.Path[i].xs[j]
								+ this.count3[this.Path[i].ids[j]].fw) {
							maxx = this.Path[i].xs[j]
									+ this.count3[this.Path[i].ids[j]].fw;
						}
						if (maxy < this.Path[i].ys[j]
								+ this.count3[this.Path[i].ids[j]].fh) {
							maxy = this.Path[i].ys[j]
									+ this.count3[this.Path[i].ids[j]].fh;
						}

						this.active2 = (maxx - minx);
						this.height = (maxy - miny);
					}
				}

			}

			count = is.readShort();

			this.baseLeft = new short[count];
			if (this.version >= 166 + 78 - 75 + 32) {

				short[] temp = new short[count];
				int groupLen = 0;

				boolean hasGroups = false;

				String s = strings[1];

				for (int j1 = 0; j1 < count; j1++) {
					int b = is.readShort();

					s = s + b + strings['\002'];

					this.baseLeft[j1] = ((short) b);
					// non-negative values are collected; a negative value closes the group under its key
					if (b + 500 >= 500) {
						temp[(groupLen++)] = ((short) b);
					} else {
						hasGroups = true;
						short key = (short) Log.absoluteValue(b + 500);
						this.groups[key] = new short[groupLen];

						System.arraycopy(temp, 0, this.groups[key], 0, groupLen);
						groupLen = 0;
					}
				}

				if (!hasGroups) {
					this.groups[0] = new short[groupLen];
					System.arraycopy(temp, 0, this.groups[0], 0, groupLen);
				} else {
					for (int j = 0; j < 16; j++) {
						if (this.groups[j] == null) {
							this.groups[j] = this.groups[2];
						}
					}

				}
			} else {
				for (int i = ('\000' ^ '\000'); i < count; i++) {
					this.baseLeft[i] = is.readShort();
				}
			}
		} catch (Exception localException1) {
		}
	}

	public void load(byte[] data, byte version) {
		ByteArrayInputStream src = new ByteArrayInputStream(data);
		DataInputStream is = new DataInputStream(src);
		readData(is, version);
	}

	private void readData(DataInputStream is, byte version) {
		int minx = '\000';
		int miny = '\000';
		int maxx = '\000';
		int maxy = '\000';
		try {
			byte len = is.readByte();
			this.count3 = new FramePart[len];
			short count = ('\000' ^ '\000');
			for (int i = ('\000' ^ '\000'); i < len; i++) {
				this.count3[i] = new FramePart();
				this.count3[i].slot = is.readByte();
				if (version == 0x20 / 0x20) {
					this.count3[i].dx = ((short) is.readUnsignedByte());
					this.count3[i].dy = ((short) is.readUnsignedByte());
				} else {
					this.count3[i].dx = is.readShort();
					this.count3[i].dy = is.readShort();
				}
				this.count3[i].fw = ((short) is.readUnsignedByte());
				this.count3[i].fh = ((short) is.readUnsignedByte());
			}

			count = is.readShort();

			this.Path = new lineHeight3[count];
			for (int i = 0; i < this.Path.length; i++) {
				this.Path[i] = new lineHeight3();
				len = is.readByte();

				this.Path[i].xs = new short[len];
				this.Path[i].ys = new short[len];
				this.Path[i].ids = new byte[len];
				for (int j = ('\000' ^ '\000'); j < len; j++) {
					this.Path[i].xs[j] = is.readShort();
					this.Path[i].ys[j] = is.readShort();
					this.Path[i].ids[j] = is.readByte();

					if (i == 0) {
						if (minx > this.Path[i].xs[j]) {
							minx = this.Path[i].xs[j];
						}
						if (miny > this.Path[i].ys[j]) {
							miny = this.Path[i].ys[j];
						}
						if (maxx < this.Path[i].xs[j]
								+ this.count3[this.Path[i].ids[j]].fw) {
							maxx = this.Path[i].xs[j]
									+ this.count3[this.Path[i].ids[j]].fw;
						}
						if (maxy < this.Path[i].ys[j]
								+ this.count3[this.Path[i].ids[j]].fh) {
							maxy = this.Path[i].ys[j]
									+ this.count3[this.Path[i].ids[j]].fh;
						}

						this.active2 = (maxx - minx);
						this.height = (maxy - miny);
					}
				}

			}

			count = is.readShort();

			this.baseLeft = new short[count];
			for (int i = ('\000' ^ '\000'); i < this.baseLeft.length; i++) {
				this.baseLeft[i] = is.readShort();
			}

		} catch (Exception localException) {
		}
	}

	static {
		initStrings();
	}

	/** The sprite sheet that the effects and the characters share. */
	public static Cursor current = new Cursor();

	/** The y of the sheet's origin: the height of its first frame. */
	public final int getOriginY() {
		return this.height;
	}

	public final void drawSegment(ScaledGraphics g, int nr, int x, int y, int pos, int offset) {
		this.paintFrame(g, nr, x, y, pos, offset);
	}

	public final void decodeTag(String name) {
		this.load(name);
	}
}
