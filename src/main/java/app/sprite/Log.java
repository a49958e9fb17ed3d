/*
 * Provides static helpers for a client: whole-degree integer trigonometry backed by lookup tables,
 * an integer square root with distance and magnitude built on it, random-number helpers that share
 * one Random, compact formatting of large counts, recursive splitting and literal replacement of
 * strings, and two client tasks that draw two status lines and send pings when too long has
 * passed. Class initialization runs the first static block, which fills the string table and the
 * sine table, and then the second, which derives the cosine and tangent tables. Sine, cosine and
 * angle therefore rely on both blocks having finished. The formatting, drawing and text-rewriting
 * methods take their separators, labels and replacement pairs from the string table by index.
 */
package app.sprite;

import java.util.Random;

public final class Log {

    /**
     * Shared by randomInt, randomBetween, randomSignedBetween and nonZeroRandom. It is created in
     * the first static block, and since it is public and not final, any code can swap it and every
     * one of those helpers follows.
     */
    public static Random random;
    public static boolean baseLeft;

    public static boolean entries;
    /**
     * Holds 91 entries, index 0 to 90, which buildTables fills by reading sineTable backwards.
     * cosine reads it only after folding the angle into that range. It stays null until the second
     * static block runs.
     */
    private static short[] cosineTable;
    // sine of each whole degree from 0 to 90, scaled by 1024
    private static short[] sineTable;
    /**
     * Covers the same 91 degrees as cosineTable and holds the sine shifted left by 10 and divided
     * by the cosine, so 1024 means a tangent of 1. angle scans it from index 0 for the first entry
     * at least as large as a ratio, which picks the right degree only while the entries grow with
     * the index.
     */
    private static int[] tangentTable;
    /**
     * initStrings fills it with 176 entries, index 0 to 175, and the rest of the class reads it by
     * computed index. An index outside that range throws ArrayIndexOutOfBoundsException.
     */
    private static String[] strings;

    /**
     * Returns a value from 0 up to max minus 1. Random.nextInt throws IllegalArgumentException
     * when max is 0 or negative.
     */
    public static int randomInt(int max) {
        return random.nextInt(max);
    }

    static {
        // Must come first, because the lines after the sine table read entries from the string
        // table.
        initStrings();

        sineTable = new short[]{
                (short) "".length(), (short) (0x9e ^ 0x8c), (short) (0x96 ^ 0xb2), (short) (0x80 ^ 0xb6),
                (short) (0x21 ^ 0x66), (short) (0xfc ^ 0xa5), (short) (0xac ^ 0xc7), (short) (0x31 ^ 0x4c), (short) (107 + 94 - 167 + 109),
                (short) (82 + 37 - -10 + 31), (short) (82 + 127 - 199 + 168), (short) (8 + 65 - -62 + 60), (short) (144 + 46 - 104 + 127), (short) (69 + 165 - 23 + 19),
                (short) (190 + 1 - 163 + 220), (short) (218 + 213 - 285 + 119), (short) (188 + 23 - 0 + 71),
                (short) (252 + 20 - 241 + 268), (short) (100 + 67 - -59 + 90),
                (short) (299 + 235 - 529 + 328), (short) (51 + 202 - 116 + 213), (short) (363 + 243 - 258 + 19),
                (short) (85 + 376 - 95 + 18), (short) (193 + 360 - 190 + 37), (short) (390 + 101 - 203 + 128),
                (short) (352 + 252 - 480 + 309), (short) (231 + 194 - 423 + 447), (short) (96 + 418 - 98 + 49),
                (short) (50 + 331 - 223 + 323), (short) (322 + 32 - 192 + 334), (short) (414 + 117 - 174 + 155),
                (short) (474 + 9 - 358 + 402), (short) (365 + 331 - 229 + 76), (short) (194 + 144 - 70 + 290),
                (short) (502 + 459 - 565 + 177), (short) (243 + 482 - 510 + 372), (short) (498 + 484 - 639 + 259),
                (short) (117 + 279 - -144 + 76), (short) (174 + 340 - 498 + 614), (short) (70 + 49 - -28 + 497),
                (short) (174 + 246 - 118 + 356), (short) (597 + 449 - 765 + 391), (short) (440 + 246 - 469 + 468),
                (short) (118 + 382 - 401 + 599), (short) (513 + 501 - 692 + 389), (short) (97 + 69 - -377 + 181),
                (short) (282 + 488 - 610 + 577), (short) (79 + 112 - -418 + 140), (short) (327 + 687 - 694 + 441),
                (short) (537 + 354 - 606 + 488), (short) (238 + 707 - 302 + 141), (short) (589 + 656 - 551 + 102),
                (short) (150 + 120 - -6 + 531), (short) (148 + 325 - 397 + 742), (short) (389 + 600 - 597 + 436),
                (short) (828 + 431 - 1255 + 835), (short) (677 + 294 - 223 + 101), (short) (613 + 429 - 469 + 286),
                (short) (488 + 715 - 870 + 535), (short) (151 + 342 - -56 + 329), (short) (684 + 253 - 475 + 425),
                (short) (271 + 12 - -490 + 123), (short) (470 + 685 - 428 + 177), (short) (630 + 102 - 204 + 384),
                (short) (713 + 670 - 885 + 422), (short) (290 + 48 - -461 + 129), (short) (317 + 502 - -37 + 79),
                (short) (372 + 581 - 951 + 941), (short) (259 + 254 - -422 + 14), (short) (257 + 261 - 274 + 712),
                (short) (237 + 834 - 924 + 815), (short) (80 + 962 - 246 + 172), (short) (224 + 872 - 504 + 382),
                (short) (573 + 534 - 388 + 260), (short) (252 + 169 - -403 + 160), (short) (659 + 411 - 699 + 618),
                (short) (390 + 383 - -75 + 146), (short) (27 + 133 - 157 + 995), (short) (373 + 139 - -227 + 263),
                (short) (599 + 693 - 1022 + 735), (short) (962 + 990 - 1330 + 386), (short) (638 + 216 - 260 + 417),
                (short) (840 + 308 - 495 + 361), (short) (57 + 764 - -26 + 169), (short) (807 + 471 - 643 + 383),
                (short) (661 + 375 - 874 + 858), (short) (919 + 842 - 1041 + 302), (short) (552 + 726 - 451 + 196),
                (short) (164 + 312 - 445 + 992), (short) (605 + 77 - 319 + 661), (short) (5 + 440 - 141 + 720)
        };

        String[] unusedStrings = new String[]{strings[134 + 16 - 13 + 33], strings[128 + 97 - 55 + 1], strings[132 + 109 - 187 + 118], strings[1 + 128 - 94 + 138], strings[62 + 21 - 16 + 107]};
        // Created after the tables, so the random helpers work as soon as class initialization has
        // finished.
        random = new Random();
        String entryText = strings[147 + 102 - 159 + 85];
        // Builds an EntryList from the last string-table entry and keeps no reference to it. This
        // runs before the second static block, so cosineTable and tangentTable are still null
        // while that constructor runs.
        new EntryList(entryText);
    }

