/*
 * Runs a prize-machine screen in which prize items circle on a precomputed path, the player picks
 * some to drop onto a landing line, and a purchase request is sent once the spin animation
 * completes. start() builds the path and the Prize states and calls show(). Each frame, update()
 * steps one phase value from 0 to 5, and draw() renders the items, rollers, HUD bars and buttons
 * for that phase. handleInput() turns taps and keys into pickItem() and selectButton() calls.
 * setResults() moves the flow on to phase 3 and supplies the prize ids that are handed to the
 * landed items.
 */
package app.sprite;

import javax.microedition.lcdui.Image;

public final class PrizeMachineScreen extends BaseScreen implements EventHandler
{
	/**
	 * Prize ids given by setResults(), assigned in order to landed items in phase 3 and drawn in
	 * the result panel.
	 */
	private short[] resultItems;
	private int extraCost;
	private int pricePerExtra;
	/**
	 * pathX and pathY hold one screen position per path step, filled by start(); items index them
	 * through their pathPos.
	 */
	private int[] pathY;
	/**
	 * Set when auto mode is switched off so that a running AutoPlayTask can see the request;
	 * stopAutoMode() clears it.
	 */
	public static boolean autoStopRequested;
	private int panelX;
	private int panelSpeed;
	private boolean animationVisible;
	private boolean anyLanded;
	private static int[] buttonX;
	private static int buttonY;
	private int panelHeight;
	/**
	 * Index of the last button chosen: 0 confirm, 1 leave, 2 auto, -1 none; draw() shows buttons 0
	 * and 1 pressed when chosen.
	 */
	int selectedButton;
	private static Image secondButtonIcon;
	/**
	 * Each roller/cap frame repeats for three ticks; indices 0 to 5 show frames 0 and 1 while
	 * spinning, and 6 to 11 show frames 2 and 3 after the results arrive.
	 */
	private byte[] frameSequence;
	private byte currencyType;
	private long requestTime;
	private int angleStep;
	private int[] offsetX;
	private int panelY;
	private int radius;
	private int centerY;
	private int angle;
	private long introEndTime;
	private Prize[] states;
	/**
	 * Flow stage: 0 intro spin, 1 picking and falling, 2 spinning and request pending, 3 results
	 * received, 4 targets set, 5 panel and items sliding.
	 */
	byte phase = 0;
	private short machineId;
	private static Image firstButtonIcon;
	private int panelWidth;
	public static boolean autoMode;
	private int spinIndex = 0;
	/**
	 * Twenty 19 poses followed by a final 20, so the player pose changes only when spinIndex
	 * reaches its last slot.
	 */
	private byte[] spinSequence;
	private int pathLength;
	private int landingY;
	private static SpriteSheet capSprite;
	/**
	 * Free picks for this machine, read from the player's machines by updateFreeCount(); picks
	 * beyond it cost pricePerExtra each.
	 */
	private int freeCount;
	private int frameIndex = 0;
	private int[] pathX;
	private static String[] strings;
	private int[] offsetY;
	public static PrizeMachineScreen instance;
	private int selectedItem;
	private boolean requestSent;
	private static SpriteSheet rollerSprite;
	private int currentFrame;
	private int centerX;

	static
	{
		// initStrings() runs here so that the constructor, which loads images by strings[0] to
		// strings[4], always finds the array filled.
		initStrings();
		autoMode = false;
		autoStopRequested = false;
	}

