/*
 * Shows a scrolling feed of list items, mostly videos, in one of two modes. In resume mode, the
 * default, the list reopens near the item the user last saw. It pages down and up from saved time
 * stamps, and the scroll listener in GvmViewHolder asks for more whenever either edge of the list
 * is reached. resetPaginationState leaves resume mode, and paging then goes through the base
 * class's page requests. onRequestSuccess sends each response one way or the other by the
 * request's "up" or "down" tag and the handleResume flag. Scroll and visibility callbacks feed
 * screen analytics, preloading of nearby media and ad readiness.
 */
package com.ixvevel.np.shared.ui.fragment.gvm;

import app.resources2.ResourceIds;
import app.recyclerview.RecyclerViewHelper;
import app.resources2.ViewIds;

import app.home2.HomeListAdapter;
import app.home2.NewsListFragment;
import app.home2.PageBinder;
import app.home.ObjectHandoffHolder;
import app.home2.ShimmerPlaceholderAdapter;
import app.home2.VideoActionListener;

import app.ads2.AdManager;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.android.volley.Request;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.core.application.AppComponentManager;
import com.ixvevel.np.data.model.analytics.ScreenTemplate;
import com.ixvevel.np.data.model.common.GenericListItem;
import com.ixvevel.np.data.model.gvm.Fr;
import com.ixvevel.np.data.model.gvm.GVMListItem;
import com.ixvevel.np.data.model.gvm.GVMResponse;
import com.ixvevel.np.data.model.gvm.TimeStamps;
import com.ixvevel.np.data.model.master.TRANSLATIONS;
import com.ixvevel.np.shared.adMob.DFPAdViewPagerAdContainer;
import com.ixvevel.np.shared.manager.ColombiaAdsManager;
import com.ixvevel.np.shared.manager.InterstitialManager;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.SharedApplication;

import app.ui.SwitchItem;
import app.ui.VideoUrlSink;
import app.ui.ViewModelHolder;

import player.Ad;
import app.video.detail.ProgressListener;

import app.youtube2.YouTubePlayerManager;

import app.analytics3.MasterFeedCacheEntry;
import app.analytics3.TranslationsCache;

import app.feed.AppUtils;
import app.feed.ApplaudManager;
import app.feed.DmpAnalytics;
import utils.HapticFeedback;

import app.attribution.AnalyticsBridge;
import app.attribution.CrashReporter;
import app.logging2.RemoteLogger;
import analytics.AnalyticsEvents;
import app.notification.NotificationChannelHelper;
import app.notify.AdBannerLoader;
import app.recycler.BaseFragment;
import app.recycler.BaseRecyclerFragment;
import app.recycler2.CompositeAdapter;
import app.recycler2.ItemListAdapter;
import app.videocache.ProxyCacheHelper;
import data.list.ListSource;
import network.json.RawJsonPostRequest;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Displays GVM , it holds all viewholders of every gvm
 * type.
 */

