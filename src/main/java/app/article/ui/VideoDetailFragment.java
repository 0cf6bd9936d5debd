/*
 * Shows one video, or one live TV channel, as a detail page that hosts a video player segment in a
 * nested child fragment, with an ad banner beside it. The current list model becomes a VideoItem:
 * a VideoListItem goes through VideoItemFactory, and a ChannelModel goes through a local mapping.
 * The holder packs that item with list, analytics and side-card settings into VideoPlayerListArgs,
 * marshals them into the arguments and gives them to a VideoPlayerSegmentFragment in the segment
 * container. Visibility hints and back presses pass from this fragment to that child, and onResume
 * loads the banner after syncing the hint.
 */
package app.article.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.detail.ItemJsonUtils;
import app.cache.BinaryDataCache;
import app.feed.AppUtils;
import app.fragment.BundleArgs;
import app.notify.AdBannerLoader;
import app.recycler.BaseRecyclerFragment;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;
import parcel.ParcelableUtil;
import app.video.detail.VideoListFragment2;

import com.clumob.segment.manager.Segment;
import com.fentatro.dorlavia.entity.PublicationInformation;
import com.fentatro.dorlavia.entity.SideCardVisibility;
import com.fentatro.dorlavia.entity.VideoAnalyticsInput;
import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoItem;
import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoListArgs;
import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoSource;
import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoType;
import com.fentatro.dorlavia.viewbinder.screen.player.video.list.VideoPlayerListSegment;
import com.fentatro.dorlavia.viewbinder.screen.player.video.list.VideoPlayerListSegmentFactory;
import com.fentatro.dorlavia.viewcontroller.screen.player.video.list.VideoPlayerListArgs;
import com.ixvevel.np.data.model.IJsonModel;
import com.ixvevel.np.data.model.livetv.ChannelModel;
import com.ixvevel.np.data.model.news.VideoData;
import com.ixvevel.np.data.model.video.VideoListItem;
import com.ixvevel.np.shared.adMob.DFPAdViewPagerAdContainer;
import com.ixvevel.np.shared.manager.PublicationsManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.List;

public class VideoDetailFragment extends VideoListFragment2 {

    /**
     * Set from the arguments in onCreate; both default to false when a flag or the whole bundle is
     * absent, and together they decide which side cards are shown.
     */
    private boolean firstPageInDetail;
    private boolean lastPageInDetail;
    private boolean isDetailPage;
    /**
     * Only read in startPlayback, where true stops the banner from loading; it is passed to the
     * banner loader as well.
     */
    private boolean adsHidden;


    /**
     * Maps a live channel onto the player's VideoItem; live items have no duration and a single
     * play URL, and the channel's video URL doubles as the web URL.
     */
    private VideoItem createLiveTvVideoItem(ChannelModel channel) {

        VideoItem.Builder builder = VideoItem.builder();

        builder.setIsLiveTv(true);

        builder.setIdentifier(channel.getChannelId());
        builder.setAdTagUrl(channel.getAdUrl());
        builder.setDuration(null);
        builder.setMicronUrl(channel.getMobileVideoUrl());

        {
            builder.setPlayUrl(channel.getVideoUrl());
            builder.setPlayUrls(null);
        }
        // Null text is replaced with "" so the built item never carries a null title; for the
        // subtitle the caption wins, then the now-playing info, then "".
        builder.setTitle(channel.getChannelName() != null ? channel.getChannelName() : "");
        {
            String subtitle = channel.getCaption() != null ? channel.getCaption() : channel.getNowPlayingInfo();
            builder.setSubTitle(subtitle != null ? subtitle : "");
        }
        builder.setThumbnailUrl(channel.getImageUrl());
        builder.setVideoType(VideoType.NATIVE);
        builder.setWebUrl(channel.getVideoUrl());
        // Channels with location enabled ask the player to check video restrictions before
        // playing.
        builder.setVideoRestrictionsCheckRequired(channel.isLocationEnabled());
        builder.setPublicationInformation(buildPublicationInformation());

        return builder.build();
    }

