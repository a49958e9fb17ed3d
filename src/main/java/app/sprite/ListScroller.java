/*
 * Scrolls a column or row of equal-size items by touch, with drag, fling, rubber-band edges and
 * tap or long-press selection. setup sets the item size, view rectangle and vertical scroll range.
 * handleInput reads the pointer state kept as statics in MainGameCanvas to move the target offset
 * and choose an item. advance applies fling velocity and eases the shown offset towards the
 * target. Each axis keeps a target offset clamped to 0..max and a shown offset that may pass those
 * edges while a drag is in progress.
 */
package app.sprite;

public final class ListScroller {
    /**
     * Scroll offset the view is heading for, always kept within 0..maxY by the code that sets it.
     */
    public int targetY;
    /**
     * Shown scroll offset; advance moves it towards targetY, and during a drag it may go below 0
     * or above maxY.
     */
    public int currentY;
    private boolean vertical;
    public int selected;
    public int width;
    private int top;
    public int height;
    public int maxX;
    /**
     * Sub-pixel remainder of the easing in sixteenths, always 0..15 after advance.
     */
    public int fracY;
    // Last pointer positions, newest first
    private int[] history = new int[3];
    public int fracX;
    public boolean dragging;
    public int currentX;
    private int left;
    public int stepX;
    private int holdTicks;
    public int itemSize;
    private boolean wasFlinging;
    public int maxY;
    /**
     * Fling speed in hundredths of a pixel per tick; advance adds velocity / 100 to the target
     * each tick.
     */
    private int velocity;
    private int columns;
    public int stepY;
    /**
     * Pointer coordinate at the start of the press, set to -1000 once a selection has used it.
     */
    private int pressPosition;
    public int targetX;

    public ListScroller() {
        this.vertical = true;
    }

    private static String xor(String s, String key) {
        StringBuilder sb = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        char[] chars = s.toCharArray();
        int length = chars.length;
        int index = 0;
        while (index < length) {
            char c = chars[index];
            sb.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
            index++;
        }
        return sb.toString();
    }

    /**
     * Keeps the view rectangle and item size, resets to one vertical column, and computes maxY as
     * count * itemSize - height, floored at 0. For example, 10 items of 30 in a 200-high view give
     * 300 - 200 = 100, while 5 such items give 0.
     */
    public final void setup(int count, int itemSize, int left, int top, int width, int height, boolean grid,
            int columnCount) {
        this.left = left;
        this.top = top;
        this.itemSize = itemSize;
        this.width = width;
        this.height = height;
        this.vertical = true;
        this.columns = 1;
        left = count;
        // left now holds count, so this is the total content height minus the view height.
        this.maxY = left * itemSize - height;
        if (this.maxY < 0) {
            this.maxY = 0;
        }
        if (this.maxX < 0) {
            this.maxX = 0;
        }
    }

    public final void advance() {
        if (this.velocity != 0 && !this.dragging) {
            // Adds one tick of fling to the target, pinning it at an edge when it overshoots. The
            // shown offset is copied straight from the target only while the target is inside the
            // range. At an edge it is left for the easing below to bring in.
            if (this.vertical) {
                this.targetY += this.velocity / 100;
                if (this.targetY < 0) {
                    this.targetY = 0;
                }
                else if (this.targetY > this.maxY) {
                    this.targetY = this.maxY;
                }
                else {
                    this.currentY = this.targetY;
                }
            }
            else {
                this.targetX += this.velocity / 100;
                if (this.targetX < 0) {
                    this.targetX = 0;
                }
                else if (this.targetX > this.maxX) {
                    this.targetX = this.maxX;
                }
                else {
                    this.currentX = this.targetX;
                }
            }
            // Fling friction
            this.velocity = this.velocity * 9 / 10;
            // Stops the fling once it drops under one pixel per tick. From -1000 the speeds run
            // -900, -810 and so on, reaching zero after about 22 ticks.
            if (this.velocity < 100 && this.velocity > -100) {
                this.velocity = 0;
            }
        }
        // Ease the shown position towards the target in 1/16 steps
        if (this.currentX != this.targetX && !this.dragging) {
            // Four times the gap, counted in sixteenths, so each tick covers a quarter of the
            // remaining distance. Target 100 and current 0 give step 400 and a move of 25. A gap
            // of 1 builds up 4 per tick and moves one pixel on the fourth tick.
            this.stepX = this.targetX - this.currentX << 2;
            this.fracX += this.stepX;
            this.currentX += this.fracX >> 4;
            // The arithmetic shift floors and the mask keeps the remainder 0..15, so negative gaps
            // converge the same way.
            this.fracX &= 15;
        }
        if (this.currentY != this.targetY && !this.dragging) {
            this.stepY = this.targetY - this.currentY << 2;
            this.fracY += this.stepY;
            this.currentY += this.fracY >> 4;
            this.fracY &= 15;
        }
    }

