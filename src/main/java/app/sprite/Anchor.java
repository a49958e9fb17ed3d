package app.sprite;

public final class Anchor{
	public static int baseOffset=36;
	public static int lowBits=17;
	public static int highBits=24;
	public static final int[] coefficients=new int[17];
	public static int stride=33;

	public static int depth=40;
	public static int pageLimit=3;
	
	static {
		coefficients[0]=1618168;
		coefficients[1]=1938102;
		coefficients[2]=43488;
		coefficients[3]=16316528;
		coefficients[4]=1628316;
		coefficients[5]=3270903;
		coefficients[6]=3576979;
		coefficients[7]=6999725;
		coefficients[8]=14594155;
		coefficients[9]=8562616;
		coefficients[10]=16026508;
		coefficients[11]=1052688;
		coefficients[12]=13952747;
		coefficients[13]=15268088;
		coefficients[14]=1628316;
		coefficients[15]=2631752;
		coefficients[16]=4079166;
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
