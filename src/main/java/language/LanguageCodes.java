package language;

/**
 * Numeric language codes as the app stores them ("1", "2", ...); 1 is the default language.
 */
public final class LanguageCodes {

    private static final int DEFAULT_CODE = 1;

    private LanguageCodes() {
    }

    public static int getDefaultCode() {
        return DEFAULT_CODE;
    }

    /**
     * The code in the text, or the given default when the text holds no number.
     */
    public static int parse(String code, int defaultCode) {
        if (code == null) {
            return defaultCode;
        }
        try {
            return Integer.parseInt(code.trim());
        } catch (NumberFormatException e) {
            return defaultCode;
        }
    }
}
