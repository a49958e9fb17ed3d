package app.sprite;

final public class TimedStatusBar implements Renderable2
{
	private static TimedStatusBar instance;
	public MenuItem pendingItem;
	public boolean enabled;
	public String label;
	public String message;
	private int barY;
	private int barWidth;
	private int textX;
	private int textY;
	public Drawable target;
	private long lastTime;
	public TextEditor editor;
	public MenuItem topItem;
	public MenuItem bottomItem;
	private static String[] strings;
	
	static { initStrings(); }
	
	public static TimedStatusBar getInstance() { return instance != null ? instance : (instance = new TimedStatusBar()); }
	public TimedStatusBar()
	{
		editor = new TextEditor();
		lastTime = 0;
		enabled = false;
		pendingItem = null;		
		label = StringTable.TITLE + strings[0x01];
		editor.title = StringTable.TITLE;
		editor.width = MainGameCanvas.screenWidth - 0x20;
		
		if (editor.width > 0xfa)
			editor.width = 0xfa;
		
		editor.areaWidth = BaseScreen.buttonHeight + 0x02;
		editor.drawY = MainGameCanvas.screenWidth / 0x02 - editor.width / 0x02;
		editor.dirty = true;
		editor.setMaxLength(0x50);
	}
	
	final public void tick()
	{
		if (!enabled)
			return;
		
		if (ImageLoader.scale != 0x05 && ImageLoader.scale != 0x03)
			editor.onTick();
		
		if (editor.pendingRedraw)
		{
			editor.pendingRedraw = false;
			target.sendMessage(editor.getText(), message);
			editor.setText(strings[0x04]);
			bottomItem.baseLeft = StringTable.ON;
		}
	}
	
	final public void start(Drawable target, String message)
	{
		bottomItem.baseLeft = StringTable.ON;
	 	this.message = message;
	 	
	 	if (!editor.getText().equals(strings[0x03]) && MainGameCanvas.pendingScreen == null)
	 	{
	 		this.target = target;
	 		enabled = true;
	 	}
	}
	final public void init(int keyCode, Drawable target, String message)
	{
		bottomItem.baseLeft = StringTable.ON;
	 	this.message = message;
	 	editor.handleKey(keyCode);
	 	
	 	if (!editor.getText().equals(strings[0x02]) && MainGameCanvas.pendingScreen == null)
	 	{
	 		this.target = target;
	 		enabled = true;
	 	}
	}
	final public void init()
	{
		topItem = new MenuItem(StringTable.TOP_ID, this, 8000, null, 1, MainGameCanvas.screenHeight - BaseScreen.buttonHeight + 1);
		bottomItem = new MenuItem(StringTable.OFF, this, 8001, null, MainGameCanvas.screenWidth - 0x46, MainGameCanvas.screenHeight - BaseScreen.buttonHeight + 1);
		pendingItem = null;		
		
		barWidth = editor.width + 0x1c;
		textY = editor.areaWidth + 0x1a;
		barY = MainGameCanvas.screenWidth / 0x02 - barWidth / 0x02;
		textX = editor.drawX - 0x12;
		
		if (barWidth > 0x140)
			barWidth = 0x140;
		
		topItem.y = barY;
		bottomItem.y = barY + barWidth - 0x44;
		
		if (MainGameCanvas.touchScreen)
		{
			editor.drawX -= 0x05;
			textX -= 0x14;
			textY += 0x1e;
			
			topItem.y = MainGameCanvas.screenWidth / 0x02 - 0x44 - 0x05;
			bottomItem.y = MainGameCanvas.screenWidth / 0x02 + 0x05;
			topItem.x = MainGameCanvas.screenHeight - 0x1e;
			bottomItem.x = MainGameCanvas.screenHeight - 0x1e;
		}
	}
	
	final public void paint(ScaledGraphics g)
	{
		if (!enabled)
			return;
	
		if (ImageLoader.scale == 0x05 || ImageLoader.scale == 0x03)
			return;
		
		WrappedText.drawFrame(g, barY, textX, barWidth, textY, -1, true);
		
		Alignment.LEFT.drawText(g, label + message, editor.drawY, editor.drawX - (MainGameCanvas.touchScreen ? 0x11 : 0x0c), 0);
	 	FrameRenderer.drawSoftKeys(g, topItem, pendingItem, bottomItem);
	 	editor.render(g);
	}
	
	@Override
	final public void handleEvent(int event, Object object)
	{
		switch(event)
		{
			case 8000: //top item
				Log.ignore(strings[0x05]);
				
				if (target == null)
					break;
				
				long time = System.currentTimeMillis();
				
				if (time - lastTime < 0x03e8)
				    return;
				
				lastTime = time;
				
				target.sendMessage(editor.getText(), message);
				editor.setText(strings[0x06]);
				bottomItem.baseLeft = StringTable.ON;
				break;
		
			case 8001: //bottom item
				Log.ignore(strings[0x07]);
				
				if (editor.getText().equals(strings[0x08]))
				{
					enabled = false;
					target.complete();
				}
				
				editor.update();
				break;
		}
	}
	final public void onKey(int keyCode)
	{
		if (enabled) editor.handleKey(keyCode);
			
		if (editor.getText().equals(strings[0x00]))
			bottomItem.baseLeft = StringTable.ON;
		else
			bottomItem.baseLeft = StringTable.OFF;
	}	
	final public void setMessage(String message)
	{
		bottomItem.baseLeft = StringTable.ON;
		this.message = message;
		
		if (MainGameCanvas.pendingScreen == null)
		{
			enabled = true;
			
			if (MainGameCanvas.touchScreen)
				editor.showEditor();
		}
	}
	
	private static void initStrings()
	{
		strings = new String[0x09];
		strings[0x00] = xorDecode("", "");
		strings[0x01] = xorDecode("", "");
		strings[0x02] = xorDecode("", "");
		strings[0x03] = xorDecode("", "");
		strings[0x04] = xorDecode("", "");
		strings[0x05] = xorDecode("", "");
		strings[0x06] = xorDecode("", "");
		strings[0x07] = xorDecode("", "");
		strings[0x08] = xorDecode("", "");
	}
	
	private static String xorDecode(String encrypted, String key)
	{
		StringBuilder decrypted = new StringBuilder();
		char[] keys = key.toCharArray();
		int j = 0;
		
		for (char c : encrypted.toCharArray())
			decrypted.append((char) (c ^ keys[j++ % keys.length]));

		return decrypted.toString();
	}

	final public void show(String message)
	{
		setMessage(message);
	}
}
