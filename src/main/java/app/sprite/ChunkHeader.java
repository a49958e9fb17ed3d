/*
 * A plain holder of six public fields that callers read and write directly, filled by the
 * constructor from its byte, short and string arguments.
 */
package app.sprite;

public final class ChunkHeader {

	public int offset;

	public short width;

	public int ordinal;

	public String path;

	public String title;

	public int size;

	/**
	 * The byte and short arguments widen into the int fields: offset takes the first short, width
	 * the second, ordinal the leading byte and size the first trailing byte.
	 */
	public ChunkHeader(final byte b, final short n, final short n2,
			final String key, final String s, final byte b2, final byte b3) {
		this.offset = n;
		this.width = n2;
		this.ordinal = b;
		this.path = key;
		this.title = s;
		this.size = b2;
	}

	/**
	 * XORs each character with the key character at the same position modulo the key length, so
	 * the key must be non-empty whenever str is.
	 */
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
}
