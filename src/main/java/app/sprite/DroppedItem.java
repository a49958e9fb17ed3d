/*
 * Models an item lying on the map as a Renderable: a constructor places it, tick moves and
 * animates it once per frame, and paint draws it from the same fields. An entry whose kind is 22
 * gets 120 points on a circle around its spot, filled once by computePoints; tick walks
 * currentPoint around them, and paint draws only the point at currentPoint. Other entries draw the
 * entry's bonus sprite, a blinking icon and, when the Actor's marker is this item, a selection
 * mark. moveTo sets bounce to 2, and tick then removes the item from Scene.objects once it reaches
 * the destination.
 */
package app.sprite;

import javax.microedition.lcdui.Image;

public final class DroppedItem
  implements Renderable
{
  private int pointCount;
  public int delay;
  public TypeEntry entry;
  public int index;
  private int radius;
  public int x;
  public int y;
  private int currentPoint;
  private int animFrame;
  /**
   * Phase and lift in one value: 0 or below is a hop upward in steps of 4, 1 means moving or
   * resting, and 2 means leaving after moveTo. paint adds it to y only while it is 0 or below.
   */
  private byte bounce;
  private int stepX;
  private int stepY;
  private int angle;
  private int destinationX;
  private int destinationY;
  private int[] particleY;
  private int[] sinTable;
  private int[] particleX;
  private int[] cosTable;
  private int angleStep;
  private int centerX;
  private int centerY;
  public static Image iconImage;
  private static Image bodyImage;
  private static Image headImage;
  private static Image tailImage;

  /**
   * Names of the four static images; initStrings fills it before the static block reads indexes 0
   * to 3.
   */
  private static String[] strings;
  static {
    initStrings();
    iconImage = ImageLoader.loadImage(strings[0]);
    bodyImage = ImageLoader.loadImage(strings[1]);
    headImage = ImageLoader.loadImage(strings[2]);
    tailImage = ImageLoader.loadImage(strings[3]);
  }

  private static String xorDecode(final String encoded, final String key) {
    final StringBuilder decoded = new StringBuilder();
    final String keyStream = key;
    int index = 0;
    for (final char ch : encoded.toCharArray()) {
      decoded.append((char)(ch ^ keyStream.toCharArray()[index % keyStream.length()]));
      ++index;
    }
    return decoded.toString();
  }

  private static void initStrings()
  {
    strings = new String[4];
    strings[0] = xorDecode("", "");
    strings[1] = xorDecode("", "");
    strings[2] = xorDecode("", "");
    strings[3] = xorDecode("", "");
  }

  @Override
  public final int getLayer()
  {
    return 20;
  }

  // Places one point per angle step on a circle of the given radius around (centerX, centerY).
  // sin/cos are fixed-point values scaled by 1024; the quadrant decides the signs.
  private void computePoints()
  {
    if (!MainGameCanvas.suppressed)
    {
      // angle is never reset here, so this must run once with angle at 0. With angleStep 3 the 120
      // points cover 0, 3, ... 357 degrees.
      for (int i = 0; i < this.sinTable.length; i++)
      {
        this.sinTable[i] = Log.absoluteValue(
                this.radius * Log.sine(this.angle) / 1024);
        this.cosTable[i] = Log.absoluteValue(
                this.radius * Log.cosine(this.angle) / 1024);
        // Example: at angle 120 the second branch puts the point at centerX minus the cosine part
        // and centerY minus the sine part, so left of the centre and at a smaller y.
        if (this.angle < 90)
        {
          this.particleX[i] = (this.centerX + this.cosTable[i]);
          this.particleY[i] = (this.centerY - this.sinTable[i]);
        }
        else if ((this.angle >= 90) && (this.angle < 180))
        {
          this.particleX[i] = (this.centerX - this.cosTable[i]);
          this.particleY[i] = (this.centerY - this.sinTable[i]);
        }
        else if ((this.angle >= 180) && (this.angle < 270))
        {
          this.particleX[i] = (this.centerX - this.cosTable[i]);
          this.particleY[i] = (this.centerY + this.sinTable[i]);
        }
        else
        {
          this.particleX[i] = (this.centerX + this.cosTable[i]);
          this.particleY[i] = (this.centerY + this.sinTable[i]);
        }
        this.angle += this.angleStep;
      }
    }
  }

  @Override
  public final void clear() {}

  @Override
  public final int getY()
  {
    return this.y;
  }

  @Override
  public final int getPriority()
  {
    return 20;
  }

  @Override
  public final int getX()
  {
    return this.x;
  }

  @Override
  public final boolean isDone()
  {
    return false;
  }

  public final void moveTo(int targetX, int targetY)
  {
    this.destinationX = targetX;
    this.destinationY = targetY;
    // The shift divides by four rounding down, so a move takes about four ticks: x 100 to 40 gives
    // step -15 and four ticks. A gap of 1 to 3 to the right gives 0, and tick then snaps x
    // straight to the target.
    this.stepX = ((targetX - this.x) >> 2);
    this.stepY = ((targetY - this.y) >> 2);
    this.bounce = 2;
  }

  public final void paint(ScaledGraphics g)
  {
    if (isEntryActive())
    {
      // The shadow stays at y while a negative bounce lifts the body, so the item appears to rise
      // above it.
      g.drawImage(SharedImages.shadow, this.x + 3, this.y, 3);
      if (this.bounce <= 0)
      {
        // tick wraps animFrame at 40, so frames 0 to 9 show bodyImage and 10 to 39 show headImage.
        if (this.animFrame < 10)
        {
          g.drawImage(bodyImage, this.x, this.y + this.bounce + 3, 33);
        }
        else
        {
          g.drawImage(headImage, this.x, this.y + this.bounce + 3, 33);
        }
      }
      else if (this.animFrame < 10)
      {
        g.drawImage(bodyImage, this.x, this.y + 3, 33);
      }
      else
      {
        g.drawImage(headImage, this.x, this.y + 3, 33);
      }
      if (!MainGameCanvas.suppressed)
      {
        // Only the entry at currentPoint is drawn: as tailImage while animFrame is 0 to 20, and as
        // the bonus sprite after that.
        for (int n = 0; n < this.sinTable.length; n++)
        {
          if (this.currentPoint == n)
          {
            if (this.animFrame <= 20)
            {
              g.drawImage(tailImage, this.particleX[n], this.particleY[n] + 3, 33);
            }
            else
            {
              SpriteCache.drawSprite(g, this.entry.bonus, this.particleX[n], this.particleY[n] + 3, 0, 33);
            }
          }
        }
      }
    }
    else if (!isEntryActive())
    {
      // Drawn on every fourth frame only, so the icon blinks.
      if (MainGameCanvas.frameCounter % 4 == 0)
      {
        g.drawImage(iconImage, this.x, this.y + this.bounce + 13, 33);
      }
      if (this.bounce <= 0)
      {
        SpriteCache.drawSprite(g, this.entry.bonus, this.x, this.y + this.bounce + 3, 0, 33);
      }
      else
      {
        SpriteCache.drawSprite(g, this.entry.bonus, this.x, this.y + 3, 0, 33);
      }
      // The selection mark is hidden once moveTo has set bounce to 2.
      if ((Actor.getInstance().marker != null) && (Actor.getInstance().marker.equals(this)) && (this.bounce != 2))
      {
        g.drawImageRegion(Markers.selectionImage, 0, 24, 9, 6, 0, this.x, this.y - 17, 3);
      }
    }
  }

  public final void tick()
  {
    // isDone always returns false, so removal happens only here. The marker is cleared so the
    // Actor does not keep pointing at a removed item.
    if ((this.bounce == 2) && (this.x == this.destinationX) && (this.y == this.destinationY))
    {
      Scene.objects.removeElement(this);
      if ((Actor.getInstance().marker != null) && (Actor.getInstance().marker.equals(this)))
      {
        Actor.getInstance().marker = null;
      }
    }
    else
    {
      if (this.bounce > 0)
      {
        // A zero step would never close the gap, so that axis jumps to the destination instead.
        if (this.stepX == 0) {
          this.x = this.destinationX;
        }
        if (this.stepY == 0) {
          this.y = this.destinationY;
        }
        if (this.x != this.destinationX)
        {
          this.x += this.stepX;
          // Clamps an overshoot: x 100 to 90 gives step -3, and the fourth step lands at 88, which
          // is set back to 90.
          if (((this.stepX > 0) && (this.x > this.destinationX)) || ((this.stepX < 0) && (this.x < this.destinationX))) {
            this.x = this.destinationX;
          }
        }
        if (this.y != this.destinationY)
        {
          this.y += this.stepY;
          if (((this.stepY > 0) && (this.y > this.destinationY)) || ((this.stepY < 0) && (this.y < this.destinationY))) {
            this.y = this.destinationY;
          }
        }
      }
      else
      {
        // Hop: from bounce 0 it goes -4, -8, -12, -16. At -16 the lift is moved into y and bounce
        // becomes 1, so moving starts on the next tick.
        this.bounce = ((byte)(this.bounce - 4));
        if (this.bounce < -12) {
          this.y -= 12;
          this.bounce = 1;
        }
      }

      if (isEntryActive())
      {
        // These counters run only for kind 22: animFrame wraps at 40 and currentPoint at
        // pointCount, and every tenth point queues effect 114 at an offset from the item.
        this.currentPoint += 1;
        this.animFrame += 1;
        if (this.animFrame >= 40) {
          this.animFrame = 0;
        }
        if (this.currentPoint >= this.pointCount) {
          this.currentPoint = 0;
        }
        if ((this.currentPoint % 10 == 0) && (!MainGameCanvas.suppressed)) {
          AnimationEffect.enqueue(114, this.x - 5, this.y - 30, 1);
        }
      }
    }
  }

  private boolean isEntryActive()
  {
    // This one test chooses between the circle form and the plain form in the constructor, tick
    // and paint.
    return this.entry.kind == 22;
  }

  /**
   * Creates a moving item with bounce 0, so tick first runs the hop, then steps x by a quarter of
   * the gap and y by 5 until both reach the target.
   */
  public DroppedItem(short delay, short entryId, int fromX, int fromY, int toX, int toY)
  {
    this.delay = delay;
    this.entry = DescriptorRegistry.find(entryId);
    this.x = fromX;
    this.y = fromY;
    this.destinationX = toX;
    this.destinationY = toY;
    this.stepX = ((toX - fromX) >> 2);
    this.stepY = 5;
  }

  /**
   * Creates a resting item at bounce 1. For kind 22 it also builds 120 points of the given radius
   * around that spot, unless MainGameCanvas.suppressed is set.
   */
  public DroppedItem(int index, short delay, short entryId, int posX, int posY, short radius)
  {
    this.delay = delay;
    this.entry = DescriptorRegistry.find(entryId);
    this.destinationX = posX;
    this.x = posX;
    this.destinationY = posY;
    this.y = posY;
    this.bounce = 1;
    this.index = index;
    if (isEntryActive())
    {
      this.radius = radius;
      this.centerX = this.x;
      this.centerY = this.y;
      this.pointCount = 120;
      this.angle = 0;
      if (!MainGameCanvas.suppressed)
      {
        this.angleStep = 360 / this.pointCount;
        this.cosTable = new int[this.pointCount];
        this.sinTable = new int[this.pointCount];
        this.particleX = new int[this.pointCount];
        this.particleY = new int[this.pointCount];

        computePoints();
      }
    }
  }
}
