/*
 * loadBanner only forwards to load. load fetches the publication's ad preferences asynchronously.
 * In the listener it picks the section's ad or the default ad, builds a request config, hands the
 * config, language, sIndex and request queue to the container, and then asks the container to
 * request the ad. A header slot needs a header value for sIndex; a footer slot carries a label,
 * description and link. The size helpers return fixed width-by-height pairs, and getAdSizes gives
 * the detail set.
 */
package app.notify;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.data.model.ads.ADSPREFS;
import com.ixvevel.np.data.model.ads.DetailsAd;
import com.ixvevel.np.shared.adMob.DFPAdViewPagerAdContainer;
import com.ixvevel.np.shared.manager.AdPreferencesLoader;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager;

import ads.AdConfig2;
import ads2.ViewTypes;
import app.ads2.AdRequestBuilder;
import app.feed.AnalyticsParams;
import app.volley.VolleyRequestHelper;

/**
 * Loads a screen's banner into its DFP container: the ad of sectionKey from the publication's ad
 * preferences (the default ad when the section has none), header or footer slot, keyed by sIndex.
 */
public final class AdBannerLoader {

    private AdBannerLoader() {
    }

    public static void loadBanner(Activity activity, VolleyRequestHelper requestQueue, String sectionKey,
                                  DFPAdViewPagerAdContainer container, boolean isTop, boolean isHeader,
                                  PublicationsManager.PubLang pubLang, String sIndex, int position) {
        load(activity, requestQueue, sectionKey, container, isTop, isHeader, pubLang, sIndex, position);
    }

    public static void load(final Activity activity, final VolleyRequestHelper requestQueue, final String sectionKey,
                            final DFPAdViewPagerAdContainer container, final boolean isTop, final boolean isHeader,
                            final PublicationsManager.PubLang pubLang, final String sIndex, final int position) {
        // Without an activity, a container or a language nothing is loaded, and the call returns
        // without notice.
        if (activity == null || container == null || pubLang == null) {
            return;
        }
        ManagersHub.getInstance(activity).loadAdsPreferences(pubLang, new AdPreferencesLoader.AdPreferencesListener() {
            // A failure to load the preferences is dropped, so the container gets no request.
            @Override
            public void onAdsError(String langCode, VolleyError error) {
            }

            @Override
            public void onAdsPrefsLoaded(String langCode, ADSPREFS prefs) {
                // The activity may have finished while the preferences were loading; in that case
                // the container is left untouched.
                if (prefs == null || activity.isFinishing()) return;
                DetailsAd ad = prefs.getSectionAd(sectionKey);
                // Example: if sectionKey "sports" has no entry, the default ad is used; if there
                // is neither, nothing is requested.
                if (ad == null) ad = prefs.getDefaultAd();
                if (ad == null) return;
                AdConfig2 config = buildConfig(activity, ad, isTop, isHeader, pubLang, sIndex);
                // Null only for a header slot whose header value for sIndex is empty.
                if (config == null) return;
                // Every setting is applied before requestAd; the position becomes the container's
                // request id.
                container.setAdRequestID(position);
                container.setDfpAdRequest(config);
                container.setPubLangAndCtnSource(pubLang, sIndex);
                container.setRequestManager(requestQueue);
                container.requestAd();
            }
        });
    }

    private static AdConfig2 buildConfig(Context context, DetailsAd ad, boolean isTop, boolean isHeader,
                                         PublicationsManager.PubLang pubLang, String sIndex) {
        AdConfig2.Builder builder = new AdConfig2.Builder()
                .setExtras(AnalyticsParams.buildAnalyticsParams(pubLang, context, sIndex))
                .setCacheable(isTop);
        if (isHeader) {
            String link = ad.getHeaderValue(sIndex);
            // A header slot with no link gets no request at all, whereas footer values may be
            // empty and the request still goes out.
            if (TextUtils.isEmpty(link)) return null;
            // Header slot: start index TYPE_ONE, page size 1, and no URL.
            builder.setLabel(link).setDescription(ad.getHeaderTnValue(sIndex))
                    .setStartIndex(ViewTypes.TYPE_ONE).setPageSize(1);
        } else {
            // Footer slot: start index TYPE_TWO, page size 2, with the footer link set as the URL.
            builder.setLabel(ad.getFooterValue(sIndex)).setDescription(ad.getFooterTnValue(sIndex))
                    .setUrl(ad.getFooterLink(sIndex)).setStartIndex(ViewTypes.TYPE_TWO).setPageSize(2);
        }
        builder.setEnabled(true);
        return builder.build();
    }

    /** Standard phone banner. */
    public static AdRequestBuilder.AdSizeSpec[] getBannerAdSizes(Context context) {
        return new AdRequestBuilder.AdSizeSpec[]{new AdRequestBuilder.AdSizeSpec(320, 50)};
    }

    /** Detail pages also take the medium rectangle. */
    public static AdRequestBuilder.AdSizeSpec[] getDetailAdSizes(Context context) {
        return new AdRequestBuilder.AdSizeSpec[]{new AdRequestBuilder.AdSizeSpec(300, 250),
                new AdRequestBuilder.AdSizeSpec(320, 50)};
    }

    /** Video-capable slots: the medium rectangle and the banner. */
    public static AdRequestBuilder.AdSizeSpec[] getVideoAdSizes(Context context) {
        return new AdRequestBuilder.AdSizeSpec[]{new AdRequestBuilder.AdSizeSpec(300, 250),
                new AdRequestBuilder.AdSizeSpec(320, 50), new AdRequestBuilder.AdSizeSpec(320, 100)};
    }

    /**
     * The default set is the detail set: 300x250 first, then 320x50.
     */
    public static AdRequestBuilder.AdSizeSpec[] getAdSizes(Context context) {
        return getDetailAdSizes(context);
    }
}
