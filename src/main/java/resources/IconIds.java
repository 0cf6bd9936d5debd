package resources;

/**
 * Drawable ids; each field equals the R value it names.
 */
public final class IconIds {

    public static final int largeIconRes = R.drawable.large_icon_res;
}
