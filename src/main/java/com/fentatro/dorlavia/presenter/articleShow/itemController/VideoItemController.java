/*
 * Drives one video element of an article screen. At construction it turns the element (header
 * video, YouTube embed or other embedded video) into VideoItemArgs, and as a side effect records
 * the screen path, title, publication and play URL in fields. While attached it subscribes three
 * observers to PlayerCommunicator streams. The playback stream triggers three GA events when the
 * reported video id matches the stored play URL. The player-state stream dispatches a video-watch
 * analytics event through VideoListAnalyticsGateway each time playback reaches PLAYING. detached
 * disposes all three observers.
 */
package com.fentatro.dorlavia.presenter.articleShow.itemController;

import com.clumob.segment.controller.SegmentInfo;
import com.fentatro.dorlavia.components.rx.DisposableOnNextObserver;
import com.fentatro.dorlavia.entity.PublicationInformation;
import com.fentatro.dorlavia.entity.VideoAnalyticsInput;
import com.fentatro.dorlavia.entity.VideoItemArgs;
import com.fentatro.dorlavia.entity.articleShow.LoadDetailParameters;
import com.fentatro.dorlavia.entity.articleShow.detailutil.DetailStringUtils;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleElementItem;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleElementType;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleHeaderElement;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleHeaderItem;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleVideoViewItem;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleYoutubeViewItem;
import com.fentatro.dorlavia.entity.articleShow.events.ArticleGAEventItem;
import com.fentatro.dorlavia.entity.articleShow.showItem.StoryHeaderVideoItem;
import com.fentatro.dorlavia.entity.player.video.ControllerEvent;
import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoItem;
import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoType;
import com.fentatro.dorlavia.entity.videoshow.domainobject.analytics.VideoCokeAnalyticsParams;
import com.fentatro.dorlavia.gateway.gateway.VideoListAnalyticsGateway;
import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerCommunicator;
import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerEvent;
import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerState;
import com.fentatro.dorlavia.interactor.detail.videoshow.play.ScreenMediaControllerCommunicator;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowEventsDetail;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowNavigation;

public class VideoItemController extends ArticleDetailItemController {

    /**
     * Play URL or YouTube id of this item, compared case-insensitively with ids from the playback
     * stream. The YouTube and normal creators set it, and so does setCurrentPlayingVideoUrl. The
     * header path leaves it untouched, so for header videos it stays null unless the setter is
     * called.
     */
    private String currentPlayingVideoUrl;
    private final PlayerCommunicator playerCommunicator;
    private final ScreenMediaControllerCommunicator screenMediaControllerCommunicator;

    /**
     * Observes controller events only until the first PLAY, when sendVideoTapEvent disposes it.
     */
    private DisposableOnNextObserver<ControllerEvent> controllerEventDisposableOnNextObserver;

    private DisposableOnNextObserver<String> playbackObserver;
    private DisposableOnNextObserver<PlayerEvent> playerEventDisposableOnNextObserver;

    /**
     * screenPath, videoTitle and publicationInformation are filled by whichever create*Item method
     * runs during construction, and later feed the GA event labels.
     */
    private String screenPath;

    private String videoTitle;

    private PublicationInformation publicationInformation;

    private VideoListAnalyticsGateway videoListAnalyticsGateway;

    private VideoItemArgs videoItemArgs;

    /**
     * Wraps videoItemArgs for getSegmentInfo; it is built once, so it reflects the item as it was
     * at construction.
     */
    private final SegmentInfo segmentInfo;

    public VideoItemController(ArticleElementItem item,
                               ArticleShowNavigation articleShowNavigation,
                               ArticleShowEventsDetail articleShowEventsDetail,
                               PlayerCommunicator playerCommunicator,
                               ScreenMediaControllerCommunicator screenMediaControllerCommunicator,
                               VideoListAnalyticsGateway videoListAnalyticsGateway) {
        // createVideoItemArgs runs right after super and before the communicators are assigned. It
        // reads only the item and writes the descriptive fields, none of which depend on the
        // communicators.
        super(item, articleShowNavigation, articleShowEventsDetail);
        this.videoItemArgs = createVideoItemArgs(item);
        this.segmentInfo = new SegmentInfo<>(0, videoItemArgs);
        this.playerCommunicator = playerCommunicator;
        this.screenMediaControllerCommunicator = screenMediaControllerCommunicator;
        this.videoListAnalyticsGateway = videoListAnalyticsGateway;
    }