    private static void initStrings() {
        // Allocates 176 slots, and every index from 0 through 175 is assigned below, so no entry
        // is left null.
        strings = new String[85 + 144 - 115 + 62];
        strings[0] = xorDecode("", "");
        strings[1] = xorDecode("", "");
        strings[2] = xorDecode("", "");
        strings[3] = xorDecode("", "");
        strings[4] = xorDecode("", "");
        strings[5] = xorDecode("", "");
        strings[6] = xorDecode("", "");
        strings[7] = xorDecode("", "");
        strings[8] = xorDecode("", "");
        strings[9] = xorDecode("", "");
        strings[10] = xorDecode("", "");
        strings[11] = xorDecode("", "");
        strings[12] = xorDecode("", "");
        strings[13] = xorDecode("", "");
        strings[14] = xorDecode("", "");
        strings[15] = xorDecode("", "");
        strings[16] = xorDecode("", "");
        strings[17] = xorDecode("", "");
        strings[18] = xorDecode("", "");
        strings[19] = xorDecode("", "");
        strings[20] = xorDecode("", "");
        strings[21] = xorDecode("", "");
        strings[22] = xorDecode("", "");
        strings[23] = xorDecode("", "");
        strings[24] = xorDecode("", "");
        strings[25] = xorDecode("", "");
        strings[26] = xorDecode("", "");
        strings[27] = xorDecode("", "");
        strings[28] = xorDecode("", "");
        strings[29] = xorDecode("", "");
        strings[30] = xorDecode("", "");
        strings[31] = xorDecode("", "");
        strings[32] = xorDecode("", "");
        strings[33] = xorDecode("", "");
        strings[34] = xorDecode("", "");
        strings[35] = xorDecode("", "");
        strings[36] = xorDecode("", "");
        strings[37] = xorDecode("", "");
        strings[38] = xorDecode("", "");
        strings[39] = xorDecode("", "");
        strings[40] = xorDecode("", "");
        strings[41] = xorDecode("", "");
        strings[42] = xorDecode("", "");
        strings[43] = xorDecode("", "");
        strings[44] = xorDecode("", "");
        strings[45] = xorDecode("", "");
        strings[46] = xorDecode("", "");
        strings[47] = xorDecode("", "");
        strings[48] = xorDecode("", "");
        strings[49] = xorDecode("", "");
        strings[50] = xorDecode("", "");
        strings[51] = xorDecode("", "");
        strings[52] = xorDecode("", "");
        strings[53] = xorDecode("", "");
        strings[54] = xorDecode("", "");
        strings[55] = xorDecode("", "");
        strings[56] = xorDecode("", "");
        strings[57] = xorDecode("", "");
        strings[58] = xorDecode("", "");
        strings[59] = xorDecode("", "");
        strings[60] = xorDecode("", "");
        strings[61] = xorDecode("", "");
        strings[62] = xorDecode("", "");
        strings[63] = xorDecode("", "");
        strings[64] = xorDecode("", "");
        strings[65] = xorDecode("", "");
        strings[66] = xorDecode("", "");
        strings[67] = xorDecode("", "");
        strings[68] = xorDecode("", "");
        strings[69] = xorDecode("", "");
        strings[70] = xorDecode("", "");
        strings[71] = xorDecode("", "");
        strings[72] = xorDecode("", "");
        strings[73] = xorDecode("", "");
        strings[74] = xorDecode("", "");
        strings[75] = xorDecode("", "");
        strings[76] = xorDecode("", "");
        strings[77] = xorDecode("", "");
        strings[78] = xorDecode("", "");
        strings[79] = xorDecode("", "");
        strings[80] = xorDecode("", "");
        strings[81] = xorDecode("", "");
        strings[82] = xorDecode("", "");
        strings[83] = xorDecode("", "");
        strings[84] = xorDecode("", "");
        strings[85] = xorDecode("", "");
        strings[86] = xorDecode("", "");
        strings[87] = xorDecode("", "");
        strings[88] = xorDecode("", "");
        strings[89] = xorDecode("", "");
        strings[90] = xorDecode("", "");
        strings[91] = xorDecode("", "");
        strings[92] = xorDecode("", "");
        strings[93] = xorDecode("", "");
        strings[94] = xorDecode("", "");
        strings[95] = xorDecode("", "");
        strings[96] = xorDecode("", "");
        strings[97] = xorDecode("", "");
        strings[98] = xorDecode("", "");
        strings[99] = xorDecode("", "");
        strings[100] = xorDecode("", "");
        strings[101] = xorDecode("", "");
        strings[102] = xorDecode("", "");
        strings[103] = xorDecode("", "");
        strings[104] = xorDecode("", "");
        strings[105] = xorDecode("", "");
        strings[106] = xorDecode("", "");
        strings[107] = xorDecode("", "");
        strings[108] = xorDecode("", "");
        strings[109] = xorDecode("", "");
        strings[110] = xorDecode("", "");
        strings[111] = xorDecode("", "");
        strings[112] = xorDecode("", "");
        strings[113] = xorDecode("", "");
        strings[114] = xorDecode("", "");
        strings[115] = xorDecode("", "");
        strings[116] = xorDecode("", "");
        strings[117] = xorDecode("", "");
        strings[118] = xorDecode("", "");
        strings[119] = xorDecode("", "");
        strings[120] = xorDecode("", "");
        strings[121] = xorDecode("", "");
        strings[122] = xorDecode("", "");
        strings[123] = xorDecode("", "");
        strings[124] = xorDecode("", "");
        strings[125] = xorDecode("", "");
        strings[126] = xorDecode("", "");
        strings[127] = xorDecode("", "");
        strings[128] = xorDecode("", "");
        strings[129] = xorDecode("", "");
        strings[130] = xorDecode("", "");
        strings[131] = xorDecode("", "");
        strings[132] = xorDecode("", "");
        strings[133] = xorDecode("", "");
        strings[134] = xorDecode("", "");
        strings[135] = xorDecode("", "");
        strings[136] = xorDecode("", "");
        strings[137] = xorDecode("", "");
        strings[138] = xorDecode("", "");
        strings[139] = xorDecode("", "");
        strings[140] = xorDecode("", "");
        strings[141] = xorDecode("", "");
        strings[142] = xorDecode("", "");
        strings[143] = xorDecode("", "");
        strings[144] = xorDecode("", "");
        strings[145] = xorDecode("", "");
        strings[146] = xorDecode("", "");
        strings[147] = xorDecode("", "");
        strings[148] = xorDecode("", "");
        strings[149] = xorDecode("", "");
        strings[150] = xorDecode("", "");
        strings[151] = xorDecode("", "");
        strings[152] = xorDecode("", "");
        strings[153] = xorDecode("", "");
        strings[154] = xorDecode("", "");
        strings[155] = xorDecode("", "");
        strings[156] = xorDecode("", "");
        strings[157] = xorDecode("", "");
        strings[158] = xorDecode("", "");
        strings[159] = xorDecode("", "");
        strings[160] = xorDecode("", "");
        strings[161] = xorDecode("", "");
        strings[162] = xorDecode("", "");
        strings[163] = xorDecode("", "");
        strings[164] = xorDecode("", "");
        strings[165] = xorDecode("", "");
        strings[166] = xorDecode("", "");
        strings[167] = xorDecode("", "");
        strings[168] = xorDecode("", "");
        strings[169] = xorDecode("", "");
        strings[170] = xorDecode("", "");
        strings[171] = xorDecode("",
                "");
        strings[172] = xorDecode("",
                "");
        strings[173] = xorDecode("",
                "");
        strings[174] = xorDecode("", "");
        strings[175] = xorDecode("", "");
    }

