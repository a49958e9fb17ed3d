package app.sprite;

/** A creature of the game screen: one the player holds, one that is active and one that is targeted. */
public class Creature extends Animation {
    /**
     * Static slots shared across the game; each stays null until assigned.
     */
    public static Creature active;
    public static Creature held;
    public static Creature target;
}