    /**
     * Uses the fragment's lang when set and falls back to the language saved in preferences, so a
     * fresh fragment without lang still gets publication data.
     */
    private PublicationInformation buildPublicationInformation() {
        PublicationsManager.PubLang pubLang = this.lang;
        if (pubLang == null) {
            pubLang = PublicationsManager.PubLang.fromPreferences(getContext());
        }
        PublicationInformation.Builder builder = PublicationInformation.createResponse(pubLang.priority,pubLang.shortName, pubLang.languageId);
        builder.setLanguageNameForId(AppUtils.getLanguageNameForCode(getContext(), pubLang.languageId));
        return builder.build();
    }

    /**
     * Runs after super.onCreate, so the flags reflect the arguments present at creation.
     */
    private void readDetailPageFlags() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            firstPageInDetail = arguments.getBoolean("arg_key_is_first_page_in_detail", false);
            lastPageInDetail = arguments.getBoolean("arg_key_is_last_page_in_detail", false);
        }
    }

    /**
     * Builds a new VideoItem on every call; the match uses exact classes, so a subclass of either
     * model, a null model or any other model type yields null.
     */
    private VideoItem buildVideoItem() {
        IJsonModel data = getCurrentModel();
        if (data != null) {
            if (data.getClass().equals(com.ixvevel.np.data.model.video.VideoListItem.class)) {
                    return VideoItemFactory.toVideoItem((com.ixvevel.np.data.model.video.VideoListItem) data,getContext(),lang);
            } else if (data.getClass().equals(com.ixvevel.np.data.model.livetv.ChannelModel.class)) {
                return createLiveTvVideoItem((com.ixvevel.np.data.model.livetv.ChannelModel) data);
            }
        }
        return null;
    }

    @Override
    protected int getLayoutRes() {
        return ResourceIds.fragment_video_detail;
    }

    /**
     * Static accessors used by the holder to read the fragment's page flags and to build items and
     * publication data.
     */
    static boolean isFirstPageInDetail(VideoDetailFragment fragment) {
        return fragment.firstPageInDetail;
    }

    static boolean isLastPageInDetail(VideoDetailFragment fragment) {
        return fragment.lastPageInDetail;
    }

    static VideoItem getVideoItem(VideoDetailFragment fragment) {
        return fragment.buildVideoItem();
    }

    static PublicationInformation getPublicationInformation(VideoDetailFragment fragment) {
        return fragment.buildPublicationInformation();
    }

    /**
     * Inflated per detail page; its constructor adds the player segment fragment at once, so the
     * segment container is filled whenever a holder exists.
     */
    class VideoDetailViewHolder extends GridHolder {
        
        private final DFPAdViewPagerAdContainer adContainer;
        
        private VideoPlayerSegmentFragment segmentFragment;

        /**
         * The segment is set up during construction, which is why syncChildUserVisibleHint may
         * assume a child fragment once getHolder is non-null.
         */
        public VideoDetailViewHolder(View v, FragmentManager supportFragmentManager, VideoItem videoItem) {
            super(v, ViewIds.video_list);

            adContainer = v.findViewById(ViewIds.ad_container);

            setupSegment(supportFragmentManager);
        }

        private void setupSegment(FragmentManager supportFragmentManager) {

            segmentFragment = new VideoPlayerSegmentFragment();

            // The item is rebuilt here from the current model rather than taken from the
            // constructor argument; a null item makes buildVideoListArgs cache the loaded list
            // instead.
            VideoItem videoItem = getVideoItem(VideoDetailFragment.this);

            Bundle arguments = getArguments();

            VideoPlayerListArgs videoPlayerListArgs = VideoPlayerListArgs.builder()
                    .setVideoListArgs(buildVideoListArgs(arguments, videoItem))
                    .setVideoItem(videoItem)
                    .setSectionNameEnglish(getArguments().getString("sectionNameEng"))
                    .setSectionName(getArguments().getString("sectionName"))
                    .build();

            // The args are wrapped with id 0 and marshaled into the fragment's own arguments
            // bundle under "segment"; the same bundle object then becomes the child's arguments,
            // so the child also sees every key the fragment received.
            com.clumob.segment.controller.SegmentInfo<VideoPlayerListArgs, ?> segmentWrapper = new com.clumob.segment.controller.SegmentInfo<>(0, videoPlayerListArgs);
            arguments.putByteArray("segment", ParcelableUtil.marshall(segmentWrapper));
            // Arguments must be attached before the transaction adds the fragment.
            segmentFragment.setArguments(arguments);

            // commitNow runs the replace synchronously, so findFragmentById on the segment
            // container returns this child right after the holder is built.
            supportFragmentManager.beginTransaction()
                    .replace(ViewIds.segment_container, segmentFragment)
                    .commitNow();



        }

        /**
         * Collects how the player fetches and pages its list: 20 items per page from a URL source,
         * with analytics, publication data, side cards and an optional cache id.
         */
        private VideoListArgs buildVideoListArgs(Bundle arguments, VideoItem videoItem) {

            VideoData videoData;
            String uniqueId = null;


            if (videoItem == null && (videoData = getVideoData()) != null && videoData.getItems() != null && videoData.getItems().size() > 0) {
                // without a selected item the loaded list is cached under a unique id
                uniqueId = System.currentTimeMillis() + "";
                // The id is the current time in milliseconds as text, for example "1700000000000";
                // the same string goes into the list args so the list can be found in the binary
                // cache.
                cacheVideoList(videoData.getItems(),uniqueId);
            }

            String ltvRecVidsUrl = getArguments().getString("ltv_rec_vids_url");

            // An explicit "ltv_rec_vids_url" argument overrides the feed URL; either one passes
            // through appendFvParam before use.
            String fetchUrl = AppUtils.appendFvParam(ltvRecVidsUrl==null ? getFeedUrl().toString() : ltvRecVidsUrl);

            // Autoplay follows the same app setting that AppUtils.isAdsEnabled reports.
            Boolean autoPlayEnabled = AppUtils.isAdsEnabled(VideoDetailFragment.this.getContext());

            VideoListArgs videoListArgs = VideoListArgs.builder()

                    .setSelectedVideoItem(videoItem)
                    .setNumberOfItemsPerPage(20)
                    .setVideoListFetchUrl(fetchUrl)
                    .setVideoSource(VideoSource.VIDEO_SOURCE_URL)
                    .setVideoAnalyticsInput(buildAnalyticsInput(arguments))
                    .setPublicationInformation(getPublicationInformation())
                    .setUniqueResourceId(uniqueId)
                    .setIsRecommendedVideo(false)
                    .setAutoPlayEnabled(autoPlayEnabled)
                    .setSideCardVisibility(buildSideCardVisibility())
                    .build();

            return videoListArgs;
        }

        /**
         * Left card is hidden on the first page, right card on the last page, and the side card
         * only when the page is both first and last; for a single page (first=true, last=true) all
         * three flags are false.
         */
        private SideCardVisibility buildSideCardVisibility() {
            return SideCardVisibility.builder()
                            .setShowLeftCard(!isFirstPageInDetail(VideoDetailFragment.this))
                            .setShowRightCard(!isLastPageInDetail(VideoDetailFragment.this))
                            .setShowSideCard(!isLastPageInDetail(VideoDetailFragment.this) || !isFirstPageInDetail(VideoDetailFragment.this))
                            .build();
        }

        /**
         * Unlike the fragment's own builder, this reads the publication language from the
         * arguments bundle and falls back to preferences; the list args use this, while the
         * analytics input uses the fragment's version.
         */
        private PublicationInformation getPublicationInformation() {
            PublicationsManager.PubLang pubLang = BundleArgs.readPubLang(getArguments());
            if(pubLang == null) pubLang = PublicationsManager.PubLang.fromPreferences(VideoDetailFragment.this.getContext());
            return buildPublicationInfo(pubLang);
        }

        /**
         * Serializes the list with Java object serialization and stores the bytes under uniqueId;
         * on an IOException nothing is stored, yet the id has already been chosen and is still
         * passed on.
         */
        private void cacheVideoList(List<VideoListItem> itemList, String uniqueId) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream out = null;

            try {
                out = new ObjectOutputStream(bos);
                out.writeObject(itemList);
                // Flushing pushes buffered object data into the byte stream before its bytes are
                // read.
                out.flush();
                byte[] buffer = bos.toByteArray();
                storeBytes(buffer, uniqueId);
            } catch (IOException e) {
                // Ignore.
            } finally {
                try {
                    bos.close();
                } catch (IOException e) {
                    // Ignore
                }
            }
        }

        /**
         * A new BinaryDataCache is created for each store, bound to the fragment's current
         * context.
         */
        private void storeBytes(byte[] buffer, String uniqueId) {
            BinaryDataCache binaryDataCache = new BinaryDataCache(VideoDetailFragment.this.getContext());
            binaryDataCache.storeData(uniqueId, buffer);
        }

        private PublicationInformation buildPublicationInfo(PublicationsManager.PubLang pubLang) {

            String languageNameForCode = AppUtils.getLanguageNameForCode(VideoDetailFragment.this.getActivity(), pubLang.languageId);
            // A null or empty language name becomes "" so the builder never gets null.
            if(TextUtils.isEmpty(languageNameForCode)) languageNameForCode = "";

            PublicationInformation.Builder builder = PublicationInformation.createResponse(pubLang.priority, pubLang.shortName, pubLang.languageId);
            builder.setLanguageNameForId(languageNameForCode);
            return builder.build();
        }

        /**
         * Copies analytics strings straight from the arguments; any missing key gives null in the
         * analytics input.
         */
        private VideoAnalyticsInput buildAnalyticsInput(Bundle arguments) {

            String sectionName = arguments.getString("sectionName");
            String sectionNameEnglish = arguments.getString("sectionNameEng");
            String itemPosition = arguments.getString("news_item_position");
            String screenPath = arguments.getString("screenPath");
            String screenPathForVideoAbandon = arguments.getString("screenPathForVideoAbandon");
            String ctrLabel = arguments.getString("ctr_label");
            String videoEventLabel = arguments.getString("video_event_label");
            String videoListingSource = arguments.getString("video_listing");
            String videoScreenPath = arguments.getString("video_screen_path");
            // getInt returns 0 for a missing key, so an absent section type becomes "0".
            String sectionType = String.valueOf(arguments.getInt("sectionType"));
            String category_name = arguments.getString("category_name");
            String video_source = arguments.getString("video_source");

            return VideoAnalyticsInput.builder()
                    .setScreenPathForVideoAbandon(screenPathForVideoAbandon)
                    .setScreenPath(screenPath)
                    .setSectionName(sectionName)
                    .setSectionNameEnglish(sectionNameEnglish)
                    .setItemPosition(itemPosition)
                    .setSectionType(sectionType)
                    .setCtrLabel(ctrLabel)
                    .setPublicationInformation(VideoDetailFragment.getPublicationInformation(VideoDetailFragment.this))
                    .setVideoEventLabel(videoEventLabel)
                    .setVideoListingSource(videoListingSource)
                    .setVideoScreenPath(videoScreenPath)
                    .setVideoCategory(category_name)
                    .setVideoSource(video_source)
                    .build();
        }

        @Override
        protected RecyclerView.LayoutManager createLayoutManager() {
            return new LinearLayoutManager(VideoDetailFragment.this.getContext());
        }


        /**
         * Static accessor for the banner slot that startPlayback fills.
         */
        static DFPAdViewPagerAdContainer getAdContainer(VideoDetailViewHolder holder) {
            return holder.adContainer;
        }
    }

    /**
     * Child fragment that turns the marshaled SegmentInfo into a player list segment and keeps it
     * for back handling.
     */
    public static class VideoPlayerSegmentFragment extends SegmentBaseFragment {

        private VideoPlayerListSegment segment;

        private VideoPlayerListSegmentFactory segmentFactory;


        /**
         * Builds a new component and factory on each call and stores the created segment;
         * handleBackPressed needs this to have run first.
         */
        @Override
        public Segment provideSegment(com.clumob.segment.controller.SegmentInfo segmentWrapper) {
            segmentFactory = getComponent().videoPlayerListComponentBuilder()
                    .build()
                    .videoPlayerListSegmentFactory();

            segment = segmentFactory.create(segmentWrapper);
            return segment;
        }

        /**
         * The child counts as visible only while its parent is too; it needs a parent fragment, so
         * it must stay nested.
         */
        @Override
        public void setUserVisibleHint(boolean isVisibleToUser) {
            super.setUserVisibleHint(isVisibleToUser && getParentFragment().getUserVisibleHint());
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }

        public boolean handleBackPressed() {
            boolean isHandled = segment.handleBackPressed();
            return isHandled;
        }
    }

    /**
     * The child fragment manager keeps the segment fragment nested under this fragment, which the
     * child's visibility check depends on.
     */
    @Override
    protected VideoDetailViewHolder createHolder(View v) {
        return new VideoDetailViewHolder(v, getChildFragmentManager(), buildVideoItem());
    }

    @Override
    public VideoDetailViewHolder getHolder() {
        return (VideoDetailViewHolder) super.getHolder();
    }

    @Override
    protected void bindViews(BaseRecyclerFragment.BaseRecyclerHolder holder, Bundle savedInstanceState) {

        super.bindViews(holder, savedInstanceState);


    }

    /**
     * Despite its name, this loads the ad banner into the holder's container; it does nothing
     * while ads are off for this language, before a holder exists, or when adsHidden is set.
     */
    protected void startPlayback() {
        if (shouldSkipAd() || getHolder() == null || adsHidden)
            return;

        AdBannerLoader.loadBanner(getActivity(), getRequestQueue(), adCode, VideoDetailViewHolder.getAdContainer(getHolder()), false, adsHidden, lang, sectionNameEng, 4);
    }

    private boolean shouldSkipAd() {
        return !ItemJsonUtils.shouldShowAds(getActivity(), lang);
    }

    /**
     * isDetailPage is set before the parent's onCreate runs, and the page flags are read after it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        isDetailPage = true;
        super.onCreate(savedInstanceState);
        readDetailPageFlags();
    }

    /**
     * Copies this fragment's visibility to the child in the segment container; a holder means the
     * child was already committed, so the cast finds it.
     */
    private void syncChildUserVisibleHint() {
        if (getHolder() != null) {
            ((VideoPlayerSegmentFragment) getChildFragmentManager().findFragmentById(ViewIds.segment_container)).setUserVisibleHint(getUserVisibleHint());
        }
    }

    /**
     * Syncs the child's visibility first, then requests the banner.
     */
    @Override
    public void onResume() {
        super.onResume();
        syncChildUserVisibleHint();
        startPlayback();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        syncChildUserVisibleHint();
    }

    /**
     * Navigation counts as locked when the player segment consumes the back press; this needs the
     * child present and its segment already provided.
     */
    @Override
    public boolean isNavigationLocked() {
        boolean isHandled = ((VideoPlayerSegmentFragment) getChildFragmentManager().findFragmentById(ViewIds.segment_container)).handleBackPressed();
        return isHandled;
    }
}
