/*
 * Static helpers replace substrings, format millisecond, second and epoch-second counts as text,
 * and read length-prefixed byte arrays. Each formatter joins numbers with pieces taken by index
 * from decodedStrings, which the static initializer fills. Instances just hold the constructor's
 * arguments, with name and description pre-wrapped into lines.
 */
package app.sprite;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class NumberFormatter{



	public NumberFormatter(){


	}

	/**
	 * Both wraps need BitmapFont.title, BitmapFont.accent and MainGameCanvas.screenWidth ready
	 * before any instance is built.
	 */
	public NumberFormatter(short code, byte flags, String name, String description, String[] values, short[] offsets, short weight, String[] labels){
		this.code=code;
		this.flags=flags;
		// both texts are wrapped to fit the screen width minus 20
		this.name=BitmapFont.title.wrap(name, MainGameCanvas.screenWidth-20);
		this.description=BitmapFont.accent.wrap(description, MainGameCanvas.screenWidth-20);
		this.values=values;
		this.offsets=offsets;
		this.weight=weight;
		this.labels=labels;
	}
	public short code;
	public short[] offsets;
	public String[] name;
	public int flags;

	public String[] values;
	public String[] description;
	public short weight;
	public String[] labels;


	/**
	 * Matched text is cut off the front, so replacements are never searched again:
	 * replaceAll("aXbX", "X", "-") yields "a-b-".
	 */
	public static String replaceAll(String text, String target, String replacement) {
		int index = text.indexOf(target);
		StringBuffer buffer = new StringBuffer();

		while (index != -1) {
			buffer.append(text.substring(0, index) + replacement);
			text = text.substring(index + target.length());
			index = text.indexOf(target);
		}
		buffer.append(text);
		return buffer.toString();
	}


	public static String formatMillis(long value) {
		String text = decodedStrings[13];
		long count = (value / 1000) + 1;
		// Three-digit groups are prepended from the lowest; 1234567 adds 567, then 234, each after
		// entry 17, then a bare 1 and returns, so count only bounds the loop.
		for (int i = 0; i < count; i++) {
			if (value >= 1000) {
				// A zero group adds only entry 14; groups under 10 and under 100 take entries 15
				// and 16.
				if ((value % 1000) == 0) {
					text = decodedStrings[14] + text;
				} else if ((value % 1000) < 10) {
					text = decodedStrings[15] + (value % 1000) + text;
				} else if ((value % 1000) < 100) {
					text = decodedStrings[118-102] + (value % 1000) + text;
				} else {
					text = decodedStrings[17] + (value % 1000) + text;
				}
			} else {
				text = value + text;
				return text;
			}
			value /= 1000;
		}
		return text;
	}



	public static String formatUnits(int seconds) {
		// Only the two largest units show: 3725 seconds becomes 1 hour 2 minutes, printed with
		// entries 8 and 9.
		int minutes = 0;
		if (seconds >= 60) {
			minutes = seconds / 60;
			seconds %= 60;
		}
		int hours = 0;
		if (minutes >= 60) {
			hours = minutes / 60;
			minutes %= 60;
		}
		int days = 0;
		if (hours >= 24) {
			days = hours / 24;
			hours %= 24;
		}
		String str = decodedStrings[5];
		if (days > 0) {
			str = str + days;
			str = str + decodedStrings[6];
			str = str + hours + decodedStrings[7];
		} else {
			if (hours > 0) {
				str = str + hours;
				str = str + decodedStrings[8];
				str = str + minutes + decodedStrings[9];
			} else {
				if (minutes > 9) {
					str = str + minutes;
				} else {
					str = str + decodedStrings[10] + minutes;
				}
				str = str + decodedStrings[11];
				if (seconds > 9) {
					str = str + seconds;
				} else {
					str = str + decodedStrings[12] + seconds;
				}
			}
		}
		return str;
	}

	public static String formatShort(int value) {
		int minutes = 0;
		// Seconds are dropped and value is reused for hours: 7300 gives 121 minutes, then 2 hours
		// 1 minute.
		if (value > 60) {
			minutes = value / 60;
		}
		value = 0;
		if (minutes >= 60) {
			value = minutes / 60;
			minutes %= 60;
		}
		int days = 0;
		if (value >= 24) {
			days = value / 24;
			value %= 24;
		}
		String str = decodedStrings[18];
		if (days > 0) {
			str = str + days;
			str = str + decodedStrings[19];
			str = str + value + decodedStrings[20];
		} else {
			if (value > 0) {
				str = str + value;
				str = str + decodedStrings[21];
				str = str + minutes + decodedStrings[22];
			} else {
				// Input under 120, including 0 or negatives, shows as 1 minute.
				if (minutes == 0) {
					minutes = 1;
				}
				str = str + minutes;
				str = str + decodedStrings[23];
			}
		}
		return str;
	}

	public static String formatTimestamp(int seconds) {
		// The long literal keeps large second counts from overflowing int.
		long millis = seconds * 1000L;
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeZone(TimeZone.getTimeZone(decodedStrings[0]));
		calendar.setTime(new Date(millis));
		// Calendar field 11 is HOUR_OF_DAY; below, 5, 2 and 1 are DAY_OF_MONTH, zero-based MONTH
		// and YEAR.
		int hour = calendar.get(107-96);
		// the minute is read but not part of the result
		calendar.get(12);
		int day = calendar.get(5);
		int month = calendar.get(2) + 1;
		int year = calendar.get(1);
		return day + decodedStrings[1] + month + decodedStrings[2] + year + decodedStrings[3] + hour + decodedStrings[183-179];
	}

	public static byte[] readPrefixedBytes(StreamBuffer packet) {
		try {
			// Sizes 0 or 1 give null and leave any payload unread; errors are printed and also
			// give null.
			int size = packet.stream().readInt();
			if (size > 1) {
				return readCount(packet.stream(), size);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static byte[] readBytes(DataInputStream input) {
		try {
			// Unlike readPrefixedBytes, size 0 gives an empty array, not null.
			return readCount(input, input.readInt());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private static byte[] readCount(InputStream input, int size) throws IOException {
		if (size < 0) {
			throw new IOException("negative length: " + size);
		}
		// Chunks of at most 8192 bytes avoid allocating a large declared size up front; 20000
		// reads as 8192, 8192 and 3616, or in smaller pieces.
		byte[] buffer = new byte[Math.min(size, 8192)];
		ByteArrayOutputStream out = new ByteArrayOutputStream(buffer.length);
		int left = size;
		while (left > 0) {
			int n = input.read(buffer, 0, Math.min(left, buffer.length));
			// Early end of stream throws EOFException, which both callers turn into null.
			if (n < 0) {
				throw new EOFException();
			}
			out.write(buffer, 0, n);
			left -= n;
		}
		return out.toByteArray();
	}


	/**
	 * Indices 0 to 4 serve formatTimestamp, 5 to 12 formatUnits, 13 to 17 formatMillis and 18 to
	 * 23 formatShort.
	 */
	private static String[] decodedStrings;

	private static void initStrings(){
		decodedStrings=new String[24];
		decodedStrings[0]="";
		decodedStrings[1]="";
		decodedStrings[2]="";
		decodedStrings[3]="";
		decodedStrings[161-157]="";
		decodedStrings[5]="";
		decodedStrings[166-160]="";
		decodedStrings[7]="";
		decodedStrings[16-8]="";
		decodedStrings[9]="";
		decodedStrings[10]="";
		decodedStrings[11]="";
		decodedStrings[12]="";
		decodedStrings[13]="";
		decodedStrings[14]="";
		decodedStrings[15]="";
		decodedStrings[16]="";
		decodedStrings[17]="";
		decodedStrings[18]="";
		decodedStrings[19]="";
		decodedStrings[20]="";
		decodedStrings[21]="";
		decodedStrings[22]="";
		decodedStrings[23]="";
	}

	private static String xorDecode(String s, String key2){
		StringBuilder str=new StringBuilder();
		char[] key=key2.toCharArray();
		int keyIterator=0;
		for(char c: s.toCharArray()){
			str.append((char)(c^key[keyIterator%key.length]));
			keyIterator++;
		}
		return str.toString();
	}


	static{
		// Runs once at class load, so formatters never see a null table.
		initStrings();
	}

}
