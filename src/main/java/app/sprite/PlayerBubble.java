/*
 * Shows a speech bubble that follows the player actor and shows queued text entries. enqueue and
 * enqueueFrame add entries to the shared TextPager in current. update runs once per tick: it eases
 * bubbleX and bubbleY toward a target worked out from the actor, the camera origin and the screen
 * size, then moves the queue on by ticks or by wall-clock seconds. When the last entry ends, the
 * bubble slides off the top and the queue is cleared. paint draws the pager at the bubble position
 * and, for entries without an actor, a tile sprite chosen by the actor's row and the tile phase.
 */
package app.sprite;

public final class PlayerBubble
{
  /**
   * Both update and paint do nothing unless this is true, and the constructor sets it.
   */
  public boolean ready;
  private int phase;
  public int countdown;
  public int lastTick;
  public int bubbleY;
  /**
   * The constructor fills this as 3 rows of 3 ints, and paint reads it as tiles[row][phase].
   */
  public int[][] tiles = new int[3][];
  private int stepX;
  private int stepY;
  private int facing;
  private int remainderY;
  private int remainderX;
  /**
   * Holds the entry queue, the entry being shown (current.current), its wrapped lines and the hide
   * countdown, all of which update changes.
   */
  public TextPager current = new TextPager();
  public int bubbleX;
  private int targetX;
  private int targetY;
  private int phaseTicks;
  public boolean finished;
  public MenuItem replyItem;
  
  public PlayerBubble()
  {
    ready = true;
    for (int j = 0; j < tiles.length; j++) {
      tiles[j] = new int[3];
    }
  }
  
  /**
   * Each input character is XORed with the key character at the same index modulo the key length,
   * so the key repeats over the input.
   */
  private static String xorDecode(String input, String key)
  {
    StringBuilder builder = new StringBuilder();
    int keyIndex = 0;
    char[] keyChars = key.toCharArray();
    for (char ch : input.toCharArray()) {
      char decoded = (char)(ch ^ keyChars[(keyIndex % keyChars.length)]);
      builder.append(decoded);
      keyIndex++;
    }
    return builder.toString();
  }
  
