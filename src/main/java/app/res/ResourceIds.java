/*
 * Holds integer arrays of attribute values and integer position constants that pick single entries
 * out of some of those arrays. The class declares no methods, and every member is static. A reader
 * takes an element as ATTRS_n[ATTRS_n_INDEX_i], so a position constant only means something next
 * to the array whose number it carries. The constants come first, interleaved across arrays rather
 * than grouped by array, and the arrays follow in numeric order. The arrays are built when the
 * class is initialized, while each position constant is a compile-time constant that is copied
 * into the code using it.
 */
package app.res;

/**
 * Styleable attribute arrays; each ATTRS_n_INDEX_i constant is the position i of an attribute within ATTRS_n.
 */
public final class ResourceIds {

    /**
     * ATTRS_24_INDEX_6 selects the seventh element, since positions start at zero. ATTRS_24[6] is
     * 2130968707, after 16843039, 16843040, 16843840, 2130968678, 2130968705 and 2130968706 at
     * positions 0 through 5. Nothing ties a constant to its array, so ATTRS_30[ATTRS_24_INDEX_6]
     * also compiles. It yields 16843237, the unrelated seventh entry of ATTRS_30, and no error is
     * raised.
     */
    public static final int ATTRS_24_INDEX_6 = 6;
    /**
     * Each of these fields is a static final int set from a literal, so Java treats it as a
     * constant variable and copies the number into each class that reads it at compile time. A
     * class compiled against an old value keeps the old number until it is recompiled too. Reading
     * one of these constants also does not make the class initialize, so it does not cause the
     * arrays below to be built.
     */
    public static final int ATTRS_30_INDEX_29 = 29;
    /**
     * ATTRS_35 has 24 entries, and the constants cover every position from 0 to 23.
     * ATTRS_35_INDEX_20 reads 2130970129, and ATTRS_35_INDEX_23 reads the last entry, 2130970145.
     */
    public static final int ATTRS_35_INDEX_20 = 20;
    public static final int ATTRS_77_INDEX_3 = 3;
    public static final int ATTRS_86_INDEX_2 = 2;
    public static final int ATTRS_117_INDEX_0 = 0;
    /**
     * A position cannot be worked out from the values. ATTRS_130 starts at 2130969991 and mostly
     * climbs by one, but 2130970004 is not in it. So position 13 holds 2130970005, and
     * ATTRS_130_INDEX_15 reads 2130970007 rather than 2130969991 plus 15, which would be
     * 2130970006.
     */
    public static final int ATTRS_130_INDEX_15 = 15;
    public static final int ATTRS_133_INDEX_23 = 23;
    public static final int ATTRS_134_INDEX_2 = 2;
    public static final int ATTRS_24_INDEX_7 = 7;
    public static final int ATTRS_30_INDEX_30 = 30;
    public static final int ATTRS_35_INDEX_21 = 21;
    public static final int ATTRS_77_INDEX_4 = 4;
    public static final int ATTRS_117_INDEX_1 = 1;
    public static final int ATTRS_130_INDEX_16 = 16;
    public static final int ATTRS_133_INDEX_24 = 24;
    public static final int ATTRS_24_INDEX_8 = 8;
    public static final int ATTRS_30_INDEX_31 = 31;
    public static final int ATTRS_35_INDEX_22 = 22;
    public static final int ATTRS_77_INDEX_5 = 5;
    /**
     * ATTRS_86 and ATTRS_87 share their last two entries, 16844159 and 2130969457, so INDEX_1 and
     * INDEX_2 read the same values in both. Their INDEX_0 constants read different values:
     * 16843958 in ATTRS_86 and 16842804 in ATTRS_87.
     */
    public static final int ATTRS_87_INDEX_0 = 0;
    public static final int ATTRS_117_INDEX_2 = 2;
    public static final int ATTRS_130_INDEX_17 = 17;
    public static final int ATTRS_133_INDEX_25 = 25;
    public static final int ATTRS_24_INDEX_9 = 9;
    public static final int ATTRS_30_INDEX_32 = 32;
    public static final int ATTRS_35_INDEX_23 = 23;
    public static final int ATTRS_77_INDEX_7 = 7;
    public static final int ATTRS_87_INDEX_1 = 1;
    public static final int ATTRS_117_INDEX_3 = 3;
    public static final int ATTRS_130_INDEX_18 = 18;
    public static final int ATTRS_133_INDEX_26 = 26;
    public static final int ATTRS_24_INDEX_10 = 10;
    public static final int ATTRS_30_INDEX_33 = 33;
    public static final int ATTRS_77_INDEX_8 = 8;
    public static final int ATTRS_87_INDEX_2 = 2;
    public static final int ATTRS_117_INDEX_4 = 4;
    public static final int ATTRS_130_INDEX_19 = 19;
    public static final int ATTRS_133_INDEX_27 = 27;
    public static final int ATTRS_24_INDEX_11 = 11;
    public static final int ATTRS_30_INDEX_34 = 34;
    public static final int ATTRS_36_INDEX_0 = 0;
    public static final int ATTRS_77_INDEX_9 = 9;
    public static final int ATTRS_117_INDEX_5 = 5;
    public static final int ATTRS_130_INDEX_20 = 20;
    public static final int ATTRS_133_INDEX_28 = 28;
    /**
     * ATTRS_20 has 27 entries, and this group has a constant for each position from 0 through 26.
     * ATTRS_20_INDEX_0 reads 2130968656, and ATTRS_20_INDEX_26 reads the last entry, 2130970199.
     */
    public static final int ATTRS_20_INDEX_0 = 0;
    public static final int ATTRS_24_INDEX_12 = 12;
    public static final int ATTRS_30_INDEX_35 = 35;
    public static final int ATTRS_36_INDEX_1 = 1;
    public static final int ATTRS_77_INDEX_10 = 10;
    public static final int ATTRS_117_INDEX_6 = 6;
    public static final int ATTRS_130_INDEX_21 = 21;
    public static final int ATTRS_133_INDEX_29 = 29;
    public static final int ATTRS_20_INDEX_1 = 1;
    public static final int ATTRS_24_INDEX_13 = 13;
    public static final int ATTRS_30_INDEX_36 = 36;
    public static final int ATTRS_89_INDEX_0 = 0;
    /**
     * The ATTRS_117 constants run 0 through 6 and then jump to 9 and 10. Positions 7 and 8 hold
     * 2130969857 and 2130969865 and have no constant here, and ATTRS_117_INDEX_9 reads 2130969959.
     * The first seven entries, 2130968953 through 2130968959, also appear at the end of ATTRS_27,
     * but at other positions. For example, 2130968956 sits at position 3 here and at position 10
     * there.
     */
    public static final int ATTRS_117_INDEX_9 = 9;
    public static final int ATTRS_130_INDEX_22 = 22;
    public static final int ATTRS_133_INDEX_30 = 30;
    public static final int ATTRS_20_INDEX_2 = 2;
    public static final int ATTRS_24_INDEX_14 = 14;
    public static final int ATTRS_30_INDEX_37 = 37;
    /**
     * ATTRS_78 starts with 16843191, 16843192, 16843193 and 16843194, the same four values that
     * fill positions 1 to 4 of ATTRS_75. So ATTRS_78_INDEX_1 reads 16843192, which ATTRS_75 keeps
     * at position 2 under ATTRS_75_INDEX_2. The same value takes a different constant in each
     * array.
     */
    public static final int ATTRS_78_INDEX_0 = 0;
    public static final int ATTRS_89_INDEX_1 = 1;
    public static final int ATTRS_117_INDEX_10 = 10;
    public static final int ATTRS_130_INDEX_23 = 23;
    public static final int ATTRS_133_INDEX_31 = 31;
    public static final int ATTRS_20_INDEX_3 = 3;
    public static final int ATTRS_24_INDEX_15 = 15;
    public static final int ATTRS_30_INDEX_39 = 39;
    public static final int ATTRS_78_INDEX_1 = 1;
    public static final int ATTRS_89_INDEX_2 = 2;
    public static final int ATTRS_130_INDEX_24 = 24;
    public static final int ATTRS_133_INDEX_32 = 32;
    public static final int ATTRS_20_INDEX_4 = 4;
    public static final int ATTRS_24_INDEX_16 = 16;
    public static final int ATTRS_30_INDEX_40 = 40;
    public static final int ATTRS_78_INDEX_2 = 2;
    public static final int ATTRS_89_INDEX_3 = 3;
    /**
     * The first five entries of ATTRS_118 match the first five of ATTRS_24, so ATTRS_118_INDEX_2
     * and ATTRS_24_INDEX_2 both read 16843840. From position 5 on the two arrays differ:
     * ATTRS_118_INDEX_5 reads 2130968964, while ATTRS_24_INDEX_5 reads 2130968706. ATTRS_118 has
     * eight entries, and its constants cover only positions 2 to 6.
     */
    public static final int ATTRS_118_INDEX_2 = 2;
    public static final int ATTRS_130_INDEX_25 = 25;
    public static final int ATTRS_133_INDEX_33 = 33;
    public static final int ATTRS_20_INDEX_5 = 5;
    public static final int ATTRS_24_INDEX_17 = 17;
    public static final int ATTRS_30_INDEX_41 = 41;
    public static final int ATTRS_78_INDEX_3 = 3;
    public static final int ATTRS_89_INDEX_4 = 4;
    public static final int ATTRS_118_INDEX_3 = 3;
    public static final int ATTRS_130_INDEX_26 = 26;
    public static final int ATTRS_133_INDEX_34 = 34;
    public static final int ATTRS_20_INDEX_6 = 6;
    public static final int ATTRS_24_INDEX_18 = 18;
    public static final int ATTRS_78_INDEX_4 = 4;
    public static final int ATTRS_118_INDEX_4 = 4;
    public static final int ATTRS_133_INDEX_35 = 35;
    public static final int ATTRS_20_INDEX_7 = 7;
    public static final int ATTRS_24_INDEX_19 = 19;
    /**
     * ATTRS_31 has seven entries, and the constants cover all of them, 0 through 6.
     * ATTRS_31_INDEX_6 reads 2130969891.
     */
    public static final int ATTRS_31_INDEX_0 = 0;
    public static final int ATTRS_78_INDEX_5 = 5;
    public static final int ATTRS_118_INDEX_5 = 5;
    public static final int ATTRS_131_INDEX_0 = 0;
    public static final int ATTRS_133_INDEX_36 = 36;
    public static final int ATTRS_20_INDEX_8 = 8;
    public static final int ATTRS_24_INDEX_20 = 20;
    public static final int ATTRS_31_INDEX_1 = 1;
    public static final int ATTRS_78_INDEX_6 = 6;
    public static final int ATTRS_118_INDEX_6 = 6;
    public static final int ATTRS_131_INDEX_1 = 1;
    public static final int ATTRS_133_INDEX_37 = 37;
    public static final int ATTRS_20_INDEX_9 = 9;
    public static final int ATTRS_24_INDEX_21 = 21;
    public static final int ATTRS_31_INDEX_2 = 2;
    public static final int ATTRS_78_INDEX_7 = 7;
    public static final int ATTRS_131_INDEX_2 = 2;
    public static final int ATTRS_133_INDEX_38 = 38;
    public static final int ATTRS_20_INDEX_10 = 10;
    public static final int ATTRS_24_INDEX_23 = 23;
    public static final int ATTRS_31_INDEX_3 = 3;
    /**
     * ATTRS_74 has seven entries, and its constants cover positions 0 through 6. ATTRS_74_INDEX_2
     * reads 2130969074, the first entry after the two low values 16843296 and 16843916.
     */
    public static final int ATTRS_74_INDEX_0 = 0;
    public static final int ATTRS_78_INDEX_8 = 8;
    public static final int ATTRS_131_INDEX_3 = 3;
    public static final int ATTRS_133_INDEX_39 = 39;
    public static final int ATTRS_20_INDEX_11 = 11;
    public static final int ATTRS_31_INDEX_4 = 4;
    public static final int ATTRS_74_INDEX_1 = 1;
    public static final int ATTRS_78_INDEX_9 = 9;
    public static final int ATTRS_131_INDEX_4 = 4;
    public static final int ATTRS_133_INDEX_40 = 40;
    public static final int ATTRS_20_INDEX_12 = 12;
    public static final int ATTRS_31_INDEX_5 = 5;
    public static final int ATTRS_74_INDEX_2 = 2;
    /**
     * ATTRS_121 has ten entries, and its constants cover all ten. Unlike several other arrays, its
     * final pair 2130969857 and 2130969865 is reachable through constants: ATTRS_121_INDEX_8 and
     * ATTRS_121_INDEX_9.
     */
    public static final int ATTRS_121_INDEX_0 = 0;
    public static final int ATTRS_131_INDEX_5 = 5;
    public static final int ATTRS_133_INDEX_41 = 41;
    public static final int ATTRS_20_INDEX_13 = 13;
    public static final int ATTRS_31_INDEX_6 = 6;
    public static final int ATTRS_74_INDEX_3 = 3;
    public static final int ATTRS_79_INDEX_0 = 0;
    public static final int ATTRS_121_INDEX_1 = 1;
    public static final int ATTRS_131_INDEX_6 = 6;
    public static final int ATTRS_133_INDEX_42 = 42;
    public static final int ATTRS_20_INDEX_14 = 14;
    /**
     * ATTRS_27_INDEX_3 is the only constant for the 13 entries of ATTRS_27. It reads 2130968764,
     * the fourth entry, after 16843071, 16843072 and 2130968763.
     */
    public static final int ATTRS_27_INDEX_3 = 3;
    public static final int ATTRS_49_INDEX_0 = 0;
    public static final int ATTRS_74_INDEX_4 = 4;
    public static final int ATTRS_79_INDEX_1 = 1;
    public static final int ATTRS_121_INDEX_2 = 2;
    public static final int ATTRS_131_INDEX_7 = 7;
    public static final int ATTRS_133_INDEX_43 = 43;
    public static final int ATTRS_20_INDEX_15 = 15;
    public static final int ATTRS_32_INDEX_0 = 0;
    public static final int ATTRS_49_INDEX_1 = 1;
    public static final int ATTRS_74_INDEX_5 = 5;
    public static final int ATTRS_79_INDEX_2 = 2;
    public static final int ATTRS_121_INDEX_3 = 3;
    public static final int ATTRS_131_INDEX_8 = 8;
    public static final int ATTRS_133_INDEX_44 = 44;
    public static final int ATTRS_20_INDEX_16 = 16;
    public static final int ATTRS_32_INDEX_1 = 1;
    public static final int ATTRS_74_INDEX_6 = 6;
    public static final int ATTRS_79_INDEX_3 = 3;
    public static final int ATTRS_121_INDEX_4 = 4;
    public static final int ATTRS_131_INDEX_9 = 9;
    public static final int ATTRS_133_INDEX_45 = 45;
    public static final int ATTRS_20_INDEX_17 = 17;
    public static final int ATTRS_32_INDEX_2 = 2;
    public static final int ATTRS_50_INDEX_0 = 0;
    public static final int ATTRS_79_INDEX_4 = 4;
    public static final int ATTRS_121_INDEX_5 = 5;
    public static final int ATTRS_131_INDEX_10 = 10;
    public static final int ATTRS_133_INDEX_46 = 46;
    public static final int ATTRS_20_INDEX_18 = 18;
    /**
     * ATTRS_30 has 42 entries, positions 0 through 41. The constants cover 0, 1 and 3 through 41,
     * with none for position 2 (16842904) or position 38 (2130969865). ATTRS_30_INDEX_29 reads
     * 2130968852, and ATTRS_30_INDEX_41 reads the final entry, 2130970088.
     */
    public static final int ATTRS_30_INDEX_0 = 0;
    public static final int ATTRS_50_INDEX_1 = 1;
    public static final int ATTRS_75_INDEX_0 = 0;
    public static final int ATTRS_79_INDEX_5 = 5;
    public static final int ATTRS_121_INDEX_6 = 6;
    /**
     * ATTRS_131 has 16 entries, and its constants cover 0 through 10, then 12 and 14.
     * ATTRS_131_INDEX_12 reads 2130969208, and ATTRS_131_INDEX_14 reads 2130970028. The positions
     * in between have no constant: 11 holds 16844165, 13 holds 2130969218 and 15 holds 2130970083.
     */
    public static final int ATTRS_131_INDEX_12 = 12;
    public static final int ATTRS_133_INDEX_47 = 47;
    public static final int ATTRS_20_INDEX_19 = 19;
    public static final int ATTRS_30_INDEX_1 = 1;
    public static final int ATTRS_33_INDEX_0 = 0;
    public static final int ATTRS_50_INDEX_2 = 2;
    public static final int ATTRS_75_INDEX_1 = 1;
    public static final int ATTRS_79_INDEX_6 = 6;
    public static final int ATTRS_121_INDEX_7 = 7;
    public static final int ATTRS_131_INDEX_14 = 14;
    public static final int ATTRS_133_INDEX_48 = 48;
    public static final int ATTRS_20_INDEX_20 = 20;
    public static final int ATTRS_30_INDEX_3 = 3;
    public static final int ATTRS_33_INDEX_1 = 1;
    public static final int ATTRS_50_INDEX_3 = 3;
    public static final int ATTRS_75_INDEX_2 = 2;
    public static final int ATTRS_79_INDEX_7 = 7;
    public static final int ATTRS_121_INDEX_8 = 8;
    public static final int ATTRS_133_INDEX_49 = 49;
    public static final int ATTRS_20_INDEX_21 = 21;
    public static final int ATTRS_30_INDEX_4 = 4;
    public static final int ATTRS_50_INDEX_4 = 4;
    public static final int ATTRS_75_INDEX_3 = 3;
    /**
     * ATTRS_79 has 13 entries, and its constants run 0 through 7 and then jump to 11 and 12.
     * Positions 8, 9 and 10 hold 2130969857, 2130969865 and 2130969948. ATTRS_79_INDEX_11 reads
     * 2130969959.
     */
    public static final int ATTRS_79_INDEX_11 = 11;
    public static final int ATTRS_121_INDEX_9 = 9;
    public static final int ATTRS_132_INDEX_0 = 0;
    public static final int ATTRS_133_INDEX_50 = 50;
    public static final int ATTRS_20_INDEX_22 = 22;
    public static final int ATTRS_30_INDEX_5 = 5;
    public static final int ATTRS_34_INDEX_0 = 0;
    public static final int ATTRS_50_INDEX_5 = 5;
    public static final int ATTRS_75_INDEX_4 = 4;
    public static final int ATTRS_79_INDEX_12 = 12;
    public static final int ATTRS_133_INDEX_51 = 51;
    public static final int ATTRS_20_INDEX_23 = 23;
    public static final int ATTRS_30_INDEX_6 = 6;
    public static final int ATTRS_34_INDEX_1 = 1;
    public static final int ATTRS_50_INDEX_6 = 6;
    public static final int ATTRS_75_INDEX_5 = 5;
    public static final int ATTRS_133_INDEX_0 = 0;
    public static final int ATTRS_133_INDEX_52 = 52;
    public static final int ATTRS_20_INDEX_24 = 24;
    public static final int ATTRS_30_INDEX_7 = 7;
    public static final int ATTRS_34_INDEX_2 = 2;
    public static final int ATTRS_50_INDEX_7 = 7;
    public static final int ATTRS_75_INDEX_6 = 6;
    public static final int ATTRS_80_INDEX_0 = 0;
    public static final int ATTRS_133_INDEX_1 = 1;
    public static final int ATTRS_133_INDEX_53 = 53;
    public static final int ATTRS_20_INDEX_25 = 25;
    public static final int ATTRS_30_INDEX_8 = 8;
    public static final int ATTRS_50_INDEX_8 = 8;
    public static final int ATTRS_75_INDEX_7 = 7;
    public static final int ATTRS_80_INDEX_1 = 1;
    /**
     * ATTRS_108 holds the single value 2130969525, which also sits at position 1 of ATTRS_34.
     * ATTRS_108_INDEX_0 and ATTRS_34_INDEX_1 therefore read the same number from two separate
     * arrays.
     */
    public static final int ATTRS_108_INDEX_0 = 0;
    public static final int ATTRS_133_INDEX_2 = 2;
    public static final int ATTRS_133_INDEX_54 = 54;
    public static final int ATTRS_20_INDEX_26 = 26;
    public static final int ATTRS_30_INDEX_9 = 9;
    public static final int ATTRS_35_INDEX_0 = 0;
    public static final int ATTRS_50_INDEX_9 = 9;
    public static final int ATTRS_75_INDEX_8 = 8;
    public static final int ATTRS_80_INDEX_2 = 2;
    public static final int ATTRS_133_INDEX_3 = 3;
    public static final int ATTRS_133_INDEX_55 = 55;
    public static final int ATTRS_30_INDEX_10 = 10;
    public static final int ATTRS_35_INDEX_1 = 1;
    public static final int ATTRS_50_INDEX_10 = 10;
    public static final int ATTRS_75_INDEX_9 = 9;
    public static final int ATTRS_80_INDEX_3 = 3;
    public static final int ATTRS_133_INDEX_4 = 4;
    public static final int ATTRS_133_INDEX_56 = 56;
    /**
     * ATTRS_21 has ten entries, and its constants start at position 1, so the first entry,
     * 16843065, has no constant. ATTRS_21_INDEX_1 reads 2130969257, and ATTRS_21_INDEX_9 reads the
     * last entry, 2130970172.
     */
    public static final int ATTRS_21_INDEX_1 = 1;
    public static final int ATTRS_30_INDEX_11 = 11;
    public static final int ATTRS_35_INDEX_2 = 2;
    public static final int ATTRS_50_INDEX_11 = 11;
    public static final int ATTRS_75_INDEX_10 = 10;
    public static final int ATTRS_80_INDEX_4 = 4;
    public static final int ATTRS_133_INDEX_5 = 5;
    public static final int ATTRS_133_INDEX_57 = 57;
    public static final int ATTRS_21_INDEX_2 = 2;
    public static final int ATTRS_30_INDEX_12 = 12;
    public static final int ATTRS_35_INDEX_3 = 3;
    public static final int ATTRS_50_INDEX_12 = 12;
    public static final int ATTRS_75_INDEX_11 = 11;
    /**
     * ATTRS_80 has eleven entries, and its constants cover every position except 5. Position 5
     * holds 2130968761, and ATTRS_80_INDEX_6 reads 2130968787. The value at position 5 and the
     * last value, 2130970194, together form ATTRS_83, where both are reachable as ATTRS_83_INDEX_0
     * and ATTRS_83_INDEX_1.
     */
    public static final int ATTRS_80_INDEX_6 = 6;
    public static final int ATTRS_133_INDEX_6 = 6;
    public static final int ATTRS_133_INDEX_58 = 58;
    public static final int ATTRS_21_INDEX_3 = 3;
    public static final int ATTRS_30_INDEX_13 = 13;
    public static final int ATTRS_35_INDEX_4 = 4;
    /**
     * ATTRS_50 has 17 entries, and its constants cover 0 through 12, then 15 and 16, with none for
     * positions 13 and 14. Those two positions hold 2130969857 and 2130969865. The same pair also
     * has no constants at ATTRS_75 positions 17 and 18, ATTRS_117 positions 7 and 8, ATTRS_133
     * positions 62 and 63, and ATTRS_79 positions 8 and 9. ATTRS_50_INDEX_15 reads 2130969876.
     */
    public static final int ATTRS_50_INDEX_15 = 15;
    public static final int ATTRS_75_INDEX_12 = 12;
    public static final int ATTRS_80_INDEX_7 = 7;
    public static final int ATTRS_133_INDEX_7 = 7;
    public static final int ATTRS_133_INDEX_59 = 59;
    /**
     * ATTRS_11 has nine entries, and its constants cover all nine. ATTRS_11_INDEX_3 reads
     * 2130969094, a value that also sits at ATTRS_50[4], ATTRS_75[9] and ATTRS_121[6], each
     * reached by that array's own constant.
     */
    public static final int ATTRS_11_INDEX_0 = 0;
    public static final int ATTRS_21_INDEX_4 = 4;
    public static final int ATTRS_30_INDEX_14 = 14;
    public static final int ATTRS_35_INDEX_5 = 5;
    public static final int ATTRS_50_INDEX_16 = 16;
    public static final int ATTRS_75_INDEX_13 = 13;
    public static final int ATTRS_80_INDEX_8 = 8;
    public static final int ATTRS_113_INDEX_0 = 0;
    public static final int ATTRS_130_INDEX_0 = 0;
    public static final int ATTRS_133_INDEX_8 = 8;
    public static final int ATTRS_133_INDEX_60 = 60;
    public static final int ATTRS_11_INDEX_1 = 1;
    public static final int ATTRS_21_INDEX_5 = 5;
    public static final int ATTRS_30_INDEX_15 = 15;
    public static final int ATTRS_35_INDEX_6 = 6;
    public static final int ATTRS_75_INDEX_14 = 14;
    public static final int ATTRS_80_INDEX_9 = 9;
    public static final int ATTRS_130_INDEX_1 = 1;
    public static final int ATTRS_133_INDEX_9 = 9;
    public static final int ATTRS_133_INDEX_61 = 61;
    public static final int ATTRS_11_INDEX_2 = 2;
    public static final int ATTRS_21_INDEX_6 = 6;
    public static final int ATTRS_30_INDEX_16 = 16;
    public static final int ATTRS_35_INDEX_7 = 7;
    /**
     * ATTRS_51 holds only 2130968703, the same value as the first entry of ATTRS_49. So
     * ATTRS_51_INDEX_0 and ATTRS_49_INDEX_0 read equal numbers, and 0 is the only valid position
     * in ATTRS_51.
     */
    public static final int ATTRS_51_INDEX_0 = 0;
    public static final int ATTRS_75_INDEX_15 = 15;
    public static final int ATTRS_80_INDEX_10 = 10;
    public static final int ATTRS_130_INDEX_2 = 2;
    public static final int ATTRS_133_INDEX_10 = 10;
    /**
     * The ATTRS_133 constants jump from 61 to 64, leaving positions 62 and 63 (2130969857 and
     * 2130969865) without a name. ATTRS_133_INDEX_64 reads 2130969937. Above and below this gap,
     * every position of the array from 0 to 73 has a constant.
     */
    public static final int ATTRS_133_INDEX_64 = 64;
    public static final int ATTRS_11_INDEX_3 = 3;
    public static final int ATTRS_21_INDEX_7 = 7;
    public static final int ATTRS_30_INDEX_17 = 17;
    public static final int ATTRS_35_INDEX_8 = 8;
    public static final int ATTRS_75_INDEX_16 = 16;
    public static final int ATTRS_130_INDEX_3 = 3;
    public static final int ATTRS_133_INDEX_11 = 11;
    public static final int ATTRS_133_INDEX_65 = 65;
    public static final int ATTRS_11_INDEX_4 = 4;
    public static final int ATTRS_21_INDEX_8 = 8;
    public static final int ATTRS_30_INDEX_18 = 18;
    public static final int ATTRS_35_INDEX_9 = 9;
    public static final int ATTRS_52_INDEX_0 = 0;
    /**
     * ATTRS_75 has 22 entries, and its constants cover 0 through 16, then 19, 20 and 21.
     * ATTRS_75_INDEX_19 reads 2130969959, and ATTRS_75_INDEX_21 reads the last entry, 2130970141.
     */
    public static final int ATTRS_75_INDEX_19 = 19;
    /**
     * ATTRS_116 has ten entries, 2130968965 through 2130968975 but without 2130968970. So
     * ATTRS_116_INDEX_5 reads 2130968971, not 2130968970. Its constants cover all ten positions.
     */
    public static final int ATTRS_116_INDEX_0 = 0;
    public static final int ATTRS_130_INDEX_4 = 4;
    public static final int ATTRS_133_INDEX_12 = 12;
    public static final int ATTRS_133_INDEX_66 = 66;
    public static final int ATTRS_11_INDEX_5 = 5;
    public static final int ATTRS_21_INDEX_9 = 9;
    public static final int ATTRS_30_INDEX_19 = 19;
    public static final int ATTRS_35_INDEX_10 = 10;
    public static final int ATTRS_52_INDEX_1 = 1;
    public static final int ATTRS_75_INDEX_20 = 20;
    public static final int ATTRS_116_INDEX_1 = 1;
    public static final int ATTRS_130_INDEX_5 = 5;
    public static final int ATTRS_133_INDEX_13 = 13;
    public static final int ATTRS_133_INDEX_67 = 67;
    public static final int ATTRS_11_INDEX_6 = 6;
    public static final int ATTRS_30_INDEX_20 = 20;
    public static final int ATTRS_35_INDEX_11 = 11;
    public static final int ATTRS_75_INDEX_21 = 21;
    public static final int ATTRS_83_INDEX_0 = 0;
    public static final int ATTRS_116_INDEX_2 = 2;
    public static final int ATTRS_130_INDEX_6 = 6;
    public static final int ATTRS_133_INDEX_14 = 14;
    public static final int ATTRS_133_INDEX_68 = 68;
    public static final int ATTRS_11_INDEX_7 = 7;
    public static final int ATTRS_30_INDEX_21 = 21;
    public static final int ATTRS_35_INDEX_12 = 12;
    public static final int ATTRS_83_INDEX_1 = 1;
    public static final int ATTRS_116_INDEX_3 = 3;
    public static final int ATTRS_130_INDEX_7 = 7;
    public static final int ATTRS_133_INDEX_15 = 15;
    public static final int ATTRS_133_INDEX_69 = 69;
    public static final int ATTRS_11_INDEX_8 = 8;
    public static final int ATTRS_30_INDEX_22 = 22;
    public static final int ATTRS_35_INDEX_13 = 13;
    /**
     * ATTRS_76 and ATTRS_31 share two values. 2130969841 is ATTRS_76[2] and ATTRS_31[4], and
     * 2130969891 is ATTRS_76[3] and ATTRS_31[6]. ATTRS_76 has four entries and a constant for
     * each.
     */
    public static final int ATTRS_76_INDEX_0 = 0;
    public static final int ATTRS_116_INDEX_4 = 4;
    public static final int ATTRS_130_INDEX_8 = 8;
    public static final int ATTRS_133_INDEX_16 = 16;
    public static final int ATTRS_133_INDEX_70 = 70;
    public static final int ATTRS_24_INDEX_0 = 0;
    public static final int ATTRS_30_INDEX_23 = 23;
    public static final int ATTRS_35_INDEX_14 = 14;
    public static final int ATTRS_55_INDEX_0 = 0;
    public static final int ATTRS_76_INDEX_1 = 1;
    /**
     * ATTRS_84 consists of exactly the pair 2130969857 and 2130969865, and both positions have
     * constants. ATTRS_84_INDEX_1 reads 2130969865.
     */
    public static final int ATTRS_84_INDEX_0 = 0;
    public static final int ATTRS_116_INDEX_5 = 5;
    public static final int ATTRS_130_INDEX_9 = 9;
    public static final int ATTRS_133_INDEX_17 = 17;
    public static final int ATTRS_133_INDEX_71 = 71;
    public static final int ATTRS_24_INDEX_1 = 1;
    public static final int ATTRS_30_INDEX_24 = 24;
    public static final int ATTRS_35_INDEX_15 = 15;
    public static final int ATTRS_55_INDEX_1 = 1;
    public static final int ATTRS_76_INDEX_2 = 2;
    public static final int ATTRS_84_INDEX_1 = 1;
    public static final int ATTRS_116_INDEX_6 = 6;
    public static final int ATTRS_130_INDEX_10 = 10;
    public static final int ATTRS_133_INDEX_18 = 18;
    public static final int ATTRS_133_INDEX_72 = 72;
    public static final int ATTRS_13_INDEX_0 = 0;
    public static final int ATTRS_24_INDEX_2 = 2;
    public static final int ATTRS_30_INDEX_25 = 25;
    public static final int ATTRS_35_INDEX_16 = 16;
    public static final int ATTRS_55_INDEX_2 = 2;
    public static final int ATTRS_76_INDEX_3 = 3;
    public static final int ATTRS_116_INDEX_7 = 7;
    public static final int ATTRS_130_INDEX_11 = 11;
    public static final int ATTRS_133_INDEX_19 = 19;
    public static final int ATTRS_133_INDEX_73 = 73;
    public static final int ATTRS_13_INDEX_1 = 1;
    public static final int ATTRS_24_INDEX_3 = 3;
    public static final int ATTRS_30_INDEX_26 = 26;
    public static final int ATTRS_35_INDEX_17 = 17;
    public static final int ATTRS_116_INDEX_8 = 8;
    public static final int ATTRS_130_INDEX_12 = 12;
    public static final int ATTRS_133_INDEX_20 = 20;
    public static final int ATTRS_13_INDEX_2 = 2;
    public static final int ATTRS_24_INDEX_4 = 4;
    public static final int ATTRS_30_INDEX_27 = 27;
    public static final int ATTRS_35_INDEX_18 = 18;
    /**
     * ATTRS_77 has eleven entries, and its constants cover 1 through 5 and 7 through 10. Position
     * 0 (16843277) and position 6 (2130969643) have none. ATTRS_77_INDEX_7 reads 2130969768, and
     * ATTRS_77_INDEX_10 reads the last entry, 2130970246.
     */
    public static final int ATTRS_77_INDEX_1 = 1;
    public static final int ATTRS_86_INDEX_0 = 0;
    public static final int ATTRS_116_INDEX_9 = 9;
    public static final int ATTRS_130_INDEX_13 = 13;
    public static final int ATTRS_133_INDEX_21 = 21;
    /**
     * The first entry of ATTRS_134 is 16842804, the same value at position 0 of ATTRS_87 and
     * ATTRS_30. So ATTRS_134_INDEX_0, ATTRS_87_INDEX_0 and ATTRS_30_INDEX_0 all read one number.
     */
    public static final int ATTRS_134_INDEX_0 = 0;
    public static final int ATTRS_24_INDEX_5 = 5;
    public static final int ATTRS_30_INDEX_28 = 28;
    public static final int ATTRS_35_INDEX_19 = 19;
    public static final int ATTRS_77_INDEX_2 = 2;
    public static final int ATTRS_86_INDEX_1 = 1;
    public static final int ATTRS_130_INDEX_14 = 14;
    public static final int ATTRS_133_INDEX_22 = 22;
    public static final int ATTRS_134_INDEX_1 = 1;

