/*
 * Shows the bookmarks screen as a tabbed pager with four fixed tabs, each backed by a child list
 * fragment created through FragmentFactory. Control runs from bindViews, which asks the manager
 * hub for the publication, to onPublicationReady, which keeps the first master feed and requests
 * the app items. The callback for those items rebuilds the tab entries and installs the adapter.
 * The master feed and app items are shared state: section fragments read the feed's URLs, and
 * resolveBookmarkKey matches bookmark names against the items, caching hits by normalized name. Ad
 * preferences arrive through a listener, and the stored default ad is used whenever the ad block
 * loads.
 */
package app.bookmark;

import app.fragment.BundleArgs;
import app.fragment.DetailAdFragment;
import app.fragment.FragmentFactory;
import app.recycler.BaseFragment;
import app.lifecycle2.ActivityStateManager;
import app.feed.ActivityHelper;
import app.feed.AppUsageTracker;
import app.feed.AppUtils;
import app.feed.ImageHelper;
import app.feed.TextStyles;
import app.resources2.DrawableIds;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;
import app.analytics3.MasterFeedCacheEntry;
import app.analytics3.TranslationsCache;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.core.widget.tabs.TabLayout;
import com.ixvevel.np.data.model.ads.ADSPREFS;
import com.ixvevel.np.data.model.ads.DetailsAd;
import com.ixvevel.np.data.model.master.MASTERFEED;
import com.ixvevel.np.data.model.publication.APPITEM;
import com.ixvevel.np.data.model.sections.SECTION;
import com.ixvevel.np.shared.manager.AdPreferencesLoader;
import com.ixvevel.np.shared.manager.InterstitialManager;
import com.ixvevel.np.shared.manager.PublicationUpdater;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.manager.ManagersHub;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Generic over its holder type so subclasses can supply a richer BookmarkHolder; createHolder here
 * always builds a plain BookmarkHolder and casts it to T.
 */
