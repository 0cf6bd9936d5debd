package resources;

/**
 * Drawable ids; each field equals the R value it names.
 */
public final class DrawableIds {

    public static final int solroNexIcon = R.drawable.solro_nex_icon;
}
