/*
 * Holds two integer constants, iconStart and iconEnd, for other code to read.
 */
package app.resourceids;

public final class DrawableIds {
   public static final int iconEnd=2131231351;
   public static final int iconStart=2131231203;
}
