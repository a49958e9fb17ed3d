package app.sprite;

public final class Binding {
   private int tickCount;
   private int count3;
   private int index;
   private boolean position = "".length() != 0;
   private int offsetY;
   private static String[] strings;
   private SpriteEntry entry;
   private EntryList entries = new EntryList(strings[""
      .length()]);
   private int startX;
   private int startY = "".length();
   public Board dispatchMessage;
   private int activeTab = "".length();
   private int baseY;
   private int offsetX;
   private int carryX;
   private int carryY;
   private Actor baseLeft;
   private boolean ready = " ".length() != 0;

   static {
      initStrings();
   }

   public Binding(Actor actor, int index, Board board, int x, int y) {
      this.dispatchMessage = board;
      this.baseLeft = actor;
      this.entry = Display3.spriteData[index];
      this.count3 = this.entry.frameWidth;
      this.startX = x;
      this.baseY = y;
      Object anchor;
      if (actor.target == null) {
         anchor = actor.parent;
         "".length();
         if (-1 == 1) {
            throw null;
         }
      } else {
         anchor = actor.target;
      }

      Log.angle(((Actor)anchor).getWidth() - x,
         ((Actor)anchor).getHeight() - y);
      this.index = index;
      this.offsetX = this.count3 * Log.shortAt(index) >> (6 ^ 12);
      this.offsetY = this.count3 * Log.intAt(index) >> (201 ^ 195);
   }

   private static String decrypt(String text, String key) {
      StringBuilder sb = new StringBuilder();
      char[] keyChars = key.toCharArray();
      int keyIndex = "".length();
      char[] chars = text.toCharArray();
      int length = chars.length;
      int i = "".length();

      while(i < length) {
         char c = chars[i];
         sb.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
         ++keyIndex;
         ++i;
         "".length();
         if (3 == 0) {
            throw null;
         }
      }

      return sb.toString();
   }

   private void refresh() {
      Log.ignore(strings[" ".length()]);
      if (!this.baseLeft.ready && this.startX >= Display3.originX && this.startX <= Display3.originX
         + MainGameCanvas.screenWidth) {
         ClickSound.play();
      }

      this.baseLeft.tick();
      if (this.baseLeft.ready) {
         this.baseLeft.ready = "".length() != 0;
         if (this.baseLeft.entryList
            && this.baseLeft.enabled
            && this.baseLeft.state != 14
            && this.baseLeft.state != 5) {
            this.baseLeft.entryList = "".length() != 0;
         }

         if (this.baseLeft.step == "  ".length()) {
            int frame;
            if (this.baseLeft.enabled) {
               frame = Actor.getInstance().layout.frame;
               "".length();
               if (-1 == 3) {
                  throw null;
               }
            } else {
               frame = this.baseLeft.frameCounter;
            }

            if (frame < 77 || frame > 83) {
               Display3.strings()
                  .refresh(this.startX,
                     this.baseY);
            }

            "".length();
            if (3 <= 1) {
               throw null;
            }
         } else {
            Display3.strings()
               .refresh(this.startX,
                  this.baseY);
         }
      }

      this.baseLeft.attachment = null;
      this.baseLeft.flag = "".length() != 0;
      this.baseLeft.lastKeyTime = null;
      this.baseLeft.fallbackImages = null;
      this.baseLeft.advanceFrame();
   }

   public final void draw(ScaledGraphics painter) {
      if (this.ready) {
         int dir = Metrics.directionIndex(360 - this.index);
         byte frame = Metrics.lookupBytes[dir];
         dir = Metrics.offsets[dir];
         int cycle = this.entries.size() / "  ".length();

         while(cycle < this.entries.size()) {
            MapPoint particle = (MapPoint)this.entries.elementAt(cycle);
            SpriteCache.drawSprite(painter,
               this.entry.grid[particle.index],
               particle.x,
               particle.y,
               "".length(),
               "   ".length());
            ++cycle;
            "".length();
            if (3 >= 4) {
               throw null;
            }
         }

         cycle = MainGameCanvas.frameCounter
            % this.entry.leftGrid.length;
         SpriteCache.drawSprite(painter,
            this.entry.leftGrid[cycle][frame],
            this.startX,
            this.baseY,
            dir,
            "   ".length());
         int i = "".length();

         while(i < this.entries.size()) {
            MapPoint particle = (MapPoint)this.entries.elementAt(i);
            SpriteCache.drawSprite(painter,
               this.entry.layers[particle.index],
               particle.x,
               particle.y,
               "".length(),
               "   ".length());
            ++i;
            "".length();
            if (0 == -1) {
               throw null;
            }
         }

         SpriteCache.drawSprite(painter,
            this.entry.rightGrid[cycle][frame],
            this.startX,
            this.baseY,
            dir,
            "   ".length());
         i = "".length();

         while(i < this.entries.size()) {
            MapPoint particle = (MapPoint)this.entries.elementAt(i);
            if (Log.absoluteValue(Log.random.nextInt(104 ^ 12)) < this.entry.count) {
               short tile;
               if (MainGameCanvas.frameCounter
                     % "  ".length()
                  == 0) {
                  tile = this.entry.tiles[particle.index];
                  "".length();
                  if (-1 == 2) {
                     throw null;
                  }
               } else {
                  tile = this.entry.altTiles[particle.index];
               }

               SpriteCache.drawSprite(painter, tile, particle.x, particle.y, "".length(), "   ".length());
            }

            ++i;
            "".length();
            if (-1 >= 2) {
               throw null;
            }
         }

         painter.setColor(4498732 + 1677561 - -6816480 + 3718907);
      }
   }

