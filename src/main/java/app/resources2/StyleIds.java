package app.resources2;

/**
 * Style ids; each field equals the R value it names.
 */
public final class StyleIds {

    public static final int date_picker_theme = R.style.date_picker_theme;
    public static final int dialogTheme = R.style.dialogTheme;
    public static final int dialog_theme = R.style.dialog_theme;
    public static final int rateDialogTheme = R.style.rateDialogTheme;
    public static final int webPageDialogTheme = R.style.webPageDialogTheme;
    public static final int web_dialog_theme = R.style.web_dialog_theme;
}
