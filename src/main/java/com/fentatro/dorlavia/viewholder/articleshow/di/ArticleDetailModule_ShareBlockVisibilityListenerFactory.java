/*
 * Provides the ItemVisibilityPublisher returned by
 * ArticleDetailModule.shareBlockVisibilityListener. It takes no dependencies beyond the module.
 * Each get repeats the module call, and a null result throws NullPointerException.
 */
package com.fentatro.dorlavia.viewholder.articleshow.di;

import com.fentatro.dorlavia.presenter.articleShow.itemController.ItemVisibilityPublisher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ArticleDetailModule_ShareBlockVisibilityListenerFactory implements Factory<ItemVisibilityPublisher> {
  /**
   * Module whose shareBlockVisibilityListener method supplies every result.
   */
  private final ArticleDetailModule module;

  public ArticleDetailModule_ShareBlockVisibilityListenerFactory(ArticleDetailModule module) {
    this.module = module;
  }

  public static ArticleDetailModule_ShareBlockVisibilityListenerFactory create(
      ArticleDetailModule module) {
    return new ArticleDetailModule_ShareBlockVisibilityListenerFactory(module);
  }

  public static ItemVisibilityPublisher shareBlockVisibilityListener(ArticleDetailModule module) {
    // The not-null check stops a null publisher from being injected.
    return Preconditions.checkNotNullFromProvides(module.shareBlockVisibilityListener());
  }

  @Override
  public ItemVisibilityPublisher get() {
    // Runs the module method again on every request.
    return shareBlockVisibilityListener(module);
  }
}
