package app.sprite;

/** The text box of a quest in the journal: its lines, its font, its size and how long it shows. */
public final class Tooltip {
    public int enabled;
    public int spawnPiece;
    public String[] x = new String[0];
    public int baseLeft;
    public Object keyHeld;
    public int stepCount;
    public Alignment Type;
    public int lifeTicks;
    public int count3;
}
