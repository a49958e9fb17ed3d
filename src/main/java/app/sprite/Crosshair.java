/*
 * Draws a floating crosshair companion with a label bubble above it. On each call, drawCursor
 * picks a target in screen coordinates (world position minus the WorldView origin). The target is
 * a point beside the actor, or for five calls a given point. It draws the bubble, label and
 * animated sprite at the current position, then eases that position toward the target, keeping a
 * fractional carry between calls. A set needsReset spawns one WorldEffect and clears the WorldView
 * crosshair target.
 */
package app.sprite;

import javax.microedition.lcdui.Image;

/**
 * The crosshair cursor.
 */
public final class Crosshair {

	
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
	
	
	/**
	 * Cursor position in screen pixels; carryX and carryY hold the sixteenths left from the last
	 * move, kept between 0 and 15.
	 */
	private static int currentX;
	private static int stepY;
	private static int carryX;
	
	private static int currentY;
	private static int carryY;
	private static int stepX;
	
	/**
	 * Frame 0 to 2 of a vertical strip of 40 by 40 pixel frames; tick advances it on every fifth
	 * call.
	 */
	private static int animFrame;
	private static int targetX;
	private static int targetY;
	
	private static int direction;
	private static int tick;
	
	
	private static int directCalls;
	/**
	 * While set, the cursor targets the given position directly; it is cleared again after five calls.
	 */
	public static boolean targetDirectly;
	
	public static boolean needsReset;
	
	
	static {
		initStrings();
		
		sheetImage = ImageLoader.loadImage(strings[0]);

		directCalls   = 0;
	}


	public static void drawCursor(ScaledGraphics painter, int x, int y) {
		int offsetX;
		int offsetY;
		
		if (!targetDirectly) {			
			
			// Each 3 frames 
			if (MainGameCanvas.frameCounter % 3 == 0) {
				// Look Left 
				if (Actor.getInstance().step == 1) {
					// Keeps the cursor 20 pixels to the side opposite the actor's step; this is
					// retargeted only on every third frame.
					targetX  = (x - 20) - WorldView.originX;
				}
				// Look Right
				if (Actor.getInstance().step == -1) {
					targetX  = (x + 20) - WorldView.originX;
				}
			}

			targetY = (Actor.getInstance().worldY - 40) - WorldView.originY;

			
		// aiming at the given position
		} else {
			directCalls += 1;

			// Direct targeting lasts five calls and then falls back to following the actor.
			if (directCalls == 5) {
				directCalls = 0;
				targetDirectly     = false;
			}

			targetX  = x  - WorldView.originX;
			targetY = y - WorldView.originY;
		}
		

		
		// Face toward the given x position
		if (currentX > (x) - WorldView.originX) {
			direction = -1;
		} else {
			direction = 1;
		}
		
		
		// The 50-pixel bubble starts 25 pixels left of currentX, so it is centred over the sprite.
		offsetX = currentX - 25;
		offsetY = currentY - 70;
		painter.drawImage(WorldView.image, currentX, currentY - 40, 3);
		SpeechBubble.drawFrame(painter, offsetX, offsetY, 50, 20, 0xFFFFFF, false);
		
		
		offsetY = currentY - 65;
		BitmapFont.regular.drawAligned(
			painter,
			WorldView.crosshair().text,
			currentX,
			offsetY,
			2
		);
	
		
		// Crosshair activate signal has been given. 
		if (needsReset) { 
			needsReset = false; 
		    HandlerRegistry.register( 
				new WorldEffect( 
					18,
					currentX + WorldView.originX,  // x
					currentY + WorldView.originY,  // y
					2,
					10,
					-1
				) 
			);
		    
		    // Reset the crosshair target
			WorldView.crosshair().target = null; 
			// The target becomes world point (0, 0) expressed in screen terms.
			targetX  = -WorldView.originX; 
			targetY = -WorldView.originY; 
		} 
		
		
		
		painter.drawImageRegion(
			sheetImage, 
			0,                                             // x
			animFrame * 40, // y 
			40,                                  // w
			40,                                  // h 
			(direction == 1) ? 0 : 2,                  // transform
			currentX,                                   // x2
			currentY + 3 + ((MainGameCanvas.frameCounter % 10 > 5)?1:0), // y2
			3                                         // anchor
		);
		
		
		
		// Smoothly move the crosshair into position
		if (currentY != targetY) {
			// Eases by a quarter of the gap in 4-bit fixed point. Example: a gap of 75 gives 300,
			// a move of 18 and a carry of 12. A gap of -1 gives -4, a move of -1 from the
			// arithmetic shift, and a carry of 12.
			stepY = targetY - currentY;
			stepY = stepY << 2; 
			
		    carryY += stepY;
		    
			currentY += carryY >> 4;
			carryY &= 15;
			
		}
		
		// Horizontal 
		if (currentX != targetX) {
			stepX = targetX - currentX;
			stepX = stepX << 2;
			
			carryX += stepX;
			
			currentX += carryX >> 4;
			carryX &= 15;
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
