/*
 * Holds a set of public fields about one item and turns the version number, an int read in
 * thousandths, into text: the major part, a separator from the string table, and a minor part with
 * trailing zeros dropped.
 */
package app.sprite;

public final class Version {

	public short weight;

	public short tag;

	public int kind;

	public int count;

	public int total;

	public int revision;

	public Fingerprint fingerprint;

	public int version;

	public long ticks;

	public long span;

	public String label;

	public boolean enabled = "".length() != 0;

	public short rank;

	private static String[] strings;
	static {
		initStrings();
	}

	public final String format() {
		// An exact multiple of 1000 prints the major part alone, so 3000 gives 3 with no
		// separator.
		if (this.version % 1000 == 0) {
			return String.valueOf(this.version / 1000);
		}
		final int minor = this.version % 1000;
		final String major = String.valueOf(this.version / 1000);
		final String[] array = Version.strings;
		String minorText;
		// Trailing zeros are removed by division, and adding 100 or 1000 before dropping the first
		// digit keeps leading zeros: 3500 gives minor 5, 3050 gives 05, and 3007 gives 007.
		if (minor % 100 == 0) {
			minorText = String.valueOf(minor / 100);
		} else if (minor % 10 == 0) {
			minorText = String.valueOf(minor / 10 + 100).substring(1);
		} else {
			minorText = String.valueOf(minor + 1000).substring(1);
		}
		return String.valueOf(String.valueOf(major))
				+ (Object) array["".length()] + minorText;
	}

	private static void initStrings() {
		(Version.strings = new String[" ".length()])["".length()] = decrypt(
				"", "");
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
}