    /**
     * Expects the header item's object to be a StoryHeaderVideoItem, else it throws
     * ClassCastException. The type is YOUTUBE or NATIVE from isYoutube. For YouTube the thumbnail
     * comes from a URL template with its placeholder replaced by the item's id; otherwise it is
     * the item's image URL. The caption becomes the video title, while the videoTitle field takes
     * the load parameters' title.
     */
    private VideoItem createHeaderVideoItem(ArticleHeaderItem articleHeaderItem) {
        StoryHeaderVideoItem headerVideoItem = (StoryHeaderVideoItem) articleHeaderItem.getObject();
        LoadDetailParameters loadDetailParameters = headerVideoItem.getLoadDetailParameters();
        this.screenPath = loadDetailParameters.getScreenPath();
        this.publicationInformation = loadDetailParameters.getPublicationInformation();
        this.videoTitle = loadDetailParameters.getTitle();

        return VideoItem.empty().toBuilder()
                .setVideoType(headerVideoItem.isYoutube() ? VideoType.YOUTUBE : VideoType.NATIVE)
                .setVideoDetailUrl(headerVideoItem.getVideoDetailUrl())
                .setPlayUrl(headerVideoItem.getPlayUrl())
                .setThumbnailUrl(headerVideoItem.isYoutube()
                        ? "https://img.youtube.com/vi/<imageId>/0.jpg".replace("<imageId>", headerVideoItem.getId())
                        : headerVideoItem.getImageURL())
                .setPublicationInformation(loadDetailParameters.getPublicationInformation())
                .setTitle(headerVideoItem.getCaption())
                .build();
    }

    /**
     * Copies the type, play URL, thumbnail, publication and autoplay flag. Unlike the header path,
     * it sets no title or detail URL.
     */
    private VideoItem createNormalVideoItem(ArticleVideoViewItem articleVideoViewItem) {

        this.screenPath = articleVideoViewItem.getScreenPath();
        this.publicationInformation = articleVideoViewItem.getPublicationInformation();
        this.videoTitle = articleVideoViewItem.getTitle();
        this.currentPlayingVideoUrl = articleVideoViewItem.getVideoUrl();

        return VideoItem.empty().toBuilder()
                .setVideoType(articleVideoViewItem.getVideoType())
                .setPlayUrl(currentPlayingVideoUrl)
                .setThumbnailUrl(articleVideoViewItem.getThumbNailUrl())
                .setPublicationInformation(articleVideoViewItem.getPublicationInformation())
                .setAutoPlayEnabled(articleVideoViewItem.getAutoPlayEnabled())
                .build();

    }

    /**
     * Section type and both screen paths are left empty. The category is ArticleTop for a header
     * video and Embed for every other type; for example, a YOUTUBE element yields section name ""
     * and category Embed.
     */
    private VideoAnalyticsInput createVideoAnalaytics(ArticleElementItem articleElementItem) {
        return VideoAnalyticsInput.builder()
                .setSectionType("")
                .setSectionName(getSectionName(articleElementItem))
                .setScreenPathForVideoAbandon("")
                .setScreenPath("")
                .setVideoCategory(articleElementItem.getType() == ArticleElementType.HEADER_VIDEO
                        ? "ArticleTop"
                        : "Embed")
                .build();
    }

    /**
     * createVideoItem runs before createVideoAnalaytics; both read the same element, and the first
     * also fills the descriptive fields. The recommended flag is always false.
     */
    private VideoItemArgs createVideoItemArgs(ArticleElementItem articleElementItem) {
        return VideoItemArgs.builder()
                .setVideoItem(createVideoItem(articleElementItem))
                .setVideoAnalyticsInput(createVideoAnalaytics(articleElementItem))
                .setIsRecommendedVideo(false)
                .build();
    }

    /**
     * Chooses by element type. HEADER_VIDEO uses the first header item, and an empty list throws.
     * YOUTUBE casts to ArticleYoutubeViewItem. Any other type is cast to ArticleVideoViewItem, so
     * an element of a different class throws ClassCastException.
     */
    private VideoItem createVideoItem(ArticleElementItem articleElementItem) {

        if (articleElementItem.getType() == ArticleElementType.HEADER_VIDEO) {
            ArticleHeaderItem articleHeaderItem = ((ArticleHeaderElement) articleElementItem.getArticleElement()).getArticleHeaderItems().get(0);
            return createHeaderVideoItem(articleHeaderItem);
        } else if (articleElementItem.getType() == ArticleElementType.YOUTUBE) {
            return createYoutubeItem((ArticleYoutubeViewItem) articleElementItem.getArticleElement());
        } else {
            return createNormalVideoItem((ArticleVideoViewItem) articleElementItem.getArticleElement());
        }

    }