public class GvmFragment extends NewsListFragment implements
        ProgressListener, PageBinder, VideoActionListener, VideoUrlSink {

    /**
     * Page counters for the two resume directions. Each load adds one before using the value, so
     * the first down request asks for curpg=1. The counter is also the request id, which is how
     * the matching loading placeholder is removed later.
     */
    private int downPage = 0;
    private int upPage = 0;
    /**
     * True while the list is in resume mode, read from the gvm_handle_resume argument with a
     * default of true. In this mode getSectionUri prefers the resume URL, the paged buildRequest
     * returns null, responses go through handleRestoreResponse and swipe refresh is turned off.
     * resetPaginationState sets it to false.
     */
    private boolean handleResume;
    /**
     * Time stamps of the item on screen when the fragment stopped, saved by saveResumeState. The
     * download part is added to down requests and the upload part to up requests.
     */
    private Fr resumeStamps;
    private String currentItemType;
    private String currentItemId; // used only by restore case , we need to find out item from id
    /**
     * Item to be placed at the top of the next list page that arrives. restoreSavedItem uses it
     * and then sets it back to null, so it is inserted only once.
     */
    private GVMListItem resumeItem;
    /**
     * Base URLs for up and down resume paging. Each is built the first time from the section URI,
     * language, direction and stamps, and later pages reuse it and add only curpg.
     */
    private String upPaginationUrl;
    private String downPaginationUrl;
    /**
     * Set by the move-to-top click so that the first normal response after the list is cleared
     * scrolls back to position 0.
     */
    private boolean moveToTopPending;
    /**
     * Created in onCreate only when there is no section name, so every use checks it for null.
     */
    private AdManager sectionTracker;
    /**
     * Player that bindPage shows videos in. accept and onAction stop it and clear it.
     */
    private YouTubePlayerManager videoPlayer;
    /*
     * Item to open first: requested by id and sub template (fromDeeplink),
     * passed in the arguments (hasGvmItem) or restored from the saved id and type.
     */
    private boolean pendingItemDetail;
    private boolean fromDeeplink;
    private boolean hasGvmItem;
    private String deeplinkId;
    private String deeplinkSubTemplate;
    /**
     * Makes sure requestFirstPage sends its default-URL request once. It is cleared on that
     * request's error so a later down page can send it again.
     */
    private boolean resumeRequested;
    /**
     * Set while an up or down resume request is in flight, so reaching the same edge again does
     * not queue a second request in that direction.
     */
    boolean upPending;
    boolean downPending;
    private boolean isFromBottomNav;
    /**
     * Extra header adapter. It holds the placeholders for pending up requests, and its retry
     * action calls retryFailedRequests.
     */
    private ShimmerPlaceholderAdapter loadHelper;
    /**
     * Playback cache made in createHolder. The holder's autoplay helper and the adapters from
     * createAdapter both receive this field, and onPause and onAction stop playback through it.
     */
    private ViewModelHolder viewCache;
    /**
     * Becomes true once the first visible items have been tracked. Until then every successful
     * response posts another try.
     */
    private boolean initialAnalyticsDone;
    /**
     * Index last sent by trackItemAt, so the same row is not reported twice in a row. -1 means
     * nothing has been sent yet.
     */
    private int lastAnalyticsIndex = -1;
    private CompoundButton.OnCheckedChangeListener autoplayListener;
    private boolean ascendingOrder = true;

    @Override
    public void accept(String videoId) {
        // Stops the player only when the given id is the video now in it and the fragment is not
        // paused. An empty id does nothing.
        if (!TextUtils.isEmpty(videoId) && !getPaused() &&
                videoPlayer != null && videoId.equals(videoPlayer.getVideoId())) {
            videoPlayer.stopAndClear();
        }
    }

    /**
     * Resume-mode response handler. A "down" page is appended below the current adapters and an
     * "up" page is inserted at index 0, each wrapped in a new adapter from createAdapter.
     */
    private void handleRestoreResponse(VolleyResponse volleyResponse, Object data) {
        if (data instanceof ListSource) {
            ListSource listSource = (ListSource) data;
            ItemListAdapter<?> adapter = createAdapter();

            Object tag = volleyResponse.networkResponse.request.getTag();
            if ("down".equals(tag)) {
                downPending = false;
                // Puts resumeItem at the head of this page before the page is bound. After the
                // first call resumeItem is null, so the second call below changes nothing.
                restoreSavedItem(data);
                List genericItemList = listSource.getItems();
                adapter.setItems(getActivity(), genericItemList);
                // The request id is the page number set in enqueueRequest, so this removes exactly
                // this page's loading placeholder.
                getPageLoader().removePendingItem(volleyResponse.networkResponse.request.getReqId());
                restoreSavedItem(data);
                getListAdapter().appendAdapter(adapter);
                // The edge-paging listener is attached only once some list exists. Removing it
                // before adding keeps it from being registered twice.
                getHolder().attachScrollListener();
                RemoteLogger.error("restore-adapter-down", "index " );
                try {
                    // After a down page arrives, the default-URL request is sent, and
                    // resumeRequested limits it to one.
                    requestFirstPage();
                } catch (IllegalAccessException | java.lang.InstantiationException e) {
                    RemoteLogger.printException(e);
                }
            } else if ("up".equals(tag)) {
                List genericItemList = listSource.getItems();
                adapter.setItems(getActivity(), genericItemList);
                upPending = false;
                getListAdapter().insertAdapter(0, adapter);
                // Up requests put their placeholder in the extra header adapter (see
                // enqueueRequest), so it is removed from there.
                getExtraHeaderAdapter().removePendingItem(volleyResponse.networkResponse.request.getReqId());
                RemoteLogger.error("restore-adapter-up", "index " );
            }
        }
    }

    private void hideHeaderIfFromNav(GvmViewHolder holder) {
        // With a section name or a bottom-navigation entry, the screen is hosted elsewhere, so its
        // own toolbar is hidden.
        if (hasSectionId() || isFromBottomNav) {
            holder.toolbar.setVisibility(View.GONE);
        }
    }

    /**
     * Must run before the autoplay SwitchItem is built in setupAdapters, which passes
     * autoplayListener to it.
     */
    private void initListeners(){
        autoplayListener = (buttonView, isChecked) ->
                onAutoplayToggled(buttonView,isChecked);

        loadHelper = new ShimmerPlaceholderAdapter(getEmptyViewId(), ResourceIds.loadMoreItem, new Runnable() {
            @Override
            public void run() {
                GvmFragment.this.retryFailedRequests();
            }
        });
    }

    private boolean hasSectionId() {
        return !TextUtils.isEmpty(sectionName);
    }

    /**
     * Deeplinked item arrived. It is kept for restoreSavedItem, and resume mode ends, so normal
     * fetching begins and the item is shown above the first page.
     */
    private void onDetailItemLoaded(VolleyResponse volleyResponse, GVMListItem item) {
        RemoteLogger.error(className, "" + item);

        resumeItem = item;

        resetPaginationState();
    }

    private void onDetailItemError(VolleyError volleyError) {
        resetPaginationState();
        if (getActivity() != null) {
            CrashReporter.getInstance(getActivity()).logError(
                    className, "Failed to load detail item resuming normal flow VolleyError",
                    volleyError);
        }
    }

    /**
     * Unlike the deeplink path, this stays in resume mode: the restored item is kept and the first
     * down page is asked for, and restoreSavedItem puts the item at that page's head.
     */
    private void onRestoreItemLoaded(VolleyResponse volleyResponse, GVMListItem item) {
        resumeItem = item;

        loadNextDownPage();

        pendingItemDetail = false;
    }

    private void onRestoreItemError(VolleyError volleyError) {
        resetPaginationState();
        if (getActivity() != null) {
            CrashReporter.getInstance(getActivity()).logError(
                    className, "Failed to load detail item resuming normal flow VolleyError",
                    volleyError);
        }
    }

    /**
     * Posted to the main handler so the list has laid out its first rows before visible positions
     * are read. If there is no holder yet, the flag stays false and the next response tries again.
     */
    private void onInitialLayoutReady() {
        if (getHolder() != null) {
            trackVisibleItems();
            initialAnalyticsDone = true;
        }
    }

    private void onAutoplayToggled(CompoundButton buttonView, boolean isChecked) {
        // Logs the new state and stores it under auto_play_gvm in the fragment's preferences.
        AnalyticsEvents.trackFunnies(buttonView.getContext(),null,"AutoplayToggle",isChecked?"on":"off");
        getPreferences().putBoolean("auto_play_gvm", isChecked);
    }
    private void onPaginationLoaded(VolleyResponse volleyResponse,
                                    GVMResponse gvmResponse) {
        // Only a non-empty first page shows the move-to-top container, after 200 ms through
        // scheduleScrollRestore.
        if (gvmResponse != null && gvmResponse.getItems() != null && !gvmResponse.getItems().isEmpty()) {
            scheduleScrollRestore(View.VISIBLE, 200);
        }
    }

    private void onPaginationError(VolleyError volleyError) {
        // Allows requestFirstPage to send again on a later down page.
        resumeRequested = false;
    }

    private void notifyScrollIdle() {
        GvmViewHolder holder = getHolder();

        if (holder != null && getHolder().listHelper != null && getUserVisibleHint()) {
            // Passes state 0, RecyclerView's idle state, to the autoplay helper, as if a scroll
            // had just ended, so it checks the visible items again without any real scroll.
            holder.listHelper.onScrollStateChanged(holder.getRecyclerView(), 0);
        }
    }

    private void setProgressVisibility(int visibility) {
        if (getHolder() != null) {
            // The move-to-top container is the thing toggled here, not a progress bar.
            getHolder().moveToTopContainer.setVisibility(visibility);
        }
    }

    private void releaseViewCache() {
        try {
            if (viewCache != null) {
                // Exceptions are caught and logged, because this runs from onPause and must not
                // stop the pause.
                GvmAnimationHelper.stopPlayback(viewCache);
            }
        } catch (Exception e) {
            RemoteLogger.printException(e);
        }
    }

    private void setAdContainerVisible(boolean visible) {
        GvmViewHolder holder = getHolder();
        // The header holds the ad area. It is shown in bindViews and hidden after any response or
        // error.
        if (holder != null && holder.headerView != null) {
            if (visible) {
                holder.headerView.setVisibility(View.VISIBLE);
            } else {
                holder.headerView.setVisibility(View.GONE);
            }
        }
    }

    private void sendScreenView() {
        // Show the interstitial ad on screen view
        if (getActivity() != null && getUserVisibleHint()) {
            // Without a holder the view is not ready, and no interstitial is asked for.
            if (getHolder() == null) {
                return;
            }
            InterstitialManager.getInstance(getActivity()).showAlwaysInterstitial(getPaginator(),
                    getSectionName());
        }
    }

    private void saveResumeState() {
        // Each link in the chain is checked for null. Nothing is saved unless the current item has
        // resume stamps, so an older saved position stays in place.
        if (getHolder() != null && getHolder().listHelper != null
                && getHolder().listHelper.getCurrentItem() != null &&
                getHolder().listHelper.getCurrentItem().getFr() != null) {
            // These three fields later drive resume paging and the restore-by-id request in
            // restoreDetailItem.
            resumeStamps = getHolder().listHelper.getCurrentItem().getFr();
            currentItemId = getHolder().listHelper.getCurrentItem().getUID();
            currentItemType = getHolder().listHelper.getCurrentItem().getTypeKey();
            String title = getHolder().listHelper.getCurrentItem().getTitle().toString();
            if (resumeStamps != null) {
                String resume =  resumeStamps.toString();
                RemoteLogger.error("restore--save", "type " + currentItemType + " currentItemID " + currentItemId + " resumeTimeStamps " + resumeStamps + " title " + title);
            }
        }

    }

    private void trackItemAt(int index) {
        // Wrong or stale indices are caught below. Analytics must never break scrolling.
        try {
            if (getListAdapter() == null
                    || getListAdapter().getAdapters() == null ||
                    getListAdapter().getAdapters().isEmpty() ||
                    getListAdapter().getItemCount() == 0) {
                return;
            }

            // With a section name or a bottom-navigation entry, setupAdapters puts the autoplay
            // switch at index 0, so that row is not a feed item and is skipped.
            if ((hasSectionId()||isFromBottomNav) && index == 0) {
                return;
            }

            // Skips the index just sent, so scroll-end and visibility callbacks that fire close
            // together do not report the same row twice.
            if (lastAnalyticsIndex != index) {
                Object object = getListAdapter().getItemAt(index);

                if (object instanceof GVMListItem) {
                    GVMListItem item = (GVMListItem) object;
                    String videoType = AppUtils.getGvmMediaType(item);
                    // Builds the path from the item's section, media type and title. For example,
                    // section "s", type "video" and title "t" give "s/funnies-video/t".
                    String screenName = item.getSection2() + "/funnies-" + videoType + "/" + item.getTitle();
                    sendScreenTrack(ScreenTemplate.OTHERS, screenName);
                    lastAnalyticsIndex = index;
                }
            }
        } catch (Exception e) {
            RemoteLogger.printException(e);
        }
    }

    private void trackVisibleItems() {
        if (getHolder() != null) {
            // Reset so that the first visible row is reported again even if it was the last one
            // sent.
            lastAnalyticsIndex = -1;
            int start = RecyclerViewHelper.findFirstVisibleItemPosition(getHolder().getRecyclerView());
            int end = RecyclerViewHelper.findLastVisibleItemPosition(getHolder().getRecyclerView());

            // Walks the visible range in the chosen direction, for example positions 2 to 4 as 2,
            // 3, 4, each through trackItemAt.
            if (ascendingOrder) {
                for (int i = start; i <= end; i++) {
                    trackItemAt(i);
                }
            } else {
                for (int i = end; i >= start; i--) {
                    trackItemAt(i);
                }
            }
        }
    }

    private void requestFirstPage() throws IllegalAccessException, java.lang.InstantiationException {
        if (!resumeRequested) {
            resumeRequested = true;
            // The model created for the response gets this fragment's URL set before parsing.
            sendRequest(new RawJsonPostRequest<GVMResponse>(GVMResponse.class, getUrls().gvmDefaultUrl(),
                    (volleyResponse, response) -> onPaginationLoaded(volleyResponse, response),
                    error -> onPaginationError(error)) {
                @Override
                protected GVMResponse createModel() throws IllegalAccessException, java.lang.InstantiationException {
                    GVMResponse response = super.createModel();
                    response.setUrls(GvmFragment.this.getUrls());

                    return response;
                }
            });
        }
    }

    private void preloadItem(GVMListItem item) {
        // Only items with a caption fallback URL are preloaded. The URL goes through the local
        // proxy cache so the later playback can use what was cached.
        String fallbackUrl = item.getCaptionFallbackUrl();

        if (!TextUtils.isEmpty(fallbackUrl)) {
            String proxyUrl = ProxyCacheHelper.getProxy(getActivity()).getProxyUrl(fallbackUrl);

            // The preload is told whether autoplay is on, read from the stored setting.
            Ad.preload(proxyUrl,AppUtils.isAutoPlayGvmEnabled(getActivity()));
        }
    }

    private void trackScreenView() {
        if (getActivity() != null && getUserVisibleHint() && getHolder() != null) {
            sendScreenTrack(ScreenTemplate.LISTING, getScreenAnalyticsPath());
            AnalyticsBridge analyticsBridge = AnalyticsBridge.Companion.getInstance(getActivity().getApplicationContext());
            if (analyticsBridge != null) {
                // The event name is built from sectionNameEng, which onCreate sets, for example
                // "all.LOL.viewed".
                analyticsBridge.trackEvent("all." + sectionNameEng + ".viewed");
            }
        }
    }

    // Re-sends the idle scroll state once the list has settled.
    private void scheduleScrollTrack(long delay) {
        BaseFragment.BaseHolder holder = getHolder();
        if (holder != null) {
            // Delayed on the root view, so it never runs after the view is gone and the holder is
            // not needed when it fires.
            holder.getRootView().postDelayed(() -> notifyScrollIdle(), delay);
        }
    }

    protected String getSectionName() {
        return "gvm";
    }

    /**
     * Chooses which item opens first. A deeplink id with a sub template wins, then an item passed
     * in the arguments, then the id and type restored from saved state; without any of them the
     * resumed list loads from its first down page. Any failure falls back to normal list loading.
     */
    public void restoreDetailItem() {
        // Deeplink fields are filled only when both the id and the sub template are present in the
        // arguments.
        if (fromDeeplink) {
            try {
                requestDetailItem(
                        (volleyResponse, response) -> onDetailItemLoaded(volleyResponse, response),
                        error -> onDetailItemError(error), deeplinkSubTemplate, deeplinkId);
            } catch (Exception e) {
                resetPaginationState();
                CrashReporter.getInstance(getActivity()).logError(
                        className, "Failed to load detail item resuming normal flow",e);
            }
        } else if (hasGvmItem) {
            // The item from the arguments is put at the top of the list when the first page arrives.
            resetPaginationState();
        } else if (pendingItemDetail) {
            // Restores the item by the saved type and id, like the deeplink path, but handled by
            // onRestoreItemLoaded, which stays in resume mode.
            try {
                requestDetailItem(
                        (volleyResponse, response) -> onRestoreItemLoaded(volleyResponse, response),
                        error -> onRestoreItemError(error), currentItemType, currentItemId);
            } catch (Exception e) {
                resetPaginationState();
                if (getActivity() != null) {
                    CrashReporter.getInstance(getActivity()).logError(
                            className, "Failed to load detail item resuming normal flow",e);
                }
            }
        } else {
            loadNextDownPage();
        }
    }

    @Override
    public void onPublicationReady(PublicationsManager.PubLang lang, MasterFeedCacheEntry masterFeed, TranslationsCache translationsCache) {
        super.onPublicationReady(lang, masterFeed, translationsCache);
        // This runs after the language, master feed and translations are ready, which the request
        // URLs depend on.
        restoreDetailItem();
    }

    @Override
    protected ItemListAdapter<?> createAdapter() {

        // The fragment itself is passed three times, as the page binder, the progress listener and
        // the video action listener, so adapter callbacks come back to bindPage, onProgressChanged
        // and onAction.
        HomeListAdapter adapter = new GvmAdapter<>(getScreenAnalyticsPath(), this.lang, getSessionManager(),
                viewCache, this, this, this);

        adapter.setAdRequestOffset(pubOrder,showPubHeader);
        adapter.configure(getActivity(), getPaginator(), getAdCode(), sectionName, getFeedUrl(),getWidgetUrls(), getUrls(), getMaxPages(), getPublicationPageSize(), childFragmentManager, npsSurveyPending,sectionNameEng);
        return adapter;
    }

    /**
     * Resume paging request. The tag is "up" or "down", and onRequestSuccess and
     * handleRestoreResponse read it to choose where the page goes.
     */
    private RawJsonPostRequest<GVMResponse> buildRequest(String url, String type) {
        RawJsonPostRequest<GVMResponse> requestPagination = new RawJsonPostRequest<GVMResponse>(
                GVMResponse.class, url, this, this) {
            @Override
            protected GVMResponse createModel() throws IllegalAccessException, java.lang.InstantiationException {
                GVMResponse response = super.createModel();
                response.setUrls(GvmFragment.this.getUrls());

                return response;
            }
        };

        requestPagination.setTag(type);

        return requestPagination;
    }

    @Override
    protected Request<?> buildRequest(int page, Uri uri) {
        // In resume mode this returns null, because paging is done by loadNextDownPage and
        // loadPreviousUpPage.
        if (!handleResume && uri != null) {
            Uri.Builder builder = uri.buildUpon();

            // Page 1 carries no curpg. For example, page 3 adds curpg=3 and then lang, while page
            // 1 adds only lang.
            if (page > 1) {
                builder.appendQueryParameter("curpg", String.valueOf(page));
            }
            builder.appendQueryParameter("lang", String.valueOf(lang.languageId));
            String url = String.valueOf(builder.build().toString());
            RemoteLogger.error("restore-normal-pagination", url);
            return new RawJsonPostRequest<GVMResponse>(GVMResponse.class, url, this, this) {
                @Override
                protected GVMResponse createModel() throws IllegalAccessException, java.lang.InstantiationException {
                    GVMResponse response = super.createModel();
                    response.setUrls(GvmFragment.this.getUrls());
                    // Whether restricted items are asked for depends on AppUtils.isNonEuUser.
                    response.setIncludeRestricted(AppUtils.isNonEuUser(GvmFragment.this.getActivity()));

                    return response;
                }
            };
        }

        return null;
    }

    public void initViewCache() {
        viewCache = new ViewModelHolder();
    }

    @Override
    public void onItemClick(int position, RecyclerView.ViewHolder viewHolder, View view, RecyclerView recyclerView) {
        // Only feed item holders react. A video holder switches between pause and play, and other
        // item types only log the tap.
        if (viewHolder instanceof GvmAdapter.GvmItemHolder) {
            try {
                GVMListItem item = (GVMListItem) ((GvmAdapter.GvmItemHolder) viewHolder).getBoundItem();
                // The cast and the title call may throw for an unexpected bound item. The catch
                // below logs it and ignores the click.
                AnalyticsEvents.trackFunnies(view.getContext(), null, "TapFunnies", item.getTitle().toString());
                if (viewHolder instanceof GVMVideoHolder) {
                    GVMVideoHolder videoHolder = (GVMVideoHolder) viewHolder;
                    if (videoHolder.isVideoPlaying()) {
                        videoHolder.pause();
                    } else {
                        videoHolder.playVideo();
                    }
                }
            } catch (Exception e) {
                RemoteLogger.error(className, "" + e);
            }
        }
    }

    @Override
    public ShimmerPlaceholderAdapter getExtraHeaderAdapter() {
        return loadHelper;
    }

    @Override
    public void onAction() {
        // Stopping playback through the cache is the main step. The player is stopped only when
        // the cache exists.
        if (viewCache != null) {
            GvmAnimationHelper.stopPlayback(viewCache);
            if (videoPlayer != null) {
                videoPlayer.stopAndClear();
            }
        }

    }

    @Override
    public void onProgressChanged(int position) {
        // Preload the neighbouring items.
        int nextPosition = position + 1;
        // For example, at position 5, items 6 and 4 are preloaded if they exist and have no
        // caption.
        int prePosition = position - 1;

        if (getRecyclerAdapter() != null){
            // The next item is used only if its index is inside the adapter's count.
            if (nextPosition < getRecyclerAdapter().getItemCount()) {
                Object object = getRecyclerAdapter().getItemAt(nextPosition);

                if (object instanceof GVMListItem) {
                    GVMListItem item = (GVMListItem) object;

                    if (!item.hasCaption()) {
                        preloadItem(item);
                    }
                }
            }

            // The previous item needs an index above 0, so position 0 is never preloaded as a
            // previous item.
            if (prePosition > 0) {
                Object object = getRecyclerAdapter().getItemAt(prePosition);

                if (object instanceof GVMListItem) {
                    GVMListItem item = (GVMListItem) object;

                    if (!item.hasCaption()) {
                        preloadItem(item);
                    }
                }
            }
        }
    }

    @Override
    protected BaseRecyclerFragment.BaseRecyclerHolder createHolder(View view) {
        // The cache must exist before the holder, because the holder's autoplay helper keeps this
        // instance.
        initViewCache();
        return new GvmViewHolder(view, ViewIds.recyclerView, this.lang, this, viewCache, this);
    }

    /**
     * Binds the video specified by videoId to the given container.
     */
    @Override
    public void bindPage(ViewGroup container, String videoId, int videoIndex, final ObjectHandoffHolder pageInfo) {
        // A pinned player stays in use. Otherwise a new one is taken from the callback listener,
        // which may be null, and in that case nothing is shown.
        if (videoPlayer == null || !videoPlayer.isPinned()) {
            videoPlayer = getCallbackListener();
        }

        if (videoPlayer != null) {
            videoPlayer.showVideo(container, videoId);
        }
    }

    @Override
    protected int getLayoutRes() {
        return ResourceIds.gvmFragment;
    }

    /**
     * Called when the holder was created.
     */
    @Override
    protected void bindViews(BaseRecyclerFragment.BaseRecyclerHolder recyclerHolder, Bundle savedInstanceState) {
        super.bindViews(recyclerHolder, savedInstanceState);

        GvmViewHolder holder = getHolder();

        // The header ad area is shown at first and hidden again after the first response or error.
        hideHeaderIfFromNav(holder);

        setAdContainerVisible(true);

        if (sectionTracker != null) {
            sectionTracker.reset();
        }

        // Swipe refresh is off in resume mode and turned back on in resetPaginationState.
        if (handleResume) {
            holder.swipeRefresh.setEnabled(false);
        }
    }

    public void requestDetailItem(VolleyResponse.ResponseListener<GVMListItem> listener,
                                  VolleyResponse.ErrorListener errorListener, String type, String id) {
        // The type and id become the last two path parts, for example type "video" and id "42"
        // give base + "/video/42".
        String url = getUrls().gvmDetailBaseUrl() + '/' + type + '/' + id;

        sendRequest(new RawJsonPostRequest<GVMListItem>(GVMListItem.class, url, listener,
                errorListener) {
            @Override
            protected GVMListItem createModel() throws IllegalAccessException, java.lang.InstantiationException {
                GVMListItem item = super.createModel();
                item.setUrls(GvmFragment.this.getUrls());
                return item;
            }
        });
    }

    // Down is bottom.
    public void loadNextDownPage() {
        // Runs only in resume mode, with no down request in flight, a loaded master feed and a
        // section URI. Otherwise the call does nothing.
        if (handleResume && !downPending && masterFeed != null && getSectionUri() != null) {
            downPage = downPage + 1;
            downPending = true;
            Uri.Builder builder = null;

            // The base URL is built once, with language, move=dn and the download stamps. Later
            // pages reuse it.
            if (TextUtils.isEmpty(downPaginationUrl)) {
                builder = getSectionUri().buildUpon();
                builder.appendQueryParameter("lang", String.valueOf(lang.languageId));
                builder.appendQueryParameter("move", "dn");

                if (resumeStamps != null && resumeStamps.getDownload() != null) {
                    appendResumeStamps(builder, resumeStamps.getDownload());
                }

                downPaginationUrl = builder.build().toString();
            } else {
                builder = Uri.parse(downPaginationUrl).buildUpon();
            }

            // Only curpg changes between calls. For example, the second call asks for base +
            // "&curpg=2".
            builder.appendQueryParameter("curpg", String.valueOf(downPage));

            String url = builder.build().toString();
            RemoteLogger.error("restoredown",url );

            // false marks a down request, so its placeholder goes into the page loader.
            enqueueRequest(buildRequest(url, "down"), false, downPage);
        }
    }

    @Override
    protected void renderPage(int page, List<GenericListItem> items) {
        super.renderPage(page, items);

        if (items != null) {
            // Preloads media for at most the first two items of each rendered page, so playback
            // can start quickly when the page appears.
            for (int i = 0; i < 2 && i < items.size(); i++) {
                Object object = items.get(i);

                if (object instanceof GVMListItem) {
                    GVMListItem item = (GVMListItem) object;
                    preloadItem(item);
                }
            }
        }
    }

    public void loadPreviousUpPage() {
        // Mirror of loadNextDownPage for the top edge. It uses move=up, the upload stamps and its
        // own page counter.
        if (handleResume && !upPending && masterFeed != null && getSectionUri() != null) {
            upPage = upPage + 1;
            upPending = true;
            Uri.Builder builder = null;

            if (TextUtils.isEmpty(upPaginationUrl)) {
                builder = getSectionUri().buildUpon();
                builder.appendQueryParameter("move", "up");
                builder.appendQueryParameter("lang", String.valueOf(lang.languageId));

                if (resumeStamps != null && resumeStamps.getUpload() != null) {
                    appendResumeStamps(builder, resumeStamps.getUpload());
                }
                upPaginationUrl = builder.build().toString();
            } else {
                builder = Uri.parse(upPaginationUrl).buildUpon();
            }

            builder.appendQueryParameter("curpg", String.valueOf(upPage));

            String url = builder.build().toString();
            RemoteLogger.error("restoreup",url );
            // true marks an up request, so its placeholder goes into the extra header adapter.
            enqueueRequest(buildRequest(url, "up"), true, upPage);
        }
    }

    @Override
    public String getScreenName() {
        return getArguments().getString("screenPath");
    }

    protected void enqueueRequest(Request request,boolean isUp,int page){
        // The page number becomes the request id. Removing a placeholder later needs the same
        // number, as in handleRestoreResponse and onMoveToTopClick.
        request.setReqId(page);

        if (isUp) {
            getExtraHeaderAdapter().addPending(request.getReqId());
        } else {
            getPageLoader().addPending(request.getReqId());
        }

        super.sendRequest(request);
    }

    public void sendScreenTrack(final ScreenTemplate screenTemplate, final String screenName) {
        DmpAnalytics.sendScreenEventWithExtra(getActivity(), screenTemplate, screenName, lang, getDisplaySectionName());
    }

    @Override
    protected void onRequestError(VolleyError volleyError) {
        super.onRequestError(volleyError);

        setAdContainerVisible(false);
    }

    @Override
    protected void onRequestSuccess(VolleyResponse volleyResponse, Object object) {
        // Resume-mode responses are placed by their up or down tag in handleRestoreResponse and
        // skip the base class's handling.
        if (handleResume) {
            handleRestoreResponse(volleyResponse, object);
        } else {
            if (object instanceof ListSource) {
                Object tag = volleyResponse.networkResponse.request.getTag();

                // A tagged resume response that arrives after move-to-top has left resume mode is
                // dropped, and only its placeholder is removed.
                if ("down".equals(tag)) {
                    getPageLoader().removePendingItem(volleyResponse.networkResponse.request.getReqId());
                    return;
                } else if ("up".equals(tag)) {
                    getExtraHeaderAdapter().removePendingItem(volleyResponse.networkResponse.request.getReqId());
                    return;
                }
            }

            // The restored or deeplinked item is placed first before the base class binds the
            // page.
            restoreSavedItem(object);

            if (moveToTopPending) {
                scrollToPosition(0);
                moveToTopPending = false;
            }

            super.onRequestSuccess(volleyResponse, object);
        }

        // First successful response: the first visible items are tracked after layout through
        // onInitialLayoutReady.
        if (!initialAnalyticsDone) {
            getMainHandler().post(() -> onInitialLayoutReady());
        }

        setAdContainerVisible(false);
        // Lets the autoplay helper look at the new rows once they have settled, after 1 s.
        scheduleScrollTrack(1000);
    }

    /**
     * Ends resume mode. Swipe refresh, disabled in bindViews for resume mode, is enabled again,
     * and normal fetching starts.
     */
    public void resetPaginationState() {
        // Turns refresh back on, leaves resume mode so getSectionUri and buildRequest use the
        // normal path, and then starts fetching through the base class.
        setRefreshEnabled(true);
        handleResume = false;
        onReadyToFetch();
    }

    @Override
    protected boolean hasBackStack() {
        return false;
    }

    protected void sendSectionAnalytics() {
        // Returns only when both the holder and the tracker are missing. The banner is loaded into
        // the holder's ad container.
        if (getHolder() == null && sectionTracker == null) {
            return;
        }
        AdBannerLoader.loadBanner(getActivity(), getRequestQueue(),
                "gvm-01", getHolder().adContainer, false, false, lang,
                "gvm", 2);
    }

    protected void scheduleScrollRestore(int visibility, int delay) {
        getMainHandler().postDelayed(() -> {
            setProgressVisibility(visibility);
        }, delay);
    }

    /**
     * The swipe-refresh view may not exist yet, so the call is skipped without a holder.
     */
    public void setRefreshEnabled(boolean enabled) {
        if (getHolder() != null && getHolder().swipeRefresh != null) {
            getHolder().swipeRefresh.setEnabled(enabled);
        }
    }

    @Override
    public Uri getSectionUri() {
        // URL order: the resume URL while in resume mode, then the base section URI if it is not
        // empty, then the default URL, and otherwise null, which stops loadNextDownPage and
        // loadPreviousUpPage.
        if (handleResume && !TextUtils.isEmpty(getUrls().gvmResumeUrl())) {
            return Uri.parse(getUrls().gvmResumeUrl());
        }

        if (super.getSectionUri() != null && !TextUtils.isEmpty(super.getSectionUri().toString())) {
            return super.getSectionUri();
        }

        if (!TextUtils.isEmpty(getUrls().gvmDefaultUrl())) {
            return Uri.parse(getUrls().gvmDefaultUrl());
        }

        return null;
    }

    @Override
    public boolean isPrefetchEnabled() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstances) {
        super.onCreate(savedInstances);

        // set up the request

        if (!hasSectionId()) {
            // The tracker is made only when no section name is set. hasSectionId reads
            // sectionName, so the base onCreate has already run.
            sectionTracker = ColombiaAdsManager.getInstance(getActivity()).createRequest(getActivity(),lang);
        }

        if (getArguments() != null) {
            isFromBottomNav = getArguments().getBoolean("arg_key_is_from_bottom_nav",false);
            // Resume mode is on unless the arguments turn it off.
            handleResume = getArguments().getBoolean("gvm_handle_resume", true);

            if (!TextUtils.isEmpty(getArguments().getString("gvm_id")) && !TextUtils.isEmpty(getArguments().getString("gvm_sub_template"))) {
                deeplinkId = getArguments().getString("gvm_id");
                deeplinkSubTemplate = getArguments().getString("gvm_sub_template");
                fromDeeplink = getArguments().getBoolean("from_deeplink");
            }

            try {
                if (getArguments().containsKey("gvm_item")) {
                    // A bad serialized item is logged and ignored, so the screen opens without it.
                    resumeItem = (GVMListItem) getArguments().getSerializable("gvm_item");
                    hasGvmItem = true;
                }
            } catch (Exception e) {
                RemoteLogger.printException(e);
            }
        }
        // Fixed value used in the viewed event built by trackScreenView.
        sectionNameEng = "LOL";
        getPreferences().putBoolean("gvm_page_open",true);
        Set<String> channels = new HashSet<>();
        SharedApplication activity = (SharedApplication) AppComponentManager
                .getInstance(getActivity());
        NotificationChannelHelper notificationChannel = activity.getAdTrackingManager()
                .getPushComponent();

        if (notificationChannel != null) {
            // The channel tags are applied with an empty set.
            notificationChannel.applyChannelTags(channels);

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Stops playback before the base pause runs.
        releaseViewCache();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreenView();
        // A shorter delay than after a response, because the rows are already laid out when
        // resuming.
        scheduleScrollTrack(500);

        if (sectionTracker != null) {
            sectionTracker.setReady(getUserVisibleHint());
            // Banners are loaded only when the screen is not opened from the bottom navigation.
            if (!isFromBottomNav) {
                sendSectionAnalytics();
            }

        }

        sendScreenView();
    }
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        super.onSharedPreferenceChanged(sharedPreferences, key);
    }

    @Override
    public void onStop() {
        // Saved before the base stop runs, while the holder and the current item can still be
        // read.
        saveResumeState();

        if (getActivity() != null && masterFeed != null) {
            // Sends the applaud data to the URL from the master feed when the feed is loaded.
            ApplaudManager.fromContext(getActivity()).sendApplauds(masterFeed.getUrls().getApplaudUrl());
        }

        if (sectionTracker != null) {
            // The tracker is set to refresh later and marked not ready, so no ad is shown while
            // stopped.
            sectionTracker.refreshLater();
            sectionTracker.setReady(false);
        }

        super.onStop();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (getHolder() != null && getHolder().listHelper != null
                && getHolder().getRecyclerView() != null) {

            // The autoplay helper hears about every visibility change, so it can start or stop
            // playback.
            getHolder().listHelper.onVisibilityChanged(getHolder().getRecyclerView().getContext(),
                    isVisibleToUser);
        }

        if (isVisibleToUser) {
            trackScreenView();
            scheduleScrollTrack(1000);
            // Reports the rows on screen right away, and the delayed idle pass lets autoplay
            // settle.
            trackVisibleItems();
        }

        if (sectionTracker != null) {
            sectionTracker.setReady(isVisibleToUser);
        }
        if(getActivity()!=null) {
            // Asked on every visibility change, visible or not, when an activity is attached.
            InterstitialManager.getInstance(getActivity())
                    .showAlwaysInterstitial(getPaginator(), getSectionName());
        }
    }

    @Override
    public boolean isNavigationLocked() {
        return super.isNavigationLocked();
    }

    /***
     * Create your required adapters and append it to the list-adapter delegate
     */
    @Override
    @SuppressWarnings("unchecked")
    protected void setupAdapters(final CompositeAdapter listAdapter) {
        // Listeners are made first, because the switch row below needs autoplayListener.
        initListeners();
        if(hasSectionId() || isFromBottomNav ) {
            TRANSLATIONS translations = ManagersHub.getInstance(getActivity()).getTranslationsById(this.lang.languageId);

            // The switch row goes in before the base adapters, which is why trackItemAt skips
            // index 0 in this case.
            listAdapter.appendAdapter(new SwitchItem(ResourceIds.autoplaySwitchItem, translations.getGvmAutoPlayText(), autoplayListener));
        }
        super.setupAdapters(listAdapter);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        if (sectionTracker != null) {
            // A pull-to-refresh also makes the tracker refresh later.
            sectionTracker.refreshLater();
        }
    }

    private class GvmViewHolder extends ListHolder {
        /**
         * Autoplay helper, registered as a scroll listener in the constructor. The fragment also
         * drives it directly through notifyScrollIdle and setUserVisibleHint.
         */
        final GvmAutoPlayHelper listHelper;
        public final LanguageFontTextView titleText;
        private final View headerView;
        public final RelativeLayout moveToTopContainer;
        private final DFPAdViewPagerAdContainer adContainer;
        /**
         * Edge-paging listener, made only in resume mode and added later by attachScrollListener.
         */
        private RecyclerView.OnScrollListener scrollListener;

        public GvmViewHolder(View root, int recyclerViewId, PublicationsManager.PubLang lang, ProgressListener listener,
                             ViewModelHolder viewCache, VideoActionListener videoActionListener) {
            super(root, recyclerViewId);
            headerView = root.findViewById(ViewIds.headerView);
            moveToTopContainer = root.findViewById(ViewIds.moveToTopContainer);
            titleText = root.findViewById(ViewIds.titleText);
            adContainer = getRootView().findViewById(ViewIds.adContainer);
            listHelper = new GvmAutoPlayHelper(lang, listener, viewCache, videoActionListener);

            TRANSLATIONS translations = ManagersHub.getInstance(getActivity()).getTranslationsById(lang.languageId);
            View btnBack = root.findViewById(ViewIds.backButton);
            LanguageFontTextView sectionTitle = root.findViewById(ViewIds.sectionTitle);
            LanguageFontTextView autoplay = root.findViewById(ViewIds.autoplayLabel);
            LanguageFontTextView movetoTop = root.findViewById(ViewIds.moveToTopLabel);

            sectionTitle.setLanguage(lang.languageId);
            sectionTitle.setText(translations.getGvmScreenTitle());

            autoplay.setLanguage(lang.languageId);
            movetoTop.setLanguage(lang.languageId);

            btnBack.setOnClickListener(v -> onBackClick(v));
            getRecyclerView().addOnScrollListener(listHelper);
            SwitchCompat switchCompat = root.findViewById(ViewIds.autoplaySwitch);
            switchCompat.setChecked(AppUtils.isAutoPlayGvmEnabled(switchCompat.getContext()));
            // The switch is hidden here, and the autoplay setting is changed through the
            // SwitchItem row that setupAdapters adds.
            switchCompat.setVisibility(View.GONE);
            titleText.setText(translations.getGvmMoveTopText());
            adContainer.setVisibility(View.GONE);
            switchCompat.setOnCheckedChangeListener(autoplayListener);

            if (handleResume) {
                // When the first fully visible row is position 0 it asks for an up page, and when
                // the last visible row is the last item it asks for a down page. The pending flags
                // stop repeats while scrolling.
                scrollListener = new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                    }


                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);

                        if (RecyclerViewHelper.findFirstCompletelyVisibleItemPosition(recyclerView) == 0) {
                            GvmFragment.this.loadPreviousUpPage();
                        } else if (RecyclerViewHelper.findLastVisibleItemPosition(recyclerView) == GvmFragment.this.getListAdapter().getItemCount() - 1) {
                            GvmFragment.this.loadNextDownPage();
                        }
                    }
                };
            }

            moveToTopContainer.setOnClickListener(v -> onMoveToTopClick(v));

            // Screen analytics listener. It records the row at the leading edge when a scroll
            // starts and the row when it stops, then reports every row between them.
            getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
                int start = 0;
                int end = 0;

                boolean scrolling = false;
                // True when the scroll moves toward later items (dy > 0). It decides which edge is
                // read at start and at stop.
                boolean descending;

                // Moves the end position past an item that is less than a quarter visible.
                private void updateTimesnippet(View view, boolean isStart, RecyclerView recyclerView) {
                    if (view == null) {
                        return;
                    }

                    int viewBottom = view.getBottom();
                    int viewTop = view.getTop();
                    int height = view.getHeight();
                    int rvTop = recyclerView.getTop();
                    int rvBottom = recyclerView.getBottom();
                    int visibleHeight;

                    // Visible height is the overlap of the item with the list's top and bottom.
                    // For example, an item from 900 to 1300 in a list from 0 to 1000 shows 100.
                    if (viewBottom < rvBottom) {
                        if (viewTop > rvTop) {
                            visibleHeight = viewBottom - viewTop;
                        } else {
                            visibleHeight = viewBottom - rvTop;
                        }
                    } else {
                        if (viewTop > rvTop) {
                            visibleHeight = rvBottom - viewTop;
                        } else {
                            visibleHeight = rvBottom - rvTop;
                        }
                    }

                    // Under a quarter visible, the stop position moves one row. For example, 100
                    // of 400 px shows, which is less than 100, so end becomes end-1 when
                    // descending and end+1 otherwise. The start position is never changed here.
                    if (!(visibleHeight >= height * 0.25)) {
                        if (descending) {
                            if (!isStart) {
                                end--;
                            }
                        } else if (!isStart) {
                            end++;
                        }
                    }
                }

                private void calculateAndSendAnalytics() {
                    // Reports every row from start to end inclusive in either order. For example,
                    // start 3 and end 6 reports 3, 4, 5 and 6, and start 6 and end 3 reports 6
                    // down to 3.
                    if (start != end) {
                        if (start > end) {
                            for (int i = start; i >= end; i--) {
                                GvmFragment.this.trackItemAt(i);
                            }
                        } else {
                            for (int i = start; i <= end; i++) {
                                GvmFragment.this.trackItemAt(i);
                            }
                        }
                    } else {
                        GvmFragment.this.trackItemAt(start);
                    }
                }


                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                    // At rest, the trailing edge of the finished scroll becomes end, adjusted for
                    // a row that is barely visible, and the scroll is closed.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (descending) {
                            end = RecyclerViewHelper.findLastVisibleItemPosition(recyclerView);
                        } else {
                            end = RecyclerViewHelper.findFirstVisibleItemPosition(recyclerView);
                        }

                        updateTimesnippet(recyclerView.getLayoutManager().findViewByPosition(end),
                                false, recyclerView);
                        calculateAndSendAnalytics();
                        scrolling = false;
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // Only the first moving callback of a scroll sets the start, because scrolling
                    // stays true until the idle state.
                    if (dy != 0 && !scrolling) {
                        if (dy > 0) {
                            start = RecyclerViewHelper.findLastVisibleItemPosition(recyclerView);
                            descending = true;
                        } else {
                            start = RecyclerViewHelper.findFirstVisibleItemPosition(recyclerView);
                            descending = false;
                        }

                        scrolling = true;

                        updateTimesnippet(recyclerView.getLayoutManager().findViewByPosition(start),
                                true, recyclerView);
                    }
                }
            });
        }

        public void attachScrollListener() {
            if (scrollListener != null) {
                // Removing first means repeated calls never add the listener twice.
                getRecyclerView().removeOnScrollListener(scrollListener);
                getRecyclerView().addOnScrollListener(scrollListener);
            }
        }

        public void detachScrollListener() {
            if (scrollListener != null) {
                getRecyclerView().removeOnScrollListener(scrollListener);
            }
        }

        private void onBackClick(View v) {
            HapticFeedback.perform(v);
            GvmFragment.this.navigateBack();
        }

        private void onMoveToTopClick(View v) {
            // The resume edge listener is detached first, so clearing the adapters cannot set off
            // up or down loads.
            GvmFragment.this.getHolder().detachScrollListener();
            getListAdapter().clearAdapters();
            // Leaves resume mode and starts normal fetching. moveToTopPending then makes that
            // first response scroll to the top.
            resetPaginationState();
            scrollToPosition(0);
            moveToTopPending = true;

            // Placeholders from in-flight resume requests are removed by their page number. A late
            // response is then dropped in onRequestSuccess.
            if (upPending) {
                getExtraHeaderAdapter().removePendingItem(upPage);
            }

            if (downPending) {
                getPageLoader().removePendingItem(downPage);
            }

            moveToTopContainer.setVisibility(View.GONE);
            AnalyticsEvents.trackFunnies(v.getContext(),null,"Movetotop",AppUtils.getSelectedLanguageNames(v.getContext()));
        }

        @Override
        protected RecyclerView.LayoutManager createLayoutManager() {
            // A single span with vertical direction gives a one-column list.
            return new GridLayoutManager(getRootView().getContext(), 1, RecyclerView.VERTICAL, false);
        }
    }

    @Override
    public GvmViewHolder getHolder() {
        return (GvmViewHolder) super.getHolder();
    }

    public void appendResumeStamps(Uri.Builder builder, TimeStamps stamps) {
        // Stamps with a value of 0 are left out. For example, meme 0, gif 5 and video 0 add only
        // gif=5.
        if (stamps == null || builder == null) {
            return;
        }

        if (stamps.getMeme() != 0) {
            builder.appendQueryParameter("meme", String.valueOf(stamps.getMeme()));
        }

        if (stamps.getGif() != 0) {
            builder.appendQueryParameter("gif", String.valueOf(stamps.getGif()));
        }

        if (stamps.getVideo() != 0) {
            builder.appendQueryParameter("video", String.valueOf(stamps.getVideo()));
        }
    }

    private void restoreSavedItem(Object data) {
        if (data instanceof ListSource) {
            ListSource listSource = (ListSource) data;

            // Does nothing unless a restored or deeplinked item is waiting.
            if (resumeItem != null) {
                @SuppressWarnings("unchecked")
                List<GenericListItem> items = (List<GenericListItem>) listSource.getItems();

                GenericListItem genericListItem = null;
                // Finds an entry with the same UID and type. If there are several, the last one
                // found is removed, so the item does not appear twice next to its inserted copy.
                for (GenericListItem item : items) {
                    if (resumeItem.getUID().equals(item.getUID())
                            && item.getType() == resumeItem.getType()) {
                        genericListItem = item;
                    }
                }

                if (genericListItem != null) {
                    items.remove(genericListItem);
                }

                // Type 4 items are marked to include restricted content only outside resume mode.
                if (resumeItem.getType() == 4 && !handleResume) {
                    resumeItem.setIncludeRestricted(true);
                }

                items.add(0, resumeItem);

                // Cleared so the item is inserted into only one page.
                resumeItem = null;
            }
        }
    }

    private String getScreenAnalyticsPath() {
        String screenPath = "";

        // A given screenPath p gives "p/funnies/list". Without one, the path is
        // "Home/funnies/sectionlist" for section or bottom-navigation entries and
        // "Home/funnies/list" otherwise.
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("screenPath"))) {
            screenPath = getArguments().getString("screenPath");
        }

        if (TextUtils.isEmpty(screenPath)) {
            return ((hasSectionId()||isFromBottomNav) ? "Home/funnies/sectionlist" : "Home/funnies/list");
        } else {
            return screenPath + "/funnies/list";
        }
    }
}
