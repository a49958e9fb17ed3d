/*
 * A chat input bar that draws a text editor inside a speech-bubble frame, with send and
 * erase/close soft keys. One of start, openWithKey or show enables it, and only while no screen is
 * pending. Each frame, tick forwards a closed editor's text to the current ChatTarget, and
 * handleEvent handles the two keys. init must run after construction and before the other methods,
 * because they write bottomItem.label.
 */
package app.sprite;

final public class MessageBar implements EventHandler
{
	private static MessageBar instance;
	public MenuItem pendingItem;
	public boolean enabled;
	public String label;
	public String message;
	private int frameX;
	private int frameWidth;
	private int frameY;
	private int frameHeight;
	public ChatTarget target;
	private long lastTime;
	public TextEditor editor;
	public MenuItem topItem;
	public MenuItem bottomItem;
	private static String[] strings;
	
	static { initStrings(); }
	
	/**
	 * Creates the shared instance on the first call and returns that same instance afterwards.
	 */
	public static MessageBar getInstance() { return instance != null ? instance : (instance = new MessageBar()); }
	public MessageBar()
	{
		editor = new TextEditor();
		lastTime = 0;
		enabled = false;
		pendingItem = null;		
		label = Labels.messageTitle + strings[0x01];
		editor.title = Labels.messageTitle;
		// Screen width minus 32, capped at 250; a 240-wide screen gives 208, a 320-wide one gives
		// 288, then 250.
		editor.width = MainGameCanvas.screenWidth - 0x20;
		
		if (editor.width > 0xfa)
			editor.width = 0xfa;
		
		editor.height = BaseScreen.buttonHeight + 0x02;
		editor.x = MainGameCanvas.screenWidth / 0x02 - editor.width / 0x02;
		editor.hasFocus = true;
		editor.setMaxLength(0x50);
	}
	
	/**
	 * The closed flag is cleared before sending, so each closing sends the text only once.
	 */
	final public void tick()
	{
		if (!enabled)
			return;
		
		// Platform codes 5 and 3 skip editor ticks here, and paint skips them too.
		if (ImageLoader.platform != 0x05 && ImageLoader.platform != 0x03)
			editor.onTick();
		
		if (editor.editorClosed)
		{
			editor.editorClosed = false;
			target.sendMessage(editor.getText(), message);
			editor.setText(strings[0x04]);
			bottomItem.label = Labels.closeLabel;
		}
	}
	
	/**
	 * Message and key label are always updated; the target is replaced and the bar enabled only
	 * when the text differs from strings[3] and no screen is pending.
	 */
	final public void start(ChatTarget target, String message)
	{
		bottomItem.label = Labels.closeLabel;
	 	this.message = message;
	 	
	 	if (!editor.getText().equals(strings[0x03]) && MainGameCanvas.pendingScreen == null)
	 	{
	 		this.target = target;
	 		enabled = true;
	 	}
	}
	final public void openWithKey(int keyCode, ChatTarget target, String message)
	{
		bottomItem.label = Labels.closeLabel;
	 	this.message = message;
	 	// The key reaches the editor before the check, so the opening keypress becomes input.
	 	editor.handleKey(keyCode);
	 	
	 	if (!editor.getText().equals(strings[0x02]) && MainGameCanvas.pendingScreen == null)
	 	{
	 		this.target = target;
	 		enabled = true;
	 	}
	}
	final public void init()
	{
		// Event codes 8000 and 8001 route presses back to handleEvent.
		topItem = new MenuItem(Labels.sendLabel, this, 8000, null, 1, MainGameCanvas.screenHeight - BaseScreen.buttonHeight + 1);
		bottomItem = new MenuItem(Labels.eraseLabel, this, 8001, null, MainGameCanvas.screenWidth - 0x46, MainGameCanvas.screenHeight - BaseScreen.buttonHeight + 1);
		pendingItem = null;		
		
		// The frame is 28 wider and 26 taller than the editor; a 208-wide editor gives a 236-wide
		// frame at screenWidth/2 - 118.
		frameWidth = editor.width + 0x1c;
		frameHeight = editor.height + 0x1a;
		frameX = MainGameCanvas.screenWidth / 0x02 - frameWidth / 0x02;
		frameY = editor.y - 0x12;
		
		// The cap is applied after frameX is derived from the uncapped width.
		if (frameWidth > 0x140)
			frameWidth = 0x140;
		
		topItem.y = frameX;
		bottomItem.y = frameX + frameWidth - 0x44;
		
		// On touch screens, both keys sit 30 pixels from the bottom, 5 pixels either side of the
		// screen centre.
		if (MainGameCanvas.touchScreen)
		{
			editor.y -= 0x05;
			frameY -= 0x14;
			frameHeight += 0x1e;
			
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
	
		if (ImageLoader.platform == 0x05 || ImageLoader.platform == 0x03)
			return;
		
		SpeechBubble.drawFrame(g, frameX, frameY, frameWidth, frameHeight, -1, true);
		
		// The title text sits 17 pixels above the editor on touch screens and 12 otherwise.
		BitmapFont.shadow.drawAligned(g, label + message, editor.x, editor.y - (MainGameCanvas.touchScreen ? 0x11 : 0x0c), 0);
	 	FrameRenderer.drawSoftKeys(g, topItem, pendingItem, bottomItem);
	 	// The editor is drawn last so it paints over the frame.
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
				
				// Presses within 1000 ms of the last accepted send are ignored; with lastTime
				// 5000, a press at 5800 returns and one at 6000 sends.
				if (time - lastTime < 0x03e8)
				    return;
				
				lastTime = time;
				
				target.sendMessage(editor.getText(), message);
				editor.setText(strings[0x06]);
				bottomItem.label = Labels.closeLabel;
				break;
		
			case 8001: //bottom item
				Log.ignore(strings[0x07]);
				
				// This disables the bar and notifies the target, and backspace still runs
				// afterwards.
				if (editor.getText().equals(strings[0x08]))
				{
					enabled = false;
					target.complete();
				}
				
				editor.backspace();
				break;
		}
	}
	final public void onKey(int keyCode)
	{
		// Keys reach the editor only while enabled, but the key label is recomputed either way.
		if (enabled) editor.handleKey(keyCode);
			
		if (editor.getText().equals(strings[0x00]))
			bottomItem.label = Labels.closeLabel;
		else
			bottomItem.label = Labels.eraseLabel;
	}	
	final public void show(String message)
	{
		bottomItem.label = Labels.closeLabel;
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
	
	/**
	 * XORs each character with the key characters, cycled by position.
	 */
	private static String xorDecode(String encrypted, String key)
	{
		StringBuilder decrypted = new StringBuilder();
		char[] keys = key.toCharArray();
		int j = 0;
		
		for (char c : encrypted.toCharArray())
			decrypted.append((char) (c ^ keys[j++ % keys.length]));

		return decrypted.toString();
	}
}