  public final void update()
  {
    // nothing queued: count down, then move the bubble out of sight and reset
    if ((current != null) && (current.entries != null) && (current.entries.size() == 0) && (bubbleY != -40))
    {
      // While the queue is empty this runs once per tick. After the first reset, hideCountdown is
      // 200, so the bubble parks 200 ticks after the queue empties, and the bubbleY != -40 test
      // stops the countdown once it is parked.
      current.hideCountdown -= 1;
      if (current.hideCountdown <= 0)
      {
        bubbleY = -40;
        current.tickCount = 0;
        current.entries.removeAllElements();
        current.lines = null;
        current.hideCountdown = 200;
      }
    }
    // Movement and queue handling are skipped only when this bubble is WorldView.slidingWindow and
    // WorldView has a lastTarget.
    if (((!equals(WorldView.slidingWindow)) || (WorldView.getInstance().lastTarget == null)) && (ready))
    {
      // ease toward the target position in 1/16 steps
      if (bubbleY != targetY)
      {
        stepY = (targetY - bubbleY << 2);
        remainderY += stepY;
        // Fixed-point easing with 4 fractional bits: the gap is scaled by 4 and accumulated, so
        // each tick covers about a quarter of the remaining distance. For example, with bubbleY
        // 0 and targetY 40, stepY is 160, remainderY becomes 160, bubbleY moves by 10 and
        // remainderY keeps the remainder 0.
        bubbleY += remainderY >> 4;
        remainderY &= 0xF;
      }
      if (bubbleX != targetX)
      {
        stepX = (targetX - bubbleX << 2);
        remainderX += stepX;
        // Same quarter-step fixed-point easing as the vertical axis, applied to the horizontal
        // position with remainderX holding the remainder.
        bubbleX += remainderX >> 4;
        remainderX &= 0xF;
      }
      phaseTicks += 1;
      // The tile phase toggles between 0 and 1 every 5 ticks, which selects the column of tiles
      // drawn in paint.
      if (phaseTicks == 5)
      {
        phaseTicks = 0;
        if (phase == 0) {
          phase = 1;
        } else {
          phase = 0;
        }
      }
      // Because current is non-null here, the test comes down to whether an entry is being shown.
      if ((current != null) && ((current == null) || (current.current != null)))
      {
        // finished freezes retargeting once the last entry has ended, and each enqueue sets it
        // false again.
        if (!finished)
        {
          // Counts down only from a positive value. On the tick it reaches 0, the message store is
          // marked read and its icon refreshed, and this happens once.
          if (countdown > 0)
          {
            countdown -= 1;
            if (countdown == 0)
            {
              MainGameCanvas.messageStore.markRead();
              MainGameCanvas.messageStore.refreshIcon();
            }
          }
          // The target is recomputed only every third frame and sits 20 px behind the actor's
          // facing. For example, with worldX 100, originX 30 and facing 1, targetX is 50.
          if (MainGameCanvas.frameCounter % 3 == 0)
          {
            if (Actor.getInstance().facingDirection == 1) {
              targetX = (Actor.getInstance().worldX - 20 - WorldView.originX);
            }
            if (Actor.getInstance().facingDirection == -1) {
              targetX = (Actor.getInstance().worldX + 20 - WorldView.originX);
            }
            // Within 24 px of either screen edge, the target is pushed inward by half the text
            // width.
            if (targetX <= 24) {
              targetX += current.textWidth / 2;
            }
            if (targetX >= MainGameCanvas.screenWidth - 24) {
              targetX -= current.textWidth / 2;
            }
            // The bubble sits 40 px above the actor but never higher than (lines + 1) * 12 + 10,
            // so 3 lines keep targetY at 58 or more.
            targetY = (Actor.getInstance().deltaPos - 40 - WorldView.originY);
            if ((current.lines != null) && 
              targetY < (current.lines.length + 1) * 12 + 10) {
              targetY = ((current.lines.length + 1) * 12 + 10);
            }
            // Entries with an actor are anchored to the right edge near boxY. For example, with
            // screenWidth 240 and boxWidth 100, 190 is not above 255, so on a portrait 240-wide
            // screen targetX is 240 - 20 - 50 = 170 and targetY is boxY + 45.
            if (current.current.actor != null) {
              if (MainGameCanvas.screenWidth - 50 > 155 + current.boxWidth)
              {
                targetX = (MainGameCanvas.screenWidth - 60 - current.boxWidth / 2);
                targetY = (current.boxY + 10);
              }
              else
              {
                targetX = (MainGameCanvas.screenWidth - 20 - current.boxWidth / 2);
                targetY = (45 + current.boxY);
                if ((MainGameCanvas.screenWidth > MainGameCanvas.screenHeight) || (MainGameCanvas.screenWidth < 220)) {
                  targetX = (MainGameCanvas.screenWidth - 20 - current.boxWidth / 2);
                  targetY = (current.boxY + 10);
                }
              }
            }
          }
          // facing records which side of the actor the bubble is on, and paint uses it to orient
          // both the pager and the tile sprite.
          if (bubbleX > Actor.getInstance().worldX - WorldView.originX) {
            facing = -1;
          } else {
            facing = 1;
          }
        }
        if (current.current != null) {
          // With more entries waiting, an untimed entry (secondsLeft 0) stays for displayTicks
          // ticks, and then the next entry becomes current with a fresh layout. The return skips
          // the rest of the tick.
          if (current.entries.size() > 1)
          {
            if (current.current.secondsLeft == 0)
            {
              current.tickCount += 1;
              if (current.tickCount >= current.current.displayTicks)
              {
                current.tickCount = 0;
                current.entries.removeElementAt(0);
                current.current = (LineEntry)current.entries.firstElement();
                current.computeLayout();
                return;
              }
            }
            else
            {
              current.current.currentTime = System.currentTimeMillis();
              // Timed entries count their seconds down once per wall-clock second rather than once
              // per tick.
              if (current.current.currentTime - current.current.lastTickTime >= 1000L)
              {
                current.current.lastTickTime = System.currentTimeMillis();
                current.current.secondsLeft -= 1;
              }
              // A timed entry is dropped when its seconds run out, and if that empties the queue
              // nothing new is picked.
              if (current.current.secondsLeft == 0)
              {
                current.entries.removeElementAt(0);
                if (current.entries.size() == 0) {
                  return;
                }
                current.current = (LineEntry)current.entries.firstElement();
                current.computeLayout();
                return;
              }
            }
          }
          else if (current.entries.size() == 1) {
            // For the last entry, the untimed path counts ticks, and the timed path counts
            // seconds.
            if (current.current.secondsLeft == 0)
            {
              current.tickCount += 1;
              if (current.tickCount >= current.current.displayTicks)
              {
                finished = true;
              }
              // Only on the exact tick the display time ends, the target moves to y -40 beside the
              // actor, so the bubble eases up and out.
              if (current.tickCount == current.current.displayTicks)
              {
                targetY = -40;
                targetX = (Actor.getInstance().worldX - WorldView.originX + (Actor.getInstance().facingDirection == 1 ? -20 : 20));
              }
              // Clearing waits 20 extra ticks so the slide out can play. For example, with
              // displayTicks 60 the queue is emptied at tick 80.
              if (current.tickCount >= current.current.displayTicks + 20)
              {
                current.tickCount = 0;
                current.entries.removeAllElements();
                current.lines = null;
                return;
              }
            }
            else
            {
              current.current.currentTime = System.currentTimeMillis();
              if (current.current.currentTime - current.current.lastTickTime >= 1000L)
              {
                current.current.lastTickTime = System.currentTimeMillis();
                current.current.secondsLeft -= 1;
              }
              // A timed last entry ends at once: it retargets off screen and clears the queue and
              // replyItem in the same tick, with no 20-tick delay.
              if (current.current.secondsLeft == 0)
              {
                finished = true;
                targetY = -40;
                targetX = (Actor.getInstance().worldX - WorldView.originX + (Actor.getInstance().facingDirection == 1 ? -20 : 20));
                current.tickCount = 0;
                current.entries.removeAllElements();
                current.lines = null;
                replyItem = null;
              }
            }
          }
        }
      }
    }
  }
  
