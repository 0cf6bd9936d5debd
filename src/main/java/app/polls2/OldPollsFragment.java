/*
 * Shows the inactive polls of one section in a two-column grid, mixing in prefetched ad
 * placeholders and ending with two recommendation ad slots. onCreate reads the section URL, ids
 * and names from the arguments. onReadyToFetch posts the poll request while no PollListModel is
 * stored, and the successful result is kept in pollList and turned into sections by showPolls.
 * Every untitled past poll is built as a PollWidgetSection in mode 2, with no vote lookup. As in
 * the active list, ad preferences are loaded once per state, and their callback fetches the items
 * bound into the two slots.
 */
package app.polls2;

import ads.render.PrefetchAdLoader;
import app.ads2.Ad;
import app.ads2.AdRequestBuilder;
import app.ads2.AdStateListener;
import app.attribution.AnalyticsBridge;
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
import com.ixvevel.np.data.model.polls.PollItem;
import com.ixvevel.np.data.model.polls.PollListModel;
import com.ixvevel.np.shared.manager.AdPreferencesLoader;
import com.ixvevel.np.shared.manager.ColombiaAdsManager;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager;

import network.json.RawJsonPostRequest;

import java.util.ArrayList;

public class OldPollsFragment extends BaseAdFragment2 {
    private String sectionUrl;
    private String sectionId;

    private ManagersHub manager;
    private PublicationsManager.PubLang pubLang5;
    private String sectionName;
    private String sectionNameEng;

    /**
     * Last poll response; when it is non-null, polls were fetched and onReadyToFetch does not
     * fetch again.
     */
    private PollListModel pollList;
    private CompositeAdapter adapter5;
    private PollSection organicAd;
    private PollSection paidAd;
    /**
     * Guards loadAdsPrefs; only an ads-preferences error or resetState clears it.
     */
    private boolean adsLoading;

    @Override
    protected void onReadyToFetch() {
        super.onReadyToFetch();
        if (pollList == null) {
            loadPolls();
            // false makes the progress view visible while the request runs.
            setProgressVisible(false);
        }
    }

    private void loadPolls() {
        requestPolls();
    }

    private void requestPolls() {
        // The substituted URL is stored back, so the <langId> placeholder is replaced only on the
        // first call.
        sectionUrl = sectionUrl.replace("<langId>", String.valueOf(AppUtils.getLanguageCode(getActivity())));
        final Request<PollListModel> oldPollRequest = new RawJsonPostRequest<>(PollListModel.class,
                sectionUrl, this, this);
        // The fragment is passed as both callback arguments, and the response is kept out of the
        // request cache.
        oldPollRequest.setShouldCache(false);
        oldPollRequest.setCacheType(1);
        getRequestQueue().submit(oldPollRequest);
    }

    @Override
    protected BaseRecyclerFragment.BaseRecyclerHolder createHolder(View rootView) {
        return new OldPollsHolder(rootView, ViewIds.recycler_view);
    }

    @Override
    protected int getLayoutRes() {
        return ResourceIds.fragment_old_polls;
    }

    @Override
    public void onItemClick(int pos, RecyclerView.ViewHolder vh, View v,
                               RecyclerView rv) {

    }

    @Override
    protected void bindViews(AdViewHolder holder, Bundle savedInstanceState) {
        super.bindViews(holder, savedInstanceState);
        // The progress view starts out visible when the views are bound.
        OldPollsHolder.getProgressView((OldPollsHolder) holder).setVisibility(View.VISIBLE);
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
        if (result instanceof PollListModel) {
            // The response is stored before showPolls runs, because showPolls reads it from the
            // field.
            pollList = (PollListModel) result;
            showPolls();
        }
        super.onRequestSuccess(response, result);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The ad manager is reset each time the activity is created, before this list requests any
        // ads.
        getAdManager().reset();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.pubLang5 = BundleArgs.readPubLang(getArguments());
        sectionUrl = getArguments().getString("sectionUrl");
        sectionId = getArguments().getString("sectionID");
        manager = ManagersHub.getInstance(getActivity());
        sectionName = getArguments().getString("sectionName");
        sectionNameEng = getArguments().getString("sectionNameEng");
        // Created here because the holder's layout manager reads this adapter's span lookup.
        adapter5 = new CompositeAdapter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unlike the active list, this hides the progress view on every resume, whether or not any
        // polls are shown.
        setProgressVisible(true);
    }

