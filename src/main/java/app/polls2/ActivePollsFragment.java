/*
 * Shows the currently active polls of one section in a two-column grid, followed by two
 * recommendation ad slots. onCreate reads the section URL, ids, names and flags from the
 * arguments. onReadyToFetch loads the publication's master feed and posts the poll request. A
 * successful PollListModel reaches showPolls, which builds one PollWidgetSection per poll into a
 * CompositeAdapter and then loads ad preferences, whose callback requests the ads that fill the
 * two slots. The poll named by extra_id, if one matches, is scrolled to one second after the
 * adapter is attached, and screen tracking waits on the pollsLoaded flag so it never fires before
 * data exists.
 */
package app.polls2;

import app.ads2.Ad;
import app.ads2.AdRequestBuilder;
import app.ads2.AdStateListener;
import app.attribution.AnalyticsBridge;
import app.analytics3.MasterFeedCacheEntry;
import app.analytics3.TranslationsCache;
import app.analytics3.VoteCache;
import app.feed.AppUtils;
import app.feed.DeeplinkLauncher;
import app.feed.DmpAnalytics;
import app.fragment.BaseAdFragment2;
import app.fragment.BundleArgs;
import app.polls.PollSection;
import app.polls.PollWidgetSection;
import app.recycler.BaseRecyclerFragment;
import app.recycler2.CompositeAdapter;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.colombia.android.service.ItemResponse;
import com.ixvevel.np.android.volley.Request;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.data.model.ads.ADSPREFS;
import com.ixvevel.np.data.model.ads.DetailsAd;
import com.ixvevel.np.data.model.analytics.ScreenTemplate;
import com.ixvevel.np.data.model.master.MASTERFEED;
import com.ixvevel.np.data.model.polls.PollItem;
import com.ixvevel.np.data.model.polls.PollListModel;
import com.ixvevel.np.shared.manager.AdPreferencesLoader;
import com.ixvevel.np.shared.manager.ColombiaAdsManager;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager;

import network.json.RawJsonPostRequest;

import java.util.ArrayList;

public class ActivePollsFragment extends BaseAdFragment2 {
    private String sectionUrl;
    /**
     * Read from show_first_poll_vote with a default of true; when false, the poll matched by
     * extraId is built with mode 1 instead of 0, unless the user has already voted on it.
     */
    private boolean showFirstPollVote = true;
    private ManagersHub manager;
    private String sectionName, sectionId, sectionNameEng;
    /**
     * Holds a poll headline, not a poll id, and is appended to the tracked screen path; it stays
     * unchanged when extraId is set but matches no poll.
     */
    private String pollId;
    private VoteCache prefs;

    /**
     * Guards loadAdsPrefs so ad preferences are requested once; only an ads-preferences error or
     * resetState clears it.
     */
    private boolean adsLoading;
    private CompositeAdapter adapter4;
    private PollSection organicAd;
    private PollSection paidAd;
    /**
     * Adapter position to scroll to after the polls are shown; 0 means no scroll, and the delayed
     * runnable resets it to 0 after scrolling.
     */
    private int scrollPosition = 0;
    /**
     * Poll id from the extra_id argument, compared case-insensitively with each poll's txt poll
     * id.
     */
    private String extraId;
    private PublicationsManager.PubLang pubLang4;
    /**
     * Set on the first successful poll response; it stops onReadyToFetch from fetching again and
     * lets trackPollView send events.
     */
    private boolean pollsLoaded;
    /**
     * Filled asynchronously by loadMasterFeed; widgets built while it is still null get no results
     * URL.
     */
    private MASTERFEED masterFeed;

    @Override
    protected void onReadyToFetch() {
        super.onReadyToFetch();
        loadMasterFeed();
        if (!pollsLoaded) {
            loadPolls();
            setProgressVisible(false);
        }
    }

    private void loadPolls() {
        // Replaces the <langId> placeholder with the language code and stores the result back, so
        // once it is replaced, later calls find no placeholder and keep the first code.
        sectionUrl = sectionUrl.replace("<langId>", String.valueOf(AppUtils.getLanguageCode(getActivity())));
        // The fragment is passed as both callback arguments of the POST request;
        // setShouldCache(false) keeps the response out of the request cache.
        final Request<PollListModel> pollRequest = new RawJsonPostRequest<>(PollListModel.class,
                sectionUrl, this, this);
        pollRequest.setShouldCache(false);
        pollRequest.setCacheType(1);
        getRequestQueue().submit(pollRequest);
    }

