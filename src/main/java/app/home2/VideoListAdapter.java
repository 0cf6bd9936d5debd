/*
 * Binds a feed of video rows in a list where each row is either an inline player or a YouTube
 * preview. The view type doubles as the layout id. getItemViewTypeInternal picks the YouTube
 * layout for items with a YouTube id, and createOtherViewHolder maps that id to a holder class.
 * bindOtherItem then fills the holder. Holders are recycled, so every bind first resets playback
 * and visibility. setSelectedIndex and the selectedPosition field mark one row as current and
 * rebind it. replaceItems can reorder ad rows into fixed slots before handing the list to the base
 * adapter.
 */
package app.home2;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import analytics.AnalyticsEvents;

import app.analytics3.MediaSettings;
import app.analytics3.PlaybackPositionCache;
import app.feed.AppUtils;
import app.feed.DmpAnalytics;
import app.feed.ImageHelper;
import app.listing2.SelectableAdapter;
import app.logging2.RemoteLogger;
import app.player2.PlayerEventListener;
import app.recycler2.TypedItemAdapter;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;
import app.ui.VideoUrlSink;
import app.videocache.ProxyCacheHelper;
import app.viewpool.ViewPool;
import app.volley.VolleyCacheManager;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.velvodor.fenster.controller.SimpleMediaFensterPlayerController;
import com.velvodor.fenster.view.FensterVideoView;
import com.ixvevel.np.core.widget.RatioControlledRelativeLayout;
import com.ixvevel.np.data.model.common.GenericListItem;
import com.ixvevel.np.data.model.video.VideoListItem;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.ui.YoutubeCustomView;
import com.ixvevel.np.shared.utils.FeedItemInfo;
import com.ixvevel.np.shared.utils.ShareUtils;
import com.sybezo.imageloader.imageview.TOIImageView;

import java.util.ArrayList;
import java.util.List;

public class VideoListAdapter<T extends GenericListItem> extends HomeListAdapter<T>  implements SelectableAdapter {

    /**
     * Position of the marked row; -1 means no row is marked. It is compared with the bind position
     * to swap the date view and the close icon.
     */
    private int selectedPosition=-1;
    private final String sectionName;
    /**
     * Pool passed to player holders. The constructor does not assign it, so it stays null until
     * setListener is called.
     */
    private ViewPool listener;
    /**
     * Slot of the first ad row. A value of zero or less, like a non-positive adInterval, turns ad
     * placement off.
     */
    private int firstAdPosition;
    private int adInterval;
    /**
     * May be null, as the alternate adapter passes; YoutubeViewHolder checks for null before using
     * it.
     */
    private final VideoUrlSink videoHelper;
    private final PageBinder videoCallback;
    private final VideoActionListener actionListener;

    /**
     * One listener is shared by all rows; the clicked row's item is carried in the view tag set
     * during bind.
     */
    private final View.OnClickListener itemClickListener = v -> onItemClick(v);

    /**
     * The pool goes only to the base class here; player holders use the field that setListener
     * assigns.
     */
    public VideoListAdapter(int footerLayout, String sectionName, PublicationsManager.PubLang pubLang, PageBinder videoCallback, ViewPool listener, VideoActionListener actionListener,
                            VideoUrlSink videoHelper) {
        super(footerLayout, pubLang, listener);
        this.sectionName = sectionName;
        this.videoCallback = videoCallback;
        this.actionListener = actionListener;
        this.videoHelper = videoHelper;
    }

    @Override
    protected int getItemViewTypeInternal(int position) {
        GenericListItem item =  getItemAt(position);
        if (item instanceof VideoListItem){
            VideoListItem ch = (VideoListItem)item;
            if (ch.hasYoutubeId()){
                return getYoutubeLayout();
            }
        }
        return super.getItemViewTypeInternal(position);
    }

