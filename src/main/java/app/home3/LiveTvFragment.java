/*
 * Shows a live TV screen: a channel list plus a video gallery, with one video or channel playing
 * inline or opened in a separate activity. onReadyToFetch loads the publication for urls, the
 * quality position and ad spacing. It then requests the live TV model, and its success runs
 * refreshListing and rebuildAdapters. rebuildAdapters requests the gallery when none is held, and
 * that success rebuilds again and starts playback. Next and previous navigation share
 * currentPosition, currentAdapter and listingFormat with the click paths. A channel with no cached
 * visibility entry opens a dialog, and a local broadcast carrying the same keys later replays the
 * click once the fragment is resumed.
 */
package app.home3;

import app.analytics3.ZenveLiaManager;
import app.analytics3.MasterFeedCacheEntry;
import app.analytics3.TranslationsCache;
import app.feed.AppUtils;
import app.fragment.BundleArgs;
import app.fragment.LocationCountryFragment;
import app.home.ObjectHandoffHolder;
import app.home2.AltVideoListAdapter;
import app.lifecycle.Task;
import app.listing2.ChannelAdapter;
import app.listing2.HeaderAdapter;
import app.listing2.SelectableAdapter;
import app.recycler.BaseRecyclerFragment;
import app.recycler2.CompositeAdapter;
import app.recycler2.HeadTailAdapter;
import app.recycler2.ItemListAdapter;
import app.recycler2.RequestRecyclerAdapter;
import app.resources2.DrawableIds;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;
import app.video.detail.VideoDetailFragment;
import app.viewpool.HeaderSectionAdapter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixvevel.np.android.volley.Request;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.data.model.IJsonModel;
import com.ixvevel.np.data.model.livetv.ChannelModel;
import com.ixvevel.np.data.model.livetv.ChannelVisiblityInfo;
import com.ixvevel.np.data.model.livetv.ChannelVisiblityInfoList;
import com.ixvevel.np.data.model.livetv.LiveTvModel;
import com.ixvevel.np.data.model.master.PUBCONFIG;
import com.ixvevel.np.data.model.master.TRANSLATIONS;
import com.ixvevel.np.data.model.master.URLS;
import com.ixvevel.np.data.model.video.VideoGallery;
import com.ixvevel.np.data.model.video.VideoListItem;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.ui.activity.FragmentContentActivity;

import network.json.RawJsonPostRequest;

import java.util.List;

/**
 * Acts as the channel adapter's click callback and the swipe-refresh listener, whose refresh
 * reloads the live TV model with cache type 1.
 */
