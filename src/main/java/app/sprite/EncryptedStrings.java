/*
 * Builds a table of 492 strings once, while the class is being initialized, where each entry is
 * the result of xorDecode. Later, when initStrings is called, those strings are handed out to the
 * label fields inherited from Labels. The static block runs fillTable before any static method of
 * the class can execute, so initStrings never sees an unallocated table. Position is the only link
 * between the two methods: fillTable writes each entry at a fixed index, and initStrings reads
 * fixed indices. It stores some entries as single strings and groups runs of neighbouring entries
 * into one- or two-dimensional arrays. One label wraps the current app.control.Path.serverHost
 * between two entries, and three of the arrays are finally also published as fieldLabels,
 * rowLabels and columnLabels.
 */
package app.sprite;

// Fills a table of strings when the class loads, and decodes each entry with a simple XOR routine.
public final class EncryptedStrings extends Labels {

    /**
     * Shared by two methods: fillTable allocates and writes it, and initStrings only reads it.
     * Each slot's meaning is fixed purely by its index, so moving a statement in fillTable to a
     * different index changes which label receives that entry.
     */
    private static String[] strings;

    static {
        // Runs once, when the class is initialized, after the superclass Labels has been
        // initialized and before initStrings or any other static method of this class can run. If
        // fillTable throws, the JVM reports an ExceptionInInitializerError, and any later use of
        // the class fails with NoClassDefFoundError.
        fillTable();
    }

