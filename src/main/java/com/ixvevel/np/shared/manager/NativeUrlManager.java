/*
 * Holds per-publication native URL settings from the master URLS config and answers lookups by a
 * "language:publication" key. loadUrls passes the list to cacheUrls, which fills a map of
 * NativeUrl objects plus maps of photo URL, tracking URL, tracking code and tracking flag for each
 * key. findNativeUrl maps a PubLang to that key, using the parent publication when there is one,
 * and buildUrl fills in its video URL template.
 */
package com.ixvevel.np.shared.manager;

import android.text.TextUtils;

import com.ixvevel.np.data.model.master.URLS;
import com.ixvevel.np.data.model.others.NativeUrl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class NativeUrlManager {

    /**
     * Cleared on each load and refilled from the new list.
     */
    private Map<String, NativeUrl> nativeUrls;
    private Map<String, String> aliasMap;
    private Map<String, String> urlTemplates;
    private Map<String, String> aliasTemplates;
    private Map<String, Boolean> enabledFlags;
    /**
     * volatile, so the double-checked lazy creation in getInstance publishes a fully built
     * instance.
     */
    private static volatile NativeUrlManager instance;

    private NativeUrlManager() {
        nativeUrls = new HashMap<>();
        aliasMap = new HashMap<>();
        urlTemplates = new HashMap<>();
        aliasTemplates = new HashMap<>();
        enabledFlags = new HashMap<>();
    }

    public static NativeUrlManager getInstance() {
        if (instance == null) {
            synchronized (NativeUrlManager.class) {
                if (instance == null) {
                    instance = new NativeUrlManager();
                }
            }
        }
        return instance;
    }

    /**
     * nativeUrls is always cleared, but the photo map only when a list is given; the other three
     * maps are overwritten per key. Each key joins getLid() and getPn() with a colon.
     */
    private void cacheUrls(ArrayList<NativeUrl> urls) {
        nativeUrls.clear();
        if (urls != null) {
            aliasMap.clear();
            for (NativeUrl nativeUrl : urls) {
                String key = nativeUrl.getLid() + ":" + nativeUrl.getPn();
                nativeUrls.put(key, nativeUrl);
                if (!TextUtils.isEmpty(nativeUrl.getPhotoUrl())) {
                    aliasMap.put(key, nativeUrl.getPhotoUrl());
                }
                if (!TextUtils.isEmpty(nativeUrl.getTrackingUrl())) {
                    aliasTemplates.put(key, nativeUrl.getTrackingUrl());
                }
                if (!TextUtils.isEmpty(nativeUrl.getTrackingCode())) {
                    urlTemplates.put(key, nativeUrl.getTrackingCode());
                }
                // The flag is stored for every entry, while the string maps get only non-empty
                // values.
                enabledFlags.put(key, nativeUrl.isTrackingEnabled());
            }
        }
    }

    /**
     * A child publication is looked up under its parent's language id and short name. The "Across
     * Publication" name is replaced by a fixed publication with language id 1. Returns null when
     * no entry exists.
     */
    public NativeUrl findNativeUrl(PublicationsManager.PubLang pubLang) {
        String languageId = String.valueOf(pubLang.languageId);
        String publicationName = pubLang.shortName;

        if (pubLang.parent != null) {
            languageId = String.valueOf(pubLang.parent.languageId);
            publicationName = pubLang.parent.shortName;
        }

        if ("Across Publication".equalsIgnoreCase(publicationName)) {
            publicationName = "The Times Of India";
            languageId = "1";
        }
        String key = languageId + ":" + publicationName;
        if (nativeUrls.containsKey(key)) {
            return nativeUrls.get(key);
        }
        return null;
    }

    /**
     * Every "<msid>" in the video URL template is replaced, so a template "v/<msid>" with msid
     * "123" gives "v/123". Without an entry or a template, the msid itself is returned.
     */
    public String buildUrl(PublicationsManager.PubLang pubLang, String msid) {
        NativeUrl nativeUrl = findNativeUrl(pubLang);
        if (nativeUrl != null) {
            String videoUrl = nativeUrl.getVideoUrl();
            if (!TextUtils.isEmpty(videoUrl)) {
                return videoUrl.replace("<msid>", msid);
            }
        }
        return msid;
    }

    /**
     * Returns the tracking code stored for the key, or null for an empty or unknown key.
     */
    public String getUrlTemplate(String key) {
        if (!TextUtils.isEmpty(key)) {
            if (urlTemplates.containsKey(key)) {
                return urlTemplates.get(key);
            }
        }
        return null;
    }

    /**
     * Returns the tracking URL stored for the key, or null for an empty or unknown key.
     */
    public String getAlias(String key) {
        if (!TextUtils.isEmpty(key)) {
            if (aliasTemplates.containsKey(key)) {
                return aliasTemplates.get(key);
            }
        }
        return null;
    }

    /**
     * Empty or unknown keys count as disabled.
     */
    public boolean isEnabled(String key) {
        if (!TextUtils.isEmpty(key)) {
            if (enabledFlags.get(key) != null) {
                return enabledFlags.get(key);
            }
        }
        return false;
    }

    /**
     * A null URLS object leaves all maps as they are.
     */
    public void loadUrls(URLS urls) {
        if (urls != null) {
            cacheUrls(urls.nativeUrls());
        }
    }
}
