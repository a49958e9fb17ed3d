/*
 * Runs an endless fireworks loop from one static state, all of it advanced inside draw. While
 * flying, a launch point moves along a straight polar path one step every stepInterval ms, with
 * its last three positions kept in trailX and trailY. Past 32 steps the flight ends and the burst
 * list is replaced by one new ResourceOpener burst near the bottom of the screen. Each call then
 * draws and steps every particle, and whenever nothing is flying it picks a launch angle and calls
 * restartFlight, so a new flight starts in the same call that spawned the burst.
 */
package app.sprite;

import java.util.Random;
import java.util.Vector;

public final class Fireworks {
   private static int rocketX;
   private static boolean flying;
   private static int[] trailX;
   private static int startX;
   private static long lastStepTime;
   private static int Keyframe;
   private static int speed;
   private static int rocketY;
   private static float gravity;
   private static long stepInterval = 150L;
   private static int[] trailY;
   private static Vector bursts = new Vector();
   private static int steps;
   private static Random random;
   private static int angle;

   public static void draw(ScaledGraphics g) {
      int i;
      // flying is true while a launch is in flight.
      if (flying) {
         // shift the trail history, then advance along the launch arc
         trailY[2] = trailY[1];
         trailX[2] = trailX[1];
         trailY[1] = trailY[0];
         trailX[1] = trailX[0];
         trailY[0] = rocketY;
         trailX[0] = rocketX;
         // Polar path: radius speed times step count at angle. With 80°, speed 16 and step 10,
         // x = (int)(16*cos80°*10)+0 = 27.
         rocketX = (int)((double)speed * Math.cos((double)angle * 3.141592653589793D / 180.0D) * (double)steps) + startX;
         rocketY = (int)((double)speed * Math.sin((double)angle * 3.141592653589793D / 180.0D) * (double)steps - 0.0F * steps * steps / 2.0F);
         // Advances one step per stepInterval (150 ms), independent of frame rate.
         if (System.currentTimeMillis() - lastStepTime >= stepInterval) {
            ++steps;
            lastStepTime = System.currentTimeMillis();
         }
      }

      // steps reaches 33 only after 33 intervals of 150 ms, about five seconds; removeAllElements
      // keeps at most one burst in the list.
      if (steps > 32 && flying) {
         flying = false;
         bursts.removeAllElements();
         // The burst x is picked by Log.randomBetween from 50 to screenWidth - 50, and its y from
         // screenHeight - 100 to screenHeight.
         bursts.addElement(new ResourceOpener(Log.randomBetween(50, MainGameCanvas.screenWidth - 50), Log.randomBetween(MainGameCanvas.screenHeight - 100, MainGameCanvas.screenHeight), 5, 72));
      }

      g.setColor(0);
      g.fillRect(0, 0, 0, 0);
      g.setColor(16711680);

      for(i = 0; i < bursts.size(); ++i) {
         ResourceOpener burst = (ResourceOpener)bursts.elementAt(i);

         for(int j = 0; j < burst.particles.size(); ++j) {
            Particle particle = (Particle)burst.particles.elementAt(j);
            // Particles whose height falls below -200 are dropped; the --j stops the loop from
            // skipping the element that slides into slot j.
            if (particle.y < -200) {
               burst.particles.removeElementAt(j);
               --j;
               continue;
            }

            // Positions are mirrored around the start point: screen x is startX - x and screen y
            // is startY - y, so a growing y moves the dot up the screen.
            Particle.drawDot(g, -particle.x + particle.startX, particle.startY - particle.y, particle.color);

            for(int k = 0; k < 2; ++k) {
               Particle.drawDot(g, particle.startX - particle.trailX[k], particle.startY - particle.trailY[k], particle.color);
            }

            // Each particle steps on its own stepInterval clock and saves its last two positions
            // first; its height is speed*sin(angle)*steps - gravity*steps²/2 + shiftY, so a
            // positive gravity makes it rise, peak and fall back.
            if (particle.flying && System.currentTimeMillis() - particle.lastStepTime >= particle.stepInterval) {
               ++particle.steps;
               particle.lastStepTime = System.currentTimeMillis();
               particle.trailX[1] = particle.trailX[0];
               particle.trailY[1] = particle.trailY[0];
               particle.trailX[0] = particle.x;
               particle.trailY[0] = particle.y;
               particle.x = (int)((double)particle.speed * Math.cos((double)particle.angle * 3.141592653589793D / 180.0D) * (double)particle.steps) + particle.shiftX;
               particle.y = (int)((double)particle.speed * Math.sin((double)particle.angle * 3.141592653589793D / 180.0D) * (double)particle.steps - particle.gravity * particle.steps * particle.steps / 2.0F) + particle.shiftY;
            }
         }
      }

      if (!flying) {
         // pick one of three launch angles at random
         i = -(Math.abs(random.nextInt() % 3) + 5);
         // Math.abs of nextInt() % 3 is 0, 1 or 2, so i is -5, -6 or -7 and exactly one branch
         // fires: -5 gives 80°, -7 gives 60° and -6 gives 120°.
         if (i == -5 && !flying) {
            startX = 0;
            angle = 80;
            flying = true;
            restartFlight();
            return;
         }

         if (i == -7 && !flying) {
            angle = 60;
            startX = 0;
            flying = true;
            restartFlight();
            return;
         }

         if (i == -6 && !flying) {
            angle = 120;
            startX = 0;
            flying = true;
            restartFlight();
         }
      }

   }

   /**
    * Restarts the flight from step 0 and collapses the trail onto the start x (startX), so old
    * points are not drawn. It sets flying itself, so callers need not.
    */
   private static void restartFlight() {
      Keyframe = 0;
      speed = 16;
      steps = 0;
      gravity = 0.0F;

      for(int i = 0; i < 3; ++i) {
         trailY[i] = 0;
         trailX[i] = startX;
      }

      flying = true;
   }

   private static String decrypt(String str, String key) {
      StringBuilder result = new StringBuilder();
      char[] keyChars = key.toCharArray();
      int i = "".length();

      char[] chars;
      int length = (chars = str.toCharArray()).length;

      for(int index = "".length(); index < length; ++index) {
         char c = chars[index];
         result.append((char)(c ^ keyChars[i % keyChars.length]));
         ++i;
      }

      return result.toString();
   }

   static {
      // Three trail slots hold the current point and the two before it; flying starts false so the
      // first draw launches, and lastStepTime of 0 lets the first step come at once.
      trailX = new int["   ".length()];
      trailY = new int["   ".length()];
      flying = "".length() != 0;
      random = new Random();
      lastStepTime = 0L;
   }
}
