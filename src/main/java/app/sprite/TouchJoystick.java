/*
 * Turns touches in a screen region into held and pressed keys of MainGameCanvas, and draws a base
 * image and a knob image where the finger is. The constructor picks one layout flag from the
 * screen width and sets the touch region; paint overwrites regionY, regionWidth and regionHeight
 * on each draw. Each update either follows a press inside the region, placing the base under the
 * first touch, holding the knob within a radius of 28 and mapping the drag angle to keys, or, with
 * no press pending, parks base and knob at a resting spot and ends the drag. paint, update,
 * isDragging and isInBounds do nothing or answer false while WorldView.joystickMode is 0, and
 * getInstance lazily creates one shared instance.
 */
package app.sprite;

public final class TouchJoystick {
    /**
     * The constructor leaves exactly one of these three flags true, chosen from screenWidth;
     * narrow changes the touch region and the resting y of the base.
     */
    public boolean small;
    public boolean medium;
    public boolean narrow;
    /**
     * Right limit of accepted presses in x; presses count from x 0 up to this value.
     */
    public int regionWidth;
    private int regionHeight;
    /**
     * Sum of the two squared offsets, from which distance is taken.
     */
    private int distanceSquared;
    private int regionY;
    /**
     * Centre of the base image. It is set to the first press of a drag and to the resting spot
     * when no press is pending.
     */
    private int baseX;
    private int baseY;
    private int regionX;
    private int angle;
    /**
     * Length of the drag vector, which scales the knob onto the rim; a value of zero keeps the
     * last accepted knob position.
     */
    private int distance;
    /**
     * Last knob position that passed the base-square test, restored when a new rim position fails
     * that test or when distance is zero.
     */
    private int lastKnobX;
    private int lastKnobY;
    private int knobX;
    private int knobY;
    /**
     * Copy of the canvas press point, tested against the region limits.
     */
    private int pressX;
    private int pressY;
    /**
     * Offset of the current pointer from the base, not from the press point.
     */
    private int dx;
    private int dy;
    /**
     * Set by a press inside the region; cleared only when no press is pending.
     */
    private boolean dragging = "".length() != 0;
    /**
     * Travel radius of the knob, 28; the square tested in update is centred on the base with side
     * 2*28 = 56.
     */
    private int radius = 0x51 ^ 0x4d;

    /**
     * Each input character is XORed with the key character at the running index modulo the key
     * length.
     */
    private static String xorDecode(String input, String key) {
        StringBuilder result = new StringBuilder();
        char[] keys = key.toCharArray();
        int i = "".length();
        char[] charArray;
        int length = (charArray = input.toCharArray()).length;
        int j = "".length();
        while (j < length) {
            char c = charArray[j];
            result.append((char)(c ^ keys[i % keys.length]));
            ++i;
            ++j;
            "".length();
            if (3 != 3) {
                throw null;
            }
        }
        return result.toString();
    }

    /**
     * Draws only while the joystick is shown, and first recomputes the touch region from the current
     * panel and viewport sizes.
     */
    public final void paint(ScaledGraphics g) {
        if (WorldView.joystickMode != 0) {
            this.regionX = "".length();
            // Region starts at half the screen height plus 40; for example, a screen height of 480
            // gives 280.
            this.regionY = (MainGameCanvas.screenHeight >> " ".length()) + (0x96 ^ 0xBE);
            // Three quarters of halfWidth less 40, rounded down at the division: halfWidth 240
            // gives 240/4*3 - 40 = 140.
            this.regionWidth = MainGameCanvas.halfWidth / (0x88 ^ 0x8C) * "   ".length() - (0xBA ^ 0x92);
            // Set to the full screen height on every draw.
            this.regionHeight = MainGameCanvas.screenHeight;
            // The base is drawn before the knob so that the knob lies over it; both use the
            // positions the last update left, with anchor value 3.
            g.drawImage(WorldView.joystickBase, this.baseX, this.baseY, "   ".length());
            g.drawImage(WorldView.joystickKnob, this.knobX, this.knobY, "   ".length());
        }
    }

