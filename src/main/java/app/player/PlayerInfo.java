/*
 * Builds device and app descriptors as URL query strings for player requests, plus helpers for
 * version strings and a screen-size code. The verbose builder adds the stream loader's API key,
 * while the basic one adds the formatted app version. getCachedQueryString keeps its own copy of
 * the basic result. While any plan is active, both builders return an empty string without caching
 * it.
 */
package app.player;

import app.util.AppUtils;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;

import in.slike.player.v3core.StreamLoader;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Builds the device and app query string for player requests. The first successful build of each
 * builder is cached, in queryString or basicQueryString, for the rest of the process.
 */
public class PlayerInfo {

    /**
     * Cache for the verbose builder; it stays null until a build finishes without a caught
     * exception.
     */
    private static String queryString;

    private static String basicQueryString;

    private static String cachedQueryString = "";

    @SuppressLint("DefaultLocale")
    public static String buildQueryStringVerbose() {
        if (AppUtils.isAnyPlanActive())
            return "";
        if (queryString != null)
            return queryString;
        // osVer stays empty when formatVersion throws NullPointerException, for example on a null
        // release string.
        String osVer = "";
        try {
            formatVersion(AppUtils.getVersionName());
        } catch (NullPointerException ignored) {
            ignored.printStackTrace();
        }
        try {
            osVer = formatVersion(Build.VERSION.RELEASE);
        } catch (NullPointerException ignored) {
            ignored.printStackTrace();
        }
        try {
            // sd is the diagonal in inches to one decimal in the default locale, so 5.46 gives
            // 5.5; me is always 0.
            queryString =
                    "oss=2" + "&os=15" + "&osv=" + osVer + "&mf=" + URLEncoder
                            .encode(Build.MANUFACTURER, "UTF-8") +
                            "&sd=" + ((String.format("%.1f", AppUtils.getDiagonalInches()))) +
                            "&apikey=" + StreamLoader.getInstance().getApiKey() +
                            "&uuid=" + AppUtils.getDeviceId() +
                            "&dm=" + URLEncoder.encode(Build.MODEL, "UTF-8") +
                            "&brand=" + URLEncoder.encode(Build.BRAND, "UTF-8") +
                            "&l=" + AppUtils.getSessionId() +
                            "&zc=" + AppUtils.getDeviceName() +
                            "&me=" + 0 +
                            "&ag=" + AppUtils.getConnectionTypeCode() +
                            "&g=" + AppUtils.getAdvertisingId() +
                            "&ste=" + AppUtils.getPlatform() +
                            "&c=" + AppUtils.getLocale();
        } catch (UnsupportedEncodingException e) {
            // On either caught exception, queryString keeps its earlier value (null on a first
            // build) and that value is returned, so the next call builds again.
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return queryString;
    }

    @SuppressLint("DefaultLocale")
    public static String buildQueryString() {
        // Same plan check as the verbose builder, with a cache of its own.
        if (AppUtils.isAnyPlanActive())
            return "";
        if (basicQueryString != null)
            return basicQueryString;
        // Both version fields default to empty when formatVersion is given a null input.
        String appVer = "";
        String osVer = "";
        try {
            appVer = formatVersion(AppUtils.getVersionName());
        } catch (NullPointerException ignored) {
        }
        try {
            osVer = formatVersion(Build.VERSION.RELEASE);
        } catch (NullPointerException ignored) {
        }
        try {
            // Same fields as the verbose string, except that v (the app version) replaces apikey,
            // and an empty manufacturer, model or brand gives an empty value instead of being
            // encoded.
            basicQueryString =
                    "oss=2" + "&os=15" + "&osv=" + osVer +
                            "&mf=" + urlEncodeOrEmpty(Build.MANUFACTURER) +
                            "&sd=" + ((String.format("%.1f", AppUtils.getDiagonalInches()))) +
                            "&v=" + appVer +
                            "&uuid=" + AppUtils.getDeviceId() +
                            "&dm=" + urlEncodeOrEmpty(Build.MODEL) +
                            "&brand=" + urlEncodeOrEmpty(Build.BRAND) +
                            "&l=" + AppUtils.getSessionId() +
                            "&zc=" + AppUtils.getDeviceName() +
                            "&me=" + 0 +
                            "&ag=" + AppUtils.getConnectionTypeCode() +
                            "&g=" + AppUtils.getAdvertisingId() +
                            "&ste=" + AppUtils.getPlatform() +
                            "&c=" + AppUtils.getLocale();
        } catch (UnsupportedEncodingException | SecurityException ignored) {
        }
        return basicQueryString;
    }

    private static String urlEncodeOrEmpty(String manufacturer) throws UnsupportedEncodingException {
        // A null or empty input gives an empty value; anything else is UTF-8 URL-encoded, so "Moto
        // G" becomes "Moto+G".
        return TextUtils.isEmpty(manufacturer) ? "" : URLEncoder.encode(manufacturer, "UTF-8");
    }

    public static String getCachedQueryString() {
        // Null or empty counts as not yet built, so an empty result from the plan check, or null
        // after a caught error, is retried on the next call.
        if (TextUtils.isEmpty(cachedQueryString))
            cachedQueryString = PlayerInfo.buildQueryString();
        return cachedQueryString;
    }

    // Joins the numeric parts; every part after the first that is at most 99 gets a leading zero.
    @SuppressLint("DefaultLocale")
    public static String formatVersion(String version) {
        // split takes a regex, so the dot is escaped. "14" has one part and is returned unchanged,
        // and so is an empty string.
        String[] parts = version.split("\\.");
        int partsCount = parts.length;
        String rVersion = "";
        if (partsCount <= 1)
            return version;
        for (int i = 0; i < partsCount; ++i) {
            String part = parts[i];
            if (part != null) {
                try {
                    // A part that is not a plain integer is dropped, so "8.1-beta" yields "8".
                    int code = Integer.parseInt(part);
                    // Trace for "4.2.1": "4", then 2 gives "402", then 1 gives "40201". For
                    // "5.123" the result is "5123", because 123 is above 99.
                    if (code <= 99 && i > 0) {
                        rVersion = String.format("%s0%d", rVersion, code);
                    } else {
                        rVersion = String.format("%s%s", rVersion, part);
                    }
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return rVersion;
    }

    /**
     * Conditions are tested in order and the first one whose width and height both fit wins:
     * 720x1280 gives 24, 1280x720 gives 8, and 1080x1920 fits none and gives 101.
     */
    public static int screenDensityBucket() {
        int W = AppUtils.getScreenWidth();
        int H = AppUtils.getScreenHeight();
        if (W <= 320 && H <= 480) {
            return 1;
        } else if (W <= 480 && H <= 800) {
            return 2;
        } else if (W <= 480 && H <= 854) {
            return 3;
        } else if (W <= 540 && H <= 960) {
            return 4;
        } else if (W <= 800 && H <= 1300) {
            return 24;
        } else if (W <= 1024 && H <= 600) {
            return 5;
        } else if (W <= 1024 && H <= 768) {
            return 6;
        } else if (W <= 1152 && H <= 864) {
            return 7;
        } else if (W <= 1280 && H <= 720) {
            return 8;
        } else if (W <= 1280 && H <= 768) {
            return 9;
        } else if (W <= 1280 && H <= 800) {
            return 10;
        } else if (W <= 1280 && H <= 960) {
            return 11;
        } else if (W <= 1280 && H <= 1024) {
            return 12;
        } else if (W <= 1360 && H <= 768) {
            return 13;
        } else if (W <= 1366 && H <= 768) {
            return 14;
        } else if (W <= 1400 && H <= 1050) {
            return 15;
        } else if (W <= 1440 && H <= 900) {
            return 16;
        } else if (W <= 1600 && H <= 900) {
            return 17;
        } else if (W <= 1680 && H <= 1050) {
            return 18;
        } else if (W <= 1920 && H <= 1080) {
            return 19;
        } else if (W <= 1920 && H <= 1200) {
            return 20;
        } else if (W <= 2048 && H <= 1536) {
            return 21;
        } else if (W <= 2560 && H <= 1440) {
            return 22;
        } else if (W <= 2560 && H <= 1600) {
            return 23;
        } else {
            return 101;
        }
    }
}
