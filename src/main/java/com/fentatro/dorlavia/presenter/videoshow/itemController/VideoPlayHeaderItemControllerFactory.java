/*
 * Builds VideoPlayHeaderItemController instances from values held as Providers plus values passed
 * per call. Each create overload matches one controller constructor: the placeholder form uses
 * only caller values, while the header form also pulls the player communicator, navigation,
 * dummy-card subject and analytics gateway from their providers on every call. Every argument and
 * every provider result is checked for null, so the header form always receives a non-null view
 * model and therefore the VIDEO_HEADER view type.
 */
package com.fentatro.dorlavia.presenter.videoshow.itemController;

import javax.inject.Provider;

import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoListArgs;
import com.fentatro.dorlavia.gateway.gateway.ArticleSwipeGateway;
import com.fentatro.dorlavia.gateway.gateway.TimesPointGateway;
import com.fentatro.dorlavia.gateway.gateway.VideoListAnalyticsGateway;
import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerCommunicator;
import com.fentatro.dorlavia.presenter.videoshow.navigation.VideoListNavigation;
import com.fentatro.dorlavia.presenter.videoshow.viewmodel.VideoPlayHeaderViewModel;

public final class VideoPlayHeaderItemControllerFactory {
  private final Provider<PlayerCommunicator> playerCommunicatorProvider;
  private final Provider<VideoListNavigation> navigationProvider;
  private final Provider<io.reactivex.subjects.BehaviorSubject<Boolean>> showDummyCardBehaviourProvider;
  private final Provider<VideoListAnalyticsGateway> videoListAnalyticsGatewayProvider;

  public VideoPlayHeaderItemControllerFactory(Provider<PlayerCommunicator> playerCommunicatorProvider, Provider<VideoListNavigation> navigationProvider, Provider<io.reactivex.subjects.BehaviorSubject<Boolean>> showDummyCardBehaviourProvider, Provider<VideoListAnalyticsGateway> videoListAnalyticsGatewayProvider) {
    this.playerCommunicatorProvider = checkNotNull(playerCommunicatorProvider, 1);
    this.navigationProvider = checkNotNull(navigationProvider, 2);
    this.showDummyCardBehaviourProvider = checkNotNull(showDummyCardBehaviourProvider, 3);
    this.videoListAnalyticsGatewayProvider = checkNotNull(videoListAnalyticsGatewayProvider, 4);
  }

  /**
   * Placeholder form; the caller's own dummy-card subject is used.
   */
  public VideoPlayHeaderItemController create(TimesPointGateway timesPointGateway, VideoListArgs videoListArgs, io.reactivex.subjects.BehaviorSubject<Boolean> showDummyCardBehaviour, ArticleSwipeGateway articleSwipeGateway) {
    return new VideoPlayHeaderItemController(checkNotNull(timesPointGateway, 1), checkNotNull(videoListArgs, 2), checkNotNull(showDummyCardBehaviour, 3), checkNotNull(articleSwipeGateway, 4));
  }

  public VideoPlayHeaderItemController create(VideoPlayHeaderViewModel headerViewModel, TimesPointGateway timesPointGateway, VideoListArgs videoListArgsm, ArticleSwipeGateway articleSwipeGateway) {
    // Here the dummy-card subject comes from its provider, not the caller; the index in each null
    // check is the one-based position of that value in the constructor call.
    return new VideoPlayHeaderItemController(checkNotNull(this.playerCommunicatorProvider.get(), 1), checkNotNull(headerViewModel, 2), checkNotNull(this.navigationProvider.get(), 3), checkNotNull(this.showDummyCardBehaviourProvider.get(), 4), checkNotNull(timesPointGateway, 5), checkNotNull(this.videoListAnalyticsGatewayProvider.get(), 6), checkNotNull(videoListArgsm, 7), checkNotNull(articleSwipeGateway, 8));
  }

  /**
   * Returns the reference unchanged so checks sit inline in argument lists; a null throws
   * NullPointerException naming the argument index.
   */
  private static <T> T checkNotNull(T reference, int argumentIndex) {
    if (reference == null) {
      throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + argumentIndex);
    }
    return reference;
  }
}