	@Override
	public final void handleInput()
	{
		if (!MessageDialog.open)
		{
			if (MainGameCanvas.pressPending && !PopupWindow.getInstance().shown && !MainGameCanvas.menu.visible)
			{
				// Items can be tapped only while picking. The hit box is 30 by 30, starts 20 left
				// and 10 above the item, and subtracts the view origin to get screen coordinates.
				if (this.phase == 1 && MainGameCanvas.tapped)
				{
					for (int i = 0; i < this.states.length; i++)
						if (MainGameCanvas.isPointerWithin(this.states[i].x - 20 - WorldView.originX, this.states[i].y - 10 - WorldView.originY, 30, 30) && MainGameCanvas.tapped && MainGameCanvas.releasePending)
							this.pickItem(i);
				}
				if (MainGameCanvas.tapped)
				{
					for (int i = 0; i < buttonX.length; i++)
					{
						// Buttons share one row at buttonY and are 36 pixels square; the break
						// stops checking the remaining buttons once one tap is ignored.
						if (MainGameCanvas.isPointerWithin(buttonX[i], buttonY, 36, 36) && MainGameCanvas.tapped && MainGameCanvas.releasePending)
						{
							// while auto mode runs only the auto button reacts
							if (autoMode && i != 2)
								break;
							this.selectButton(i);
						}
					}
				}
			}
			// While auto mode runs, the pointer and input are cleared each frame unless key 0 is
			// down, so taps made now do not carry over into later frames.
			if (autoMode && !MainGameCanvas.pressedKeys[0])
			{
				MainGameCanvas.resetPointer();
				WorldInput.resetInput();
			}
			// Key 0 toggles auto mode and is not cleared here. Keys 1 to 7 pick items 0 to 6 and
			// are consumed, matching the seven path slots that are 25 steps apart.
			if (MainGameCanvas.pressedKeys[0])
				this.selectButton(2);
			for (int key = 1; key < 8; key++)
			{
				if (MainGameCanvas.pressedKeys[key])
				{
					MainGameCanvas.pressedKeys[key] = false;
					this.pickItem(key - 1);
				}
			}
			// Key 12 acts as the confirm button and key 13 as the leave button; each key is
			// cleared so one press acts once.
			if (MainGameCanvas.pressedKeys[12])
			{
				MainGameCanvas.pressedKeys[12] = false;
				this.selectButton(0);
			}
			if (MainGameCanvas.pressedKeys[13])
			{
				MainGameCanvas.pressedKeys[13] = false;
				this.selectButton(1);
			}
			WorldInput.resetInput();
		}
	}

	/**
	 * Fills the eleven shared strings with decode(); the constructor and the log, notice and HUD
	 * text read them by index.
	 */
	private static void initStrings()
	{
		strings = new String[11];
		strings[0] = decode("", "");
		strings[1] = decode("", "");
		strings[2] = decode("", "");
		strings[3] = decode("", "");
		strings[4] = decode("", "");
		strings[5] = decode("", "");
		strings[6] = decode("", "");
		strings[7] = decode("", "");
		strings[8] = decode("", "");
		strings[9] = decode("", "");
		strings[10] = decode("", "");
	}

	@Override
	public final void handleEvent(int id, Object data)
	{
	}

	public PrizeMachineScreen()
	{
		// spinSequence drives the player pose in phase 2, and frameSequence drives the roller and
		// cap frame.
		this.spinSequence = new byte[]
		{
			19, 19, 19, 19, 19, 19, 19, 19, 19, 19, 19, 19, 19, 19, 19, 19, 19, 19, 19, 19, 20
		};
		this.frameSequence = new byte[]
		{
			0, 0, 0, 1, 1, 1, 2, 2, 2, 3, 3, 3
		};
		// Button 0 sits 16 pixels from the left and button 1 sits 40 pixels from the right, both
		// 41 pixels above the bottom; the auto button sits at their midpoint.
		buttonX = new int[3];
		buttonX[0] = 16;
		buttonY = WorldInput.screenHeight - 41;
		buttonX[1] = WorldInput.screenWidth - 40;
		buttonX[2] = (buttonX[0] + buttonX[1]) / 2;
		Image image = ImageLoader.loadImage(strings[0]);
		rollerSprite = new SpriteSheet(image, 30, 30);
		image = ImageLoader.loadImage(strings[1]);
		capSprite = new SpriteSheet(image, 68, 65);
		image = ImageLoader.loadImage(strings[2]);
		new SpriteSheet(image, 66, 70);
		firstButtonIcon = ImageLoader.loadImage(strings[3]);
		secondButtonIcon = ImageLoader.loadImage(strings[4]);
		// The result panel is centred horizontally and starts one panel height above the top,
		// hidden until phase 5 slides it down.
		this.panelWidth = 230;
		this.panelX = WorldInput.centerX - this.panelWidth / 2;
		this.panelHeight = 40;
		this.panelY = -this.panelHeight;
	}