    /**
     * ATTRS_1 through ATTRS_143 are declared in numeric order. In each array, the values rise from
     * first to last. Putting a new entry in its sorted place shifts every later entry up by one,
     * so each position constant for that array at or after that place would then read the next
     * value instead. The final modifier fixes only which array a field refers to, not the array's
     * contents. Each array object is shared by every piece of code that reads the field.
     */
    public static final int[] ATTRS_1 = {2130968669, 2130968676, 2130968677, 2130968947, 2130968948, 2130968949, 2130968950, 2130968951,
            2130968952, 2130969000, 2130969041, 2130969042, 2130969094, 2130969252, 2130969260, 2130969266,
            2130969268, 2130969277, 2130969297, 2130969327, 2130969487, 2130969637, 2130969716, 2130969737,
            2130969738, 2130969969, 2130969973, 2130970126, 2130970140};

    /**
     * ATTRS_2 is one of several one-element arrays, along with ATTRS_3, 25, 47, 51, 106, 108, 112,
     * 113, 125, 126, 128, 132 and 142. Position 0 is the only valid index in each, and among them
     * only ATTRS_51, 108, 113 and 132 have a position constant.
     */
    public static final int[] ATTRS_2 = {16842931};

    public static final int[] ATTRS_3 = {16843071};

