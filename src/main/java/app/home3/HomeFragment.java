/*
 * Shows one publication's sections as pages of a pager with tabs. onCreate reads the launch flags
 * from the arguments and takes the publication from preferences when none is set. onReadyToFetch
 * asks ManagersHub for the publication, and onPublicationReady either shows sections already held
 * or starts the master feed load with a SectionLoadListener. The package-level static helpers give
 * other classes of the package the held sections, showing and the failure flag. Held sections
 * outlive the views, so bindViews shows them again without loading, and after a failure a tap on
 * the progress views fetches again.
 */
package app.home3;

import app.R;
import app.ads2.AdManager;
import app.ads2.AdTarget;
import app.analytics3.MasterFeedCacheEntry;
import app.analytics3.PushNotificationCache;
import app.analytics3.TranslationsCache;
import app.fragment.BaseAdFragment;
import app.fragment.BundleArgs;
import app.home2.LanguageArrayAdapter;
import app.menu.MenuModel;
import app.prefs.PreferenceStore2;
import app.sections2.SectionArgsFactory;
import news.app.SharedCacheHolder;
import news.params.FragmentRequestParams;
import news.params.LaunchFragmentDetail;
import storage.JsonFileStore;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.data.model.sections.ALLSECTION;
import com.ixvevel.np.data.model.sections.SECTION;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.manager.PublicationsManager.PubLang;
import com.ixvevel.np.shared.ui.activity.FragmentContentActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Home of one publication: loads the publication, then its sections, and shows each section as a
 * page of the pager. The flags read from the arguments tell how the home was opened.
 */
