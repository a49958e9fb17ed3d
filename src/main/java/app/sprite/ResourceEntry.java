package app.sprite;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ResourceEntry {

	private static EntryList loadedEntries;

	public static EntryList entries;

	private static String[] strings;
	static {
		initStrings();
		entries = new EntryList(strings[0x8A ^ 0x8C]);
		loadedEntries = new EntryList(strings[0x04 ^ 0x03]);
	}

	public String name;

	private byte kind;

	public static void load() {
		short index;
		String[] names;
		byte[] kinds;

		final EntryList handlerEntries = new EntryList(strings["".length()]);
		final byte[] buffer;
		if ((buffer = Sprite2.read(strings[" ".length()])) == null) {
			Renderer2.getInstance().sendNames(handlerEntries);
		} else {
			loadedEntries = new EntryList(strings["  ".length()]);
			final ByteArrayInputStream bin = new ByteArrayInputStream(buffer);
			final DataInputStream din = new DataInputStream(bin);
			try {
				names = new String[index = din.readShort()];
				kinds = new byte[index];

				for (int i = 0; i < index; ++i) {
					names[i] = din.readUTF();
					kinds[i] = din.readByte();

					loadedEntries.addElement(new ResourceEntry(names[i],
							kinds[i]));
				}
				din.close();
			} catch (IOException e) {
				e.printStackTrace();
			}

			Log.log(strings["   ".length()]
					+ entries.size()
					+ strings[0x1A ^ 0x1E]
					+ loadedEntries.size());

			Renderer2.getInstance().sendNames(handlerEntries);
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

	public ResourceEntry(final String name, final byte kind) {
		this.name = name;
		this.kind = kind;
	}

	public static void save() {
		final ByteArrayOutputStream bout = new ByteArrayOutputStream();
		final DataOutputStream dout = new DataOutputStream(bout);
		try {
			dout.writeShort(entries.size());
			for (int i = "".length(); i < entries.size(); ++i) {
				dout.writeUTF(((ResourceEntry) entries.elementAt(i)).name);
				dout.writeByte(((ResourceEntry) entries.elementAt(i)).kind);
			}
			Sprite2.write(strings[0x57 ^ 0x52], bout.toByteArray());
			dout.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