    /**
     * True only while the joystick is shown and a drag is in progress.
     */
    public final boolean isDragging() {
        // The ternary yields 0 while the joystick is hidden, and otherwise 1 or 0 from dragging;
        // masking with 1 and comparing with 0 turns that into the boolean.
        return ((WorldView.joystickMode == 0
            ? "".length()
            : (this.dragging ? 1 : 0)) & 1) != 0;
    }

    /**
     * True when the current pointer lies in the joystick strip or the panel strip, or within 50 of
     * the panel bottom. That last test reads pointerX alone.
     */
    public final boolean isInBounds() {
        try {
            if (WorldView.joystickMode == 0) {
                return "".length() != 0;
            }
            // The three tests are joined by || before the ternary. The first (x from 0 to
            // regionWidth) lies inside the second (x from 0 to screenWidth) whenever regionWidth
            // is at most screenWidth, because both use y from regionY to regionY + regionHeight.
            // The third is true for any y once pointerX is at least screenWidth - 50, which is x
            // 310 and beyond on a 360-wide screen.
            return ((MainGameCanvas.pointerX >= 0
                        && MainGameCanvas.pointerX <= "".length() + this.regionWidth
                        && MainGameCanvas.pointerY >= this.regionY
                        && MainGameCanvas.pointerY <= this.regionY + this.regionHeight
                    || MainGameCanvas.pointerX >= 0
                        && MainGameCanvas.pointerX <= MainGameCanvas.screenWidth
                        && MainGameCanvas.pointerY >= this.regionY
                        && MainGameCanvas.pointerY <= this.regionY + this.regionHeight
                    || MainGameCanvas.pointerX
                        >= MainGameCanvas.screenWidth
                            - (0xAF ^ 0x9D) ? " ".length() : "".length())
                    & 1)
                    != 0;
        }
        catch (Exception e) {
            // Any exception raised by the test answers false.
            return "".length() != 0;
        }
    }