    /**
     * Folds the angle into 0..359 first, then maps each quadrant onto the 0..90 table by symmetry.
     * Below 90 it reads the table directly; from 90 to 179 it mirrors to 180 minus the angle; from
     * 180 to 269 it negates the entry for the angle minus 180; from 270 to 359 it negates the
     * entry for 360 minus the angle. For example, sine(210) returns the negated entry 30, and
     * sine(-30) first becomes 330 and so also returns the negated entry 30.
     */
    public static final int sine(int angle) {
        angle = normalizeAngle(angle);
        if (angle >= 0 && angle < (0xf9 ^ 0xa3)) {
            return sineTable[angle];
        } else if (angle >= (0x1b ^ 0x41) && angle < 36 + 128 - 132 + 148) {
            // At exactly 90 the mirror index is 90, the last table entry, so the peak value comes
            // from the end of the table.
            return sineTable[41 + 142 - 181 + 178 - angle];
        } else if (angle >= 121 + 47 - 36 + 48 && angle < 124 + 186 - 194 + 154) {
            return -sineTable[angle - (171 + 5 - 81 + 85)];
        } else {
            // Covers 270 to 359, where the index 360 minus the angle runs from 90 down to 1. An
            // angle of 0 is handled by the first branch and never reaches this one.
            return -sineTable[323 + 163 - 293 + 167 - angle];
        }
    }

    /**
     * XORs each character of encoded with a key character, cycling through the key by taking i
     * modulo the key length. With a three-character key, characters 0, 3 and 6 share the first key
     * character. The result has the same length as encoded, and XOR with the same key restores the
     * input, so one routine serves both directions.
     */
    private static String xorDecode(String encoded, String key) {
        StringBuilder sb = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int i = "".length();
        // i and j start at 0 and advance together, so both point at the same character; only i
        // picks the key position.
        int j = "".length();

        char[] chars = encoded.toCharArray();
        int length = chars.length;

        char c;
        while (j < length) {
            c = chars[j];
            // The key must hold at least one character whenever encoded is non-empty, since the
            // modulo by a key length of zero throws ArithmeticException.
            sb.append((char) (c ^ keyChars[i % keyChars.length]));
            ++i;
            ++j;
        }

        return sb.toString();

    }