    /**
     * Allocates the table and writes its entries in ascending index order; nothing is read back
     * here. Statement order would matter only if two expressions reached the same index, in which
     * case the later write wins. A slot that no statement writes stays null, and initStrings would
     * pass that null on to its label.
     */
    private static void fillTable() {
        // Subtracting -122 adds 122, so the size is 108 + 23 + 122 + 239 = 492 and valid indices
        // run from 0 to 491. An index expression outside that range throws
        // ArrayIndexOutOfBoundsException during class initialization.
        strings = new String[108 + 23 - -122 + 239];

        // The first four indices come from string lengths: the empty literal has length 0, and the
        // literals of one, two and three spaces give 1, 2 and 3.
        strings["".length()] = xorDecode("", "");
        strings[" ".length()] = xorDecode("", "");
        strings["  ".length()] = xorDecode("", "");
        strings["   ".length()] = xorDecode("", "");

        // From here each index is an XOR of two hex bytes, which keeps only the bits where they
        // differ. 0x8B ^ 0x8F = 0x04, and the next three give 0x71 ^ 0x74 = 5, 0x25 ^ 0x23 = 6 and
        // 0x1B ^ 0x1C = 7.
        strings[0x8B ^ 0x8F] = xorDecode("", "");
        strings[0x71 ^ 0x74] = xorDecode("", "");
        strings[0x25 ^ 0x23] = xorDecode("", "");
        strings[0x1B ^ 0x1C] = xorDecode("", "");

        // 0xBB ^ 0xB3 = 0x08, and the next three lines give 9, 10 and 11, continuing straight on
        // from the previous group.
        strings[0xBB ^ 0xB3] = xorDecode("", "");
        strings[0xCE ^ 0xC7] = xorDecode("", "");
        strings[0xB0 ^ 0xBA] = xorDecode("", "");
        strings[0xA9 ^ 0xA2] = xorDecode("", "");

        // Indices 12 to 15: 0x88 ^ 0x84 = 0x0C, and 0x12 ^ 0x1D = 0x0F closes the group.
        strings[0x88 ^ 0x84] = xorDecode("", "");
        strings[0x78 ^ 0x75] = xorDecode("", "");
        strings[0x28 ^ 0x26] = xorDecode("", "");
        strings[0x12 ^ 0x1D] = xorDecode("", "");

        // 0xB1 ^ 0xA1 = 0x10, so this group covers 16 to 19. These are the entries initStrings
        // later gives to label17 through label20.
        strings[0xB1 ^ 0xA1] = xorDecode("", "");
        strings[0x4C ^ 0x5D] = xorDecode("", "");
        strings[0xD2 ^ 0xC0] = xorDecode("", "");
        strings[0x4D ^ 0x5E] = xorDecode("", "");

        strings[0x5F ^ 0x4B] = xorDecode("", "");
        strings[0x76 ^ 0x63] = xorDecode("", "");
        strings[0x5F ^ 0x49] = xorDecode("", "");
        strings[0x97 ^ 0x80] = xorDecode("", "");

        // Indices 24 to 27; for example, 0xA7 ^ 0xBC = 0x1B = 27.
        strings[0x55 ^ 0x4D] = xorDecode("", "");
        strings[0x33 ^ 0x2A] = xorDecode("", "");
        strings[0x25 ^ 0x3F] = xorDecode("", "");
        strings[0xA7 ^ 0xBC] = xorDecode("", "");

        strings[0x55 ^ 0x49] = xorDecode("", "");
        strings[0x9E ^ 0x83] = xorDecode("", "");
        strings[0x49 ^ 0x57] = xorDecode("", "");
        strings[0x1D ^ 0x02] = xorDecode("", "");

        // 0x65 ^ 0x45 = 0x20 = 32, and the group runs to 0x3E ^ 0x1D = 0x23 = 35.
        strings[0x65 ^ 0x45] = xorDecode("", "");
        strings[0x5B ^ 0x7A] = xorDecode("", "");
        strings[0x8E ^ 0xAC] = xorDecode("", "");
        strings[0x3E ^ 0x1D] = xorDecode("", "");

        strings[0x90 ^ 0xB4] = xorDecode("", "");
        strings[0x37 ^ 0x12] = xorDecode("", "");
        strings[0x93 ^ 0xB5] = xorDecode("", "");
        strings[0xBE ^ 0x99] = xorDecode("", "");

        // Indices 40 to 43: 0x48 ^ 0x60 = 0x28 and 0x70 ^ 0x5B = 0x2B.
        strings[0x48 ^ 0x60] = xorDecode("", "");
        strings[0x5C ^ 0x75] = xorDecode("", "");
        strings[0x57 ^ 0x7D] = xorDecode("", "");
        strings[0x70 ^ 0x5B] = xorDecode("", "");

        strings[0xA9 ^ 0x85] = xorDecode("", "");
        strings[0x14 ^ 0x39] = xorDecode("", "");
        strings[0x52 ^ 0x7C] = xorDecode("", "");
        strings[0x52 ^ 0x7D] = xorDecode("", "");

        // 0x92 ^ 0xA2 = 0x30 = 48 and 0x93 ^ 0xA2 = 0x31 = 49. The two left operands differ only
        // in their lowest bit, and so do the results.
        strings[0x92 ^ 0xA2] = xorDecode("", "");
        strings[0x93 ^ 0xA2] = xorDecode("", "");
        strings[0x99 ^ 0xAB] = xorDecode("", "");
        strings[0x57 ^ 0x64] = xorDecode("", "");

        strings[0x5D ^ 0x69] = xorDecode("", "");
        strings[0x95 ^ 0xA0] = xorDecode("", "");
        strings[0x53 ^ 0x65] = xorDecode("", "");
        strings[0x77 ^ 0x40] = xorDecode("", "");

        // Indices 56 to 59, starting from 0x96 ^ 0xAE = 0x38.
        strings[0x96 ^ 0xAE] = xorDecode("", "");
        strings[0xB4 ^ 0x8D] = xorDecode("", "");
        strings[0x92 ^ 0xA8] = xorDecode("", "");
        strings[0x2B ^ 0x10] = xorDecode("", "");

        strings[0x20 ^ 0x1C] = xorDecode("", "");
        strings[0x88 ^ 0xB5] = xorDecode("", "");
        strings[0x35 ^ 0x0B] = xorDecode("", "");
        strings[0x17 ^ 0x28] = xorDecode("", "");

        // 0x1A ^ 0x5A = 0x40 = 64, so this group is 64 to 67.
        strings[0x1A ^ 0x5A] = xorDecode("", "");
        strings[0x2B ^ 0x6A] = xorDecode("", "");
        strings[0x38 ^ 0x7A] = xorDecode("", "");
        strings[0x23 ^ 0x60] = xorDecode("", "");

        strings[0x48 ^ 0x0C] = xorDecode("", "");
        strings[0xE6 ^ 0xA3] = xorDecode("", "");
        strings[0x7A ^ 0x3C] = xorDecode("", "");
        strings[0x0D ^ 0x4A] = xorDecode("", "");

        // Indices 72 to 75: 0x3E ^ 0x76 = 0x48 and 0xCC ^ 0x87 = 0x4B.
        strings[0x3E ^ 0x76] = xorDecode("", "");
        strings[0xE8 ^ 0xA1] = xorDecode("", "");
        strings[0x24 ^ 0x6E] = xorDecode("", "");
        strings[0xCC ^ 0x87] = xorDecode("", "");

        strings[0xEF ^ 0xA3] = xorDecode("", "");
        strings[0xF3 ^ 0xBE] = xorDecode("", "");
        // XOR with 0x00 leaves the other operand unchanged, so this index is simply 0x4E = 78.
        strings[0x4E ^ 0x00] = xorDecode("", "");
        strings[0xD9 ^ 0x96] = xorDecode("", "");

        // Indices 80 to 83, beginning with 0x2C ^ 0x7C = 0x50.
        strings[0x2C ^ 0x7C] = xorDecode("", "");
        strings[0x0B ^ 0x5A] = xorDecode("", "");
        strings[0x07 ^ 0x55] = xorDecode("", "");
        strings[0xF1 ^ 0xA2] = xorDecode("", "");

        strings[0x91 ^ 0xC5] = xorDecode("", "");
        strings[0xEE ^ 0xBB] = xorDecode("", "");
        strings[0x76 ^ 0x20] = xorDecode("", "");
        strings[0x68 ^ 0x3F] = xorDecode("", "");

        // 0xE1 ^ 0xB9 = 0x58 = 88, and the group ends at 0x62 ^ 0x39 = 0x5B = 91.
        strings[0xE1 ^ 0xB9] = xorDecode("", "");
        strings[0xF9 ^ 0xA0] = xorDecode("", "");
        strings[0x23 ^ 0x79] = xorDecode("", "");
        strings[0x62 ^ 0x39] = xorDecode("", "");

        strings[0x29 ^ 0x75] = xorDecode("", "");
        strings[0x4F ^ 0x12] = xorDecode("", "");
        strings[0xF9 ^ 0xA7] = xorDecode("", "");
        strings[0x4E ^ 0x11] = xorDecode("", "");

        // Indices 96 to 99. initStrings gives 96 to label97, reads 97 and 98 only into a local
        // array, and gives 99 to label98.
        strings[0xA2 ^ 0xC2] = xorDecode("", "");
        strings[0x41 ^ 0x20] = xorDecode("", "");
        strings[0xE2 ^ 0x80] = xorDecode("", "");
        strings[0xCE ^ 0xAD] = xorDecode("", "");

        // 0x50 ^ 0x34 = 0x64 = 100, and 0xD8 ^ 0xBD = 0x65 = 101. These two entries become the two
        // elements of label99.
        strings[0x50 ^ 0x34] = xorDecode("", "");
        strings[0xD8 ^ 0xBD] = xorDecode("", "");
        strings[0x42 ^ 0x24] = xorDecode("", "");
        strings[0xDC ^ 0xBB] = xorDecode("", "");

        strings[0x50 ^ 0x38] = xorDecode("", "");
        strings[0xD1 ^ 0xB8] = xorDecode("", "");
        strings[0x62 ^ 0x08] = xorDecode("", "");
        strings[0xD9 ^ 0xB2] = xorDecode("", "");

        // Indices 108 to 111. Entry 108 goes to label106, and entries 109 and 110 are the two
        // pieces that surround app.control.Path.serverHost in label107.
        strings[0x56 ^ 0x3A] = xorDecode("", "");
        strings[0xCD ^ 0xA0] = xorDecode("", "");
        // 0x00 ^ 0x6E is just 0x6E = 110, the closing piece of label107.
        strings[0x00 ^ 0x6E] = xorDecode("", "");
        strings[0x6A ^ 0x05] = xorDecode("", "");

        strings[0x14 ^ 0x64] = xorDecode("", "");
        strings[0x2B ^ 0x5A] = xorDecode("", "");
        strings[0xCB ^ 0xB9] = xorDecode("", "");
        strings[0xCF ^ 0xBC] = xorDecode("", "");

        // Indices 116 to 119, from 0x7E ^ 0x0A = 0x74 up to 0xE7 ^ 0x90 = 0x77.
        strings[0x7E ^ 0x0A] = xorDecode("", "");
        strings[0xEC ^ 0x99] = xorDecode("", "");
        strings[0x50 ^ 0x26] = xorDecode("", "");
        strings[0xE7 ^ 0x90] = xorDecode("", "");

        strings[0x62 ^ 0x1A] = xorDecode("", "");
        strings[0x49 ^ 0x30] = xorDecode("", "");
        strings[0x74 ^ 0x0E] = xorDecode("", "");
        strings[0x00 ^ 0x7B] = xorDecode("", "");

        // The XOR-indexed run ends with 0x5E ^ 0x22 = 0x7C = 124, then 0xE3 ^ 0x9E = 125 and 0xC6
        // ^ 0xB8 = 0x7E = 126. Together with the length-based lines, the statements above write
        // every index from 0 to 126.
        strings[0x5E ^ 0x22] = xorDecode("", "");
        strings[0xE3 ^ 0x9E] = xorDecode("", "");
        strings[0xC6 ^ 0xB8] = xorDecode("", "");

        // From here each index is a sum of four numbers, and a term written as "- -n" adds n. 87 +
        // 52 - 52 + 40 = 127 is the slot right after 126, and the next three lines give 128, 129
        // and 130.
        strings[87 + 52 - 52 + 40] = xorDecode("", "");
        strings[78 + 63 - 100 + 87] = xorDecode("", "");
        strings[33 + 26 - -66 + 4] = xorDecode("", "");
        strings[46 + 14 - -63 + 7] = xorDecode("", "");

        // 29 + 37 - 20 + 85 = 131, so this group is 131 to 134.
        strings[29 + 37 - 20 + 85] = xorDecode("", "");
        strings[130 + 33 - 119 + 88] = xorDecode("", "");
        strings[110 + 107 - 150 + 66] = xorDecode("", "");
        strings[37 + 44 - 72 + 125] = xorDecode("", "");

        strings[105 + 15 - 82 + 97] = xorDecode("", "");
        strings[98 + 82 - 161 + 117] = xorDecode("", "");
        strings[123 + 67 - 71 + 18] = xorDecode("", "");
        strings[135 + 18 - 145 + 130] = xorDecode("", "");

        // 70 + 60 - 104 + 113 = 139. Entries 139 to 141 become the three elements of label131,
        // which initStrings also stores as fieldLabels.
        strings[70 + 60 - 104 + 113] = xorDecode("", "");
        strings[35 + 119 - 70 + 56] = xorDecode("", "");
        strings[107 + 114 - 83 + 3] = xorDecode("", "");
        strings[24 + 84 - 48 + 82] = xorDecode("", "");

        strings[54 + 59 - 90 + 120] = xorDecode("", "");
        strings[121 + 35 - 62 + 50] = xorDecode("", "");
        strings[141 + 21 - 46 + 29] = xorDecode("", "");
        strings[60 + 98 - 31 + 19] = xorDecode("", "");

        // 4 + 127 - 104 + 120 = 147, so this group is 147 to 150, inside the ten entries of
        // label133.
        strings[4 + 127 - 104 + 120] = xorDecode("", "");
        strings[60 + 66 - 49 + 71] = xorDecode("", "");
        strings[138 + 21 - 71 + 61] = xorDecode("", "");
        strings[117 + 30 - 39 + 42] = xorDecode("", "");

        strings[86 + 86 - 44 + 23] = xorDecode("", "");
        strings[63 + 60 - 101 + 130] = xorDecode("", "");
        strings[12 + 95 - -6 + 40] = xorDecode("", "");
        strings[34 + 132 - 114 + 102] = xorDecode("", "");

        // 69 + 73 + 5 + 8 = 155 is the first entry of label134's two-column rows.
        strings[69 + 73 - -5 + 8] = xorDecode("", "");
        strings[114 + 58 - 56 + 40] = xorDecode("", "");
        strings[106 + 67 - 30 + 14] = xorDecode("", "");
        strings[38 + 120 - 81 + 81] = xorDecode("", "");

        strings[26 + 34 - -25 + 74] = xorDecode("", "");
        strings[135 + 126 - 191 + 90] = xorDecode("", "");
        strings[75 + 134 - 149 + 101] = xorDecode("", "");
        strings[66 + 133 - 127 + 90] = xorDecode("", "");

        strings[20 + 7 - -41 + 95] = xorDecode("", "");
        strings[141 + 134 - 173 + 62] = xorDecode("", "");
        strings[44 + 42 - 0 + 79] = xorDecode("", "");
        strings[68 + 66 - 118 + 150] = xorDecode("", "");

        strings[1 + 50 - -37 + 79] = xorDecode("", "");
        strings[11 + 100 - 7 + 64] = xorDecode("", "");
        strings[4 + 46 - -103 + 16] = xorDecode("", "");
        strings[17 + 41 - -76 + 36] = xorDecode("", "");

        // 163 + 126 - 207 + 89 = 171, so this group is 171 to 174, spanning the last row of
        // label135 and the first of label136.
        strings[163 + 126 - 207 + 89] = xorDecode("", "");
        strings[59 + 169 - 189 + 133] = xorDecode("", "");
        strings[9 + 140 - 16 + 40] = xorDecode("", "");
        strings[155 + 76 - 230 + 173] = xorDecode("", "");

        strings[119 + 15 - 56 + 97] = xorDecode("", "");
        strings[71 + 4 - 71 + 172] = xorDecode("", "");
        strings[152 + 166 - 198 + 57] = xorDecode("", "");
        strings[88 + 106 - 65 + 49] = xorDecode("", "");

        strings[106 + 170 - 228 + 131] = xorDecode("", "");
        strings[102 + 98 - 69 + 49] = xorDecode("", "");
        strings[136 + 62 - 171 + 154] = xorDecode("", "");
        strings[124 + 48 - 68 + 78] = xorDecode("", "");

        strings[168 + 22 - 26 + 19] = xorDecode("", "");
        strings[5 + 149 - 84 + 114] = xorDecode("", "");
        strings[91 + 44 - 77 + 127] = xorDecode("", "");
        strings[96 + 136 - 141 + 95] = xorDecode("", "");

        // 139 + 107 - 107 + 48 = 187. The two middle terms cancel, leaving indices 187 to 190 in
        // the first ten-element array, label138.
        strings[139 + 107 - 107 + 48] = xorDecode("", "");
        strings[177 + 114 - 154 + 51] = xorDecode("", "");
        strings[105 + 93 - 133 + 124] = xorDecode("", "");
        strings[147 + 158 - 266 + 151] = xorDecode("", "");

        strings[6 + 29 - 31 + 187] = xorDecode("", "");
        strings[76 + 72 - 138 + 182] = xorDecode("", "");
        strings[4 + 5 - -53 + 131] = xorDecode("", "");
        strings[86 + 180 - 182 + 110] = xorDecode("", "");

        strings[140 + 74 - 169 + 150] = xorDecode("", "");
        strings[0 + 67 - 23 + 152] = xorDecode("", "");
        strings[61 + 112 - -20 + 4] = xorDecode("", "");
        strings[160 + 122 - 169 + 85] = xorDecode("", "");

        strings[135 + 194 - 185 + 55] = xorDecode("", "");
        strings[159 + 146 - 232 + 127] = xorDecode("", "");
        strings[98 + 86 - 95 + 112] = xorDecode("", "");
        strings[75 + 38 - 111 + 200] = xorDecode("", "");

        // 171 + 94 - 232 + 170 = 203, the first of the entries that label140 to label142 take one
        // by one.
        strings[171 + 94 - 232 + 170] = xorDecode("", "");
        strings[57 + 150 - 147 + 144] = xorDecode("", "");
        strings[98 + 10 - -12 + 85] = xorDecode("", "");
        strings[17 + 191 - 16 + 14] = xorDecode("", "");

        strings[191 + 20 - 84 + 80] = xorDecode("", "");
        strings[101 + 79 - 106 + 134] = xorDecode("", "");
        strings[77 + 104 - 105 + 133] = xorDecode("", "");
        strings[156 + 43 - 155 + 166] = xorDecode("", "");

        strings[195 + 193 - 177 + 0] = xorDecode("", "");
        strings[116 + 124 - 197 + 169] = xorDecode("", "");
        strings[177 + 11 - 74 + 99] = xorDecode("", "");
        strings[171 + 80 - 229 + 192] = xorDecode("", "");

        strings[94 + 99 - 191 + 213] = xorDecode("", "");
        strings[20 + 7 - -96 + 93] = xorDecode("", "");
        strings[166 + 198 - 321 + 174] = xorDecode("", "");
        strings[111 + 6 - 99 + 200] = xorDecode("", "");

        strings[133 + 186 - 139 + 39] = xorDecode("", "");
        strings[180 + 195 - 241 + 86] = xorDecode("", "");
        strings[93 + 14 - 91 + 205] = xorDecode("", "");
        strings[62 + 50 - -48 + 62] = xorDecode("", "");

        strings[166 + 35 - 1 + 23] = xorDecode("", "");
        strings[133 + 28 - -55 + 8] = xorDecode("", "");
        strings[208 + 137 - 210 + 90] = xorDecode("", "");
        strings[211 + 37 - 79 + 57] = xorDecode("", "");

        // 166 + 97 - 118 + 82 = 227, so this group is 227 to 230, inside the seventeen entries of
        // label145.
        strings[166 + 97 - 118 + 82] = xorDecode("", "");
        strings[84 + 49 - -42 + 53] = xorDecode("", "");
        strings[0 + 57 - -128 + 44] = xorDecode("", "");
        strings[97 + 146 - 157 + 144] = xorDecode("", "");

        strings[5 + 79 - -13 + 134] = xorDecode("", "");
        strings[196 + 120 - 268 + 184] = xorDecode("", "");
        strings[189 + 107 - 280 + 217] = xorDecode("", "");
        strings[218 + 34 - 35 + 17] = xorDecode("", "");

        strings[183 + 120 - 84 + 16] = xorDecode("", "");
        strings[92 + 186 - 204 + 162] = xorDecode("", "");
        strings[219 + 212 - 351 + 157] = xorDecode("", "");
        strings[76 + 164 - 188 + 186] = xorDecode("", "");

        strings[42 + 237 - 135 + 95] = xorDecode("", "");
        strings[141 + 210 - 267 + 156] = xorDecode("", "");
        strings[25 + 225 - 75 + 66] = xorDecode("", "");
        strings[133 + 157 - 51 + 3] = xorDecode("", "");

        strings[205 + 233 - 346 + 151] = xorDecode("", "");
        strings[106 + 17 - 9 + 130] = xorDecode("", "");
        strings[179 + 171 - 117 + 12] = xorDecode("", "");
        strings[96 + 191 - 151 + 110] = xorDecode("", "");

        strings[47 + 101 - 10 + 109] = xorDecode("", "");
        strings[193 + 152 - 207 + 110] = xorDecode("", "");
        strings[143 + 11 - -70 + 25] = xorDecode("", "");
        strings[10 + 206 - -8 + 26] = xorDecode("", "");

        // 196 + 19 - 16 + 52 = 251, so this group is 251 to 254, all read as single labels at
        // offset 89.
        strings[196 + 19 - 16 + 52] = xorDecode("", "");
        strings[182 + 18 - 42 + 94] = xorDecode("", "");
        strings[115 + 222 - 193 + 109] = xorDecode("", "");
        strings[61 + 229 - 157 + 121] = xorDecode("", "");

        strings[58 + 153 - 108 + 152] = xorDecode("", "");
        strings[2 + 169 - 108 + 193] = xorDecode("", "");
        strings[172 + 120 - 285 + 250] = xorDecode("", "");
        strings[43 + 100 - 14 + 129] = xorDecode("", "");

        strings[173 + 256 - 363 + 193] = xorDecode("", "");
        strings[115 + 20 - 5 + 130] = xorDecode("", "");
        strings[230 + 204 - 401 + 228] = xorDecode("", "");
        strings[1 + 87 - -36 + 138] = xorDecode("", "");

        strings[253 + 113 - 142 + 39] = xorDecode("", "");
        strings[4 + 170 - 140 + 230] = xorDecode("", "");
        strings[21 + 235 - 231 + 240] = xorDecode("", "");
        strings[30 + 226 - 39 + 49] = xorDecode("", "");

        // 38 + 107 - 82 + 204 = 267, so this group is 267 to 270.
        strings[38 + 107 - 82 + 204] = xorDecode("", "");
        strings[0 + 139 - 61 + 190] = xorDecode("", "");
        strings[71 + 238 - 114 + 74] = xorDecode("", "");
        strings[87 + 155 - -25 + 3] = xorDecode("", "");

        strings[102 + 84 - 164 + 249] = xorDecode("", "");
        strings[253 + 231 - 333 + 121] = xorDecode("", "");
        strings[125 + 108 - 139 + 179] = xorDecode("", "");
        strings[82 + 152 - 30 + 70] = xorDecode("", "");

        strings[268 + 25 - 193 + 175] = xorDecode("", "");
        strings[176 + 193 - 242 + 149] = xorDecode("", "");
        strings[209 + 258 - 353 + 163] = xorDecode("", "");
        strings[222 + 249 - 469 + 276] = xorDecode("", "");

        strings[268 + 52 - 101 + 60] = xorDecode("", "");
        strings[272 + 123 - 190 + 75] = xorDecode("", "");
        strings[214 + 9 - 39 + 97] = xorDecode("", "");
        strings[246 + 69 - 120 + 87] = xorDecode("", "");

        strings[63 + 77 - -45 + 98] = xorDecode("", "");
        strings[151 + 279 - 392 + 246] = xorDecode("", "");
        strings[279 + 266 - 288 + 28] = xorDecode("", "");
        strings[161 + 72 - 96 + 149] = xorDecode("", "");

        strings[211 + 34 - 30 + 72] = xorDecode("", "");
        strings[198 + 78 - 211 + 223] = xorDecode("", "");
        strings[285 + 13 - 264 + 255] = xorDecode("", "");
        strings[155 + 63 - -50 + 22] = xorDecode("", "");

        // 229 + 14 - 183 + 231 = 291. Entries 291 and 292 form the pair in label200.
        strings[229 + 14 - 183 + 231] = xorDecode("", "");
        strings[184 + 259 - 341 + 190] = xorDecode("", "");
        strings[266 + 208 - 447 + 266] = xorDecode("", "");
        strings[23 + 86 - -165 + 20] = xorDecode("", "");

        strings[285 + 228 - 420 + 202] = xorDecode("", "");
        strings[60 + 141 - 5 + 100] = xorDecode("", "");
        strings[138 + 236 - 354 + 277] = xorDecode("", "");
        strings[88 + 240 - 188 + 158] = xorDecode("", "");

        strings[233 + 50 - 134 + 150] = xorDecode("", "");
        strings[42 + 227 - 102 + 133] = xorDecode("", "");
        strings[8 + 72 - -13 + 208] = xorDecode("", "");
        strings[84 + 219 - 21 + 20] = xorDecode("", "");

        strings[190 + 88 - 271 + 296] = xorDecode("", "");
        strings[95 + 124 - 22 + 107] = xorDecode("", "");
        strings[105 + 46 - -132 + 22] = xorDecode("", "");
        strings[84 + 241 - 260 + 241] = xorDecode("", "");

        // 1 + 213 + 71 + 22 = 307, so this group is 307 to 310.
        strings[1 + 213 - -71 + 22] = xorDecode("", "");
        strings[83 + 267 - 284 + 242] = xorDecode("", "");
        strings[156 + 78 - 160 + 235] = xorDecode("", "");
        strings[203 + 217 - 220 + 110] = xorDecode("", "");

        strings[267 + 267 - 460 + 237] = xorDecode("", "");
        strings[300 + 68 - 215 + 159] = xorDecode("", "");
        strings[21 + 117 - -127 + 48] = xorDecode("", "");
        strings[310 + 267 - 401 + 138] = xorDecode("", "");

        strings[58 + 7 - 11 + 261] = xorDecode("", "");
        strings[292 + 209 - 311 + 126] = xorDecode("", "");
        strings[192 + 121 - 85 + 89] = xorDecode("", "");
        strings[245 + 193 - 250 + 130] = xorDecode("", "");

        strings[138 + 138 - 79 + 122] = xorDecode("", "");
        strings[38 + 229 - 6 + 59] = xorDecode("", "");
        strings[304 + 63 - 95 + 49] = xorDecode("", "");
        strings[291 + 290 - 420 + 161] = xorDecode("", "");

        strings[52 + 299 - 126 + 98] = xorDecode("", "");
        strings[75 + 95 - -148 + 6] = xorDecode("", "");
        strings[76 + 53 - 73 + 269] = xorDecode("", "");
        strings[324 + 261 - 443 + 184] = xorDecode("", "");

        strings[219 + 12 - 223 + 319] = xorDecode("", "");
        strings[248 + 259 - 179 + 0] = xorDecode("", "");
        strings[309 + 28 - 189 + 181] = xorDecode("", "");
        strings[144 + 145 - 10 + 51] = xorDecode("", "");

        // 186 + 73 - 190 + 262 = 331, so this group is 331 to 334.
        strings[186 + 73 - 190 + 262] = xorDecode("", "");
        strings[64 + 66 - -71 + 131] = xorDecode("", "");
        strings[89 + 106 - 106 + 244] = xorDecode("", "");
        strings[292 + 193 - 477 + 326] = xorDecode("", "");

        strings[262 + 176 - 222 + 119] = xorDecode("", "");
        strings[127 + 172 - 264 + 301] = xorDecode("", "");
        strings[244 + 244 - 393 + 242] = xorDecode("", "");
        strings[278 + 299 - 242 + 3] = xorDecode("", "");

        strings[290 + 88 - 301 + 262] = xorDecode("", "");
        strings[150 + 252 - 89 + 27] = xorDecode("", "");
        strings[274 + 302 - 449 + 214] = xorDecode("", "");
        strings[297 + 96 - 359 + 308] = xorDecode("", "");

        strings[231 + 20 - 63 + 155] = xorDecode("", "");
        strings[298 + 207 - 406 + 245] = xorDecode("", "");
        strings[144 + 298 - 323 + 226] = xorDecode("", "");
        strings[39 + 172 - 32 + 167] = xorDecode("", "");

        // 140 + 96 - 159 + 270 = 347, the last entry read as a single string before the run of
        // two-element arrays that starts at 348.
        strings[140 + 96 - 159 + 270] = xorDecode("", "");
        strings[260 + 277 - 385 + 196] = xorDecode("", "");
        strings[294 + 145 - 400 + 310] = xorDecode("", "");
        strings[61 + 309 - 337 + 317] = xorDecode("", "");

        strings[213 + 316 - 301 + 123] = xorDecode("", "");
        strings[267 + 85 - 126 + 126] = xorDecode("", "");
        strings[138 + 18 - -59 + 138] = xorDecode("", "");
        strings[346 + 117 - 159 + 50] = xorDecode("", "");

        strings[304 + 63 - 114 + 102] = xorDecode("", "");
        strings[137 + 196 - 154 + 177] = xorDecode("", "");
        strings[60 + 239 - 276 + 334] = xorDecode("", "");
        strings[51 + 223 - 153 + 237] = xorDecode("", "");

        strings[333 + 263 - 325 + 88] = xorDecode("", "");
        strings[356 + 338 - 443 + 109] = xorDecode("", "");
        strings[340 + 231 - 526 + 316] = xorDecode("", "");
        strings[160 + 81 - 163 + 284] = xorDecode("", "");

        strings[67 + 297 - 282 + 281] = xorDecode("", "");
        strings[176 + 133 - 188 + 243] = xorDecode("", "");
        strings[78 + 136 - -67 + 84] = xorDecode("", "");
        strings[200 + 68 - 81 + 179] = xorDecode("", "");

        // 166 + 40 - 130 + 291 = 367, inside the five entries 366 to 370 of label264.
        strings[166 + 40 - 130 + 291] = xorDecode("", "");
        strings[11 + 339 - 345 + 363] = xorDecode("", "");
        strings[52 + 111 - -190 + 16] = xorDecode("", "");
        strings[21 + 12 - -83 + 254] = xorDecode("", "");

        strings[170 + 95 - 159 + 265] = xorDecode("", "");
        strings[109 + 332 - 176 + 107] = xorDecode("", "");
        strings[320 + 302 - 344 + 95] = xorDecode("", "");
        strings[98 + 229 - 250 + 297] = xorDecode("", "");

        strings[159 + 37 - -34 + 145] = xorDecode("", "");
        strings[351 + 200 - 378 + 203] = xorDecode("", "");
        strings[95 + 339 - 322 + 265] = xorDecode("", "");
        strings[166 + 278 - 238 + 172] = xorDecode("", "");

        strings[373 + 110 - 410 + 306] = xorDecode("", "");
        strings[323 + 103 - 159 + 113] = xorDecode("", "");
        strings[79 + 88 - 133 + 347] = xorDecode("", "");
        strings[372 + 206 - 396 + 200] = xorDecode("", "");

        strings[37 + 12 - -8 + 326] = xorDecode("", "");
        strings[96 + 59 - -83 + 146] = xorDecode("", "");
        strings[139 + 347 - 288 + 187] = xorDecode("", "");
        strings[258 + 303 - 478 + 303] = xorDecode("", "");

        // 94 + 199 - 31 + 125 = 387, so this group is 387 to 390.
        strings[94 + 199 - 31 + 125] = xorDecode("", "");
        strings[160 + 358 - 450 + 320] = xorDecode("", "");
        strings[208 + 17 - 153 + 317] = xorDecode("", "");
        strings[153 + 257 - 225 + 205] = xorDecode("", "");

        strings[261 + 112 - 186 + 204] = xorDecode("", "");
        strings[35 + 301 - 126 + 182] = xorDecode("", "");
        strings[39 + 154 - -142 + 58] = xorDecode("", "");
        strings[163 + 306 - 168 + 93] = xorDecode("", "");

        strings[274 + 163 - 254 + 212] = xorDecode("", "");
        strings[134 + 228 - 339 + 373] = xorDecode("", "");
        strings[357 + 35 - 256 + 261] = xorDecode("", "");
        strings[252 + 61 - 196 + 281] = xorDecode("", "");

        strings[98 + 127 - 79 + 253] = xorDecode("", "");
        strings[77 + 46 - -4 + 273] = xorDecode("", "");
        strings[0 + 354 - 77 + 124] = xorDecode("", "");
        strings[345 + 19 - 334 + 372] = xorDecode("", "");

        strings[396 + 8 - 138 + 137] = xorDecode("", "");
        strings[353 + 18 - -1 + 32] = xorDecode("", "");
        strings[85 + 365 - 435 + 390] = xorDecode("", "");
        strings[21 + 321 - 67 + 131] = xorDecode("", "");

        // 397 + 358 - 528 + 180 = 407, so this group is 407 to 410.
        strings[397 + 358 - 528 + 180] = xorDecode("", "");
        strings[92 + 44 - -68 + 204] = xorDecode("", "");
        strings[396 + 406 - 461 + 68] = xorDecode("", "");
        strings[388 + 251 - 539 + 310] = xorDecode("", "");

        strings[85 + 365 - 325 + 286] = xorDecode("", "");
        strings[149 + 258 - 291 + 296] = xorDecode("", "");
        strings[381 + 181 - 313 + 164] = xorDecode("", "");
        strings[351 + 274 - 501 + 290] = xorDecode("", "");

        strings[97 + 226 - 271 + 363] = xorDecode("", "");
        strings[83 + 337 - 137 + 133] = xorDecode("", "");
        strings[269 + 307 - 245 + 86] = xorDecode("", "");
        strings[104 + 116 - 45 + 243] = xorDecode("", "");

        strings[277 + 26 - 225 + 341] = xorDecode("", "");
        strings[67 + 68 - -43 + 242] = xorDecode("", "");
        strings[258 + 189 - 424 + 398] = xorDecode("", "");
        strings[4 + 44 - -332 + 42] = xorDecode("", "");

        strings[297 + 104 - 192 + 214] = xorDecode("", "");
        strings[243 + 64 - -60 + 57] = xorDecode("", "");
        strings[385 + 245 - 550 + 345] = xorDecode("", "");
        strings[50 + 226 - 98 + 248] = xorDecode("", "");

        // 354 + 368 - 659 + 364 = 427, so this group is 427 to 430.
        strings[354 + 368 - 659 + 364] = xorDecode("", "");
        strings[352 + 427 - 453 + 102] = xorDecode("", "");
        strings[37 + 138 - 126 + 380] = xorDecode("", "");
        strings[4 + 292 - -65 + 69] = xorDecode("", "");

        strings[35 + 192 - 27 + 231] = xorDecode("", "");
        strings[322 + 343 - 612 + 379] = xorDecode("", "");
        strings[270 + 5 - 257 + 415] = xorDecode("", "");
        strings[277 + 334 - 337 + 160] = xorDecode("", "");

        strings[82 + 241 - -77 + 35] = xorDecode("", "");
        strings[268 + 23 - 146 + 291] = xorDecode("", "");
        strings[277 + 72 - 348 + 436] = xorDecode("", "");
        strings[138 + 80 - 177 + 397] = xorDecode("", "");

        strings[368 + 387 - 530 + 214] = xorDecode("", "");
        strings[120 + 438 - 370 + 252] = xorDecode("", "");
        strings[9 + 113 - -176 + 143] = xorDecode("", "");
        strings[36 + 239 - -1 + 166] = xorDecode("", "");

        strings[186 + 258 - 385 + 384] = xorDecode("", "");
        strings[275 + 147 - 100 + 122] = xorDecode("", "");
        strings[373 + 7 - 183 + 248] = xorDecode("", "");
        strings[418 + 309 - 319 + 38] = xorDecode("", "");

        // 247 + 373 - 616 + 443 = 447, so this group is 447 to 450.
        strings[247 + 373 - 616 + 443] = xorDecode("", "");
        strings[14 + 213 - 4 + 225] = xorDecode("", "");
        strings[129 + 112 - 11 + 219] = xorDecode("", "");
        strings[433 + 232 - 309 + 94] = xorDecode("", "");

        strings[275 + 369 - 479 + 286] = xorDecode("", "");
        strings[31 + 334 - 333 + 420] = xorDecode("", "");
        strings[209 + 271 - 54 + 27] = xorDecode("", "");
        strings[440 + 93 - 432 + 353] = xorDecode("", "");

        strings[347 + 303 - 356 + 161] = xorDecode("", "");
        strings[126 + 312 - 167 + 185] = xorDecode("", "");
        strings[308 + 370 - 531 + 310] = xorDecode("", "");
        strings[372 + 443 - 750 + 393] = xorDecode("", "");

        strings[351 + 16 - 346 + 438] = xorDecode("", "");
        strings[416 + 225 - 299 + 118] = xorDecode("", "");
        strings[24 + 245 - 116 + 308] = xorDecode("", "");
        strings[130 + 18 - -292 + 22] = xorDecode("", "");

        strings[352 + 228 - 351 + 234] = xorDecode("", "");
        strings[390 + 364 - 423 + 133] = xorDecode("", "");
        strings[448 + 143 - 565 + 439] = xorDecode("", "");
        strings[333 + 465 - 597 + 265] = xorDecode("", "");

        // 271 + 34 - 54 + 216 = 467, so this group is 467 to 470. Entry 469 opens the 3x3 array
        // label363.
        strings[271 + 34 - 54 + 216] = xorDecode("", "");
        strings[56 + 338 - 365 + 439] = xorDecode("", "");
        strings[38 + 92 - 101 + 440] = xorDecode("", "");
        strings[65 + 113 - -202 + 90] = xorDecode("", "");

        strings[170 + 302 - 418 + 417] = xorDecode("", "");
        strings[237 + 169 - -19 + 47] = xorDecode("", "");
        strings[93 + 16 - -191 + 173] = xorDecode("", "");
        strings[394 + 308 - 558 + 330] = xorDecode("", "");

        strings[30 + 430 - 16 + 31] = xorDecode("", "");
        strings[320 + 349 - 311 + 118] = xorDecode("", "");
        strings[458 + 34 - 357 + 342] = xorDecode("", "");
        strings[405 + 339 - 386 + 120] = xorDecode("", "");

        // 147 + 257 - 133 + 208 = 479, so this group is 479 to 482, read as single labels at
        // offset 114.
        strings[147 + 257 - 133 + 208] = xorDecode("", "");
        strings[189 + 417 - 306 + 180] = xorDecode("", "");
        strings[177 + 23 - -4 + 277] = xorDecode("", "");
        strings[68 + 8 - -26 + 380] = xorDecode("", "");

        // 44 + 165 + 73 + 201 = 483, so this group is 483 to 486.
        strings[44 + 165 - -73 + 201] = xorDecode("", "");
        strings[22 + 54 - -83 + 325] = xorDecode("", "");
        strings[435 + 362 - 753 + 441] = xorDecode("", "");
        strings[177 + 169 - -37 + 103] = xorDecode("", "");

        strings[67 + 15 - -131 + 274] = xorDecode("", "");
        strings[457 + 303 - 682 + 410] = xorDecode("", "");
        strings[160 + 67 - 61 + 323] = xorDecode("", "");
        strings[472 + 126 - 480 + 372] = xorDecode("", "");

        // 402 + 180 - 498 + 407 = 491. This is the highest index the 492-slot array allows and the
        // last entry initStrings reads, into label377.
        strings[402 + 180 - 498 + 407] = xorDecode("", "");
    }

