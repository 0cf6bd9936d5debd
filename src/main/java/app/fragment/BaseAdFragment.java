/*
 * Base for fragments whose layout holds a pager ad container, tying an AdManager's readiness to
 * the fragment lifecycle and visibility. onCreate reads the publication language and section ad
 * target from the arguments and creates the manager, so it must run before bindViews or onDestroy
 * use it. Banner requests go through sendAdRequest, which hands the holder's container to
 * AdBannerLoader. On destroy the manager is released and, while shouldRelease is set, shared ad
 * response maps are cleared.
 */
package app.fragment;

import app.resources2.ViewIds;
import app.ads2.AdManager;
import app.ads2.AdTarget;
import app.notify.AdBannerLoader;
import app.prefs.PreferenceStore2;
import app.recycler.BaseFragment;
import news.app.SharedCacheHolder;

import android.os.Bundle;
import android.view.View;

import com.ixvevel.np.shared.adMob.DFPAdViewPagerAdContainer;
import com.ixvevel.np.shared.manager.ColombiaAdsManager;
import com.ixvevel.np.shared.manager.AdMobController;
import com.ixvevel.np.shared.manager.PublicationsManager.PubLang;

public abstract class BaseAdFragment<T extends BaseAdFragment.AdPagerViewHolder> extends BaseFragment<T> {
    protected PubLang pubLang;
    protected AdTarget adsHelper;
    /**
     * Set true in onCreate; onDestroy clears the shared ad response maps only while it is still
     * true, so a subclass can clear it to keep them.
     */
    protected boolean shouldRelease;
    private AdManager presenter;
    private int pendingCount = 5;

    /**
     * Obtained from SharedCacheHolder for the current activity on every call; nothing is kept in a
     * field here.
     */
    protected PreferenceStore2 getAdConfig() {
        return SharedCacheHolder.createTracker(getActivity());
    }

    public AdManager getPresenter() {
        return presenter;
    }

    @Override
    protected void bindViews(T holder, Bundle savedInstanceState) {
        super.bindViews(holder, savedInstanceState);
        // Resets ad state each time a view is bound; relies on onCreate having already created the
        // presenter.
        presenter.reset();
    }

    protected void sendAdRequest(String adUrl, boolean isATF, String feedLabel, int position) {
        // Without a bound holder there is no container to fill, for example after the view is
        // destroyed, so the request is dropped.
        if (getHolder() == null)
            return;
        AdBannerLoader.load(getActivity(), getRequestQueue(), adUrl, getHolder().getAdContainer(), false, isATF, pubLang, feedLabel, position);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pubLang = BundleArgs.readPubLang(getArguments());
        adsHelper = BundleArgs.readSectionAd(getArguments());
        // Created after pubLang is read, because the request is built for that publication
        // language.
        presenter = ColombiaAdsManager.getInstance(getActivity()).createRequest(getActivity(), pubLang);
        this.shouldRelease = true;
    }

    @Override
    public void onDestroy() {
        presenter.destroy();
        // getActivity is null once detached, and then the shared response maps are left untouched.
        if (getActivity() != null && shouldRelease)
            AdMobController.getInstance(getActivity()).resetResponseMaps();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Ready only when resumed and visible to the user, so off-screen pager pages are not
        // marked ready.
        if (presenter != null)
            presenter.setReady(getUserVisibleHint());
    }

    @Override
    public void onStop() {
        presenter.refreshLater();
        if (presenter != null)
            presenter.setReady(false);
        super.onStop();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility hints can arrive before onCreate, while presenter is still null, hence the
        // check.
        if (presenter != null)
            presenter.setReady(isVisibleToUser);
    }

    public static class AdPagerViewHolder extends BaseHolder {
        private final DFPAdViewPagerAdContainer adContainer;

        public AdPagerViewHolder(View root) {
            super(root);
            // Null if the layout has no view with this id.
            adContainer = root.findViewById(ViewIds.adPagerContainerViewId);
        }

        public DFPAdViewPagerAdContainer getAdContainer() {
            return adContainer;
        }
    }
}