    /**
     * Uses the same quadrant folding as sine, but with cosine signs: positive below 90 and from
     * 270 up, negative from 90 to 269. Below 90 it reads cosineTable directly; from 90 to 179 it
     * negates the entry for 180 minus the angle; from 180 to 269 it negates the entry for the
     * angle minus 180; from 270 to 359 it reads the entry for 360 minus the angle. So cosine(120)
     * returns the negated entry 60.
     */
    public static final int cosine(int angle) {
        angle = normalizeAngle(angle);
        if (angle >= 0 && angle < (0xd ^ 0x57)) {
            return cosineTable[angle];
        } else if (angle >= (0xd9 ^ 0x83) && angle < 98 + 139 - 119 + 62) {
            return -cosineTable[104 + 158 - 149 + 67 - angle];
        } else {
            return (angle >= 175 + 144 - 253 + 114) && (angle < 170 + 47 - 137 + 190) ? -cosineTable[angle - (85 + 75 - 132 + 152)] : cosineTable[243 + 99 - 28 + 46 - angle];
        }
    }

    /**
     * Integer.MIN_VALUE has no positive counterpart, so negating it overflows and the result stays
     * negative. Zero takes the negation branch and returns 0.
     */
    public static int absoluteValue(int number) {
        return (number > 0) ? number : (-number);
    }

    /**
     * Starts from 1 and multiplies by value in a loop that runs twice, so the result is value
     * squared; 7 gives 49. Values beyond 46340 in size overflow int.
     */
    public static int square(int value, int exponent) {
        int result = " ".length();

        for (int i = "".length(); i < "  ".length(); ++i) {
            result *= value;
        }

        return result;
    }

    /**
     * Scales a count to the largest of three units and keeps up to two digits after a separator
     * from the string table. The billion and million suffixes come from Labels and the thousand
     * suffix from the table. The remainder below the unit is divided so that it counts hundredths
     * of the unit, 0 to 99. Counts from 1,000 to 9,999 fall through to the plain branch, because
     * the thousand branch starts at 10,000, and negative counts also print as plain numbers.
     */
    public static String formatCount(long number) {
        String string;
        if (number >= 1000000000L) {
            String suffix = Labels.billion;
            // Counts hundredths of a billion despite the name. For 1,250,000,000 the remainder is
            // 250,000,000, dividing by 10,000,000 gives 25, and the whole part becomes 1.
            long hundredThousands = (number % (1000000000L)) / 10000000L;
            number /= 1000000000L;
            string = String.valueOf(number);
            // A two-digit value drops a trailing zero, so 50 prints as 5. Values 1 to 9 are
            // appended as they are, and 0 gives the whole number followed directly by the suffix.
            if (hundredThousands >= 10L) {
                if (hundredThousands % 10L == 0L) {
                    hundredThousands /= 10L;
                }

                string = string + strings[7 + 32 - -49 + 75] + hundredThousands + suffix;
            } else {
                string = hundredThousands > 0L ? string + strings[36 + 107 - 120 + 141] + hundredThousands + suffix : string + suffix;
            }
        } else if (number >= 1000000L) {
            String suffix = Labels.million;
            // Counts hundredths of a million. For 2,340,000 the remainder is 340,000, dividing by
            // 10,000 gives 34, and the result is 2, the separator, 34 and the million suffix.
            long tenThousands = (number % (1000000L)) / 10000L;
            number /= 1000000L;
            string = String.valueOf(number);
            if (tenThousands >= 10L) {
                if (tenThousands % 10L == 0L) {
                    tenThousands /= 10L;
                }

                string = string + strings[98 + 153 - 206 + 120] + tenThousands + suffix;
            } else {
                string = tenThousands > 0L ? string + strings[132 + 51 - 91 + 74] + tenThousands + suffix : string + suffix;
            }
        } else if (number >= 10000L) {
            String suffix = strings[9 + 164 - 82 + 76];
            // Counts hundredths of a thousand. For 12,340 the remainder is 340, dividing by 10
            // gives 34, and the whole part is 12; the same trailing-zero and single-digit rules
            // apply as for billions.
            long thousands = (number % 1000L) / 10L;
            number /= 1000L;
            string = String.valueOf(number);
            if (thousands >= 10L) {
                if (thousands % 10L == 0L) {
                    thousands /= 10L;
                }

                string = string + strings[4 + 26 - -65 + 73] + thousands + suffix;
            } else {
                string = thousands > 0L ? string + strings[161 + 138 - 263 + 133] + thousands + suffix : string + suffix;
            }
        } else {
            string = String.valueOf(number);
        }

        return string;
    }

    /**
     * Applies Newton's method on integers. It starts from half the number rounded up and replaces
     * the estimate by estimate/2 + number/(2·estimate) until two estimates differ by at most 1.
     * For 100 the estimates run 50, 26, 14, 10, 10, and 10 is returned. Because the loop stops
     * within 1 rather than at an exact fixed point, the result can be off by one from the floor of
     * the root; zero and negative numbers return 0.
     */
    public static int sqrt(int number) {
        if (number <= 0) {
            return "".length();
        } else {
            int estimate = (number + (" ".length())) / ("  ".length());

            int previous;
            do {
                previous = estimate;
                estimate = estimate / ("  ".length()) + number / (estimate * ("  ".length()));
            } while (Math.abs(previous - estimate) > (" ".length()));

            return estimate;
        }
    }

