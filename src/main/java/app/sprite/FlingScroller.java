package app.sprite;

public final class FlingScroller {

    private int startVel;

    private int speed;
    private int maxSpeed;
    private int streak;
    public int limit;
    private boolean moving;

    private int[] samples = new int["   ".length()];
    private int lastValue;
    private int turns;
    public int baseLeft;
    private int delta;
    private boolean locked;
    private int startPos;
    private int friction;
    private int mode;
    public int position;



    /**
     * Runs once per tick and does nothing while limit is 0, which the full constructor sets. A
     * touch seeds the samples, dragging moves targetOffset and offset, and release may set a fling
     * speed.
     */
    public final void step() {
        if (this.limit > 0) {

            if (Settings.ready) {

                // A new press inside the region fills all three samples with the current pointer
                // y. stoppedFling records that a fling was still running.
                if (!this.moving && Settings.isPointerWithin(this.startPos, this.startVel, this.friction, this.maxSpeed)) {

                    int var1 = "".length();
                    while (var1 < this.samples.length) {
                        this.samples[var1] = Settings.pointerY;
                        ++var1;
                    }

                    this.lastValue = Settings.pointerY;
                    this.moving = (" ".length() != 0);
                    int var2;
                    if (this.speed != 0){var2 = " ".length();} else {var2 = "".length();}
                    this.locked = ((var2 & 1) != 0);

                    this.speed = "".length();
                } else {

                    if (this.moving) {

                        ++this.streak;

                        // After more than 5 drag ticks without pointer motion, pressY is pushed
                        // to -1000 so the later tap test fails.
                        if (this.streak > (0x33 ^ 0x36) && this.lastValue == Settings.pointerY && !this.locked)
                            this.lastValue = -(399 + 140 - -111 + 350);

                        int var1;
                        if ((var1 = Settings.pointerY - this.samples["".length()]) != 0 && this.turns != -" ".length()) {
                            this.turns = -" ".length();
                        }

                        int var2 = this.samples.length - " ".length();

                        while (var2 > 0) {
                            this.samples[var2] = this.samples[var2 - " ".length()];
                            --var2;
                        }

                        this.samples["".length()] = Settings.pointerY;

                        this.position -= var1;

                        if (this.position < 0) {
                            this.position = "".length();
                        }

                        if (this.position > this.limit) {
                            this.position = this.limit;
                        }

                        // Past either end the drag moves at half rate. Integer division rounds
                        // toward zero, so -3 becomes -1.
                        if (this.baseLeft < 0 || this.baseLeft > this.limit) {
                            var1 /= "  ".length();
                        }

                        this.baseLeft -= var1;
                    }
                }
            }

            if (Settings.updating && this.moving) {

                int var1 = Settings.pointerY - this.samples["".length()];

                Settings.updating = ("".length() != 0);

                // A tap is under 20 px since the last sample and under 20 px from the press point,
                // and is not interrupting a fling. It snaps targetOffset to offset instead of
                // flinging.
                if (Log.absoluteValue(var1) < (0x67 ^ 0x73)
                        && Log.absoluteValue(Settings.pointerY - this.lastValue) < (0x79 ^ 0x6d)
                        && !this.locked
                        && Settings.debugMode) {
                    this.speed = "".length();
                    this.position = this.baseLeft;
                    this.lastValue = -(78 + 546 - 393 + 769);
                    this.streak = "".length();

                } else if (this.turns != -" ".length() && this.streak > (0x88 ^ 0x8d)) {
                    this.streak = "".length();
                } else {

                    if (this.turns == -" ".length() && !this.locked) {

                        if (this.baseLeft < 0) {
                            this.position = "".length();
                        } else if (this.baseLeft > this.limit) {
                            this.position = this.limit;
                        } else {

                            // total movement over the last sampled steps decides the fling direction
                            int var2;
                            int i;
                            // The sum telescopes to pointerY - samples[2], the travel over
                            // about three ticks. Beyond ±10 px gives flingStep = ±10, so speed is
                            // ∓1000, otherwise 0.
                            if ((var2 = Settings.pointerY - this.samples["".length()]
                                    + this.samples["".length()]
                                    - this.samples[" ".length()]
                                    + this.samples[" ".length()]
                                    - this.samples["  ".length()]) > (0x56 ^ 0x5c)) {
                                i = 0x81 ^ 0x8b;
                            } else if (var2 < -(0xa5 ^ 0xaf)) {
                                i = -(0x52 ^ 0x58);
                            } else {
                                i = "".length();
                            }

                            this.speed = -i * (0xfa ^ 0x9e);
                        }
                    }
                }

                // Clearing dragging here lets settle() act on the next call.
                this.moving = ("".length() != 0);
                this.streak = "".length();
                Settings.updating = ("".length() != 0);
            }

            // Keeps offset within [0, limit] after drag overshoot.
            if (this.baseLeft <= 0) {
                this.baseLeft = "".length();
            }

            if (this.baseLeft >= this.limit) {
                this.baseLeft = this.limit;
            }
        }
    }


    public FlingScroller(int initialPos, int initialVel, int initialFriction, int initialMaxSpeed,
                         int spare5, int spare6, int spare7, boolean spare8) {
        // The spare parameters are ignored. limit starts at 0, so step() stays inert until a
        // caller sets it.
        this.startPos = initialPos;
        this.startVel = initialVel;
        this.friction = initialFriction;
        this.maxSpeed = initialMaxSpeed;
        this.limit = "".length();

        if (this.limit < 0) {
            this.limit = "".length();
        }
    }

    /**
     * While not dragging, applies fling speed and eases offset toward targetOffset.
     */
    public final void settle() {

        if (this.speed != 0 && !this.moving) {

            // Speed is in hundredths of a pixel per tick: 1000 moves 10 px.
            this.position += this.speed / (0x57 ^ 0x33);

            // Hitting an end clamps targetOffset and leaves offset, so the easing below carries it
            // there.
            if (this.position < 0) {
                this.position = "".length();
            } else if (this.position > this.limit) {
                this.position = this.limit;
            } else {
                this.baseLeft = this.position;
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
        if (this.baseLeft != this.position && !this.moving) {

            // Scaled by 4 and then divided by 16 below, so each call covers a quarter of the gap.
            // For a gap of 10: delta 40, offset +2, remainder keeps 8.
            this.delta = this.position - this.baseLeft << "  ".length();

            this.mode += this.delta;

            this.baseLeft += this.mode >> (0x46 ^ 0x42);

            // Keeps only the low 4 bits, the sub-pixel remainder carried to the next call.
            this.mode &= 0x2a ^ 0x25;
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


    // The names under which the list screen calls the scroller.
    public final void update() {
        settle();
    }

    public final void drag() {
        step();
    }
}
