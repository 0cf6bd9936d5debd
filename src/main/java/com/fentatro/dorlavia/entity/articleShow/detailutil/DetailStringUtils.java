/*
 * Null-safe emptiness test used by DetailModelUtils to choose fallbacks.
 */
package com.fentatro.dorlavia.entity.articleShow.detailutil;

public class DetailStringUtils {

    public static boolean isEmpty(String url) {
        return url == null || url.isEmpty();
    }
}