    /**
     * Works like formatCount but keeps a single digit: it counts tenths of a billion or a million.
     * So 1,250,000,000 gives 2 tenths and prints 1, the separator, 2 and the billion suffix, while
     * a zero digit gives only the whole part and the suffix. There is no thousand unit here, so
     * anything below 1,000,000, negatives included, prints as a plain number.
     */
    public static String formatCountShort(long number) {
        String string;
        if (number >= 1000000000L) {
            String suffix = Labels.billion;
            long hundredThousands = (number % (1000000000L)) / 100000000L;
            number /= 1000000000L;
            string = String.valueOf(number);
            if (hundredThousands > 0L) {
                string = string + strings[49 + 18 - -62 + 32] + hundredThousands + suffix;
            } else {
                string = string + suffix;
            }
        } else if (number >= 1000000L) {
            String suffix = Labels.million;
            long tenThousands = (number % (1000000L)) / 100000L;
            number /= 1000000L;
            string = String.valueOf(number);
            if (tenThousands > 0L) {
                string = string + strings[136 + 97 - 100 + 29] + tenThousands + suffix;
            } else {
                string = string + suffix;
            }
        } else {
            string = String.valueOf(number);
        }

        return string;
    }

    /**
     * Has an empty body, so calling it changes neither its argument nor any state.
     */
    public static void ignore(String string) {
    }

    /**
     * Returns the direction of the vector (x, y) in whole degrees, 0 to 359. It inverts
     * tangentTable in the first quadrant and then reflects the result into the quadrant given by
     * the signs of x and y. The point (0, 0) takes the x-equals-0 branch and returns 270.
     */
    public static final int angle(int x, int y) {
        int angle;
        if (x != 0) {
            // Scales |y/x| by 1024 to match the tangent table. When |y| equals |x| the ratio is
            // 1024, and tangentTable[45] is exactly 1024 because cosineTable[45] is sineTable[45].
            // The shift overflows int once |y| reaches 2,097,152.
            int ratio = Math.abs((y << (0xca ^ 0xc0)) / x);

            int angleIndex;
            // Scans from 0 to 90 and stops at the first entry not below the ratio. The body is
            // empty because the loop condition does the work, and the index it stops at is the
            // first-quadrant angle.
            for (angleIndex = "".length(); angleIndex <= (0xfa ^ 0xa0) && (tangentTable[angleIndex] < ratio); ++angleIndex) {
            }

            // no entry reached the ratio: falls back to 0
            angle = angleIndex > (0xfa ^ 0xa0) ? "".length() : angleIndex;
            // Second quadrant: the angle is mirrored to 180 minus it. So x = -10, y = 0 gives a
            // ratio of 0, index 0 and a result of 180.
            if (y >= 0 && x < 0) {
                angle = 84 + 138 - 204 + 162 - angle;
            }

            // Third quadrant: 180 is added to the first-quadrant angle, so x = -10, y = -10 gives
            // 45 plus 180, which is 225.
            if (y < 0 && x < 0) {
                angle += 180;
            }

            if (y < 0 && x >= 0) {
                // Fourth quadrant: the result is 360 minus the angle, so x = 10, y = -10 gives
                // 315. The three ifs test separate sign cases, so at most one of them applies.
                angle = 66 + 51 - -66 + 177 - angle;
            }
        } else if (y > 0) {
            // On the vertical axis there is no ratio to compute, so a positive y gives 90, and
            // zero or negative y gives 270 in the branch below.
            angle = (0x7f ^ 0x25);
        } else {
            angle = 153 + 14 - 102 + 205;
        }

        return angle;
    }

    /**
     * Replaces each non-overlapping occurrence of placeholder, scanning left to right and resuming
     * after each match. Replacing "aa" with "b" in "aaa" gives "ba", and replacing "-" with "+" in
     * "a-b-c" gives "a+b+c". The placeholder must not be empty, since indexOf would then keep
     * finding the same position and the loop would not advance.
     */
    public static String replaceAll(String source, String placeholder, String replacement) {
        StringBuffer buffer = new StringBuffer();
        int fromIndex = "".length();
        int startIndex = source.indexOf(placeholder);
        int placeholderLength = placeholder.length();

        while (startIndex != -" ".length()) {
            buffer.append(source.substring(fromIndex, startIndex)).append(replacement);
            fromIndex = startIndex + placeholderLength;
            startIndex = source.indexOf(placeholder, fromIndex);
        }

        // Appends whatever follows the last match, or the whole source when there was no match.
        buffer.append(source.substring(fromIndex, source.length()));
        return buffer.toString();
    }

    /**
     * Both edges are inclusive, so a rectangle at x = 0 with width 10 accepts px from 0 to 10,
     * which is eleven columns. A negative width or height accepts no point.
     */
    public static boolean pointInRect(int x, int y, int width, int height, int px, int py) {
        return px >= x && px <= x + width && py >= y && py <= y + height;
    }

    /**
     * The upper bound is exclusive, so randomBetween(3, 6) yields 3, 4 or 5. Equal bounds return
     * min without touching the generator, and a max below min makes Random.nextInt throw
     * IllegalArgumentException.
     */
    public static int randomBetween(int min, int max) {
        return (min == max) ? min : (min + random.nextInt(max - min));
    }

    /**
     * Draws two text lines with the regular bitmap font. Each joins a string-table label, entries
     * 0 and 1, with a value from Client, and the two calls differ only in their third argument, 55
     * for the first line and 75 for the second.
     */
    public static void drawSprites(ScaledGraphics painter) {
        BitmapFont.regular.drawAligned(painter,
                strings["".length()] + Client.heartImage,
                "   ".length(),
                0x90 ^ 0xa7,
                "".length()
        );

        BitmapFont.regular.drawAligned(painter,
                strings[" ".length()] + Client.overlayValue,
                "   ".length(),
                0x41 ^ 0xa,
                "".length()
        );
    }

    /**
     * Picks a magnitude from min inclusive to max exclusive, then flips its sign on a one-in-two
     * chance, so (2, 5) yields one of -4 to -2 or 2 to 4. Unlike randomBetween there is no
     * separate case for equal bounds, so min equal to max throws from Random.nextInt.
     */
    public static int randomSignedBetween(int min, int max) {
        int i = min + random.nextInt(max - min);
        if (random.nextInt("  ".length()) == 0) {
            i = -i;
        }

        return i;
    }

