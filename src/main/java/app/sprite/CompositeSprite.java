/*
 * Loads a composite sprite made of rectangular parts cut from one image, frames that place those
 * parts at offsets, and a sequence of shorts, and paints single frames. Three readers parse the
 * same parts-and-frames layout from a resource or a byte array; they differ in the width of the
 * source coordinates and in how the sequence is read. Any exception stops reading and leaves
 * whatever was filled so far. Reading also sets width and height to the bounding box of frame 0,
 * which getOriginY returns, while the image field is drawn from but assigned nowhere in this
 * class.
 */
package app.sprite;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.InputStream;

import javax.microedition.lcdui.Image;

public final class CompositeSprite {
	
	public int version;

	/**
	 * Sixteen slots, one per group key that readData can fill; the fallback loop there covers the
	 * same sixteen.
	 */
	public short[][] groups = new short['\u0074' ^ '\u0064'][];

	public Image image;

	private FramePart[] parts;

	private CompositeFrame[] frames;

	public short[] sequence;
	
	/**
	 * Each placed part is found by matching its slot against the part table; a slot with no match
	 * leaves part null, and the resulting exception inside the try skips only that part.
	 */
	public void paintFrame(ScaledGraphics g, int frame, int x, int y, int variant, int offset) {
		if ((this.frames == null) || (this.frames.length == 0)) 
			return;
		
		for (int i = 0; i < this.frames[frame].xs.length; i++) {
			int id = this.frames[frame].ids[i];
			FramePart part = null;
			for (int j = 0; j < this.parts.length; j++) {
				if (this.parts[j].slot != id) 
					continue;
				part = this.parts[j];
				
				break;
			}
			try {
				// Variant -1 draws at the plain offsets; variant 0 does the same but lifts the
				// part by MainGameCanvas.originX2 when offset is 1, 2 or 3.
				if (variant == -1) {
					g.drawImageRegion(this.image, part.sourceX, part.sourceY, 
							part.width, part.height, 0, x
							+ this.frames[frame].xs[i], y
							+ this.frames[frame].ys[i], 0);
				} else if (variant == 0) {
					g.drawImageRegion(this.image, part.sourceX, part.sourceY, 
							part.width, part.height, 0, x
							+ this.frames[frame].xs[i], y
							+ this.frames[frame].ys[i] - (((offset < ('\u0096' ^ '\u0092')) && (offset > 0)) ? MainGameCanvas.originX2 : 0), 0);
				} else if (variant == 1) {
					// Variants 1 and 2 subtract the x offset and anchor at the top right, laying
					// the frame out mirrored about x; they pass transforms 2 and 7 respectively.
					// Any other variant draws nothing.
					g.drawImageRegion(this.image, part.sourceX, part.sourceY, 
							part.width, part.height, '\002', x
							- this.frames[frame].xs[i], y
							+ this.frames[frame].ys[i] - (((offset < ('\u0086' ^ '\u0082')) && (offset > 0)) ? MainGameCanvas.originX2 : 0),
							Anchor.topRight);
				} else if (variant == '\002') {
					g.drawImageRegion(this.image, part.sourceX, part.sourceY, 
							part.width, part.height, '\023' ^ '\024', x
							- this.frames[frame].xs[i], y
							+ this.frames[frame].ys[i] - (((offset < ('\u00B7' ^ '\u00B3')) && (offset > 0)) ? MainGameCanvas.originX2 : 0),
							Anchor.topRight);
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Width and height of frame 0's bounding box; set by the readers and 0 until then.
	 */
	public int width = '\000';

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
		// The box starts at the origin, so it always includes (0, 0): a single part at x -10 with
		// width 20 gives minx -10, maxx 10 and width 20.
		int minx = '\000';
		int miny = '\000';
		int maxx = '\000';
		int maxy = '\000';
		try {
			// Each part is a slot byte followed by four unsigned bytes: source x, source y, width
			// and height.
			byte len = is.readByte();

			this.parts = new FramePart[len];
			for (int i = ('\000' ^ '\000'); i < len; i++) {
				this.parts[i] = new FramePart();
				this.parts[i].slot = is.readByte();
				this.parts[i].sourceX = ((short) is.readUnsignedByte());
				this.parts[i].sourceY = ((short) is.readUnsignedByte());
				this.parts[i].width = ((short) is.readUnsignedByte());
				this.parts[i].height = ((short) is.readUnsignedByte());
			}

			short count = is.readShort();

			this.frames = new CompositeFrame[count];
			for (int i = 0; i < this.frames.length; i++) {
				this.frames[i] = new CompositeFrame();
				len = is.readByte();

				this.frames[i].xs = new short[len];
				this.frames[i].ys = new short[len];
				this.frames[i].ids = new byte[len];
				for (int j = ('\000' ^ '\000'); j < len; j++) {
					this.frames[i].xs[j] = is.readShort();
					this.frames[i].ys[j] = is.readShort();
					this.frames[i].ids[j] = is.readByte();
					// Only frame 0 feeds the bounding box; its parts are looked up by position in
					// the part table using the stored id, and width and height are recomputed
					// after each part.
					if (i == 0) {
						if (minx > this.frames[i].xs[j]) {
							minx = this.frames[i].xs[j];
						}
						if (miny > this.frames[i].ys[j]) {
							miny = this.frames[i].ys[j];
						}
						if (maxx < this.frames[i].xs[j]
								+ this.parts[this.frames[i].ids[j]].width) {
							maxx = this.frames[i].xs[j]
									+ this.parts[this.frames[i].ids[j]].width;
						}
						if (maxy < this.frames[i].ys[j]
								+ this.parts[this.frames[i].ids[j]].height) {
							maxy = this.frames[i].ys[j]
									+ this.parts[this.frames[i].ids[j]].height;
						}

						this.width = (maxx - minx);
						this.height = (maxy - miny);
					}
				}

			}

			// The plain reader takes the sequence as is, with no grouping.
			count = is.readShort();

			this.sequence = new short[count];
			for (int i = 0; i < this.sequence.length; i++) {
				this.sequence[i] = is.readShort();
			}

		} catch (Exception e) {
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
			// The resource load uses the plain reader; loadFrom and the byte-array load without a
			// version use readData instead.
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
		} catch (Exception e) {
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
			this.parts = new FramePart[len];
			for (int i = ('\000' ^ '\000'); i < len; i++) {
				this.parts[i] = new FramePart();
				this.parts[i].slot = is.readByte();
				this.parts[i].sourceX = ((short) is.readUnsignedByte());
				this.parts[i].sourceY = ((short) is.readUnsignedByte());
				this.parts[i].width = ((short) is.readUnsignedByte());
				this.parts[i].height = ((short) is.readUnsignedByte());
			}

			short count = is.readShort();

			this.frames = new CompositeFrame[count];
			for (int i = 0; i < this.frames.length; i++) {
				this.frames[i] = new CompositeFrame();
				len = is.readByte();

				this.frames[i].xs = new short[len];
				this.frames[i].ys = new short[len];
				this.frames[i].ids = new byte[len];
				for (int j = ('\000' ^ '\000'); j < len; j++) {
					this.frames[i].xs[j] = is.readShort();
					this.frames[i].ys[j] = is.readShort();
					this.frames[i].ids[j] = is.readByte();
					if (i == 0) {
						if (minx > this.frames[i].xs[j]) {
							minx = this.frames[i].xs[j];
						}
						if (miny > this.frames[i].ys[j]) {
							miny = this.frames[i].ys[j];
						}
						if (maxx < this.frames[i].xs[j]
								+ this.parts[this.frames[i].ids[j]].width) {
							maxx = this.frames[i].xs[j]
									+ this.parts[this.frames[i].ids[j]].width;
						}
						if (maxy < this.frames[i].ys[j]
								+ this.parts[this.frames[i].ids[j]].height) {
							maxy = this.frames[i].ys[j]
									+ this.parts[this.frames[i].ids[j]].height;
						}

						this.width = (maxx - minx);
						this.height = (maxy - miny);
					}
				}

			}

			count = is.readShort();

			this.sequence = new short[count];
			// The threshold is 166 + 78 - 75 + 32 = 201 and is checked against the version field;
			// lower versions read the sequence flat.
			if (this.version >= 166 + 78 - 75 + 32) {

				short[] temp = new short[count];
				int groupLen = 0;

				boolean hasGroups = false;

				String s = strings[1];

				for (int index = 0; index < count; index++) {
					int value = is.readShort();

					s = s + value + strings['\002'];

					this.sequence[index] = ((short) value);
					// non-negative values are collected; a negative value closes the group under its key
					if (value + 500 >= 500) {
						temp[(groupLen++)] = ((short) value);
					} else {
						hasGroups = true;
						// A negative value closes the buffered run into groups[key], where key is
						// Log.absoluteValue(value + 500); for -499 the argument is 1, so a
						// sequence 3, 4, -499 stores {3, 4} under that key and the buffer
						// restarts.
						short key = (short) Log.absoluteValue(value + 500);
						this.groups[key] = new short[groupLen];

						System.arraycopy(temp, 0, this.groups[key], 0, groupLen);
						groupLen = 0;
					}
				}

				// With no negative value at all, the whole sequence becomes group 0; otherwise
				// values after the last negative one join no group, and any of the sixteen groups
				// still null takes whatever group 2 holds.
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
				// In this branch the sequence holds every value read; in the grouped branch it
				// also keeps the raw values, negatives included.
				for (int i = ('\000' ^ '\000'); i < count; i++) {
					this.sequence[i] = is.readShort();
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * The version byte passed here chooses the width of the source coordinates and does not touch
	 * the version field.
	 */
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
			this.parts = new FramePart[len];
			short count = ('\000' ^ '\000');
			for (int i = ('\000' ^ '\000'); i < len; i++) {
				this.parts[i] = new FramePart();
				this.parts[i].slot = is.readByte();
				// 0x20 / 0x20 is 1: version 1 reads source x and y as unsigned bytes, any other
				// version as signed shorts, which allows source positions past 255.
				if (version == 0x20 / 0x20) {
					this.parts[i].sourceX = ((short) is.readUnsignedByte());
					this.parts[i].sourceY = ((short) is.readUnsignedByte());
				} else {
					this.parts[i].sourceX = is.readShort();
					this.parts[i].sourceY = is.readShort();
				}
				this.parts[i].width = ((short) is.readUnsignedByte());
				this.parts[i].height = ((short) is.readUnsignedByte());
			}

			// Frames and sequence follow the same layout as in the other readers.
			count = is.readShort();

			this.frames = new CompositeFrame[count];
			for (int i = 0; i < this.frames.length; i++) {
				this.frames[i] = new CompositeFrame();
				len = is.readByte();

				this.frames[i].xs = new short[len];
				this.frames[i].ys = new short[len];
				this.frames[i].ids = new byte[len];
				for (int j = ('\000' ^ '\000'); j < len; j++) {
					this.frames[i].xs[j] = is.readShort();
					this.frames[i].ys[j] = is.readShort();
					this.frames[i].ids[j] = is.readByte();

					if (i == 0) {
						if (minx > this.frames[i].xs[j]) {
							minx = this.frames[i].xs[j];
						}
						if (miny > this.frames[i].ys[j]) {
							miny = this.frames[i].ys[j];
						}
						if (maxx < this.frames[i].xs[j]
								+ this.parts[this.frames[i].ids[j]].width) {
							maxx = this.frames[i].xs[j]
									+ this.parts[this.frames[i].ids[j]].width;
						}
						if (maxy < this.frames[i].ys[j]
								+ this.parts[this.frames[i].ids[j]].height) {
							maxy = this.frames[i].ys[j]
									+ this.parts[this.frames[i].ids[j]].height;
						}

						this.width = (maxx - minx);
						this.height = (maxy - miny);
					}
				}

			}

			count = is.readShort();

			this.sequence = new short[count];
			for (int i = ('\000' ^ '\000'); i < this.sequence.length; i++) {
				this.sequence[i] = is.readShort();
			}

		} catch (Exception e) {
		}
	}

	static {
		initStrings();
	}

	/** The sprite sheet that the effects and the characters share. */
	public static CompositeSprite current = new CompositeSprite();

	/** The y of the sheet's origin: the height of its first frame. */
	public final int getOriginY() {
		return this.height;
	}
}
