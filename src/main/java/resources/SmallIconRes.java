package resources;

/**
 * Drawable ids; each field equals the R value it names.
 */
public final class SmallIconRes {

    public static final int icon = R.drawable.icon;
}
