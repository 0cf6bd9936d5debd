/*
 * Prefetches one DFP banner for a placement. loadAds loads ad preferences once and takes the
 * default DetailsAd; if it has content DFP ads, it hands them to requestAdUnit, which builds a
 * request for one ad unit and passes it to the inherited loadAd and requestAd. Every other outcome
 * of loadAds only calls refreshWhenReady.
 */
package ads.render;

import app.ads2.AdRequestBuilder;
import app.ads2.AdManager;
import app.ads2.AdTarget;
import app.notify.AdBannerLoader;

import android.content.Context;

import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.data.model.ads.ADSPREFS;
import com.ixvevel.np.data.model.ads.AdUnit;
import com.ixvevel.np.data.model.ads.DetailsAd;
import com.ixvevel.np.shared.manager.AdPreferencesLoader;
import com.ixvevel.np.shared.manager.ColombiaAdsManager;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.manager.ManagersHub;

import java.util.Random;

public class PrefetchAdLoader extends AdSlotItem {

    /**
     * A random id from 0 up to Integer.MAX_VALUE minus one, fixed for this loader and sent with
     * its requests.
     */
    private int requestId;
    /**
     * The first loadAds call sets this, and this class never clears it, so later calls only
     * refresh.
     */
    private boolean requestInFlight;

    public PrefetchAdLoader(int containerId, int placement, AdManager adManager) {
        super(containerId, placement, adManager);
        this.requestId = new Random().nextInt(Integer.MAX_VALUE);
    }

    public void requestAdUnit(Context ctx, String domain, DetailsAd adData, AdTarget requester, int adIndex) {
        if (adData == null || adData.getContentCtnAds() == null || adData.getContentCtnAds().size() < 0) {
            return;
        }

        // The index is clamped to the last content DFP ad, so adIndex 5 with three ads becomes 2;
        // a smaller index is used as given.
        adIndex = Math.min(adIndex, adData.getContentDfpAds().size() - 1);
        AdUnit data = adData.getContentDfpAds().get(adIndex);
        // The ad code under the "default" key becomes the request's custom id.
        String adUnit = data.getAdCode("default");
        ColombiaAdsManager adsManager = ColombiaAdsManager.getInstance(ctx);

        // The request uses type 2, this loader's placement and requestId, the device's ad sizes,
        // the domain as publisher id and the requester as callback.
        AdRequestBuilder builder = adsManager.loaderForType(getPlacement(), 2, requestId);
        builder.setAdSizes(AdBannerLoader.getAdSizes(ctx));
        builder.setCustomId(adUnit);
        builder.setPublisherId(domain);
        builder.setCallback(requester);
        loadAd(ctx, builder);
        builder.setKeyword(null);
        requestAd(ctx);
    }

    public void loadAds(Context context, String domain, PublicationsManager.PubLang lang, AdTarget adTarget, int adIndex) {
        if (!requestInFlight) {
            requestInFlight = true;
            ManagersHub adPrefsLoader = ManagersHub.getInstance(context);
            adPrefsLoader.loadAdsPreferences(lang, new AdPreferencesLoader.AdPreferencesListener() {
                @Override
                public void onAdsPrefsLoaded(String url, ADSPREFS adsPrefs) {
                    DetailsAd adData = adsPrefs.getDefaultAd();
                    if (adData == null || adData.getContentDfpAds() == null || adData.getContentDfpAds().size() <= 0) {
                        refreshWhenReady();
                        return;
                    }
                    requestAdUnit(context, domain, adData, adTarget, adIndex);
                }


                @Override
                public void onAdsError(String url, VolleyError error) {
                    refreshWhenReady();
                }
            });
        } else {
            refreshWhenReady();
        }
    }
}
