package app.sprite;

/** The sizes of the journal's text boxes and the sparkle that marks a finished quest. */
public final class JournalStyle {
    /** Width of the text box, its margin and the ticks it shows for. */
    public static int boxWidth = 160;
    public static int margin = 4;
    public static int ticks = 40;
    public static Sparkle sparkle = new Sparkle();

    /** The sparkle strip: its frame count and drawing one frame. */
    public static final class Sparkle {
        private final SpriteStrip strip = new SpriteStrip(Effects.sparkle);
        /**
         * A strip with no rows still reports one frame, so frameCount is never zero and can serve
         * as a divisor.
         */
        public int frameCount = strip.rowCount > 0 ? strip.rowCount : 1;

        public void draw(int frame, int x, int y, int transform, int anchorPoint, ScaledGraphics g) {
            strip.drawFrame(frame, x, y, transform, anchorPoint, g);
        }
    }
}