    /**
     * Computes the Euclidean distance, rounded by sqrt. The sum of squares overflows int once the
     * differences reach about 32,768 on both axes, and a sum that wraps negative makes sqrt return
     * 0.
     */
    public static int distance(int x1, int y1, int x2, int y2) {
        return sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
    }

    /**
     * Splits recursively: each call finds the first delimiter and recurses on the rest with the
     * next index, and the deepest call, which finds none, allocates an array sized for all pieces.
     * As the calls return, each level writes its own piece, so split("a,b,c", ",", 0) returns
     * {"a", "b", "c"}. A trailing delimiter adds an empty last piece, and a starting index above 0
     * leaves the earlier slots null. Recursion depth grows with the number of pieces.
     */
    public static String[] split(String string, String delimiter, int index) {
        int end;
        String[] parts;
        // An empty delimiter splits nothing; it would be found at the start again and again.
        if (delimiter.length() > 0 && (end = string.indexOf(delimiter)) >= 0) {
            parts = split(string.substring(end + delimiter.length()), delimiter, index + (" ".length()));
        } else {
            // The last piece runs to the end of the string, so end takes the full length here.
            parts = new String[index + (" ".length())];
            end = string.length();
        }

        // Each level writes only its own slot, at index, holding the text from the start of its
        // substring up to the delimiter.
        parts[index] = string.substring("".length(), end);

        return parts;
    }

    /**
     * Adds or subtracts 360 at most once, so only inputs from -360 to 719 land in 0 to 359. For
     * example, 450 gives 90 and -90 gives 270, but 725 comes back as 365, so callers of sine and
     * cosine must keep angles within that range.
     */
    public static final int normalizeAngle(int angle) {
        if (angle >= 121 + 116 - 111 + 234) {
            angle -= 360;
        }

        if (angle < 0) {
            angle += 360;
        }

        return angle;
    }

    /**
     * Returns the length of the vector (x, y) via sqrt, with the same overflow limits as distance.
     */
    public static int magnitude(int x, int y) {
        return sqrt(x * x + y * y);
    }

    /**
     * Compares two timestamps with the current time and sends a ping for each one that is more
     * than 5000 units of ImageLoader.now old. The two checks are independent, so one call can send
     * both pings. This method does not change either timestamp itself.
     */
    public static void checkTimeouts() {
        long now = ImageLoader.now();

        if (now - Client.lastPingTime > 5000L) {
            Client.getInstance().sendPing();
        }
        if (now - Client.lastDelayPingTime > 5000L) {
            Client.getInstance().sendDelayPing();
        }
    }

    /**
     * Uses Random.nextInt() with %, so the result takes the sign of the drawn number and lies
     * strictly between -|max| and |max|; draws of zero are retried. max must not be 0, which
     * throws ArithmeticException, and must not be 1 or -1, for which every remainder is 0 and the
     * loop would not end.
     */
    public static int nonZeroRandom(int max) {
        int value = "".length();

        while (value == 0) {
            value = (Log.random.nextInt()) % max;
        }

        return value;
    }

