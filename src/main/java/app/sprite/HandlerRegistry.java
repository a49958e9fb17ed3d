/*
 * Keeps one static list of WorldEffect objects and dispatches over it. register and unregister
 * edit the list, runAll ticks every entry, and each fire method paints only the entries whose kind
 * matches a fixed or given value. Entries are visited by index in insertion order. The static
 * block builds the list from slot 0 of the string table, so initStrings must run before it.
 */
package app.sprite;

public class HandlerRegistry {

	public static EntryList handlers;

	private static String[] strings;
	static {
		initStrings();
		handlers = new EntryList(strings["".length()]);
	}

	/**
	 * A linear scan that returns the first entry whose id equals code, or null when none matches.
	 */
	private static WorldEffect findHandler(final int code) {
		for (int i = "".length(); i < handlers.size(); ++i) {
			final WorldEffect triggerEvent;
			if ((triggerEvent = (WorldEffect) handlers.elementAt(i)).id == code) {
				return triggerEvent;
			}
		}
		return null;
	}

	private static void initStrings() {
		// A one-slot table, read only by the static block to create the list.
		HandlerRegistry.strings = new String[" ".length()];
		HandlerRegistry.strings["".length()] = decrypt("", "");
	}

	public static void fireKind3(final ScaledGraphics painter) {
		for (int i = "".length(); i < handlers.size(); ++i) {
			if (((WorldEffect) handlers.elementAt(i)).kind == 3) {
				((WorldEffect) handlers.elementAt(i)).paint(painter);
			}
		}
	}

	public static void fireKind4(final ScaledGraphics painter) {
		for (int i = "".length(); i < handlers.size(); ++i) {
			// The two constants XOR to 4, so this paints kind 4 entries.
			if (((WorldEffect) handlers.elementAt(i)).kind == (0xB8 ^ 0xBC)) {
				((WorldEffect) handlers.elementAt(i)).paint(painter);
			}
		}
	}

	/**
	 * Unlike the other fire methods, this one compares against a caller-given value and paints
	 * with an x and y offset.
	 */
	public static void fireByKind(final ScaledGraphics painter, final int x,
			final int y, final int band) {
		for (int i = "".length(); i < handlers.size(); ++i) {
			// Kinds are compared with the negated band, so band 5 paints entries of kind -5.
			if (((WorldEffect) handlers.elementAt(i)).kind == -band) {
				((WorldEffect) handlers.elementAt(i)).paintShifted(painter, x, y);
			}
		}
	}

	public static void fireKind2(final ScaledGraphics painter) {
		for (int i = "".length(); i < handlers.size(); ++i) {
			// A two-character string's length gives 2 here, so this paints kind 2 entries.
			if (((WorldEffect) handlers.elementAt(i)).kind == "  ".length()) {
				((WorldEffect) handlers.elementAt(i)).paint(painter);
			}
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

	public static void register(final WorldEffect triggerEvent) {
		handlers.addElement(triggerEvent);
	}

	public static void runAll() {
		for (int i = "".length(); i < handlers.size(); ++i) {
			((WorldEffect) handlers.elementAt(i)).tick();
		}
	}

	public static void fireKind1(final ScaledGraphics painter) {
		for (int i = "".length(); i < handlers.size(); ++i) {
			if (((WorldEffect) handlers.elementAt(i)).kind == " ".length()) {
				((WorldEffect) handlers.elementAt(i)).paint(painter);
			}
		}
	}

	public static void unregister(final int code) {
		// Removes one entry per call, the first with this id; the lookup runs once to test and
		// again to get the element.
		if (findHandler(code) != null) {
			handlers.removeElement(findHandler(code));
		}
	}
}
