/*
 * Lists attribute ids in a fixed order, and each index constant from 0 to 3 selects one entry of
 * attributeIds.
 */
package app.theme;

public final class ThemeAttrs {

    public static final int indexFirst = 0;
    public static final int indexSecond = 1;
    public static final int indexThird = 2;
    public static final int indexFourth = 3;

    public static final int[] attributeIds = {
            2130968659,
            2130969099,
            2130969248,
            2130970201
    };

}
