package com.fentatro.dorlavia.viewholder.articleshow.di;

import Lc.j_2;

import cd.a_2;

import dc.d_2;
import dc.g_2;
import dc.h_2;

import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerCommunicator;

/**
 * Supplies the PlayerCommunicator that ArticleDetailModule.videoListPlayerController builds from
 * the value in mainThreadSchedulerProvider.
 */
public final class ArticleDetailModule_VideoListPlayerControllerFactory implements d_2<PlayerCommunicator> {
  private final ArticleDetailModule module;

  private final h_2<j_2> mainThreadSchedulerProvider;

  public ArticleDetailModule_VideoListPlayerControllerFactory(ArticleDetailModule module,
      h_2<j_2> mainThreadSchedulerProvider) {
    this.module = module;
    this.mainThreadSchedulerProvider = mainThreadSchedulerProvider;
  }

  /**
   * Every call fetches from mainThreadSchedulerProvider and calls the module again, and nothing is
   * held.
   */
  @Override
  public PlayerCommunicator get() {
    return videoListPlayerController(module, mainThreadSchedulerProvider.get());
  }

  public static ArticleDetailModule_VideoListPlayerControllerFactory create(
      ArticleDetailModule module, a_2<j_2> mainThreadSchedulerProvider) {
    // dc.j_2 is written in full because the simple name j_2 already refers to the imported Lc.j_2,
    // the type that the provider yields.
    return new ArticleDetailModule_VideoListPlayerControllerFactory(module, dc.j_2.a(mainThreadSchedulerProvider));
  }

  public static PlayerCommunicator videoListPlayerController(ArticleDetailModule instance,
      j_2 mainThreadScheduler) {
    return g_2.e(instance.videoListPlayerController(mainThreadScheduler));
  }

  public static ArticleDetailModule_VideoListPlayerControllerFactory create(
      ArticleDetailModule module, h_2<j_2> mainThreadSchedulerProvider) {
    return new ArticleDetailModule_VideoListPlayerControllerFactory(module, mainThreadSchedulerProvider);
  }
}
