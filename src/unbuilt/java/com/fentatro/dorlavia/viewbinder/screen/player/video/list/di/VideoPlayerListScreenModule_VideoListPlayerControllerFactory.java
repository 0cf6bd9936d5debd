package com.fentatro.dorlavia.viewbinder.screen.player.video.list.di;

import Lc.j_2;

import cd.a_2;

import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerCommunicator;

import dc.d_2;
import dc.g_2;
import dc.h_2;

/**
 * The product is PlayerCommunicator, not PlayerController, whatever the class name says. It comes
 * from the module's videoListPlayerController method.
 */
public final class VideoPlayerListScreenModule_VideoListPlayerControllerFactory implements d_2<PlayerCommunicator> {
  private final VideoPlayerListScreenModule module;

  private final h_2<j_2> mainThreadSchedulerProvider;

  public VideoPlayerListScreenModule_VideoListPlayerControllerFactory(
      VideoPlayerListScreenModule module, h_2<j_2> mainThreadSchedulerProvider) {
    this.module = module;
    this.mainThreadSchedulerProvider = mainThreadSchedulerProvider;
  }

  /**
   * This overload wraps the a_2 handle with dc.j_2.a before storing it.
   */
  public static VideoPlayerListScreenModule_VideoListPlayerControllerFactory create(
      VideoPlayerListScreenModule module, a_2<j_2> mainThreadSchedulerProvider) {
    return new VideoPlayerListScreenModule_VideoListPlayerControllerFactory(module, dc.j_2.a(mainThreadSchedulerProvider));
  }

  /**
   * The module's result passes through g_2.e before it is returned.
   */
  public static PlayerCommunicator videoListPlayerController(
      VideoPlayerListScreenModule instance, j_2 mainThreadScheduler) {
    return g_2.e(instance.videoListPlayerController(mainThreadScheduler));
  }

  public static VideoPlayerListScreenModule_VideoListPlayerControllerFactory create(
      VideoPlayerListScreenModule module, h_2<j_2> mainThreadSchedulerProvider) {
    return new VideoPlayerListScreenModule_VideoListPlayerControllerFactory(module, mainThreadSchedulerProvider);
  }

  @Override
  public PlayerCommunicator get() {
    // This factory does not cache. Each get() reads the scheduler again and calls the module
    // again.
    return videoListPlayerController(module, mainThreadSchedulerProvider.get());
  }
}
