/*
 * Integer resource ids from the R class of this same package, which Java resolves because there is
 * no import. Each value comes from Resources.getInteger with the id. The heightX and widthX fields
 * come in parallel sets, but each one is its own resource.
 */
package app.resources2;

/**
 * Integer ids; each field equals the R value it names.
 */
public final class IntResIds {

    /**
     * defaultLangCode, defaultLanguage, default_language and default_display_language_code are
     * four distinct resources, and their values can differ.
     */
    public static final int defaultLangCode = R.integer.defaultLangCode;
    public static final int defaultLanguage = R.integer.defaultLanguage;
    public static final int default_display_language_code = R.integer.default_display_language_code;
    public static final int default_language = R.integer.default_language;
    public static final int heightCompact = R.integer.heightCompact;
    public static final int heightFlex = R.integer.heightFlex;
    public static final int heightFlex2 = R.integer.heightFlex2;
    public static final int heightLarge = R.integer.heightLarge;
    public static final int heightMedium = R.integer.heightMedium;
    public static final int heightPrimary = R.integer.heightPrimary;
    public static final int heightQuad2 = R.integer.heightQuad2;
    public static final int heightQuad3 = R.integer.heightQuad3;
    public static final int heightQuad4 = R.integer.heightQuad4;
    public static final int launcher_diff_days_to_display = R.integer.launcher_diff_days_to_display;
    public static final int launcher_min_count = R.integer.launcher_min_count;
    public static final int r = R.integer.r;
    /**
     * The width ids do not match the height ids one for one. Only widthDual has no height partner,
     * and heightLarge, heightMedium and heightFlex2 have no width partner.
     */
    public static final int widthCompact = R.integer.widthCompact;
    public static final int widthDual = R.integer.widthDual;
    public static final int widthFlex = R.integer.widthFlex;
    public static final int widthPrimary = R.integer.widthPrimary;
    public static final int widthQuad2 = R.integer.widthQuad2;
    public static final int widthQuad3 = R.integer.widthQuad3;
    public static final int widthQuad4 = R.integer.widthQuad4;
}
