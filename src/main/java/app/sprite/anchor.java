package app.sprite;

import javax.microedition.lcdui.Image;

public final class anchor extends BaseScreen {

	public static Image baseLeft;

	private static String[] strings;

	private static void initStrings() {
        strings = new String[13];
        strings[0] = decrypt("", "");
        strings[1] = decrypt("", "");
        strings[2] = decrypt("", "");
        strings[3] = decrypt("", "");
        strings[4] = decrypt("", "");
        strings[5] = decrypt("", "");
        strings[6] = decrypt("", "");
        strings[7] = decrypt("", "");
        strings[8] = decrypt("", "");
        strings[9] = decrypt("", "");
        strings[10] = decrypt("", "");
        strings[11] = decrypt("", "");
        strings[12] = decrypt("", "");
	}

	// Loading progress and its total; -1 while no progress is shown
	private static int lastIndex;

	private static int active2;

	// Set to true when the scene is initalized
	private boolean spawned = false;

	public static anchor instance;

	private static int frameTick = 0;

	static {
		initStrings();
		lastIndex = -1;
		active2 = -1;
		baseLeft = ImageLoader.loadImage(strings[12]);
	}

	public static void enabled()
	{
		frameTick = 0;
	}

	// Called every frame
	@Override
	public final void update()
	{
		app.control.Path.collectGarbage();
		
		if ((frameTick == 100) && !spawned)
		{
			spawned = true;
			
			if(Sprite2.readFirstByte(strings[0]) != -1)
			{
				WorldView.enabled = (Sprite2.readFirstByte(strings[1]) == 0);
			}
			
			if(Sprite2.readFirstByte(strings[2]) != -1)
			{
				MainGameCanvas.suppressed = (Sprite2.readFirstByte(strings[3]) == 127 - 126);
			}
			
			if(MainGameCanvas.suppressed)
			{
				Scene.collectGarbage();
			}
			
			Scene.collectGarbage();
			
			Scene.advanceFrame();
			
			if(Sprite2.readFirstByte(strings[4]) == -1)
			{
				FontHolder.applyActive(FontHolder.active);
				MainGameCanvas.mainScreen.showNotify();	
			}
			else
			{
				FontHolder.reload();
			}
		}
		
		frameTick++;
		FontHolder.tick();
		
		if(frameTick >= 150)
		{
			Assets.frameTick(strings[5]);
			
			if(ConnectionFactory.mode().isChatEnabled())
			{
				FontHolder.hasCache = true;
				MainGameCanvas.banner.showNotify();
			}
			else
			{
				ImageLoader.handleEarlyLinkLoss(true);
			}
		}
	}

	// Get called on updating graphics
	// Draw loading screen
	@Override
	public final void draw(ScaledGraphics g)
	{
        if(baseLeft != null && frameTick < 100)
        {
        	g.setColor(8104385 + 10620142 - 4182065 + 1116262);
        	g.fillRect(0, 0, MainGameCanvas.screenWidth, MainGameCanvas.screenHeight);
            WorldView.drawLogoFrame(g, MainGameCanvas.screenWidth / 2, MainGameCanvas.screenHeight / 2, 3);
        }
        
        if(lastIndex != -1)
        {	
        	g.setColor(0);
        	g.fillRect(0, 0, MainGameCanvas.screenWidth, MainGameCanvas.screenHeight);
        	
        	WorldView.drawLogoFrame(g, MainGameCanvas.screenWidth / 2, (MainGameCanvas.screenHeight / 2) - 24, Spinner.frame);
        	
        	MainGameCanvas.drawBusyMarker(MainGameCanvas.halfWidth, MainGameCanvas.screenHeight / 2 + 24, g);
        	
        	BitmapFont.regular.drawAligned(g, Labels.loadingPrefix + (100*lastIndex / active2) + strings[10], MainGameCanvas.screenWidth / 2, MainGameCanvas.screenHeight / 2, 2);
        }
        else if(frameTick >= 100)
        {
        	g.setColor(0);
        	g.fillRect(0, 0, MainGameCanvas.screenWidth, MainGameCanvas.screenHeight);
        	
        	MainGameCanvas.drawBusyMarker(MainGameCanvas.halfWidth, MainGameCanvas.halfHeight, g);
        }
	}

// Picks the stored or a random index and applies the resources for it
public static void chooseIndex()
{
	if(Sprite2.readFirstByte(strings[6]) == -1)
	{
	    int offsetX = 0;
	    
	    for (int i = 0; i < Labels.languageGroup; i++)
	    {
	      offsetX += FontHolder.counts[i];
	    }
	    
	    if (FontHolder.presetIndex == -1)
	    {
	    	FontHolder.offsetX = offsetX + Assets.randomRange(0, FontHolder.counts[Labels.languageGroup]);
	    }
	    else
	    {
	    	FontHolder.offsetX = FontHolder.presetIndex;
	    }
	      
	    int offsetX2;
	    
	    if ((offsetX2 = ImageLoader.findLanguage()) == -1)
	    {
	    	offsetX2 = FontHolder.offsetX;
	    }
	    
	    Sprite2.writeByte(strings[7], offsetX2);
	    app.control.Path.serverHost = FontHolder.layer[offsetX2];
	    app.control.Path.serverPort = FontHolder.stepCount[offsetX2];
	    Labels.setLanguageGroup(FontHolder.flags[offsetX2]);
	    Typeface.selected = FontHolder.label[offsetX2];
	    AppConfig.choose(app.control.Path.serverHost, app.control.Path.serverPort);
	    MainGameCanvas.startGame();
	}
	else
	{
        FontHolder.offsetX = Sprite2.readFirstByte(strings[8]);
        
        if(FontHolder.offsetX > FontHolder.label.length - 1)
        {
        	FontHolder.offsetX = FontHolder.presetIndex;
        	if (FontHolder.presetIndex == -1)
        	{
        		FontHolder.offsetX = Assets.randomRange(0, FontHolder.counts[Labels.languageGroup]);
        		for (int i = 0; i < Labels.languageGroup; i++)
        		{
        			FontHolder.offsetX += FontHolder.counts[i];
        		}
        	}
        	int offsetX;
        	
	    	if ((offsetX = ImageLoader.findLanguage()) == -1)
	    	{
	    		offsetX = FontHolder.offsetX;
	    	}
	    	
	    	Sprite2.writeByte(strings[9], offsetX);
        }
        
        app.control.Path.serverHost = (FontHolder.layer[FontHolder.offsetX]);
        app.control.Path.serverPort = (FontHolder.stepCount[FontHolder.offsetX]);
        Labels.setLanguageGroup( FontHolder.flags[FontHolder.offsetX]);
        Typeface.selected = ( FontHolder.label[FontHolder.offsetX]);
        AppConfig.choose(app.control.Path.serverHost, app.control.Path.serverPort);
        MainGameCanvas.startGame();
	}
}

public static void reloadImage() {
	baseLeft = (ImageLoader.loadImage(strings[11]));
}

public anchor() {
	instance = this;
	ClanMessage.instance = this;
}

// XOR-decodes s with the repeating key
private static String decrypt(String s, String s1) {
	StringBuilder sb = new StringBuilder();
	char[] key = s1.toCharArray();
	int i = 0;
	char[] cs = s.toCharArray();
	for (int j = 0; j < cs.length; j++) {
		sb.append((char) (cs[j] ^ key[i % key.length]));
		i++;
	}
	return sb.toString();
}
}
