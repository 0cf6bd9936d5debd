/*
 * Builds the string map of analytics parameters for a publication screen. buildAnalyticsParams
 * starts from the language and publication entries made by buildLangParams when a PubLang is
 * given, then adds audience segments, app version, autoplay flag, section and device fields from
 * the ads manager. buildLangParams reads the saved feed type, selected publications and display
 * language from the preference store. The app version is read once and kept in a static field
 * shared by all calls.
 */
package app.feed;

import app.analytics3.MediaSettings;
import app.lifecycle.BaseComponent;
import app.prefs.PreferenceStore2;
import news.app.SharedCacheHolder;

import com.ixvevel.colombia.dmp.android.DmpManager;
import com.ixvevel.np.core.application.AppComponentManager;
import com.ixvevel.np.shared.manager.BaseAdsManager;
import com.ixvevel.np.shared.manager.ColombiaAdsManager;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.manager.SharedApplication;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Set;

public class AnalyticsParams {

    /**
     * Filled on the first call that has a context and reused afterwards; it is only read again
     * while it is still empty.
     */
    private static String appVersion;

    private static String isAutoplayEnabled(Context context) {
        // The map holds only strings, so the autoplay setting becomes the literal "true" or
        // "false".
        return MediaSettings.from(context).isVideoAutoPlayAllowed() ? "true" : "false";
    }

    public static HashMap<String, String> buildAnalyticsParams(PublicationsManager.PubLang pubLang,
                                                               Context context, String section) {
        // Without a context nothing can be read, so callers get an empty, mutable map rather than
        // null.
        if (context == null) {
            return new HashMap<>();
        }

        if (TextUtils.isEmpty(appVersion)) {
            appVersion = AppUtils.getSdkVersion();
        }

        // Copies the language entries into a new map for the puts below; with no PubLang the map
        // starts empty and has no Lang or PUBID keys.
        HashMap<String, String> params = pubLang != null ? new HashMap<>(buildLangParams(context, pubLang))
                : new HashMap<String, String>();

        BaseComponent videoComponent = ((SharedApplication) AppComponentManager.getInstance(context))
                .getVideoPlayerManager();
        // Audience segments go under "sg" only when the video player component exists, is enabled
        // and ready, and the DMP manager exists; otherwise the key is absent.
        if (videoComponent != null && videoComponent.isEnabled() && videoComponent.isReady()
                && DmpManager.getInstance() != null) {
            params.put("sg", DmpManager.getInstance().getAuds());
        }

        params.put("Ver", appVersion);
        params.put("autoplay", isAutoplayEnabled(context));
        if (!TextUtils.isEmpty(section)) {
            // Spaces become underscores, e.g. "top news" is sent as "top_news"; a null or empty
            // section adds no key.
            params.put("Section", section.replaceAll(" ", "_"));
        }

        BaseAdsManager colombiaAdsManager = ColombiaAdsManager.getInstance(context);
        params.put("acquisitionSource", colombiaAdsManager.getDeviceId());
        params.put("deviceBrand", colombiaAdsManager.getDeviceBrand());
        params.put("deviceModel", colombiaAdsManager.getDeviceModel());

        return params;
    }

    private static HashMap<String, String> buildLangParams(Context context,
                                                           PublicationsManager.PubLang pubLang) {
        PreferenceStore2 tracker = SharedCacheHolder.createTracker(context);
        String strFeedType = tracker.getStringValue("ctn_personalized_ga_cd_index");

        // A child edition is reported under its parent, so the language id and short name below
        // come from the parent.
        if (pubLang.parent != null) {
            pubLang = pubLang.parent;
        }

        int languageId = pubLang.languageId;
        String pubId = pubLang.shortName.replace(" ", "");
        String ptype = "";

        // The aggregated "across publication" entry takes its language from the saved display
        // language (default 1), is tagged Across, and keeps the bare name as PUBID, e.g.
        // "acrosspublication".
        if (pubLang.shortName.equalsIgnoreCase("across publication")) {
            languageId = tracker.getInt("displayLanguageCode", 1);
            ptype = "Across";
        } else {
            // Any other publication is tagged Fav when its code is in the saved selected set, and
            // gets its language name appended, e.g. "Day Post" with language name L gives
            // "daypost_l" after lowercasing.
            Set<String> selectedPubs = tracker.getStringSet("selectedPubs", null);
            if (selectedPubs != null && selectedPubs.size() > 0 && selectedPubs.contains(pubLang.code)) {
                ptype = "Fav";
            }
            pubId += "_" + AppUtils.getLanguageNameForCode(context, languageId);
        }

        String langName = AppUtils.getLanguageNameForCode(context, languageId);
        pubId = pubId.toLowerCase();

        HashMap<String, String> params = new HashMap<>();
        params.put("Lang", langName);
        params.put("PUBID", pubId);
        // Ptype and feedtype are added only when non-empty, so readers of the map must treat them
        // as optional.
        if (!TextUtils.isEmpty(ptype)) {
            params.put("Ptype", ptype);
        }
        if (!TextUtils.isEmpty(strFeedType)) {
            params.put("feedtype", strFeedType);
        }
        return params;
    }
}
