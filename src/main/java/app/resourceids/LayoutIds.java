/*
 * Holds one integer constant, layoutId, for other code to read as a fixed value.
 */
package app.resourceids;

public final class LayoutIds {
   public static final int layoutId=2130968900;
}