    private void loadMasterFeed() {
        // Requests the feed only while none is stored. Only onPublicationReady saves a result, so
        // after an error masterFeed stays null and the next onReadyToFetch tries again.
        if (masterFeed == null) {
            manager.loadPublication(pubLang4, new PublicationsManager.PublicationListener() {
                @Override
                public void onPublicationReady(PublicationsManager.PubLang code,
                                               MasterFeedCacheEntry feedCache, TranslationsCache translation) {
                    masterFeed = feedCache.getFeed();
                }

                @Override
                public void onConfigLoaded(String key, TranslationsCache config) {

                }

                @Override
                public void onFeedAvailable(String key, MasterFeedCacheEntry feedCache) {

                }

                @Override
                public void onPublicationError(String key, VolleyError err) {

                }
            });
        }
    }

    @Override
    protected BaseRecyclerFragment.BaseRecyclerHolder createHolder(View rootView) {
        // The holder looks up the progress and empty-text views and builds the grid layout manager
        // over adapter4.
        return new ActivePollsHolder(rootView, ViewIds.recycler_view);
    }

    @Override
    protected int getLayoutRes() {
        return ResourceIds.fragment_active_polls;
    }

    @Override
    public void onItemClick(int pos, RecyclerView.ViewHolder vh, View v,
                               RecyclerView rv) {

    }

    @Override
    protected void bindViews(AdViewHolder holder, Bundle savedInstanceState) {
        super.bindViews(holder, savedInstanceState);
        // The progress view starts out visible when the views are bound, before any request has
        // finished.
        ActivePollsHolder.getProgressView((ActivePollsHolder) holder).setVisibility(View.VISIBLE);
    }

    @Override
    protected void onRequestError(VolleyError err) {
        super.onRequestError(err);
        // true hides the progress view, which clears the way for the base class's loading view.
        setProgressVisible(true);
        showLoadingView();
    }

