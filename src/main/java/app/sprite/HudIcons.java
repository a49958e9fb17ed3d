package app.sprite;

import javax.microedition.lcdui.Image;

/** The icons of the money bar. */
public final class HudIcons {
    /**
     * Each icon is null until assigned.
     */
    public static Image coinIcon;
    public static Image gemIcon;
    public static Image energyIcon;
    public static Image ticketIcon;
}
