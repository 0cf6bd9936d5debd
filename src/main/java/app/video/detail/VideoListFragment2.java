/*
 * Shows a two-column grid of videos with a player, where selecting a list item plays it and
 * stepping moves to the neighbouring video row, and also plays live TV channels. List pages come
 * in as VideoGallery responses, and the first items of each page are moved into a separate channel
 * adapter placed ahead of a section navigation row. For live TV, a sections feed gives the channel
 * URL, and the channel response together with per-channel visibility info, delivered by a local
 * broadcast, decides whether the channel plays, a dialog opens or a toast is shown.
 * currentPosition is an index into the composite adapter, so onPlayerClosed must run before it is
 * read, to shift it by any change in the number of rows ahead of the channel adapter.
 * onRequestSuccess tells responses apart by request id and model type.
 */
package app.video.detail;

import app.fragment.BundleArgs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import analytics.AnalyticsEvents;
import app.analytics3.ZenveLiaManager;
import app.analytics3.MasterFeedCacheEntry;
import app.analytics3.TranslationsCache;
import app.feed.AppUtils;
import app.feed.CtnPersonalisedAbManager;
import app.feed.DeeplinkLauncher;
import app.fragment.LocationCountryFragment;
import app.home.ObjectHandoffHolder;
import app.listing2.SectionAdapter;
import app.listing2.SelectableAdapter;
import app.recycler.BaseRecyclerFragment;
import app.recycler2.CompositeAdapter;
import app.recycler2.ItemListAdapter;
import app.recycler2.RequestRecyclerAdapter;
import app.resources2.DimenIds;
import app.resources2.DrawableIds;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;
import app.viewpool.HeaderSectionAdapter;
import app.videolist.VideoListAdapter;
import network.json.RawJsonPostRequest;

import com.ixvevel.np.android.volley.Request;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.data.model.IJsonModel;
import com.ixvevel.np.data.model.livetv.ChannelModel;
import com.ixvevel.np.data.model.livetv.ChannelVisiblityInfo;
import com.ixvevel.np.data.model.livetv.ChannelVisiblityInfoList;
import com.ixvevel.np.data.model.livetv.LiveTvModel;
import com.ixvevel.np.data.model.master.CTNSlotModel;
import com.ixvevel.np.data.model.news.VideoData;
import com.ixvevel.np.data.model.news.detail.DETAILVIDEO;
import com.ixvevel.np.data.model.sections.ALLSECTION;
import com.ixvevel.np.data.model.sections.SECTION;
import com.ixvevel.np.data.model.video.VideoGallery;
import com.ixvevel.np.data.model.video.VideoListItem;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.NativeUrlManager;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.ui.activity.FragmentContentActivity;
import com.ixvevel.np.shared.ui.fragment.news.SectionInfo;

import java.util.ArrayList;
import java.util.List;

public class VideoListFragment2 extends VideoDetailFragment {
    /**
     * Registered in onCreate and unregistered in onDestroy under the same isUnavailable() check,
     * so the two calls stay paired.
     */
    private BroadcastReceiver visibilityReceiver;
    /**
     * Holds at most one deferred channel action; runPendingAction clears it after running, so a
     * broadcast acts once.
     */
    private Runnable pendingAction;

    private DETAILVIDEO detailVideo;

    private LiveTvModel liveTvModel;

    private SectionAdapter sectionAdapter;
    private VideoListAdapter channelAdapter;

    private VideoData videoData;
    private String sectionId2;
    private String channelId;
    private ChannelVisiblityInfoList visibilityInfo;

    /**
     * Makes scrollToPosition act only once, so later responses do not jump the list back.
     */
    private boolean scrolled;
    /**
     * Built as sectionId + "/list" in onCreate and may get the "screenPath" argument in front;
     * passed along when a YouTube video is opened.
     */
    private String listPath;
    private boolean loaded = false;
    /**
     * Row count seen ahead of the channel adapter on the last onPlayerClosed call; -1 means
     * nothing has been measured yet, so the first measurement only records the count.
     */
    private int lastItemCount = -1;
    /**
     * Id set on the live TV request so that onRequestSuccess and retryRequest can tell it apart
     * from list requests, which use id 0.
     */
    private final int channelRequestId = 1001;
    /**
     * Set by setSectionTag from the selected item and handed on by sendScreenView.
     */
    protected String dmpReferrer;

