/*
 * Base for login-flow fragments that host a banner ad. An ad helper is built from the publication
 * language once the parent class has read it, and its ready state follows the fragment's
 * visibility through resume, stop and visibility-hint changes. Subclasses supply a holder whose
 * layout contains the ad container and call showAd to load a banner into it.
 */
package app.forgotpassword;

import app.ads2.AdManager;
import app.notify.AdBannerLoader;
import app.recycler.BaseFragment;
import app.resources2.ViewIds;

import android.os.Bundle;
import android.view.View;

import com.ixvevel.np.shared.adMob.DFPAdViewPagerAdContainer;
import com.ixvevel.np.shared.manager.ColombiaAdsManager;

public abstract class AdPageFragment<T extends AdPageFragment.AdPageHolder> extends BaseLoginFragment<T> {
    private AdManager adHelper;
    /**
     * Passed unchanged as the last argument to every banner load.
     */
    private int adLimit = 5;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate because pubLang is only read from the arguments there; the
        // helper is released again in onDestroy.
        this.adHelper = ColombiaAdsManager.getInstance(getActivity()).createRequest(getActivity(), this.pubLang);
    }

    @Override
    public void onDestroy() {
        this.adHelper.destroy();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.adHelper != null) {
            this.adHelper.setReady(getUserVisibleHint());
        }
    }

    @Override
    public void onStop() {
        this.adHelper.refreshLater();
        if (this.adHelper != null) {
            this.adHelper.setReady(false);
        }
        super.onStop();
    }

    @Override
    protected void bindViews(T holder, Bundle savedInstanceState) {
        super.bindViews(holder, savedInstanceState);
        this.adHelper.reset();
    }

    protected void showAd(String adId, boolean isDfp, String from) {
        if (getActivity() != null && getHolder() != null) {
            // Loads into the holder's container; skipped while detached or before the views exist.
            AdBannerLoader.loadBanner(getActivity(), getRequestQueue(), adId, ((AdPageHolder) getHolder()).adContainer, false, isDfp, this.pubLang, from, this.adLimit);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can run before onCreate has built the helper, hence the null checks.
        if (this.adHelper != null) {
            this.adHelper.setReady(isVisibleToUser);
        }
    }

    public static class AdPageHolder extends BaseFragment.BaseHolder {
        private DFPAdViewPagerAdContainer adContainer;

        public AdPageHolder(View view) {
            super(view);
            this.adContainer = (DFPAdViewPagerAdContainer) view.findViewById(ViewIds.ad_container);
        }
    }
}
