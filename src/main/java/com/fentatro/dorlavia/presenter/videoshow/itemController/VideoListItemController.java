/*
 * Drives one playable video row: tapping it hands the row's video to a shared PlayerCommunicator.
 * While attached, the row watches that communicator to flag itself as the video now playing, and
 * watches a translation store for the label to show. Both values reach the view through
 * BehaviorSubjects, and a change in strip visibility also publishes an item update. Subscriptions
 * are made in attached and disposed in detached, so the two calls are expected to alternate. The
 * no-argument constructor builds a SHIMMER_VIDEO placeholder whose dependencies are null, and
 * attached skips all observation for it.
 */
package com.fentatro.dorlavia.presenter.videoshow.itemController;

import io.reactivex.Observable;

import io.reactivex.subjects.BehaviorSubject;

import com.fentatro.dorlavia.components.rx.DisposableOnNextObserver;
import com.fentatro.dorlavia.entity.VideoAnalyticsInput;
import com.fentatro.dorlavia.entity.VideoItemArgs;
import com.fentatro.dorlavia.entity.detail.network.ResponseModel;
import com.fentatro.dorlavia.entity.videoshow.VideoListViewType;
import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoItem;
import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoItemObject;
import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoListArgs;
import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoListItem;
import com.fentatro.dorlavia.entity.videoshow.domainobject.CalnoNor;
import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoType;
import com.fentatro.dorlavia.gateway.gateway.VideoListAnalyticsGateway;
import com.fentatro.dorlavia.gateway.store.CalnoNorDataStore;
import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerCommunicator;
import com.fentatro.dorlavia.presenter.videoshow.navigation.VideoListNavigation;

import java.util.Random;

public class VideoListItemController extends VideoBaseItemController {

  private final VideoItem viewModel;
  private final VideoListNavigation navigation;
  private final VideoListArgs videoListArgs;
  private final PlayerCommunicator playerCommunicator;
  private final CalnoNorDataStore translationsDataStore;
  private VideoListAnalyticsGateway videoListAnalyticsGateway;
  private DisposableOnNextObserver<VideoItemArgs> currentVideoItemObserver;
  private DisposableOnNextObserver<ResponseModel<CalnoNor>> translationsObserver;
  /**
   * Starts as false so getValue in setShowPlayNowStrip is never null; only primitive booleans are
   * emitted afterwards.
   */
  private BehaviorSubject<Boolean> showPlayNowStrip = BehaviorSubject.createDefault(false);
  /**
   * No initial value: subscribers see nothing until a translation arrives or
   * updateNowPlayingString is called.
   */
  private BehaviorSubject<String> nowPlayingString = BehaviorSubject.create();
  private static final int OPEN_NORMALLY = 0;
  /**
   * Any mode other than OPEN_NORMALLY gets the previous-next label, so next and previous share
   * value 1 and the same label.
   */
  private static final int OPEN_AS_NEXT = 1;
  private static final int OPEN_AS_PREVIOUS = 1;
  private static final String LISTING_VIDEO_EVENT_LABEL = "listing";
  private static final String PREVIOUS_NEXT_VIDEO_EVENT_LABEL = "previous-next";


  public VideoListItemController(VideoListItem item,
      VideoListNavigation navigation,
      VideoListArgs videoListArgs,
      PlayerCommunicator playerCommunicator,
      CalnoNorDataStore translationsDataStore,
      VideoListAnalyticsGateway videoListAnalyticsGateway) {
    super(item);
    // The item's object must be a VideoItem, or this cast throws ClassCastException.
    viewModel = (VideoItem) item.getVideoItemObject();
    this.navigation = navigation;
    this.videoListArgs = videoListArgs;
    this.playerCommunicator = playerCommunicator;
    this.translationsDataStore = translationsDataStore;
    this.videoListAnalyticsGateway = videoListAnalyticsGateway;
  }

  /**
   * Lets the anonymous observer in evaluateShowPlayNowStrip read this controller's view model.
   */
  static VideoItem viewModelOf(VideoListItemController controller) {
    return controller.viewModel;
  }