public class LiveTvFragment extends VideoDetailFragment implements ChannelAdapter.OnChannelClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * These ids tag the two requests and are also given to the leading and trailing adapters
     * through setSpanCount. videoGalleryRequestId is compared with getSpanCount() to apply the
     * one-row shift, so changing either value moves click and playback indexes.
     */
    private final int liveTvRequestId = 1001;
    private final int videoGalleryRequestId = 1002;

    /**
     * Stays null until the first live TV response; refreshListing does nothing while it is null,
     * so the listing is never built without channels.
     */
    private LiveTvModel liveTvModel;
    /**
     * Null means the gallery has not arrived yet; each rebuild while it is null requests it again.
     */
    private VideoGallery videoGallery;
    /**
     * Read from the "live_tv_listing_format" argument. At 0, next and previous walk gallery
     * indexes; any other value walks rows of currentAdapter. bindViews and setUserVisibleHint
     * force it back to 0 when playVideoOnClick is false.
     */
    private int listingFormat = 0;

    /**
     * Also marks whether the adapter tree has been built, because rebuildAdapters creates every
     * sub-adapter only while this is null.
     */
    private ChannelAdapter channelAdapter;
    /**
     * Taken from the ZenveLiaManager cache. While it is null, every channel click opens the
     * location dialog instead of playing.
     */
    private ChannelVisiblityInfoList visibilityInfo;
    /**
     * True plays the tapped item inline in this fragment; false opens it in a
     * FragmentContentActivity. The broadcast extra can overwrite it.
     */
    private boolean playVideoOnClick;
    /**
     * The first gallery success clears this and, that one time, rebinds the channel section and
     * scrolls to the top.
     */
    private boolean firstLoad = true;
    /**
     * Starts true, so a broadcast that arrives after onCreate but before the first onPause runs at
     * once rather than waiting.
     */
    private boolean resumed = true;
    /**
     * Null until onPublicationReady fills it. onReadyToFetch uses null to choose between loading
     * the publication and just refreshing the listing.
     */
    private URLS urls;
    private String listScreenPath;
    /**
     * Head is the channel headline header and tail is the channel section, placed between the
     * leading and trailing video adapters.
     */
    private HeadTailAdapter adsAdapter;
    private CompositeAdapter rootAdapter;
    /**
     * Starts as an empty instance so setupAdapters can place it in rootAdapter before any data
     * exists. rebuildAdapters then replaces it with the populated tree.
     */
    private CompositeAdapter combinedAdapter = new CompositeAdapter();
    private AltVideoListAdapter leadingAdapter;
    private AltVideoListAdapter trailingAdapter;
    /**
     * The adapter that next and previous step through. It is set only by clicks on video list
     * adapters or by the selectableAdapter fallback, and each rebuild clears it.
     */
    private ItemListAdapter<VideoListItem> currentAdapter;
    /**
     * Holds at most one deferred broadcast action. A newer broadcast replaces one that has not yet
     * run.
     */
    private Runnable pendingAction;
    /**
     * The VideoListItem or ChannelModel handed over by id in onCreate, played once after the
     * listing first builds and then cleared.
     */
    private Object pendingItem;

    // Applies the channel click carried by the broadcast once the fragment is resumed
    private BroadcastReceiver zenveLiaReceiver = new BroadcastReceiver() {
        // The cache is read here and again inside the runnable, so a run deferred until onResume
        // uses whatever list is cached by then.
        @Override
        public void onReceive(Context context, Intent intent) {

            visibilityInfo = ZenveLiaManager.getInstance(context).getCachedChannelList();

            pendingAction = new Runnable() {
                @Override
                public void run() {
                    visibilityInfo = ZenveLiaManager.getInstance(getActivity()).getCachedChannelList();
                    if (visibilityInfo == null) return;

                    // Falls back to the current flag when the extra is absent, so a broadcast
                    // without it keeps the existing play mode.
                    playVideoOnClick = intent.getBooleanExtra("play_video_on_click", playVideoOnClick);
                    String channelId = intent.getStringExtra("channel_id");
                    // The default of -1 makes onChannelClick ignore the broadcast, since only
                    // action 101 does anything.
                    int action = intent.getIntExtra("channel_item_click", -1);

                    // If the live TV model has not loaded yet, the click is dropped rather than
                    // queued.
                    if (liveTvModel != null) {
                        ChannelModel channelModel = liveTvModel.findChannel(channelId);
                        if (channelModel != null) {
                            onChannelClick(action, channelModel);
                        }
                    }
                }
            };
            runPendingActionIfResumed();
        }
    };

    /**
     * Loads nothing when pub settings are null. Otherwise it loads now or on readiness, and the
     * isAdded check drops a callback that fires after the fragment has been detached.
     */
    private void loadLiveTvWhenReady() {
        if (getPubSettings() == null) return;

        if (getPubSettings().isReady()) {
            loadLiveTvModel(false);
        } else {
            getPubSettings().runWhenReady(new Task() {
                @Override
                public void execute() {
                    if (!isAdded()) return;
                    loadLiveTvModel(false);
                }
            });
        }
    }

    /**
     * Dereferences liveTvModel, so it may only run after the live TV response. An empty home video
     * URL sends nothing and leaves videoGallery null, so each later rebuild tries again. The URL
     * first gets the country code for the layout key and then the fv parameter.
     */
    private void loadVideoGallery() {
        if (!TextUtils.isEmpty(liveTvModel.getHomeVideoListUrl())) {
            String url = AppUtils.appendFvParam(AppUtils.appendCountryCode(liveTvModel.getHomeVideoListUrl(), getLayoutKey()));

            Request<VideoGallery> r = new RawJsonPostRequest<VideoGallery>(VideoGallery.class, url, this, this) {
                @Override
                protected VideoGallery createModel() throws IllegalAccessException, java.lang.InstantiationException {
                    VideoGallery vg = super.createModel();
                    vg.setUrls(urls);
                    vg.setIncludeRestricted(AppUtils.isNonEuUser(getActivity()));
                    return vg;
                }
            };
            r.setReqId(videoGalleryRequestId);
            sendRequest(r);
        }
    }

    /**
     * cacheSkip true sets cache type 1, the only type whose success also stops the swipe-refresh
     * indicator in onRequestSuccess.
     */
    private void loadLiveTvModel(boolean cacheSkip) {

        String url = AppUtils.appendCountryCode(String.valueOf(getFeedUrl().toString()), getLayoutKey());

        Request<LiveTvModel> r = new RawJsonPostRequest<>(LiveTvModel.class, url, this, this);
        r.setReqId(liveTvRequestId);
        r.setCacheType(cacheSkip ? 1 : 0);
        sendRequest(r);
    }

    /**
     * Null because the listing adapters come from rebuildAdapters and not from the base class.
     */
    @Override
    protected ItemListAdapter<?> createAdapter() {
        return null;
    }

    /**
     * Null because requests go out only through loadLiveTvModel and loadVideoGallery, each tagged
     * with its own request id.
     */
    @Override
    protected Request<?> buildRequest(final int page, Uri uri) {
        return null;
    }

    /**
     * Sends a fresh request through the loader that matches the failed request's id, with the
     * cache not skipped, and then still returns the base class result.
     */
    @Override
    protected Request<?> retryRequest(Request r) {
        if (r.getReqId() == liveTvRequestId) {
            loadLiveTvModel(false);
        } else if (r.getReqId() == videoGalleryRequestId) {
            loadVideoGallery();
        }
        return super.retryRequest(r);
    }

    protected void setLoading(boolean loading) {
        if (loading) {
            showLoading();
        } else {
            hideLoading();
        }
    }

    /**
     * Retries are turned off for every response; a retry only happens through retryRequest.
     */
    @Override
    protected boolean shouldRetry(VolleyResponse r) {
        return false;
    }

    /**
     * obtainRef turns the root position into the owning sub-adapter and its local row. A
     * trailing-adapter row is shifted up by one, which playItemAt undoes: tapping trailing row 0
     * gives position 1, and playItemAt selects row 1 - 1 = 0. The item itself is still read at the
     * unshifted ref.position.
     */
    @Override
    public void onItemClick(int position, RecyclerView.ViewHolder holder, View view, RecyclerView recyclerView) {
        RequestRecyclerAdapter.ItemRef ref = getRecyclerAdapter().obtainRef(position);

        RequestRecyclerAdapter adapter = ref.adapter;
        position = ref.position;

        if (adapter.getSpanCount() == videoGalleryRequestId) {
            position = position + 1;
        }

        setEventLabel("videos-tab");
        handleItemClick(position, adapter.getItemAt(ref.position), adapter, holder, "HomeVideos");
    }

    /**
     * Items other than videos and channels, such as headers, are ignored. Neighbours are preloaded
     * around the position in currentAdapter. Playback is inline only when playVideoOnClick is set
     * and the player is not fullscreen; otherwise the item opens in the content activity.
     */
    private void handleItemClick(int position, Object item, RequestRecyclerAdapter adapter, RecyclerView.ViewHolder holder, String title) {

        if (!(item instanceof VideoListItem || item instanceof ChannelModel)) return;

        preloadAdjacentItems(position, currentAdapter);

        if (playVideoOnClick && !isFullscreen) {
            playItemAt(adapter, position, (IJsonModel) item, true);
        } else {
            openContentActivity(adapter, position, item, title);
        }
    }

    /**
     * Only action 101 is handled. The channel section click listener and the location dialog's
     * arguments both use 101, and a broadcast without the extra falls back to -1, which is
     * ignored.
     */
    @Override
    public void onChannelClick(int position, ChannelModel model) {
        if (model != null) {
            if (position == 101) {
                onChannelClicked(model);
            }
        }
    }

    /**
     * Creates the adapter tree only on the first call, in the order leading videos, then channel
     * header and section, then trailing videos. Every call refreshes the items. The gallery splits
     * at the quality position: with quality 3 and 10 items, leading gets indexes 0 to 2 and
     * trailing 3 to 9. With quality 15, leading gets all 10 and trailing gets the empty range 10
     * to 10. With quality 0 or below, trailing gets all 10 and leading is not replaced.
     */
    private void rebuildAdapters() {
        currentAdapter = null;

        if (channelAdapter == null) {
            HeaderAdapter headerAdapter = new HeaderAdapter(ResourceIds.item_channel_header, lang.langCode,
                    getPublicationsManager().getTranslationsById(lang.langCode).getLiveTvHeadline());

            channelAdapter = new ChannelAdapter(lang, this, getSessionManager());

            leadingAdapter = new AltVideoListAdapter(listScreenPath, lang, null, getSessionManager(), null);
            leadingAdapter.setListener(getSessionManager());
            leadingAdapter.setAdPositions(firstAdPosition, adInterval);
            leadingAdapter.configure(getActivity(), getPaginator(), getAdCode(), sectionName, getScreenName(),
                    null, urls, -1, -1, childFragmentManager, npsSurveyPending, getSectionKey());
            leadingAdapter.setSpanCount(liveTvRequestId);

            trailingAdapter = new AltVideoListAdapter(listScreenPath, lang, null, getSessionManager(), null);
            trailingAdapter.setListener(getSessionManager());
            trailingAdapter.setAdPositions(firstAdPosition, adInterval);
            trailingAdapter.configure(getActivity(), getPaginator(), getAdCode(), sectionName, getScreenName(),
                    null, urls, -1, -1, childFragmentManager, npsSurveyPending, getSectionKey());
            trailingAdapter.setSpanCount(videoGalleryRequestId);

            HeaderSectionAdapter.SectionConfig.SectionConfigBuilder sectionBuilder = HeaderSectionAdapter.SectionConfig.SectionConfigBuilder.create();
            sectionBuilder.setLayout(ResourceIds.item_channel_section);
            sectionBuilder.setAdapter(channelAdapter);
            sectionBuilder.setListener(getSessionManager());
            sectionBuilder.setClickListener(new HeaderSectionAdapter.SectionClickListener() {
                @Override
                public void onChildClick(HeaderSectionAdapter adapter, int offset, RecyclerView.ViewHolder holder, View view, RecyclerView parent) {
                    onChannelClick(101, channelAdapter.getItemAt(offset));
                }

                @Override
                public void onHeaderClick(HeaderSectionAdapter adapter, View view) {

                }
            });
            sectionBuilder.setContainerId(ViewIds.fragment_video_docked_view_stub);

            HeaderSectionAdapter.SectionConfig sectionConfig = sectionBuilder.build();

            adsAdapter = new HeadTailAdapter();
            adsAdapter.setHeadAdapter(headerAdapter);
            adsAdapter.setTailAdapter(new HeaderSectionAdapter(sectionConfig));

            combinedAdapter = new CompositeAdapter();
            combinedAdapter.appendAdapter(leadingAdapter);
            combinedAdapter.appendAdapter(adsAdapter);
            combinedAdapter.appendAdapter(trailingAdapter);
        }

        // Needs liveTvModel to be non-null; refreshListing, the only caller, checks this first.
        channelAdapter.replaceItems(liveTvModel.getItems());

        if (videoGallery != null && videoGallery.getVideoListItems() != null) {
            List<VideoListItem> items = videoGallery.getVideoListItems();

            if (getQualityPosition() > 0) {
                leadingAdapter.replaceItems(items.subList(0, Math.min(getQualityPosition(), items.size())));
            }
            trailingAdapter.replaceItems(items.subList(Math.min(Math.max(getQualityPosition(), 0), items.size()), items.size()));

            if (pendingItem != null) {
                currentAdapter = currentPosition > leadingAdapter.getItemCount() ? leadingAdapter : trailingAdapter;
                pendingItem = null;
            }

            preloadFirstItems();
        } else if (videoGallery == null) {
            loadVideoGallery();
        }
        setActiveAdapter(combinedAdapter);
    }

    /**
     * Swaps only when rootAdapter is empty or does not already hold this adapter, so repeated
     * rebuilds with the same tree cost nothing. The recycler is detached and given a fresh
     * RecycledViewPool, which discards holders pooled from the old adapters, and then the same
     * outer adapter is reattached.
     */
    private void setActiveAdapter(RequestRecyclerAdapter adapter) {
        if (rootAdapter.getAdapters().size()==0|| rootAdapter.getAdapters().indexOf(adapter) < 0) {
            RequestRecyclerAdapter prevAdapter = getRecyclerAdapter();
            attachAdapter(null);
            if (getHolder() != null) {
                getHolder().getRecyclerView().setRecycledViewPool(new RecyclerView.RecycledViewPool());
            }
            rootAdapter.clearAdapters();
            rootAdapter.appendAdapter(adapter);

            if (rootAdapter.getItemCount() == 0) {
                setLoading(true);
            }
            attachAdapter(prevAdapter);
        }
    }

    /**
     * Gallery indexes below the quality position belong to the leading adapter. With quality 3,
     * index 2 maps to leading and index 3 to trailing.
     */
    private AltVideoListAdapter adapterForPosition(int position) {
        return position < getQualityPosition() ? leadingAdapter : trailingAdapter;
    }

    /**
     * Only a click changes currentAdapter, and only to a video list adapter, so keyboard-style
     * next and previous in non-zero formats keep walking the same adapter. currentPosition keeps
     * the shifted position, while the selected row subtracts one for the trailing adapter.
     */
    private void playItemAt(RequestRecyclerAdapter adapter, int position, IJsonModel model, boolean isClick) {
        if (isClick) {
            if (adapter instanceof AltVideoListAdapter) {
                this.currentAdapter = (AltVideoListAdapter) adapter;
            }
        }
        playModel(model);
        this.currentPosition = position;
        int spanOffset = adapter.getSpanCount() == videoGalleryRequestId ? position - 1 : position;
        setRecyclerAdapter((SelectableAdapter) currentAdapter, spanOffset);
        pendingRunnable = createPlaybackRunnable();
    }

    /**
     * Preloads at most the first two gallery items and skips null entries. A one-item gallery
     * preloads only index 0.
     */
    private void preloadFirstItems() {
        if (videoGallery != null && videoGallery.getVideoListItems() != null) {
            if (videoGallery.getVideoListItems().size() > 0) {
                for (int i = 0; i < 2; i++) {
                    if (i < videoGallery.getVideoListItems().size()) {
                        VideoListItem videoListItem = videoGallery.getVideoListItems().get(i);
                        if (videoListItem != null) {
                            preloadVideo(videoListItem);
                        }
                    }
                }

            }
        }
    }

    /**
     * Stores the recommended-videos URL from translations into this fragment's arguments. A
     * failure there is only printed, so the rebuild still runs. The pending item is applied after
     * the rebuild because it needs the adapters to exist.
     */
    private void refreshListing() {
        if (liveTvModel == null) return;

        try {
            TRANSLATIONS translations = ManagersHub.getInstance(getActivity()).getTranslationsById(lang.langCode);
            if (translations != null) {
                getArguments().putString("ltv_rec_vids_url", translations.getLtvRecVideosUrl());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        setLoading(false);
        rebuildAdapters();
        applyPendingItem();
    }

    private void openContentActivity(RequestRecyclerAdapter adapter, int position, Object item,
                                     String title) {
        // Copies the arguments into a new Bundle, so the extras added below never change this
        // fragment's own arguments.
        Bundle args = new Bundle(getArguments());
        args.putInt("live_tv_listing_format", listingFormat);
        args.putInt("firstVisiblePosition", position);
        args.putBoolean("arg_key_is_first_page_in_detail", true);
        args.putBoolean("arg_key_is_last_page_in_detail", true);
        args.putBoolean("arg_key_have_pages_in_detail", true);

        args.putBoolean("play_video_on_click", true);
        args.putString("category_name", title);

        if ("LiveTv".equals(title)) {
            args.putString("video_source", "LiveTV");
        } else if ("HomeVideos".equals(title)) {
            args.putString("video_source", "WatchHome");
        }

        // The item travels by an ObjectHandoffHolder id. handleItemClick lets only videos and
        // channels through, so id is set in both branches; -1 would be passed for any other type.
        int id = -1;
        if (item instanceof VideoListItem) {
            id = ObjectHandoffHolder.store(item);
        } else if (item instanceof ChannelModel) {
            args.putString("live_tv_name", ((ChannelModel) item).getChannelName());
            id = ObjectHandoffHolder.store(item);
        }
        if (getActivity() != null) {
            FragmentContentActivity.start(getActivity(), args, "list_live_tv", id);
        }
    }

    // Steps past an item that is live TV (type 27) or not a plain video (type 1)
    private int skipNonVideoItems(int currentPos) {
        // Advances recursively until a type-1 item, a null item or the end of the list. 27 is
        // never 1, so the condition reduces to type != 1. With types [1, 27, 5, 1] and a start of
        // 1: 27 is skipped, 5 is skipped, and 3 is returned. If every remaining item is skipped,
        // it returns the list size, which callers check against.
        if (videoGallery != null) {
            if (videoGallery.getVideoListItems() != null) {
                if (currentPos < videoGallery.getVideoListItems().size()) {
                    VideoListItem vg = videoGallery.getVideoListItems().get(currentPos);
                    if (vg != null && (27 == vg.getType() || 1 != vg.getType())) {
                        currentPos = currentPos + 1;
                        currentPos = skipNonVideoItems(currentPos);
                    }
                }
            }
        }
        return currentPos;
    }

    // Steps back past items that are live TV (type 27) or not a plain video (type 1), giving -1 if none is left
    private int skipNonVideoItemsBackward(int currentPos) {
        List<VideoListItem> items = videoGallery.getVideoListItems();
        // Stops on a null item, a type-1 item, or on leaving the range. With types [1, 5, 27] and
        // a start of 2: indexes 2 and 1 are skipped and 0 is returned. With types [5] and a start
        // of 0, it returns -1.
        while (currentPos >= 0 && currentPos < items.size()) {
            VideoListItem vg = items.get(currentPos);
            if (vg == null || !(27 == vg.getType() || 1 != vg.getType())) break;
            currentPos = currentPos - 1;
        }
        return currentPos;
    }

    /**
     * A channel with no visibility entry opens the location dialog. An enabled channel with a
     * video URL plays inline or opens the activity, depending on playVideoOnClick. Any other
     * channel shows its own message or, failing that, the translated no-live-video text as a
     * toast.
     */
    private void onChannelClicked(ChannelModel channelModel) {
        if (getHolder() == null) return;
        if (getActivity() == null) return;

        ChannelVisiblityInfo channelVisiblityInfo = null;
        if (visibilityInfo != null && channelModel != null) {
            channelVisiblityInfo = visibilityInfo.getInfo(channelModel.getChannelId());
        }

        if (channelVisiblityInfo == null) {
            showChannelDialog(channelModel);
            return;
        }

        if ((getHolder() != null)

                && channelVisiblityInfo.isVideoEnabled() && !TextUtils.isEmpty(channelModel.getVideoUrl())

                ) {
            if (playVideoOnClick) {
                playModel(channelModel);

                // From here on, currentPosition is a channel index, not a gallery index, until a
                // video is played again.
                this.currentPosition = channelAdapter.indexOf(channelModel);
                setRecyclerAdapter(channelAdapter, this.currentPosition);
                pendingRunnable = createPlaybackRunnable();
                pendingRunnable.run();

            } else {
                openContentActivity(channelAdapter, channelAdapter.indexOf(channelModel), channelModel, "LiveTv");
            }
        } else {
            if (!TextUtils.isEmpty(channelVisiblityInfo.getVideoMsg())) {
                AppUtils.showShortToast(getActivity(), channelVisiblityInfo.getVideoMsg());
            } else {
                final TRANSLATIONS translations = ManagersHub.getInstance(getActivity()).getTranslationsById(AppUtils.getLanguageCodeOrDefault(getActivity(), lang.langCode));
                AppUtils.showToast(lang.langCode, getActivity(), translations.getNoLiveVideo());
            }
        }
    }

    /**
     * The argument keys match those zenveLiaReceiver reads back: channel_id,
     * channel_item_click and play_video_on_click. urls is handed over by id.
     */
    private void showChannelDialog(ChannelModel channelModel) {
        if (getHolder() == null || !isAdded()) return;

        // The urls object goes to the dialog by handoff id, as well as directly through setUrls
        // below.
        int id = ObjectHandoffHolder.store(urls);

        Bundle args = BundleArgs.withPubLang(new Bundle(), this.lang);

        args.putString("channel_id", channelModel.getChannelId());

        args.putInt("channel_item_click", 101);
        args.putBoolean("play_video_on_click", playVideoOnClick);
        args.putInt("floatingArgsIdentifier", id);
        LocationCountryFragment fragment = new LocationCountryFragment();
        fragment.setArguments(args);
        fragment.setUrls(urls);

        // Checked again after the fragment is built. Showing a dialog after the state is saved
        // throws IllegalStateException, and any other failure of show is only printed.
        if (getActivity() == null || getFragmentManager() == null || !isAdded() || isStateSaved()) return;

        try {
            fragment.show(getFragmentManager(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For a channel, the row at currentPosition, which comes from the "firstVisiblePosition"
     * argument, is selected in the channel adapter. For a video in format 0, the gallery index
     * picks leading or trailing, with the trailing one-row shift. For a video in any other format,
     * the model plays but no row is selected. The item is cleared in every case, so it plays at
     * most once.
     */
    private void applyPendingItem() {
        if (pendingItem != null) {
            playModel((IJsonModel) pendingItem);
            if (pendingItem instanceof ChannelModel) {
                setRecyclerAdapter(channelAdapter, this.currentPosition);
                pendingRunnable = createPlaybackRunnable();
                pendingRunnable.run();
            } else if (listingFormat == 0) {
                AltVideoListAdapter adapter = adapterForPosition(this.currentPosition);
                int position = this.currentPosition;
                if (adapter != null && adapter.getSpanCount() == videoGalleryRequestId) {
                    position -= 1;
                }

                setRecyclerAdapter(adapter, position);
                pendingRunnable = createPlaybackRunnable();
                pendingRunnable.run();
            }
            pendingItem = null;
        }

    }

    @Override
    protected boolean shouldStopCastOnStop() {
        // Stops casting on stop only while playing inline with a handed-over item not yet applied.
        return playVideoOnClick && pendingItem != null;
    }

    @Override
    public void onPause() {
        resumed = false;
        super.onPause();
    }

    @Override
    public void onResume() {
        // The flag is set before running the deferred action so that runPendingActionIfResumed
        // accepts it. The action runs before super.onResume.
        resumed = true;
        runPendingActionIfResumed();
        super.onResume();
    }

    /**
     * Clears the action after running it, so each broadcast is applied at most once.
     */
    private void runPendingActionIfResumed() {
        if (resumed && pendingAction != null) {
            pendingAction.run();
            pendingAction = null;
        }
    }

    /**
     * Rebinds every channel row so the rows pick up the new orientation.
     */
    @Override
    protected void setOrientation(int orientation) {
        super.setOrientation(orientation);
        if (channelAdapter != null) {
            channelAdapter.notifyItemRangeChanged(0, channelAdapter.getItemCount());
        }
    }

    @Override
    protected void onReadyToFetch() {
        if (urls == null) {
            getPublicationsManager().loadPublication(lang, new PublicationsManager.PublicationsListener() {
                @Override
                public void onPublicationReady(PublicationsManager.PubLang pubLang, MasterFeedCacheEntry feed, TranslationsCache transCache) {
                    // The null check keeps a repeated ready callback from setting up and loading a
                    // second time.
                    if (urls==null&& getActivity() != null) {
                        String qualityPosition = ManagersHub.getInstance(getActivity()).getPubConfig(pubLang).getQualityPosition();
                        setQualityPosition(qualityPosition);
                        urls = feed.getFeed().getUrls();
                        if (getActivity() != null) {
                            loadLiveTvWhenReady();
                        }
                    }
                }

                @Override
                public void onConfigLoaded(String publicMasterFeedUrl, TranslationsCache transCache) {
                    // Clearing urls here lets the next onPublicationReady pass its null check and
                    // load again.
                    urls = null;
                }

                @Override
                public void onFeedAvailable(String publicMasterFeedUrl, MasterFeedCacheEntry feed) {
                    if (feed != null && feed.getFeed() != null) {
                        PUBCONFIG pc = feed.getFeed().getPubConfig();
                        if (pc != null) {
                            firstAdPosition = pc.getFirstAdPosition();
                            adInterval = pc.getAdInterval();
                        }
                    }
                }

                @Override
                public void onPublicationError(String publicMasterFeedUrl, VolleyError error) {

                }
            });
        } else if (getHolder() != null) {
            refreshListing();
        }
    }

    /**
     * The item animator is turned off for the scroll. While getRecyclerView().isComputingLayout() is true, the
     * call is retried after 1000 ms and then a default animator is restored.
     */
    @Override
    protected void scrollToPosition(final int position) {
        if (getHolder() != null && getHolder().getRecyclerView() != null) {
            getHolder().getRecyclerView().setItemAnimator(null);
            // While a layout pass is running, the scroll is retried after 1000 ms. The default
            // animator is restored only on that delayed path, after the retried call; an immediate
            // scroll leaves the animator off.
            if (getHolder().getRecyclerView().isComputingLayout()) {
                getMainHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollToPosition(position);
                        if (getHolder() != null && getHolder().getRecyclerView() != null) {
                            getHolder().getRecyclerView().setItemAnimator(new DefaultItemAnimator());
                        }
                    }
                }, 1000);
            } else {
                getHolder().getRecyclerView().getLayoutManager().scrollToPosition(position);
            }
        }
    }

    @Override
    public boolean isPrefetchEnabled() {
        return false;
    }

    @Override
    public void onStop2() {
        if (getActivity() == null) return;

        int playingPosition = currentPosition;
        playingPosition = playingPosition + 1;

        if (listingFormat == 0) {
            if (videoGallery != null) {
                if (videoGallery.getVideoListItems() != null) {
                    if (playingPosition < videoGallery.getVideoListItems().size()) {
                        VideoListItem vg = videoGallery.getVideoListItems().get(playingPosition);
                    }
                }
            }
        } else if (currentAdapter != null) {
            if (playingPosition < currentAdapter.getItemCount()) {
                VideoListItem vg = currentAdapter.getItemAt(playingPosition);
            }
        }
    }

    @Override
    public void onProgress(int progress) {
        getHolder();
    }

    /**
     * Steps to the previous item, only when the current position is above 0. It falls back to
     * selectableAdapter when no adapter is current. In format 0 the index is a gallery index and
     * passes through skipNonVideoItemsBackward.
     */
    @Override
    public void onResume2() {
        setEventLabel("next-previous");

        if (currentAdapter == null) {
            SelectableAdapter selectedAdapter = this.selectableAdapter;
            if (selectedAdapter != null) {
                currentAdapter = (ItemListAdapter) selectedAdapter;
            }
        }

        if (currentAdapter != null) {
            if (this.currentPosition > 0) {
                // Example: currentPosition 4 gives j 3. In format 0, skipNonVideoItemsBackward
                // then steps back from 3 to the nearest type-1 gallery item. Nothing plays if it
                // returns -1.
                int j = this.currentPosition - 1;
                if (listingFormat == 0) {
                    if (currentAdapter instanceof AltVideoListAdapter) {
                        if (videoGallery != null && videoGallery.getVideoListItems() != null) {
                            int index = skipNonVideoItemsBackward(j);
                            if (index >= 0) {
                                AltVideoListAdapter adapter = adapterForPosition(index);

                                playItemAt(adapter, index, videoGallery.getVideoListItems().get(index), true);
                            }
                        }
                    }
                } else {
                    // Passes false, so currentAdapter stays the adapter being walked.
                    playItemAt(currentAdapter, j, currentAdapter.getItemAt(j), false);
                }
            }
        }
    }

    @Override
    public void onReset() {
        setEventLabel("next-previous");

        if (currentAdapter == null) {
            SelectableAdapter selectedAdapter = this.selectableAdapter;
            if (selectedAdapter != null) {
                currentAdapter = (ItemListAdapter) selectedAdapter;
            }
        }

        if (currentAdapter != null) {
            // Example in format 0: currentPosition 2 gives j 3. If index 3 has type 27 and index 4
            // has type 1, skipNonVideoItems returns 4. With quality 3, adapterForPosition(4) is
            // trailing, so playback uses the trailing adapter with currentPosition 4.
            int j = this.currentPosition + 1;
            if (listingFormat == 0) {
                if (currentAdapter instanceof AltVideoListAdapter) {
                    if (videoGallery != null && videoGallery.getVideoListItems() != null) {
                        if (j < videoGallery.getVideoListItems().size()) {
                            int index = skipNonVideoItems(j);
                            if (index < videoGallery.getVideoListItems().size()) {
                                AltVideoListAdapter adapter = adapterForPosition(index);
                                playItemAt(adapter, index, videoGallery.getVideoListItems().get(index), true);
                            }
                        }
                    }
                }
            } else {
                // Outside format 0, the step stays within the row count of currentAdapter, with no
                // type skipping.
                if (j < currentAdapter.getItemCount()) {
                    playItemAt(currentAdapter, j, currentAdapter.getItemAt(j), false);
                }
            }
        }
    }

    /**
     * Ignores clicks once the views are gone, and tags the rest with the videos-tab label before
     * the base handling.
     */
    @Override
    public void onClick(View v) {

        if (getHolder() == null) return;
        setEventLabel("videos-tab");
        super.onClick(v);
    }

    /**
     * In a video list, previous is hidden at position 0 or below, and next is hidden at the last
     * gallery index or when no gallery items exist. With 5 items, p = 3 shows next and p = 4 hides
     * it. A channel list hides both arrows.
     */
    @Override
    public void updatePageIndicator(int p) {

        if (this.selectableAdapter != null && this.selectableAdapter instanceof AltVideoListAdapter) {
            if (p <= 0) {
                scrollPagerPrevious(View.INVISIBLE);
                scrollPagerNext(View.VISIBLE);
            } else {
                scrollPagerPrevious(View.VISIBLE);
                if (videoGallery != null && videoGallery.getVideoListItems() != null && videoGallery.getVideoListItems().size() > 0) {
                    if (p < videoGallery.getVideoListItems().size() - 1) {
                        scrollPagerNext(View.VISIBLE);
                    } else {
                        scrollPagerNext(View.INVISIBLE);
                    }
                } else {
                    scrollPagerNext(View.INVISIBLE);
                }
            }
        } else if (this.selectableAdapter != null && this.selectableAdapter instanceof ChannelAdapter) {
            scrollPagerPrevious(View.INVISIBLE);
            scrollPagerNext(View.INVISIBLE);
        } else {
            super.updatePageIndicator(p);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        setEventLabel("videos-tab");
        // rootAdapter is created before super.onCreate because setupAdapters and setActiveAdapter
        // both work through it.
        playVideoOnClick = getArguments().getBoolean("play_video_on_click", false);
        rootAdapter = new CompositeAdapter();
        super.onCreate(savedInstanceState);

        // A missing "floatingArgsIdentifier" falls back to id 0. Only a VideoListItem or
        // ChannelModel becomes the pending item.
        Object item = ObjectHandoffHolder.retrieve(getArguments().getInt("floatingArgsIdentifier", 0));
        if (item != null && (item instanceof VideoListItem || item instanceof ChannelModel))
            pendingItem = item;

        listingFormat = getArguments().getInt("live_tv_listing_format", 0);
        // Example: screen name "X" with screenPath "A" gives "A/X/list"; with no screenPath it
        // stays "X/list".
        listScreenPath = getScreenName() + "/list";
        if (!TextUtils.isEmpty(getArguments().getString("screenPath"))) {
            listScreenPath = getArguments().getString("screenPath") + "/" + listScreenPath;
        }
        currentPosition = getArguments().getInt("firstVisiblePosition");

        visibilityInfo = ZenveLiaManager.getInstance(getActivity()).getCachedChannelList();

        // Registered here and unregistered in onDestroy, so broadcasts are received for the whole
        // fragment lifetime, including while paused, where pendingAction defers them.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(zenveLiaReceiver, new IntentFilter("ACTION_CHANNEL_VISIBILITY_FETCHED"));

        getPageLoader().setShimmerEnabled(false);
        setLoading(true);
    }

    @Override
    public void onDestroy() {
        // Unregisters the receiver registered in onCreate.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(zenveLiaReceiver);
        super.onDestroy();
    }

    @Override
    protected boolean isSelfPaging() {
        return true;
    }

    /**
     * Also ends a swipe refresh, since a failed request never reaches the cache-type check in
     * onRequestSuccess.
     */
    @Override
    protected void onRequestError(VolleyError error) {

        super.onRequestError(error);
        stopRefreshing();
    }

    @Override
    protected void onRequestSuccess(VolleyResponse response, Object data) {
        // Only a cache-skipping request, as sent by onRefresh, stops the refresh indicator on
        // success.
        if (response.networkResponse.request.getCacheType() == 1) {
            stopRefreshing();
        }

        int id = response.networkResponse.request.getReqId();
        // Live TV success builds the listing, which requests the gallery if needed. Gallery
        // success rebuilds it and starts playback at once.
        if (id == liveTvRequestId) {
            liveTvModel = (LiveTvModel) data;
            refreshListing();
        } else if (id == videoGalleryRequestId) {
            videoGallery = (VideoGallery) data;
            refreshListing();
            pendingRunnable = createPlaybackRunnable();
            pendingRunnable.run();

            if (firstLoad) {
                firstLoad = false;

                if (adsAdapter != null && adsAdapter.getTailAdapter() != null) {
                    if (adsAdapter.getTailAdapter().getItemCount() > 0) {
                        adsAdapter.getTailAdapter().notifyItemRangeChanged(0, adsAdapter.getTailAdapter().getItemCount());
                    }
                }
                scrollToPosition(0);

            }
        }

        // The loading view is hidden whenever a response arrives, even if the list is still empty.
        if (rootAdapter.getItemCount() > 0) {
            setLoading(false);
        }

        getPageLoader().removePendingItem(id);
        hideLoading();
    }

    @Override
    public String getSectionId() {
        // Format 0 reports the Home section and any other format reports Channel.
        if (listingFormat == 0) {
            return "Home";
        } else {
            return "Channel";
        }
    }

    @Override
    protected void playModel(IJsonModel model) {
        // The adapter group state is reset to -1 before each playback so that no earlier selection
        // carries over.
        videoAdapterGroup.setState(-1);
        super.playModel(model);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);

        ListHolder holder = getHolder();

        if (getActivity() == null || holder == null) return;

        // Becoming visible while not in play-inline mode switches a non-zero format back to 0 and
        // rebuilds with gallery navigation.
        if (isVisibleToUser && !playVideoOnClick && listingFormat != 0) {
            if (!playVideoOnClick) {
                listingFormat = 0;
                refreshListing();
            }
        }
    }

    @Override
    protected BaseRecyclerFragment.BaseRecyclerHolder createHolder(View theContainedView) {
        return new ListHolder(theContainedView, ViewIds.fragment_video_docked_view_stub);
    }

    /**
     * rootAdapter is appended to the outer adapter before the base setup, and the current
     * combinedAdapter, still the empty initial one on the first call, is placed in it.
     * rebuildAdapters later swaps in the built tree through setActiveAdapter.
     */
    @Override
    protected void setupAdapters(CompositeAdapter adapter) {
        adapter.appendAdapter(rootAdapter);
        super.setupAdapters(adapter);
        rootAdapter.appendAdapter(combinedAdapter);
    }

    @Override
    protected boolean shouldAddAdapter() {
        return false;
    }

    @Override
    protected void bindViews(BaseRecyclerFragment.BaseRecyclerHolder h, Bundle savedInstanceState) {
        super.bindViews(h, savedInstanceState);

        ListHolder holder = getHolder();

        // Non-inline screens always use format 0, matching setUserVisibleHint.
        if (listingFormat != 0 && !playVideoOnClick)
            listingFormat = 0;

        holder.swipeRefresh.setRefreshing(false);
        // Pull-to-refresh is disabled here although the listener is set, so onRefresh runs only if
        // something enables it again.
        holder.swipeRefresh.setEnabled(false);
        holder.swipeRefresh.setOnRefreshListener(this);

        if (holder.getLoadingView() != null) {
            // The loading view stays visible until the live TV model has been received.
            holder.getLoadingView().setVisibility(liveTvModel != null ? View.GONE : View.VISIBLE);
        }

        holder.getRecyclerView().setScrollingTouchSlop(40);

        setToolbarTitle(sectionName);
    }

    @Override
    protected int getNavigationIcon() {
        return DrawableIds.ic_navigation;
    }

    @Override
    protected int getLayoutRes() {
        return ResourceIds.fragment_live_tv;
    }

    @Override
    public void resetState() {
        super.resetState();
    }

    @Override
    public void onRefresh() {
        // Bypasses the cache so a refresh fetches fresh channels.
        loadLiveTvModel(true);
    }

    @Override
    protected boolean shouldShowNavigationIcon() {
        return false;
    }

    @Override
    protected boolean hasNavigationOverride() {
        // The navigation override applies only in play-inline mode.
        return playVideoOnClick;
    }

    @Override
    public ListHolder getHolder() {
        return (ListHolder) super.getHolder();
    }

    /**
     * In play-inline mode, bottom padding is removed from the list.
     */
    private class ListHolder extends VideoDetailFragment.ViewHolder {
        public ListHolder(View theContainedView, int stubViewID) {
            super(theContainedView, stubViewID, LiveTvFragment.this);
            if (playVideoOnClick) {
                getRecyclerView().setPadding(getRecyclerView().getPaddingLeft(),
                        getRecyclerView().getPaddingTop(),
                        getRecyclerView().getPaddingRight(), 0);
            }
        }

        @Override
        protected RecyclerView.LayoutManager createLayoutManager() {
            // A one-span grid with orientation 1, which is vertical, not reversed, so it lays
            // items out as a single column.
            return new GridLayoutManager(getRootView().getContext(), 1, 1, false);
        }
    }
}
