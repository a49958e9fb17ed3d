/*
 * Stores a static list of name and kind pairs as one Storage record. save writes a short count,
 * then for each entry its name with writeUTF and its kind as one byte. load reads the same layout
 * back into loadedEntries. The static block creates both lists from slots 6 and 7 of the string
 * table, so initStrings must fill that table first. load hands a freshly built list to
 * Client.sendNames whether or not a record exists.
 */
package app.sprite;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class SavedName {

	private static EntryList loadedEntries;

	public static EntryList entries;

	private static String[] strings;
	static {
		initStrings();
		entries = new EntryList(strings[0x8A ^ 0x8C]);
		loadedEntries = new EntryList(strings[0x04 ^ 0x03]);
	}

	public String name;

	/**
	 * Written by save as a single byte per entry.
	 */
	private byte kind;

	public static void load() {
		short count;
		String[] names;
		byte[] kinds;

		final EntryList toSend = new EntryList(strings["".length()]);
		final byte[] record;
		// A null record means nothing has been saved under this name, so no parsing happens.
		if ((record = Storage.readRecord(strings[" ".length()])) == null) {
			Client.getInstance().sendNames(toSend);
		} else {
			// A new list replaces any earlier one, so repeated loads do not pile up entries.
			loadedEntries = new EntryList(strings["  ".length()]);
			final ByteArrayInputStream bytesIn = new ByteArrayInputStream(record);
			final DataInputStream input = new DataInputStream(bytesIn);
			try {
				// The count is a signed short, matching the writeShort in save, and it sizes both
				// arrays.
				names = new String[count = input.readShort()];
				kinds = new byte[count];

				for (int i = 0; i < count; ++i) {
					names[i] = input.readUTF();
					kinds[i] = input.readByte();

					loadedEntries.addElement(new SavedName(names[i],
							kinds[i]));
				}
				input.close();
			} catch (IOException e) {
				e.printStackTrace();
			}

			Log.ignore(strings["   ".length()]
					+ entries.size()
					+ strings[0x1A ^ 0x1E]
					+ loadedEntries.size());

			Client.getInstance().sendNames(toSend);
		}
	}

	private static String decrypt(final String str, final String key) {
		String result = "";
		int km_count = "".length();
		final char[] arr_0;
		final char[] arr_1 = arr_0 = str.toCharArray();
		for (int len_0 = arr_0.length, i = "".length(); i < len_0; ++i) {
			final char ch = arr_1[i];
			final char km = key.toCharArray()[km_count % key.length()];
			result = String.valueOf(result) + (char) (ch ^ km);
			++km_count;
		}
		return result;
	}

	private static void initStrings() {
		// The constants XOR to 8, giving slots 0 to 7.
		strings = new String[0x74 ^ 0x7C];
		strings["".length()] = decrypt("", "");
		strings[" ".length()] = decrypt("", "");
		strings["  ".length()] = decrypt("", "");
		strings["   ".length()] = decrypt("", "");
		strings[0x92 ^ 0x96] = decrypt("", "");
		strings[0x3F ^ 0x3A] = decrypt("", "");
		strings[0xD1 ^ 0xD7] = decrypt("", "");
		strings[0x1E ^ 0x19] = decrypt("", "");
	}

	public SavedName(final String name, final byte kind) {
		this.name = name;
		this.kind = kind;
	}

	public static void save() {
		final ByteArrayOutputStream bytesOut = new ByteArrayOutputStream();
		final DataOutputStream output = new DataOutputStream(bytesOut);
		try {
			// The fields are written in the order load reads them, so changing either side makes
			// stored records unreadable.
			output.writeShort(entries.size());
			for (int i = "".length(); i < entries.size(); ++i) {
				output.writeUTF(((SavedName) entries.elementAt(i)).name);
				output.writeByte(((SavedName) entries.elementAt(i)).kind);
			}
			// The record name comes from slot 5.
			Storage.writeRecord(strings[0x57 ^ 0x52], bytesOut.toByteArray());
			output.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
