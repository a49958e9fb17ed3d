package app.sprite;

import javax.microedition.lcdui.Image;

/** Icon sheets: icon n of a sheet of 16-pixel squares. */
public final class Icons {
    public static Image marker;

    public static void draw(ScaledGraphics g, int n, int x, int y, int anchor, Image sheet) {
        if (sheet != null && n >= 0) {
            // A sheet narrower than 16 counts as one column; e.g. width 64 gives 4 per row, so
            // icon 5 is cut at (16, 16).
            int perRow = sheet.getWidth() / 16 > 0 ? sheet.getWidth() / 16 : 1;
            g.drawImageRegion(sheet, (n % perRow) * 16, (n / perRow) * 16, 16, 16, 0, x, y, anchor);
        }
    }
}