    /**
     * Call once per tick. selected is the selected index or -1. clicked is true on the tick a
     * selection is confirmed. dragging is true while a drag is still in progress.
     */
    public final TouchResult handleInput() {
        if (this.vertical) {
            int left = this.left;
            int top = this.top;
            int width = this.width;
            int height = this.height;
            if (MainGameCanvas.pressPending) {
                // A drag starts only on a press inside the view rectangle. Filling the history
                // with the press point makes the first movement delta zero.
                if (!this.dragging && MainGameCanvas.isPointerWithin(left, top, width, height)) {
                    for (int i = 0; i < this.history.length; i++) {
                        this.history[i] = MainGameCanvas.pointerY;
                    }
                    this.pressPosition = MainGameCanvas.pointerY;
                    this.dragging = true;
                    this.selected = -1;
                    // Notes whether this press stopped a running fling. If it did, the press
                    // cannot select an item.
                    this.wasFlinging = this.velocity != 0;
                    this.velocity = 0;
                } else if (this.dragging) {
                    this.holdTicks++;
                    // Long press without movement selects the item under the pointer
                    if (this.holdTicks > 5 && this.pressPosition == MainGameCanvas.pointerY && !this.wasFlinging) {
                        this.pressPosition = -1000;
                        if (this.columns > 1) {
                            // Converts the pointer into content coordinates, then into an index.
                            // With targetY 90, pointer 160, top 40 and itemSize 30, the index is
                            // 210 / 30 = 7.
                            int row = (this.targetY + MainGameCanvas.pointerY - top) / this.itemSize;
                            int column = (this.targetX + MainGameCanvas.pointerX - left) / this.itemSize;
                            this.selected = row * this.columns + column;
                        } else {
                            this.selected = (this.targetY + MainGameCanvas.pointerY - top) / this.itemSize;
                        }
                    }
                    int delta = MainGameCanvas.pointerY - this.history[0];
                    // Any movement after a long-press selection cancels it.
                    if (delta != 0 && this.selected != -1) {
                        this.selected = -1;
                    }
                    for (int i = this.history.length - 1; i > 0; i--) {
                        this.history[i] = this.history[i - 1];
                    }
                    this.history[0] = MainGameCanvas.pointerY;
                    // The target stays clamped to the range. The shown offset below is not
                    // clamped, which lets the content be pulled past an edge.
                    this.targetY -= delta;
                    if (this.targetY < 0) {
                        this.targetY = 0;
                    }
                    if (this.targetY > this.maxY) {
                        this.targetY = this.maxY;
                    }
                    // Half-speed drag when pulled past the edges
                    if (this.currentY < 0 || this.currentY > this.maxY) {
                        delta /= 2;
                    }
                    this.currentY -= delta;
                }
            }
            boolean clicked = false;
            // The pointer was released during a drag. Three outcomes are tried in order: a short
            // tap selects, a finished long press confirms, and otherwise the list settles or
            // flings.
            if (MainGameCanvas.tapped && this.dragging) {
                int delta = MainGameCanvas.pointerY - this.history[0];
                MainGameCanvas.tapped = false;
                // A tap needs both the last move and the total movement from the press to be under
                // 20 pixels, and must not have interrupted a fling.
                if (Log.absoluteValue(delta) < 20
                        && Log.absoluteValue(MainGameCanvas.pointerY - this.pressPosition) < 20
                        && !this.wasFlinging) {
                    this.velocity = 0;
                    // Takes the index at the offset the user actually sees, which may differ from
                    // the target while easing.
                    this.targetY = this.currentY;
                    this.pressPosition = -1000;
                    if (this.columns > 1) {
                        int row = (this.targetY + MainGameCanvas.pointerY - top) / this.itemSize;
                        int column = (this.targetX + MainGameCanvas.pointerX - left) / this.itemSize;
                        this.selected = row * this.columns + column;
                    } else {
                        this.selected = (this.targetY + MainGameCanvas.pointerY - top) / this.itemSize;
                    }
                    // A tap while the view is still past an edge lets it ease back.
                    this.targetY = Math.max(0, Math.min(this.targetY, this.maxY));
                    this.holdTicks = 0;
                    clicked = true;
                } else if (this.selected != -1 && this.holdTicks > 5) {
                    this.holdTicks = 0;
                    clicked = true;
                } else if (this.selected == -1 && !this.wasFlinging) {
                    // When the content is pulled past an edge, it is sent back to that edge, and
                    // advance eases it there.
                    if (this.currentY < 0) {
                        this.targetY = 0;
                    } else if (this.currentY > this.maxY) {
                        this.targetY = this.maxY;
                    } else {
                        // The terms collapse to pointerY - history[2], the movement over the last
                        // three ticks.
                        int fling = MainGameCanvas.pointerY - this.history[0]
                                + (this.history[0] - this.history[1])
                                + (this.history[1] - this.history[2]);
                        int speed;
                        if (fling > 10) {
                            speed = 10;
                        } else if (fling < -10) {
                            speed = -10;
                        } else {
                            speed = 0;
                        }
                        // The movement is capped to ±10, and anything within ±10 gives no fling.
                        // Velocity is therefore only -1000, 0 or 1000, opposite in sign to the
                        // finger so the content keeps moving the way it was dragged. A movement of
                        // 25 gives velocity -1000, so the target drops by 10 on the first tick.
                        this.velocity = -speed * 100;
                    }
                }
                // Every release ends the drag, including when no branch above matched, such as a
                // release that stopped a fling without selecting.
                this.dragging = false;
                this.holdTicks = 0;
                MainGameCanvas.tapped = false;
            }
            TouchResult result = new TouchResult();
            result.selected = this.selected;
            result.clicked = clicked;
            result.dragging = this.dragging;
            return result;
        }
        int left = this.left;
        int top = this.top;
        int width = this.width;
        int height = this.height;
        if (MainGameCanvas.pressPending) {
            if (!this.dragging && MainGameCanvas.isPointerWithin(left, top, width, height)) {
                for (int i = 0; i < this.history.length; i++) {
                    this.history[i] = MainGameCanvas.pointerX;
                }
                this.pressPosition = MainGameCanvas.pointerX;
                this.dragging = true;
                this.selected = -1;
                this.wasFlinging = this.velocity != 0;
                this.velocity = 0;
            } else if (this.dragging) {
                this.holdTicks++;
                // Same long-press rule as the vertical branch, using horizontal pointer positions.
                if (this.holdTicks > 5 && this.pressPosition == MainGameCanvas.pointerX && !this.wasFlinging) {
                    this.pressPosition = -1000;
                    this.selected = (this.targetX + MainGameCanvas.pointerX - left) / this.itemSize;
                }
                int delta = MainGameCanvas.pointerX - this.history[0];
                if (delta != 0 && this.selected != -1) {
                    this.selected = -1;
                }
                for (int i = this.history.length - 1; i > 0; i--) {
                    this.history[i] = this.history[i - 1];
                }
                this.history[0] = MainGameCanvas.pointerX;
                this.targetX -= delta;
                if (this.targetX < 0) {
                    this.targetX = 0;
                }
                if (this.targetX > this.maxX) {
                    this.targetX = this.maxX;
                }
                if (this.currentX < 0 || this.currentX > this.maxX) {
                    delta /= 2;
                }
                this.currentX -= delta;
            }
        }
        boolean clicked = false;
        if (MainGameCanvas.tapped && this.dragging) {
            int delta = MainGameCanvas.pointerX - this.history[0];
            MainGameCanvas.tapped = false;
            // Same tap, long-press and fling rules as the vertical branch, on the x axis.
            if (Log.absoluteValue(delta) < 20
                    && Log.absoluteValue(MainGameCanvas.pointerX - this.pressPosition) < 20
                    && !this.wasFlinging) {
                this.velocity = 0;
                this.targetX = this.currentX;
                this.pressPosition = -1000;
                this.selected = (this.targetX + MainGameCanvas.pointerX - left) / this.itemSize;
                this.targetX = Math.max(0, Math.min(this.targetX, this.maxX));
                this.holdTicks = 0;
                clicked = true;
            } else if (this.selected != -1 && this.holdTicks > 5) {
                this.holdTicks = 0;
                clicked = true;
            } else if (this.selected == -1 && !this.wasFlinging) {
                if (this.currentX < 0) {
                    this.targetX = 0;
                } else if (this.currentX > this.maxX) {
                    this.targetX = this.maxX;
                } else {
                    int fling = MainGameCanvas.pointerX - this.history[0]
                            + (this.history[0] - this.history[1])
                            + (this.history[1] - this.history[2]);
                    int speed;
                    if (fling > 10) {
                        speed = 10;
                    } else if (fling < -10) {
                        speed = -10;
                    } else {
                        speed = 0;
                    }
                    this.velocity = -speed * 100;
                }
            }
            this.dragging = false;
            this.holdTicks = 0;
            MainGameCanvas.tapped = false;
        }
        TouchResult result = new TouchResult();
        result.selected = this.selected;
        result.clicked = clicked;
        result.dragging = this.dragging;
        return result;
    }

    // Scrolls so that the given offset ends up centred in the view
    public final void centerOn(int offset) {
        if (this.vertical) {
            // Subtracts half the free space around one item, so the item starting at offset ends
            // up in the middle of the view. With height 200 and itemSize 30, offset 300 becomes
            // 215, which is then clamped to maxY.
            offset -= (this.height - this.itemSize) / 2;
            this.targetY = offset;
            if (this.targetY < 0) {
                this.targetY = 0;
            }
            if (this.targetY > this.maxY) {
                this.targetY = this.maxY;
                return;
            }
        }
        else {
            // Horizontal form of the same centring, using width instead of height.
            offset -= (this.width - this.itemSize) / 2;
            this.targetX = offset;
            if (this.targetX < 0) {
                this.targetX = 0;
            }
            if (this.targetX > this.maxX) {
                this.targetX = this.maxX;
            }
        }
    }

    /** Set while a slot of the scene takes the layout. */
    public static boolean enabled;
}
