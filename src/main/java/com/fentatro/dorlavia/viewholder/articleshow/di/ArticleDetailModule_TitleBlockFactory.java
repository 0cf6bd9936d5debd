/*
 * Supplies Dagger with an IArticleDetailItemControllerFactory from ArticleDetailModule.titleBlock,
 * fed by a TitleBlockItemControllerFactory. A create overload or the constructor fixes the module
 * and the provider. get() then reads the provider and passes its value, with the module, to the
 * static titleBlock, which can also be called directly by anyone holding a module instance. Each
 * get() repeats both steps, since nothing is cached.
 */
package com.fentatro.dorlavia.viewholder.articleshow.di;


import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import com.fentatro.dorlavia.presenter.articleShow.IArticleDetailItemControllerFactory;
import com.fentatro.dorlavia.presenter.articleShow.itemController.TitleBlockItemControllerFactory;

public final class ArticleDetailModule_TitleBlockFactory implements Factory<IArticleDetailItemControllerFactory> {
  private final ArticleDetailModule module;

  /**
   * Queried once per get(); this class holds no reference to an earlier value.
   */
  private final Provider<TitleBlockItemControllerFactory> factoryProvider;

  public ArticleDetailModule_TitleBlockFactory(ArticleDetailModule module,
      Provider<TitleBlockItemControllerFactory> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public IArticleDetailItemControllerFactory get() {
    return titleBlock(module, factoryProvider.get());
  }

  /**
   * Accepts an javax.inject.Provider, which Providers.asDaggerProvider turns into the Provider kept in factoryProvider. The Provider overload below
   * stores its argument unchanged.
   */
  public static ArticleDetailModule_TitleBlockFactory create(ArticleDetailModule module,
      javax.inject.Provider<TitleBlockItemControllerFactory> factoryProvider) {
    return new ArticleDetailModule_TitleBlockFactory(module, Providers.asDaggerProvider(factoryProvider));
  }

  public static IArticleDetailItemControllerFactory titleBlock(ArticleDetailModule instance,
      TitleBlockItemControllerFactory factory) {
    // Throws a NullPointerException through checkNotNullFromProvides if the module's titleBlock
    // returns null, so get() never yields null.
    return Preconditions.checkNotNullFromProvides(instance.titleBlock(factory));
  }

  public static ArticleDetailModule_TitleBlockFactory create(ArticleDetailModule module,
      Provider<TitleBlockItemControllerFactory> factoryProvider) {
    return new ArticleDetailModule_TitleBlockFactory(module, factoryProvider);
  }
}
