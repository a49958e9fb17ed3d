/*
 * Gives each instance a three-element int array, slots, zero-filled on construction; class
 * initialization builds three constant local arrays, and a private helper XORs a string against a
 * repeating key.
 */
package app.sprite;

public final class Table {
	public int[] slots = new int[3];
	static {
		// These arrays are locals of the static initializer, so no other code can reach them after
		// class loading.
		byte[] definDigits = { 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0 };
		byte[] definCycle = definDigits;
		
		int[] offsets = new int[18];
		offsets[0] = 0;
		offsets[1] = 15;
		offsets[2] = 37;
		offsets[3] = 52;
		offsets[4] = 75;
		offsets[5] = 105;
		offsets[6] = 127;
		offsets[7] = 142;
		offsets[8] = 165;
		offsets[9] = 195;
		offsets[10] = 217;
		offsets[11] = 232;
		offsets[12] = 255;
		offsets[13] = 285;
		offsets[14] = 307;
		offsets[15] = 322;
		offsets[16] = 345;
		offsets[17] = 370;
		int[] offsetTable = offsets;
		
		int[] steps = new int[16];
		steps[0] = 0;
		steps[1] = 0;
		steps[2] = 0;
		steps[3] = 7;
		steps[4] = 6;
		steps[5] = 6;
		steps[6] = 6;
		steps[7] = 2;
		steps[8] = 2;
		steps[9] = 3;
		steps[10] = 3;
		steps[11] = 4;
		steps[12] = 5;
		steps[13] = 5;
		steps[14] = 5;
		steps[15] = 1;
		int[] stepTable = steps;
	}
	
	/**
	 * Same cyclic key XOR as in Header: text index j uses key index j modulo key length.
	 */
	private static String xorString(String downArrow, String keyText) {
      StringBuilder sb = new StringBuilder();
      int i = 0;
      char[] keyChars = keyText.toCharArray();
      char[] cs;
      for (int length = (cs = downArrow.toCharArray()).length, j = 0; j < length; j++) {
          char c = cs[j];
          sb.append((char) (c ^ keyChars[(i++ % keyChars.length)]));
     }
     return sb.toString();
  }
}
