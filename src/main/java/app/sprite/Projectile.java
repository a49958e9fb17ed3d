package app.sprite;

/**
 * Eases a sprite toward its host's target, or else its parent, once per frame, and draws it in a
 * slice chosen by direction.
 */
public final class Projectile
{
	private Actor host;
	private Table sprites;

	public Projectile(Actor actor, Table table)
	{
		host = actor;
		sprites = table;
	}

	public int steps = 0;//number of "movement frames" to process

	private int remainderY;
	private int remainderX;
	private int deltaY;
	private int deltaX;
	private int goalY;
	private int goalX;
	public int y;
	public int x;

	/**
	 * Both target and parent being null only resets. When both are set, the target wins.
	 */
	public final void advance()
	{
		if (host.target == null && host.parent == null)
		{
			resetState();
			return;
		}

		if (host.target != null)
		{
			goalX = host.target.worldX;
			goalY = host.target.worldX - (host.target.size / 4);
		}
		else if (host.parent != null)
		{
			goalX = host.parent.worldX;
			goalY = host.parent.walkDirection - (host.parent.offset / 4);
		}

		final int differenceX = goalX - x;
		final int differenceY = goalY - y;
		// A smaller divisor moves a larger share of the gap per frame.
		int divisor = 4;

		// The thresholds test the signed sum of both gaps, so large negative gaps also pick the
		// faster divisors.
		if ((differenceX + differenceY) < 60)
		{
			divisor = 3;//faster snap
		}
		if ((differenceX + differenceY) < 30)
		{
			divisor = 2;
		}

		if (x != goalX)
		{
			//smoothly scroll left and right axis around target location
			if (differenceX > 0 && differenceX < 5)
			{
				x = goalX;//near-zero lag is forced via simple movement
			}
			else if (differenceX < 0 && differenceX > -5)
			{
				x = goalX;
			}
			else
			{
				// Fixed-point easing: the gap is scaled by 4 and added to the carry, the carry is
				// shifted right by the divisor, and the low 4 bits are kept for the next frame.
				// For example, a gap of 20 with divisor 4 gives 80, a move of 5 and a carry of 0.
				deltaX = (goalX - x) << 2;
				remainderX += deltaX;
				x += remainderX >> divisor;
				remainderX &= 15;
			}
		}

		if (y != goalY)
		{
			if (differenceY > 0 && differenceY < 5)
			{
				y = goalY;//near-zero lag is forced via simple movement
			}
			else if (differenceY < 0 && differenceY > -5)
			{
				y = goalY;
			}
			else
			{
				// Same fixed-point easing as the horizontal axis, with its own accumulator so the
				// two axes keep separate remainders.
				deltaY = (goalY - y) << 2;
				remainderY += deltaY;
				y += remainderY >> divisor;
				remainderY &= 15;
			}
		}
		//check how far the sprite is from the location
		//stop moving once there are no more steps to process or the sprite is within the target's bounds
		int targetMinX = 0;
		int targetMinY = 0;
		int targetMaxX = 0;
		int targetMaxY = 0;

		if (host.target != null)
		{
			targetMinX = goalX - (host.target.blockSize / 4);
			targetMaxX = goalX + (host.target.blockSize / 4);
			targetMinY = goalY - (host.target.size / 4);
			targetMaxY = goalY + (host.target.size / 4);
		}
		else if (host.parent != null)
		{
			targetMinX = goalX - (host.parent.repeatCount / 4);
			targetMaxX = goalX + (host.parent.repeatCount / 4);
			targetMinY = goalY - (host.parent.offset / 4);
			targetMaxY = goalY + (host.parent.offset / 4);
		}

		// With steps at 0 the check below resets on the first call, so movement only continues
		// while steps was set above zero.
		if (steps > 0)
		{
			steps--;
		}

		// Reaching the box around the goal ends the movement even with steps left.
		if (steps == 0 || (x >= targetMinX && x <= targetMaxX && y >= targetMinY && y <= targetMaxY))
		{
			resetState();
		}
	}

	/**
	 * Clears the host's lastSegment before its children are rebuilt.
	 */
	private void resetState()
	{
		host.lastSegment = null;
		// Reset zeroes the position as well, so the next movement starts from the origin.
		remainderY = remainderX = deltaY = deltaX = goalY = goalX = y = x = 0;
		host.rebuildChildren();
	}

	/**
	 * Draws the table slot for the direction from the sprite to its goal, with that direction's
	 * flip.
	 */
	public final void paint(ScaledGraphics g)
	{
		//determine which slice of the table is used for the current direction
		final int gapX = goalX - x;
		final int gapY = goalY - y;
		int segmentIndex = 0;
		//pick a value between 0 and 15 to indicate which segment to show for direction
		final int angle = Log.angle(gapX, -gapY);

		// bounds has 18 entries, so n reaches 16, and that last range maps back to segment 0.
		for (int n = 0; n < bounds.length - 1; n++)
		{
			// Neighbouring ranges share an edge, so an angle on a boundary takes the lower index.
			if (angle >= bounds[n] && angle <= bounds[n + 1])
			{
				segmentIndex = n < 16 ? n : 0;
				break;
			}
		}

		SpriteCache.drawSprite(g, sprites.slots[segments[segmentIndex]], x, y, flipping[segmentIndex], 3);
	}

	/**
	 * segmentIndex is 0 to 15, so only the first 16 entries here are read.
	 */
	private final static byte[] segments =
			{
					0, 1, 2, 1,
					0, 1, 2, 1,
					0, 1, 2, 1,
					0, 1, 2, 1,
					0, 1, 2, 1,
					0, 1, 2, 1,
					0 };
	/**
	 * Angle ranges per segment. The range from 345 to 370 folds back into segment 0, which closes
	 * the circle.
	 */
	private final static int[] bounds =
			{
					0, 15, 37,
					52, 75, 105,
					127, 142, 165,
					195, 217, 232,
					255, 285, 307,
					322, 345, 370
			};
	/**
	 * The flip passed to drawSprite for each of the 16 segments.
	 */
	private final static int[] flipping =
			{
					0, 0, 0,
					7, 6, 6,
					6, 2, 2,
					3, 3, 4,
					5, 5, 5,
					1
			};
}