    @Override
    public void bindOtherItem(TypedItemAdapter.TypedViewHolder holder, int position, T item) {
        if (holder instanceof PlayerViewHolder){
            PlayerViewHolder h = (PlayerViewHolder) holder;
            VideoListItem ni = (VideoListItem) item;
            h.setPubLang(language);
            // A recycled holder may still be playing the previous row's video, so it is stopped
            // before new data is applied.
            h.stopPlayback();
            // Type 1 and 27 rows stop here, after the language and playback reset, and get none of
            // the text, image or player setup below.
            if (ni.getType()==1 || ni.getType()==27){
                return;
            }
            setLanguageByItem(h.getTitleView(), ni);
            setLanguageByItem(h.getSubtitleView(),ni);
            setLanguageByItem(h.getSourceView(),ni);
            // Only layouts that contain a player container have a controller and player; for other
            // layouts both stay null.
            if (h.playerContainer!=null) {
                h.videoPlayer.setVideoTitle(ni.getTitle() == null ? null : ni.getTitle().toString());
                // The headline field is what the player loads. An empty headline hides the
                // controls and skips setVideo, leaving whatever source the player had before.
                String videoUrl = ni.getHeadline();
                if (!TextUtils.isEmpty(ni.getHeadline())) {
                    h.getPlayerController().setVisibility(View.VISIBLE);
                    h.videoPlayer.setVideo(videoUrl);
                }else {
                    h.getPlayerController().setVisibility(View.INVISIBLE);
                }
            }
            // Visibility is reset first so a subtitle from a recycled row does not linger; it is
            // shown again only when the story text is non-empty.
            h.getSubtitleView().setVisibility(View.INVISIBLE);
            h.getSourceView().setVisibility(View.GONE);
            h.getTitleView().setText(ni.getTitle());
            if (!TextUtils.isEmpty(ni.getStory())){
                h.getSubtitleView().setText(ni.getStory());
                h.getSubtitleView().setVisibility(View.VISIBLE);
            }
            ImageHelper.loadImage(h.getThumbnail(),ni.getImageData());
            // Writing an empty string when there is no value clears the text left from the row
            // this holder showed before.
            if (!TextUtils.isEmpty(ni.getDetailUrl())){
                h.getDurationView().setText(ni.getDetailUrl());
            } else {
                h.getDurationView().setText("");
            }
            // The tag lets onItemClick recover the item from the clicked view alone.
            h.getShareButton().setTag(ni);
            h.getShareButton().setOnClickListener(itemClickListener);
            // The marked row shows the translated "now playing" text in the date view and hides
            // the close icon; every other row does the reverse.
            if (this.selectedPosition == position) {
                h.getDateView().setText(ManagersHub.getInstance(h.getDateView().getContext()).getTranslationsById(language.languageId).getNowPlaying());
                h.getDateView().setVisibility(View.VISIBLE);
                h.getCloseIcon().setVisibility(View.GONE);
            } else {
                h.getDateView().setVisibility(View.GONE);
                h.getCloseIcon().setVisibility(View.VISIBLE);
            }
        }else if (holder instanceof YoutubeViewHolder){
            VideoListItem ni = (VideoListItem) item;
            bindYoutubeItem((YoutubeViewHolder) holder, ni,position);

        }
    }