	@Override
	public final void update()
	{
		try
		{
			// Cost and free count are recomputed every frame, so the HUD follows landings and
			// changes to the machine's free spins.
			this.extraCost = this.pricePerExtra * this.countExtra();
			this.updateFreeCount();
			WorldView.getInstance().update();
			// items circle along the path until the intro time is over
			if (this.introEndTime - WorldInput.currentTime > 0L)
			{
				for (int i = 0; i < this.states.length; i++)
				{
					this.states[i].pathPos += 2;
					if (this.states[i].pathPos >= this.pathLength)
						this.states[i].pathPos = 0;
					this.states[i].x = this.pathX[this.states[i].pathPos];
					this.states[i].y = this.pathY[this.states[i].pathPos];
				}
				return;
			}
			if (this.phase == 0)
				this.phase = 1;
			// picked items fall down to the landing line
			if (this.phase == 1)
			{
				for (int i = 0; i < this.states.length; i++)
				{
					// targetY -999 marks an unpicked item. A picked item falls with speed growing
					// by 1 per frame and is clamped to its target: from y 100 to target 110, y
					// goes 100, 101, 103, 106, then clamps to 110.
					if (this.states[i].targetY != -999 && !this.states[i].landed)
					{
						if (this.states[i].y < this.states[i].targetY)
						{
							if (this.states[i].velocityY < 0)
								this.states[i].velocityY = 0;
							if (this.states[i].y + this.states[i].velocityY > this.states[i].targetY)
								this.states[i].y = this.states[i].targetY;
							else
								this.states[i].y += this.states[i].velocityY;
							this.states[i].velocityY += 1;
						}
						else
						{
							// Reached only if the item is below its target; it then rises with
							// growing speed in the opposite direction.
							if (this.states[i].velocityY > 0)
								this.states[i].velocityY = 0;
							this.states[i].y += this.states[i].velocityY;
							this.states[i].velocityY -= 1;
						}
						// Landing fires an effect and a sound once, because landed removes the
						// item from this loop.
						if (this.states[i].y == this.states[i].targetY)
						{
							SpriteLayer.addPrimary(new Effect(19, this.states[i].x - 5, this.states[i].y + 25, 2, 1, -1));
							Sounds.play();
							this.states[i].landed = true;
							if (!this.anyLanded)
								this.anyLanded = true;
						}
					}
				}
			}
			// items that were not picked fly away
			if (this.phase == 2)
			{
				for (int i = 0; i < this.states.length; i++)
				{
					// Unpicked items rise and drift sideways by velocityX times directionX;
					// velocityX drops by 3 each frame, so the drift slows and then reverses. An
					// item is hidden once y reaches -10.
					if (!this.states[i].landed)
					{
						if (this.states[i].y > -10)
						{
							if (this.states[i].velocityY > 0)
								this.states[i].velocityY = 0;
							this.states[i].y += this.states[i].velocityY;
							this.states[i].velocityY -= 1;
							this.states[i].x += this.states[i].velocityX * this.states[i].directionX;
							this.states[i].velocityX -= 3;
						}
						if (this.states[i].y <= -10)
							this.states[i].visible = false;
					}
				}
				// spinIndex stops at the last of the 21 slots. From then on the roller shows, and
				// after requestTime has passed a single purchase request is sent with the count of
				// all landed items, free and extra.
				this.spinIndex += 1;
				if (this.spinIndex > this.spinSequence.length - 1)
				{
					this.spinIndex = this.spinSequence.length - 1;
					this.animationVisible = true;
					Sounds.play();
					if (!this.requestSent && this.requestTime - WorldInput.currentTime < 0L)
					{
						DirectionTable.getInstance().sendPurchase((byte) 2, (byte) (this.countFree() + this.countExtra()));
						this.requestSent = true;
					}
				}
				Player.getInstance().pose = this.spinSequence[this.spinIndex];
				// frameIndex cycles 0 to 5 while waiting for results, so the rollers alternate
				// frames 0 and 1.
				this.frameIndex += 1;
				if (this.frameIndex > 5)
					this.frameIndex = 0;
				this.currentFrame = this.frameSequence[this.frameIndex];
			}
			// results arrived: hand the real items to the landed ones
			if (this.phase == 3)
			{
				// Jumps to the second half of frameSequence and plays it once. At index 11 the
				// flow moves to phase 4 and hides the rollers.
				if (this.frameIndex <= 5)
					this.frameIndex = 5;
				this.frameIndex += 1;
				if (this.frameIndex > this.frameSequence.length - 1)
				{
					this.frameIndex = this.frameSequence.length - 1;
					this.phase = 4;
					this.animationVisible = false;
					int resultIndex = 0;
					// Result ids are handed out in array order to landed items not yet rewarded;
					// resultItems needs at least one entry per such item.
					for (int i = 0; i < this.states.length; i++)
					{
						if (this.states[i].landed && !this.states[i].rewarded)
						{
							this.states[i].itemId = this.resultItems[resultIndex];
							this.states[i].rewarded = true;
							resultIndex++;
						}
					}
				}
				this.currentFrame = this.frameSequence[this.frameIndex];
			}
			if (this.phase == 4)
			{
				// Every still-visible item gets the player's x as its horizontal target for phase
				// 5.
				for (int i = 0; i < this.states.length; i++)
				{
					if (this.states[i].visible)
						this.states[i].targetX = Player.getInstance().worldX;
				}
				this.phase = 5;
			}
			// the result panel slides in and the items move to the player
			if (this.phase == 5)
			{
				// The panel accelerates down by a growing panelSpeed and is clamped to exactly
				// viewHeight / 3. confirm and button 0 test for that exact value before sending
				// the closing request.
				this.panelSpeed += 1;
				if (this.panelY < WorldInput.viewHeight / 3)
				{
					if (this.panelY + this.panelSpeed > WorldInput.viewHeight / 3)
						this.panelY = WorldInput.viewHeight / 3;
					else
						this.panelY += this.panelSpeed;
				}
				for (int i = 0; i < this.states.length; i++)
				{
					// Same accelerate-and-clamp scheme as the fall, but horizontal; an item is
					// hidden on reaching the player's x.
					if (this.states[i].visible)
					{
						if (this.states[i].x < this.states[i].targetX)
						{
							if (this.states[i].velocityX < 0)
								this.states[i].velocityX = 0;
							if (this.states[i].x + this.states[i].velocityX > this.states[i].targetX)
								this.states[i].x = this.states[i].targetX;
							else
								this.states[i].x += this.states[i].velocityX;
							this.states[i].velocityX += 1;
						}
						else
						{
							if (this.states[i].velocityX > 0)
								this.states[i].velocityX = 0;
							this.states[i].x += this.states[i].velocityX;
							this.states[i].velocityX -= 1;
						}
						if (this.states[i].x == this.states[i].targetX)
							this.states[i].visible = false;
					}
				}
				return;
			}
		}
		catch (Exception e)
		{
			// Any exception during a frame is printed with a prefix, and the rest of that frame is
			// skipped.
			System.out.println(strings[6] + e.toString());
			return;
		}
	}

