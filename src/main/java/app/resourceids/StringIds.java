/*
 * Holds two integer constants, stringStart and stringEnd, for other code to read.
 */
package app.resourceids;

public final class StringIds {
   public static final int stringEnd=2131558978;
   public static final int stringStart=2131558566;
}
