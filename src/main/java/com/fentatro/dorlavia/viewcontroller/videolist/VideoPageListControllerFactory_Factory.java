/*
 * Builds VideoPageListControllerFactory objects from nine stored providers: the view model, the
 * connection manager, five list, header and play interactors, the existing-list fetch interactor
 * and the player communicator. The constructor keeps the providers as given. get() hands those
 * same provider objects, not values taken from them, to newInstance, which calls the
 * VideoPageListControllerFactory constructor with the arguments in the same order. The two create
 * overloads accept either javax.inject.Provider or Provider arguments, and only the former are
 * wrapped first. This class never calls get() on any provider, so every dependency is left for the
 * created factory to resolve.
 */
package com.fentatro.dorlavia.viewcontroller.videolist;


import com.fentatro.dorlavia.components.network.ConnectionManager;
import com.fentatro.dorlavia.interactor.detail.videoshow.Recommendation.ExistingVideoListFetchInteractor;
import com.fentatro.dorlavia.interactor.detail.videoshow.Recommendation.VideoListHeaderInteractor;
import com.fentatro.dorlavia.interactor.detail.videoshow.Recommendation.VideoListPageFetchInteractor;
import com.fentatro.dorlavia.interactor.detail.videoshow.Recommendation.VideoListResponseMergeInteractor;
import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayInteractor;
import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerCommunicator;
import com.fentatro.dorlavia.interactor.detail.videoshow.videoplayheader.VideoPlayHeaderFetchInteractor;
import com.fentatro.dorlavia.presenter.videoshow.viewmodel.VideoListPageViewModel;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Serves VideoPageListControllerFactory through the Factory contract and holds no state besides
 * the nine providers fixed when it is built.
 */
public final class VideoPageListControllerFactory_Factory implements Factory<VideoPageListControllerFactory> {
  /**
   * Nine final provider fields, one for each constructor parameter of
   * VideoPageListControllerFactory, are each assigned once in the constructor and read only by
   * get().
   */
  private final Provider<VideoListPageViewModel> viewModelProvider;

  private final Provider<ConnectionManager> connectionManagerProvider;

  private final Provider<VideoListPageFetchInteractor> videoListPageFetchInteractorProvider;

  private final Provider<VideoListHeaderInteractor> videoListHeaderInteractorProvider;

  private final Provider<VideoPlayHeaderFetchInteractor> videoPlayHeaderFetchInteractorProvider;

  private final Provider<PlayInteractor> playInteractorProvider;

  private final Provider<ExistingVideoListFetchInteractor> existingVideoListFetchInteractorProvider;

  private final Provider<VideoListResponseMergeInteractor> videoListResponseMergeInteractorProvider;

  private final Provider<PlayerCommunicator> playerCommunicatorProvider;

  /**
   * Stores each argument exactly as passed, with no null checks and no calls on it, so a null
   * provider goes unnoticed here and is forwarded as-is on every get().
   */
  public VideoPageListControllerFactory_Factory(Provider<VideoListPageViewModel> viewModelProvider,
      Provider<ConnectionManager> connectionManagerProvider,
      Provider<VideoListPageFetchInteractor> videoListPageFetchInteractorProvider,
      Provider<VideoListHeaderInteractor> videoListHeaderInteractorProvider,
      Provider<VideoPlayHeaderFetchInteractor> videoPlayHeaderFetchInteractorProvider,
      Provider<PlayInteractor> playInteractorProvider,
      Provider<ExistingVideoListFetchInteractor> existingVideoListFetchInteractorProvider,
      Provider<VideoListResponseMergeInteractor> videoListResponseMergeInteractorProvider,
      Provider<PlayerCommunicator> playerCommunicatorProvider) {
    this.viewModelProvider = viewModelProvider;
    this.connectionManagerProvider = connectionManagerProvider;
    this.videoListPageFetchInteractorProvider = videoListPageFetchInteractorProvider;
    this.videoListHeaderInteractorProvider = videoListHeaderInteractorProvider;
    this.videoPlayHeaderFetchInteractorProvider = videoPlayHeaderFetchInteractorProvider;
    this.playInteractorProvider = playInteractorProvider;
    this.existingVideoListFetchInteractorProvider = existingVideoListFetchInteractorProvider;
    this.videoListResponseMergeInteractorProvider = videoListResponseMergeInteractorProvider;
    this.playerCommunicatorProvider = playerCommunicatorProvider;
  }

  /**
   * Each call builds a new VideoPageListControllerFactory and caches nothing, so two calls return
   * two distinct objects that share the same provider instances.
   */
  @Override
  public VideoPageListControllerFactory get() {
    return newInstance(viewModelProvider, connectionManagerProvider, videoListPageFetchInteractorProvider, videoListHeaderInteractorProvider, videoPlayHeaderFetchInteractorProvider, playInteractorProvider, existingVideoListFetchInteractorProvider, videoListResponseMergeInteractorProvider, playerCommunicatorProvider);
  }

