/*
 * Provides an IArticleDetailItemControllerFactory by calling ArticleDetailModule.errorBlock with a
 * RetryBlockControllerFactory. The retry-block factory takes the same input type but calls
 * module.retryBlock, so the two results can differ. get draws the input from the provider on each
 * call and passes the module result through a not-null check.
 */
package com.fentatro.dorlavia.viewholder.articleshow.di;

import com.fentatro.dorlavia.presenter.articleShow.IArticleDetailItemControllerFactory;
import com.fentatro.dorlavia.presenter.articleShow.itemController.RetryBlockControllerFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ArticleDetailModule_ErrorBlockFactory implements Factory<IArticleDetailItemControllerFactory> {
  private final ArticleDetailModule module;

  /**
   * Supplies the RetryBlockControllerFactory handed to errorBlock; it is queried again on every
   * get.
   */
  private final Provider<RetryBlockControllerFactory> factoryProvider;

  public ArticleDetailModule_ErrorBlockFactory(ArticleDetailModule module,
      Provider<RetryBlockControllerFactory> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  public static ArticleDetailModule_ErrorBlockFactory create(ArticleDetailModule module,
      javax.inject.Provider<RetryBlockControllerFactory> factoryProvider) {
    // Wraps the javax.inject provider with Providers.asDaggerProvider.
    return new ArticleDetailModule_ErrorBlockFactory(module, Providers.asDaggerProvider(factoryProvider));
  }

  public static IArticleDetailItemControllerFactory errorBlock(ArticleDetailModule module,
      RetryBlockControllerFactory factory) {
    // Throws NullPointerException when errorBlock yields null.
    return Preconditions.checkNotNullFromProvides(module.errorBlock(factory));
  }

  public static ArticleDetailModule_ErrorBlockFactory create(ArticleDetailModule module,
      Provider<RetryBlockControllerFactory> factoryProvider) {
    // Stores a provider that is already Dagger's internal type.
    return new ArticleDetailModule_ErrorBlockFactory(module, factoryProvider);
  }

  @Override
  public IArticleDetailItemControllerFactory get() {
    // Provider lookup and module call happen on each request.
    return errorBlock(module, factoryProvider.get());
  }
}
