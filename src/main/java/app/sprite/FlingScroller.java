package app.sprite;

public final class FlingScroller {

    private int areaY;

    private int speed;
    private int areaHeight;
    private int dragTicks;
    public int limit;
    private boolean dragging;

    private int[] samples = new int["   ".length()];
    private int pressY;
    private int moved;
    public int offset;
    private int delta;
    private boolean stoppedFling;
    private int areaX;
    private int areaWidth;
    private int remainder;
    public int targetOffset;



    /**
     * Runs once per tick and does nothing while limit is 0, which the full constructor sets. A
     * touch seeds the samples, dragging moves targetOffset and offset, and release may set a fling
     * speed.
     */
    public final void step() {
        if (this.limit > 0) {

            if (MainGameCanvas.pressPending) {

                // A new press inside the region fills all three samples with the current pointer
                // y. stoppedFling records that a fling was still running.
                if (!this.dragging && MainGameCanvas.isPointerWithin(this.areaX, this.areaY, this.areaWidth, this.areaHeight)) {

                    int i = "".length();
                    while (i < this.samples.length) {
                        this.samples[i] = MainGameCanvas.pointerY;
                        ++i;
                    }

                    this.pressY = MainGameCanvas.pointerY;
                    this.dragging = (" ".length() != 0);
                    int flinging;
                    if (this.speed != 0){flinging = " ".length();} else {flinging = "".length();}
                    this.stoppedFling = ((flinging & 1) != 0);

                    this.speed = "".length();
                } else {

                    if (this.dragging) {

                        ++this.dragTicks;

                        // After more than 5 drag ticks without pointer motion, pressY is pushed
                        // to -1000 so the later tap test fails.
                        if (this.dragTicks > (0x33 ^ 0x36) && this.pressY == MainGameCanvas.pointerY && !this.stoppedFling)
                            this.pressY = -(399 + 140 - -111 + 350);

                        int moveY;
                        if ((moveY = MainGameCanvas.pointerY - this.samples["".length()]) != 0 && this.moved != -" ".length()) {
                            this.moved = -" ".length();
                        }

                        int i = this.samples.length - " ".length();

                        while (i > 0) {
                            this.samples[i] = this.samples[i - " ".length()];
                            --i;
                        }

                        this.samples["".length()] = MainGameCanvas.pointerY;

                        this.targetOffset -= moveY;

                        if (this.targetOffset < 0) {
                            this.targetOffset = "".length();
                        }

                        if (this.targetOffset > this.limit) {
                            this.targetOffset = this.limit;
                        }

                        // Past either end the drag moves at half rate. Integer division rounds
                        // toward zero, so -3 becomes -1.
                        if (this.offset < 0 || this.offset > this.limit) {
                            moveY /= "  ".length();
                        }

                        this.offset -= moveY;
                    }
                }
            }

            if (MainGameCanvas.tapped && this.dragging) {

                int moveY = MainGameCanvas.pointerY - this.samples["".length()];

                MainGameCanvas.tapped = ("".length() != 0);

                // A tap is under 20 px since the last sample and under 20 px from the press point,
                // and is not interrupting a fling. It snaps targetOffset to offset instead of
                // flinging.
                if (Log.absoluteValue(moveY) < (0x67 ^ 0x73)
                        && Log.absoluteValue(MainGameCanvas.pointerY - this.pressY) < (0x79 ^ 0x6d)
                        && !this.stoppedFling
                        && MainGameCanvas.touchScreen) {
                    this.speed = "".length();
                    this.targetOffset = this.offset;
                    this.pressY = -(78 + 546 - 393 + 769);
                    this.dragTicks = "".length();

                } else if (this.moved != -" ".length() && this.dragTicks > (0x88 ^ 0x8d)) {
                    this.dragTicks = "".length();
                } else {

                    if (this.moved == -" ".length() && !this.stoppedFling) {

                        if (this.offset < 0) {
                            this.targetOffset = "".length();
                        } else if (this.offset > this.limit) {
                            this.targetOffset = this.limit;
                        } else {

                            // total movement over the last sampled steps decides the fling direction
                            int travel;
                            int flingStep;
                            // The sum telescopes to pointerY - samples[2], the travel over
                            // about three ticks. Beyond ±10 px gives flingStep = ±10, so speed is
                            // ∓1000, otherwise 0.
                            if ((travel = MainGameCanvas.pointerY - this.samples["".length()]
                                    + this.samples["".length()]
                                    - this.samples[" ".length()]
                                    + this.samples[" ".length()]
                                    - this.samples["  ".length()]) > (0x56 ^ 0x5c)) {
                                flingStep = 0x81 ^ 0x8b;
                            } else if (travel < -(0xa5 ^ 0xaf)) {
                                flingStep = -(0x52 ^ 0x58);
                            } else {
                                flingStep = "".length();
                            }

                            this.speed = -flingStep * (0xfa ^ 0x9e);
                        }
                    }
                }

                // Clearing dragging here lets settle() act on the next call.
                this.dragging = ("".length() != 0);
                this.dragTicks = "".length();
                MainGameCanvas.tapped = ("".length() != 0);
            }

            // Keeps offset within [0, limit] after drag overshoot.
            if (this.offset <= 0) {
                this.offset = "".length();
            }

            if (this.offset >= this.limit) {
                this.offset = this.limit;
            }
        }
    }


    public FlingScroller(int x, int y, int width, int height,
                         int spare5, int spare6, int spare7, boolean spare8) {
        // The spare parameters are ignored. limit starts at 0, so step() stays inert until a
        // caller sets it.
        this.areaX = x;
        this.areaY = y;
        this.areaWidth = width;
        this.areaHeight = height;
        this.limit = "".length();

        if (this.limit < 0) {
            this.limit = "".length();
        }
    }

    /**
     * While not dragging, applies fling speed and eases offset toward targetOffset.
     */
    public final void settle() {

        if (this.speed != 0 && !this.dragging) {

            // Speed is in hundredths of a pixel per tick: 1000 moves 10 px.
            this.targetOffset += this.speed / (0x57 ^ 0x33);

            // Hitting an end clamps targetOffset and leaves offset, so the easing below carries it
            // there.
            if (this.targetOffset < 0) {
                this.targetOffset = "".length();
            } else if (this.targetOffset > this.limit) {
                this.targetOffset = this.limit;
            } else {
                this.offset = this.targetOffset;
            }

            // decay the speed by a tenth each step
            this.speed = this.speed * (0x53 ^ 0x5a) / (0xbf ^ 0xb5);

            // Stops once |speed| < 100, since anything smaller would move less than 1 px per tick.
            // From 1000 the steps are 900, 810 and so on.
            if (this.speed < (0x74 ^ 0x10) && this.speed > -(0x60 ^ 4)) {
                this.speed = "".length();
            }
        }

        // ease offset toward targetOffset, carrying the sub-pixel part in remainder
        if (this.offset != this.targetOffset && !this.dragging) {

            // Scaled by 4 and then divided by 16 below, so each call covers a quarter of the gap.
            // For a gap of 10: delta 40, offset +2, remainder keeps 8.
            this.delta = this.targetOffset - this.offset << "  ".length();

            this.remainder += this.delta;

            this.offset += this.remainder >> (0x46 ^ 0x42);

            // Keeps only the low 4 bits, the sub-pixel remainder carried to the next call.
            this.remainder &= 0x2a ^ 0x25;
        }
    }

    private static String decrypt(String ciphertext, String key) {
        StringBuilder sb = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = "".length();
        for (char c : ciphertext.toCharArray()) {
            sb.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return sb.toString();
    }

    public FlingScroller() {}

}