  /**
   * Overload for javax.inject.Provider arguments. Each one is passed through Providers.asDaggerProvider so the constructor receives the
   * Provider type it requires.
   */
  public static VideoPageListControllerFactory_Factory create(
      javax.inject.Provider<VideoListPageViewModel> viewModelProvider,
      javax.inject.Provider<ConnectionManager> connectionManagerProvider,
      javax.inject.Provider<VideoListPageFetchInteractor> videoListPageFetchInteractorProvider,
      javax.inject.Provider<VideoListHeaderInteractor> videoListHeaderInteractorProvider,
      javax.inject.Provider<VideoPlayHeaderFetchInteractor> videoPlayHeaderFetchInteractorProvider,
      javax.inject.Provider<PlayInteractor> playInteractorProvider,
      javax.inject.Provider<ExistingVideoListFetchInteractor> existingVideoListFetchInteractorProvider,
      javax.inject.Provider<VideoListResponseMergeInteractor> videoListResponseMergeInteractorProvider,
      javax.inject.Provider<PlayerCommunicator> playerCommunicatorProvider) {
    return new VideoPageListControllerFactory_Factory(Providers.asDaggerProvider(viewModelProvider), Providers.asDaggerProvider(connectionManagerProvider), Providers.asDaggerProvider(videoListPageFetchInteractorProvider), Providers.asDaggerProvider(videoListHeaderInteractorProvider), Providers.asDaggerProvider(videoPlayHeaderFetchInteractorProvider), Providers.asDaggerProvider(playInteractorProvider), Providers.asDaggerProvider(existingVideoListFetchInteractorProvider), Providers.asDaggerProvider(videoListResponseMergeInteractorProvider), Providers.asDaggerProvider(playerCommunicatorProvider));
  }

  /**
   * get() passes Provider fields where javax.inject.Provider is expected, so Provider is assignable to javax.inject.Provider. An Provider argument
   * therefore selects this more specific overload and skips the Providers.asDaggerProvider step.
   */
  public static VideoPageListControllerFactory_Factory create(
      Provider<VideoListPageViewModel> viewModelProvider,
      Provider<ConnectionManager> connectionManagerProvider,
      Provider<VideoListPageFetchInteractor> videoListPageFetchInteractorProvider,
      Provider<VideoListHeaderInteractor> videoListHeaderInteractorProvider,
      Provider<VideoPlayHeaderFetchInteractor> videoPlayHeaderFetchInteractorProvider,
      Provider<PlayInteractor> playInteractorProvider,
      Provider<ExistingVideoListFetchInteractor> existingVideoListFetchInteractorProvider,
      Provider<VideoListResponseMergeInteractor> videoListResponseMergeInteractorProvider,
      Provider<PlayerCommunicator> playerCommunicatorProvider) {
    // Forwards the arguments untouched, so the stored fields are the very provider objects the
    // caller passed in.
    return new VideoPageListControllerFactory_Factory(viewModelProvider, connectionManagerProvider, videoListPageFetchInteractorProvider, videoListHeaderInteractorProvider, videoPlayHeaderFetchInteractorProvider, playInteractorProvider, existingVideoListFetchInteractorProvider, videoListResponseMergeInteractorProvider, playerCommunicatorProvider);
  }

  /**
   * Builds the factory directly from javax.inject.Provider arguments without needing an instance
   * of this class; each argument keeps its position, and a caller holding plain objects must still
   * wrap them as providers first.
   */
  public static VideoPageListControllerFactory newInstance(
      javax.inject.Provider<VideoListPageViewModel> viewModelProvider,
      javax.inject.Provider<ConnectionManager> connectionManagerProvider,
      javax.inject.Provider<VideoListPageFetchInteractor> videoListPageFetchInteractorProvider,
      javax.inject.Provider<VideoListHeaderInteractor> videoListHeaderInteractorProvider,
      javax.inject.Provider<VideoPlayHeaderFetchInteractor> videoPlayHeaderFetchInteractorProvider,
      javax.inject.Provider<PlayInteractor> playInteractorProvider,
      javax.inject.Provider<ExistingVideoListFetchInteractor> existingVideoListFetchInteractorProvider,
      javax.inject.Provider<VideoListResponseMergeInteractor> videoListResponseMergeInteractorProvider,
      javax.inject.Provider<PlayerCommunicator> playerCommunicatorProvider) {
    return new VideoPageListControllerFactory(viewModelProvider, connectionManagerProvider, videoListPageFetchInteractorProvider, videoListHeaderInteractorProvider, videoPlayHeaderFetchInteractorProvider, playInteractorProvider, existingVideoListFetchInteractorProvider, videoListResponseMergeInteractorProvider, playerCommunicatorProvider);
  }
}
