package com.fentatro.dorlavia.viewcontroller.videolist;

import cd.a_2;

import com.fentatro.dorlavia.components.network.ConnectionManager;
import com.fentatro.dorlavia.interactor.detail.videoshow.Recommendation.ExistingVideoListFetchInteractor;
import com.fentatro.dorlavia.interactor.detail.videoshow.Recommendation.VideoListHeaderInteractor;
import com.fentatro.dorlavia.interactor.detail.videoshow.Recommendation.VideoListPageFetchInteractor;
import com.fentatro.dorlavia.interactor.detail.videoshow.Recommendation.VideoListResponseMergeInteractor;
import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayInteractor;
import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerCommunicator;
import com.fentatro.dorlavia.interactor.detail.videoshow.videoplayheader.VideoPlayHeaderFetchInteractor;
import com.fentatro.dorlavia.presenter.videoshow.viewmodel.VideoListPageViewModel;

import dc.d_2;
import dc.h_2;
import dc.j_2;

/**
 * Builds VideoPageListControllerFactory from the nine providers held here. The providers
 * themselves are handed on, not values taken from them, so this class never resolves a dependency
 * on its own.
 */
public final class VideoPageListControllerFactory_Factory implements d_2<VideoPageListControllerFactory> {
  private final h_2<VideoListPageViewModel> viewModelProvider;

  private final h_2<ConnectionManager> connectionManagerProvider;

  private final h_2<VideoListPageFetchInteractor> videoListPageFetchInteractorProvider;

  private final h_2<VideoListHeaderInteractor> videoListHeaderInteractorProvider;

  private final h_2<VideoPlayHeaderFetchInteractor> videoPlayHeaderFetchInteractorProvider;

  private final h_2<PlayInteractor> playInteractorProvider;

  private final h_2<ExistingVideoListFetchInteractor> existingVideoListFetchInteractorProvider;

  private final h_2<VideoListResponseMergeInteractor> videoListResponseMergeInteractorProvider;

  private final h_2<PlayerCommunicator> playerCommunicatorProvider;

  /**
   * Stores each provider exactly as given. No null check is made here.
   */
  public VideoPageListControllerFactory_Factory(h_2<VideoListPageViewModel> viewModelProvider,
      h_2<ConnectionManager> connectionManagerProvider,
      h_2<VideoListPageFetchInteractor> videoListPageFetchInteractorProvider,
      h_2<VideoListHeaderInteractor> videoListHeaderInteractorProvider,
      h_2<VideoPlayHeaderFetchInteractor> videoPlayHeaderFetchInteractorProvider,
      h_2<PlayInteractor> playInteractorProvider,
      h_2<ExistingVideoListFetchInteractor> existingVideoListFetchInteractorProvider,
      h_2<VideoListResponseMergeInteractor> videoListResponseMergeInteractorProvider,
      h_2<PlayerCommunicator> playerCommunicatorProvider) {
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

  @Override
  public VideoPageListControllerFactory get() {
    // Each call builds a new VideoPageListControllerFactory. Nothing is cached, so two calls give
    // two distinct instances that share the same providers. The argument order must match
    // newInstance. Every parameter has a different type argument, so swapping two of them fails to
    // compile rather than miswiring.
    return newInstance(viewModelProvider, connectionManagerProvider, videoListPageFetchInteractorProvider, videoListHeaderInteractorProvider, videoPlayHeaderFetchInteractorProvider, playInteractorProvider, existingVideoListFetchInteractorProvider, videoListResponseMergeInteractorProvider, playerCommunicatorProvider);
  }

  /**
   * Overload for a_2 arguments. Each one is passed through j_2.a so the constructor receives the
   * h_2 type it requires.
   */
  public static VideoPageListControllerFactory_Factory create(
      a_2<VideoListPageViewModel> viewModelProvider,
      a_2<ConnectionManager> connectionManagerProvider,
      a_2<VideoListPageFetchInteractor> videoListPageFetchInteractorProvider,
      a_2<VideoListHeaderInteractor> videoListHeaderInteractorProvider,
      a_2<VideoPlayHeaderFetchInteractor> videoPlayHeaderFetchInteractorProvider,
      a_2<PlayInteractor> playInteractorProvider,
      a_2<ExistingVideoListFetchInteractor> existingVideoListFetchInteractorProvider,
      a_2<VideoListResponseMergeInteractor> videoListResponseMergeInteractorProvider,
      a_2<PlayerCommunicator> playerCommunicatorProvider) {
    return new VideoPageListControllerFactory_Factory(j_2.a(viewModelProvider), j_2.a(connectionManagerProvider), j_2.a(videoListPageFetchInteractorProvider), j_2.a(videoListHeaderInteractorProvider), j_2.a(videoPlayHeaderFetchInteractorProvider), j_2.a(playInteractorProvider), j_2.a(existingVideoListFetchInteractorProvider), j_2.a(videoListResponseMergeInteractorProvider), j_2.a(playerCommunicatorProvider));
  }

  /**
   * get() passes h_2 fields where a_2 is expected, so h_2 is assignable to a_2. An h_2 argument
   * therefore selects this more specific overload and skips the j_2.a step.
   */
  public static VideoPageListControllerFactory_Factory create(
      h_2<VideoListPageViewModel> viewModelProvider,
      h_2<ConnectionManager> connectionManagerProvider,
      h_2<VideoListPageFetchInteractor> videoListPageFetchInteractorProvider,
      h_2<VideoListHeaderInteractor> videoListHeaderInteractorProvider,
      h_2<VideoPlayHeaderFetchInteractor> videoPlayHeaderFetchInteractorProvider,
      h_2<PlayInteractor> playInteractorProvider,
      h_2<ExistingVideoListFetchInteractor> existingVideoListFetchInteractorProvider,
      h_2<VideoListResponseMergeInteractor> videoListResponseMergeInteractorProvider,
      h_2<PlayerCommunicator> playerCommunicatorProvider) {
    return new VideoPageListControllerFactory_Factory(viewModelProvider, connectionManagerProvider, videoListPageFetchInteractorProvider, videoListHeaderInteractorProvider, videoPlayHeaderFetchInteractorProvider, playInteractorProvider, existingVideoListFetchInteractorProvider, videoListResponseMergeInteractorProvider, playerCommunicatorProvider);
  }

  /**
   * Static, so callers holding providers can build the controller factory without an instance of
   * this class. The parameter order is the one the VideoPageListControllerFactory constructor
   * takes.
   */
  public static VideoPageListControllerFactory newInstance(
      a_2<VideoListPageViewModel> viewModelProvider,
      a_2<ConnectionManager> connectionManagerProvider,
      a_2<VideoListPageFetchInteractor> videoListPageFetchInteractorProvider,
      a_2<VideoListHeaderInteractor> videoListHeaderInteractorProvider,
      a_2<VideoPlayHeaderFetchInteractor> videoPlayHeaderFetchInteractorProvider,
      a_2<PlayInteractor> playInteractorProvider,
      a_2<ExistingVideoListFetchInteractor> existingVideoListFetchInteractorProvider,
      a_2<VideoListResponseMergeInteractor> videoListResponseMergeInteractorProvider,
      a_2<PlayerCommunicator> playerCommunicatorProvider) {
    return new VideoPageListControllerFactory(viewModelProvider, connectionManagerProvider, videoListPageFetchInteractorProvider, videoListHeaderInteractorProvider, videoPlayHeaderFetchInteractorProvider, playInteractorProvider, existingVideoListFetchInteractorProvider, videoListResponseMergeInteractorProvider, playerCommunicatorProvider);
  }
}
