package app.resources2;

/**
 * Styleable attribute arrays and indexes; each field equals the R value it names.
 */
public final class AttrIds {

    public static final int[] LanguageFontTextView = R.styleable.LanguageFontTextView;
    public static final int LanguageFontTextView_fontStyle = R.styleable.LanguageFontTextView_fontStyle;
    public static final int LanguageFontTextView_textStyle = R.styleable.LanguageFontTextView_textStyle;
    public static final int[] themeAttrs = R.styleable.themeAttrs;
    public static final int themeAttrs_androidTheme = R.styleable.themeAttrs_android_theme;
    public static final int themeAttrs_theme = R.styleable.themeAttrs_theme;
}
