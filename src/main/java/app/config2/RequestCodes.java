package app.config2;

public class RequestCodes {
    public static int baseRequestCode = 1001;

    /**
     * Evaluated once at class load, 1001 + 1 = 1002; later changes to baseRequestCode do not
     * update this or lastRequestCode.
     */
    public static int nextRequestCode = baseRequestCode + 1;

    public static int lastRequestCode = nextRequestCode;

    // The bookmark list's language-header view type and the span-count tags of its two lists.
    public static int languageHeaderViewType = lastRequestCode + 1;
    public static int primaryListSpanTag = languageHeaderViewType + 1;
    public static int secondaryListSpanTag = primaryListSpanTag + 1;
}