	/**
	 * Lazily creates the shared screen on first use; the constructor also resets the static button
	 * layout and sprites.
	 */
	public static PrizeMachineScreen getInstance()
	{
		if (instance == null)
			instance = new PrizeMachineScreen();
		return instance;
	}

	/**
	 * Static entry to the private pickItem for code in this package.
	 */
	static void pickItem(PrizeMachineScreen screen, int index)
	{
		screen.pickItem(index);
	}

	/**
	 * Landed items counted up to freeCount. With freeCount 2 and five landed, this returns 2.
	 */
	private byte countFree()
	{
		int count = 0;
		for (int i = 0; i < this.states.length; i++)
			if (this.states[i].landed)
				count = (byte) (count + 1);
		if (count > this.freeCount)
			count = (byte) this.freeCount;
		return (byte) count;
	}

	public final void start(short[] itemIds, byte currency, int price, short machine)
	{
		// A null or empty item list leaves the screen untouched and does not show it.
		if (itemIds != null && itemIds.length > 0)
		{
			this.landingY = Player.getInstance().worldY - 10;
			// Radius is a third of the view height plus 10, capped at 50.
			this.radius = WorldInput.viewHeight / 3 + 10;
			if (this.radius > 50)
				this.radius = 50;
			this.centerX = 360;
			WorldView.originX = WorldHud.mapWidth / 2;
			this.centerY = WorldView.originY + WorldInput.viewHeight / 3 + 30;
			this.pathLength = 175;
			this.angle = 0;
			// Integer division gives a step of 2 degrees, so the 175 steps cover angles 0 to 348.
			this.angleStep = 360 / this.pathLength;
			this.offsetX = new int[this.pathLength];
			this.offsetY = new int[this.pathLength];
			this.pathX = new int[this.pathLength];
			this.pathY = new int[this.pathLength];
			// When MainGameCanvas.suppressed is set the path is not computed, and every path entry
			// keeps the value 0 from array creation.
			if (!MainGameCanvas.suppressed)
			{
				// circular path, one quadrant at a time
				for (int i = 0; i < this.offsetY.length; i++)
				{
					// The radius-scaled sine and cosine offsets are divided by 1024, and each
					// quadrant branch picks the signs that place the point around centerX and
					// centerY.
					this.offsetY[i] = this.radius * Log.sine(this.angle) / 1024;
					this.offsetX[i] = this.radius * Log.cosine(this.angle) / 1024;
					if (this.angle < 90)
					{
						this.pathX[i] = this.centerX + this.offsetX[i];
						this.pathY[i] = this.centerY - this.offsetY[i];
					}
					else if (this.angle >= 90 && this.angle < 180)
					{
						this.pathX[i] = this.centerX - this.offsetX[i];
						this.pathY[i] = this.centerY - this.offsetY[i];
					}
					else if (this.angle >= 180 && this.angle < 270)
					{
						this.pathX[i] = this.centerX - this.offsetX[i];
						this.pathY[i] = this.centerY + this.offsetY[i];
					}
					else
					{
						this.pathX[i] = this.centerX + this.offsetX[i];
						this.pathY[i] = this.centerY + this.offsetY[i];
					}
					this.angle += this.angleStep;
				}
			}
			this.states = new Prize[itemIds.length];
			for (int i = 0; i < this.states.length; i++)
			{
				this.states[i] = new Prize();
				this.states[i].itemId = itemIds[i];
				// Items start 25 path steps apart, so seven items spread evenly over the 175
				// steps.
				this.states[i].pathPos = i * 25;
				this.states[i].targetY = -999;
				this.states[i].velocityX = Log.randomBetween(2, 5);
				this.states[i].directionX = Log.randomBetween(-1, 2);
				Prize item = this.states[i];
				// Each prize gets a bare 20 by 20 Player with no hair, face, body or legs, and an
				// id drawn from randomBetween(-999, -800).
				item.avatar = new Player();
				item.avatar.id = Log.randomBetween(-999, -800);
				item.avatar.hairId = -1;
				item.avatar.faceId = -1;
				item.avatar.bodyId = -1;
				item.avatar.legsId = -1;
				item.avatar.name = strings[5];
				item.avatar.width = item.avatar.height = 20;
			}
			this.anyLanded = false;
			this.animationVisible = false;
			this.requestSent = false;
			// The intro lasts a random span from randomBetween(1000, 2000) after the current time;
			// update() compares this against WorldInput.currentTime.
			this.introEndTime = WorldInput.currentTime + Log.randomBetween(1000, 2000);
			this.phase = 0;
			this.selectedItem = -1;
			this.selectedButton = -1;
			this.currencyType = currency;
			this.pricePerExtra = price;
			this.extraCost = 0;
			Player.getInstance().moveTo(470, 408, 1);
			Player.getInstance().walkTarget = -1;
			Player.getInstance().facing = 1;
			this.spinIndex = 0;
			this.frameIndex = 0;
			this.currentFrame = 0;
			this.panelSpeed = 0;
			this.panelY = -this.panelHeight;
			this.machineId = machine;
			this.freeCount = 0;
			// Reads the free spins now so that the first draw already shows the right count.
			this.updateFreeCount();
			this.show();
			Sounds.play();
		}
	}

