/*
 * Holds two integer constants, styleStart and styleEnd, for other code to read.
 */
package app.resourceids;

public final class StyleIds {
   public static final int styleEnd=2132083620;
   public static final int styleStart=2132083248;
}
