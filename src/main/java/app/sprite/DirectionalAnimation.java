package app.sprite;

public final class DirectionalAnimation {
    private byte[] directions;
    public byte[] frameGroups;
    public byte[] transforms;

    public SpriteStrip cursorX;
    public SpriteStrip target;

    /**
     * stepX and stepY are added to x and y on each advance call.
     */
    public int stepY, stride, x, stepX;
    public int lineCount, direction, index;
    public int sequence, phase, y, steps;

    public boolean ready = false;
    public boolean done = false;
    public boolean closed = false;
    public byte pivot;

    public DirectionalAnimation() {
        // Entries 0..12 count down from 12 to 0, and entries 13..23 count down from 23 to 13.
        byte[] shift = new byte[24];
        shift[0] = (byte) 12;
        shift[1] = (byte) 11;
        shift[2] = (byte) 10;
        shift[3] = (byte) 9;
        shift[4] = (byte) 8;
        shift[5] = (byte) 7;
        shift[6] = (byte) 6;
        shift[7] = (byte) 5;
        shift[8] = (byte) 4;
        shift[9] = (byte) 3;
        shift[10] = (byte) 2;
        shift[11] = (byte) 1;
        shift[12] = (byte) 0;
        shift[13] = (byte) 23;
        shift[14] = (byte) 22;
        shift[15] = (byte) 21;
        shift[16] = (byte) 20;
        shift[17] = (byte) 19;
        shift[18] = (byte) 18;
        shift[19] = (byte) 17;
        shift[20] = (byte) 16;
        shift[21] = (byte) 15;
        shift[22] = (byte) 14;
        shift[23] = (byte) 13;
        directions = shift;

        // The pattern 0, 0, 2, 1, 1, 2 repeats every six entries.
        byte[] lengths = new byte[24];
        lengths[0] = (byte) 0;
        lengths[1] = (byte) 0;
        lengths[2] = (byte) 2;
        lengths[3] = (byte) 1;
        lengths[4] = (byte) 1;
        lengths[5] = (byte) 2;
        lengths[6] = (byte) 0;
        lengths[7] = (byte) 0;
        lengths[8] = (byte) 2;
        lengths[9] = (byte) 1;
        lengths[10] = (byte) 1;
        lengths[11] = (byte) 2;
        lengths[12] = (byte) 0;
        lengths[13] = (byte) 0;
        lengths[14] = (byte) 2;
        lengths[15] = (byte) 1;
        lengths[16] = (byte) 1;
        lengths[17] = (byte) 2;
        lengths[18] = (byte) 0;
        lengths[19] = (byte) 0;
        lengths[20] = (byte) 2;
        lengths[21] = (byte) 1;
        lengths[22] = (byte) 1;
        lengths[23] = (byte) 2;
        frameGroups = lengths;

        // Per table entry, the transform passed to SpriteStrip.writeBlock. It is indexed by the
        // same direction value as frameGroups.
        byte[] digits = new byte[24];
        digits[0] = (byte) 2;
        digits[1] = (byte) 2;
        digits[2] = (byte) 3;
        digits[3] = (byte) 3;
        digits[4] = (byte) 3;
        digits[5] = (byte) 4;
        digits[6] = (byte) 5;
        digits[7] = (byte) 5;
        digits[8] = (byte) 5;
        digits[9] = (byte) 5;
        digits[10] = (byte) 5;
        digits[11] = (byte) 1;
        digits[12] = (byte) 0;
        digits[13] = (byte) 0;
        digits[14] = (byte) 0;
        digits[15] = (byte) 0;
        digits[16] = (byte) 0;
        digits[17] = (byte) 7;
        digits[18] = (byte) 6;
        digits[19] = (byte) 6;
        digits[20] = (byte) 6;
        digits[21] = (byte) 6;
        digits[22] = (byte) 6;
        digits[23] = (byte) 2;
        transforms = digits;
    }

    // Maps an angle in (15, 345] to a direction table entry in steps of 15; anything else gives 12.
    public final int directionOf(int angle) {
        if (angle <= 15 || angle > 345)
            return 12;
        // Example: angle 30 gives (30 - 15) / 15 + 1 = 2, so directions[2], which is 10.
        // Because angle is at most 345 here, index is at most 23.
        int index = (angle - 15) / 15 + 1;
        // Because angle is at most 345, index never exceeds 23 here.
        if (index > 24)
            index = 24;
        return directions[index];
    }

    /**
     * Draws the block of source chosen by steps and direction at (x, y). A null source draws
     * nothing.
     */
    public final void writeBlock(ScaledGraphics graphics, SpriteStrip source, int startSymbol, boolean cosmetic) {
        if (source == null)
            return;

        // The strip is read as three groups of frames, one per frameGroups value. A strip of fewer
        // than 3 rows still gets a group size of 1, so the modulo below never divides by zero.
        int framesPerGroup = source.rowCount / 3;
        if (framesPerGroup <= 0)
            framesPerGroup = 1;

        int frame;
        // A strip of more than 3 frames alternates the offset between 0 and 3 every three steps;
        // otherwise steps cycles within framesPerGroup.
        if (source.rowCount > 3)
            frame = steps / 3 % 2 == 0 ? 0 : 3;
        else
            frame = steps % framesPerGroup;

        // direction indexes both frameGroups and transforms, so it must stay within 0..23. Example:
        // a strip of 9 frames gives framesPerGroup 3; steps 4 gives 4 / 3 = 1, which is odd, so 3;
        // with direction 2 the result is 3 * 2 + 3 = 9.
        frame = framesPerGroup * frameGroups[direction] + frame;
        // A strip of 1 or 2 frames replaces the whole result computed above with a frame that
        // cycles through its frames every three steps.
        if (source.rowCount > 0 && source.rowCount < 3)
            frame = steps / 3 % source.rowCount;

        // transforms[direction] uses the same index as frameGroups, so direction outside 0..23
        // throws here as well.
        source.writeBlock(frame, x, y, transforms[direction], 3, graphics);
    }

    public final void advance() {
        // Each call moves steps by one and moves x and y by their per-step amounts, so
        // writeBlock picks the next block on its following call.
        steps += 1;
        x += stepX;
        y += stepY;
    }

    /**
     * XOR-decode a string using a key.
     * Each character is XOR'd with the corresponding key character (cycling).
     *
     * @param encoded The XOR-encoded string
     * @param key     The decryption key
     * @return The decoded string
     */
    private static String xorDecode(String encoded, String key) {
        StringBuilder sb = new StringBuilder();
        // An empty key makes k.length zero, so any non-empty text throws ArithmeticException at
        // the modulo. Empty text returns an empty string.
        char[] k = key.toCharArray();
        int ki = 0;
        for (char c : encoded.toCharArray()) {
            // The key index wraps with modulo, so a key shorter than the text is reused from its
            // start.
            sb.append((char) (c ^ k[ki % k.length]));
            ki++;
        }
        return sb.toString();
    }
}