  private VideoAnalyticsInput createNewVideoAnalyticsInputWithVideoAnalyticsLabel(
      VideoAnalyticsInput videoAnalyticsInput, int openMode) {
    // Starts from the given input's builder and overrides only the event label: OPEN_NORMALLY
    // yields listing, any other mode previous-next.
    VideoAnalyticsInput.Builder videoAnalyticsInputBuilder = videoAnalyticsInput.toBuilder();
    if (openMode == OPEN_NORMALLY) {
      videoAnalyticsInputBuilder.setVideoEventLabel(LISTING_VIDEO_EVENT_LABEL);
    } else {
      videoAnalyticsInputBuilder.setVideoEventLabel(PREVIOUS_NEXT_VIDEO_EVENT_LABEL);
    }
    return videoAnalyticsInputBuilder.build();
  }

  private VideoItemArgs createNewVideoItemArgsWithVideoAnalyticsLabel(VideoItemArgs videoItemArgs,
      int openMode) {
    // Rebuilds the args field by field from a fresh builder, keeping the video and recommendation
    // flag and replacing only the analytics label.
    VideoItemArgs.Builder videoItemArgsBuilder = VideoItemArgs.builder();
    videoItemArgsBuilder.setVideoItem(videoItemArgs.getVideoItem());
    videoItemArgsBuilder.setIsRecommendedVideo(videoItemArgs.getIsRecommendedVideo());
    videoItemArgsBuilder.setVideoAnalyticsInput(
        createNewVideoAnalyticsInputWithVideoAnalyticsLabel(
            videoItemArgs.getVideoAnalyticsInput(), openMode));
    return videoItemArgsBuilder.build();

  }

  /**
   * True only when a non-EMPTY video is loaded in the communicator and its identifier equals this
   * row's, compared case-sensitively, unlike the case-insensitive match in
   * evaluateShowPlayNowStrip.
   */
  private boolean didTapSelf() {
    VideoItemArgs videoItemArgs = playerCommunicator.getVideoItem();
    if (videoItemArgs == null) {
      return false;
    }
    VideoItem videoItemBeingPlayed = videoItemArgs.getVideoItem();
    if (videoItemBeingPlayed.getVideoType() == VideoType.EMPTY) {
      return false;
    }
    return viewModel.getIdentifier().equals(videoItemBeingPlayed.getIdentifier());
  }

  private void evaluateShowPlayNowStrip() {
    Observable<VideoItemArgs> currentVideoItemObservable = playerCommunicator.observeVideoItem();
    // Kept in a field so detached can dispose it; each attach replaces it with a new subscription.
    currentVideoItemObserver = new DisposableOnNextObserver<VideoItemArgs>() {
      @Override
      public void onNext(VideoItemArgs videoItemArgs) {
        // A matching identifier, ignoring case, shows the strip, and any other emitted video hides
        // it; a null view model skips the check.
        if (viewModelOf(VideoListItemController.this) != null) {
          final String itemIdentifier = viewModelOf(VideoListItemController.this).getIdentifier();
          setShowPlayNowStrip(
              videoItemArgs.getVideoItem().getIdentifier().equalsIgnoreCase(itemIdentifier));
        }
      }
    };
    // distinctUntilChanged drops an emission equal to the previous one by equals, so a repeated
    // VideoItemArgs does not recheck the strip.
    currentVideoItemObservable.distinctUntilChanged().subscribe(currentVideoItemObserver);
  }

  private void observeTranslations() {
    // Without publication information or a store, no subscription is made and nowPlayingString
    // never gets a value from here.
    if (viewModel.getPublicationInformation() != null && translationsDataStore != null) {
      translationsObserver = translationsDataStore.observeCalnoNor(viewModel.getPublicationInformation())
          .subscribeWith(new DisposableOnNextObserver<ResponseModel<CalnoNor>>() {
        @Override
        public void onNext(ResponseModel<CalnoNor> model) {
          // A failed response hides the strip instead of setting a label.
          if (model.isSuccess()) {
            updateNowPlayingString(model.getData().getNowPlaying());
          } else {
            setShowPlayNowStrip(false);
          }
        }
      });
    }
  }

