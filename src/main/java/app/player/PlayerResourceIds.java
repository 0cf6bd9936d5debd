/*
 * Holds one style resource id, assigned in a static block.
 */
package app.player;

public final class PlayerResourceIds {

    public static final int DEFAULT_STYLE_RES;

    static {
        DEFAULT_STYLE_RES = 2132083178;
    }

}
