/*
 * Moves and draws a projectile that homes on its owner's target, or on the owner's parent when
 * there is no target. Each update runs entry.steps sub-steps that aim beside the target, turn up
 * to 15 degrees toward it, speed up, move with 10-bit fractional carries and drop a MapPoint into
 * the trail. Coming within 20 of the aim point, or losing both target and parent, calls hit, which
 * runs the owner's hit handling and resets several owner fields. draw layers the aging trail and
 * the animated head from the SpriteEntry picked by the constructor's index.
 */
package app.sprite;

public final class HomingProjectile {
   private int tickCount;
   private int speed;
   private int angle;
   private boolean position = "".length() != 0;
   private int velocityY;
   private static String[] strings;
   private SpriteEntry entry;
   private EntryList trail = new EntryList(strings[""
      .length()]);
   private int currentX;
   private int distanceY = "".length();
   public Board board;
   private int distanceX = "".length();
   private int currentY;
   private int velocityX;
   /**
    * Fractional movement left over after each sub-step, kept between 0 and 1023 in units of
    * 1/1024.
    */
   private int carryX;
   private int carryY;
   private Actor owner;
   private boolean active = " ".length() != 0;

   static {
      // Must run before any instance is built, because the trail field's initializer reads the
      // first entry of strings.
      initStrings();
   }

   public HomingProjectile(Actor actor, int index, Board board, int x, int y) {
      this.board = board;
      this.owner = actor;
      this.entry = WorldView.spriteData[index];
      // The starting speed is the entry's frameWidth; update then adds 1024 per sub-step.
      this.speed = this.entry.frameWidth;
      this.currentX = x;
      this.currentY = y;
      Object target;
      // Aims at the owner's target, else its parent; the chosen one is dereferenced here, so at
      // least one must be non-null when the projectile is made.
      if (actor.target == null) {
         target = actor.parent;
         "".length();
         if (-1 == 1) {
            throw null;
         }
      } else {
         target = actor.target;
      }

      Log.angle(((Actor)target).getX() - x,
         ((Actor)target).getY() - y);
      this.angle = index;
      // Both shifts evaluate to 10, the same scaling update uses; x follows the sine and y the
      // cosine of the angle.
      this.velocityX = this.speed * Log.sine(index) >> (6 ^ 12);
      this.velocityY = this.speed * Log.cosine(index) >> (201 ^ 195);
   }

   /**
    * XORs each char of text with the key's chars in turn, wrapping the key index; a non-empty text
    * needs a non-empty key or the modulo throws.
    */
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

   private void hit() {
      Log.ignore(strings[" ".length()]);
      // A sound plays only while the owner is not ready and the projectile's x lies in the visible
      // span from originX to originX + screenWidth.
      if (!this.owner.ready && this.currentX >= WorldView.originX && this.currentX <= WorldView.originX
         + MainGameCanvas.screenWidth) {
         Sounds.play();
      }

      this.owner.tick();
      if (this.owner.ready) {
         this.owner.ready = "".length() != 0;
         if (this.owner.entryList
            && this.owner.enabled
            && this.owner.state != 14
            && this.owner.state != 5) {
            this.owner.entryList = "".length() != 0;
         }

         if (this.owner.step == "  ".length()) {
            int frame;
            if (this.owner.enabled) {
               frame = Actor.getInstance().slot.frame;
               "".length();
               if (-1 == 3) {
                  throw null;
               }
            } else {
               frame = this.owner.frameCounter;
            }

            // When the owner's step is 2, frames 77 to 83 suppress the hit effect; for example
            // frame 80 plays nothing, while frame 90 plays it at the projectile's position.
            if (frame < 77 || frame > 83) {
               WorldView.getInstance()
                  .playHitEffect(this.currentX,
                     this.currentY);
            }

            "".length();
            if (3 <= 1) {
               throw null;
            }
         } else {
            WorldView.getInstance()
               .playHitEffect(this.currentX,
                  this.currentY);
         }
      }

      // These owner resets and advanceFrame run on every hit, whether or not ready was set.
      this.owner.attachment = null;
      this.owner.flag = "".length() != 0;
      this.owner.lastKeyTime = null;
      this.owner.fallbackImages = null;
      this.owner.advanceFrame();
   }

