package app.resources2;

/**
 * Array ids; each field equals the R value it names.
 */
public final class ArrayIds {

    public static final int analyticsCategories = R.array.analyticsCategories;
    public static final int gender_options = R.array.gender_options;
    public static final int widget_refresh_options = R.array.widget_refresh_options;
}