    public VideoListFragment2() {
        // The receiver rereads the cached visibility list and builds the channel action, which
        // runs straight away through runPendingAction. The action reads the list again, gives up
        // when it is null, and opens the channel named by the intent's "channel_id" extra only
        // once liveTvModel has been loaded.
        visibilityReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                visibilityInfo = ZenveLiaManager.getInstance(context).getCachedChannelList();
                pendingAction = new Runnable() {
                    @Override
                    public void run() {
                        visibilityInfo = ZenveLiaManager.getInstance(getActivity()).getCachedChannelList();
                        if (visibilityInfo == null) {
                            return;
                        }

                        String channelIdd = intent.getStringExtra("channel_id");
                        if (liveTvModel != null) {
                            openChannel(channelIdd);
                        }
                    }
                };
                runPendingAction();
            }
        };
    }

    /**
     * Sends the live TV request for channelId. Nothing is sent when the fragment is unavailable,
     * no sections are saved, channelId is empty or the section map has no entry for the id.
     */
    private void loadChannelData() {
        if (isUnavailable()) {
            return;
        }

        ALLSECTION savedSection = getAllSections();
        if (savedSection == null) {
            return;
        }

        // An empty sectionId2 falls back to the "livetv-01" section key.
        String id = TextUtils.isEmpty(sectionId2) ? "livetv-01" : sectionId2;
        if (TextUtils.isEmpty(channelId) ||
                savedSection.getSections() == null || savedSection.getSections().get(id) == null) {
            return;
        }

        SECTION channelSection = savedSection.getSections().get(id);
        // The layout key is set as country code on the section before its URL is read for the
        // request.
        channelSection.setCountryCode(getLayoutKey());
        Request liveTvRequest =
                new RawJsonPostRequest<>(LiveTvModel.class, channelSection.getSectionUrl(), this, this);
        // Tagging the request with channelRequestId routes its response to the liveTvModel branch
        // of onRequestSuccess.
        liveTvRequest.setReqId(channelRequestId);
        sendRequest(liveTvRequest);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // listPath is built before readArguments, because readArguments puts the screen path in
        // front of it; with sectionId "news" and screenPath "home" the result is "home/news/list".
        listPath = sectionId + "/list";
        readArguments();
        if (!isUnavailable()) {
            LocalBroadcastManager.getInstance(getActivity())
                    .registerReceiver(visibilityReceiver, new IntentFilter("ACTION_CHANNEL_VISIBILITY_FETCHED"));
        }
    }

    @Override
    public void onDestroy() {
        if (!isUnavailable()) {
            // Uses the same LocalBroadcastManager instance obtained from the activity as the
            // register call in onCreate.
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(visibilityReceiver);
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (getVideoData() != null) {
            // Marks the shared VideoData with Integer.MIN_VALUE as sort order when the fragment
            // leaves its activity.
            getVideoData().setSortOrder(Integer.MIN_VALUE);
        }

    }

    /**
     * Requests the full section list, but only when a section list URL exists and the quality
     * position is 0 or more; the response fills sectionAdapter in onRequestSuccess.
     */
    private void loadSections() {
        if (!TextUtils.isEmpty(getSectionListUrl()) && getQualityPosition() >= 0) {
            sendRequest(new RawJsonPostRequest<>(
                    ALLSECTION.class,
                    getSectionListUrl(),
                    this,
                    this
            ));
        }
    }

    /**
     * Linear scan over the composite adapter that returns the first row whose VideoListItem equals
     * the given item, or -1. Rows of other types and null rows are skipped, and a null item or
     * adapter also gives -1.
     */
    private int indexOfItem(VideoListItem relative) {
        if (relative == null || getRecyclerAdapter() == null) {
            return -1;
        }

        for (int i = 0; i < getRecyclerAdapter().getItemCount(); i++) {
            Object item = getRecyclerAdapter().getItemAt(i);
            if (item == null || !(item instanceof VideoListItem)) {
                continue;
            }
            if (relative.equals((VideoListItem) item)) {
                return i;
            }
        }
        return -1;
    }

    private void readArguments() {
        if (getArguments() == null) {
            return;
        }
        // A handoff key of -1 counts as absent; any other key fetches the handed-off object, and
        // its type decides whether it becomes showItem or detailVideo.
        if (getArguments().containsKey("floatingArgsIdentifier")
                && getArguments().getInt("floatingArgsIdentifier", -1) != -1) {
            Object f = ObjectHandoffHolder.retrieve(
                    getArguments().getInt("floatingArgsIdentifier"));

            if (f instanceof ChannelModel) {
                showItem = (ChannelModel) f;

            } else if (f instanceof VideoListItem) {
                showItem = (VideoListItem) f;
            } else if (f instanceof DETAILVIDEO) {
                detailVideo = (DETAILVIDEO) f;
            }
        }

        if (!TextUtils.isEmpty(getArguments().getString("screenPath"))) {
            listPath = getArguments().getString("screenPath") + "/" + listPath;
        }
        // Bundle.getInt gives 0 when "video_item_clicked" is missing, so restoreIndex is then 0
        // and selectInitialItem picks the first item.
        restoreIndex = getArguments().getInt("video_item_clicked");
        // Runs only if setVideoData was called before onCreate; otherwise videoData is null and
        // nothing is picked here.
        selectInitialItem();
    }


    /**
     * Opens LocationCountryFragment for the channel only when the holder exists, the fragment is
     * added and it is visible to the user. The URLs are stored in ObjectHandoffHolder under the
     * key passed as "floatingArgsIdentifier" and are also set on the dialog directly.
     */
    private void showChannelDialog(String channelIdArg) {
        if (isUnavailable()) {
            return;
        }
        if (getHolder() != null && isAdded() && getUserVisibleHint()) {
            int hash = ObjectHandoffHolder
                    .store(getUrls());
            Bundle args = BundleArgs.withPubLang(new Bundle(), lang);
            args.putString("channel_id", channelIdArg);
            args.putBoolean("dialog_cancel", true);
            args.putInt("floatingArgsIdentifier", hash);
            LocationCountryFragment frag = new LocationCountryFragment();
            frag.setArguments(args);
            frag.setUrls(getUrls());
            frag.show(getFragmentManager(), null);
        }

    }

    private void runPendingAction() {
        if (pendingAction != null) {
            pendingAction.run();
            pendingAction = null;
        }
    }

    /**
     * Chooses the first item to show from videoData. When the data has no item list but has a
     * channel, it fills channelId and sectionId2 instead, and these later drive loadChannelData.
     */
    private void selectInitialItem() {
        if (videoData != null) {
            List<VideoListItem> items = videoData.getItems();
            if (items != null) {
                // An in-range index picks that item, and Integer.MIN_VALUE picks the first one.
                // Other values leave showItem as it is.
                if (restoreIndex >= 0 && items.size() > restoreIndex) {
                    showItem = items.get(restoreIndex);

                } else if (restoreIndex == Integer.MIN_VALUE) {
                    showItem = items.get(0);
                }
            } else if (videoData.getChannel() != null) {
                channelId = videoData.getChannel().getChannelId();
                sectionId2 = videoData.getChannel().getExtraInfo();
            }
        }
    }

    /**
     * Plays the channel with channelId from the loaded LiveTvModel. It records the lookup result
     * on videoData even when it is null, and refreshes the arrows at offset 0 after 200 ms on the
     * main handler.
     */
    private void playChannel() {
        if (isUnavailable()) {
            return;
        }
        if (liveTvModel != null
                && !TextUtils.isEmpty(channelId)) {
            ChannelModel c = liveTvModel.findChannel(channelId);
            if (c != null) {
                playModel(c);
            }
            if (getVideoData() != null) {
                // Writes to the videoData field once getVideoData() shows it is not null.
                videoData.setChannel(c);
            }
            getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    updatePageIndicator(0);
                }
            }, 200);
        }
    }


    @Override
    public void onPublicationReady(PublicationsManager.PubLang pubLang, MasterFeedCacheEntry masterFeed, TranslationsCache translationsCache) {
        // The master feed is stored and sections are requested before super runs; both are skipped
        // when the fragment is unavailable or has no holder.
        if (!isUnavailable() && getHolder() != null) {
            this.masterFeed = masterFeed.getFeed();
            loadSections();
        }
        super.onPublicationReady(pubLang, masterFeed, translationsCache);
    }

    @Override
    protected void scrollToPosition(final int pos) {
        // Acts only while scrolled is false and the channel adapter has rows; when the
        // RecyclerView is still computing layout it tries again every 1000 ms with no limit on
        // retries.
        if (!scrolled && getChannelAdapter() != null
                && getChannelAdapter().getItemCount() > 0 && getHolder() != null
                && getHolder().getRecyclerView() != null) {
            // retry later while the list is still laying out
            if (getHolder().getRecyclerView().isComputingLayout()) {
                getMainHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollToPosition(pos);
                    }
                }, 1000);
            } else {
                getHolder()
                        .getRecyclerView().getLayoutManager()
                        .scrollToPosition(pos);
                scrolled = true;
            }
        }
    }

    /**
     * The main list uses its own VideoListAdapter, separate from the lazily built channel adapter.
     */
    @Override
    protected ItemListAdapter<?> createAdapter() {
        return new VideoListAdapter<>(ResourceIds.videoListItem, lang, getSessionManager());
    }

    @Override
    protected Request<?> buildRequest(final int page, Uri listUri) {

        // Page 1 keeps the URL as given; any later page adds curpg, so page 3 gives "...?curpg=3"
        // on a URL without a query.
        Uri.Builder uri = listUri.buildUpon();
        if (page > 1) {
            uri.appendQueryParameter("curpg", String.valueOf(page));
        }
        return new RawJsonPostRequest<VideoGallery>(
                VideoGallery.class,
                uri.build().toString(),
                this,
                this) {
            @Override
            protected VideoGallery createModel() throws IllegalAccessException, java.lang.InstantiationException {
                // Each parsed gallery gets this fragment's URLs before it reaches
                // onRequestSuccess.
                VideoGallery videoGallery = super.createModel();
                videoGallery.setUrls(getUrls());
                return videoGallery;
            }
        };
    }

    /**
     * When a subclass returns false, setupAdapters leaves the channel adapter out of the composite
     * list.
     */
    protected boolean useChannelAdapter() {
        return true;
    }

    @Override
    protected void openChannel(String channelIdArg) {
        if (isUnavailable()) {
            return;
        }
        if (getHolder() == null || getActivity() == null) {
            return;
        }

        // The player views are hidden before any branch is taken, so they stay hidden when a toast
        // or dialog follows.
        hidePlayerViews(getHolder());

        ChannelVisiblityInfo cVisInfo = null;
        if (visibilityInfo != null && !TextUtils.isEmpty(channelIdArg)) {
            cVisInfo = visibilityInfo.getInfo(channelIdArg);
        }

        if (cVisInfo == null) {
            // Both outcomes here end the method, so the visibility-info branch below runs only
            // when info was found.
            boolean visible = getUserVisibleHint();
            if (visible) {
                showChannelDialog(channelIdArg);
            } else {
                playChannel();
            }
            return;
        }
        if (getHolder() != null && cVisInfo.isVideoEnabled()) {
            playChannel();
        } else if (!TextUtils.isEmpty(cVisInfo.getVideoMsg())) {
            AppUtils.showShortToast(getActivity(), cVisInfo.getVideoMsg());
        } else {
            int langCode = AppUtils.getLanguageCodeOrDefault(getActivity(), lang.languageId);
            ManagersHub managersHub = ManagersHub.getInstance(getActivity());
            AppUtils.showToast(lang.languageId, getActivity(), managersHub.getTranslationsById(langCode).getToastLivetvNotallowed());
        }
    }

    @Override
    protected Request<?> retryRequest(Request r) {
        // A retried channel request first sends a fresh live TV request through loadChannelData,
        // and the base retry is still returned afterwards.
        if (!isUnavailable() && r.getReqId() == channelRequestId) {
            loadChannelData();
        }
        return super.retryRequest(r);
    }

    /**
     * Builds the section navigation row. A child click opens the section's detail and logs a "Tap"
     * event, and header clicks do nothing. The inner content adapter is kept in sectionAdapter so
     * that section responses can fill it.
     */
    protected HeaderSectionAdapter createSectionNav() {
        HeaderSectionAdapter adapter = createVideoAdapter(
                new HeaderSectionAdapter.SectionClickListener() {
                    @Override
                    public void onChildClick(HeaderSectionAdapter header, int section,
                                               RecyclerView.ViewHolder holder, View view,
                                               RecyclerView rv) {
                        // The section index is read from the clicked RecyclerView's own adapter,
                        // and any row that is not a SECTION is ignored.
                        Object ite = ((RequestRecyclerAdapter) rv.getAdapter()).getItemAt(section);
                        if (ite == null || !(ite instanceof SECTION)) {
                            return;
                        }
                        SectionInfo info = new SectionInfo((SECTION) ite);
                        openSectionDetail(info, getSectionListUrl());

                        // The event name uses the parent publication when there is one, so a
                        // parent short name "ab" gives "ab-watch-hNav".
                        PublicationsManager.PubLang pLang = lang.parent != null
                                ? lang.parent : lang;
                        AnalyticsEvents.trackNamedEvent(
                                getActivity(),
                                VideoListFragment2.this.lang,
                                pLang.shortName + "-watch-hNav",
                                "Tap",
                                info.getSection().getSectionName());
                    }

                    @Override
                    public void onHeaderClick(HeaderSectionAdapter header,
                                              View rv) {

                    }
                });
        sectionAdapter = (SectionAdapter) adapter.getContentAdapter();
        return adapter;
    }

    /**
     * Created on first use and then reused. onPlayerClosed compares adapters by identity, so this
     * must stay the one instance that is appended in setupAdapters.
     */
    public VideoListAdapter getChannelAdapter() {
        if (channelAdapter == null) {
            channelAdapter = new VideoListAdapter<>(ResourceIds.videoListItem, lang, getSessionManager());
        }
        return channelAdapter;
    }

    public VideoData getVideoData() {
        return videoData;
    }

    public void setVideoData(VideoData videoData) {
        this.videoData = videoData;
    }

    @Override
    public void onItemClick(int position, RecyclerView.ViewHolder holder, View v, RecyclerView rv) {
        if (getRecyclerAdapter().getItemAt(position) instanceof VideoListItem) {
            autoPlayEnabled = false;
            CTNSlotModel slotModel = ManagersHub.getInstance(getActivity())
                    .getPublicationById(lang.code).getFeed().getPubConfig().getCtnSlotIds();
            setRecyclerAdapter(null, -1);
            setEventLabel("listing");
            currentPosition = position;
            onPlayerClosed();
            // When the slot model counts as cold start or non-personalised for this user,
            // screenSuffix becomes "Recommendation" before selectItem sends the screen view.
            if (getActivity() != null && CtnPersonalisedAbManager.getInstance(getActivity())
                    .isAbColdStartOrNacs(false, slotModel)) {
                screenSuffix = "Recommendation";
            }
            selectItem(position);
            setAutoPlayEnabled(true);
            getHolder().infoLayout.setVisibility(View.GONE);
        }
    }

    protected void playVideoItem(VideoListItem item) {
        playModel(item);
    }


    @Override
    public void onResume2() {
        setEventLabel("next-previous");
        onPlayerClosed();

        // onPlayerClosed runs first so currentPosition is corrected before stepping back. The step
        // moves one row back, and if that slot is empty it moves one more. The check newPos > 0
        // keeps newPos - 1 at 0 or above.
        int newPos = currentPosition;
        if (newPos > 0) {
            newPos = currentPosition - 1;
            Object prevModel = getRecyclerAdapter().getItemAt(newPos);

            if (prevModel instanceof VideoListItem) {
                selectItem(newPos);
            } else if (prevModel == null && newPos > 0
                    && getRecyclerAdapter().getItemAt(newPos - 1)
                    instanceof VideoListItem) {
                selectItem(newPos - 1);
            }
        }
        setAutoPlayEnabled(true);
    }

    @Override
    public void onProgress(int pos) {
    }

    @Override
    public void onReset() {
        setEventLabel("next-previous");
        onPlayerClosed();

        int newPos = currentPosition;
        if (newPos > 0) {
            newPos = currentPosition + 1;

            Object nextModel = getRecyclerAdapter().getItemAt(newPos);

            if (nextModel instanceof VideoListItem) {
                selectItem(newPos);
            } else if (nextModel == null
                    && newPos < getRecyclerAdapter().getItemCount() - 1
                    && getRecyclerAdapter().getItemAt(newPos + 1)
                    instanceof VideoListItem) {
                selectItem(newPos + 1);
            }
        }
        setAutoPlayEnabled(true);
    }

    @Override
    public void onStop2() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isUnavailable() && isVisibleToUser) {
            sendScreenView();
        }
    }

    @Override
    protected void setupAdapters(CompositeAdapter c) {
        if (!isUnavailable()) {
            if (useChannelAdapter()) {
                c.appendAdapter(getChannelAdapter());
            }

            c.appendAdapter(createSectionNav());
        }
        super.setupAdapters(c);
    }

    @Override
    protected void scrollToChannel(int channelPosition) {
        if (getChannelAdapter() != null && getChannelAdapter().getItemCount() > channelPosition) {
            int realPosition = indexOfItem((VideoListItem) getChannelAdapter().getItemAt(channelPosition));
            if (realPosition != -1) {
                RequestRecyclerAdapter.ItemRef ref = getRecyclerAdapter().obtainRef(realPosition);

                setRecyclerAdapter((SelectableAdapter) ref.adapter, ref.position);
            }
        }
    }

    @Override
    protected void onPlayerClosed() {
        // count the items placed before the channel list and shift the current position when it changes
        int listItemCount = 0;
        // Requires the recycler adapter to be a CompositeAdapter; when the channel adapter is not
        // in its list, every adapter's rows are counted.
        for (RequestRecyclerAdapter adapter : ((CompositeAdapter) getRecyclerAdapter()).getAdapters()) {
            if (adapter == getChannelAdapter()) {
                break;
            }

            listItemCount += adapter.getItemCount();
        }

        // Example: lastItemCount 3 and a new count of 5 moves currentPosition from 7 to 9; a drop
        // from 5 to 3 moves it back from 9 to 7.
        if (lastItemCount != listItemCount) {
            if (lastItemCount >= 0) {
                if (lastItemCount > listItemCount) {
                    currentPosition -= lastItemCount - listItemCount;
                } else {
                    currentPosition += listItemCount - lastItemCount;
                }
            }
            lastItemCount = listItemCount;
        }
    }

    @Override
    public void updatePageIndicator(final int offset) {
        onPlayerClosed();
        int selecemtedIndex = currentPosition;
        if (getRecyclerAdapter() != null && getRecyclerAdapter().getItemCount() > 0) {
            boolean back = false;
            boolean next = false;

            if (selecemtedIndex > 0) {
                Object neighbour = getRecyclerAdapter().getItemAt(selecemtedIndex - 1);
                back = (neighbour instanceof VideoListItem) || (neighbour == null && selecemtedIndex > 1
                        && getRecyclerAdapter().getItemAt(selecemtedIndex - 2)
                        instanceof VideoListItem);
                // next is worked out only inside the selecemtedIndex > 0 branch, so at row 0 both
                // arrows are set to INVISIBLE.
                if (selecemtedIndex < getRecyclerAdapter().getItemCount() - 1) {
                    neighbour = getRecyclerAdapter().getItemAt(selecemtedIndex + 1);
                    next = neighbour instanceof VideoListItem || (neighbour == null
                            && selecemtedIndex < getRecyclerAdapter().getItemCount() - 2
                            && getRecyclerAdapter().getItemAt(selecemtedIndex + 2)
                            instanceof VideoListItem);
                }
            }


            // 0 is View.VISIBLE.
            scrollPagerPrevious(back ? 0 : View.INVISIBLE);
            scrollPagerNext(next ? 0 : View.INVISIBLE);
        }
    }

    @Override
    public void onRetry() {
        VideoListItem item = (VideoListItem) getRecyclerAdapter().getItemAt(currentPosition);
        if (item == null) {
            return;
        }

        PublicationsManager.PubLang pLang = null;
        if (!TextUtils.isEmpty(item.getPublicationId()) && !TextUtils.isEmpty(item.getCaption())) {
            try {
                // The publication id must parse as an int; when parsing fails the exception is
                // printed and pLang stays null when it is handed to withParent.
                pLang = PublicationsManager.PubLang.create(Integer.parseInt(item.getPublicationId()),
                        item.getPublicationId() + ":" + item.getCaption() + ":" + item.getSlug());
                pLang.setLabel(item.getSlug());

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (item.hasYoutubeId()) {
            // An item marked as having a YouTube id whose id string is empty gets the "cannot play
            // video" toast.
            if (!TextUtils.isEmpty(item.getYoutubeId())) {
                DeeplinkLauncher.openYoutubeVideo(null, getContext(), item.getYoutubeId(), item.getTitle().toString(),
                        listPath, lang);
            } else {
                int langCode = AppUtils.getLanguageCodeOrDefault(getActivity(), lang.languageId);
                AppUtils.showToast(lang.languageId, getContext(), getPublicationsManager().getTranslationsById(langCode).getLanguageNotAbleToPlayVideo());
            }
        } else if (!TextUtils.isEmpty(item.getMessage())) {
            Bundle args = new Bundle();
            args.putString("sectionName", item.getTitle().toString());
            args.putString("videoPLayUrl", item.getMessage());
            args.putString("sectionAdCde", getAdCode());
            args.putString("sectionType", sectionId);
            args.putString("video_title", item.getTitle().toString());
            args.putString("video_domain", item.getMessage());
            FragmentContentActivity.start(getContext(), BundleArgs.withSectionAd(BundleArgs.withPubLang(args, PublicationsManager.PubLang.withParent(lang, pLang)), adTarget), "detailVideo", 0);
        } else {
            int langCode = AppUtils.getLanguageCodeOrDefault(getActivity(), lang.languageId);
            AppUtils.showToast(lang.languageId, getContext(), getPublicationsManager().getTranslationsById(langCode).getLanguageNotAbleToPlayVideo());
        }
    }

    @Override
    public String getSectionType() {
        return sectionId;
    }

    @Override
    protected BaseRecyclerFragment.BaseRecyclerHolder createHolder(View rootView) {
        // Uses the grid holder bound to the video recycler view.
        return new GridHolder(rootView, ViewIds.videoRecycler);
    }

    @Override
    protected int getLayoutRes() {
        return ResourceIds.videoListFragment;
    }

    @Override
    protected void bindViews(BaseRecyclerFragment.BaseRecyclerHolder holder, Bundle bu) {
        super.bindViews(holder, bu);
        setSectionId(sectionId);
        if (!isUnavailable() && detailVideo != null) {
            loadDetailVideo(detailVideo);
        }

    }

    /**
     * Moves the first items of a list page into the channel adapter. With quality 4 and a 10-item
     * page after merging, the first 4 items are taken out and shown there, and the gallery given
     * to super.onRequestSuccess holds the remaining 6. Nothing happens when quality is 0 or less
     * or the page is empty.
     */
    protected void addGalleryPage(VideoGallery gallery) {
        int quality = getQualityPosition();
        if (quality > 0 && gallery.getItems() != null
                && gallery.getItems().size() > 0) {
            int fetchCount = Math.min(quality, gallery.getItems().size());

            mergeGalleryItems(gallery);

            List<VideoListItem> items = new ArrayList<>(fetchCount);
            for (int i = 0; i < fetchCount; i++) {
                items.add((VideoListItem) gallery.getItems().remove(0));
            }
            getChannelAdapter().replaceItems(items);
        }
    }

    /**
     * Puts each non-null item of videoData into the gallery's video list at that item's own index.
     * An item already in the gallery is removed from its item list first, so the supplied items
     * come first and in their given order.
     */
    protected void mergeGalleryItems(VideoGallery gallery) {
        if (videoData == null || videoData.getItems() == null
                || videoData.getItems().size() <= 0) {
            return;
        }

        int count = videoData.getItems().size();
        List<VideoListItem> items = videoData.getItems();

        for (int i = 0; i < count; i++) {
            VideoListItem item = items.get(i);
            if (item == null) {
                continue;
            }
            if (!gallery.getItems().contains(item)) {
                gallery.getVideoListItems().add(i, item);
            } else {
                gallery.getItems().remove(item);
                gallery.getVideoListItems().add(i, item);
            }
        }
    }

    /**
     * Plays the row at the given position and makes it current. The row must hold a VideoListItem,
     * because the item is dereferenced without a null check. After playing, the owning adapter is
     * highlighted when it is selectable, neighbouring items are preloaded, and pendingRunnable is
     * replaced.
     */
    protected void selectItem(int position) {
        currentPosition = position;
        VideoListItem item = (VideoListItem) getRecyclerAdapter().getItemAt(position);
        // The section tag is set before sendScreenView so that the referrer passed on belongs to
        // the new item.
        setSectionTag(item);
        sendScreenView();
        RequestRecyclerAdapter.ItemRef ref = getRecyclerAdapter().obtainRef(position);
        if (!TextUtils.isEmpty(item.getPublicationId())
                && !TextUtils.isEmpty(item.getCaption())) {
            try {
                PublicationsManager.PubLang pLang = PublicationsManager.PubLang
                        .create(Integer.parseInt(item.getPublicationId()),
                                item.getPublicationId() + ":" + item.getCaption() + ":" + item.getSlug());
                pLang.setLabel(item.getSlug());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Player views are hidden only while autoplay is on and a holder exists.
        if (autoPlayEnabled && getHolder() != null) {
            hidePlayerViews(getHolder());
        }

        playModel(item);

        if (ref.adapter instanceof SelectableAdapter) {
            setRecyclerAdapter((SelectableAdapter) ref.adapter, ref.position);
        }
        preloadAdjacentItems(ref.position, (ItemListAdapter) ref.adapter);
        pendingRunnable = createPlaybackRunnable();
    }

    protected void sendScreenView() {
        // Nothing is added while the referrer is empty or the fragment is not visible to the user.
        if (!TextUtils.isEmpty(dmpReferrer) && getUserVisibleHint()) {
            AppUtils.addDmpReferer(getActivity(), dmpReferrer);
        }
    }

    @Override
    public void onSectionLoaded(ALLSECTION section) {
        super.onSectionLoaded(section);
        // The live TV request needs the saved sections, so it is sent only after they have loaded.
        loadChannelData();
    }

    @Override
    public void onPlaybackPaused() {
        // On pause the player is hidden and the video group, when present, shows the placeholder
        // drawable.
        setPlayerVisible(false);

        if (videoAdapterGroup != null) {
            videoAdapterGroup.setState(DrawableIds.playerPlaceholder);
        }
    }

    protected void loadDetailVideo(final DETAILVIDEO detailVideo) {
        if (isUnavailable() || detailVideo == null || lang == null) {
            return;
        }

        String u = detailVideo.getShareUrl();
        // A missing feed URL, or one that does not start with http, is replaced by one built from the detail id.
        if (u == null || !u.startsWith("http")) {
            u = NativeUrlManager.getInstance().buildUrl(lang, detailVideo.getId());
        }
        // Only the first item of the response is played, and only while the fragment is still
        // added; errors from parsing or playing are printed, and request errors go to this
        // fragment.
        sendRequest(new RawJsonPostRequest<VideoGallery>(VideoGallery.class, u,
                new VolleyResponse.ResponseListener<VideoGallery>() {
                    @Override
                    public void onResponse(VolleyResponse<VideoGallery> response, VideoGallery model) {
                        try {
                            if (isAdded() && model.getItems() != null
                                    && model.getItems().size() > 0) {
                                VideoListItem item = (VideoListItem) model.getItems().get(0);
                                playVideoItem(item);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, this) {
            @Override
            protected VideoGallery createModel() throws IllegalAccessException, java.lang.InstantiationException {
                VideoGallery o = super.createModel();
                // The gallery takes its URLs from the detail video rather than from the fragment.
                o.setUrls(detailVideo.getUrls());
                return o;
            }
        });
    }

    @Override
    public String getScreenName() {
        // Reads the arguments without a null check, so arguments must be set for this call.
        return getArguments().getString("screenPath");
    }

    @Override
    protected void onRequestError(VolleyError error) {
        super.onRequestError(error);
    }

    @Override
    protected void onRequestSuccess(VolleyResponse response, Object model) {
        if (!isUnavailable()) {
            if (response.networkResponse.request.getReqId() == channelRequestId) {
                liveTvModel = (LiveTvModel) model;
                openChannel(channelId);
            } else if (model instanceof ALLSECTION && sectionAdapter != null) {
                // The section map's values become the navigation items in the map's own iteration
                // order.
                ArrayList sections = new ArrayList<>(((ALLSECTION) model).getSections().values());
                sectionAdapter.replaceItems(sections);
                scrollToPosition(0);
            } else if (response.networkResponse.request.getReqId() == 0 && model instanceof VideoGallery) {
                addGalleryPage((VideoGallery) model);
                scrollToPosition(0);
                if (showItem != null) {
                    // Posting delays the selection of showItem until after super.onRequestSuccess
                    // has run and this method has returned, so indexOfItem searches the updated
                    // rows.
                    getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            IJsonModel selected = showItem;
                            if (selected instanceof VideoListItem) {
                                int position = indexOfItem((VideoListItem) selected);
                                if (position != -1) {
                                    setRecyclerAdapter(null, -1);
                                    currentPosition = position;
                                    // currentPosition is set before onPlayerClosed, so any change
                                    // in the rows ahead of the channel adapter is applied to the
                                    // new position before selectItem reads it.
                                    onPlayerClosed();
                                    selectItem(position);
                                }
                                // While autoPlay is on, showItem is kept, so later gallery
                                // responses select it again.
                                if (!autoPlayEnabled) {
                                    showItem = null;
                                }
                            }
                        }
                    });
                }
            }
            super.onRequestSuccess(response, model);
            // restoreIndex is used once and then reset to Integer.MIN_VALUE, so later responses do
            // not scroll to it again.
            if (restoreIndex != Integer.MIN_VALUE && getVideoData() != null) {
                // Restoring an index pauses autoplay, scrolls to the channel row for restoreIndex
                // and hides the player views, so the restored row is shown without playing.
                autoPlayEnabled = false;
                scrollToChannel(restoreIndex);
                restoreIndex = Integer.MIN_VALUE;
                if (getHolder() != null) {
                    hidePlayerViews(getHolder());
                }
            }
        }
    }

    /**
     * Chooses the referrer for an item: the media tag when present, otherwise the section,
     * otherwise the empty string, so a previous item's value is never carried over. Null values
     * and other types leave dmpReferrer unchanged.
     */
    protected void setSectionTag(IJsonModel json) {
        if (json == null || !(json instanceof VideoListItem)) {
            return;
        }
        VideoListItem listItm = (VideoListItem) json;
        if (!TextUtils.isEmpty(listItm.getMediaTag())) {
            dmpReferrer = listItm.getMediaTag();
        } else if (!TextUtils.isEmpty(listItm.getSection())) {
            dmpReferrer = listItm.getSection();
        } else {
            dmpReferrer = "";
        }
    }

    public class GridHolder extends ViewHolder {

        public GridHolder(View parent, int adrress) {
            super(parent, adrress, VideoListFragment2.this);
            // Item spacing comes from the gridSpacing dimension, and the decoration is told there
            // are 2 columns, matching the span count of the layout manager.
            int spacingInPixels = (int) VideoListFragment2.this.getResources().getDimension(DimenIds.gridSpacing);
            getRecyclerView().addItemDecoration(new GridSpacingDecoration(spacingInPixels, 2));
        }

        @Override
        protected RecyclerView.LayoutManager createLayoutManager() {
            final GridLayoutManager manager;
            manager = new GridLayoutManager(getRootView().getContext(), 2, RecyclerView.VERTICAL, false);
            // Span sizes come from the composite adapter, so rows that need the full width can
            // take both columns.
            manager.setSpanSizeLookup(VideoListFragment2.this.getRecyclerAdapter().createSpanSizeLookup(manager.getSpanCount()));

            return manager;
        }
    }
}