    /**
     * Reads the press and pointer state of MainGameCanvas and either follows a drag or resets to
     * the resting spot. The whole body sits in a try whose catch returns, so any fields updated
     * before an exception keep their new values.
     */
    public final void update() {
        try {
            if (WorldView.joystickMode != 0) {
                // A press counts only while pressPending is set and the canvas is not in its own
                // drag; in every other case the else branch resets the joystick.
                if (MainGameCanvas.pressPending
                        && !MainGameCanvas.dragging) {
                    // A touch is tested against the region limits in this order: x against
                    // 0..regionWidth, then y against regionY..regionHeight.
                    this.pressX = MainGameCanvas.pressX;
                    this.pressY = MainGameCanvas.pressY;
                    // A press outside these limits changes nothing: dragging, knob, angle and keys
                    // stay as the last update left them.
                    if (this.pressX >= 0
                            && this.pressX <= this.regionWidth
                            && this.pressY >= this.regionY
                            && this.pressY <= this.regionHeight) {
                        // A new drag places the joystick base under the finger
                        if (!this.dragging) {
                            // Later updates of the same drag skip this step, so dx and dy keep
                            // measuring from the first touch point.
                            this.baseX = this.knobX = this.pressX;
                            this.baseY = this.knobY = this.pressY;
                        }
                        this.dragging = " ".length() != 0;
                        // A finger pressed at (100,300) and now at (160,380) gives dx 60 and dy
                        // 80.
                        this.dx = MainGameCanvas.pointerX - this.baseX;
                        this.dy = MainGameCanvas.pointerY - this.baseY;
                        this.distanceSquared = Log.square(this.dx, "  ".length())
                                + Log.square(this.dy, "  ".length());
                        // In that example distanceSquared is 10000, and distance is 100 if
                        // Log.square squares and Log.sqrt returns the integer root.
                        this.distance = Log.sqrt(this.distanceSquared);
                        // Moves of 4 or less on both axes skip everything below, leaving angle,
                        // knob and keys untouched: a dead zone around the base.
                        if (Log.absoluteValue(this.dx) > (0x6F ^ 0x6B)
                                || Log.absoluteValue(this.dy) > (0x14 ^ 0x10)) {
                            // The bands below read this angle as a value from 0 to 360.
                            this.angle = Log.angle(this.dx, this.dy);
                            // While the pointer stays inside the 56-wide square centred on the
                            // base, the knob sits on the pointer; outside that square the knob is
                            // pulled to the rim.
                            if (!MainGameCanvas.isPointerWithin(this.baseX - this.radius,
                                    this.baseY - this.radius,
                                    "  ".length() * this.radius,
                                    "  ".length() * this.radius)) {
                                // Keep the knob on the edge of the joystick radius
                                if (this.distance != 0) {
                                    // Integer division truncates: dx 60, dy 80 and distance 100
                                    // give offsets 60*28/100 = 16 and 80*28/100 = 22, so the knob
                                    // lands at base plus (16,22).
                                    this.knobY = this.dy * this.radius / this.distance;
                                    this.knobX = this.dx * this.radius / this.distance;
                                    this.knobX += this.baseX;
                                    this.knobY += this.baseY;
                                    // A rim point that fails the base-square test is replaced by
                                    // the last accepted one, and an accepted one is saved for that
                                    // use.
                                    if (!Log.pointInRect(this.baseX - this.radius,
                                            this.baseY - this.radius,
                                            "  ".length() * this.radius,
                                            "  ".length() * this.radius,
                                            this.knobX,
                                            this.knobY)) {
                                        this.knobX = this.lastKnobX;
                                        this.knobY = this.lastKnobY;
                                        "".length();
                                        if (0 < -1) {
                                            throw null;
                                        }
                                    } else {
                                        this.lastKnobX = this.knobX;
                                        this.lastKnobY = this.knobY;
                                        "".length();
                                        if (3 != 3) {
                                            throw null;
                                        }
                                    }
                                } else {
                                    // Dividing by a distance of zero would throw, so the last
                                    // accepted knob position is kept instead.
                                    this.knobX = this.lastKnobX;
                                    this.knobY = this.lastKnobY;
                                    "".length();
                                    if (0 < 0) {
                                        throw null;
                                    }
                                }
                            } else {
                                // This path does not update lastKnobX and lastKnobY.
                                this.knobX = MainGameCanvas.pointerX;
                                this.knobY = MainGameCanvas.pointerY;
                            }
                            // This call runs before any band sets keys, and runs again instead of
                            // the bands when the touch is not stable.
                            MainGameCanvas.clearHeldKeysAndTap();
                            " ".length();
                            // Zero when the recent touch steps jumped in both axes
                            int stable;
                            if (WorldView.joystickMode == 0) {
                                stable = "".length();
                                "".length();
                                if (3 <= -1) {
                                    throw null;
                                }
                            } else if (GameContext.getInstance().controlMode != "   ".length()) {
                                // Outside controlMode 3, the last three touchHistory entries are
                                // compared in pairs, first [2] with [1] and then [1] with [0]. A
                                // pair that moved more than 2 on both axes marks the touch
                                // unstable: steps (3,1) and then (4,3) pass the first pair and
                                // fail at the second.
                                int index = "  ".length();
                                while (true) {
                                    if (index <= 0) {
                                        stable = " ".length();
                                        "".length();
                                        if (1 == -1) {
                                            throw null;
                                        }
                                        break;
                                    }
                                    int stepX = MainGameCanvas.touchHistory[index].x
                                            - MainGameCanvas.touchHistory[index - " ".length()].x;
                                    int stepY = MainGameCanvas.touchHistory[index].y
                                            - MainGameCanvas.touchHistory[index - " ".length()].y;
                                    if (Log.absoluteValue(stepX) > "  ".length()
                                            && Log.absoluteValue(stepY) > "  ".length()) {
                                        stable = "".length();
                                        "".length();
                                        if (2 >= 3) {
                                            throw null;
                                        }
                                        break;
                                    }
                                    index--;
                                    "".length();
                                    if (1 >= 4) {
                                        throw null;
                                    }
                                }
                            } else {
                                // Control mode 3 skips the history check and always counts as
                                // stable.
                                stable = " ".length();
                                "".length();
                                if (4 < 0) {
                                    throw null;
                                }
                            }
                            // Map the drag angle to direction keys
                            if (stable == 0) {
                                // An unstable touch sets no keys.
                                MainGameCanvas.clearHeldKeysAndTap();
                                "".length();
                                if (2 != 2) {
                                    throw null;
                                }
                            } else if (this.angle <= 54 + 69 - -214 + 23
                                    && this.angle >= 53 + 82 - -196 + 9
                                    || this.angle >= 0
                                    && this.angle <= (0x5C ^ 0x48)) {
                                // Angles 340 to 360 and 0 to 20 set held and pressed key 6;
                                // 54+69+214+23 is 360 and 53+82+196+9 is 340.
                                MainGameCanvas.heldKeys[0x4D ^ 0x4B] = " ".length() != 0;
                                MainGameCanvas.pressedKeys[0x2D ^ 0x2B] = " ".length() != 0;
                            } else if (this.angle > (0x75 ^ 0x5D)
                                    && this.angle < (0xC6 ^ 0x80)) {
                                // Angles 41 to 69 also set held and pressed key 6.
                                MainGameCanvas.heldKeys[0x48 ^ 0x4E] = " ".length() != 0;
                                MainGameCanvas.pressedKeys[0x56 ^ 0x50] = " ".length() != 0;
                                "".length();
                                if (4 <= 2) {
                                    throw null;
                                }
                            } else if (this.angle >= (0xEC ^ 0xAA)
                                    && this.angle <= (0x2C ^ 0x42)) {
                                // Angles 70 to 110 set held and pressed key 8.
                                MainGameCanvas.heldKeys[0x67 ^ 0x6F] = " ".length() != 0;
                                MainGameCanvas.pressedKeys[0xCB ^ 0xC3] = " ".length() != 0;
                                "".length();
                                if (0 >= 1) {
                                    throw null;
                                }
                            } else if (this.angle > (6 ^ 0x68)
                                    && this.angle < (0xEE ^ 0x96)) {
                                // Angles 111 to 119 set held and pressed key 4.
                                MainGameCanvas.heldKeys[0x5E ^ 0x5A] = " ".length() != 0;
                                MainGameCanvas.pressedKeys[5 ^ 1] = " ".length() != 0;
                                "".length();
                                if (2 == 0) {
                                    throw null;
                                }
                            } else if (this.angle >= (0xC8 ^ 0xB0)
                                    && this.angle <= 103 + 15 - 49 + 131) {
                                // Angles 120 to 200 set held and pressed key 4.
                                MainGameCanvas.heldKeys[0xE ^ 0xA] = " ".length() != 0;
                                MainGameCanvas.pressedKeys[0x4E ^ 0x4A] = " ".length() != 0;
                                "".length();
                                if (-1 != -1) {
                                    throw null;
                                }
                            } else if (this.angle > 54 + 55 - 5 + 96
                                    && this.angle < 70 + 234 - 119 + 65) {
                                // Angles 201 to 249, for example 225, set keys 2 and 4 together,
                                // both held and pressed.
                                MainGameCanvas.heldKeys["  ".length()] = " ".length() != 0;
                                MainGameCanvas.pressedKeys["  ".length()] = " ".length() != 0;
                                MainGameCanvas.heldKeys[0xB9 ^ 0xBD] = " ".length() != 0;
                                MainGameCanvas.pressedKeys[7 ^ 3] = " ".length() != 0;
                                "".length();
                                if (4 == 3) {
                                    throw null;
                                }
                            } else if (this.angle >= 159 + 79 - 190 + 202
                                    && this.angle <= 58 + 64 - 5 + 173) {
                                // Angles 250 to 290 set key 2 alone, held and pressed.
                                MainGameCanvas.heldKeys["  ".length()] = " ".length() != 0;
                                MainGameCanvas.pressedKeys["  ".length()] = " ".length() != 0;
                                "".length();
                                if (4 < 1) {
                                    throw null;
                                }
                            } else if (this.angle > 15 + 77 - -130 + 68
                                    && this.angle < 59 + 175 - -106 + 0) {
                                // Angles 291 to 339 set keys 2 and 6 together, both held and
                                // pressed.
                                MainGameCanvas.heldKeys["  ".length()] = " ".length() != 0;
                                MainGameCanvas.pressedKeys["  ".length()] = " ".length() != 0;
                                MainGameCanvas.heldKeys[0x75 ^ 0x73] = " ".length() != 0;
                                MainGameCanvas.pressedKeys[0xB8 ^ 0xBE] = " ".length() != 0;
                                "".length();
                                if (1 < 1) {
                                    throw null;
                                }
                            }
                            "".length();
                            if (3 >= 4) {
                                throw null;
                            }
                        }
                    }
                } else {
                    // With no press pending, base and knob return to x 45 and a y near the bottom:
                    // screenHeight - 90 outside the narrow layout and screenHeight - 45 in it, so
                    // height 320 gives 230 or 275.
                    this.knobX = this.baseX = 0x6B ^ 0x46;
                    if (!this.narrow) {
                        this.knobY = this.baseY = MainGameCanvas.screenHeight - (0xC4 ^ 0x9E);
                        "".length();
                        if (0 == 4) {
                            throw null;
                        }
                    } else {
                        this.knobY = this.baseY = MainGameCanvas.screenHeight - (0x2C ^ 1);
                    }
                    // Clearing dragging here makes the next press inside the region place a new
                    // base.
                    this.dragging = "".length() != 0;
                    MainGameCanvas.clearHeldKeysAndTap();
                }
            }
        }
        catch (Exception exception) {
            // An exception ends this update with no error reported.
            return;
        }
        "".length();
        if (3 <= -1) {
            throw null;
        }
    }

