/*
 * Shows a paged, vertically scrolling list of games on top of NewsListFragment. When the
 * publication is ready, the listing URL comes from the master feed's games endpoint, and the
 * header title and a toast message come from translations. buildRequest adds page parameters to
 * whatever listing URL it is given. Screen analytics fire once per visible period, guarded by the
 * shared isVisibleToUser flag, which onStop and a hidden hint reset. Tapping a game item builds
 * launch arguments and passes the URL to DeeplinkLauncher, unless VolleyCacheManager reports
 * itself disabled, in which case a toast is shown instead.
 */
package app.games;

import analytics.AnalyticsEvents;

import app.home2.HomeListAdapter;
import app.home2.NewsListFragment;

import app.recycler.BaseRecyclerFragment;

import app.recycler2.ItemListAdapter;
import app.recycler2.RequestRecyclerAdapter;

import app.analytics3.MasterFeedCacheEntry;
import app.analytics3.TranslationsCache;

import app.attribution.AnalyticsBridge;

import app.feed.ActivityHelper;
import app.feed.AppUtils;
import app.feed.DeeplinkLauncher;
import app.feed.DmpAnalytics;
import app.feed.ImageHelper;

import app.notify.AdBannerLoader;

import app.volley.VolleyCacheManager;

import games.GamesListAdapter;

import network.json.RawJsonPostRequest;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.android.volley.Request;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.data.model.analytics.ScreenTemplate;
import com.ixvevel.np.data.model.games.GAMES;
import com.ixvevel.np.data.model.games.GamesListItem;
import com.ixvevel.np.data.model.master.TRANSLATIONS;
import com.ixvevel.np.data.model.master.URLS;
import com.ixvevel.np.shared.adMob.DFPAdViewPagerAdContainer;
import com.ixvevel.np.shared.manager.InterstitialManager;
import com.ixvevel.np.shared.manager.PublicationsManager;

public class GamesListingFragment2 extends NewsListFragment {