public abstract class HomeFragment extends BaseAdFragment<HomeFragment.HomeViews> implements PublicationsManager.PublicationListener, JsonFileStore.NotificationListenerCallback, SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Copied from adsHelper in onCreate and passed on to each section's arguments and to search.
     */
    protected AdTarget sectionAd;
    protected String sectionNameEng;
    /**
     * The screenPath argument, or "Home" when absent; getClassScreenName falls back to
     * getScreenName when it is empty.
     */
    protected String rootScreenName;
    /**
     * True when the arguments lack a sectionType key, or when there are no arguments at all.
     */
    protected boolean isHomeSection;
    /**
     * When true, showSections adds a single dummy page titled sectionNameEng instead of the
     * publication's sections.
     */
    protected boolean useDummyData;
    private boolean fromBottomNav;
    private boolean fromNavigation;
    private boolean pagerSection;
    /**
     * Set by markLoadFailedStatic and cleared by showSections. It lets a tap on the progress views
     * retry, and onReadyToFetch passes it as the last argument of loadPublicationFull.
     */
    private boolean loadFailed;
    /**
     * Once set, loadSections returns early, and bindViews and onPublicationReady show these
     * sections without loading again.
     */
    private ALLSECTION allSections;

    static ALLSECTION getAllSections(HomeFragment home) {
        return home.allSections;
    }

    static void setAllSections(HomeFragment home, ALLSECTION sections) {
        home.allSections = sections;
    }

    /**
     * With the bar hidden, showProgress leaves the icon and text up whenever the pager has no
     * pages, which is the failed state a tap retries from.
     */
    static void markLoadFailedStatic(HomeFragment home) {
        home.loadFailed = true;
        if (home.getHolder() != null) {
            home.getHolder().showProgress(false);
        }
    }

    /**
     * Goes through showSections, which does nothing while the activity or views are gone.
     */
    static void applySection(HomeFragment home, ALLSECTION sections, PubLang lang) {
        home.showSections(sections, lang);
    }

    /**
     * Called once the views are bound; a failed load is retried from a tap on the progress views.
     */
    protected void onViewHolderReady(HomeViews holder, Bundle savedInstanceState) {
        if (holder.progressLayout != null) {
            holder.progressLayout.setOnClickListener(this);
        }
    }

    /**
     * The first row of the More menu; null leaves the home without that menu.
     */
    protected LanguageArrayAdapter.LanguageItem getOfflineItem(String title) {
        return null;
    }

    public void onCountsLoaded(JsonFileStore store, JSONArray records) {
    }

    public void onCountsUpdated(JsonFileStore store, JSONArray records) {
    }

    protected AdManager getLaunchActivity() {
        return getPresenter();
    }

    protected PreferenceStore2 getPrefs() {
        return SharedCacheHolder.createTracker(getActivity());
    }

    protected String getCityDisplayName() {
        return getPrefs().getString("pref_city_display_Name", null);
    }

    protected boolean isFromBottomNav() {
        return fromBottomNav;
    }

    protected boolean isFromNavigation() {
        return fromNavigation;
    }

    protected boolean isPagerSection() {
        return pagerSection;
    }

    /**
     * The home of the publication chosen in preferences, as opposed to another publication's home
     * or a section.
     */
    protected boolean isLocalHome() {
        // A section page, a missing publication or a detached fragment is never the local home.
        // Codes compare ignoring case, so "EN" matches "en".
        if (!isHomeSection || pubLang == null || getActivity() == null) {
            return false;
        }
        PubLang local = PubLang.fromPreferences(getActivity());
        return local != null && pubLang.code != null && pubLang.code.equalsIgnoreCase(local.code);
    }

    protected boolean isPagerReady() {
        HomeViews holder = getHolder();
        // Ready only when the pager has an adapter with at least one page.
        return holder != null && holder.pager != null && holder.pager.getAdapter() != null && holder.pager.getAdapter().getCount() > 0;
    }

    public String getClassScreenName() {
        return TextUtils.isEmpty(rootScreenName) ? getScreenName() : rootScreenName;
    }

    protected void openSearch() {
        Bundle args = new Bundle();
        args.putString("screenPath", getClassScreenName());
        // The search screen gets the screen path, this publication and the section ad.
        FragmentContentActivity.start(getActivity(), BundleArgs.withSectionAd(BundleArgs.withPubLang(args, pubLang), sectionAd), "trending_search", 0);
    }

    private void showSections(ALLSECTION sections, PubLang lang) {
        HomeViews holder = getHolder();
        // Without an activity or views nothing is shown, and loadFailed keeps its value.
        if (getActivity() == null || holder == null || holder.pager == null) {
            return;
        }
        loadFailed = false;
        // A new adapter on the child fragment manager is made on each call, so the pages of an
        // earlier adapter are replaced.
        SectionPagerAdapter adapter = new SectionPagerAdapter(getChildFragmentManager());
        if (useDummyData) {
            adapter.addPage(sectionNameEng, new LaunchFragmentDetail(BundleArgs.withPubLang(new Bundle(), lang), "dummy_data_fragment"));
        } else if (sections.getSections() != null) {
            // Pages follow the map's iteration order; a section for which no fragment name is made
            // gets no page.
            for (SECTION section : sections.getSections().values()) {
                LaunchFragmentDetail detail = SectionArgsFactory.Companion.createArguments(new FragmentRequestParams(section.getType(), section, lang, null, getClassScreenName(), sectionAd));
                if (detail.getFragmentName() != null) {
                    adapter.addPage(section.getSectionName(), detail);
                }
            }
        }
        // The adapter is set before the tabs are tied to the pager, so the tabs take their titles
        // from getPageTitle.
        holder.pager.setAdapter(adapter);
        if (holder.tabs != null) {
            holder.tabs.setupWithViewPager(holder.pager);
        }
        // Called after the new adapter is set, so with zero pages the icon and text stay up.
        holder.showProgress(false);
        hideLoadingView();
    }

    private void loadSections(PubLang lang, MasterFeedCacheEntry entry) {
        // Already held sections or a missing feed end here without showing progress.
        if (allSections != null || entry == null || entry.getFeed() == null) {
            return;
        }
        if (getHolder() != null) {
            getHolder().showProgress(true);
        }
        ManagersHub.getInstance(getActivity()).loadMasterFeed(entry.getFeed(), new SectionLoadListener(this, lang));
    }

    @Override
    protected void onReadyToFetch() {
        super.onReadyToFetch();
        // A fetch is skipped only when sections are held and the pager has pages; held sections
        // with an empty pager are fetched again.
        if (getActivity() == null || pubLang == null || (allSections != null && isPagerReady())) {
            return;
        }
        // A failed section load asks for the publication again without the cache.
        ManagersHub.getInstance(getActivity()).loadPublicationFull(pubLang, this, loadFailed);
    }

    @Override
    public void onFeedAvailable(String code, MasterFeedCacheEntry entry) {
    }

    @Override
    public void onConfigLoaded(String code, TranslationsCache cache) {
    }

    @Override
    public void onPublicationReady(PubLang lang, MasterFeedCacheEntry entry, TranslationsCache cache) {
        if (getActivity() == null) {
            return;
        }
        // Held sections are shown again instead of loading the feed a second time.
        if (allSections != null) {
            applySection(this, allSections, lang);
            return;
        }
        loadSections(lang, entry);
    }

    @Override
    public void onPublicationError(String code, VolleyError error) {
        // Errors that arrive after the fragment is detached are dropped.
        if (getActivity() != null && shouldShowErrorView(error)) {
            showLoadingView();
            markLoadFailedStatic(this);
        }
    }

    @Override
    protected boolean shouldShowErrorView(VolleyError error) {
        // While no sections are held every error is shown; once they are, the base class decides.
        return allSections == null || super.shouldShowErrorView(error);
    }

    @Override
    protected void showLoadingView() {
        super.showLoadingView();
    }

    @Override
    public void onLoaded(JsonFileStore store, JSONArray records) {
        // Both count callbacks go to hooks that do nothing here.
        onCountsLoaded(store, records);
    }

    @Override
    public void onUpdated(JsonFileStore store, JSONArray records) {
        onCountsUpdated(store, records);
    }

    @Override
    public void onClick(View v) {
        // Taps on the progress views are consumed; they retry only after a failed load, so taps
        // during loading do nothing.
        if (getHolder() != null && v == getHolder().progressLayout) {
            if (loadFailed) {
                getHolder().showProgress(true);
                // The bar shows first, then the fetch runs; loadFailed stays set until sections
                // show, so the fetch passes it on.
                onReadyToFetch();
            }
            return;
        }
        super.onClick(v);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
    }

    @Override
    public MenuModel createMenuModel() {
        // The publication's short name is the row title, or null without a publication.
        LanguageArrayAdapter.LanguageItem item = getOfflineItem(pubLang != null ? pubLang.shortName : null);
        if (item == null || getActivity() == null) {
            return null;
        }
        // Language id 1 is used when there is no publication.
        LanguageArrayAdapter model = new LanguageArrayAdapter(getActivity(), pubLang != null ? pubLang.languageId : 1);
        model.bindItem(item, 0);
        return model;
    }

    @Override
    protected void bindViews(HomeViews holder, Bundle savedInstanceState) {
        super.bindViews(holder, savedInstanceState);
        // Progress stays up until sections are held.
        holder.showProgress(allSections == null);
        onViewHolderReady(holder, savedInstanceState);
        // A recreated view shows the held sections at once.
        if (allSections != null && pubLang != null) {
            applySection(this, allSections, pubLang);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sectionAd = adsHelper;
        Bundle args = getArguments();
        if (args != null) {
            fromBottomNav = args.getBoolean("arg_key_is_from_bottom_nav", false);
            pagerSection = args.getBoolean("arg_key_is_pager_section", false);
            fromNavigation = args.getBoolean("is_from_navigation", false);
            sectionNameEng = args.getString("sectionNameEng");
            rootScreenName = args.getString("screenPath", "Home");
            isHomeSection = !args.containsKey("sectionType");
        } else {
            rootScreenName = "Home";
            isHomeSection = true;
        }
        // When no publication is set by this point, the one saved in preferences is used.
        if (pubLang == null && getActivity() != null) {
            pubLang = PubLang.fromPreferences(getActivity());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Both listeners are registered in onStart and removed in onStop in reverse order, so they
        // run only while the fragment is started.
        getPrefs().registerListener(this);
        PushNotificationCache.getInstance(getActivity()).addListener(this);
    }

    @Override
    public void onStop() {
        PushNotificationCache.getInstance(getActivity()).removeListener(this);
        getPrefs().unregisterListener(this);
        super.onStop();
    }

    /**
     * Views of the home layout; the progress views show while the sections load.
     */
    public static class HomeViews extends BaseAdFragment.AdPagerViewHolder {
        public AppBarLayout appBarLayout;
        public Toolbar toolbar5;
        public View progressLayout;
        public View progressBar;
        public TextView progressText;
        public View progressIcon;
        public ViewPager pager;
        public TabLayout tabs;

        /**
         * Only the app bar, toolbar, progress layout, pager and tabs are looked up here; the bar,
         * text and icon stay null unless set elsewhere, and showProgress skips null views.
         */
        public HomeViews(View view, int progressLayoutId) {
            super(view);
            appBarLayout = view.findViewById(R.id.appBarLayout);
            toolbar5 = view.findViewById(R.id.toolbar);
            progressLayout = view.findViewById(progressLayoutId);
            pager = view.findViewById(R.id.view_pager);
            tabs = view.findViewById(R.id.tabs);
        }

        /**
         * While loading, the bar shows; otherwise the icon and text stay for a failed load and go
         * once a pager has pages.
         */
        void showProgress(boolean loading) {
            // Example: loading shows the layout and bar; not loading with no pages shows the
            // layout, icon and text; not loading with pages hides all four.
            boolean empty = pager == null || pager.getAdapter() == null || pager.getAdapter().getCount() == 0;
            if (progressLayout != null) {
                progressLayout.setVisibility(loading || empty ? View.VISIBLE : View.GONE);
            }
            if (progressBar != null) {
                progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
            }
            if (progressIcon != null) {
                progressIcon.setVisibility(!loading && empty ? View.VISIBLE : View.GONE);
            }
            if (progressText != null) {
                progressText.setVisibility(!loading && empty ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Keeps a title and a launch detail per page, and makes a page's fragment only when the pager
     * asks for it.
     */
    private class SectionPagerAdapter extends FragmentStatePagerAdapter {
        private final List<String> titles = new ArrayList<>();
        private final List<LaunchFragmentDetail> pages = new ArrayList<>();

        SectionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        void addPage(String title, LaunchFragmentDetail detail) {
            titles.add(title);
            pages.add(detail);
        }

        @Override
        public Fragment getItem(int position) {
            LaunchFragmentDetail detail = pages.get(position);
            // When the factory returns null a plain Fragment is returned, so the pager never
            // receives null.
            Fragment fragment = app.fragment.FragmentFactory.getInstance(getActivity()).createFragment(detail.getFragmentName(), detail.getBundle());
            return fragment != null ? fragment : new Fragment();
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles line up with pages by index, since addPage adds one of each.
            return titles.get(position);
        }
    }
}