    /**
     * Picks one layout flag from screenWidth: below 300 small, 300 to 380 medium, above 380
     * narrow. Then it derives the initial touch region.
     */
    public TouchJoystick() {
        // The three width tests do not overlap: 172+147-209+190 is 300, the medium range runs from
        // 300 to 380, and 3+107+143+127 is 380. Width 360 therefore sets only medium.
        if (MainGameCanvas.screenWidth < 172 + 147 - 209 + 190) {
            this.small = " ".length() != 0;
            this.medium = "".length() != 0;
            this.narrow = "".length() != 0;
        }
        if (MainGameCanvas.screenWidth >= 280 + 55 - 68 + 33 && MainGameCanvas.screenWidth <= 106 + 79 - 41 + 236) {
            this.small = "".length() != 0;
            this.medium = " ".length() != 0;
            this.narrow = "".length() != 0;
        }
        if (MainGameCanvas.screenWidth > 3 + 107 - -143 + 127) {
            this.small = "".length() != 0;
            this.medium = "".length() != 0;
            this.narrow = " ".length() != 0;
        }
        if (this.narrow) {
            this.regionX = "".length();
            // Narrow layout: x runs from 0 to halfWidth/4*3 - 20, and y starts at half of
            // halfHeight.
            this.regionWidth = MainGameCanvas.halfWidth / (0x79 ^ 0x7D) * "   ".length() - (0x4E ^ 0x5A);
            this.regionY = MainGameCanvas.halfHeight >> " ".length();
            this.regionHeight = MainGameCanvas.screenHeight;
            // At image scale 2, the region uses the same values that paint recomputes when
            // drawing.
            if (ImageLoader.platform == "  ".length()) {
                this.regionX = "".length();
                this.regionY = (MainGameCanvas.screenHeight >> " ".length()) + (0x83 ^ 0xAB);
                this.regionWidth = MainGameCanvas.halfWidth / (0xC ^ 8) * "   ".length() - (0x61 ^ 0x49);
                this.regionHeight = MainGameCanvas.screenHeight;
            }
        } else {
            this.regionX = "".length();
            // Other layouts take x from 0 to halfWidth and y from half of halfHeight; a screen
            // height of 320 gives regionHeight 240.
            this.regionWidth = MainGameCanvas.halfWidth;
            this.regionY = MainGameCanvas.halfHeight >> " ".length();
            // The wide layout region ends 80 pixels short of the screen height.
            this.regionHeight = MainGameCanvas.screenHeight - (0xE5 ^ 0xB5);
            "".length();
            if (0 < -1) {
                throw null;
            }
        }
    }

    /**
     * Single instance, created on the first call to getInstance.
     */
    private static TouchJoystick shared;
    /** Set while the session waits: paused, or blocked by the server. */
    public boolean paused;
    public boolean blocked;

    /**
     * The layout is computed from the screen size at the first call; later calls return the same
     * object even if the screen size changes.
     */
    public static TouchJoystick getInstance() {
        if (shared == null) {
            shared = new TouchJoystick();
        }
        return shared;
    }

    /**
     * True when either paused or blocked is set.
     */
    public final boolean isBusy() {
        return paused || blocked;
    }
}