    /**
     * Toast text shown when a game cannot be opened; it is filled from translations in
     * onPublicationReady and stays null until then.
     */
    private String loadMoreLabel;
    /**
     * Games listing endpoint with the <type> placeholder replaced by list. It stays null if the
     * endpoint is empty or lacks the placeholder, and getSectionUri returns it unchanged.
     */
    private Uri listUri;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate. This English section name feeds the analytics event name, the
        // screen path, the interstitial call and the adapter configuration.
        sectionNameEng = "Games";
    }

    @Override
    public void onResume() {
        super.onResume();
        // trackScreenView, refreshAds and showAdSlot each check their own conditions, so on a
        // resume while detached, hidden or without a holder they do nothing.
        trackScreenView();
        markListReady();
        refreshAds();
        showAdSlot();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clearing the flag lets trackScreenView send its events again on the next resume or
        // visible hint.
        isVisibleToUser = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible tracks the screen and refreshes ads. Becoming hidden clears the flag,
        // so the next visible period is tracked again, and then calls clearAds.
        if (isVisibleToUser) {
            trackScreenView();
            refreshAds();
        } else {
            this.isVisibleToUser = false;
            clearAds();
        }
    }


    private void trackScreenView() {
        if (getActivity() != null && getUserVisibleHint() && getHolder() != null) {
            // isVisibleToUser works as a latch for one visible period. It is set here before
            // sending, so further resumes or hints while still visible send nothing.
            if (isTrackingEnabled() && !isVisibleToUser) {
                isVisibleToUser = true;

                // Example: a screenPath argument of Home gives Home/Games, so the screen event
                // goes out for Home/Games/allgameslist and the tracker event is all.Games.viewed.
                final String screenName = buildScreenPath();
                final String path = screenName;
                final ScreenTemplate screenType = ScreenTemplate.LISTING;
                DmpAnalytics.sendScreenEventWithExtra(getActivity(), screenType, screenName + "/allgameslist", lang, getDisplaySectionName());
                DmpAnalytics.sendSearchEventAsync(getActivity(), lang, path, true, false);

                AnalyticsBridge mTracker = AnalyticsBridge.Companion.getInstance(getActivity().getApplicationContext());
                // When the tracker lookup yields null, only the two DmpAnalytics events are sent.
                if (mTracker != null) {
                    mTracker.trackEvent("all." + sectionNameEng + ".viewed");
                }
            }
        }
    }

    private void refreshAds() {
        if (getActivity() != null && getUserVisibleHint() && getHolder() != null) {
            // Runs only for an attached, visible fragment with a bound holder, and prepares the
            // activity before the interstitial request in clearAds.
            ActivityHelper.prepare(getActivity());

            clearAds();
        }
    }

    private void clearAds() {
        // Asks InterstitialManager to show its interstitial for the current paginator and section
        // name; it does nothing when the fragment is detached.
        if (getActivity() != null){
            InterstitialManager.getInstance(getActivity()).showAlwaysInterstitial(getPaginator(), sectionNameEng);
        }
    }


    /**
     * A subclass returning false stops trackScreenView from sending anything.
     */
    protected boolean isTrackingEnabled() {
        return true;
    }

    @Override
    public void onPublicationReady(final PublicationsManager.PubLang lang, final MasterFeedCacheEntry masterFeedEntry,
                                   final TranslationsCache transEntry) {
        super.onPublicationReady(lang, masterFeedEntry, transEntry);
        // Stops after the base class has handled the publication if the fragment can no longer be
        // used.
        if (isUnavailable()) return;

        if (masterFeed != null && masterFeed.getUrls() != null) {
            final URLS urls = masterFeed.getUrls();
            // The endpoint first passes through AppUtils.appendFvParam; then, for example,
            // …/games/<type> becomes …/games/list.
            if (urls != null && !TextUtils.isEmpty(urls.gamesApi())) {
                final String baseURL = AppUtils.appendFvParam(urls.gamesApi());
                if (baseURL.contains("<type>"))
                    listUri = Uri.parse(baseURL.replace("<type>", "list"));
            }
        }

        // transEntry must be non-null. A null TRANSLATIONS leaves the title and the toast text
        // unchanged.
        TRANSLATIONS trans = transEntry.getTranslations();
        if (trans != null) {
            getHolder().getTitleView().setText(trans.getGameListingPageTitle());
            loadMoreLabel = trans.getGamesUnavailableMessage();
        }
    }

    @Override
    protected ItemListAdapter<?> createAdapter() {
        // The games adapter receives the fragment's paging, ad, URL and survey state, and the
        // publication order and header flag as its ad request offset settings.
        HomeListAdapter<GamesListItem> adapter = new GamesListAdapter(lang,getSessionManager());
        adapter.setAdRequestOffset(pubOrder, showPubHeader);
        adapter.configure(getActivity(), getPaginator(), getAdCode(), sectionName, getFeedUrl(),
                getWidgetUrls(), getUrls(), getMaxPages(), getPublicationPageSize(), childFragmentManager, npsSurveyPending, sectionNameEng);
        return adapter;
    }

    @Override
    protected Request<?> buildRequest(final int pageNo, final Uri listingURL) {
        // With no listing URL yet, no request is built.
        if (listingURL == null) {
            return null;
        }
        Uri.Builder builder = listingURL.buildUpon();
        // Page parameters are added only for pageNo 1 or more. For example, page 3 appends
        // curpg=3&perpage=20 before the country code is added, while page 0 requests the bare URL.
        if (pageNo >= 1) {
            builder.appendQueryParameter("curpg", String.valueOf(pageNo));
            builder.appendQueryParameter("perpage", "20");
        }
        final Class<GAMES> type = GAMES.class;
        String url = builder.build().toString();
        url = AppUtils.appendCountryCode(url, getLayoutKey());


        return new RawJsonPostRequest<GAMES>(type, url, this, this) {
            @Override
            protected GAMES createModel() throws IllegalAccessException, java.lang.InstantiationException {
                GAMES res = super.createModel();
                // Each parsed GAMES model records whether ads are allowed, using
                // AppUtils.isNonEuUser for the current activity.
                res.setAdsAllowed(AppUtils.isNonEuUser(getActivity()));
                return res;
            }
        };
    }

    @Override
    protected void onFeedLoaded() {
        // Intentionally empty.
    }

    @Override
    protected boolean hasBackStack() {
        return false;
    }

    @Override
    protected boolean hasNavigationOverride() {
        return false;
    }

    @Override
    public void onItemClick(int position, RecyclerView.ViewHolder viewHolder, View view, RecyclerView list) {
        // Only items with a GamesListHolder and a non-empty URL open a game; every other click
        // falls back to the base handling.
        RequestRecyclerAdapter adapter = (RequestRecyclerAdapter) list.getAdapter();
        GamesListItem item = (GamesListItem) adapter.getItemAt(position);
        if (item != null && viewHolder instanceof GamesListAdapter.GamesListHolder && !TextUtils.isEmpty(item.getUrl())) {
            openGame(item);
            return;
        }
        super.onItemClick(position, viewHolder, view, list);
    }

    private void openGame(GamesListItem item) {

        // While VolleyCacheManager is disabled, the translated message is shown as a toast and
        // nothing opens. With no activity, this check is skipped.
        if (getActivity() != null && !VolleyCacheManager.getInstance().isEnabled()) {
            AppUtils.showToast(lang.languageId, getActivity(), loadMoreLabel);

            return;
        }

        Bundle args = new Bundle();
        args.putBoolean("isFromHome", true);

        // The title, screen path and AllGamesPlay event are set only when the item has a title.
        // For example, source S and title T give screenPath Home/Games/seeall/play/S/ and the
        // label <selected languages>-T-S.
        if (!TextUtils.isEmpty(item.getTitle())) {
            String name = item.getTitle().toString();
            args.putString("play_game_title", name);
            args.putString("screenPath", "Home/Games/" + "seeall" + "/play/" + item.getSource() + "/");
            AnalyticsEvents.trackGames(getActivity(), lang, "AllGamesPlay",
                    AppUtils.getSelectedLanguageNames(getActivity()) + "-" + name + "-" + item.getSource());
        }
        boolean isPortrait = item.isPortrait();
        args.putBoolean("isFromHome", true);
        // game_orientation holds the inverse of isPortrait, so it is true for non-portrait games.
        args.putBoolean("game_orientation", !isPortrait);

        DeeplinkLauncher.openGame(args, getActivity(), item.getUrl(), "", false , lang);
    }

    @Override
    public String getScreenName() {
        // Needs an arguments bundle, and returns null when no screenPath was passed.
        final Bundle arg = getArguments();
        return arg.getString("screenPath");
    }

    protected void showAdSlot() {
        // Without a bound holder there is no ad container, so the banner load is skipped.
        if (getHolder()==null){
            return;
        }
        // Requests the Games-01 banner into the holder's ad container, using the fragment's
        // request queue and language.
        AdBannerLoader.load(getActivity(), getRequestQueue(), "Games-01", getHolder().getAdContainer(), false,false,lang,"Games",2);
    }

    @Override
    protected BaseRecyclerFragment.BaseRecyclerHolder createHolder(View rootView) {
        return new GamesViewHolder(rootView, R.id.master_feed);
    }

    @Override
    public GamesViewHolder getHolder() {
        // The cast holds because createHolder builds a GamesViewHolder.
        return (GamesViewHolder) super.getHolder();
    }

    @Override
    protected void bindViews(BaseRecyclerFragment.BaseRecyclerHolder holder, Bundle savedInstanceState) {
        super.bindViews(holder, savedInstanceState);
        // Stores game_listing as true in preferences, then applies the language to the header
        // views.
        AppUtils.setBooleanPrefAndSync(getActivity(),"game_listing",true);
        bindTranslations(getHolder());
    }

    private void bindTranslations(GamesViewHolder holder) {
        holder.getTitleView().setLanguage(lang.languageId);
        holder.getSubtitleView().setLanguage(lang.languageId);
        holder.getFollowLabelView().setLanguage(lang.languageId);
        // The follow button gives haptic feedback and then navigates back.
        holder.getFollowButton().setOnClickListener((v)->onFollowClick(v));
    }

    private void onFollowClick(View v) {
        ImageHelper.addHapticFeedback(v);
        navigateBack();
    }


    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_listing_for_games2;
    }

    @Override
    public Uri getSectionUri() {
        return listUri;
    }

    @Override
    protected boolean isSelfPaging() {
        return true;
    }

    @Override
    protected void onRequestSuccess(final VolleyResponse response, final Object entity) {
        super.onRequestSuccess(response, entity);
    }

    @Override
    protected void onRequestError(final VolleyError error) {
        super.onRequestError(error);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
    }

    protected String buildScreenPath() {
        final Bundle arg = getArguments();
        String path = arg.getString("screenPath");
        // An empty or missing screenPath falls back to Home, which gives Home/Games.
        if (TextUtils.isEmpty(path)) {
            path = "Home";
        }
        return path + "/" + this.sectionNameEng;
    }

    /**
     * Holds the header views (title, subtitle, follow label and button) and the ad container, each
     * looked up once from the inflated layout.
     */
    public static class GamesViewHolder extends NewsListFragment.ListHolder {
        private final LanguageFontTextView titleView;
        private final DFPAdViewPagerAdContainer adContainer;
        private final LanguageFontTextView subtitleView;
        private final LanguageFontTextView followLabelView;
        private final View followButton;

        public GamesViewHolder(View container, int averageItemHeight) {
            super(container, averageItemHeight);
            followButton = container.findViewById(R.id.follow_button_layout);
            titleView = (LanguageFontTextView) container.findViewById(R.id.toolbar_title);
            adContainer = (DFPAdViewPagerAdContainer) container.findViewById(R.id.id_ad_view_pager_ad_container);
            subtitleView = (LanguageFontTextView) container.findViewById(R.id.text_slider_ad_1);
            followLabelView = (LanguageFontTextView) container.findViewById(R.id.txt_follow_label);
        }

        @Override
        protected RecyclerView.LayoutManager createLayoutManager() {
            // Lays the list out as a single vertical, non-reversed column.
            return new LinearLayoutManager(getRootView().getContext(), RecyclerView.VERTICAL, false);
        }

        public LanguageFontTextView getTitleView() {
            return titleView;
        }

        public DFPAdViewPagerAdContainer getAdContainer() {
            return adContainer;
        }

        public LanguageFontTextView getSubtitleView() {
            return subtitleView;
        }

        public LanguageFontTextView getFollowLabelView() {
            return followLabelView;
        }

        public View getFollowButton() {
            return followButton;
        }
    }

}
