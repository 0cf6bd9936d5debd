/*
 * Holds integer constants: a default of 0 and a one-element attribute ID array.
 */
package app.resources4;

public final class ResourceIds {
    public static final int DEFAULT = 0;
    public static final int[] ATTRIBUTE_IDS = {
        16842948,
    };
}
