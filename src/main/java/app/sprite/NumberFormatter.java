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

	public NumberFormatter(short code, byte flags, String name, String description, String[] values, short[] offsets, short weight, String[] labels){
		this.code=code;
		this.flags=flags;
		// both texts are wrapped to fit the screen width minus 20
		this.name=Alignment.Display3.initStrings(name, MainGameCanvas.screenWidth-20);
		this.description=Alignment.baseLeft.initStrings(description, MainGameCanvas.screenWidth-20);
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


	public static String replaceAll(String from, String replace, String to) {
		int index = from.indexOf(replace);
		StringBuffer bf = new StringBuffer();

		while (index != -1) {
			bf.append(from.substring(0, index) + to);
			from = from.substring(index + replace.length());
			index = from.indexOf(replace);
		}
		bf.append(from);
		return bf.toString();
	}


	public static String formatMillis(long l) {
		String std = decodedStrings[13];
		long count = (l / 1000) + 1;
		for (int i = 0; i < count; i++) {
			if (l >= 1000) {
				if ((l % 1000) == 0) {
					std = decodedStrings[14] + std;
				} else if ((l % 1000) < 10) {
					std = decodedStrings[15] + (l % 1000) + std;
				} else if ((l % 1000) < 100) {
					std = decodedStrings[118-102] + (l % 1000) + std;
				} else {
					std = decodedStrings[17] + (l % 1000) + std;
				}
			} else {
				std = l + std;
				return std;
			}
			l /= 1000;
		}
		return std;
	}



	public static String formatUnits(int seconds) {
		int i = 0;
		if (seconds >= 60) {
			i = seconds / 60;
			seconds %= 60;
		}
		int j = 0;
		if (i >= 60) {
			j = i / 60;
			i %= 60;
		}
		int k = 0;
		if (j >= 24) {
			k = j / 24;
			j %= 24;
		}
		String str = decodedStrings[5];
		if (k > 0) {
			str = str + k;
			str = str + decodedStrings[6];
			str = str + j + decodedStrings[7];
		} else {
			if (j > 0) {
				str = str + j;
				str = str + decodedStrings[8];
				str = str + i + decodedStrings[9];
			} else {
				if (i > 9) {
					str = str + i;
				} else {
					str = str + decodedStrings[10] + i;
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
		int i = 0;
		if (value > 60) {
			i = value / 60;
		}
		value = 0;
		if (i >= 60) {
			value = i / 60;
			i %= 60;
		}
		int j = 0;
		if (value >= 24) {
			j = value / 24;
			value %= 24;
		}
		String str = decodedStrings[18];
		if (j > 0) {
			str = str + j;
			str = str + decodedStrings[19];
			str = str + value + decodedStrings[20];
		} else {
			if (value > 0) {
				str = str + value;
				str = str + decodedStrings[21];
				str = str + i + decodedStrings[22];
			} else {
				if (i == 0) {
					i = 1;
				}
				str = str + i;
				str = str + decodedStrings[23];
			}
		}
		return str;
	}

	public static String formatTimestamp(int seconds) {
		long millis = seconds * 1000L;
		Calendar localCalendar = Calendar.getInstance();
		localCalendar.setTimeZone(TimeZone.getTimeZone(decodedStrings[0]));
		localCalendar.setTime(new Date(millis));
		int i = localCalendar.get(107-96);
		// the minute is read but not part of the result
		localCalendar.get(12);
		int k = localCalendar.get(5);
		int m = localCalendar.get(2) + 1;
		int n = localCalendar.get(1);
		return k + decodedStrings[1] + m + decodedStrings[2] + n + decodedStrings[3] + i + decodedStrings[183-179];
	}

	public static byte[] readPrefixedBytes(StreamBuffer pk) {
		try {
			int size = pk.stream().readInt();
			if (size > 1) {
				return readCount(pk.stream(), size);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static byte[] readBytes(DataInputStream input) {
		try {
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
		byte[] buf = new byte[Math.min(size, 8192)];
		ByteArrayOutputStream out = new ByteArrayOutputStream(buf.length);
		int left = size;
		while (left > 0) {
			int n = input.read(buf, 0, Math.min(left, buf.length));
			if (n < 0) {
				throw new EOFException();
			}
			out.write(buf, 0, n);
			left -= n;
		}
		return out.toByteArray();
	}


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
		initStrings();
	}

}
