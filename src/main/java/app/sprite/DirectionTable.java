package app.sprite;

import java.util.Vector;

/** The request sender, as the prize machine names it, and the tables that turn an angle into a sprite direction. */
public final class DirectionTable extends Client {
    /** Sprite frame and transform for each of the 16 directions. */
    public static byte[] directionFrames = {0, 1, 2, 3, 4, 3, 2, 1, 0, 1, 2, 3, 4, 3, 2, 1};
    public static int[] directionTransforms = {0, 0, 0, 0, 0, 2, 2, 2, 2, 2, 2, 2, 0, 0, 0, 0};
    /** Frame times measured for the frame rate. */
    public static Vector samples = new EntryList();

    /** The direction (0 to 15) of an angle in degrees. */
    public static int directionIndex(int angle) {
        // Example: angle 100 gives 100 * 16 / 360 = 4. The mask keeps the result in 0..15 even
        // when the product divides out to 16.
        return (Log.normalizeAngle(angle) * 16 / 360) & 15;
    }
}
