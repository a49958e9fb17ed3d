package app.sprite;

import javax.microedition.lcdui.Image;

/**
 * The crosshair cursor.
 */
public final class code {

	
	private static String[] strings;
	
	
	/**
	 * String decryption 
	 */
	private static String decrypt(String enc, String key) {
		StringBuilder decrypted = new StringBuilder();
		char[] keyArray = key.toCharArray();
		
		int nextKey = 0;
		for (char c: enc.toCharArray()) {
			decrypted.append((char) (c ^ keyArray[nextKey % keyArray.length]));
			nextKey++;
		}
		
		return decrypted.toString();
	}
	
	
	/**
	 * Initialise Strings.
	 */
	private static void initStrings() {
		strings = new String[1];

		strings[0] = decrypt("", "");
	}
	
	
	private static Image sheetImage;
	
	
	private static int anchorX;
	private static int deltaX;
	private static int subY;
	
	private static int depth;
	private static int active2;
	private static int deltaY;
	
	private static int animFrame;
	private static int count3;
	private static int targetY;
	
	private static int direction;
	private static int tick;
	
	
	private static int activeTab;
	/**
	 * While set, the cursor targets the given position directly; it is cleared again after five calls.
	 */
	public static boolean baseLeft;
	
	public static boolean needsReset;
	
	
	static {
		initStrings();
		
		sheetImage = ImageLoader.loadImage(strings[0]);

		activeTab   = 0;
	}


	public static void drawCursor(ScaledGraphics painter, int count, int count2) {
		int offsetX;
		int offsetY;
		
		if (!baseLeft) {			
			
			// Each 3 frames 
			if (MainGameCanvas.frameCounter % 3 == 0) {
				// Look Left 
				if (Actor.getInstance().step == 1) {
					count3  = (count - 20) - Display3.originX;
				}
				// Look Right
				if (Actor.getInstance().step == -1) {
					count3  = (count + 20) - Display3.originX;
				}
			}

			targetY = (Actor.getInstance().columnCount - 40) - Display3.originY;

			
		// aiming at the given position
		} else {
			activeTab += 1;

			if (activeTab == 5) {
				activeTab = 0;
				baseLeft     = false;
			}

			count3  = count  - Display3.originX;
			targetY = count2 - Display3.originY;
		}
		

		
		// Face toward the given x position
		if (anchorX > (count) - Display3.originX) {
			direction = -1;
		} else {
			direction = 1;
		}
		
		
		offsetX = anchorX - 25;
		offsetY = depth - 70;
		painter.drawImage(Display3.image, anchorX, depth - 40, 3);
		SpeechBubble.drawFrame(painter, offsetX, offsetY, 50, 20, 0xFFFFFF, false);
		
		
		offsetY = depth - 65;
		BitmapFont.regular.drawAligned(
			painter,
			Display3.position().TypeDescriptor,
			anchorX,
			offsetY,
			2
		);
	
		
		// Crosshair activate signal has been given. 
		if (needsReset) { 
			needsReset = false; 
		    EventBus.register( 
				new Event( 
					18,
					anchorX + Display3.originX,  // x
					depth + Display3.originY,  // y
					2,
					10,
					-1
				) 
			);
		    
		    // Reset the crosshair target
			Display3.position().buffer = null; 
			count3  = -Display3.originX; 
			targetY = -Display3.originY; 
		} 
		
		
		
		painter.drawImageRegion(
			sheetImage, 
			0,                                             // x
			animFrame * 40, // y 
			40,                                  // w
			40,                                  // h 
			(direction == 1) ? 0 : 2,                  // transform
			anchorX,                                   // x2
			depth + 3 + ((MainGameCanvas.frameCounter % 10 > 5)?1:0), // y2
			3                                         // anchor
		);
		
		
		
		// Smoothly move the crosshair into position
		if (depth != targetY) {
			deltaX = targetY - depth;
			deltaX = deltaX << 2; 
			
		    active2 += deltaX;
		    
			depth += active2 >> 4;
			active2 &= 15;
			
		}
		
		// Horizontal 
		if (anchorX != count3) {
			deltaY = count3 - anchorX;
			deltaY = deltaY << 2;
			
			subY += deltaY;
			
			anchorX += subY >> 4;
			subY &= 15;
		}
		
		tick++;
		
		if (tick == 5) {
			tick = 0;			
			
			animFrame++;
			if (animFrame > 2) {
				animFrame = 0;
			}
		}
	}
}
