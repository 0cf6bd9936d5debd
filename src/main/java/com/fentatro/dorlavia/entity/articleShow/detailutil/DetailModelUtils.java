/*
 * Resolves the host for a language from the DetailUrls host map, falling back to the "t" entry. It
 * then fills the msid into the feed-video template to form a full video detail URL.
 */
package com.fentatro.dorlavia.entity.articleShow.detailutil;

import com.fentatro.dorlavia.entity.articleShow.DetailUrls;

public class DetailModelUtils {

    public static String getDomain(DetailUrls urls, String lang) {
        // Key "t" is the fallback when the language is missing and when the looked-up host is null
        // or empty, so the result can still be null if "t" is absent too.
        lang = DetailStringUtils.isEmpty(lang) ? "t" : lang;
        String mTotalgodomain = urls.getHostMap().get(lang);
        return DetailStringUtils.isEmpty(mTotalgodomain) ? urls.getHostMap().get("t") : mTotalgodomain;
    }

    public static String getVideoDetailUrl(DetailUrls urls, String msid, String paramName) {
        if (!DetailStringUtils.isEmpty(msid)) {
            if (!DetailStringUtils.isEmpty(urls.getFeedVideo())) {
                // For example, host "h" with template "/v/<msid>" and msid "42" gives "h/v/42". An
                // empty template returns the msid unchanged, and an empty msid returns null.
                msid = getDomain(urls,paramName) + urls.getFeedVideo().replace("<msid>", msid);
            }
        }
        else {
            msid = null;
        }
        return msid;
    }


}
