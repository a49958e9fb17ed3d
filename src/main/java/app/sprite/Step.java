package app.sprite;

import javax.microedition.lcdui.Image;

public final class Step
  implements Renderable
{
  private int arrayLength;
  public int delay;
  public TypeEntry entry;
  public int index;
  private int speed;
  public int x;
  public int y;
  private int cursor;
  private int animFrame;
  private byte direction;
  private int dx;
  private int dy;
  private int counter;
  private int startX;
  private int startY;
  private int[] particleY;
  private int[] sinTable;
  private int[] particleX;
  private int[] cosTable;
  private int stepSize;
  private int ox;
  private int oy;
  public static Image iconImage;
  private static Image bodyImage;
  private static Image headImage;
  private static Image tailImage;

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
  private void computeSteps()
  {
    if (!MainGameCanvas.suppressed)
    {
      for (int i = 0; i < this.sinTable.length; i++)
      {
        this.sinTable[i] = Log.absoluteValue(
                this.speed * Log.shortAt(this.counter) / 1024);
        this.cosTable[i] = Log.absoluteValue(
                this.speed * Log.intAt(this.counter) / 1024);
        if (this.counter < 90)
        {
          this.particleX[i] = (this.ox + this.cosTable[i]);
          this.particleY[i] = (this.oy - this.sinTable[i]);
        }
        else if ((this.counter >= 90) && (this.counter < 180))
        {
          this.particleX[i] = (this.ox - this.cosTable[i]);
          this.particleY[i] = (this.oy - this.sinTable[i]);
        }
        else if ((this.counter >= 180) && (this.counter < 270))
        {
          this.particleX[i] = (this.ox - this.cosTable[i]);
          this.particleY[i] = (this.oy + this.sinTable[i]);
        }
        else
        {
          this.particleX[i] = (this.ox + this.cosTable[i]);
          this.particleY[i] = (this.oy + this.sinTable[i]);
        }
        this.counter += this.stepSize;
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
    this.startX = targetX;
    this.startY = targetY;
    this.dx = ((targetX - this.x) >> 2);
    this.dy = ((targetY - this.y) >> 2);
    this.direction = 2;
  }

  public final void paint(ScaledGraphics g)
  {
    if (isEntryActive())
    {
      g.drawImage(SharedImages.shadow, this.x + 3, this.y, 3);
      if (this.direction <= 0)
      {
        if (this.animFrame < 10)
        {
          g.drawImage(bodyImage, this.x, this.y + this.direction + 3, 33);
        }
        else
        {
          g.drawImage(headImage, this.x, this.y + this.direction + 3, 33);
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
        for (int n = 0; n < this.sinTable.length; n++)
        {
          if (this.cursor == n)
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
      if (MainGameCanvas.frameCounter % 4 == 0)
      {
        g.drawImage(iconImage, this.x, this.y + this.direction + 13, 33);
      }
      if (this.direction <= 0)
      {
        SpriteCache.drawSprite(g, this.entry.bonus, this.x, this.y + this.direction + 3, 0, 33);
      }
      else
      {
        SpriteCache.drawSprite(g, this.entry.bonus, this.x, this.y + 3, 0, 33);
      }
      if ((Actor.getInstance().marker != null) && (Actor.getInstance().marker.equals(this)) && (this.direction != 2))
      {
        g.drawImageRegion(Markers.selectionImage, 0, 24, 9, 6, 0, this.x, this.y - 17, 3);
      }
    }
  }

  public final void tick()
  {
    if ((this.direction == 2) && (this.x == this.startX) && (this.y == this.startY))
    {
      Scene.objects.removeElement(this);
      if ((Actor.getInstance().marker != null) && (Actor.getInstance().marker.equals(this)))
      {
        Actor.getInstance().marker = null;
      }
    }
    else
    {
      if (this.direction > 0)
      {
        if (this.dx == 0) {
          this.x = this.startX;
        }
        if (this.dy == 0) {
          this.y = this.startY;
        }
        if (this.x != this.startX)
        {
          this.x += this.dx;
          if (((this.dx > 0) && (this.x > this.startX)) || ((this.dx < 0) && (this.x < this.startX))) {
            this.x = this.startX;
          }
        }
        if (this.y != this.startY)
        {
          this.y += this.dy;
          if (((this.dy > 0) && (this.y > this.startY)) || ((this.dy < 0) && (this.y < this.startY))) {
            this.y = this.startY;
          }
        }
      }
      else
      {
        this.direction = ((byte)(this.direction - 4));
        if (this.direction < -12) {
          this.y -= 12;
          this.direction = 1;
        }
      }

      if (isEntryActive())
      {
        this.cursor += 1;
        this.animFrame += 1;
        if (this.animFrame >= 40) {
          this.animFrame = 0;
        }
        if (this.cursor >= this.arrayLength) {
          this.cursor = 0;
        }
        if ((this.cursor % 10 == 0) && (!MainGameCanvas.suppressed)) {
          Dispatcher.send(114, this.x - 5, this.y - 30, 1);
        }
      }
    }
  }

  private boolean isEntryActive()
  {
    return this.entry.kindByte == 22;
  }

  public Step(short delay, short entryId, int fromX, int fromY, int toX, int toY)
  {
    this.delay = delay;
    this.entry = DescriptorRegistry.find(entryId);
    this.x = fromX;
    this.y = fromY;
    this.startX = toX;
    this.startY = toY;
    this.dx = ((toX - fromX) >> 2);
    this.dy = 5;
  }

  public Step(int index, short delay, short entryId, int posX, int posY, short radius)
  {
    this.delay = delay;
    this.entry = DescriptorRegistry.find(entryId);
    this.startX = posX;
    this.x = posX;
    this.startY = posY;
    this.y = posY;
    this.direction = 1;
    this.index = index;
    if (isEntryActive())
    {
      this.speed = radius;
      this.ox = this.x;
      this.oy = this.y;
      this.arrayLength = 120;
      this.counter = 0;
      if (!MainGameCanvas.suppressed)
      {
        this.stepSize = 360 / this.arrayLength;
        this.cosTable = new int[this.arrayLength];
        this.sinTable = new int[this.arrayLength];
        this.particleX = new int[this.arrayLength];
        this.particleY = new int[this.arrayLength];

        computeSteps();
      }
    }
  }
}
