/*
 * Holds one shared value, an anchor constant of 20.
 */
package app.sprite;

/** Shared constants. */
public final class ConstantTable {
    public static final int defaultAnchor = 20;
}