    /**
     * Mirrors the player bind without any player setup. The date view here is only made visible
     * and is given no text.
     */
    private void bindYoutubeItem(YoutubeViewHolder h, VideoListItem ni, int position) {
        setLanguageByItem(h.getTitleView(), ni);
        setLanguageByItem(h.getSubtitleView(),ni);
        setLanguageByItem(h.getSourceView(),ni);
        h.getSubtitleView().setVisibility(View.INVISIBLE);
        h.getSourceView().setVisibility(View.GONE);
        h.getTitleView().setText(ni.getTitle());
        ImageHelper.loadImage(h.getThumbnail(),ni.getImageData());
        if (!TextUtils.isEmpty(ni.getStory())){
            h.getSubtitleView().setText(ni.getStory());
            h.getSubtitleView().setVisibility(View.VISIBLE);
        }
        h.getShareButton().setTag(ni);
        h.getShareButton().setOnClickListener(itemClickListener);
        if (this.selectedPosition == position) {
            h.getDateView().setVisibility(View.VISIBLE);
            h.getCloseIcon().setVisibility(View.GONE);
        } else {
            h.getDateView().setVisibility(View.GONE);
            h.getCloseIcon().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Used both as a view type and as a layout id; subclasses change it once, and
     * getItemViewTypeInternal and createOtherViewHolder stay in step.
     */
    protected int getYoutubeLayout(){
        return ResourceIds.youtubeVideoItem;
    }
    @Override
    public TypedItemAdapter.TypedViewHolder createOtherViewHolder(Context context, ViewGroup parent, int type, int inflatedResourceId) {
      if (type==getYoutubeLayout()){
          return new YoutubeViewHolder(type, context,parent, videoCallback, videoHelper);
      }else if (type == ResourceIds.videoPlayerItem || type== ResourceIds.videoPlayerItemAlt){
          return new PlayerViewHolder(type, context,parent, sectionName, listener);
      }
      return new TypedItemAdapter.TypedViewHolder(type,context,parent);
    }

    /**
     * Must be called before player holders are created for them to receive a pool.
     */
    public void setListener(ViewPool listener) {
        this.listener = listener;
    }

    /**
     * Takes effect on the next replaceItems call; the current list is not reordered.
     */
    public void setAdPositions(int firstAdPosition, int adInterval) {
        this.firstAdPosition = firstAdPosition;
        this.adInterval = adInterval;
    }

    /**
     * With ad positions set, the feed's ad rows (types 1 and 27) go, in feed order, to
     * firstAdPosition and then after every adInterval other rows; ads past the end are appended.
     */
    @Override
    public void replaceItems(List<T> list) {
        // A null list or a non-positive position or interval passes the list through unchanged.
        if (list == null || firstAdPosition <= 0 || adInterval <= 0) {
            super.replaceItems(list);
            return;
        }
        List<T> ads = new ArrayList<>();
        List<T> placed = new ArrayList<>();
        // Splits the feed into ad rows and the rest, keeping each group in its original relative
        // order.
        for (T item : list) {
            (item.getType() == 1 || item.getType() == 27 ? ads : placed).add(item);
        }
        // Worked example with firstAdPosition 2, adInterval 3, eight content rows C0 to C7 and ads
        // A and B. A goes to index 2, giving C0 C1 A C2 and so on.
        int position = firstAdPosition;
        for (T ad : ads) {
            // Math.min appends an ad when its slot lies past the current end. For example, a slot
            // of 20 in a list of 9 rows inserts at index 9.
            placed.add(Math.min(position, placed.size()), ad);
            // The step adds one for the ad just inserted. In the example the next slot is 6,
            // giving C0 C1 A C2 C3 C4 B C5 C6 C7, with three rows between the ads.
            position += adInterval + 1;
        }
        super.replaceItems(placed);
    }

    @Override
    public void setSelectedIndex(int position) {
        int oldSelected = this.selectedPosition;
        this.selectedPosition = position;
        notifyItemChanged(oldSelected);
        if(position != -1) {
            notifyItemChanged(position);
        }
    }

    /**
     * Holder for inline video rows, with thumbnail and text views plus an optional muted player.
     * The player starts and stops through startPlayback and stopPlayback, and the player's
     * callbacks keep the loader and controls in sync with playback state.
     */
    public static class PlayerViewHolder extends TypedItemAdapter.TypedViewHolder implements PlayerEventListener, SimpleMediaFensterPlayerController.OnUserInitiatedPausePlayClickListener, MediaPlayer.OnCompletionListener {
        private final String sectionName;

        /**
         * These initializers run after the super constructor has inflated the layout, so findView
         * can already resolve the views.
         */
        private final TOIImageView thumbnail = (TOIImageView) findView(ViewIds.videoThumbnail);
        private final LanguageFontTextView titleView = (LanguageFontTextView) findView(ViewIds.videoTitle);
        private final LanguageFontTextView subtitleView = (LanguageFontTextView) findView(ViewIds.videoSubtitle);
        private final LanguageFontTextView sourceView = (LanguageFontTextView) findView(ViewIds.videoSource);
        private final ImageView closeIcon;
        private final ImageView shareButton = (ImageView) findView(ViewIds.shareButton);
        private final TextView durationView = (TextView) findView(ViewIds.videoDuration);
        private final LanguageFontTextView dateView;
        protected final ViewGroup stopContainer = (ViewGroup) findView(ViewIds.stopContainer);
        protected final ViewGroup playerContainer = (ViewGroup) findView(ViewIds.playerContainer);

        /**
         * Stays null when the layout has no player container, which is why the playback methods
         * check playerContainer first.
         */
        protected FensterVideoView videoPlayer;
        private SimpleMediaFensterPlayerController playerController;
        /**
         * While true, stopPlayback and pause do nothing and startPlayback returns early.
         */
        private boolean isLocked;
        private PublicationsManager.PubLang pubLang;
        /**
         * Checked by trackPlay so that a play is reported at most once per holder.
         */
        private boolean hasTracked=false;

        /**
         * The player is wired only when a container exists. The controller drives the player and
         * shows the stop view, and the player reports play state and completion back to this
         * holder.
         */
        protected PlayerViewHolder(int layoutId, Context context, ViewGroup parent, String sectionName, ViewPool listener) {
            super(layoutId, context, parent,listener);
                if (playerContainer!=null){
                    playerController =  (SimpleMediaFensterPlayerController) findView(ViewIds.playerController);
                    videoPlayer = (FensterVideoView) findView(ViewIds.videoPlayer);
                    playerController.setMediaPlayer(videoPlayer);
                    playerController.setOnUserInitiatedPausePlayClickListner(this);
                    playerController.setStopView(stopContainer);
                    // Inline players start muted.
                    videoPlayer.setIsMuted(true);
                    videoPlayer.setMediaController(playerController);
                    videoPlayer.setOnPlayStateListener(this);
                    videoPlayer.setOnCompletionListener(this);
                }
            this.closeIcon = (ImageView) findView(ViewIds.closeIcon);
            this.sectionName = sectionName;
            this.dateView = (LanguageFontTextView) findView(ViewIds.videoDate);
        }

        LanguageFontTextView getTitleView() {
            return titleView;
        }

        TOIImageView getThumbnail() {
            return thumbnail;
        }

        ImageView getCloseIcon() {
            return closeIcon;
        }

        SimpleMediaFensterPlayerController getPlayerController() {
            return playerController;
        }

        ImageView getShareButton() {
            return shareButton;
        }

        LanguageFontTextView getSubtitleView() {
            return subtitleView;
        }

        LanguageFontTextView getSourceView() {
            return sourceView;
        }

        LanguageFontTextView getDateView() {
            return dateView;
        }

        TextView getDurationView() {
            return durationView;
        }

        /**
         * Starts inline playback of the bound item. The bound item is cast to VideoListItem, so it
         * must be one.
         */
        public void startPlayback() {
            VideoListItem ni  = (VideoListItem) getBoundItem();
            // Playback is skipped without a player, while locked, when the cache manager is
            // disabled, when there is no headline URL, or when the item is a YouTube item.
            if (playerContainer==null || isLocked || !VolleyCacheManager.getInstance().isEnabled() ||
                    TextUtils.isEmpty(ni.getHeadline()) || ni.hasYoutubeId()){
                return ;
            }
            // The loader is shown and the stop overlay hidden before starting;
            // onFirstVideoFrameRendered hides the loader again.
            playerController.showLoader();
            playerController.updatePausePlay();
            videoPlayer.setVisibility(View.VISIBLE);
            stopContainer.setVisibility(View.INVISIBLE);
            String url  = null;
            try {
                if ( !TextUtils.isEmpty(((VideoListItem) getBoundItem()).getHeadline())){
                    // The proxied URL serves only as the key for the saved position. A failure
                    // here is logged and leaves the key null.
                    url = ProxyCacheHelper.getProxy(stopContainer.getContext()).getProxyUrl(((VideoListItem) getBoundItem()).getHeadline());
                }
            }catch (Exception e){
                RemoteLogger.printException(e);
            }
            // Resumes from the position cached for this video, then reports the play through
            // trackPlay.
            int position = PlaybackPositionCache.getSavedPosition(url);
            videoPlayer.seekTo(position);
            videoPlayer.start();
            trackPlay();
        }




        /**
         * Resets the row to its stopped look: the player is hidden and the stop overlay is shown.
         */
        public void stopPlayback() {
            if (isLocked|| playerContainer==null)
                return;
            playerController.hideLoader();
            playerController.updatePausePlay();
            videoPlayer.stopPlayback();
            videoPlayer.setVisibility(View.INVISIBLE);
            stopContainer.setVisibility(View.VISIBLE);
        }

        public void setPubLang(PublicationsManager.PubLang pubLang) {
            this.pubLang = pubLang;
        }
        @Override
        protected void onDetached() {
            // Stops the video when the row leaves the screen so it does not keep playing
            // off-screen.
            stopPlayback();
            super.onDetached();
        }

        @Override
        public void onBuffer() {
            playerController.onBuffer();
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            // On completion the row returns to its stopped look.
            stopContainer.setVisibility(View.VISIBLE);
            videoPlayer.setVisibility(View.INVISIBLE);
            playerController.hideLoader();
        }

        @Override
        public void onFirstVideoFrameRendered() {
            playerController.hideLoader();
            videoPlayer.setVisibility(View.VISIBLE);
            playerController.updatePausePlay();
            playerController.onFirstVideoFrameRendered();
        }

        @Override
        public void onPlay() {
            // While the player cannot seek forward, the loader stays visible; the controller is
            // told about play only once the player is actually playing.
            if (videoPlayer.canSeekForward()==false)
                playerController.showLoader();
            videoPlayer.setVisibility(View.VISIBLE);
            playerController.updatePausePlay();
            if (videoPlayer.isPlaying()){
                playerController.onPlay();
            }
        }

        @Override
        public boolean onStopWithExternalError(int result) {
            return  playerController.onStopWithExternalError(result);
        }

        @Override
        public void onUserPaused(boolean through) {
            MediaSettings.from(getItemView().getContext()).setUserOverride(through);
        }

        /**
         * Pauses without resetting the view, unlike stopPlayback.
         */
        public void pause() {
            if (isLocked|| playerContainer==null)
                return;
            videoPlayer.pause();
        }

        /**
         * Sends an autoplay event and, when a section is set, a section event. For section
         * "news/list" and title "Clip", the labels are "internal-news/list-Clip" and
         * "videowatch:section:news".
         */
        private void trackPlay() {
            if (hasTracked)
                return;
            if (playerContainer!=null){
                String  videoTitle =  videoPlayer.getVideoTitle();
                AnalyticsEvents.trackVideoContentAutoplay(videoPlayer.getContext(), pubLang, "Play", "internal-"+sectionName+"-"+ videoTitle);

                if (!TextUtils.isEmpty(sectionName)){
                    // replaceAll removes every occurrence of "/list" in the section name.
                    String section = "videowatch:section:"+sectionName.replaceAll("/list","");
                    DmpAnalytics.sendEventIfAllowed(videoPlayer.getContext(),"ua",section);
                }
            }
        }
    }

    /**
     * Holder for YouTube rows. A thumbnail is shown until showYoutubeVideo overlays the YouTube
     * view and asks the page binder to load the id. onDetached hides it again and hands the id to
     * the URL sink.
     */
    public static class YoutubeViewHolder extends TypedItemAdapter.TypedViewHolder{
        private final TOIImageView thumbnail =  (TOIImageView) findView(ViewIds.videoThumbnail);
        private final LanguageFontTextView titleView = (LanguageFontTextView) findView(ViewIds.videoTitle);
        private final LanguageFontTextView subtitleView = (LanguageFontTextView) findView(ViewIds.videoSubtitle);
        private final LanguageFontTextView sourceView = (LanguageFontTextView) findView(ViewIds.videoSource);
        public RelativeLayout container;
        public ImageView playIcon  =  (ImageView) findView(ViewIds.playIcon);
        public RatioControlledRelativeLayout ratioLayout;
        private final ImageView closeIcon;
        private final ImageView shareButton = (ImageView) findView(ViewIds.shareButton);
        private final LanguageFontTextView dateView;
        private final YoutubeCustomView youtubeView =  (YoutubeCustomView) findView(ViewIds.youtubeView);
        private final PageBinder callback;
        private final VideoUrlSink videoHelper;

        public YoutubeViewHolder(int layoutId, Context context, ViewGroup parent, PageBinder callback, VideoUrlSink videoHelper) {
            // The three-argument super constructor is used, so these holders get no view pool.
            super(layoutId, context, parent);
            this.callback = callback;
            this.container =   (RelativeLayout)findView(ViewIds.videoContainer);

            this.closeIcon = (ImageView) findView(ViewIds.playIcon);
            this.dateView = (LanguageFontTextView) findView(ViewIds.videoDate);
            this.ratioLayout  =(RatioControlledRelativeLayout) findView(ViewIds.ratioLayout);
            // Keeps the video area at a height of 0.6 times its width.
            this.ratioLayout.setHeightRatio(0.6f);
            this.videoHelper = videoHelper;
        }

        LanguageFontTextView getTitleView() {
            return titleView;
        }

        TOIImageView getThumbnail() {
            return thumbnail;
        }

        ImageView getCloseIcon() {
            return closeIcon;
        }

        ImageView getShareButton() {
            return shareButton;
        }

        LanguageFontTextView getSubtitleView() {
            return subtitleView;
        }

        LanguageFontTextView getSourceView() {
            return sourceView;
        }

        LanguageFontTextView getDateView() {
            return dateView;
        }

        @Override
        protected void onDetached() {
            this.thumbnail.setVisibility(View.VISIBLE);
            if (this.youtubeView!=null) {
                this.youtubeView.setVisibility(View.GONE);
            }
            if (videoHelper!=null){
                String id= ((VideoListItem)getBoundItem()).getYoutubeId();
                videoHelper.accept(id);
            }
            super.onDetached();
        }

        /**
         * Does nothing for items without a YouTube id. The view is brought to front so it covers
         * the thumbnail, and the page binder loads the video at index 0.
         */
        public void showYoutubeVideo() {
            VideoListItem ni = (VideoListItem) getBoundItem();
            if (ni.hasYoutubeId()){
                thumbnail.setVisibility(View.VISIBLE);
                if (this.youtubeView!=null) {
                    this.youtubeView.bringToFront();
                    this.youtubeView.setVisibility(View.VISIBLE);
                    if (callback!=null){
                        callback.bindPage(youtubeView,ni.getYoutubeId(),0,null);
                    }
                }
            }
        }
    }

    /**
     * Only the share button is handled; the item comes from the tag set in bind.
     */
    private void onItemClick(View v) {
        int id = v.getId();
        VideoListItem vi = (VideoListItem)v.getTag();
        if (id == ViewIds.shareButton) {
            shareItem(v.getContext(), vi);
        }
    }


    @Override
    protected String getListName(){
        return "video";
    }


    /**
     * Logs a share event, then builds the share info. The web URL goes into the category, the
     * tracking params into the description, and the title text into the section name, with ads
     * enabled.
     */
    private void shareItem(Context context, VideoListItem sd) {
        CharSequence title = sd.getTitle();
        AnalyticsEvents.trackAlShare(context, language, AppUtils.getLanguageName(context,language), buildShareTitle(sd));
        FeedItemInfo.Builder shareInfo = new FeedItemInfo.Builder()
                        .setTitle(title)
                        .setLink("a")
                        .setCategory(sd.getWebUrl())
                        .setDescription(sd.getTrackingParams())
                        .setPubLang(language).setSectionName(title == null ? null : title.toString());
        shareInfo.setHasAds(true);
        ShareUtils.shareAfterReset(context, shareInfo, language);
    }
    /**
     * Joins a fixed prefix, the title and the tag name with dashes; null parts appear as "null".
     */
    private String buildShareTitle(VideoListItem newsItem) {
        return "WApps"+"-"+newsItem.getTitle()+"-"+newsItem.getTagName();
    }
}
