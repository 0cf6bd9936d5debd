/*
 * Displays one video item on a cover page. On bind it loads a thumbnail and, for a non-YouTube
 * item with a media url, prepares a muted player that resumes from a saved position. When the item
 * has no media url, it fetches a video gallery and adopts the first entry's fields. The fragment
 * holds the item state (media url, caption, YouTube flag, urls) that the inner VideoViewHolder
 * reads through its fragment field when deciding whether to autoplay. Every autoplay goes through
 * scheduleAutoPlay. Player callbacks on the holder switch the placeholder, loader and controller
 * views and report playback back to the fragment for analytics and text-to-speech.
 */
package com.ixvevel.np.shared.ui.fragment.news.detail.coverpage;

import app.resources2.ResourceIds;

import analytics.AnalyticsEvents;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import app.player2.PlayerEventListener;
import app.analytics3.MediaSettings;
import app.analytics3.PlaybackPositionCache;
import app.feed.AppUtils;
import app.feed.DmpAnalytics;
import app.embed.UrlHelper;
import app.videocache.ProxyCacheHelper;
import app.volley.VolleyCacheManager;
import network.json.RawJsonPostRequest;

import com.velvodor.fenster.controller.SimpleMediaFensterPlayerController;
import com.velvodor.fenster.view.FensterVideoView;
import com.ixvevel.np.android.volley.ImageUrl;
import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.data.model.master.URLS;
import com.ixvevel.np.data.model.news.detail.DETAILVIDEO;
import com.ixvevel.np.data.model.video.VideoGallery;
import com.ixvevel.np.data.model.video.VideoListItem;
import com.ixvevel.np.shared.manager.NativeUrlManager;
import com.ixvevel.np.shared.widget.ManagerControlledDownloadImageView;

public class CoverVideoFragment extends CoverPageItemView {
    private String imageUrl;
    /**
     * Filled from the item id or the saved "image_caption" key. It is the title text and the
     * fallback when the player has no title.
     */
    private String imageCaption;
    /**
     * Holds the media url that showVideo loads and getVideoUrl returns. Bind sets it from the
     * playback url or the saved "video_url" key; a gallery response sets it from the first item's
     * headline.
     */
    private String contentTitle;
    private String youTubeId;
    private boolean isYouTube;
    /**
     * Makes bindFragmentViewHolder run its body only once per instance.
     */
    private boolean initialized;

    private URLS urls;
    private String detailUrl;

    /**
     * Sends the receive, autoplay and DMP events at most once per instance. The tracked flag is
     * set after sending, and nothing in this class clears it.
     */
    private void sendEmbedAnalytics() {
        if (!tracked) {
            String videoTitle = getVideoTitle();
            AnalyticsEvents.trackVideoReceive(getActivity(), publicationLang, screenName + "-" + videoTitle, videoEventLabel);
            AnalyticsEvents.trackVideoContentAutoplay(getActivity(), publicationLang, "Play", "internal-" + videoTitle);
            DmpAnalytics.sendEventIfAllowed(getActivity(), "ua", "videowatch:section:" + screenName);
            tracked = true;
        }
    }

    private boolean playRequested;
    private boolean tracked;

    /**
     * Called from onCompletion. It marks playRequested and sends the video-complete event labelled
     * with screen name and title.
     */
    private void requestPlayback() {
        playRequested = true;
        String title = getVideoTitle();
        AnalyticsEvents.trackVideoComplete(getActivity(), publicationLang, screenName + "-" + title, videoEventLabel);
    }

    public URLS getUrls() {
        return urls;
    }

    /**
     * Expects the view holder to be bound. The caption replaces a null or empty player title.
     */
    public String getVideoTitle() {
        VideoViewHolder holder = (VideoViewHolder) getFragmentViewHolder();
        String videoTitle = holder.videoView.getVideoTitle();

        if (TextUtils.isEmpty(videoTitle)) {
            videoTitle = imageCaption;
        }

        return videoTitle;
    }

    public String getVideoUrl() {
        return contentTitle;
    }

