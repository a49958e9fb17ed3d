package app.sprite;

import java.util.Random;
import java.util.Vector;

/**
 * Static, unsynchronized state for one launched projectile and its bursts. Call draw from one
 * thread only.
 */
public final class activeTab {
   private static int Frame;
   private static boolean Layout;
   private static int[] Metrics;
   private static int active2;
   private static long position;
   private static int Keyframe;
   private static int Path;
   private static int Drawable;
   private static float OutputBuffer;
   private static long CommandSession = 150L;
   private static int[] activeTab;
   private static Vector baseLeft = new Vector();
   private static int count3;
   private static Random random;
   private static int EntryRegistry;

   public static void draw(ScaledGraphics p) {
      int i;
      // flying is true while a launch is in flight.
      if (Layout) {
         // shift the trail history, then advance along the launch arc
         activeTab[2] = activeTab[1];
         // Copy oldest slots first so each value moves down before it is overwritten.
         Metrics[2] = Metrics[1];
         activeTab[1] = activeTab[0];
         Metrics[1] = Metrics[0];
         activeTab[0] = Drawable;
         Metrics[0] = Frame;
         // Polar path: radius speed times step count at angle. With 80°, speed 16 and step 10,
         // x = (int)(16*cos80°*10)+0 = 27.
         Frame = (int)((double)Path * Math.cos((double)EntryRegistry * 3.141592653589793D / 180.0D) * (double)count3) + active2;
         // The gravity term is multiplied by zero, so y follows a straight ray.
         Drawable = (int)((double)Path * Math.sin((double)EntryRegistry * 3.141592653589793D / 180.0D) * (double)count3 - 0.0F * count3 * count3 / 2.0F);
         // Advances one step per stepInterval (150 ms), independent of frame rate.
         if (System.currentTimeMillis() - position >= CommandSession) {
            ++count3;
            position = System.currentTimeMillis();
         }
      }

      // After 32 steps (about 4.8 s) the flight ends and one burst replaces any earlier ones.
      if (count3 > 32 && Layout) {
         Layout = false;
         baseLeft.removeAllElements();
         baseLeft.addElement(new ResourceOpener(Log.loadResource(50, MainGameCanvas.screenWidth - 50), Log.loadResource(MainGameCanvas.screenHeight - 100, MainGameCanvas.screenHeight), 5, 72));
      }

      p.setColor(0);
      p.fillRect(0, 0, 0, 0);
      p.setColor(16711680);

      for(i = 0; i < baseLeft.size(); ++i) {
         ResourceOpener bouy = (ResourceOpener)baseLeft.elementAt(i);

         for(int j = 0; j < bouy.particles.size(); ++j) {
            fraction q = (fraction)bouy.particles.elementAt(j);
            if (q.active2 < -200) {
               bouy.particles.removeElementAt(j);
               --j;
               continue;
            }

            fraction.configure(p, -q.EntryRegistry + q.locked, q.baseLeft - q.active2, q.OutputBuffer);

            for(int k = 0; k < 2; ++k) {
               fraction.configure(p, q.locked - q.Metrics[k], q.baseLeft - q.Keyframe[k], q.OutputBuffer);
            }

            // Each particle advances on its own timer, keeping two previous positions for its
            // trail.
            if (q.position && System.currentTimeMillis() - q.activeTab >= q.Layout) {
               ++q.pathScale;
               q.activeTab = System.currentTimeMillis();
               q.Metrics[1] = q.Metrics[0];
               q.Keyframe[1] = q.Keyframe[0];
               q.Metrics[0] = q.EntryRegistry;
               q.Keyframe[0] = q.active2;
               q.EntryRegistry = (int)((double)q.frameScale * Math.cos((double)q.count3 * 3.141592653589793D / 180.0D) * (double)q.pathScale) + q.dropY;
               q.active2 = (int)((double)q.frameScale * Math.sin((double)q.count3 * 3.141592653589793D / 180.0D) * (double)q.pathScale - q.gravity * q.pathScale * q.pathScale / 2.0F) + q.Frame;
            }
         }
      }

      if (!Layout) {
         // pick one of three launch angles at random
         i = -(Math.abs(random.nextInt() % 3) + 5);
         if (i == -5 && !Layout) {
            active2 = 0;
            EntryRegistry = 80;
            Layout = true;
            resetState();
            return;
         }

         if (i == -7 && !Layout) {
            EntryRegistry = 60;
            active2 = 0;
            Layout = true;
            resetState();
            return;
         }

         if (i == -6 && !Layout) {
            EntryRegistry = 120;
            active2 = 0;
            Layout = true;
            resetState();
         }
      }

   }

   /**
    * Restarts the flight from step 0 and collapses the trail onto the start x (startX), so old
    * points are not drawn. It sets flying itself, so callers need not.
    */
   private static void resetState() {
      Keyframe = 0;
      Path = 16;
      count3 = 0;
      OutputBuffer = 0.0F;

      for(int i = 0; i < 3; ++i) {
         activeTab[i] = 0;
         Metrics[i] = active2;
      }

      Layout = true;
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
      // Three trail slots, matching the shifts in draw.
      Metrics = new int["   ".length()];
      activeTab = new int["   ".length()];
      Layout = "".length() != 0;
      random = new Random();
      position = 0L;
   }
}
