/*
 * Specialises the CTN ad adapter for feed pages. It loads ad preferences once, picks a DetailsAd
 * by page code and ad type, and turns the slot's header values into a one-item AdConfig2 request
 * passed to setAdRequest. When ad data is missing or unusable, or the preferences fail to load, it
 * only calls refreshWhenReady. It also fixes the selection layout to one of two ids and marks
 * selections not valid.
 */
package ads.render;

import android.content.Context;
import android.text.TextUtils;

import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.data.model.ads.ADSPREFS;
import com.ixvevel.np.data.model.ads.DetailsAd;
import com.ixvevel.np.shared.manager.AdPreferencesLoader;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.manager.ManagersHub;

import ads.AdConfig2;
import ads2.ViewTypes;
import app.feed.AnalyticsParams;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;

public class HomeCtnAdAdapter extends CtnAdAdapter {


    /**
     * This is set on the first loadAdsForPage call and is never cleared in this class, so later
     * calls do nothing.
     */
    private boolean adLoaded;
    private boolean useAltLayout;

    public HomeCtnAdAdapter(PublicationsManager.PubLang lang) {
        this(ResourceIds.ctn_ad_item, lang, ViewIds.dfp_ad_container);
    }

    public HomeCtnAdAdapter(int layoutId, PublicationsManager.PubLang lang, int containerId) {
        super(lang, layoutId, containerId);
    }

    public void setUseAltLayout(boolean useAltLayout) {
        this.useAltLayout = useAltLayout;
    }

    public void loadAdsForPage(Context context, String pageAdCode, PublicationsManager.PubLang lang, String slotId, int adType) {
        ManagersHub adPrefsLoader = ManagersHub.getInstance(context);
        // crossPub holds only for the Across Publication language on the Home-01 or Top-01 page;
        // it keeps adType 2 from switching to the ArticleList-01 ad.
        boolean crossPub = "Across Publication".equalsIgnoreCase(lang.shortName) && (pageAdCode.equalsIgnoreCase("Home-01")|| pageAdCode.equalsIgnoreCase("Top-01"));
        if (!adLoaded) {
            adLoaded = true;
            adPrefsLoader.loadAdsPreferences(lang, new AdPreferencesLoader.AdPreferencesListener() {
                @Override
                public void onAdsPrefsLoaded(String url, ADSPREFS adsPrefs) {
                    // The choice starts from the page's section ad, and adTypes 1, 3, 4, 5 and 8
                    // replace it, as does 2 unless crossPub holds. For example, adType 2 with
                    // crossPub true matches no branch and keeps the page's own section ad, as does
                    // any other adType such as 0.
                    DetailsAd adData = adsPrefs.getSectionAd(pageAdCode);
                    if (adType == 1) {
                        adData = adsPrefs.getArticleAd();
                    } else if (adType == 3) {
                        adData = adsPrefs.getPhotoAd();
                    } else if (adType == 4) {
                        adData = adsPrefs.getMvideoAd();
                    } else if (adType == 2 && !crossPub) {
                        adData = adsPrefs.getSectionAd("ArticleList-01");
                    } else if (adType == 8) {
                        adData = adsPrefs.getSectionAd("Brief-01");
                    } else if (adType == 5) {
                        adData = adsPrefs.getDefaultAd();
                    }
                    if (adData != null) {
                        // A request is built only when the slot has a header value or a header
                        // link; otherwise, as with missing ad data, a plain refresh follows.
                        if (!TextUtils.isEmpty(adData.getHeaderValue(slotId)) || !TextUtils.isEmpty(adData.getHeaderLink(slotId))) {
                            requestAd(context, adData, slotId, lang);
                            return;
                        }

                        refreshWhenReady();
                        return;
                    }
                    refreshWhenReady();

                }

                @Override
                public void onAdsError(String url, VolleyError error) {
                    refreshWhenReady();
                }
            });
        }
    }

    private void requestAd(Context context, DetailsAd adData, String slotId, PublicationsManager.PubLang lang) {
        // The header value becomes the label and the header link the url, which decides the base
        // class path: a label goes to the DFP container, while a url alone goes to a CTN request.
        setAdRequest(new AdConfig2.Builder()
                        .setStartIndex(ViewTypes.TYPE_ONE)
                        .setPageSize(1)
                        .setLabel(adData.getHeaderValue(slotId))
                        .setDescription(adData.getHeaderTnValue(slotId))
                        .setUrl(adData.getHeaderLink(slotId))
                        .setExtras(AnalyticsParams.buildAnalyticsParams(lang, context, slotId))
                        .build(),
                visibleOnScreen);
        // The layout manager scrolls to its first position, but only once a recycler and layout
        // manager are attached.
        if (getRecyclerView() != null && getRecyclerView().getLayoutManager() != null) {
            getRecyclerView().getLayoutManager().scrollToPosition(0);
        }
    }

    @Override
    protected int getAdLayoutId() {
        // One of two fixed layout ids is chosen for CTN selections.
        return useAltLayout ? 80 : 79;
    }

    @Override
    protected boolean isBackFillEnabled() {
        // Every CTN selection from this adapter is marked not valid through setValid(false).
        return false;
    }
}
