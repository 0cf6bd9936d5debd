/*
 * Supplies the ScreenMediaControllerCommunicator that
 * ArticleDetailModule.screenMediaControllerCommunicator returns. Only the module is needed. The
 * factory caches nothing, so every get runs the module method anew.
 */
package com.fentatro.dorlavia.viewholder.articleshow.di;

import com.fentatro.dorlavia.interactor.detail.videoshow.play.ScreenMediaControllerCommunicator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ArticleDetailModule_ScreenMediaControllerCommunicatorFactory implements Factory<ScreenMediaControllerCommunicator> {
  /**
   * Module queried on every get; it is set once by the constructor.
   */
  private final ArticleDetailModule module;

  public ArticleDetailModule_ScreenMediaControllerCommunicatorFactory(ArticleDetailModule module) {
    this.module = module;
  }

  public static ArticleDetailModule_ScreenMediaControllerCommunicatorFactory create(
      ArticleDetailModule module) {
    return new ArticleDetailModule_ScreenMediaControllerCommunicatorFactory(module);
  }

  public static ScreenMediaControllerCommunicator screenMediaControllerCommunicator(
      ArticleDetailModule module) {
    // A null result from the module throws NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(module.screenMediaControllerCommunicator());
  }

  @Override
  public ScreenMediaControllerCommunicator get() {
    // Calls the static method with the stored module.
    return screenMediaControllerCommunicator(module);
  }
}