	/**
	 * Landed items beyond the free ones, never below 0. With freeCount 2 and five landed this
	 * gives 3, and update() charges 3 times pricePerExtra.
	 */
	private byte countExtra()
	{
		int count = 0;
		for (int i = 0; i < this.states.length; i++)
			if (this.states[i].landed)
				count = (byte) (count + 1);
		int extra;
		if ((extra = (byte) (count - this.countFree())) <= 0)
			extra = 0;
		return (byte) extra;
	}

	private void pickItem(int index)
	{
		// Out-of-range indices and already landed items are ignored; the index must not be
		// negative.
		if (index < this.states.length && !this.states[index].landed)
		{
			Sounds.play();
			long balance;
			// Currency 0 is coins; any other value is checked against gems.
			if (this.currencyType == 0)
				balance = Player.getInstance().coins;
			else
				balance = Player.getInstance().getGems();
			// the other picks, landed or still falling
			int picked = 0;
			for (int i = 0; i < this.states.length; i++)
				if (i != index && this.states[i].targetY != -999)
					picked++;
			// extra picks beyond the free ones must be paid for
			if (picked >= this.freeCount && balance < (long) (picked - this.freeCount + 1) * this.pricePerExtra)
			{
				String message = new StringBuilder().append(Texts.notEnough).append(strings[7]).append(this.currencyType == 0 ? Texts.coins : Texts.gems).toString();
				WorldHud.notifier.post(message, 0);
			}
			else
			{
				this.selectedItem = index;
				// Setting targetY starts the fall in update(); the random offset of -3 to 3 keeps
				// landed items from lining up exactly.
				this.states[this.selectedItem].targetY = this.landingY + Log.randomBetween(-3, 3);
			}
		}
	}

