/*
 * Public static int constants and a 17-entry colour table for sprite code. topCenter and
 * bottomCenter are final and equal the starting values of topHorizontalCenter and
 * bottomHorizontalCenter, 17 and 33, which, like the other four, are not final and can be
 * reassigned.
 */
package app.sprite;

public final class Anchor{
	public static int bottomLeft=36;
	public static int topHorizontalCenter=17;
	public static int topRight=24;
	/**
	 * Only the reference is final; the static block sets all 17 entries at class load.
	 */
	public static final int[] colors=new int[17];
	public static int bottomHorizontalCenter=33;

	public static int bottomRight=40;
	public static int center=3;
	
	static {
		colors[0]=1618168;
		colors[1]=1938102;
		colors[2]=43488;
		colors[3]=16316528;
		colors[4]=1628316;
		colors[5]=3270903;
		colors[6]=3576979;
		colors[7]=6999725;
		colors[8]=14594155;
		colors[9]=8562616;
		colors[10]=16026508;
		colors[11]=1052688;
		colors[12]=13952747;
		colors[13]=15268088;
		colors[14]=1628316;
		colors[15]=2631752;
		colors[16]=4079166;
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





    /** TOP | HCENTER and BOTTOM | HCENTER, as the frame painter names them. */
    public static final int topCenter = 17;
    public static final int bottomCenter = 33;
}
