/*
 * Runs the start-up splash. draw shows the logo for the first 100 frames, then a black screen with
 * a busy marker, or a percentage while progress is set. At frame 100 update reads the stored
 * settings once and either starts in the start language or applies a server through chooseServer;
 * from frame 150 on it checks the server link on every update. chooseServer resolves a table
 * index, stores it and passes host, port, language and name on before starting the game.
 */
package app.sprite;

import javax.microedition.lcdui.Image;

public final class SplashScreen extends BaseScreen {

	public static Image logo;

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
	private static int progress;

	private static int progressTotal;

	// Set to true when the scene is initalized
	private boolean spawned = false;

	public static SplashScreen instance;

	private static int frameTick = 0;

	static {
		initStrings();
		// -1 keeps the progress display hidden in draw.
		progress = -1;
		progressTotal = -1;
		logo = ImageLoader.loadImage(strings[12]);
	}

	public static void resetFrameCount()
	{
		frameTick = 0;
	}

	// Called every frame
	@Override
	public final void update()
	{
		app.control.Path.collectGarbage();
		
		// The block runs only when frameTick equals 100, and spawned stops a second run even if
		// resetFrameCount rewinds the count.
		if ((frameTick == 100) && !spawned)
		{
			spawned = true;
			
			// A stored value of -1 is treated as absent and leaves the defaults; otherwise
			// WorldView.enabled follows whether the byte is 0, and suppressed follows whether it
			// is 1.
			if(Storage.readFirstByte(strings[0]) != -1)
			{
				WorldView.enabled = (Storage.readFirstByte(strings[1]) == 0);
			}
			
			if(Storage.readFirstByte(strings[2]) != -1)
			{
				MainGameCanvas.suppressed = (Storage.readFirstByte(strings[3]) == 127 - 126);
			}
			
			if(MainGameCanvas.suppressed)
			{
				Scene.collectGarbage();
			}
			
			Scene.collectGarbage();
			
			Scene.advanceFrame();
			
			// With no stored record the game starts in the start language and shows the main
			// screen; with one, chooseServer applies a stored server.
			if(Storage.readFirstByte(strings[4]) == -1)
			{
				ServerTable.startInLanguage(ServerTable.startLanguage);
				MainGameCanvas.mainScreen.showNotify();	
			}
			else
			{
				ServerTable.startWithChosenServer();
			}
		}
		
		// The count goes up after the frame-100 check, so that block runs on the 101st update.
		frameTick++;
		// Loads the table on the first update; later calls return at once.
		ServerTable.ensureLoaded();
		
		// This is not one-shot: from frame 150 it runs on every update while this screen stays
		// current.
		if(frameTick >= 150)
		{
			Log.ignore(strings[5]);
			
			if(ServerLink.mode().isConnected())
			{
				ServerTable.hasCache = true;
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
        if(logo != null && frameTick < 100)
        {
        	// The sum is the RGB value 0xEEEEE4, which fills the screen behind the logo.
        	g.setColor(8104385 + 10620142 - 4182065 + 1116262);
        	g.fillRect(0, 0, MainGameCanvas.screenWidth, MainGameCanvas.screenHeight);
            WorldView.drawLogoFrame(g, MainGameCanvas.screenWidth / 2, MainGameCanvas.screenHeight / 2, 3);
        }
        
        // Drawn after the logo branch, so it covers the logo. The percentage multiplies before
        // dividing: 3 of 12 gives 300/12 = 25, not 0.
        if(progress != -1)
        {	
        	g.setColor(0);
        	g.fillRect(0, 0, MainGameCanvas.screenWidth, MainGameCanvas.screenHeight);
        	
        	WorldView.drawLogoFrame(g, MainGameCanvas.screenWidth / 2, (MainGameCanvas.screenHeight / 2) - 24, Spinner.frame);
        	
        	MainGameCanvas.drawBusyMarker(MainGameCanvas.halfWidth, MainGameCanvas.screenHeight / 2 + 24, g);
        	
        	BitmapFont.regular.drawAligned(g, Labels.loadingPrefix + (100*progress / progressTotal) + strings[10], MainGameCanvas.screenWidth / 2, MainGameCanvas.screenHeight / 2, 2);
        }
        else if(frameTick >= 100)
        {
        	g.setColor(0);
        	g.fillRect(0, 0, MainGameCanvas.screenWidth, MainGameCanvas.screenHeight);
        	
        	MainGameCanvas.drawBusyMarker(MainGameCanvas.halfWidth, MainGameCanvas.halfHeight, g);
        }
	}

// Picks the stored or a random index and applies the resources for it
public static void chooseServer()
{
	if(Storage.readFirstByte(strings[6]) == -1)
	{
	    int languageStart = 0;
	    
	    // The servers of the earlier language groups are counted to give this group's first index;
	    // group sizes 3, 2, 4 and group 2 give 5.
	    for (int i = 0; i < Labels.languageGroup; i++)
	    {
	      languageStart += ServerTable.serversPerLanguage[i];
	    }
	    
	    // presetIndex -1 picks a random server within the group; any other value is used as an
	    // absolute table index.
	    if (ServerTable.presetIndex == -1)
	    {
	    	ServerTable.chosenServer = languageStart + Log.randomBetween(0, ServerTable.serversPerLanguage[Labels.languageGroup]);
	    }
	    else
	    {
	    	ServerTable.chosenServer = ServerTable.presetIndex;
	    }
	      
	    int server;
	    
	    // Any result of findLanguage other than -1 overrides the choice, and that index is the one
	    // stored and applied.
	    if ((server = ImageLoader.findLanguage()) == -1)
	    {
	    	server = ServerTable.chosenServer;
	    }
	    
	    Storage.writeByte(strings[7], server);
	    app.control.Path.serverHost = ServerTable.serverHosts[server];
	    app.control.Path.serverPort = ServerTable.serverPorts[server];
	    Labels.setLanguageGroup(ServerTable.serverLanguages[server]);
	    ChosenServer.name = ServerTable.serverNames[server];
	    AppConfig.choose(app.control.Path.serverHost, app.control.Path.serverPort);
	    MainGameCanvas.startGame();
	}
	else
	{
        ServerTable.chosenServer = Storage.readFirstByte(strings[8]);
        
        // A stored index past the end of the table is replaced as in the first branch and written
        // back.
        if(ServerTable.chosenServer > ServerTable.serverNames.length - 1)
        {
        	ServerTable.chosenServer = ServerTable.presetIndex;
        	if (ServerTable.presetIndex == -1)
        	{
        		ServerTable.chosenServer = Log.randomBetween(0, ServerTable.serversPerLanguage[Labels.languageGroup]);
        		for (int i = 0; i < Labels.languageGroup; i++)
        		{
        			ServerTable.chosenServer += ServerTable.serversPerLanguage[i];
        		}
        	}
        	int server;
        	
	    	if ((server = ImageLoader.findLanguage()) == -1)
	    	{
	    		server = ServerTable.chosenServer;
	    	}
	    	
	    	Storage.writeByte(strings[9], server);
        }
        
        // Reads the table at chosenServer directly, so the index must lie within the table.
        app.control.Path.serverHost = (ServerTable.serverHosts[ServerTable.chosenServer]);
        app.control.Path.serverPort = (ServerTable.serverPorts[ServerTable.chosenServer]);
        Labels.setLanguageGroup( ServerTable.serverLanguages[ServerTable.chosenServer]);
        ChosenServer.name = ( ServerTable.serverNames[ServerTable.chosenServer]);
        AppConfig.choose(app.control.Path.serverHost, app.control.Path.serverPort);
        MainGameCanvas.startGame();
	}
}

public static void reloadLogo() {
	logo = (ImageLoader.loadImage(strings[11]));
}

public SplashScreen() {
	// The newest instance becomes both static references.
	instance = this;
	ClanMessage.instance = this;
}

// XOR-decodes s with the repeating key
private static String decrypt(String s, String s1) {
	// The key position advances with each character and wraps by modulo, so the output is as long
	// as the input.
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
