/*
 * Drives the header item of a video list: a shimmer placeholder when no header view model is
 * given, otherwise the header for the selected video, turning button taps into analytics,
 * navigation and player calls. When attached it subscribes to the player's currently-playing
 * stream and mirrors each event into the play/pause icon and label and into the isPlaying flag
 * that onPlayOrPauseButtonTapped reads; detaching disposes that subscription. Points and side-card
 * queries fall back to neutral values when their gateway or args are null.
 */
package com.fentatro.dorlavia.presenter.videoshow.itemController;

import io.reactivex.Observable;

import io.reactivex.subjects.BehaviorSubject;

import com.fentatro.dorlavia.components.rx.DisposableOnNextObserver;
import com.fentatro.dorlavia.entity.SideCardVisibility;
import com.fentatro.dorlavia.entity.videoshow.VideoListViewType;
import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoListArgs;
import com.fentatro.dorlavia.gateway.gateway.ArticleSwipeGateway;
import com.fentatro.dorlavia.gateway.gateway.TimesPointGateway;
import com.fentatro.dorlavia.gateway.gateway.VideoListAnalyticsGateway;
import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerCommunicator;
import com.fentatro.dorlavia.presenter.videoshow.PlayStringType;
import com.fentatro.dorlavia.presenter.videoshow.PlaybackIcon;
import com.fentatro.dorlavia.presenter.videoshow.navigation.VideoListNavigation;
import com.fentatro.dorlavia.presenter.videoshow.viewmodel.VideoPlayHeaderViewModel;

/**
 * This itemController capable to represent VideoPlayHeaderItem
 * is responsible to display for selected VideoItem
 */
public class VideoPlayHeaderItemController extends ShimmerVideoHeaderItemController {

  VideoPlayHeaderViewModel headerViewModel;
  VideoListNavigation navigation;
  private PlayerCommunicator playerCommunicator;
  /**
   * Last playback state reported by the player stream; false until the first event, so a tap
   * before any event calls play.
   */
  private boolean isPlaying;
  /**
   * Pushing through setShowDummyCardBehaviour and reading through observeDummyCardBehaviour use
   * this same subject, and a new subscriber gets the latest value.
   */
  private BehaviorSubject<Boolean> showDummyCardBehaviour;
  private final TimesPointGateway timesPointGateway;
  private final VideoListArgs videoListArgs;
  private final ArticleSwipeGateway articleSwipeGateway;

  private DisposableOnNextObserver<String> playbackObserver;
  private VideoListAnalyticsGateway videoListAnalyticsGateway;

  public VideoPlayHeaderItemController(
      PlayerCommunicator playerCommunicator,
      VideoPlayHeaderViewModel headerViewModel, VideoListNavigation navigation,
      BehaviorSubject<Boolean> showDummyCardBehaviour,
      TimesPointGateway timesPointGateway,
      VideoListAnalyticsGateway videoListAnalyticsGateway, VideoListArgs videoListArgsm,
      ArticleSwipeGateway articleSwipeGateway) {
    super(VideoListViewType.SHIMMER_VIDEO_HEADER);
    this.showDummyCardBehaviour = showDummyCardBehaviour;
    this.headerViewModel = headerViewModel;
    // The super call above always starts with the shimmer type; this replaces the item according
    // to whether a view model exists: null keeps the shimmer placeholder, anything else gives the
    // real video header.
    if (headerViewModel == null) {
      setVideoListItem(createItem(VideoListViewType.SHIMMER_VIDEO_HEADER));
    } else {
      setVideoListItem(createItem(VideoListViewType.VIDEO_HEADER));
    }
    this.navigation = navigation;
    this.playerCommunicator = playerCommunicator;
    this.timesPointGateway = timesPointGateway;
    this.videoListAnalyticsGateway = videoListAnalyticsGateway;
    this.videoListArgs = videoListArgsm;
    this.articleSwipeGateway = articleSwipeGateway;
  }

  /**
   * Placeholder constructor: headerViewModel, navigation, playerCommunicator and
   * videoListAnalyticsGateway stay null, so attached never subscribes to playback.
   */
  public VideoPlayHeaderItemController(
      TimesPointGateway timesPointGateway, VideoListArgs videoListArgs,
      BehaviorSubject<Boolean> showDummyCardBehaviour,
      ArticleSwipeGateway articleSwipeGateway) {
    super(timesPointGateway, videoListArgs, showDummyCardBehaviour,
        articleSwipeGateway);
    this.showDummyCardBehaviour = showDummyCardBehaviour;
    this.timesPointGateway = timesPointGateway;
    this.videoListArgs = videoListArgs;
    this.articleSwipeGateway = articleSwipeGateway;
  }