public class BookmarkFragment<T extends BookmarkFragment.BookmarkHolder> extends DetailAdFragment<T>
        implements PublicationsManager.PublicationsListener, AdPreferencesLoader.AdPreferencesListener {

    /**
     * Publication and language read from the fragment arguments in onCreate; they drive
     * translations, the language of the title and tabs, and the arguments passed to every section
     * fragment.
     */
    private PublicationsManager.PubLang pubLang;
    /**
     * Set once, by the first onPublicationReady, and later deliveries keep it. Section fragments
     * read its URLs and pub config, and tabs are built only after it is set.
     */
    private MASTERFEED masterFeed;

    /**
     * The adapter last installed through setPagerAdapter; setupTabLayout compares against it to
     * detect a new adapter.
     */
    private PagerAdapter pagerAdapter;
    private DetailsAd adsDetail;
    private ManagersHub manager;
    /**
     * App items delivered by the manager's callback; while null, resolveBookmarkKey falls back to
     * the raw bookmark name.
     */
    private ArrayList<APPITEM> items;
    /**
     * Cache from a lowercase, whitespace-free name to its item, filled lazily by
     * resolveBookmarkKey.
     */
    private HashMap<String, APPITEM> itemsByName = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hub must exist before bindViews, which uses it to load the publication and
        // translations.
        manager = ManagersHub.getInstance(getActivity());
        pubLang = BundleArgs.readPubLang(getArguments());
    }

    @Override
    protected int getLayoutRes() {
        return ResourceIds.fragment_bookmark;
    }

    @Override
    protected T createHolder(View v) {
        //noinspection unchecked
        return (T) new BookmarkHolder(v, ViewIds.ad_container);
    }

    @Override
    public void setPagerAdapter(PagerAdapter pagerAdapter) {
        // setupTabLayout runs before the field below is updated, so it compares the pager's
        // current adapter with the previously stored one.
        super.setPagerAdapter(pagerAdapter);
        setupTabLayout();
        this.pagerAdapter = pagerAdapter;
    }

    private void setupTabLayout() {
        BookmarkHolder holder = getHolder();
        if (null != holder) {
            PagerAdapter pagerAdapter = holder.pager.getAdapter();

            // rebind the tabs only when the pager got a new adapter or no tabs exist yet
            if (null != pagerAdapter && (pagerAdapter != this.pagerAdapter || holder.tabLayout.getTabCount() == 0)) {
                holder.tabLayout.setupWithViewPager(holder.pager);
                // With zero pages there are no tabs, so the language is applied only when pages
                // exist.
                if (pagerAdapter.getCount() > 0) {
                    applyTabLanguage();
                }
            }
        }
    }

    @Override
    public SectionsAdapter getPagerAdapter() {
        // Null until the first refreshSections; this class installs adapters only through
        // refreshSections, which always passes a SectionsAdapter.
        return (SectionsAdapter) pagerAdapter;
    }

    @Override
    public void onConfigLoaded(String screenName, TranslationsCache translationsCache) {
    }

    @Override
    public void onFeedAvailable(String masterFeedUrl, MasterFeedCacheEntry masterFeedEntry) {
    }

    /**
     * Acts only while attached and with views bound: it signals a refresh, records the screen,
     * then shows the interstitial for the Bookmark screen.
     */
    private void showBookmarkScreen() {
        if (getActivity() != null && getHolder() != null) {
            ActivityStateManager.getInstance(getActivity()).notifyRefresh();
            ActivityHelper.onScreenShown(getActivity());
            InterstitialManager.getInstance(getActivity()).showAlwaysInterstitial(getPresenter(), "Bookmark");
        }
    }

    @Override
    protected boolean shouldShowNavigationIcon() {
        return false;
    }

    @Override
    protected int getNavigationIcon() {
        return DrawableIds.ic_navigation;
    }

    @Override
    protected int getMoreIcon() {
        return DrawableIds.ic_more;
    }

    @Override
    protected boolean hasBackStack() {
        return false;
    }

    @Override
    protected void bindViews(T holder, Bundle savedInstanceState) {
        super.bindViews(holder, savedInstanceState);
        // Registers this fragment as the listener, so onPublicationReady or onPublicationError
        // follows.
        manager.loadPublication(pubLang, this);
        int langCode = AppUtils.getLanguageCodeOrDefault(getContext(), pubLang.languageId);
        // The title is the translated bookmarks label styled with the language's typeface, then
        // set as plain text together with the language code.
        SpannableString title = TextStyles.buildTypefaceSpannable(getActivity(), manager.getTranslationsById(langCode).getSettingsBookmarks(), langCode);
        holder.titleView.setTextWithLanguage(String.valueOf(title), langCode);
        AppUsageTracker.incrementScreenViews(getActivity());

        holder.backButton.setOnClickListener(this);

    }

    @Override
    public void onPublicationReady(PublicationsManager.PubLang pubLang, MasterFeedCacheEntry publicationCache, TranslationsCache translationsCache) {
        super.onPublicationReady(pubLang, publicationCache, translationsCache);
        // This guard makes feed storage and item loading happen once, even if the publication is
        // delivered again.
        if (masterFeed == null) {
            masterFeed = publicationCache.getFeed();
            loadFeed();
        }
    }

    @Override
    public void onPublicationError(String masterFeedUrl, VolleyError error) {
        // The loading view is shown only when no tabs exist yet; an error after tabs are built
        // leaves them in place.
        PagerAdapter as = pagerAdapter;
        if (as == null || as.getCount() == 0) {
            showLoadingView();
        }
    }

    private void loadFeed() {
        if (getActivity() != null) {
            // The callback stores the list as given, ignoring the error argument, and then
            // rebuilds the tabs.
            manager.loadAppItemsCallback(new PublicationUpdater.UpdateListener() {
                @Override
                public void onPublicationsReady(ArrayList<APPITEM> appitems, VolleyError error) {
                    items = appitems;
                    populateTabs();
                }
            });
        }
    }

    private void populateTabs() {
        // Skipped when detached, because the item callback can arrive after the fragment has left
        // its activity.
        if (getActivity() != null) {
            refreshSections();
            hideLoadingView();
        }
    }

    @Override
    protected void showLoadingView() {
        super.showLoadingView();
    }

    @Override
    protected void hideLoadingView() {
        super.hideLoadingView();
    }

    @Override
    public void onAdsPrefsLoaded(String screenPath, ADSPREFS adsPrefs) {
        // A null prefs object leaves any earlier ad in place.
        if (adsPrefs != null) {
            this.adsDetail = adsPrefs.getDefaultAd();
        }
    }

    @Override
    public void onAdsError(String screenPath, VolleyError volleyError) {
    }

    @Override
    protected boolean hasNavigationOverride() {
        return false;
    }

    /**
     * Reuses the installed adapter when there is one, clearing and refilling its sections in
     * place. On reuse, setupTabLayout sees the same adapter and rebinds the tabs only if none
     * exist.
     */
    protected void refreshSections() {
        SectionsAdapter adapter = getPagerAdapter();
        if (adapter == null) {
            adapter = new SectionsAdapter(getChildFragmentManager());
        }

        adapter.getSections().clear();

        for (Map.Entry<String, Object> entry : buildTabs()) {
            adapter.getSections().add(entry);
        }
        adapter.notifyDataSetChanged();
        setPagerAdapter(adapter);

    }

    /**
     * Each entry pairs a fixed tab key, which createSectionFragment maps to a section type, with
     * the translated title that getPageTitle shows. The list order is the tab order.
     */
    private List<Map.Entry<String, Object>> buildTabs() {

        List<Map.Entry<String, Object>> listOfTabs = new ArrayList<>();

        int langCode = AppUtils.getLanguageCodeOrDefault(getContext(), pubLang.languageId);

        listOfTabs.add(new AbstractMap.SimpleEntry<>("newsTab", manager.getTranslationsById(langCode).getBookmarkNewsTitle()));
        listOfTabs.add(new AbstractMap.SimpleEntry<>("photoTab", manager.getTranslationsById(langCode).getBookmarkPhotoTitle()));
        listOfTabs.add(new AbstractMap.SimpleEntry<>("movieTab", manager.getTranslationsById(langCode).getBookmarkMovieTitle()));
        listOfTabs.add(new AbstractMap.SimpleEntry<>("photoStoryTab", manager.getTranslationsById(langCode).getBookmarkPhotoStoryTitle()));
        return listOfTabs;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            // Ads load on every resume with whatever default ad onAdsPrefsLoaded has stored, which
            // may still be null.
            loadAdsForBlock(false, false, true, "Bookmark", adsDetail);
        }
    }

    @Override
    protected void onResumeStateChanged(boolean isVisible) {
        super.onResumeStateChanged(isVisible);
        if (isVisible) {
            showBookmarkScreen();
        }
    }

    @Override
    protected void loadAdsForScreen() {
        // Loads ads only for a fragment that is visible to the user and has its views bound.
        if (getActivity() != null && getUserVisibleHint()) {
            if (getHolder() != null) {
                loadAdsForBlock(false, false, true, "Bookmark", adsDetail);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Haptic feedback comes before navigating back; clicks on other views are ignored.
        if (v.getId() == ViewIds.back_button) {
            ImageHelper.addHapticFeedback(v);
            navigateBack();
            return;
        }
    }

    @Override
    public String getClassScreenName() {
        return "Bookmarks";
    }

    @Override
    public void resetState() {
        super.resetState();
        // Clears the stored ad, so later loads use none until new prefs arrive.
        adsDetail = null;
    }

    /**
     * Turns a bookmark into {section:channel:parentId, logo}. The text before the first comma is
     * the name, and its lowercase, whitespace-free form is the key. Example: section "news",
     * bookmark "Blue River,x" gives key "bluerivers"-less "blueriver". A match with English name
     * "Blue River" yields "news:Blue River:" plus its pid and its icon. With no match the result
     * is "news:Blue River:1" and a null logo.
     */
    String[] resolveBookmarkKey(String sectionName, String bookmark) {

        String name = bookmark.split(",")[0];
        String key = name.toLowerCase().replaceAll("\\s", "");
        String channelName = null;
        String logo = null;
        String parentId = null;
        if (itemsByName.containsKey(key)) {
            channelName = itemsByName.get(key).getEngName();
            logo = itemsByName.get(key).getIcon();
            parentId = itemsByName.get(key).getPid();
        } else {
            if (items != null && items.size() > 0) {
                // The scan does not stop at a match, so when several items share a key the last
                // one wins both the result and the cache entry.
                for (APPITEM app : items) {
                    String pubNameKey = app.getEngName().toLowerCase().replaceAll(" ", "");
                    if (key.equals(pubNameKey)) {
                        channelName = app.getEngName();
                        logo = app.getIcon();
                        parentId = app.getPid();
                        itemsByName.put(key, app);
                    }
                }
            }
        }

        // Also taken when a matched item's English name is empty, which resets the parent id to
        // "1".
        if (TextUtils.isEmpty(channelName)) {
            channelName = name;
            parentId = "1";
        }
        String nameWithId = sectionName + ":" + channelName + ":" + parentId;

        return new String[]{nameWithId, logo};
    }

    /**
     * Pager adapter whose pages are the mutable sections list that refreshSections refills; each
     * page fragment is built on demand from its entry.
     */
    private class SectionsAdapter extends FragmentPagerAdapter {
        private List<Map.Entry<String, Object>> sections = new ArrayList<>();

        public SectionsAdapter(FragmentManager fm) {
            super(fm);
        }

        List<Map.Entry<String, Object>> getSections() {
            return sections;
        }


        @Override
        public Fragment getItem(int position) {
            return createSectionFragment(sections.get(position));
        }

        /**
         * Arguments carry the section type, the publication, and a screen path built from the
         * parent's path, the "&#@#" separator and "Bookmarks". If the parent has no path, it
         * starts with the text "null".
         */
        private BaseFragment<?> createSectionFragment(Map.Entry<String, Object> sectionEntry) {
            String key = sectionEntry.getKey();
            // section type codes read by the bookmark list, -1 for an unknown tab
            int sectionType = -1;

            Bundle args = new Bundle();
            switch (key) {
                case "newsTab":
                    sectionType = 5;
                    break;

                case "photoTab":
                    sectionType = 8;
                    break;

                case "movieTab":
                    sectionType = 7;
                    break;

                case "photoStoryTab":
                    sectionType = 6;
                    break;

                default:
                    break;
            }

            args.putInt("sectionType", sectionType);
            BundleArgs.withPubLang(args, pubLang);
            args.putString("screenPath", getArguments().getString("screenPath")
                    + "&#@#" + getClassScreenName());



            // The fragment is cast to BookmarkFragment2 and given the master feed's URLs and pub
            // config. masterFeed is already set here, because tabs exist only after
            // onPublicationReady stored it.
            BaseFragment<?> fragment = FragmentFactory.getInstance(BookmarkFragment.this.getActivity()).createFragment("bookmark_list", args);
            ((BookmarkFragment2) fragment).setUrls(masterFeed.getUrls(), masterFeed.getPubConfig());
            return fragment;
        }


        @Override
        public int getCount() {
            return sections.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come from the entry value: a SECTION's name, a Bundle's "sectionName", or
            // otherwise its toString.
            Object value = sections.get(position).getValue();
            if (value instanceof SECTION) {
                return ((SECTION) value).getSectionName();
            }
            if (value instanceof Bundle) {
                return ((Bundle) value).getString("sectionName");
            }
            return value.toString();
        }


    }

    /**
     * Sets the publication's language on each tab's custom view, cast to LanguageFontTextView, so
     * tab titles render in that language's font.
     */
    private void applyTabLanguage() {
        BookmarkHolder holder = getHolder();
        if (holder != null) {
            int langCode = AppUtils.getLanguageCodeOrDefault(getActivity(), pubLang.languageId);
            int tabsCount = holder.tabLayout.getTabCount();
            for (int i = 0; i < tabsCount; i++) {
                ((LanguageFontTextView) holder.tabLayout.getTabAt(i).getCustomView()).setLanguage(langCode);
            }
        }
    }

    /**
     * Views are looked up once from the root. Tabs are set to scroll, so all four titles keep
     * their width.
     */
    public static class BookmarkHolder extends DetailAdFragment.AdsViewHolder {

        public final TabLayout tabLayout;
        public final Toolbar toolbar;
        public final LanguageFontTextView titleView;
        public final AppCompatImageView backButton;

        public BookmarkHolder(View root, int adContainerId) {
            super(root, adContainerId);
            tabLayout = root.findViewById(ViewIds.tab_layout);
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            toolbar = root.findViewById(ViewIds.toolbar);
            titleView = root.findViewById(ViewIds.toolbar_title);
            backButton = root.findViewById(ViewIds.back_button);
        }
    }
}