	/**
	 * XORs each character of s with the key character at the same position modulo the key length,
	 * repeating the key across the text.
	 */
	private static String decode(String s, String key)
	{
		StringBuilder sb = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int i = 0;
		char[] chars = s.toCharArray();
		for (int j = 0; j < chars.length; j++)
		{
			char c = chars[j];
			sb.append((char) (c ^ keyChars[i % keyChars.length]));
			i++;
		}
		return sb.toString();
	}

	@Override
	public final void draw(ScaledGraphics g)
	{
		try
		{
			WorldView.getInstance().draw(g);
			// After both translations, item and player world coordinates can be drawn directly.
			g.translate(-WorldView.originX, -WorldView.originY);
			g.translate(0, WorldInput.topOffset);
			for (int i = 0; i < this.states.length; i++)
			{
				// Shadows are drawn under each item's target line once the item is within 20
				// pixels above it.
				if (this.states[i].visible && this.states[i].y > this.states[i].targetY - 20)
					g.drawImage(SharedImages.shadow, this.states[i].x, this.states[i].targetY + 7, 3);
			}
			for (int i = 0; i < this.states.length; i++)
			{
				if (this.states[i].visible)
					SpriteCache.drawSprite(g, this.states[i].itemId, this.states[i].x, this.states[i].y, 0, 3);
			}
			if (this.animationVisible)
			{
				if (rollerSprite != null)
				{
					// Roller tiles are laid leftward from just left of the player, overlapping by
					// one pixel, with enough copies (screenWidth / frameWidth + 1) to reach past
					// the screen's left edge.
					int rollerX = Player.getInstance().worldX - rollerSprite.frameWidth - 28;
					for (int i = 0; i < WorldInput.screenWidth / rollerSprite.frameWidth + 1; i++)
					{
						rollerSprite.drawFrame(this.currentFrame, rollerX - i * (rollerSprite.frameWidth - 1), Player.getInstance().worldY - rollerSprite.frameHeight / 2 - 12 + 2, 0, 0,
								g);
					}
				}
				if (capSprite != null)
				{
					int capX = Player.getInstance().worldX - capSprite.frameWidth - 10;
					capSprite.drawFrame(this.currentFrame, capX - 5, Player.getInstance().worldY - capSprite.frameHeight / 2 - 12, 0, 0, g);
				}
			}
			Log.drawSprites(g);
			// The top bar is 240 pixels wide and aligned to the right edge; it shows coins, gems,
			// energy and the free count.
			int left = WorldInput.screenWidth - 240;
			g.setColor(0xCE5E0C);
			g.fillRect(left, 0, 240, 15);
			g.drawImage(HudIcons.coinIcon, left + 11, 8, 3);
			g.drawImage(HudIcons.gemIcon, left + 90, 7, 3);
			BitmapFont.small.drawAligned(g, Player.getInstance().coinsText, left + 24, 2, 0, BitmapFont.shadow);
			BitmapFont.small.drawAligned(g, Player.getInstance().gemsText, left + 100, 2, 0, BitmapFont.shadow);
			g.drawImage(HudIcons.energyIcon, left + 150, 8, 3);
			BitmapFont.small.drawAligned(g, Player.getInstance().energyText, left + 160, 2, 0, BitmapFont.shadow);
			g.drawImage(HudIcons.ticketIcon, left + 200, 8, 3);
			BitmapFont.small.drawAligned(g, String.valueOf(this.freeCount), left + 210, 2, 0, BitmapFont.shadow);
			// Until phase 4 a second bar shows the extra cost, with the icon for the chosen
			// currency, and the free picks used so far.
			if (this.phase < 4)
			{
				left = WorldInput.screenWidth - 140;
				g.setColor(0xB49F84);
				g.fillRect(left, 15, 140, 15);
				if (this.currencyType == 0)
					g.drawImage(HudIcons.coinIcon, left + 21, 23, 3);
				else
				{
					g.drawImage(HudIcons.energyIcon, left + 21, 22, 3);
					g.drawImage(HudIcons.gemIcon, left + 18, 22, 3);
				}
				BitmapFont.title.drawAligned(g, strings[8] + this.extraCost, left + 30, 17, 0, BitmapFont.shadow);
				g.drawImage(HudIcons.ticketIcon, left + 80, 22, 3);
				BitmapFont.title.drawAligned(g, strings[9] + this.countFree(), left + 90, 17, 0, BitmapFont.shadow);
			}
			g.drawImage(WorldHud.buttonImage, buttonX[0], buttonY, 0);
			if (this.selectedButton == 0)
				g.drawImage(WorldHud.buttonPressedImage, buttonX[0], buttonY, 0);
			// Button 0 shows sprite 540 before the results arrive and firstButtonIcon afterwards.
			if (this.phase < 3)
				SpriteCache.drawSprite(g, 540, buttonX[0] + 14, buttonY + 14, 0, Anchor.bottomHorizontalCenter);
			else
				g.drawImage(firstButtonIcon, buttonX[0] + 14 - 10, buttonY + 14 - 10, 0);
			g.drawImage(WorldHud.buttonImage, buttonX[1], buttonY, 0);
			if (this.selectedButton == 1)
				g.drawImage(WorldHud.buttonPressedImage, buttonX[1], buttonY, 0);
			g.drawImage(secondButtonIcon, buttonX[1] + 14 - 10, buttonY + 14 - 10, 0);
			if (this.phase > 3)
			{
				FrameRenderer.drawPanel(this.panelX, this.panelY, this.panelWidth, this.panelHeight, g);
				// Result items are centred 30 pixels apart; three items start 45 pixels left of
				// the screen centre.
				int startX = WorldInput.centerX - this.resultItems.length * 30 / 2;
				for (int i = 0; i < this.resultItems.length; i++)
					SpriteCache.drawSprite(g, this.resultItems[i], startX + 5 + i * 30, this.panelY + 10, 0, 0);
			}
			if (autoMode)
				g.drawImage(WorldHud.buttonPressedImage, (buttonX[0] + buttonX[1]) / 2, buttonY, 0);
			else
				g.drawImage(WorldHud.buttonImage, (buttonX[0] + buttonX[1]) / 2, buttonY, 0);
			SpriteCache.drawSprite(g, 4387, (buttonX[0] + buttonX[1]) / 2 + 14, buttonY + 14, 0, Anchor.bottomHorizontalCenter);
		}
		catch (Exception e)
		{
			System.out.println(strings[10] + e.toString());
			return;
		}
	}

