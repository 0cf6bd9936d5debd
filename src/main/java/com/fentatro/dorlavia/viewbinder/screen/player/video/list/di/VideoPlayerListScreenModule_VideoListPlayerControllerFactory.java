/*
 * Wraps VideoPlayerListScreenModule.videoListPlayerController as a Dagger Factory for
 * PlayerCommunicator. The class keeps the module instance and a provider of the main-thread
 * scheduler. get() takes the scheduler from the provider on each call and passes it to the module
 * through the static helper, which rejects a null result. The factory caches nothing, and the
 * module method uses new, so each get() yields a new PlayerCommunicator.
 */
package com.fentatro.dorlavia.viewbinder.screen.player.video.list.di;

import io.reactivex.Scheduler;


import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerCommunicator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class VideoPlayerListScreenModule_VideoListPlayerControllerFactory implements Factory<PlayerCommunicator> {
  private final VideoPlayerListScreenModule module;

  private final Provider<Scheduler> mainThreadSchedulerProvider;

  public VideoPlayerListScreenModule_VideoListPlayerControllerFactory(
      VideoPlayerListScreenModule module, Provider<Scheduler> mainThreadSchedulerProvider) {
    this.module = module;
    this.mainThreadSchedulerProvider = mainThreadSchedulerProvider;
  }

  /**
   * This overload wraps the javax.inject.Provider handle with dagger.internal.Providers.asDaggerProvider before storing it.
   */
  public static VideoPlayerListScreenModule_VideoListPlayerControllerFactory create(
      VideoPlayerListScreenModule module, javax.inject.Provider<Scheduler> mainThreadSchedulerProvider) {
    return new VideoPlayerListScreenModule_VideoListPlayerControllerFactory(module, dagger.internal.Providers.asDaggerProvider(mainThreadSchedulerProvider));
  }

  /**
   * The module's result passes through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static PlayerCommunicator videoListPlayerController(
      VideoPlayerListScreenModule instance, Scheduler mainThreadScheduler) {
    return Preconditions.checkNotNullFromProvides(instance.videoListPlayerController(mainThreadScheduler));
  }

  /**
   * This overload is for callers that already hold a Dagger Provider, so the handle is stored as
   * it is.
   */
  public static VideoPlayerListScreenModule_VideoListPlayerControllerFactory create(
      VideoPlayerListScreenModule module, Provider<Scheduler> mainThreadSchedulerProvider) {
    return new VideoPlayerListScreenModule_VideoListPlayerControllerFactory(module, mainThreadSchedulerProvider);
  }

  @Override
  public PlayerCommunicator get() {
    // The provider is queried here rather than in the constructor, so the scheduler is resolved
    // again on each get() call.
    return videoListPlayerController(module, mainThreadSchedulerProvider.get());
  }
}
