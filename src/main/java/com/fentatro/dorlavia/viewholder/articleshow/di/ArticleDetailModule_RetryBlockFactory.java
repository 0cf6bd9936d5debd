/*
 * Provides an IArticleDetailItemControllerFactory by calling ArticleDetailModule.retryBlock with a
 * RetryBlockControllerFactory. The error-block factory takes the same input type but calls
 * module.errorBlock instead. Here get reads the provider each time and passes the result through
 * the static retryBlock, which rejects null. No value is held between calls.
 */
package com.fentatro.dorlavia.viewholder.articleshow.di;

import com.fentatro.dorlavia.presenter.articleShow.IArticleDetailItemControllerFactory;
import com.fentatro.dorlavia.presenter.articleShow.itemController.RetryBlockControllerFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ArticleDetailModule_RetryBlockFactory implements Factory<IArticleDetailItemControllerFactory> {
  private final ArticleDetailModule module;

  /**
   * Supplies the RetryBlockControllerFactory, resolved again on each get.
   */
  private final Provider<RetryBlockControllerFactory> factoryProvider;

  public ArticleDetailModule_RetryBlockFactory(ArticleDetailModule module,
      Provider<RetryBlockControllerFactory> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  public static ArticleDetailModule_RetryBlockFactory create(ArticleDetailModule module,
      javax.inject.Provider<RetryBlockControllerFactory> factoryProvider) {
    // Adapts a javax.inject provider with Providers.asDaggerProvider.
    return new ArticleDetailModule_RetryBlockFactory(module, Providers.asDaggerProvider(factoryProvider));
  }

  public static IArticleDetailItemControllerFactory retryBlock(ArticleDetailModule module,
      RetryBlockControllerFactory factory) {
    // A null from module.retryBlock throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.retryBlock(factory));
  }

  public static ArticleDetailModule_RetryBlockFactory create(ArticleDetailModule module,
      Provider<RetryBlockControllerFactory> factoryProvider) {
    // Stores an already-internal provider directly.
    return new ArticleDetailModule_RetryBlockFactory(module, factoryProvider);
  }

  @Override
  public IArticleDetailItemControllerFactory get() {
    // Dependency lookup and module call are repeated on every request.
    return retryBlock(module, factoryProvider.get());
  }
}