  private void processPlaybackEvent(boolean currentPlayingVideo) {
    // Stored before the view model check so play/pause taps follow the player even when there is
    // no header to update.
    isPlaying = currentPlayingVideo;
    if (getHeaderViewModel() == null) {
      return;
    }
    if (isPlaying) {
      getHeaderViewModel().updatePlaybackIcon(PlaybackIcon.PAUSE);
      getHeaderViewModel().updatePlayStringType(PlayStringType.PLAYING);
    } else {
      getHeaderViewModel().updatePlaybackIcon(PlaybackIcon.PLAY);
      getHeaderViewModel().updatePlayStringType(PlayStringType.PLAY);
    }

  }


  @Override
  public void attached() {
    super.attached();
    if (playerCommunicator != null) {
      // Disposing the previous observer keeps repeated attach calls from stacking subscriptions
      // that would each update the header.
      if (playbackObserver != null) {
        playbackObserver.dispose();
      }
      playbackObserver = new DisposableOnNextObserver<String>() {
        @Override
        public void onNext(String s) {
          // An empty string means nothing is playing: "" gives false, so the header shows the PLAY
          // icon and label; any non-empty value gives true, the PAUSE icon and the PLAYING label.
          processPlaybackEvent(!s.isEmpty());
        }
      };
      playerCommunicator.observeCurrentlyPlayingVideo().subscribe(playbackObserver);
    }
  }

  /**
   * This method and the two below delegate to the points gateway, falling back to an empty string,
   * an empty Observable or doing nothing when the gateway is null.
   */
  public String getTpImageIcon() {
    if (timesPointGateway != null) {
      return timesPointGateway.getTpIcon();
    }

    return "";
  }

  public Observable<Object> observeTimesPointMessages() {
    if (timesPointGateway != null) {
      return timesPointGateway.observeTimesPointMessagesForVideos();
    }
    return Observable.empty();
  }

  public void checkAndAnimateTpIcon(Object currentSize, Object eventSize) {
    if (timesPointGateway != null) {
      timesPointGateway.checkAndAnimateTpIcon(currentSize, eventSize);
    }
  }

  @Override
  public SideCardVisibility getSideCardVisibility() {
    if (this.videoListArgs != null) {
      return this.videoListArgs.getSideCardVisibility();
    }
    // Without list args every side card is hidden.
    return SideCardVisibility.builder().setShowSideCard(false).setShowRightCard(false)
        .setShowLeftCard(false).build();
  }

  public void setShowDummyCardBehaviour(final boolean showDummyCardBehaviour) {
    this.showDummyCardBehaviour.onNext(showDummyCardBehaviour);
  }

  @Override
  public Observable<Boolean> observeDummyCardBehaviour() {
    return this.showDummyCardBehaviour;
  }


  @Override
  public void detached() {
    super.detached();
    if (playbackObserver != null) {
      playbackObserver.dispose();
    }

  }

  @Override
  public long getId() {
    // Every instance reports the same id, 0.
    return 0;
  }

  public VideoPlayHeaderViewModel getHeaderViewModel() {
    return headerViewModel;
  }

  public VideoListNavigation getNavigation() {
    return navigation;
  }

  public void onFbShareButtonTapped() {
    // Each share handler dispatches the analytics event with its channel label before navigating;
    // the labels are FB, Wapp and ShareIcon.
    videoListAnalyticsGateway.dispatchVideoShareEventAnalytics(headerViewModel.getVideoItem(), "FB");
    navigation.openShareViaFb(headerViewModel);
  }

  public void onTimesPointsButtonTapped() {
    navigation.openTimesPoint(headerViewModel);
  }

  public void onShareButtonTapped() {
    videoListAnalyticsGateway.dispatchVideoShareEventAnalytics(headerViewModel.getVideoItem(), "Wapp");
    navigation.openShare(headerViewModel);
  }

  public void onOsShareButtonTapped() {
    videoListAnalyticsGateway.dispatchVideoShareEventAnalytics(headerViewModel.getVideoItem(), "ShareIcon");
    navigation.openOsShare(headerViewModel);
  }

  public void onPlayOrPauseButtonTapped() {
    // Chooses the action from the last reported playback event rather than asking the player.
    if (isPlaying) {
      this.playerCommunicator.pause();
    } else {
      this.playerCommunicator.play();
    }
  }

  @Override
  public ArticleSwipeGateway getArticleSwipeGateway() {
    return articleSwipeGateway;
  }
}
