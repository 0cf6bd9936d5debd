package dfp;

import android.view.View;

import com.google.android.gms.ads.AdError;

/**
 * What a DFP ad slot hears of its ad: loaded now or from the preloaded views, failed, shown,
 * closed.
 */
public interface AdLoadListener {
    void onAdImpression();

    void onAdLoadedFromMap(View adView, boolean hasPreloadError);

    void onAdError(AdError adError);

    void onAdClosed();

    void onAdFailedToLoad(int errorCode);

    void onAdLoaded(View adView);
}