    /**
     * Picks the request url. The share url is used only if it starts with "http"; otherwise the
     * url is built from the native base and the item url. While active, a non-empty built url
     * always wins, even over an absolute share url.
     */
    private void loadVideoGallery(final DETAILVIDEO videodetail) {

        String url = videodetail.getShareUrl();
        if (!url.startsWith("http"))
            url = NativeUrlManager.getInstance().buildUrl(publicationLang, videodetail.getUrl());
        if (active) {
            String tempUrl = NativeUrlManager.getInstance().buildUrl(publicationLang, videodetail.getUrl());
            if (!TextUtils.isEmpty(tempUrl)) {
                url = tempUrl;
            }
        }
        RawJsonPostRequest<VideoGallery> request = new RawJsonPostRequest<VideoGallery>(VideoGallery.class, url,
                new VolleyResponse.ResponseListener<VideoGallery>() {
                    @Override
                    public void onResponse(VolleyResponse<VideoGallery> volleyResponse, VideoGallery model) {
                        try {
                            // A response with at least one item copies the first item's fields
                            // into this fragment and shows it. It schedules autoplay only if the
                            // fragment is user-visible. An empty or missing list leaves the
                            // placeholder and loader showing.
                            if (getFragmentViewHolder() != null && model != null && model.getVideoListItems() != null && model.getVideoListItems().size() > 0) {
                                VideoListItem videoListItem = model.getVideoListItems().get(0);
                                contentTitle = videoListItem.getHeadline();
                                isYouTube = videoListItem.hasYoutubeId();
                                urls = videoListItem.getUrls();
                                detailUrl = videoListItem.getDescription();
                                youTubeId = videoListItem.getYoutubeId();
                                showVideo(contentTitle, videoListItem.hasYoutubeId());
                                VideoViewHolder viewHolder = (VideoViewHolder) getFragmentViewHolder();
                                if (CoverVideoFragment.this.getUserVisibleHint())
                                    viewHolder.scheduleAutoPlay();
                            } else {
                                VideoViewHolder viewHolder = (VideoViewHolder) getFragmentViewHolder();
                                viewHolder.placeholderLayout.setVisibility(View.VISIBLE);
                                viewHolder.loaderLayout.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();

                        }

                    }
                }, this) {
            // Attaches the detail item's urls to each parsed gallery, so the model carries them
            // even though the response is parsed separately.
            @Override
            protected VideoGallery createModel() throws IllegalAccessException, InstantiationException {
                VideoGallery videoGallery = super.createModel();
                videoGallery.setUrls(videodetail.getUrls());
                return videoGallery;
            }
        };

        enqueueRequest(request);
    }

    /**
     * Acts only for non-YouTube media; for YouTube items the player views are left untouched. A
     * stopped player is loaded muted. A player that is already playing only hides the loader and
     * schedules autoplay.
     */
    private void showVideo(String mediaUrl, boolean youTubeVideo) {
        if (!youTubeVideo) {
            VideoViewHolder viewHolder = (VideoViewHolder) getFragmentViewHolder();
            if (!viewHolder.videoView.isPlaying()) {
                viewHolder.videoView.setIsMuted(true);
                // Resume from the current position, or from the position cached for the proxied url
                int savedPosition = 0;
                // Any failure while reading or looking up the position leaves it at 0, so playback
                // starts from the beginning.
                try {
                    if (viewHolder.videoView.getCurrentPosition() > 0) {
                        savedPosition = viewHolder.videoView.getCurrentPosition();
                    } else {
                        // The cache is keyed by the proxied url, so the media url is passed
                        // through the proxy first.
                        if (!TextUtils.isEmpty(mediaUrl))
                            savedPosition = PlaybackPositionCache.getSavedPosition(ProxyCacheHelper.getProxy(getActivity()).getProxyUrl(mediaUrl));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                viewHolder.videoView.setVideo(mediaUrl, savedPosition);
            } else {
                viewHolder.controller.hideLoader();
                viewHolder.scheduleAutoPlay();

            }
            viewHolder.videoView.setVideoTitle(imageCaption);
            viewHolder.controller.setVisibility(View.VISIBLE);
            viewHolder.videoView.setVisibility(View.VISIBLE);

        }
    }

    @Override
    protected void bindFragmentViewHolder(CoverPageItemViewHolder viewHolder, Bundle savedInstanceState) {
        // The guard comes before super, so repeated binds neither re-run the superclass binding
        // nor reload the media.
        if (initialized) return;
        initialized = true;
        super.bindFragmentViewHolder(viewHolder, savedInstanceState);
        final VideoViewHolder videoViewHolder = (VideoViewHolder) viewHolder;
        // A null item falls back to saved state. That path restores only the url, image, caption
        // and YouTube flag; youTubeId, urls and detailUrl stay unset.
        DETAILVIDEO videodetail = (DETAILVIDEO) getItem();
        if (videodetail != null) {
            contentTitle = videodetail.getPlaybackUrl();
            imageUrl = videodetail.getVideoUrl();
            imageCaption = videodetail.getId();
            isYouTube = videodetail.hasYoutubeId();
            urls = videodetail.getUrls();
            detailUrl = videodetail.getShareUrl();
            youTubeId = videodetail.getYoutubeId();
        } else if (savedInstanceState != null) {
            contentTitle = savedInstanceState.getString("video_url");
            imageUrl = savedInstanceState.getString("image_url");
            imageCaption = savedInstanceState.getString("image_caption");
            isYouTube = savedInstanceState.getBoolean("is_youtube");
        }

        ImageUrl imageUr1l = new ImageUrl(imageUrl, 0, 0, null);
        if (videodetail != null && !TextUtils.isEmpty(imageUr1l.url) && !imageUr1l.url.startsWith("http")) {
            imageUr1l = UrlHelper.getNativeImageUrl(NativeUrlManager.getInstance().findNativeUrl(publicationLang), videodetail.getPhotoId());
        }
        videoViewHolder.thumbnail.loadImage(imageUr1l, getRequestManager().getImageCache(), publicationLang);
        videoViewHolder.loaderLayout.setVisibility(View.VISIBLE);

        // No media url yet: the gallery fetch supplies it later. The player and controller stay
        // invisible until the response calls showVideo.
        if (TextUtils.isEmpty(contentTitle)) {
            if (videodetail != null) loadVideoGallery(videodetail);
            videoViewHolder.placeholderLayout.setVisibility(View.VISIBLE);
            videoViewHolder.thumbnailOverlay.setVisibility(View.VISIBLE);
            videoViewHolder.videoView.setVisibility(View.INVISIBLE);
            videoViewHolder.controller.setVisibility(View.INVISIBLE);
        } else {
            // With a url already known, the video is prepared at once. Autoplay is scheduled here
            // only when the player is already playing.
            showVideo(contentTitle, isYouTube);
            videoViewHolder.placeholderLayout.setVisibility(View.VISIBLE);
            videoViewHolder.thumbnailOverlay.setVisibility(View.VISIBLE);
            videoViewHolder.controller.setVisibility(View.VISIBLE);
            videoViewHolder.controller.updatePausePlay();
        }
        videoViewHolder.titleView.setText(imageCaption);
        videoViewHolder.titleView.setOnClickListener(clickListener);
    }

    @Override
    protected int getLayout() {
        return ResourceIds.coverVideoLayout;
    }

    public void pauseVideo() {
        VideoViewHolder holder = (VideoViewHolder) getFragmentViewHolder();
        holder.pausePlayback();

    }

    /**
     * Goes through the posted autoplay check, so every autoplay condition is evaluated again
     * rather than forcing playback.
     */
    public void resumeVideo() {

        VideoViewHolder videoViewHolder = (VideoViewHolder) getFragmentViewHolder();
        videoViewHolder.scheduleAutoPlay();
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public String getYouTubeId() {
        return youTubeId;
    }

    private void stopTextToSpeech() {
        if (ttsController != null)
            ttsController.stopIfRunning(getActivity());
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
    }

    @Override
    protected void onDetachedFromWindow() {
        VideoViewHolder holder = (VideoViewHolder) getFragmentViewHolder();
        if (holder != null && !holder.released) {
            holder.placeholderLayout.setVisibility(View.VISIBLE);
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        return super.onSaveInstanceState();

    }

    /**
     * Receives player and completion callbacks and keeps the placeholder, loader and controller in
     * step with playback.
     */
    public class VideoViewHolder extends CoverPageItemViewHolder implements PlayerEventListener, MediaPlayer.OnCompletionListener {

        public FensterVideoView videoView;
        public SimpleMediaFensterPlayerController controller;
        CoverVideoFragment fragment;
        public ManagerControlledDownloadImageView thumbnail;
        public RelativeLayout placeholderLayout, loaderLayout;
        public View thumbnailOverlay;
        /**
         * When true, tryAutoPlay and pausePlayback return without touching the player.
         */
        private boolean released;


        /**
         * Autoplay needs a non-YouTube item, a stopped player and an enabled cache manager. Then
         * the media setting must allow autoplay, and the user must not have paused. Only when all
         * hold does it start playback, stop text-to-speech and send analytics.
         */
        private void tryAutoPlay() {
            if (released) return;

            if (!fragment.isYouTube && !videoView.isPlaying() && VolleyCacheManager.getInstance().isEnabled()) {
                if (MediaSettings.from(videoView.getContext()).isVideoAutoPlayAllowed()) {
                    if (!controller.hasUserPausedVideo()) {
                        placeholderLayout.setVisibility(View.INVISIBLE);
                        loaderLayout.setVisibility(View.VISIBLE);
                        videoView.start();
                        controller.updatePausePlay();
                        AppUtils.showVideoAutoPlayPrompt(fragment.getActivity(), fragment.publicationLang);
                        fragment.stopTextToSpeech();
                        fragment.sendEmbedAnalytics();
                        fragment.trackIfVisible(false);

                    } else {

                        placeholderLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Autoplay is disallowed by settings: the thumbnail and loader stay shown and
                    // the controller shows the play state.
                    loaderLayout.setVisibility(View.VISIBLE);
                    placeholderLayout.setVisibility(View.VISIBLE);
                    controller.hideLoader();
                    controller.updatePausePlay();
                }
            } else if (!videoView.isPlaying()) {
                controller.setVisibility(View.INVISIBLE);
                videoView.setVisibility(View.INVISIBLE);
                controller.hideLoader();
            } else {
                controller.updatePausePlay();
            }
        }

        /**
         * Posting defers the check to a later pass of the UI message queue, after the current bind
         * or response handling finishes.
         */
        public void scheduleAutoPlay() {
            placeholderLayout.post(new Runnable() {
                @Override
                public void run() {
                    tryAutoPlay();
                }
            });
        }

        /**
         * A no-op when released or already stopped. Otherwise it reports tracking with true, where
         * autoplay and onPlay pass false.
         */
        public void pausePlayback() {
            if (released || !videoView.isPlaying())
                return;

            videoView.pause();
            controller.updatePausePlay();
            fragment.trackIfVisible(true);
        }

        @Override
        public void onBuffer() {
            controller.onBuffer();
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            // Sends the completion event, then shows the thumbnail again over the finished video.
            fragment.requestPlayback();
            placeholderLayout.setVisibility(View.VISIBLE);
            controller.hideLoader();
        }

        @Override
        public void onFirstVideoFrameRendered() {
            controller.hideLoader();
            videoView.setVisibility(View.VISIBLE);
            controller.updatePausePlay();
            controller.onFirstVideoFrameRendered();
        }


        @Override
        public void onPlay() {
            // The loader stays visible while the stream cannot yet seek forward.
            if (!videoView.canSeekForward()) {
                controller.showLoader();
            }
            videoView.setVisibility(View.VISIBLE);
            placeholderLayout.setVisibility(View.INVISIBLE);
            controller.updatePausePlay();
            // Tracking and stopping text-to-speech happen only if the player actually reports it
            // is playing.
            if (videoView.isPlaying()){
                controller.onPlay();
                fragment.trackIfVisible(false);
                fragment.stopTextToSpeech();
            }
        }

        @Override
        public boolean onStopWithExternalError(int errorCode) {
            // The controller decides the return value for the error.
            return controller.onStopWithExternalError(errorCode);
        }
    }
}
