package app.sprite;

/** The text box of a quest in the journal: its lines, its font, its size and how long it shows. */
public final class Tooltip {
    public int width;
    public int margin;
    /**
     * Starts as an empty array, so lines.length can be read before any lines are assigned.
     */
    public String[] lines = new String[0];
    public int baseLeft;
    public Object keyHeld;
    public int stepCount;
    public BitmapFont font;
    public int lifeTicks;
    public int extraSteps;
}
