package app.sprite;

import javax.microedition.lcdui.Image;

/** A side panel of the game screen: a tabbed list of items with a detail view. */
public final class Panel {
    /** The art behind the ticker; it is not shipped, so a blank placeholder stands for it. */
    public static Image bannerImage = ImageCache.placeholder();
    /** The option last chosen in the panel, kept in the record store. */
    public static int savedOption;
    public static int maxWidth;
    public boolean open;
    public boolean scrollable;
    public int x;
    public int width;
    public int height;
    public int tab;
    public int tabX;
    public int listX;
    public int listY;
    public int listWidth;
    public int listHeight;
    public Object selectedItem;
    public Menu detail;
    public MenuItem closeButton = new MenuItem(null, 0);

    public final void update() {
        if (open && x < 0) {
            x += 20;
        }
    }

    public final void handleInput() {
        if (closeButton.isSelectable() || Settings.keyPressed[13]) {
            Settings.keyPressed[13] = false;
            open = false;
        }
    }

    public final void handleDetailInput() {
        if (Settings.keyPressed[5] || Settings.keyPressed[12]) {
            Settings.keyPressed[5] = Settings.keyPressed[12] = false;
            detail.visible = false;
        }
    }

    /** Scrolls the list by the drag of the pointer. */
    public final void scroll() {
        if (scrollable && Settings.active) {
            listY += Settings.pointerY - Settings.pressY;
            Settings.pressY = Settings.pointerY;
        }
    }
}
