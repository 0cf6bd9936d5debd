/*
 * Supplies Dagger with an IArticleDetailItemControllerFactory from
 * ArticleDetailModule.titleBlockShimmer. It takes an EmptyTitleBlockItemControllerFactory, as the
 * titleBlockError factory in this package does, but routes it to a different module method. Each
 * get() reads the stored provider and then calls the static titleBlockShimmer with the module; no
 * result is kept between calls.
 */
package com.fentatro.dorlavia.viewholder.articleshow.di;


import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import com.fentatro.dorlavia.presenter.articleShow.IArticleDetailItemControllerFactory;
import com.fentatro.dorlavia.presenter.articleShow.itemController.EmptyTitleBlockItemControllerFactory;

public final class ArticleDetailModule_TitleBlockShimmerFactory implements Factory<IArticleDetailItemControllerFactory> {
  private final ArticleDetailModule module;

  private final Provider<EmptyTitleBlockItemControllerFactory> factoryProvider;

  public ArticleDetailModule_TitleBlockShimmerFactory(ArticleDetailModule module,
      Provider<EmptyTitleBlockItemControllerFactory> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public IArticleDetailItemControllerFactory get() {
    // Because factoryProvider.get() is evaluated as the argument, the provider runs before the
    // module on every call.
    return titleBlockShimmer(module, factoryProvider.get());
  }

  /**
   * Wraps an javax.inject.Provider with Providers.asDaggerProvider to get the Provider that the constructor expects.
   */
  public static ArticleDetailModule_TitleBlockShimmerFactory create(ArticleDetailModule module,
      javax.inject.Provider<EmptyTitleBlockItemControllerFactory> factoryProvider) {
    return new ArticleDetailModule_TitleBlockShimmerFactory(module, Providers.asDaggerProvider(factoryProvider));
  }

  public static IArticleDetailItemControllerFactory titleBlockShimmer(ArticleDetailModule instance,
      EmptyTitleBlockItemControllerFactory factory) {
    // checkNotNullFromProvides turns a null return from the module into a NullPointerException; a
    // null instance fails earlier, at the method call itself.
    return Preconditions.checkNotNullFromProvides(instance.titleBlockShimmer(factory));
  }

  public static ArticleDetailModule_TitleBlockShimmerFactory create(ArticleDetailModule module,
      Provider<EmptyTitleBlockItemControllerFactory> factoryProvider) {
    return new ArticleDetailModule_TitleBlockShimmerFactory(module, factoryProvider);
  }
}
