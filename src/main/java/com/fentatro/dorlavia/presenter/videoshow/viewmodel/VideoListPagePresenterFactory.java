/*
 * Creates VideoListPagePresenter instances by combining a navigation given at each call with
 * collaborators drawn from injected providers. Null checks run on the providers at construction
 * and on the navigation and every provided value at each create call.
 */
package com.fentatro.dorlavia.presenter.videoshow.viewmodel;

import com.fentatro.dorlavia.gateway.AdsGateway;
import com.fentatro.dorlavia.gateway.gateway.ArticleSwipeGateway;
import com.fentatro.dorlavia.gateway.gateway.TimesPointGateway;
import com.fentatro.dorlavia.gateway.gateway.VideoListAnalyticsGateway;
import com.fentatro.dorlavia.gateway.store.CalnoNorDataStore;
import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerCommunicator;
import com.fentatro.dorlavia.presenter.videoshow.navigation.VideoListNavigation;

/**
 * Providers are held rather than instances, so create calls get on each call whatever each
 * provider returns.
 */
public final class VideoListPagePresenterFactory {
  private final javax.inject.Provider<ArticleSwipeGateway> articleSwipeGatewayProvider;

  private final javax.inject.Provider<io.reactivex.subjects.BehaviorSubject<Boolean>> dummySubjectProvider;

  private final javax.inject.Provider<PlayerCommunicator> playerCommunicatorProvider;

  private final javax.inject.Provider<VideoListAnalyticsGateway> videoListAnalyticsGatewayProvider;

  private final javax.inject.Provider<CalnoNorDataStore> translationsDataStoreProvider;

  private final javax.inject.Provider<TimesPointGateway> timesPointGatewayProvider;

  private final javax.inject.Provider<AdsGateway> adsGatewayProvider;

  public VideoListPagePresenterFactory(
      javax.inject.Provider<ArticleSwipeGateway> articleSwipeGatewayProvider,
      javax.inject.Provider<io.reactivex.subjects.BehaviorSubject<Boolean>> dummySubjectProvider,
      javax.inject.Provider<PlayerCommunicator> playerCommunicatorProvider,
      javax.inject.Provider<VideoListAnalyticsGateway> videoListAnalyticsGatewayProvider,
      javax.inject.Provider<CalnoNorDataStore> translationsDataStoreProvider,
      javax.inject.Provider<TimesPointGateway> timesPointGatewayProvider,
      javax.inject.Provider<AdsGateway> adsGatewayProvider) {
    // The index in each check is the position of the provider among the constructor parameters,
    // starting at 1.
    this.articleSwipeGatewayProvider = checkNotNull(articleSwipeGatewayProvider, 1);
    this.dummySubjectProvider = checkNotNull(dummySubjectProvider, 2);
    this.playerCommunicatorProvider = checkNotNull(playerCommunicatorProvider, 3);
    this.videoListAnalyticsGatewayProvider = checkNotNull(videoListAnalyticsGatewayProvider, 4);
    this.translationsDataStoreProvider = checkNotNull(translationsDataStoreProvider, 5);
    this.timesPointGatewayProvider = checkNotNull(timesPointGatewayProvider, 6);
    this.adsGatewayProvider = checkNotNull(adsGatewayProvider, 7);
  }

  /**
   * Navigation is argument 1, so the provided values are numbered 2 to 8 in the same order as the
   * presenter's constructor parameters. A provider returning null fails here rather than inside
   * the presenter.
   */
  public VideoListPagePresenter create(VideoListNavigation navigation) {
    return new VideoListPagePresenter(
        checkNotNull(navigation, 1),
        checkNotNull(articleSwipeGatewayProvider.get(), 2),
        checkNotNull(dummySubjectProvider.get(), 3),
        checkNotNull(playerCommunicatorProvider.get(), 4),
        checkNotNull(videoListAnalyticsGatewayProvider.get(), 5),
        checkNotNull(translationsDataStoreProvider.get(), 6),
        checkNotNull(timesPointGatewayProvider.get(), 7),
        checkNotNull(adsGatewayProvider.get(), 8));
  }

  /**
   * Returns the reference unchanged. A null reference throws NullPointerException with the
   * argument index in the message, for example index 3 for the dummy subject in create.
   */
  private static <T> T checkNotNull(T reference, int argumentIndex) {
    if (reference == null) {
      throw new NullPointerException(
          "@AutoFactory method argument is null but is not marked @Nullable. Argument index: "
              + argumentIndex);
    }
    return reference;
  }
}