	/**
	 * Takes freeSpins from the first machine whose type id matches machineId; if none matches,
	 * freeCount keeps its value.
	 */
	private void updateFreeCount()
	{
		for (int i = 0; i < Player.getInstance().machines.length; i++)
		{
			if (Player.getInstance().machines[i] != null && Player.getInstance().machines[i].type.id == this.machineId)
			{
				this.freeCount = Player.getInstance().machines[i].freeSpins;
				return;
			}
		}
	}

	/**
	 * Called when results arrive; update() then plays the closing frames and hands out these ids.
	 */
	public final void setResults(short[] items)
	{
		this.phase = 3;
		this.resultItems = items;
	}

	@Override
	public final void show()
	{
		// Pauses the world view and raises the overlay flag before the base class shows the
		// screen; leaving through button 1 reverses the pause.
		WorldHud.overlayOpen = true;
		WorldView.getInstance().paused = true;
		super.show();
	}

	/**
	 * Same steps as button 0 in selectButton(), for callers that hold a screen reference.
	 */
	static void confirm(PrizeMachineScreen screen)
	{
		if (screen.phase < 2)
		{
			// Spinning starts only if at least one item has landed, and the purchase request
			// becomes due 2 to 3 seconds later.
			if (screen.countFree() + screen.countExtra() > 0)
			{
				screen.phase = 2;
				Sounds.play();
				Player.getInstance().showMessage(WorldHud.texts[13], 0);
				screen.requestTime = WorldInput.currentTime + Log.randomBetween(2000, 3000);
				return;
			}
		}
		else if (screen.panelY == WorldInput.viewHeight / 3)
		{
			DirectionTable.getInstance().sendPurchase(screen.currencyType, (byte) 0);
		}
	}

