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
            // Slides in by 20 per update while x is below 0, so it can pass 0: starting from -50
            // it ends at 10.
            x += 20;
        }
    }

    public final void handleInput() {
        if (closeButton.isSelectable() || MainGameCanvas.pressedKeys[13]) {
            // Clears key 13 so the same press is not handled again elsewhere.
            MainGameCanvas.pressedKeys[13] = false;
            open = false;
        }
    }

    public final void handleDetailInput() {
        if (MainGameCanvas.pressedKeys[5] || MainGameCanvas.pressedKeys[12]) {
            // Both keys are cleared so that one press hides the detail only once.
            MainGameCanvas.pressedKeys[5] = MainGameCanvas.pressedKeys[12] = false;
            detail.visible = false;
        }
    }

    /** Scrolls the list by the drag of the pointer. */
    public final void scroll() {
        if (scrollable && MainGameCanvas.dragging) {
            // Moves the list by the drag since the last call, then moves pressY to the pointer so
            // each motion counts once.
            listY += MainGameCanvas.pointerY - MainGameCanvas.pressY;
            MainGameCanvas.pressY = MainGameCanvas.pointerY;
        }
    }
}