    /**
     * Returns a string as long as arg, where each char is arg's char XORed with a char of arg2,
     * cycling through arg2 from its start. With a three-char arg2, positions 0, 1, 2 and 3 of arg
     * use arg2 chars 0, 1, 2 and 0. XOR is its own inverse, so applying the method twice with the
     * same arg2 gives back the original arg.
     */
    private static String xorDecode(final String arg, final String arg2) {

        final StringBuilder stringBuilder = new StringBuilder();
        // If arg is non-empty and arg2 is empty, the modulo below divides by zero and throws
        // ArithmeticException. A null for either argument throws NullPointerException at its
        // toCharArray call.
        final char[] arg2Chars = arg2.toCharArray();
        // Starts at 0 because the empty literal has length 0. The counter advances once per char
        // of arg, so it always equals the position being processed.
        int arg2CharsIdx = "".length();

        // Works on UTF-16 units: a character outside the Basic Multilingual Plane is two chars
        // here, and each half is XORed separately.
        for (final char c : arg.toCharArray()) {
            // XOR of two 16-bit chars stays within 16 bits, so the cast back to char loses
            // nothing. For example, 'A' (65) with a key char of 3 gives 66, which is 'B'. The
            // modulo keeps the key index inside arg2Chars, so position 5 with a three-char key
            // uses key char 2.
            stringBuilder.append((char) (c ^ arg2Chars[arg2CharsIdx % arg2Chars.length]));
            arg2CharsIdx++;
        }
        return stringBuilder.toString();
    }