    /**
     * The YouTube id serves both as the play URL and as currentPlayingVideoUrl, which
     * sendGAEventsForEmbedVideo later matches against.
     */
    private VideoItem createYoutubeItem(ArticleYoutubeViewItem articleYoutubeViewItem) {

        this.currentPlayingVideoUrl = articleYoutubeViewItem.getYoutubeID();
        this.screenPath = articleYoutubeViewItem.getScreenPath();
        this.publicationInformation = articleYoutubeViewItem.getPublicationInformation();
        this.videoTitle = articleYoutubeViewItem.getTitle();

        return VideoItem.empty().toBuilder()
                .setVideoType(VideoType.YOUTUBE)
                .setPlayUrl(articleYoutubeViewItem.getYoutubeID())
                .setThumbnailUrl(articleYoutubeViewItem.getThumbNailUrl())
                .setPublicationInformation(articleYoutubeViewItem.getPublicationInformation())
                .setAutoPlayEnabled(articleYoutubeViewItem.getAutoPlayEnabled())
                .build();

    }

    /**
     * Reads publicationInformation at call time, so the event carries whatever the constructor
     * stored.
     */
    private ArticleGAEventItem getEmbedVideoEventItem(String eventName, String eventAction, String eventLabel) {
        return ArticleGAEventItem
                .builder()
                .setEventName(eventName)
                .setEventAction(eventAction)
                .setEventLabel(eventLabel)
                .setPublicationInformation(publicationInformation)
                .build();
    }

    /**
     * For header videos it follows the same path as createVideoItem to read the section name;
     * every other type gets an empty name.
     */
    private String getSectionName(ArticleElementItem articleElementItem) {
        if (articleElementItem.getType() == ArticleElementType.HEADER_VIDEO) {
            ArticleHeaderItem articleHeaderItem = ((ArticleHeaderElement) articleElementItem.getArticleElement()).getArticleHeaderItems().get(0);
            StoryHeaderVideoItem headerVideoItem = (StoryHeaderVideoItem) articleHeaderItem.getObject();
            LoadDetailParameters loadDetailParameters = headerVideoItem.getLoadDetailParameters();
            return loadDetailParameters.getSectionName();
        }

        return "";
    }

    /**
     * Disposing the previous observer before creating a new one keeps repeated attach calls from
     * stacking subscriptions. The null check skips observation entirely when no communicator was
     * supplied.
     */
    private void observeCurrentPlayingVideo() {
        if (playerCommunicator != null) {
            if (playbackObserver != null) {
                playbackObserver.dispose();
            }
            playbackObserver = new DisposableOnNextObserver<String>() {
                @Override
                public void onNext(String videoId) {
                    sendGAEventsForEmbedVideo(videoId);
                }
            };
            playerCommunicator.observeCurrentlyPlayingVideo().subscribe(playbackObserver);
        }
    }

    /**
     * Same replace-then-subscribe pattern, applied to controller events.
     */
    private void observeFirstTapEvent() {
        if (playerCommunicator != null) {
            if (controllerEventDisposableOnNextObserver != null) {
                controllerEventDisposableOnNextObserver.dispose();
            }
            controllerEventDisposableOnNextObserver = new DisposableOnNextObserver<ControllerEvent>() {

                @Override
                public void onNext(ControllerEvent controllerEvent) {
                    sendVideoTapEvent(controllerEvent);
                }
            };
            playerCommunicator.observeControllerEvents().subscribe(controllerEventDisposableOnNextObserver);
        }
    }

    private void observePlayerEvent() {
        if (playerCommunicator != null) {
            if (playerEventDisposableOnNextObserver != null) {
                playerEventDisposableOnNextObserver.dispose();
            }
            playerEventDisposableOnNextObserver = new DisposableOnNextObserver<PlayerEvent>() {
                @Override
                public void onNext(PlayerEvent playerEvent) {
                    // Every PLAYING state sends a watch event, so pausing and resuming sends
                    // another one; all other states are ignored.
                    if (playerEvent.getPlayerState() == PlayerState.PLAYING) {
                        sendPlayGAEvent();
                    }
                }
            };
            playerCommunicator.observePlayerState().subscribe(playerEventDisposableOnNextObserver);
        }
    }

