/*
 * Receives section results for a HomeFragment and applies only the first successful one. The
 * result is stored on the fragment and then applied with the given language. In the EU it is
 * applied at once. Elsewhere it waits until NacsFeedManager reports ready, deferring through
 * SectionReadyCallback when it is not. An error shows the loading view and marks the load as
 * failed, but only when the fragment decides the error deserves it.
 */
package app.home3;

import app.feed.AppUtils;
import app.garvomex.NacsFeedManager;

import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.data.model.sections.ALLSECTION;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.manager.SectionsManager;

class SectionLoadListener implements SectionsManager.SectionsListener {
    final PublicationsManager.PubLang lang;
    final HomeFragment homeFragment;


    SectionLoadListener(HomeFragment fragment, PublicationsManager.PubLang lang) {
        homeFragment = fragment;
        this.lang = lang;
    }

    @Override
    public void onSectionError(VolleyError e) {
        // Skips everything once the fragment has no activity, so a late callback cannot touch a
        // detached screen.
        if (homeFragment.getActivity() != null) {

            if (homeFragment.shouldShowErrorView(e)) {
                homeFragment.showLoadingView();
                HomeFragment.markLoadFailedStatic(homeFragment);

            }

        }
    }

    @Override
    public void onSectionLoaded(ALLSECTION sectionItem) {

        // A null result is ignored just like a detached fragment.
        if (homeFragment.getActivity() == null || sectionItem == null) {
            return;

        }

        // Sections already stored means an earlier result was taken; later results are dropped
        // without being applied.
        if (HomeFragment.getAllSections(homeFragment) == null) {

            HomeFragment.setAllSections(homeFragment, sectionItem);


            if (AppUtils.isInEu(homeFragment.getActivity())) {
                HomeFragment.applySection(homeFragment, sectionItem, lang);
            } else {
                // apply the sections only once the feed manager is ready


                NacsFeedManager feedManager = NacsFeedManager.getInstance(homeFragment.getActivity());
                if (feedManager.isReady()) {

                    HomeFragment.applySection(homeFragment, sectionItem, lang);
                } else {
                    // The deferred task re-checks the fragment's activity when it runs, because
                    // the fragment may detach before the feed manager is ready.
                    feedManager.runWhenReady(new SectionReadyCallback(this, sectionItem));
                }


            }


        }
    }
}