    @Override
    protected void onRequestSuccess(VolleyResponse response, Object result) {
        // Only PollListModel results are handled, and this happens before the base class sees the
        // response; every such result rebuilds the whole list because showPolls clears the adapter
        // first.
        if (result instanceof PollListModel) {
            pollsLoaded = true;
            showPolls((PollListModel) result);
        }
        super.onRequestSuccess(response, result);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.pubLang4 = BundleArgs.readPubLang(getArguments());
        sectionUrl = getArguments().getString("sectionUrl");
        showFirstPollVote = getArguments().getBoolean("show_first_poll_vote", true);
        extraId = getArguments().getString("extra_id");
        manager = ManagersHub.getInstance(getActivity());
        sectionName = getArguments().getString("sectionName");
        sectionNameEng = getArguments().getString("sectionNameEng");
        prefs = VoteCache.getInstance(getActivity());
        sectionId = getArguments().getString("sectionID");
        // The adapter is created here because the holder's layout manager reads its span lookup
        // when the views are built.
        adapter4 = new CompositeAdapter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On returning to a screen that already shows items, the progress view is hidden again.
        if (getRecyclerAdapter() != null && getRecyclerAdapter().getItemCount() > 0) {
            setProgressVisible(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // trackPollView ignores this until polls have loaded; showPolls tracks on its own once
        // data arrives.
        if (isVisibleToUser) {
            trackPollView();
        }
    }

    public String getDisplayName() {
        // Prefers the English section name and falls back to the localized one when it is null or
        // empty.
        if (TextUtils.isEmpty(sectionNameEng))
            return sectionName;
        else
            return sectionNameEng;
    }

    @Override
    public void resetState() {
        super.resetState();
        // Clearing the flag lets the next showPolls call request ad preferences again.
        adsLoading = false;
    }

    public void showPolls(PollListModel poll) {
        ArrayList<PollItem> catPollList = poll.getActivePolls();
        // Clearing first means that a repeated response rebuilds the sections instead of appending
        // duplicates.
        adapter4.clearAdapters();
        if (catPollList != null && catPollList.size() > 0) {
            setProgressVisible(true);
            ActivePollsHolder.getTitleView((ActivePollsHolder) getHolder()).setVisibility(View.GONE);
            // Without extraId, the first poll's headline becomes the tracked pollId.
            if (TextUtils.isEmpty(extraId))
                pollId = catPollList.get(0).getHeadline();
            PollWidgetSection pollWidget;
            PollItem pollItem;
            boolean userVoted;
            for (int i = 0; i < catPollList.size(); i++) {
                pollItem = catPollList.get(i);
                // A stored vote for this poll id selects mode 2 for its widget.
                userVoted = prefs.hasVote(pollItem.getTxtPollId());
                // the poll named by extraId is remembered so the list can scroll to it
                if (!TextUtils.isEmpty(extraId) && extraId.equalsIgnoreCase(pollItem.getTxtPollId())) {
                    pollId = pollItem.getHeadline();
                    // The adapter's item count before this widget is appended is the position its
                    // first row will take. A match at index 0 keeps 0, which means no scroll.
                    scrollPosition = i == 0 ? 0 : adapter4.getItemCount();
                    // For the targeted poll, the mode is 2 if voted, 1 if showFirstPollVote is
                    // false, and 0 otherwise; an unvoted target with the flag false therefore gets
                    // 1.
                    if (userVoted) {
                        pollWidget = new PollWidgetSection(getActivity(), pubLang4,
                                pollItem,
                                2, getRequestQueue());
                        adapter4.appendAdapter(pollWidget);
                        // The results URL is set only if the master feed has already arrived.
                        if (masterFeed != null)
                            pollWidget.setResultsUrl(masterFeed.getUrls().pollSubmissionApi());
                    } else if (!showFirstPollVote) {
                        pollWidget = new PollWidgetSection(getActivity(), pubLang4,
                                pollItem,
                                1, getRequestQueue());
                        adapter4.appendAdapter(pollWidget);
                        if (masterFeed != null)
                            pollWidget.setResultsUrl(masterFeed.getUrls().pollSubmissionApi());
                    } else {
                        pollWidget = new PollWidgetSection(getActivity(), pubLang4,
                                pollItem,
                                0, getRequestQueue());
                        adapter4.appendAdapter(pollWidget);
                        if (masterFeed != null)
                            pollWidget.setResultsUrl(masterFeed.getUrls().pollSubmissionApi());
                    }

                } else if (userVoted) {
                    pollWidget = new PollWidgetSection(getActivity(), pubLang4,
                            pollItem,
                            2, getRequestQueue());
                    adapter4.appendAdapter(pollWidget);
                    if (masterFeed != null)
                        pollWidget.setResultsUrl(masterFeed.getUrls().pollSubmissionApi());
                } else {
                    pollWidget = new PollWidgetSection(getActivity(), pubLang4,
                            pollItem,
                            0, getRequestQueue());
                    adapter4.appendAdapter(pollWidget);
                    if (masterFeed != null)
                        pollWidget.setResultsUrl(masterFeed.getUrls().pollSubmissionApi());
                }
            }
            // organic and paid ad slots below the polls
            organicAd = new PollSection(getAdManager(), 10010, pubLang4);
            paidAd = new PollSection(getAdManager(), 10011, pubLang4);
            // The two ad sections are appended after the loop, so they come after every poll; they
            // stay empty until fetchAds binds a response.
            adapter4.appendAdapter(organicAd);
            adapter4.appendAdapter(paidAd);
            // Ad preferences are requested before the adapter is attached; the ad sections are
            // filled whenever the asynchronous callbacks return.
            loadAdsPrefs();
            attachAdapter(adapter4);
            trackPollView();
            // Waits one second after attaching the adapter. A position of 0 skips the scroll, and
            // resetting it afterwards makes the scroll happen at most once per showPolls call.
            getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (scrollPosition > 0 && getHolder() != null && getHolder().getRecyclerView() != null) {
                        getHolder().getRecyclerView().smoothScrollToPosition(scrollPosition);
                        scrollPosition = 0;
                    }
                }
            }, 1000);

        } else {
            // A missing or empty active list hides the progress view and shows the translated
            // no-active-polls text over the already cleared adapter.
            setProgressVisible(true);
            if (getHolder() != null) {
                ActivePollsHolder.getTitleView((ActivePollsHolder) getHolder()).setText(manager.getTranslationsById(pubLang4.languageId).getNoActivePollsText());
                ActivePollsHolder.getTitleView((ActivePollsHolder) getHolder()).setVisibility(View.VISIBLE);
            }
        }

    }

    private void setProgressVisible(boolean visible) {
        if (getHolder() != null) {
            // true hides the progress view and false shows it; nothing happens before the holder
            // exists.
            ActivePollsHolder.getProgressView((ActivePollsHolder) getHolder()).setVisibility(visible ? View.GONE : View.VISIBLE);
        }
    }

    private void fetchAds(String adSection, final String adId) {
        // Both the section id and the ad id taken from preferences must be non-empty, or no ad is
        // requested.
        if (!TextUtils.isEmpty(adSection) && !TextUtils.isEmpty(adId)) {
            ColombiaAdsManager adsManager = ColombiaAdsManager.getInstance(getActivity());
            AdRequestBuilder loader = adsManager.loaderForType(getAdManager(), 1, 0);
            loader.setCustomId(adId);
            loader.setAdSlot(adSection);
            loader.setSiteId(sectionName);
            loader.setDomain(sectionNameEng);
            loader.setNonPersonalized(false);
            loader.setSlotId(null);
            loader.setRestrictedProcessing(true);
            adsManager.enqueueAd(getActivity(),getAdManager(),loader, new AdStateListener() {
                @Override
                public void onAdReady(Ad ad, Object data) {
                    // Organic items go to organicAd and paid items go to paidAd, each only when
                    // its list is non-empty and its section exists, under the translated
                    // recommendation label.
                    if (data != null && data instanceof ItemResponse) {
                        ItemResponse item = (ItemResponse) data;
                        if (item.getOrganicItems() != null && item.getOrganicItems().size() > 0 && organicAd != null) {
                            organicAd.bindResponse(manager.getTranslationsById(pubLang4.languageId).getRecommendedColombia(), item, item.getOrganicItems());
                        }
                        if (item.getPaidItems() != null && item.getPaidItems().size() > 0 && paidAd != null) {
                            paidAd.bindResponse(manager.getTranslationsById(pubLang4.languageId).getRecommendedColombia(), item, item.getPaidItems());
                        }
                    }
                }

                @Override
                public void onAdFailedToLoad(Ad ad, int err) {

                }

                @Override
                public void onAdOpened(Object data) {
                    // Opening an ad item is handed to DeeplinkLauncher along with the English
                    // section name.
                    DeeplinkLauncher.openAdItem(getAdManager(), data, pubLang4, sectionNameEng);
                }

                @Override
                public void onAdClosed(Ad ad) {

                }

            });

        }
    }

    private void loadAdsPrefs() {
        // Runs once per state: the flag stays true after success, and only an error or resetState
        // clears it.
        if (getActivity() != null && !adsLoading) {
            adsLoading = true;
            manager.loadAdsPreferences(pubLang4, new AdPreferencesLoader.AdPreferencesListener() {
                @Override
                public void onAdsPrefsLoaded(String key, ADSPREFS adPrefs) {
                    // The callback may arrive after the views are gone; without a holder, no ads
                    // are requested.
                    if (getHolder() != null) {
                        DetailsAd adsPrefs = adPrefs.getArticleAd();
                        if (adsPrefs != null) {
                            try {
                                // The bottom-widget ad id is looked up by the English section
                                // name; any exception from the lookup or the fetch is printed and
                                // the ads are skipped.
                                fetchAds(sectionId, adsPrefs.getBottomWidgetValue(sectionNameEng));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                @Override
                public void onAdsError(String pubId, VolleyError err) {
                    adsLoading = false;
                }
            });
        }
    }

    private void trackPollView() {
        // Sends nothing before the first poll response. The screen path ends with the pollId
        // headline, which is null if no headline was ever picked.
        if (getActivity() != null && pollsLoaded) {
            DmpAnalytics.sendScreenEventWithExtra(getActivity(), ScreenTemplate.OTHERS, "/Poll/ActivePolls/" + pollId, pubLang4, getDisplayName());
            AnalyticsBridge tracker = AnalyticsBridge.Companion.getInstance(getActivity().getApplicationContext());
            if (tracker != null)
                tracker.trackEvent("all." + sectionNameEng + ".viewed");
        }
    }

    /**
     * Holds the progress view and the no-active-polls view next to the recycler; the static
     * accessors let the fragment reach them through the base holder type.
     */
    private class ActivePollsHolder extends AdViewHolder {

        private View progressView;
        private LanguageFontTextView titleView;

        public ActivePollsHolder(View rootView, int rvId) {
            super(rootView, rvId);
            progressView = rootView.findViewById(ViewIds.progress_bar);
            titleView = rootView.findViewById(ViewIds.no_active_polls_text);
        }

        static View getProgressView(ActivePollsHolder holder) {
            return holder.progressView;
        }

        static LanguageFontTextView getTitleView(ActivePollsHolder holder) {
            return holder.titleView;
        }

        @Override
        protected RecyclerView.LayoutManager createLayoutManager() {
            // Two columns; the composite adapter's span lookup lets each section decide how many
            // of the two spans its rows take.
            GridLayoutManager glm = new GridLayoutManager(getRootView().getContext(), 2, RecyclerView.VERTICAL, false);
            glm.setSpanSizeLookup(adapter4.createSpanSizeLookup(glm.getSpanCount()));
            return glm;
        }
    }
}