    /**
     * Builds the watch parameters from the stored args, passing the section name as the screen
     * type. The category falls back to the listing source when the analytics input has none. For
     * example, an embedded video yields screen type "" and category Embed.
     */
    private void sendPlayGAEvent() {
        VideoAnalyticsInput input = videoItemArgs.getVideoAnalyticsInput();
        VideoCokeAnalyticsParams.Builder gaParamsBuilder = VideoCokeAnalyticsParams.builder();
        gaParamsBuilder.setVideoItem(videoItemArgs.getVideoItem());
        gaParamsBuilder.setScreenType(input.getSectionName());
        String category = input.getVideoCategory();
        if (category == null) {
            category = input.getVideoListingSource();
        }

        gaParamsBuilder.setVideoCategory(category);
        gaParamsBuilder.setRecommendedCategory("");

        final VideoCokeAnalyticsParams gaEventItem = gaParamsBuilder.build();
        videoListAnalyticsGateway.dispatchVideoWatchAnalytics(gaEventItem);
    }

    /**
     * Disposing on the first PLAY leaves later controller events unobserved until the next attach
     * subscribes again. Nothing else happens here.
     */
    private void sendVideoTapEvent(ControllerEvent controllerEvent) {
        if (controllerEvent == ControllerEvent.PLAY) {
            controllerEventDisposableOnNextObserver.dispose();
        }
    }

    @Override
    public void attached() {
        // super.attached runs before any of the subscriptions are made.
        super.attached();
        observeFirstTapEvent();
        observeCurrentPlayingVideo();
        observePlayerEvent();
    }

    @Override
    public void detached() {
        // Observers are disposed before super.detached. The null checks cover a detach with no
        // prior attach or with a null communicator.
        if (controllerEventDisposableOnNextObserver != null) controllerEventDisposableOnNextObserver.dispose();
        if (playbackObserver != null) playbackObserver.dispose();
        if (playerEventDisposableOnNextObserver != null) playerEventDisposableOnNextObserver.dispose();
        super.detached();
    }

    public PlayerCommunicator getPlayerCommunicator() {
        return playerCommunicator;
    }

    public ScreenMediaControllerCommunicator getScreenMediaControllerCommunicator() {
        return screenMediaControllerCommunicator;
    }

    /**
     * Changes only the value that sendGAEventsForEmbedVideo matches; videoItemArgs and segmentInfo
     * keep the URL set at construction.
     */
    public void setCurrentPlayingVideoUrl(String currentPlayingVideoUrl) {
        this.currentPlayingVideoUrl = currentPlayingVideoUrl;
    }

    public SegmentInfo getSegmentInfo() {
        return segmentInfo;
    }

    /**
     * Returns the boxed flag from the video item. The header path never sets it, so there it keeps
     * VideoItem.empty()'s value.
     */
    public Boolean isAutoPlayEnabled() {
        return videoItemArgs.getVideoItem().getAutoPlayEnabled();
    }

    public void sendGAEventsForEmbedVideo(String videoId) {
        // Does nothing unless both the stored URL and videoId are non-empty per
        // DetailStringUtils.isEmpty and equal ignoring case.
        if (!DetailStringUtils.isEmpty(currentPlayingVideoUrl) && !DetailStringUtils.isEmpty(videoId)) {
            if (videoId.equalsIgnoreCase(currentPlayingVideoUrl)) {
                // For example, screenPath "home/news" and title "Match" give "home/news-Match".
                // This label is the action of VideoRequest-Youtube and VideoView, both with label
                // embeds, while Embed-Youtube gets action Play and an empty label.
                String requestEventLabel = screenPath + "-" + videoTitle;

                getArticleShowEventsDetail()
                        .gaTrackEvent(getEmbedVideoEventItem("VideoRequest-Youtube",
                                requestEventLabel, "embeds"));
                getArticleShowEventsDetail()
                        .gaTrackEvent(getEmbedVideoEventItem("Embed-Youtube",
                                "Play", ""));
                getArticleShowEventsDetail()
                        .gaTrackEvent(getEmbedVideoEventItem("VideoView", requestEventLabel, "embeds"));
            }
        }
    }
}
