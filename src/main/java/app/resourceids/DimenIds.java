/*
 * Holds two integer constants, dimenStart and dimenEnd, for other code to read.
 */
package app.resourceids;

public final class DimenIds {
   public static final int dimenEnd=2131165418;
   public static final int dimenStart=2131165416;
}
