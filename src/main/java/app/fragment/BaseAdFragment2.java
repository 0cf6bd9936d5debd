/*
 * Base recycler fragment that owns one ad manager and ties its readiness to the fragment's
 * lifecycle and visibility. onCreate reads the publication language and section ad config from the
 * arguments and asks ColombiaAdsManager for the manager, so every later step depends on onCreate
 * running first. bindViews resets the manager, onResume and setUserVisibleHint mark it ready or
 * not, onStop marks it not ready and onDestroy destroys it. Subclasses call loadAd to fill the
 * holder's ad container with a banner, passing the count set through setAdRefreshInterval.
 */
package app.fragment;

import app.ads2.AdManager;
import app.ads2.AdTarget;
import app.notify.AdBannerLoader;
import app.prefs.PreferenceStore2;
import app.recycler.BaseRecyclerFragment;
import app.resources2.DrawableIds;
import app.resources2.ViewIds;

import android.os.Bundle;
import android.view.View;

import com.ixvevel.np.shared.adMob.DFPAdViewPagerAdContainer;
import com.ixvevel.np.shared.manager.ColombiaAdsManager;
import com.ixvevel.np.shared.manager.PublicationsManager;

import news.app.SharedCacheHolder;

public abstract class BaseAdFragment2<T extends BaseAdFragment2.AdViewHolder> extends BaseRecyclerFragment<T> {
    private AdManager adController;
    protected PublicationsManager.PubLang pubLang;
    protected AdTarget adConfig;
    /**
     * Defaults to 5 and is passed unchanged as the last argument of AdBannerLoader.load.
     */
    private int adRequestCount = 5;

    @Override
    protected int getNavigationIcon() {
        return DrawableIds.navigationIcon;
    }

    @Override
    protected int getMoreIcon() {
        return DrawableIds.moreIcon;
    }

    protected PreferenceStore2 getSharedPrefs() {
        return SharedCacheHolder.createTracker(getActivity());
    }

    public AdManager getAdManager() {
        return adController;
    }

    /**
     * Holder whose layout may hold an ad container and an error view next to the recycler view.
     */
    public abstract static class AdViewHolder extends BaseRecyclerFragment.BaseRecyclerHolder {
        private DFPAdViewPagerAdContainer adContainer;
        private final View errorView;

        public AdViewHolder(View v, int rvId) {
            super(v, rvId);
            // findViewById gives null when the layout lacks the view, so loadAd then passes a null
            // container.
            adContainer = v.findViewById(ViewIds.adContainer);
            errorView = v.findViewById(ViewIds.error_view);
        }

        /** The error state's container; null when the layout has none. */
        public View getErrorView() {
            return errorView;
        }

        /** The list, which the error and loading states replace. */
        public View getContentView() {
            return getRecyclerView();
        }
    }

    @Override
    protected void bindViews(T holder, Bundle savedInstanceState) {
        super.bindViews(holder, savedInstanceState);
        // Runs on every view bind, with no null check, so it needs onCreate to have created the
        // manager.
        getAdManager().reset();

    }

    /**
     * Set ad refresh interval
     */
    public void setAdRefreshInterval(int adRequestCount) {
        this.adRequestCount = adRequestCount;
    }

    protected void loadAd(String adAuthor, boolean isSponsoredEnabled, String page) {
        // Without a bound holder there is no ad container to fill, so the request is skipped.
        if (getHolder() == null) {
            return;
        }
        // The cast reaches the holder's private container, which is why T must extend
        // AdViewHolder.
        AdBannerLoader.load(getActivity(), getRequestQueue(),
                adAuthor, ((AdViewHolder) getHolder()).adContainer, false,
                isSponsoredEnabled, pubLang, page, adRequestCount);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pubLang = BundleArgs.readPubLang(getArguments());
        adConfig = BundleArgs.readSectionAd(getArguments());
        // Each fragment instance gets its own manager, which onDestroy releases.
        adController = ColombiaAdsManager.getInstance(getActivity()).createRequest(getActivity(), pubLang);
    }

    @Override
    public void onDestroy() {
        if (adController != null) {
            adController.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adController != null) {
            // Ready only if the fragment is resumed and also visible to the user.
            adController.setReady(getUserVisibleHint());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (adController != null) {
            adController.setReady(false);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (adController != null) {
            // The null check is needed because the visibility hint can arrive before onCreate has
            // created the manager.
            adController.setReady(isVisibleToUser);
        }

    }
}
