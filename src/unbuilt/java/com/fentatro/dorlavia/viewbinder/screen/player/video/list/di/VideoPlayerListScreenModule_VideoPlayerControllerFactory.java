package com.fentatro.dorlavia.viewbinder.screen.player.video.list.di;

import Lc.j_2;

import cd.a_2;

import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerController;

import dc.d_2;
import dc.g_2;
import dc.h_2;

/**
 * Builds PlayerController from the module using a main-thread and a background scheduler.
 */
public final class VideoPlayerListScreenModule_VideoPlayerControllerFactory implements d_2<PlayerController> {
  private final VideoPlayerListScreenModule module;

  private final h_2<j_2> mainThreadSchedulerProvider;

  private final h_2<j_2> backgroundThreadSchedulerProvider;

  public VideoPlayerListScreenModule_VideoPlayerControllerFactory(
      VideoPlayerListScreenModule module, h_2<j_2> mainThreadSchedulerProvider,
      h_2<j_2> backgroundThreadSchedulerProvider) {
    this.module = module;
    this.mainThreadSchedulerProvider = mainThreadSchedulerProvider;
    this.backgroundThreadSchedulerProvider = backgroundThreadSchedulerProvider;
  }

  /**
   * Both a_2 handles go through dc.j_2.a before they are stored.
   */
  public static VideoPlayerListScreenModule_VideoPlayerControllerFactory create(
      VideoPlayerListScreenModule module, a_2<j_2> mainThreadSchedulerProvider,
      a_2<j_2> backgroundThreadSchedulerProvider) {
    return new VideoPlayerListScreenModule_VideoPlayerControllerFactory(module, dc.j_2.a(mainThreadSchedulerProvider), dc.j_2.a(backgroundThreadSchedulerProvider));
  }

  /**
   * The order is main, then background. Both are j_2, so swapped arguments would compile and
   * silently run work on the wrong scheduler.
   */
  public static PlayerController videoPlayerController(VideoPlayerListScreenModule instance,
      j_2 mainThreadScheduler, j_2 backgroundThreadScheduler) {
    return g_2.e(instance.videoPlayerController(mainThreadScheduler, backgroundThreadScheduler));
  }

  public static VideoPlayerListScreenModule_VideoPlayerControllerFactory create(
      VideoPlayerListScreenModule module, h_2<j_2> mainThreadSchedulerProvider,
      h_2<j_2> backgroundThreadSchedulerProvider) {
    return new VideoPlayerListScreenModule_VideoPlayerControllerFactory(module, mainThreadSchedulerProvider, backgroundThreadSchedulerProvider);
  }

  @Override
  public PlayerController get() {
    // Both schedulers are read again on every get(), and the module method is called each time.
    return videoPlayerController(module, mainThreadSchedulerProvider.get(), backgroundThreadSchedulerProvider.get());
  }
}
