package com.ixvevel.colombia.android.internal.common;

/** Stand-in for the Colombia ad SDK (com.ixvevel.colombia, not served here): prepares an image or tracker URL for a request (scheme added when missing, spaces encoded). */
public final class UrlUtils {
    private UrlUtils() {
    }

    public static String prepareUrl(String url) {
        if (url == null) {
            return null;
        }
        String prepared = url.trim().replace(" ", "%20");
        return prepared.startsWith("//") ? "https:" + prepared : prepared;
    }
}