   public final void draw(ScaledGraphics painter) {
      if (this.active) {
         // The drawn direction mirrors the angle as 360 - angle, and DirectionTable supplies the
         // frame and the transform for it.
         int dir = DirectionTable.directionIndex(360 - this.angle);
         byte frame = DirectionTable.directionFrames[dir];
         dir = DirectionTable.directionTransforms[dir];
         // Only the newer half of the trail, from size/2 on, gets the grid layer; with 5 points
         // that is elements 2, 3 and 4.
         int cycle = this.trail.size() / "  ".length();

         while(cycle < this.trail.size()) {
            MapPoint particle = (MapPoint)this.trail.elementAt(cycle);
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

         // The head animates by frameCounter modulo the leftGrid frame count, and the same cycle
         // picks the rightGrid frame drawn over the trail layers.
         cycle = MainGameCanvas.frameCounter
            % this.entry.leftGrid.length;
         SpriteCache.drawSprite(painter,
            this.entry.leftGrid[cycle][frame],
            this.currentX,
            this.currentY,
            dir,
            "   ".length());
         int i = "".length();

         while(i < this.trail.size()) {
            MapPoint particle = (MapPoint)this.trail.elementAt(i);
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
            this.currentX,
            this.currentY,
            dir,
            "   ".length());
         i = "".length();

         while(i < this.trail.size()) {
            MapPoint particle = (MapPoint)this.trail.elementAt(i);
            // A trail point gets a spark only when a random value bounded by 100 is below
            // entry.count; even frames use tiles and odd frames altTiles.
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
      if (this.active) {
         // With neither target nor parent left, the projectile hits at once without moving.
         if (this.owner.target == null && this.owner.parent == null) {
            this.hit();
            "".length();
            if (4 == 0) {
               throw null;
            }
         } else {
            Object target;
            if (this.owner.target == null) {
               target = this.owner.parent;
               "".length();
               if (0 < -1) {
                  throw null;
               }
            } else {
               target = this.owner.target;
            }

            int step = "".length();

            while(step < this.entry.steps) {
               if (this.entry.layers.length > 0) {
                  this.trail
                     .addElement(new MapPoint(this.currentX, this.currentY));
               }

               // The aim point sits 10 past the target's x on the owner's side, x + 10 when the
               // owner is to the right and x - 10 otherwise; y aims at getY minus half of getMidY.
               int value;
               if (this.owner.getX() > ((Actor)target).getX()) {
                  value = 60 ^ 54;
                  "".length();
                  if (2 < -1) {
                     throw null;
                  }
               } else {
                  value = -(31 ^ 21);
               }

               this.distanceX = value
                  + ((Actor)target).getX()
                  - this.currentX;
               this.distanceY = ((Actor)target).getY()
                  - ((Actor)target).getMidY() / "  ".length()
                  - this.currentY;
               ++this.tickCount;
               // Within 20 on both axes counts as a hit; a ready parent is drawn first, and the
               // return skips trail aging for this tick.
               if (Log.absoluteValue(this.distanceX) < 20
                  && Log.absoluteValue(this.distanceY) < 20) {
                  if (this.owner.parent != null && this.owner.parent.ready) {
                     this.owner.parent.draw(this.owner.parent.tickCount,
                        "".length(),
                        this.owner.parent.layer,
                        this.owner.parent.flag);
                  }

                  this.hit();
                  return;
               }

               // turn toward the target by at most 15 per step
               value = Log.magnitude(this.distanceX, this.distanceY);
               // Steering only happens when the raw angle difference is under 90 or the squared
               // distance exceeds 4096; angle 350 toward 10 differs by 340, so it turns only while
               // far, by +15 because the difference is below -180.
               if (Math.abs(value - this.angle) < 90
                  || this.distanceX
                     * this.distanceX
                     + this.distanceY * this.distanceY > 4096) {
                  if (Math.abs(value - this.angle) < 15) {
                     this.angle = value;
                     "".length();
                     if (3 <= 1) {
                        throw null;
                     }
                  } else if (value - this.angle >= 0
                        && value - this.angle < 180
                     || value - this.angle < -180) {
                     this.angle = Log.normalizeAngle(this.angle
                        + 15);
                  } else {
                     this.angle = Log.normalizeAngle(this.angle
                        - 15);
                     "".length();
                     if (1 < 1) {
                        throw null;
                     }
                  }
               }

               // Speed grows by 1024 until it is at least 8192; a start of 8000 ends at 9024, so
               // the cap can be passed by less than 1024.
               if (this.speed < 8192) {
                  this.speed += 1024;
               }

               // sub-steps keep 10 fractional bits before moving the position
               this.velocityX = this.speed
                  * Log.sine(this.angle) >> 10;
               this.velocityY = this.speed
                  * Log.cosine(this.angle) >> 10;
               // The carry lets slow speeds still move: velocityX 1536 moves 1 then 2 over two
               // sub-steps, leaving carries 512 then 0; for negative velocities the shift floors
               // and the mask keeps the remainder positive.
               this.carryX += this.velocityX;
               value = this.carryX >> 10;
               this.currentX += value;
               this.carryX &= 1023;
               this.carryY += this.velocityY;
               value = this.carryY >> 10;
               this.currentY += value;
               this.carryY &= 1023;
               ++step;
               "".length();
               if (1 == -1) {
                  throw null;
               }
            }

            step = "".length();

            // Each tick every trail point moves one layer on and is removed once its index reaches
            // layers.length; --step keeps the next point from being skipped.
            while(step < this.trail.size()) {
               MapPoint particle = (MapPoint)this.trail
                  .elementAt(step);
               particle.index += " ".length();
               if (particle.index
                  >= this.entry.layers.length) {
                  this.trail.removeElementAt(step);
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

   /**
    * Fills the two-entry string table: the first entry is given to the trail list, the second is
    * passed to Log.ignore in hit.
    */
   private static void initStrings() {
      strings = new String["  ".length()];
      strings["".length()] = decrypt("", "");
      strings[" ".length()] = decrypt("", "");
   }
}
