package app.sprite;

import javax.microedition.lcdui.Image;

/** The icon sheets of the story dialogue. */
public final class Sheets {
    /**
     * Both are null until some code assigns them.
     */
    public static Image portraits;
    public static Image symbols;
}