  public final void paint(ScaledGraphics g)
  {
    // Nothing is drawn when this is WorldView.slidingWindow and WorldView is finished or has a
    // lastTarget.
    if ((equals(WorldView.slidingWindow) ? WorldView.getInstance().isFinished() : false) || ((equals(WorldView.slidingWindow)) && (WorldView.getInstance().lastTarget != null))) {
      return;
    }
    if ((WorldView.active) && ((MainGameCanvas.currentScreen == WorldView.getInstance()) || (MainGameCanvas.currentScreen == TravelScreenHolder.getInstance())) && (Overlay.current == null) && (ready) && (!WorldState.flag2) && ((!MainGameCanvas.messageStore.unread) || 
      (!equals(WorldView.slidingWindow)))) {
      // Undoing the current translation puts the origin at screen 0,0, so bubbleX and bubbleY act
      // as screen coordinates. It is undone again after drawing.
      g.translate(-g.getOriginX(), -g.getOriginY());
      g.setClip(0, 0, MainGameCanvas.screenWidth, MainGameCanvas.screenHeight);
      if (current != null) {
        current.paint(g, bubbleX, bubbleY, facing);
      }
      if ((current.current != null) && (current.current.actor == null) && (tiles != null))
      {
        // tiles has 3 rows of 3 entries, so currentRow must be 0 to 2. The phase is only ever 0 or
        // 1.
        int tile = tiles[Actor.getInstance().currentRow][phase];
        int x = bubbleX;
        int baseY = bubbleY + 3;
        // bob up and down by one pixel
        int bob = MainGameCanvas.frameCounter % 10 > 5 ? 1 : 0;
        int y = baseY + bob;
        int side;
        // The side value is passed to drawSprite and is 0 when facing right, 2 otherwise.
        if (facing == 1) {
          side = 0;
        } else {
          side = 2;
        }
        SpriteCache.drawSprite(g, tile, x, y, side, Anchor.topHorizontalCenter);
      }
      g.translate(-g.getOriginX(), -g.getOriginY());
    }
  }
  
  public final void enqueue(String text, int mode)
  {
    text = Log.normalizeText(text);
    // A text equal to the title of the last queued entry is ignored, so repeats are not queued
    // twice in a row.
    if ((current.entries.size() > 0) && (text.equals(((LineEntry)current.entries.lastElement()).title))) {
      return;
    }
    // Once more than 10 entries are queued, the oldest 5 behind the one shown are dropped before the new one is added.
    if (current.entries.size() > 10) {
      // Removing index 1 five times keeps entry 0, the one being shown. For example, 11 queued
      // entries become 6, then 7 with the new one.
      for (int i = 0; i < 5; i++) {
        current.entries.removeElementAt(1);
      }
    }
    current.enqueue(text, mode, null, false);
    // The first entry starts the bubble at y 0 beside the actor, so it eases in toward its target
    // from there.
    if (current.entries.size() == 1)
    {
      bubbleY = 0;
      bubbleX = (Actor.getInstance().worldX - WorldView.originX + (Actor.getInstance().facingDirection == 1 ? -20 : 20));
    }
    finished = false;
  }
  
  /**
   * Queues an entry with mode 3 tied to an actor and records that actor's tickCount. Unlike
   * enqueue, it neither dedupes nor repositions the bubble.
   */
  public final void enqueueFrame(String text, Actor actor, boolean highlighted)
  {
    lastTick = actor.tickCount;
    current.enqueue(text, 3, actor, highlighted);
    finished = false;
  }
}
