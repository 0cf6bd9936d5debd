/*
 * Hands Dagger the RetryBlockClickPublisher returned by ArticleDetailModule.retryClickPublisher.
 * It needs no inputs besides the module. Each get calls the module method again, so any sharing of
 * one publisher has to come from the module itself.
 */
package com.fentatro.dorlavia.viewholder.articleshow.di;

import com.fentatro.dorlavia.presenter.articleShow.itemController.RetryBlockClickPublisher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ArticleDetailModule_RetryClickPublisherFactory implements Factory<RetryBlockClickPublisher> {
  private final ArticleDetailModule module;

  public ArticleDetailModule_RetryClickPublisherFactory(ArticleDetailModule module) {
    this.module = module;
  }

  public static ArticleDetailModule_RetryClickPublisherFactory create(ArticleDetailModule module) {
    return new ArticleDetailModule_RetryClickPublisherFactory(module);
  }

  public static RetryBlockClickPublisher retryClickPublisher(ArticleDetailModule module) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(module.retryClickPublisher());
  }

  @Override
  public RetryBlockClickPublisher get() {
    // Delegates to the static method with the stored module.
    return retryClickPublisher(module);
  }
}