  private void openVideo(int openMode) {
    VideoItemArgs.Builder videoItemArgsBuilder = VideoItemArgs.builder();
    videoItemArgsBuilder.setVideoItem(viewModel);
    // Marked as recommended whenever this row's video type isn't EMPTY.
    videoItemArgsBuilder.setIsRecommendedVideo(
        viewModel.getVideoType() != VideoType.EMPTY);
    videoItemArgsBuilder.setVideoAnalyticsInput(
        createNewVideoAnalyticsInputWithVideoAnalyticsLabel(
            videoListArgs.getVideoAnalyticsInput(), openMode));
    // Example: with video A playing and row B tapped, A's args are relabelled previous-next and
    // pushed on the stack before B becomes current; an absent or EMPTY current video pushes
    // nothing.
    VideoItemArgs currentPlayingVideoItem = playerCommunicator.getVideoItem();
    if (currentPlayingVideoItem != null
        && currentPlayingVideoItem.getVideoItem().getVideoType() != VideoType.EMPTY) {
      VideoItemArgs previousVideoItem = createNewVideoItemArgsWithVideoAnalyticsLabel(
          currentPlayingVideoItem, OPEN_AS_PREVIOUS);
      playerCommunicator.getVideoItemArgsStack().push(previousVideoItem);
    }
    playerCommunicator.setVideoItem(videoItemArgsBuilder.build());
  }

  @Override
  public void attached() {
    super.attached();
    // The placeholder from the no-argument constructor has videoListArgs and playerCommunicator
    // null, so it never subscribes.
    if (videoListArgs != null && playerCommunicator != null && viewModel != null) {
      evaluateShowPlayNowStrip();
      observeTranslations();
    }
  }

  @Override
  public void created() {
    super.created();
  }

  @Override
  public void destroyed() {
    super.destroyed();
  }

  @Override
  public void detached() {
    super.detached();
    // The null checks cover a detach without a prior subscribing attach, such as the
    // placeholder's.
    if (currentVideoItemObserver != null) {
      currentVideoItemObserver.dispose();
    }
    if (translationsObserver != null) {
      translationsObserver.dispose();
    }
  }

  @Override
  public long getId() {
    // Overrides the item-hash id, so all video rows report 0.
    return 0;
  }

  public VideoListArgs getVideoListArgs() {
    return videoListArgs;
  }

  public VideoItem getViewModel() {
    return viewModel;
  }

  public Observable<Boolean> isShowPlayNowStrip() {
    return showPlayNowStrip;
  }

  public Observable<String> observeNowPlayingString() {
    return nowPlayingString;
  }

  public void onItemClick() {
    // Tapping the row whose video is already playing does nothing.
    if (didTapSelf()) {
      return;
    }
    openVideo(OPEN_NORMALLY);
  }

  /**
   * Skips the didTapSelf check that onItemClick makes, and labels the analytics previous-next.
   */
  public void openVideoAsNext() {
    openVideo(OPEN_AS_NEXT);
  }

  public void setShowPlayNowStrip(boolean visibility) {
    // Emits and publishes an update only when the value differs from what showPlayNowStrip.getValue()
    // returns.
    if (showPlayNowStrip.getValue().booleanValue() != visibility) {
      showPlayNowStrip.onNext(visibility);
      // Publishing notifies the list source that this item changed.
      getItemUpdatePublisher().publish(this);
    }
  }

  public void updateNowPlayingString(String nowPlayingString) {
    // Unlike the strip, every call emits, even a repeated string, and no item update is published.
    this.nowPlayingString.onNext(nowPlayingString);
  }
  public VideoListItemController() {
    super(VideoListItem.builder().setVideoListViewType(VideoListViewType.SHIMMER_VIDEO)
            .setIdentifier(""+new Random().nextInt())
            .setVideoItemObject(new VideoItemObject() {
            }).build());
    viewModel=null;
    navigation=null;
    videoListArgs=null;
    playerCommunicator=null;
    this.translationsDataStore = null;
  }
}