	/**
	 * Copies table entries into the inherited label fields; the only rule is the index each field
	 * reads. Each call assigns the fields again and builds fresh arrays. A second call therefore
	 * replaces the earlier array objects and rereads app.control.Path.serverHost, while code still
	 * holding an old array keeps the old contents.
	 */
	public static void initStrings() {
		// Up to label97 the mapping is labelN = strings[N - 1]: label1 takes index 0.
		label1 = (strings[0]);
		label2 = (strings[1]);
		label3 = (strings[2]);
		label4 = (strings[3]);
		label5 = (strings[4]);
		label6 = (strings[5]);
		label7 = (strings[6]);
		label8 = (strings[7]);
		label9 = (strings[8]);
		label10 = (strings[9]);
		label11 = (strings[10]);
		label12 = (strings[11]);
		label13 = (strings[12]);
		label14 = (strings[13]);
		label15 = (strings[14]);
		label16 = (strings[15]);
		label17 = (strings[16]);
		label18 = (strings[17]);
		label19 = (strings[18]);
		label20 = (strings[19]);
		label21 = (strings[20]);
		label22 = (strings[21]);
		label23 = (strings[22]);
		label24 = (strings[23]);
		label25 = (strings[24]);
		label26 = (strings[25]);
		label27 = (strings[26]);
		label28 = (strings[27]);
		label29 = (strings[28]);
		label30 = (strings[29]);
		label31 = (strings[30]);
		label32 = (strings[31]);
		label33 = (strings[32]);
		label34 = (strings[33]);
		label35 = (strings[34]);
		label36 = (strings[35]);
		label37 = (strings[36]);
		label38 = (strings[37]);
		label39 = (strings[38]);
		label40 = (strings[39]);
		label41 = (strings[40]);
		label42 = (strings[41]);
		label43 = (strings[42]);
		label44 = (strings[43]);
		label45 = (strings[44]);
		label46 = (strings[45]);
		label47 = (strings[46]);
		label48 = (strings[47]);
		label49 = (strings[48]);
		label50 = (strings[49]);
		// Still on the N - 1 rule: label51 reads index 50.
		label51 = (strings[50]);
		label52 = (strings[51]);
		label53 = (strings[52]);
		label54 = (strings[53]);
		label55 = (strings[54]);
		label56 = (strings[55]);
		label57 = (strings[56]);
		label58 = (strings[57]);
		label59 = (strings[58]);
		label60 = (strings[59]);
		label61 = (strings[60]);
		label62 = (strings[61]);
		label63 = (strings[62]);
		label64 = (strings[63]);
		label65 = (strings[64]);
		label66 = (strings[65]);
		label67 = (strings[66]);
		label68 = (strings[67]);
		label69 = (strings[68]);
		label70 = (strings[69]);
		label71 = (strings[70]);
		label72 = (strings[71]);
		label73 = (strings[72]);
		label74 = (strings[73]);
		label75 = (strings[74]);
		label76 = (strings[75]);
		label77 = (strings[76]);
		label78 = (strings[77]);
		label79 = (strings[78]);
		label80 = (strings[79]);
		label81 = (strings[80]);
		label82 = (strings[81]);
		label83 = (strings[82]);
		label84 = (strings[83]);
		label85 = (strings[84]);
		label86 = (strings[85]);
		label87 = (strings[86]);
		label88 = (strings[87]);
		label89 = (strings[88]);
		label90 = (strings[89]);
		label91 = (strings[90]);
		label92 = (strings[91]);
		label93 = (strings[92]);
		label94 = (strings[93]);
		label95 = (strings[94]);
		label96 = (strings[95]);
		// label97 is the last field on the N - 1 rule. Index 96 was written by fillTable's 0xA2 ^
		// 0xC2 statement.
		label97 = (strings[96]);
		// Built and never stored.
		String[] discarded = (new String[] { (strings[97]), (strings[98]) });
		// Entries 97 and 98 go to the local array, so the index now runs one ahead of the label
		// number: label98 reads 99.
		label98 = (strings[99]);
		// A new two-element array on each call, holding entries 100 and 101 in that order.
		label99 = (new String[] { (strings[100]), (strings[101]) });
		// From here to label106 the index is N + 2: label100 reads 102, and label106 reads 108.
		label100 = (strings[102]);
		label101 = (strings[103]);
		label102 = (strings[104]);
		label103 = (strings[105]);
		label104 = (strings[106]);
		label105 = (strings[107]);
		label106 = (strings[108]);
		// app.control.Path.serverHost is read once, at the time of this call, and its text is placed between
		// entries 109 and 110. A later change to app.control.Path.serverHost does not reach label107. If
		// app.control.Path.serverHost is null at this point, string concatenation inserts the four characters
		// "null".
		label107 = (strings[109]) + app.control.Path.serverHost + (strings[110]);
		// label107 used two entries, so the index is now N + 3: label108 reads 111, and label130
		// reads 133.
		label108 = (strings[111]);
		label109 = (strings[112]);
		label110 = (strings[113]);
		label111 = (strings[114]);
		label112 = (strings[115]);
		label113 = (strings[116]);
		label114 = (strings[117]);
		label115 = (strings[118]);
		label116 = (strings[119]);
		label117 = (strings[120]);
		label118 = (strings[121]);
		label119 = (strings[122]);
		label120 = (strings[123]);
		label121 = (strings[124]);
		label122 = (strings[125]);
		label123 = (strings[126]);
		label124 = (strings[127]);
		label125 = (strings[128]);
		label126 = (strings[129]);
		label127 = (strings[130]);
		label128 = (strings[131]);
		label129 = (strings[132]);
		label130 = (strings[133]);
		discarded = (new String[] { (strings[134]), (strings[135]), (strings[136]), (strings[137]), (strings[138]) });
		// A three-element array of entries 139, 140 and 141. The same array object becomes
		// fieldLabels at the end of this method, so a change to an element through either name is
		// seen through the other.
		label131 = (new String[] { (strings[139]), (strings[140]), (strings[141]) });
		// Entries 142 to 144, shared in the same way with rowLabels at the end of the method.
		label132 = (new String[] { (strings[142]), (strings[143]), (strings[144]) });
		// Ten consecutive entries, 145 to 154, in index order.
		label133 = (new String[] { (strings[145]), (strings[146]), (strings[147]), (strings[148]), (strings[149]), (strings[150]), (strings[151]), (strings[152]), (strings[153]), (strings[154]) });
		// Four rows of two: row r holds entries 155 + 2r and 156 + 2r. Row 2 is {159, 160}, and
		// the last row is {161, 162}.
		label134 = (new String[][] { { (strings[155]), (strings[156]) }, { (strings[157]), (strings[158]) }, { (strings[159]), (strings[160]) }, { (strings[161]), (strings[162]) } });
		// Five rows of two, from 163 to 172; row 4 is {171, 172}.
		label135 = (new String[][] { { (strings[163]), (strings[164]) }, { (strings[165]), (strings[166]) }, { (strings[167]), (strings[168]) }, { (strings[169]), (strings[170]) }, { (strings[171]), (strings[172]) } });
		// Three rows of two, entries 173 to 178, using the same 2r rule from 173.
		label136 = (new String[][] { { (strings[173]), (strings[174]) }, { (strings[175]), (strings[176]) }, { (strings[177]), (strings[178]) } });
		// Two rows of two, entries 179 to 182.
		label137 = (new String[][] { { (strings[179]), (strings[180]) }, { (strings[181]), (strings[182]) } });
		// Two ten-element arrays: this one takes 183 to 192, and the next takes 193 to 202.
		label138 = (new String[] { (strings[183]), (strings[184]), (strings[185]), (strings[186]), (strings[187]), (strings[188]), (strings[189]), (strings[190]), (strings[191]), (strings[192]) });
		label139 = (new String[] { (strings[193]), (strings[194]), (strings[195]), (strings[196]), (strings[197]), (strings[198]), (strings[199]), (strings[200]), (strings[201]), (strings[202]) });
		// Single entries again, at index N + 63: label140 reads 203, and label142 reads 205.
		label140 = (strings[203]);
		label141 = (strings[204]);
		label142 = (strings[205]);
		// Five entries, 206 to 210. The next line takes the following four, 211 to 214.
		label143 = (new String[] { (strings[206]), (strings[207]), (strings[208]), (strings[209]), (strings[210]) });
		label144 = (new String[] { (strings[211]), (strings[212]), (strings[213]), (strings[214]) });
		discarded = (new String[] { (strings[215]), (strings[216]), (strings[217]) });
		// Seventeen entries, 218 through 234, in index order.
		label145 = (new String[] { (strings[218]), (strings[219]), (strings[220]), (strings[221]), (strings[222]), (strings[223]), (strings[224]), (strings[225]), (strings[226]), (strings[227]), (strings[228]), (strings[229]), (strings[230]), (strings[231]), (strings[232]), (strings[233]), (strings[234]) });
		// Single entries at index N + 89, running without gaps from label146 at 235 to label197 at
		// 286.
		label146 = (strings[235]);
		label147 = (strings[236]);
		label148 = (strings[237]);
		label149 = (strings[238]);
		label150 = (strings[239]);
		label151 = (strings[240]);
		label152 = (strings[241]);
		label153 = (strings[242]);
		label154 = (strings[243]);
		label155 = (strings[244]);
		label156 = (strings[245]);
		label157 = (strings[246]);
		label158 = (strings[247]);
		label159 = (strings[248]);
		label160 = (strings[249]);
		label161 = (strings[250]);
		label162 = (strings[251]);
		label163 = (strings[252]);
		label164 = (strings[253]);
		label165 = (strings[254]);
		label166 = (strings[255]);
		label167 = (strings[256]);
		label168 = (strings[257]);
		label169 = (strings[258]);
		label170 = (strings[259]);
		// For example, label171 reads 171 + 89 = 260.
		label171 = (strings[260]);
		label172 = (strings[261]);
		label173 = (strings[262]);
		label174 = (strings[263]);
		label175 = (strings[264]);
		label176 = (strings[265]);
		label177 = (strings[266]);
		label178 = (strings[267]);
		label179 = (strings[268]);
		label180 = (strings[269]);
		label181 = (strings[270]);
		label182 = (strings[271]);
		label183 = (strings[272]);
		label184 = (strings[273]);
		label185 = (strings[274]);
		label186 = (strings[275]);
		label187 = (strings[276]);
		label188 = (strings[277]);
		label189 = (strings[278]);
		label190 = (strings[279]);
		label191 = (strings[280]);
		label192 = (strings[281]);
		label193 = (strings[282]);
		label194 = (strings[283]);
		label195 = (strings[284]);
		label196 = (strings[285]);
		label197 = (strings[286]);
		// Seven two-element arrays, label198 to label204. labelN holds entries 287 + 2(N - 198)
		// and 288 + 2(N - 198), so label201 is {293, 294}.
		label198 = (new String[] { (strings[287]), (strings[288]) });
		label199 = (new String[] { (strings[289]), (strings[290]) });
		label200 = (new String[] { (strings[291]), (strings[292]) });
		label201 = (new String[] { (strings[293]), (strings[294]) });
		label202 = (new String[] { (strings[295]), (strings[296]) });
		label203 = (new String[] { (strings[297]), (strings[298]) });
		label204 = (new String[] { (strings[299]), (strings[300]) });
		// Single entries at index N + 96, from label205 at 301 through label251 at 347.
		label205 = (strings[301]);
		label206 = (strings[302]);
		label207 = (strings[303]);
		label208 = (strings[304]);
		label209 = (strings[305]);
		label210 = (strings[306]);
		label211 = (strings[307]);
		label212 = (strings[308]);
		label213 = (strings[309]);
		label214 = (strings[310]);
		label215 = (strings[311]);
		label216 = (strings[312]);
		label217 = (strings[313]);
		label218 = (strings[314]);
		label219 = (strings[315]);
		label220 = (strings[316]);
		label221 = (strings[317]);
		label222 = (strings[318]);
		label223 = (strings[319]);
		label224 = (strings[320]);
		label225 = (strings[321]);
		// 226 + 96 = 322, following the N + 96 rule.
		label226 = (strings[322]);
		label227 = (strings[323]);
		label228 = (strings[324]);
		label229 = (strings[325]);
		label230 = (strings[326]);
		label231 = (strings[327]);
		label232 = (strings[328]);
		label233 = (strings[329]);
		label234 = (strings[330]);
		label235 = (strings[331]);
		label236 = (strings[332]);
		label237 = (strings[333]);
		label238 = (strings[334]);
		label239 = (strings[335]);
		label240 = (strings[336]);
		label241 = (strings[337]);
		label242 = (strings[338]);
		label243 = (strings[339]);
		label244 = (strings[340]);
		label245 = (strings[341]);
		label246 = (strings[342]);
		label247 = (strings[343]);
		label248 = (strings[344]);
		label249 = (strings[345]);
		label250 = (strings[346]);
		label251 = (strings[347]);
		// Two-element arrays in consecutive pairs, covering 348 to 357 for label252 to label256.
		label252 = (new String[] { (strings[348]), (strings[349]) });
		label253 = (new String[] { (strings[350]), (strings[351]) });
		label254 = (new String[] { (strings[352]), (strings[353]) });
		label255 = (new String[] { (strings[354]), (strings[355]) });
		label256 = (new String[] { (strings[356]), (strings[357]) });
		// label257 and label258 are arrays of length one, holding entries 358 and 359, so index 0
		// is the only valid position in them.
		label257 = (new String[] { (strings[358]) });
		label258 = (new String[] { (strings[359]) });
		label259 = (new String[] { (strings[360]), (strings[361]) });
		// Single entries at index N + 102, from label260 at 362 to label263 at 365.
		label260 = (strings[362]);
		label261 = (strings[363]);
		label262 = (strings[364]);
		label263 = (strings[365]);
		// Five entries, 366 to 370, in order.
		label264 = (new String[] { (strings[366]), (strings[367]), (strings[368]), (strings[369]), (strings[370]) });
		// Single entries at index N + 106, from label265 at 371 to label362 at 468.
		label265 = (strings[371]);
		label266 = (strings[372]);
		label267 = (strings[373]);
		label268 = (strings[374]);
		label269 = (strings[375]);
		label270 = (strings[376]);
		label271 = (strings[377]);
		label272 = (strings[378]);
		label273 = (strings[379]);
		label274 = (strings[380]);
		label275 = (strings[381]);
		label276 = (strings[382]);
		label277 = (strings[383]);
		label278 = (strings[384]);
		label279 = (strings[385]);
		label280 = (strings[386]);
		label281 = (strings[387]);
		label282 = (strings[388]);
		label283 = (strings[389]);
		label284 = (strings[390]);
		label285 = (strings[391]);
		label286 = (strings[392]);
		label287 = (strings[393]);
		label288 = (strings[394]);
		label289 = (strings[395]);
		label290 = (strings[396]);
		label291 = (strings[397]);
		label292 = (strings[398]);
		label293 = (strings[399]);
		label294 = (strings[400]);
		label295 = (strings[401]);
		label296 = (strings[402]);
		label297 = (strings[403]);
		label298 = (strings[404]);
		label299 = (strings[405]);
		label300 = (strings[406]);
		label301 = (strings[407]);
		label302 = (strings[408]);
		label303 = (strings[409]);
		label304 = (strings[410]);
		label305 = (strings[411]);
		// 306 + 106 = 412. The N + 106 offset holds until the 3x3 array.
		label306 = (strings[412]);
		label307 = (strings[413]);
		label308 = (strings[414]);
		label309 = (strings[415]);
		label310 = (strings[416]);
		label311 = (strings[417]);
		label312 = (strings[418]);
		label313 = (strings[419]);
		label314 = (strings[420]);
		label315 = (strings[421]);
		label316 = (strings[422]);
		label317 = (strings[423]);
		label318 = (strings[424]);
		label319 = (strings[425]);
		label320 = (strings[426]);
		label321 = (strings[427]);
		label322 = (strings[428]);
		label323 = (strings[429]);
		label324 = (strings[430]);
		label325 = (strings[431]);
		label326 = (strings[432]);
		label327 = (strings[433]);
		label328 = (strings[434]);
		label329 = (strings[435]);
		label330 = (strings[436]);
		label331 = (strings[437]);
		label332 = (strings[438]);
		label333 = (strings[439]);
		label334 = (strings[440]);
		label335 = (strings[441]);
		label336 = (strings[442]);
		label337 = (strings[443]);
		label338 = (strings[444]);
		label339 = (strings[445]);
		label340 = (strings[446]);
		label341 = (strings[447]);
		label342 = (strings[448]);
		label343 = (strings[449]);
		label344 = (strings[450]);
		label345 = (strings[451]);
		label346 = (strings[452]);
		label347 = (strings[453]);
		label348 = (strings[454]);
		label349 = (strings[455]);
		label350 = (strings[456]);
		label351 = (strings[457]);
		label352 = (strings[458]);
		label353 = (strings[459]);
		label354 = (strings[460]);
		label355 = (strings[461]);
		label356 = (strings[462]);
		label357 = (strings[463]);
		label358 = (strings[464]);
		label359 = (strings[465]);
		label360 = (strings[466]);
		label361 = (strings[467]);
		label362 = (strings[468]);
		// Three rows of three, from 469 to 477. Element [r][c] is entry 469 + 3r + c, so [1][2] is
		// 474 and [2][0] is 475. This array is also published as columnLabels.
		label363 = (new String[][] { { (strings[469]), (strings[470]), (strings[471]) }, { (strings[472]), (strings[473]), (strings[474]) }, { (strings[475]), (strings[476]), (strings[477]) } });
		// The last run, at index N + 114: label364 reads 478, and label377 reads 491, the final
		// slot of the table.
		label364 = (strings[478]);
		label365 = (strings[479]);
		label366 = (strings[480]);
		label367 = (strings[481]);
		label368 = (strings[482]);
		label369 = (strings[483]);
		label370 = (strings[484]);
		label371 = (strings[485]);
		label372 = (strings[486]);
		label373 = (strings[487]);
		label374 = (strings[488]);
		label375 = (strings[489]);
		label376 = (strings[490]);
		label377 = (strings[491]);
		// The looks of the character screen: the field and row names and the look names per row.
		fieldLabels = label131;
		// rowLabels and label132 name one three-element array. columnLabels shares label363, whose
		// three rows match the three entries of rowLabels in count.
		rowLabels = label132;
		// These three assignments come after the arrays they share have been built in this call.
		// Placed earlier, they would pick up whatever label131, label132 and label363 held before
		// the call.
		columnLabels = label363;
	}
}