	private void selectButton(int button)
	{
		this.selectedButton = button;
		// Button 2 flips autoMode. Turning it on starts an AutoPlayTask on a new thread, and
		// turning it off only sets autoStopRequested.
		if (this.selectedButton == 2)
		{
			int toggle;
			if (!autoMode)
				toggle = 1;
			else
				toggle = 0;
			autoMode = (toggle & 1) != 0;
			if (toggle != 0)
				new Thread(new AutoPlayTask(this)).start();
			else
				autoStopRequested = true;
		}
		else if (button == 0)
		{
			if (this.phase < 2)
			{
				if (this.countFree() + this.countExtra() > 0)
				{
					this.phase = 2;
					Sounds.play();
					Player.getInstance().showMessage(WorldHud.texts[13], 0);
					this.requestTime = WorldInput.currentTime + Log.randomBetween(2000, 3000);
					return;
				}
			}
			else if (this.panelY == WorldInput.viewHeight / 3)
			{
				DirectionTable.getInstance().sendPurchase(this.currencyType, (byte) 0);
				return;
			}
		}
		else
		{
			// Any button other than 0 and 2 leaves the screen: auto mode is stopped, then the
			// world view is unpaused and shown.
			if (autoMode)
				this.stopAutoMode();
			WorldView.getInstance().paused = false;
			WorldView.getInstance().show();
		}
	}

	public final void stopAutoMode()
	{
		// Resets both auto flags and the button highlight, so a following toggle turns auto mode
		// on again.
		autoMode = false;
		this.selectedButton = -1;
		autoStopRequested = false;
	}

	/** How many prizes the machine shows. */
	final int itemCount()
	{
		return this.states.length;
	}
}
