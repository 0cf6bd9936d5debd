/*
 * Wraps VideoPlayerListScreenModule.videoPlayerController as a Dagger Factory for
 * PlayerController. The class stores the module and two scheduler providers, one for the main
 * thread and one for background work. Each get() takes a value from both providers and passes them
 * through the static helper, which calls the module and rejects a null result. The factory keeps
 * no instance, and the module method uses new, so every get() returns a new PlayerController.
 */
package com.fentatro.dorlavia.viewbinder.screen.player.video.list.di;

import io.reactivex.Scheduler;


import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class VideoPlayerListScreenModule_VideoPlayerControllerFactory implements Factory<PlayerController> {
  private final VideoPlayerListScreenModule module;

  private final Provider<Scheduler> mainThreadSchedulerProvider;

  private final Provider<Scheduler> backgroundThreadSchedulerProvider;

  public VideoPlayerListScreenModule_VideoPlayerControllerFactory(
      VideoPlayerListScreenModule module, Provider<Scheduler> mainThreadSchedulerProvider,
      Provider<Scheduler> backgroundThreadSchedulerProvider) {
    this.module = module;
    this.mainThreadSchedulerProvider = mainThreadSchedulerProvider;
    this.backgroundThreadSchedulerProvider = backgroundThreadSchedulerProvider;
  }

  /**
   * Both javax.inject.Provider handles go through dagger.internal.Providers.asDaggerProvider before they are stored.
   */
  public static VideoPlayerListScreenModule_VideoPlayerControllerFactory create(
      VideoPlayerListScreenModule module, javax.inject.Provider<Scheduler> mainThreadSchedulerProvider,
      javax.inject.Provider<Scheduler> backgroundThreadSchedulerProvider) {
    return new VideoPlayerListScreenModule_VideoPlayerControllerFactory(module, dagger.internal.Providers.asDaggerProvider(mainThreadSchedulerProvider), dagger.internal.Providers.asDaggerProvider(backgroundThreadSchedulerProvider));
  }

  /**
   * The order is main, then background. Both are Scheduler, so swapped arguments would compile and
   * silently run work on the wrong scheduler.
   */
  public static PlayerController videoPlayerController(VideoPlayerListScreenModule instance,
      Scheduler mainThreadScheduler, Scheduler backgroundThreadScheduler) {
    return Preconditions.checkNotNullFromProvides(instance.videoPlayerController(mainThreadScheduler, backgroundThreadScheduler));
  }

  /**
   * This overload is for callers that already hold Dagger Provider handles, so they are kept as
   * they are.
   */
  public static VideoPlayerListScreenModule_VideoPlayerControllerFactory create(
      VideoPlayerListScreenModule module, Provider<Scheduler> mainThreadSchedulerProvider,
      Provider<Scheduler> backgroundThreadSchedulerProvider) {
    return new VideoPlayerListScreenModule_VideoPlayerControllerFactory(module, mainThreadSchedulerProvider, backgroundThreadSchedulerProvider);
  }

  @Override
  public PlayerController get() {
    // The positional order here must match the helper's parameters, main first and then
    // background, because the providers are read in this order on every call.
    return videoPlayerController(module, mainThreadSchedulerProvider.get(), backgroundThreadSchedulerProvider.get());
  }
}
