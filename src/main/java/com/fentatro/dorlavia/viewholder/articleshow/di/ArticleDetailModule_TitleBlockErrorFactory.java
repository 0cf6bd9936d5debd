/*
 * Supplies Dagger with an IArticleDetailItemControllerFactory from
 * ArticleDetailModule.titleBlockError, whose input is an EmptyTitleBlockItemControllerFactory.
 * ArticleDetailModule_TitleBlockShimmerFactory takes the same input type but calls a different
 * module method. The module and provider are fixed at construction, and each get() reads the
 * provider and calls the module anew, caching nothing.
 */
package com.fentatro.dorlavia.viewholder.articleshow.di;


import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import com.fentatro.dorlavia.presenter.articleShow.IArticleDetailItemControllerFactory;
import com.fentatro.dorlavia.presenter.articleShow.itemController.EmptyTitleBlockItemControllerFactory;

public final class ArticleDetailModule_TitleBlockErrorFactory implements Factory<IArticleDetailItemControllerFactory> {
  private final ArticleDetailModule module;

  /**
   * Read on every get(), so whether the EmptyTitleBlockItemControllerFactory is shared or new each
   * time depends on this provider.
   */
  private final Provider<EmptyTitleBlockItemControllerFactory> factoryProvider;

  public ArticleDetailModule_TitleBlockErrorFactory(ArticleDetailModule module,
      Provider<EmptyTitleBlockItemControllerFactory> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public IArticleDetailItemControllerFactory get() {
    return titleBlockError(module, factoryProvider.get());
  }

  /**
   * Wraps the javax.inject.Provider with Providers.asDaggerProvider before storing it; the other
   * create overload stores its argument unchanged.
   */
  public static ArticleDetailModule_TitleBlockErrorFactory create(ArticleDetailModule module,
      javax.inject.Provider<EmptyTitleBlockItemControllerFactory> factoryProvider) {
    return new ArticleDetailModule_TitleBlockErrorFactory(module, Providers.asDaggerProvider(factoryProvider));
  }

  /**
   * Static so the value can be built without a factory instance. The module's result passes
   * through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static IArticleDetailItemControllerFactory titleBlockError(ArticleDetailModule instance,
      EmptyTitleBlockItemControllerFactory factory) {
    return Preconditions.checkNotNullFromProvides(instance.titleBlockError(factory));
  }

  public static ArticleDetailModule_TitleBlockErrorFactory create(ArticleDetailModule module,
      Provider<EmptyTitleBlockItemControllerFactory> factoryProvider) {
    return new ArticleDetailModule_TitleBlockErrorFactory(module, factoryProvider);
  }
}