    /**
     * Returns the text unchanged unless the platform matches one code and the current Actor's
     * progress cursor is below 10 or absent. Only in that case does it run a fixed sequence of
     * literal replacements drawn from string-table entries 2 to 160.
     */
    public static String normalizeText(String text) {
        if (ImageLoader.platform != (0x8e ^ 0x89)) {
            return text;
        }
        // The null checks short-circuit in order, so a missing Actor instance or progress goes on
        // to the replacements rather than throwing.
        if (Actor.getInstance() != null && Actor.getInstance().progress != null && Actor.getInstance().progress.cursor >= (0x47 ^ 0x4d)) {
            return text;
        }

        // Each step uses three consecutive entries, here 2, 3 and 4: it tests whether the text
        // contains the first and, if so, replaces every occurrence of the second with the third.
        // The steps run in a fixed order on the text as already rewritten, so moving one can
        // change what later steps find.
        if (text.indexOf(strings["  ".length()]) != -" ".length()) {
            text = Log.replaceAll(text, strings["   ".length()], strings[0x63 ^ 0x67]);
        }
        if (text.indexOf(strings[0x35 ^ 0x30]) != -" ".length()) {
            text = Log.replaceAll(text, strings[0x42 ^ 0x44], strings[0x14 ^ 0x13]);
        }

        if (text.indexOf(strings[0x15 ^ 0x1d]) != -" ".length()) {
            text = Log.replaceAll(text, strings[0xa9 ^ 0xa0], strings[0x80 ^ 0x8a]);
        }
        if (text.indexOf(strings[0x14 ^ 0x1f]) != -" ".length()) {
            text = Log.replaceAll(text, strings[0x25 ^ 0x29], strings[3 ^ 0xe]);
        }

        if (text.indexOf(strings[0x1a ^ 0x14]) != -" ".length()) {
            text = Log.replaceAll(text, strings[0xa4 ^ 0xab], strings[0xb0 ^ 0xa0]);
        }
        if (text.indexOf(strings[0xa4 ^ 0xb5]) != -" ".length()) {
            text = Log.replaceAll(text, strings[0x74 ^ 0x66], strings[0x89 ^ 0x9a]);
        }

        if (text.indexOf(strings[0x2f ^ 0x3b]) != -" ".length()) {
            text = Log.replaceAll(text, strings[8 ^ 0x1d], strings[0x6d ^ 0x7b]);
        }
        if (text.indexOf(strings[0 ^ 0x17]) != -" ".length()) {
            text = Log.replaceAll(text, strings[0xb1 ^ 0xa9], strings[0x81 ^ 0x98]);
        }

        if (text.indexOf(strings[0x1e ^ 4]) != -" ".length()) {
            text = Log.replaceAll(text, strings[0 ^ 0x1b], strings[0xa8 ^ 0xb4]);
        }
        if (text.indexOf(strings[0x74 ^ 0x69]) != -" ".length()) {
            text = Log.replaceAll(text, strings[0x61 ^ 0x7f], strings[0x60 ^ 0x7f]);
        }

        if (text.indexOf(strings[0x99 ^ 0xb9]) != -" ".length()) {
            text = Log.replaceAll(text, strings[0x10 ^ 0x31], strings[0x96 ^ 0xb4]);
        }
        if (text.indexOf(strings[0xa4 ^ 0x87]) != -" ".length()) {
            text = Log.replaceAll(text, strings[0x95 ^ 0xb1], strings[0x3a ^ 0x1f]);
        }

        if (text.indexOf(strings[0x85 ^ 0xa3]) != -" ".length()) {
            text = Log.replaceAll(text, strings[0x30 ^ 0x17], strings[0x6d ^ 0x45]);
        }
        if (text.indexOf(strings[0x6d ^ 0x44]) != -" ".length()) {
            text = Log.replaceAll(text, strings[0x4b ^ 0x61], strings[0x76 ^ 0x5d]);
        }

        if (text.indexOf(strings[0x4a ^ 0x66]) != -" ".length()) {
            text = Log.replaceAll(text, strings[0x25 ^ 8], strings[0x3c ^ 0x12]);
        }
        if (text.indexOf(strings[0xb5 ^ 0x9a]) != -" ".length()) {
            text = Log.replaceAll(text, strings[0x12 ^ 0x22], strings[0x45 ^ 0x74]);
        }

        if (text.indexOf(strings[0x12 ^ 0x20]) != -" ".length()) {
            text = Log.replaceAll(text, strings[0x8d ^ 0xbe], strings[0x56 ^ 0x62]);
        }
        if (text.indexOf(strings[0x60 ^ 0x55]) != -" ".length()) {
            text = Log.replaceAll(text, strings[0x5f ^ 0x69], strings[0xb8 ^ 0x8f]);
        }

        if (text.indexOf(strings[0x31 ^ 9]) != -" ".length()) {
            text = Log.replaceAll(text, strings[0x40 ^ 0x79], strings[0x25 ^ 0x1f]);
        }
        if (text.indexOf(strings[0xa5 ^ 0x9e]) != -" ".length()) {
            text = Log.replaceAll(text, strings[0x3c ^ 0], strings[0xb7 ^ 0x8a]);
        }

        if (text.indexOf(strings[0x46 ^ 0x78]) != -" ".length()) {
            text = Log.replaceAll(text, strings[0x89 ^ 0xb6], strings[4 ^ 0x44]);
        }
        if (text.indexOf(strings[0x85 ^ 0xc4]) != -" ".length()) {
            text = Log.replaceAll(text, strings[4 ^ 0x46], strings[0x81 ^ 0xc2]);
        }

        if (text.indexOf(strings[0x54 ^ 0x10]) != -" ".length()) {
            text = Log.replaceAll(text, strings[0xe0 ^ 0xa5], strings[0xc7 ^ 0x81]);
        }
        if (text.indexOf(strings[0xe6 ^ 0xa1]) != -" ".length()) {
            text = Log.replaceAll(text, strings[0xe6 ^ 0xae], strings[0x31 ^ 0x78]);
        }

        if (text.indexOf(strings[0x6a ^ 0x20]) != -" ".length()) {
            text = Log.replaceAll(text, strings[0x8a ^ 0xc1], strings[0xd5 ^ 0x99]);
        }
        if (text.indexOf(strings[0xd8 ^ 0x95]) != -" ".length()) {
            text = Log.replaceAll(text, strings[0x31 ^ 0x7f], strings[0x52 ^ 0x1d]);
        }

        if (text.indexOf(strings[0xff ^ 0xaf]) != -" ".length()) {
            text = Log.replaceAll(text, strings[0x20 ^ 0x71], strings[0x39 ^ 0x6b]);
        }
        if (text.indexOf(strings[0x77 ^ 0x24]) != -" ".length()) {
            text = Log.replaceAll(text, strings[0x1e ^ 0x4a], strings[0x40 ^ 0x15]);
        }

        if (text.indexOf(strings[0xc6 ^ 0x90]) != -" ".length()) {
            text = Log.replaceAll(text, strings[0x2f ^ 0x78], strings[0xd ^ 0x55]);
        }
        if (text.indexOf(strings[0x5f ^ 6]) != -" ".length()) {
            text = Log.replaceAll(text, strings[0xc9 ^ 0x93], strings[0xc ^ 0x57]);
        }

        if (text.indexOf(strings[0xe8 ^ 0xb4]) != -" ".length()) {
            text = Log.replaceAll(text, strings[0x1d ^ 0x40], strings[0x75 ^ 0x2b]);
        }
        if (text.indexOf(strings[0x4d ^ 0x12]) != -" ".length()) {
            text = Log.replaceAll(text, strings[0xec ^ 0x8c], strings[0xe6 ^ 0x87]);
        }

        if (text.indexOf(strings[0x78 ^ 0x1a]) != -" ".length()) {
            text = Log.replaceAll(text, strings[0xdb ^ 0xb8], strings[0xc5 ^ 0xa1]);
        }
        if (text.indexOf(strings[0x69 ^ 0xc]) != -" ".length()) {
            text = Log.replaceAll(text, strings[0x2c ^ 0x4a], strings[0xd1 ^ 0xb6]);
        }

        if (text.indexOf(strings[0x17 ^ 0x7f]) != -" ".length()) {
            text = Log.replaceAll(text, strings[0xe8 ^ 0x81], strings[0x51 ^ 0x3b]);
        }
        if (text.indexOf(strings[0x76 ^ 0x1d]) != -" ".length()) {
            text = Log.replaceAll(text, strings[0xdc ^ 0xb0], strings[0x2c ^ 0x41]);
        }

        if (text.indexOf(strings[0x1f ^ 0x71]) != -" ".length()) {
            text = Log.replaceAll(text, strings[0xf7 ^ 0x98], strings[0xe3 ^ 0x93]);
        }
        if (text.indexOf(strings[0x26 ^ 0x57]) != -" ".length()) {
            text = Log.replaceAll(text, strings[0x38 ^ 0x4a], strings[0xc3 ^ 0xb0]);
        }

        if (text.indexOf(strings[0x52 ^ 0x26]) != -" ".length()) {
            text = Log.replaceAll(text, strings[0x3c ^ 0x49], strings[0xfa ^ 0x8c]);
        }
        if (text.indexOf(strings[0xc9 ^ 0xbe]) != -" ".length()) {
            text = Log.replaceAll(text, strings[0x12 ^ 0x6a], strings[0xe1 ^ 0x98]);
        }

        if (text.indexOf(strings[0xc7 ^ 0xbd]) != -" ".length()) {
            text = Log.replaceAll(text, strings[0x2f ^ 0x54], strings[0x79 ^ 5]);
        }
        if (text.indexOf(strings[0x4a ^ 0x37]) != -" ".length()) {
            text = Log.replaceAll(text, strings[0xf2 ^ 0x8c], strings[62 + 48 - 59 + 76]);
        }

        if (text.indexOf(strings[79 + 23 - 95 + 121]) != -" ".length()) {
            text = Log.replaceAll(text, strings[85 + 88 - 87 + 43], strings[75 + 36 - 58 + 77]);
        }
        if (text.indexOf(strings[48 + 54 - 42 + 71]) != -" ".length()) {
            text = Log.replaceAll(text, strings[107 + 93 - 171 + 103], strings[126 + 102 - 102 + 7]);
        }

        if (text.indexOf(strings[77 + 57 - 96 + 96]) != -" ".length()) {
            text = Log.replaceAll(text, strings[31 + 18 - -26 + 60], strings[40 + 47 - -18 + 31]);
        }
        if (text.indexOf(strings[19 + 20 - -72 + 26]) != -" ".length()) {
            text = Log.replaceAll(text, strings[124 + 58 - 151 + 107], strings[76 + 34 - 96 + 125]);
        }

        if (text.indexOf(strings[134 + 47 - 179 + 138]) != -" ".length()) {
            text = Log.replaceAll(text, strings[115 + 126 - 172 + 72], strings[68 + 11 - 25 + 88]);
        }
        if (text.indexOf(strings[130 + 46 - 69 + 36]) != -" ".length()) {
            text = Log.replaceAll(text, strings[61 + 65 - 86 + 104], strings[128 + 20 - 72 + 69]);
        }

        if (text.indexOf(strings[41 + 86 - 84 + 103]) != -" ".length()) {
            text = Log.replaceAll(text, strings[51 + 101 - 83 + 78], strings[5 + 127 - 76 + 92]);
        }
        if (text.indexOf(strings[102 + 116 - 138 + 69]) != -" ".length()) {
            text = Log.replaceAll(text, strings[27 + 134 - 107 + 96], strings[126 + 28 - 135 + 132]);
        }

        if (text.indexOf(strings[80 + 39 - 66 + 99]) != -" ".length()) {
            text = Log.replaceAll(text, strings[39 + 20 - -49 + 45], strings[24 + 151 - 77 + 56]);
        }
        if (text.indexOf(strings[25 + 37 - 4 + 97]) != -" ".length()) {
            text = Log.replaceAll(text, strings[111 + 20 - 101 + 126], strings[39 + 80 - 20 + 58]);
        }

        // The last step uses entries 158, 159 and 160. Entries 161 to 175 go to the formatting
        // methods and the static block instead.
        if (text.indexOf(strings[105 + 90 - 145 + 108]) != -" ".length()) {
            text = Log.replaceAll(text, strings[84 + 126 - 142 + 91], strings[61 + 128 - 165 + 136]);
        }

        return text;
    }

