/*
 * Plain holder of five public int fields, slot, sourceX, sourceY, width and height, with no public
 * behaviour of its own.
 */
package app.sprite;

public final class FramePart{
	public int slot, sourceX, sourceY, width, height;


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

}
