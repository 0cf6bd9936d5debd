/*
 * Produces the IArticleDetailItemControllerFactory returned by
 * ArticleDetailModule.defaultItemFactory. It is fed an ArticleDetailItemControllerFactory, where
 * most sibling factories are fed an item-specific factory type. The flow is provider lookup, then
 * the module call, then a not-null check. Each get call runs that whole flow again, with nothing
 * cached here.
 */
package com.fentatro.dorlavia.viewholder.articleshow.di;

import com.fentatro.dorlavia.presenter.articleShow.IArticleDetailItemControllerFactory;
import com.fentatro.dorlavia.presenter.articleShow.itemController.ArticleDetailItemControllerFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ArticleDetailModule_DefaultItemFactoryFactory implements Factory<IArticleDetailItemControllerFactory> {
  private final ArticleDetailModule module;

  /**
   * Provider of the ArticleDetailItemControllerFactory input, read lazily each time get runs.
   */
  private final Provider<ArticleDetailItemControllerFactory> factoryProvider;

  public ArticleDetailModule_DefaultItemFactoryFactory(ArticleDetailModule module,
      Provider<ArticleDetailItemControllerFactory> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  public static ArticleDetailModule_DefaultItemFactoryFactory create(ArticleDetailModule module,
      javax.inject.Provider<ArticleDetailItemControllerFactory> factoryProvider) {
    // Wraps the javax.inject provider in Dagger's Provider type before construction.
    return new ArticleDetailModule_DefaultItemFactoryFactory(module, Providers.asDaggerProvider(factoryProvider));
  }

  public static IArticleDetailItemControllerFactory defaultItemFactory(ArticleDetailModule module,
      ArticleDetailItemControllerFactory factory) {
    // If defaultItemFactory returns null, checkNotNullFromProvides throws NullPointerException
    // rather than passing the null on.
    return Preconditions.checkNotNullFromProvides(module.defaultItemFactory(factory));
  }

  public static ArticleDetailModule_DefaultItemFactoryFactory create(ArticleDetailModule module,
      Provider<ArticleDetailItemControllerFactory> factoryProvider) {
    // Used when the argument is already a Dagger internal Provider, so it is passed straight to
    // the constructor.
    return new ArticleDetailModule_DefaultItemFactoryFactory(module, factoryProvider);
  }

  @Override
  public IArticleDetailItemControllerFactory get() {
    // Each call takes a new value from the provider and runs the module method again.
    return defaultItemFactory(module, factoryProvider.get());
  }
}