    /**
     * ATTRS_4 has length 0. A loop over it runs zero times, and any index into it throws
     * ArrayIndexOutOfBoundsException. ATTRS_14 is also empty, but each empty initializer creates
     * its own array, so the two are distinct objects. No position constant refers to either.
     */
    public static final int[] ATTRS_4 = {};

    public static final int[] ATTRS_5 = {2130968669, 2130968676, 2130968855, 2130969252, 2130969973, 2130970140};

    public static final int[] ATTRS_6 = {2130969133, 2130969304};

    public static final int[] ATTRS_7 = {16842994, 2130968754, 2130968757, 2130969467, 2130969468, 2130969623, 2130969880, 2130969888};

    /**
     * ATTRS_124 holds the same six values in the same order as ATTRS_8, but the two are separate
     * array objects. Comparing them with == gives false, while Arrays.equals gives true. Writing
     * into one leaves the other unchanged.
     */
    public static final int[] ATTRS_8 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};

    public static final int[] ATTRS_9 = {16842960, 16843161};

    public static final int[] ATTRS_10 = {16843161, 16843849, 16843850, 16843851};

    public static final int[] ATTRS_11 = {16842964, 16843919, 16844096, 2130969094, 2130969134, 2130969453, 2130969454, 2130969455,
            2130969955};

    public static final int[] ATTRS_12 = {2130969946, 2130969947, 2130969951, 2130969952};

    public static final int[] ATTRS_13 = {2130969449, 2130969450, 2130969451};

    public static final int[] ATTRS_14 = {};

    public static final int[] ATTRS_15 = {16843033, 2130969911, 2130970123, 2130970124};

    public static final int[] ATTRS_16 = {16843074, 2130970115, 2130970116, 2130970117};

    public static final int[] ATTRS_17 = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};

    public static final int[] ATTRS_18 = {16842804, 2130968661, 2130968662, 2130968663, 2130968664, 2130968665, 2130969059, 2130969060,
            2130969062, 2130969064, 2130969066, 2130969067, 2130969068, 2130969070, 2130969098, 2130969170,
            2130969208, 2130969218, 2130969377, 2130969457, 2130970028, 2130970083};

    /**
     * ATTRS_19 is one of the longest arrays, and no position constant refers to it. The same holds
     * for ATTRS_39, ATTRS_40, ATTRS_42 and ATTRS_67.
     */
    public static final int[] ATTRS_19 = {16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584,
            2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968593,
            2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601,
            2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609,
            2130968610, 2130968611, 2130968617, 2130968628, 2130968629, 2130968630, 2130968631, 2130968658,
            2130968725, 2130968746, 2130968747, 2130968748, 2130968749, 2130968750, 2130968759, 2130968760,
            2130968794, 2130968805, 2130968868, 2130968869, 2130968870, 2130968872, 2130968873, 2130968874,
            2130968875, 2130968900, 2130968902, 2130968924, 2130968962, 2130969031, 2130969036, 2130969037,
            2130969044, 2130969049, 2130969075, 2130969076, 2130969082, 2130969083, 2130969085, 2130969266,
            2130969291, 2130969462, 2130969463, 2130969464, 2130969465, 2130969469, 2130969470, 2130969471,
            2130969472, 2130969473, 2130969474, 2130969475, 2130969476, 2130969477, 2130969684, 2130969685,
            2130969686, 2130969715, 2130969717, 2130969767, 2130969769, 2130969770, 2130969771, 2130969824,
            2130969837, 2130969839, 2130969840, 2130969899, 2130969900, 2130969987, 2130970051, 2130970053,
            2130970054, 2130970055, 2130970057, 2130970058, 2130970059, 2130970060, 2130970071, 2130970072,
            2130970146, 2130970147, 2130970149, 2130970150, 2130970208, 2130970234, 2130970235, 2130970236,
            2130970237, 2130970238, 2130970239, 2130970240, 2130970241, 2130970242, 2130970243};

    public static final int[] ATTRS_20 = {2130968656, 2130968670, 2130968681, 2130968682, 2130968683, 2130968684, 2130968685, 2130968687,
            2130968688, 2130968689, 2130968690, 2130968691, 2130968692, 2130968693, 2130968694, 2130968695,
            2130968696, 2130968697, 2130969274, 2130969275, 2130969376, 2130969547, 2130969551, 2130969658,
            2130969660, 2130970198, 2130970199};

    public static final int[] ATTRS_21 = {16843065, 2130969257, 2130969298, 2130969303, 2130969565, 2130969871, 2130969873, 2130970162,
            2130970165, 2130970172};

    public static final int[] ATTRS_22 = {2130968622, 2130968678, 2130969094, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156,
            2130969157, 2130969158, 2130969261, 2130969556, 2130969636, 2130969676, 2130969678, 2130969679,
            2130969790};

    public static final int[] ATTRS_23 = {16843072, 2130968937, 2130969321, 2130969857, 2130969865};

    public static final int[] ATTRS_24 = {16843039, 16843040, 16843840, 2130968678, 2130968705, 2130968706, 2130968707, 2130968708,
            2130968709, 2130968711, 2130968712, 2130968713, 2130968714, 2130969229, 2130969494, 2130969495,
            2130969496, 2130969676, 2130969678, 2130969679, 2130969683, 2130969857, 2130969865, 2130969870};

    public static final int[] ATTRS_25 = {2130968635};

    public static final int[] ATTRS_26 = {2130969766, 2130969868};

    public static final int[] ATTRS_27 = {16843071, 16843072, 2130968763, 2130968764, 2130968765, 2130968767, 2130968768, 2130968769,
            2130968953, 2130968954, 2130968956, 2130968957, 2130968959};

    public static final int[] ATTRS_28 = {2130968775, 2130968776, 2130968777, 2130968778, 2130968779, 2130968780, 2130968781, 2130968782,
            2130968783, 2130968784, 2130968785};

    public static final int[] ATTRS_29 = {16843016, 2130968791, 2130968792, 2130968793};

    public static final int[] ATTRS_30 = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968797, 2130968798,
            2130968802, 2130968803, 2130968806, 2130968807, 2130968808, 2130968810, 2130968811, 2130968812,
            2130968813, 2130968814, 2130968815, 2130968816, 2130968821, 2130968822, 2130968823, 2130968825,
            2130968848, 2130968849, 2130968850, 2130968851, 2130968852, 2130968853, 2130968854, 2130969118,
            2130969258, 2130969278, 2130969283, 2130969797, 2130969857, 2130969865, 2130969876, 2130970073,
            2130970088};

    public static final int[] ATTRS_31 = {2130968796, 2130968817, 2130968818, 2130968819, 2130969841, 2130969889, 2130969891};

    public static final int[] ATTRS_32 = {2130969299, 2130969301, 2130969302};

    public static final int[] ATTRS_33 = {2130968844, 2130968847};

    public static final int[] ATTRS_34 = {2130968845, 2130969525, 2130969842};

    public static final int[] ATTRS_35 = {2130968859, 2130968860, 2130968861, 2130968960, 2130969136, 2130969137, 2130969138, 2130969139,
            2130969140, 2130969141, 2130969142, 2130969143, 2130969151, 2130969220, 2130969550, 2130969812,
            2130969814, 2130969956, 2130970126, 2130970128, 2130970129, 2130970136, 2130970139, 2130970145};

    public static final int[] ATTRS_36 = {2130969387, 2130969388};

    public static final int[] ATTRS_37 = {16843173, 16843551, 16844359, 2130968636, 2130969352};

    public static final int[] ATTRS_38 = {16843015, 2130968751, 2130968761, 2130968762};

    /**
     * ATTRS_39, ATTRS_40, ATTRS_42 and ATTRS_67 share long runs of values, but the runs start at
     * different positions. 2130969389 is ATTRS_39[55] but ATTRS_67[16], because ATTRS_39 has more
     * low values and more entries in between before it. A position counted in one of these arrays
     * cannot be reused in another.
     */
    public static final int[] ATTRS_39 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
            16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968641, 2130968644,
            2130968699, 2130968700, 2130968701, 2130968788, 2130968942, 2130968943, 2130969057, 2130969188,
            2130969189, 2130969190, 2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196,
            2130969197, 2130969198, 2130969199, 2130969200, 2130969202, 2130969203, 2130969204, 2130969205,
            2130969206, 2130969245, 2130969389, 2130969390, 2130969391, 2130969392, 2130969393, 2130969394,
            2130969395, 2130969396, 2130969397, 2130969398, 2130969399, 2130969400, 2130969401, 2130969402,
            2130969403, 2130969404, 2130969405, 2130969406, 2130969407, 2130969408, 2130969409, 2130969410,
            2130969411, 2130969412, 2130969413, 2130969414, 2130969415, 2130969416, 2130969417, 2130969418,
            2130969419, 2130969420, 2130969421, 2130969422, 2130969423, 2130969424, 2130969425, 2130969426,
            2130969427, 2130969428, 2130969429, 2130969430, 2130969431, 2130969432, 2130969433, 2130969434,
            2130969436, 2130969437, 2130969438, 2130969439, 2130969440, 2130969441, 2130969442, 2130969443,
            2130969444, 2130969447, 2130969452, 2130969617, 2130969618, 2130969692, 2130969702, 2130969708,
            2130969761, 2130969762, 2130969763, 2130970175, 2130970177, 2130970179, 2130970213};

    public static final int[] ATTRS_40 = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
            16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699,
            16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968699, 2130968700, 2130968701,
            2130968788, 2130968831, 2130968832, 2130968833, 2130968834, 2130968835, 2130968939, 2130968942,
            2130968943, 2130969188, 2130969189, 2130969190, 2130969191, 2130969192, 2130969193, 2130969194,
            2130969195, 2130969196, 2130969197, 2130969198, 2130969199, 2130969200, 2130969202, 2130969203,
            2130969204, 2130969205, 2130969206, 2130969245, 2130969381, 2130969389, 2130969390, 2130969391,
            2130969392, 2130969393, 2130969394, 2130969395, 2130969396, 2130969397, 2130969398, 2130969399,
            2130969400, 2130969401, 2130969402, 2130969403, 2130969404, 2130969405, 2130969406, 2130969407,
            2130969408, 2130969409, 2130969410, 2130969411, 2130969412, 2130969413, 2130969414, 2130969415,
            2130969416, 2130969417, 2130969418, 2130969419, 2130969420, 2130969421, 2130969422, 2130969423,
            2130969424, 2130969425, 2130969426, 2130969427, 2130969428, 2130969429, 2130969430, 2130969431,
            2130969432, 2130969433, 2130969434, 2130969436, 2130969437, 2130969438, 2130969439, 2130969440,
            2130969441, 2130969442, 2130969443, 2130969444, 2130969447, 2130969448, 2130969452};

    public static final int[] ATTRS_41 = {2130968945, 2130969707};

    public static final int[] ATTRS_42 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
            16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
            2130968641, 2130968644, 2130968699, 2130968700, 2130968701, 2130968788, 2130968938, 2130968942,
            2130968943, 2130969024, 2130969057, 2130969188, 2130969189, 2130969190, 2130969191, 2130969192,
            2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198, 2130969199, 2130969200,
            2130969202, 2130969203, 2130969204, 2130969205, 2130969206, 2130969245, 2130969389, 2130969390,
            2130969391, 2130969392, 2130969393, 2130969394, 2130969395, 2130969396, 2130969397, 2130969398,
            2130969399, 2130969400, 2130969401, 2130969402, 2130969403, 2130969404, 2130969405, 2130969406,
            2130969408, 2130969409, 2130969410, 2130969411, 2130969412, 2130969413, 2130969414, 2130969415,
            2130969416, 2130969417, 2130969418, 2130969419, 2130969420, 2130969421, 2130969422, 2130969423,
            2130969424, 2130969425, 2130969426, 2130969427, 2130969428, 2130969429, 2130969431, 2130969432,
            2130969433, 2130969434, 2130969436, 2130969437, 2130969438, 2130969439, 2130969440, 2130969441,
            2130969442, 2130969443, 2130969444, 2130969447, 2130969452, 2130969617, 2130969618, 2130969692,
            2130969702, 2130969708, 2130969763, 2130969944, 2130970177, 2130970179};

    public static final int[] ATTRS_43 = {2130969351, 2130969954};

    public static final int[] ATTRS_44 = {16842931, 2130969384, 2130969385, 2130969386, 2130969435, 2130969445, 2130969446};

    public static final int[] ATTRS_45 = {2130968655, 2130968993, 2130968994, 2130968995, 2130968997, 2130968998, 2130968999, 2130969001,
            2130969002, 2130969003, 2130969561};

    public static final int[] ATTRS_46 = {2130968651, 2130968652, 2130968698, 2130968867, 2130969065, 2130969228, 2130969898, 2130970094};

    public static final int[] ATTRS_47 = {2130969094};

    public static final int[] ATTRS_48 = {2130968858, 2130969094, 2130969144, 2130969145, 2130969258, 2130969876, 2130969881};

    public static final int[] ATTRS_49 = {2130968703, 2130968704};

    public static final int[] ATTRS_50 = {16842766, 2130968678, 2130968679, 2130968724, 2130969094, 2130969118, 2130969159, 2130969160,
            2130969258, 2130969276, 2130969549, 2130969735, 2130969797, 2130969857, 2130969865, 2130969876,
            2130970192};

    public static final int[] ATTRS_51 = {2130968703};

    public static final int[] ATTRS_52 = {2130969338, 2130969458};

    public static final int[] ATTRS_53 = {2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215};

    public static final int[] ATTRS_54 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969207, 2130969217, 2130969218, 2130969219,
            2130970186};

    public static final int[] ATTRS_55 = {16843017, 16843264, 2130969223};

    public static final int[] ATTRS_56 = {16842755, 16842960, 16842961};

    /**
     * ATTRS_57 is ATTRS_56 without its middle value 16842960. So 16842961 sits at position 2 in
     * ATTRS_56 but at position 1 in ATTRS_57.
     */
    public static final int[] ATTRS_57 = {16842755, 16842961};

    public static final int[] ATTRS_58 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
            16844049, 16844050, 16844051};

    public static final int[] ATTRS_59 = {16843173, 16844052};

    public static final int[] ATTRS_60 = {2130968638, 2130968720, 2130968744, 2130968961, 2130968983, 2130969292, 2130969293, 2130969294,
            2130969295, 2130969674, 2130969804, 2130969805, 2130969807, 2130970215};

    public static final int[] ATTRS_61 = {2130969494, 2130969495, 2130969496, 2130969676, 2130969678, 2130969679, 2130969681, 2130969683};

    public static final int[] ATTRS_62 = {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843770, 16843840, 2130968992, 2130969225, 2130969617, 2130969619, 2130970175, 2130970177,
            2130970179};

    public static final int[] ATTRS_63 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130968992, 2130969225, 2130969617, 2130969619, 2130970177, 2130970179, 2130970217,
            2130970218, 2130970219, 2130970220, 2130970221};

    public static final int[] ATTRS_64 = {2130968992, 2130969057, 2130969225, 2130969349, 2130969619, 2130969692, 2130969694, 2130969695,
            2130969696, 2130969697, 2130969892, 2130970177};

    /**
     * ATTRS_65 and ATTRS_63 both have 21 entries and agree through position 15. After that,
     * ATTRS_65 continues with 2130970216 through 2130970220, while ATTRS_63 continues with
     * 2130970217 through 2130970221. So a shared value sits one place later in ATTRS_65:
     * 2130970217 is ATTRS_63[16] but ATTRS_65[17].
     */
    public static final int[] ATTRS_65 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130968992, 2130969225, 2130969617, 2130969619, 2130970177, 2130970179, 2130970216,
            2130970217, 2130970218, 2130970219, 2130970220};

    public static final int[] ATTRS_66 = {2130969225, 2130969619, 2130969620, 2130969621, 2130969661, 2130969663, 2130969664, 2130970183,
            2130970184, 2130970185, 2130970210, 2130970211, 2130970212};

    public static final int[] ATTRS_67 = {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
            2130968699, 2130968700, 2130968701, 2130968788, 2130968942, 2130968943, 2130969245, 2130969389,
            2130969390, 2130969391, 2130969392, 2130969393, 2130969394, 2130969395, 2130969396, 2130969397,
            2130969398, 2130969399, 2130969400, 2130969401, 2130969402, 2130969403, 2130969404, 2130969405,
            2130969406, 2130969407, 2130969408, 2130969409, 2130969410, 2130969411, 2130969412, 2130969413,
            2130969414, 2130969415, 2130969416, 2130969417, 2130969418, 2130969419, 2130969420, 2130969421,
            2130969422, 2130969424, 2130969425, 2130969426, 2130969427, 2130969428, 2130969429, 2130969430,
            2130969431, 2130969432, 2130969433, 2130969434, 2130969436, 2130969437, 2130969438, 2130969439,
            2130969440, 2130969441, 2130969442, 2130969443, 2130969444, 2130969447, 2130969452, 2130969548,
            2130969553, 2130969564, 2130969568};

    public static final int[] ATTRS_68 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130969042, 2130969047, 2130969554, 2130969874};

    public static final int[] ATTRS_69 = {16842931, 16842996, 16842997, 16843137};

    public static final int[] ATTRS_70 = {2130969296, 2130969300, 2130970171};

    public static final int[] ATTRS_71 = {16843436, 16843437};

    public static final int[] ATTRS_72 = {2130968671, 2130968672, 2130968673, 2130968674, 2130968678};

    public static final int[] ATTRS_73 = {2130969497, 2130969498, 2130969499, 2130969500, 2130969501, 2130969502};

    public static final int[] ATTRS_74 = {16843296, 16843916, 2130969074, 2130969884, 2130969885, 2130969886, 2130969887};

    public static final int[] ATTRS_75 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968678, 2130968679, 2130968970,
            2130969094, 2130969277, 2130969279, 2130969280, 2130969281, 2130969284, 2130969285, 2130969797,
            2130969857, 2130969865, 2130969959, 2130969960, 2130970141};

    public static final int[] ATTRS_76 = {16842766, 2130968795, 2130969841, 2130969891};

    public static final int[] ATTRS_77 = {16843277, 2130968678, 2130969010, 2130969011, 2130969012, 2130969013, 2130969643, 2130969768,
            2130970244, 2130970245, 2130970246};

    public static final int[] ATTRS_78 = {16843191, 16843192, 16843193, 16843194, 2130969319, 2130969331, 2130969332, 2130969339,
            2130969340, 2130969345};

    public static final int[] ATTRS_79 = {16843237, 2130968766, 2130968797, 2130968799, 2130968800, 2130968801, 2130968802, 2130969797,
            2130969857, 2130969865, 2130969948, 2130969959, 2130969960};

    public static final int[] ATTRS_80 = {16843015, 2130968751, 2130968753, 2130968755, 2130968756, 2130968761, 2130968787, 2130968804,
            2130969122, 2130969129, 2130970194};

    public static final int[] ATTRS_81 = {2130969949, 2130969950};

    public static final int[] ATTRS_82 = {2130969043, 2130969045, 2130969046, 2130969048, 2130969378};

    public static final int[] ATTRS_83 = {2130968761, 2130970194};

    public static final int[] ATTRS_84 = {2130969857, 2130969865};

    public static final int[] ATTRS_85 = {2130970098, 2130970099, 2130970100, 2130970101, 2130970166, 2130970167, 2130970168};

    public static final int[] ATTRS_86 = {16843958, 16844159, 2130969457};

    public static final int[] ATTRS_87 = {16842804, 16844159, 2130969457};

    public static final int[] ATTRS_88 = {2130968678, 2130968846, 2130969350};

    public static final int[] ATTRS_89 = {2130969488, 2130969490, 2130969636, 2130969970, 2130970127};

    public static final int[] ATTRS_90 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};

    public static final int[] ATTRS_91 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
            16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614, 2130968637, 2130968946,
            2130969284, 2130969285, 2130969659, 2130969872, 2130970152};

    public static final int[] ATTRS_92 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969734, 2130969962};

    public static final int[] ATTRS_93 = {2130969570, 2130969571, 2130969572, 2130969573, 2130969574, 2130969575};

    public static final int[] ATTRS_94 = {2130968641, 2130968644, 2130969057, 2130969616, 2130969618, 2130969692, 2130969761, 2130969762,
            2130969763, 2130970177};

    public static final int[] ATTRS_95 = {2130969662, 2130969665};

    public static final int[] ATTRS_96 = {2130968648, 2130968989, 2130969381, 2130969577, 2130969617, 2130969877};

    public static final int[] ATTRS_97 = {2130969014, 2130969382};

    public static final int[] ATTRS_98 = {2130970024, 2130970025, 2130970026};

    public static final int[] ATTRS_99 = {16843093, 16843097, 16843173, 2130969493, 2130969857};

    public static final int[] ATTRS_100 = {2130968615, 2130968678, 2130969094, 2130969317, 2130969318, 2130969323, 2130969324, 2130969328,
            2130969329, 2130969330, 2130969342, 2130969343, 2130969344, 2130969345, 2130969355, 2130969555};

    public static final int[] ATTRS_101 = {2130969250, 2130969326, 2130969557, 2130969676, 2130969681, 2130969683, 2130969857, 2130969865};

    public static final int[] ATTRS_102 = {16842931, 16842964, 16842973, 16843039, 2130968727, 2130969045, 2130969046, 2130969072,
            2130969094, 2130969250, 2130969318, 2130969320, 2130969322, 2130969323, 2130969324, 2130969325,
            2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337,
            2130969341, 2130969343, 2130969345, 2130969346, 2130969555, 2130969857, 2130969865, 2130969964,
            2130969965, 2130969966, 2130969967, 2130970153};

    public static final int[] ATTRS_103 = {2130968843, 2130970022};

    public static final int[] ATTRS_104 = {2130968657, 2130969053, 2130969054, 2130969055, 2130969456, 2130969544, 2130969552, 2130969622,
            2130969641, 2130969667, 2130969803, 2130969906, 2130969907, 2130969908, 2130969909, 2130969910,
            2130970158, 2130970159, 2130970160};

    public static final int[] ATTRS_105 = {16843126, 16843465, 2130969673};

    public static final int[] ATTRS_106 = {2130969945};

    public static final int[] ATTRS_107 = {16842972, 16843551, 2130969423, 2130969617, 2130970213};

    public static final int[] ATTRS_108 = {2130969525};

    public static final int[] ATTRS_109 = {2130969566, 2130970197};

    public static final int[] ATTRS_110 = {2130969675, 2130969682};

    public static final int[] ATTRS_111 = {16842948, 16842987, 16842993, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165,
            2130969383, 2130969796, 2130969897, 2130969934};

    public static final int[] ATTRS_112 = {2130969307};

    public static final int[] ATTRS_113 = {2130968710};

    public static final int[] ATTRS_114 = {16842804, 16843087, 16843088, 2130968678, 2130969015, 2130969018, 2130969094, 2130969221,
            2130969259, 2130969636, 2130969959, 2130969960, 2130970125};

    public static final int[] ATTRS_115 = {16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968642, 2130968643,
            2130968660, 2130968668, 2130968678, 2130968848, 2130968931, 2130969017, 2130969231, 2130969250,
            2130969259, 2130969286, 2130969380, 2130969764, 2130969765, 2130969816, 2130969817, 2130969820,
            2130969968, 2130969977, 2130970193, 2130970214};

    public static final int[] ATTRS_116 = {2130968965, 2130968966, 2130968967, 2130968968, 2130968969, 2130968971, 2130968972, 2130968973,
            2130968974, 2130968975};

    public static final int[] ATTRS_117 = {2130968953, 2130968954, 2130968955, 2130968956, 2130968957, 2130968958, 2130968959, 2130969857,
            2130969865, 2130969959, 2130969960};

    public static final int[] ATTRS_118 = {16843039, 16843040, 16843840, 2130968678, 2130968705, 2130968964, 2130969857, 2130969865};

    public static final int[] ATTRS_119 = {16842766, 16842788, 16843078, 16843486, 16843487, 2130969246, 2130969247, 2130969353, 2130969354,
            2130969567, 2130970095, 2130970096, 2130970097, 2130970102, 2130970103, 2130970104, 2130970108,
            2130970109, 2130970112, 2130970113, 2130970114, 2130970118, 2130970119, 2130970120, 2130970162,
            2130970163, 2130970164, 2130970169, 2130970170, 2130970171};

    public static final int[] ATTRS_120 = {2130969894, 2130969895, 2130969896};

    public static final int[] ATTRS_121 = {16843039, 2130968613, 2130968645, 2130968675, 2130968678, 2130968679, 2130969094, 2130969545,
            2130969857, 2130969865};

    public static final int[] ATTRS_122 = {16842930, 16843126, 16843131, 16843362, 2130969716};

    public static final int[] ATTRS_123 = {16842960, 2130968944};

    public static final int[] ATTRS_124 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};

    public static final int[] ATTRS_125 = {16843161};

    public static final int[] ATTRS_126 = {2130969019};

    public static final int[] ATTRS_127 = {16843044, 16843045, 16843074, 2130969879, 2130969905, 2130969983, 2130969984, 2130969988,
            2130970105, 2130970106, 2130970107, 2130970161, 2130970173, 2130970174};

    public static final int[] ATTRS_128 = {2130970194};

    public static final int[] ATTRS_129 = {16842754, 16842994, 16843087};

    public static final int[] ATTRS_130 = {2130969991, 2130969992, 2130969993, 2130969994, 2130969995, 2130969996, 2130969997, 2130969998,
            2130969999, 2130970000, 2130970001, 2130970002, 2130970003, 2130970005, 2130970006, 2130970007,
            2130970008, 2130970009, 2130970010, 2130970011, 2130970012, 2130970013, 2130970015, 2130970016,
            2130970018, 2130970019, 2130970021};

    public static final int[] ATTRS_131 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
            16843108, 16843692, 16844165, 2130969208, 2130969218, 2130970028, 2130970083};

    public static final int[] ATTRS_132 = {2130970078};

    /**
     * ATTRS_133 has 74 entries, positions 0 through 73: nine on the first line, eight on each of
     * the next eight and one on the last. ATTRS_133_INDEX_23 reads 2130968981, and
     * ATTRS_133_INDEX_73 reads the final entry, 2130969976.
     */
    public static final int[] ATTRS_133 = {16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968732, 2130968733,
            2130968734, 2130968735, 2130968736, 2130968737, 2130968738, 2130968739, 2130968740, 2130968741,
            2130968742, 2130968976, 2130968977, 2130968978, 2130968979, 2130968980, 2130968981, 2130968990,
            2130968991, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114,
            2130969115, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969130,
            2130969131, 2130969135, 2130969253, 2130969254, 2130969255, 2130969256, 2130969262, 2130969263,
            2130969264, 2130969265, 2130969687, 2130969688, 2130969689, 2130969690, 2130969691, 2130969704,
            2130969705, 2130969706, 2130969731, 2130969732, 2130969733, 2130969857, 2130969865, 2130969937,
            2130969938, 2130969939, 2130969940, 2130969941, 2130969942, 2130969943, 2130969974, 2130969975,
            2130969976};

    public static final int[] ATTRS_134 = {16842804, 2130969116, 2130969117};

    public static final int[] ATTRS_135 = {16842927, 16843072, 2130968752, 2130968856, 2130968857, 2130968947, 2130968948, 2130968949,
            2130968950, 2130968951, 2130968952, 2130969487, 2130969489, 2130969546, 2130969555, 2130969634,
            2130969635, 2130969716, 2130969969, 2130969971, 2130969972, 2130970126, 2130970130, 2130970131,
            2130970132, 2130970133, 2130970134, 2130970135, 2130970137, 2130970138};

    public static final int[] ATTRS_136 = {16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968678, 2130969875};

    public static final int[] ATTRS_137 = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
            16843770, 16843840, 2130970175};

    public static final int[] ATTRS_138 = {16842960, 2130968666, 2130968940, 2130968941, 2130969080, 2130969382, 2130969614, 2130969692,
            2130969935, 2130970176, 2130970178};

    public static final int[] ATTRS_139 = {2130968944, 2130969784, 2130969785, 2130969786, 2130969787};

    public static final int[] ATTRS_140 = {16842752, 16842970, 2130969677, 2130969680, 2130970093};

    public static final int[] ATTRS_141 = {16842964, 2130968678, 2130968679};

    public static final int[] ATTRS_142 = {16842948};

    /**
     * ATTRS_143 is the last array, and no position constant refers to it. Its first value,
     * 16842960, also leads ATTRS_123 and ATTRS_138.
     */
    public static final int[] ATTRS_143 = {16842960, 16842994, 16842995};
}
