package ads;

import android.text.TextUtils;

/**
 * Reads the feed's "adtype" values: 0 a small CTN ad, 1 a big CTN ad, 2 a DFP ad with CTN
 * backfill.
 */
public final class AdTypeParser {

    private AdTypeParser() {
    }

    /**
     * The number in the text; a missing or non-numeric value gives 0, the small CTN ad.
     */
    public static int parse(String adType) {
        if (TextUtils.isEmpty(adType)) {
            return 0;
        }
        try {
            return Integer.parseInt(adType.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * An ad slot of type "dfp" is always the DFP ad; others take their "adtype" value.
     */
    public static int resolveAdType(String type, String adType) {
        if ("dfp".equalsIgnoreCase(type)) {
            return 2;
        }
        return parse(adType);
    }
}
