package com.ixvevel.colombia.android.service;

import android.net.Uri;

/** Stand-in for the Colombia ad SDK (com.ixvevel.colombia, not served here): its item helpers. */
public final class ColombiaUtil {

    private ColombiaUtil() {
    }

    /** The image of an item, as a Uri; an empty one when the item has no image url. */
    public static Uri getImageUri(CmItem item) {
        String url = item == null ? null : item.getImageUrl();
        return Uri.parse(url == null ? "" : url);
    }
}