    public String getDisplayName() {
        if (TextUtils.isEmpty(sectionNameEng))
            return sectionName;
        else
            return sectionNameEng;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Tracked on every visible hint, even before any polls have loaded.
            trackOldPolls();
        }
    }

    public void showPolls() {
        ArrayList<PollItem> oldPollList = pollList.getInactivePolls();
        // Clearing first means that a repeated response rebuilds the list instead of appending to
        // it.
        adapter5.clearAdapters();
        if (oldPollList != null && oldPollList.size() > 0) {
            // Counts ad placeholders: each PrefetchAdLoader gets the next index, so a list of
            // poll, ad, poll, ad loads ad indices 0 and 1.
            int adId = 0;
            PollWidgetSection pollWidget;
            PrefetchAdLoader adAdapter;
            for (PollItem poll : oldPollList) {
                // Hides the progress view; repeating this for each item has the same effect as
                // doing it once.
                setProgressVisible(true);

                // items titled "ad" are ad placeholders, untitled items are polls
                if (TextUtils.isEmpty(poll.getTitle())) {
                    pollWidget = new PollWidgetSection(getActivity(), pubLang5, poll,
                            2, getRequestQueue());
                    adapter5.appendAdapter(pollWidget);
                    continue;
                } else if (!TextUtils.isEmpty(poll.getTitle()) && "ad".equalsIgnoreCase(poll.getTitle())) {
                    adAdapter = new PrefetchAdLoader(ResourceIds.item_poll_ad, ViewIds.ad_container, getAdManager());
                    // Ads for this placeholder are requested right away with the section id and
                    // its index.
                    adAdapter.loadAds(getActivity(), sectionId, pubLang5, null, adId);
                    adapter5.appendAdapter(adAdapter);
                    adId++;
                }
            }
            // organic and paid ad slots below the polls
            organicAd = new PollSection(getAdManager(), 10010, pubLang5);
            paidAd = new PollSection(getAdManager(), 10011, pubLang5);
            // The two ad sections are appended after every poll and placeholder; they stay empty
            // until fetchAds binds a response.
            adapter5.appendAdapter(organicAd);
            adapter5.appendAdapter(paidAd);
            loadAdsPrefs();
            attachAdapter(adapter5);
        } else {
            // A missing or empty inactive list hides the progress view and shows the translated
            // no-old-polls text.
            setProgressVisible(true);
            if (getHolder() != null) {
                OldPollsHolder.getTitleView((OldPollsHolder) getHolder()).setText(manager.getTranslationsById(pubLang5.languageId).getNoOldPollsText());
                OldPollsHolder.getTitleView((OldPollsHolder) getHolder()).setVisibility(View.VISIBLE);
            }
        }
    }

    private void setProgressVisible(boolean visible) {
        if (getHolder() != null) {
            // true hides the progress view and false shows it; nothing happens before the holder
            // exists.
            OldPollsHolder.getProgressView((OldPollsHolder) getHolder()).setVisibility(visible ? View.GONE : View.VISIBLE);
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
                    // Organic and paid items are bound to their own sections only when the list is
                    // non-empty and the section exists.
                    if (data != null && data instanceof ItemResponse) {
                        ItemResponse item = (ItemResponse) data;
                        if (item.getOrganicItems() != null && item.getOrganicItems().size() > 0 && organicAd != null) {
                            organicAd.bindResponse(manager.getTranslationsById(pubLang5.languageId).getRecommendedColombia(), item, item.getOrganicItems());
                        }
                        if (item.getPaidItems() != null && item.getPaidItems().size() > 0 && paidAd != null) {
                            paidAd.bindResponse(manager.getTranslationsById(pubLang5.languageId).getRecommendedColombia(), item, item.getPaidItems());
                        }
                    }
                }

                @Override
                public void onAdFailedToLoad(Ad ad, int err) {

                }

                @Override
                public void onAdOpened(Object data) {
                    DeeplinkLauncher.openAdItem(getAdManager(), data, pubLang5, sectionNameEng);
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
            manager.loadAdsPreferences(pubLang5, new AdPreferencesLoader.AdPreferencesListener() {
                @Override
                public void onAdsPrefsLoaded(String key, ADSPREFS adPrefs) {
                    // Without a holder the views are gone, so no ads are requested.
                    if (getHolder() != null) {
                        DetailsAd adsPrefs = adPrefs.getArticleAd();
                        if (adsPrefs != null) {
                            try {
                                // The ad id is looked up by the English section name; any
                                // exception is printed and the ads are skipped.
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

    private void trackOldPolls() {
        // Uses a fixed screen path with no poll identity and fires whenever the activity exists.
        if (getActivity() != null) {
            DmpAnalytics.sendScreenEventWithExtra(getActivity(), ScreenTemplate.OTHERS, "/Poll/OldPolls", pubLang5, getDisplayName());
            AnalyticsBridge tracker = AnalyticsBridge.Companion.getInstance(getActivity().getApplicationContext());
            if (tracker != null)
                tracker.trackEvent("all." + sectionNameEng + ".viewed");
        }
    }

    /**
     * Holds the progress view and the no-old-polls view next to the recycler; the static accessors
     * let the fragment reach them through the base holder type.
     */
    private class OldPollsHolder extends AdViewHolder {

        private View progressView;
        private LanguageFontTextView titleView;

        public OldPollsHolder(View rootView, int rvId) {
            super(rootView, rvId);
            progressView = rootView.findViewById(ViewIds.progress_bar);
            titleView = (LanguageFontTextView) rootView.findViewById(ViewIds.no_old_polls_text);
        }

        static View getProgressView(OldPollsHolder holder) {
            return holder.progressView;
        }

        static LanguageFontTextView getTitleView(OldPollsHolder holder) {
            return holder.titleView;
        }

        @Override
        protected RecyclerView.LayoutManager createLayoutManager() {
            // Two columns; the composite adapter's span lookup decides how many spans each
            // section's rows take.
            GridLayoutManager glm = new GridLayoutManager(getRootView().getContext(), 2, RecyclerView.VERTICAL, false);
            glm.setSpanSizeLookup(adapter5.createSpanSizeLookup(glm.getSpanCount()));
            return glm;
        }
    }

    @Override
    public void resetState() {
        super.resetState();
        // Clearing the flag lets the next showPolls call request ad preferences again.
        adsLoading = false;
    }
}