    /**
     * Also has an empty body; the line it is given is discarded.
     */
    public static void ignoreLine(String line) {
    }

    // fills the cosine table and the tangent table (scaled by 1024) from the sine table
    public static void buildTables() {
        // Both arrays get 91 slots, one for each degree from 0 to 90, matching the range of the
        // sine table.
        cosineTable = new short[0xe5 ^ 0xbe];
        tangentTable = new int[5 ^ 0x5e];

        for (int index = "".length(); index <= (0xc2 ^ 0x98); ++index) {
            // The cosine of a degree is the sine of its complement, so entry i copies sine entry
            // 90 minus i; cosineTable[90] therefore equals sineTable[0].
            cosineTable[index] = sineTable[(0x17 ^ 0x4d) - index];
            // A zero cosine would make the division below throw, so such entries get a fixed
            // constant, computed with int wrap-around, instead of a quotient. angle's scan
            // compares against it like any other entry.
            if (cosineTable[index] == 0) {
                tangentTable[index] = 2029496381 + 1031456299 - -2031065696 + 1350432567;
            } else {
                // Shifting the sine left by 10 before dividing keeps the quotient at the 1024
                // scale, so where the sine equals the cosine, as at 45, the entry is exactly 1024.
                tangentTable[index] = (sineTable[index] << (0x9f ^ 0x95)) / cosineTable[index];
            }
        }
    }


    // The tables that angle() reads are built once the sine table above is filled.
    static {
        buildTables();
    }
}