   public final void update() {
      if (this.ready) {
         if (this.baseLeft.target == null && this.baseLeft.parent == null) {
            this.refresh();
            "".length();
            if (4 == 0) {
               throw null;
            }
         } else {
            Object anchor;
            if (this.baseLeft.target == null) {
               anchor = this.baseLeft.parent;
               "".length();
               if (0 < -1) {
                  throw null;
               }
            } else {
               anchor = this.baseLeft.target;
            }

            int step = "".length();

            while(step < this.entry.steps) {
               if (this.entry.layers.length > 0) {
                  this.entries
                     .addElement(new MapPoint(this.startX, this.baseY));
               }

               int value;
               if (this.baseLeft.getWidth() > ((Actor)anchor).getWidth()) {
                  value = 60 ^ 54;
                  "".length();
                  if (2 < -1) {
                     throw null;
                  }
               } else {
                  value = -(31 ^ 21);
               }

               this.activeTab = value
                  + ((Actor)anchor).getWidth()
                  - this.startX;
               this.startY = ((Actor)anchor).getHeight()
                  - ((Actor)anchor).getMidY() / "  ".length()
                  - this.baseY;
               ++this.tickCount;
               if (Log.absoluteValue(this.activeTab) < 20
                  && Log.absoluteValue(this.startY) < 20) {
                  if (this.baseLeft.parent != null && this.baseLeft.parent.ready) {
                     this.baseLeft.parent.draw(this.baseLeft.parent.tickCount,
                        "".length(),
                        this.baseLeft.parent.layer,
                        this.baseLeft.parent.flag);
                  }

                  this.refresh();
                  return;
               }

               // turn toward the target by at most 15 per step
               value = Log.magnitude(this.activeTab, this.startY);
               if (Math.abs(value - this.index) < 90
                  || this.activeTab
                     * this.activeTab
                     + this.startY * this.startY > 4096) {
                  if (Math.abs(value - this.index) < 15) {
                     this.index = value;
                     "".length();
                     if (3 <= 1) {
                        throw null;
                     }
                  } else if (value - this.index >= 0
                        && value - this.index < 180
                     || value - this.index < -180) {
                     this.index = Log.normalizeAngle(this.index
                        + 15);
                  } else {
                     this.index = Log.normalizeAngle(this.index
                        - 15);
                     "".length();
                     if (1 < 1) {
                        throw null;
                     }
                  }
               }

               if (this.count3 < 8192) {
                  this.count3 += 1024;
               }

               // sub-steps keep 10 fractional bits before moving the position
               this.offsetX = this.count3
                  * Log.shortAt(this.index) >> 10;
               this.offsetY = this.count3
                  * Log.intAt(this.index) >> 10;
               this.carryX += this.offsetX;
               value = this.carryX >> 10;
               this.startX += value;
               this.carryX &= 1023;
               this.carryY += this.offsetY;
               value = this.carryY >> 10;
               this.baseY += value;
               this.carryY &= 1023;
               ++step;
               "".length();
               if (1 == -1) {
                  throw null;
               }
            }

            step = "".length();

            while(step < this.entries.size()) {
               MapPoint particle = (MapPoint)this.entries
                  .elementAt(step);
               particle.index += " ".length();
               if (particle.index
                  >= this.entry.layers.length) {
                  this.entries.removeElementAt(step);
                  --step;
               }

               ++step;
               "".length();
               if (2 <= -1) {
                  throw null;
               }
            }
         }
      }
   }

   private static void initStrings() {
      strings = new String["  ".length()];
      strings["".length()] = decrypt("", "");
      strings[" ".length()] = decrypt("", "");
   }
}
