/*
 * Routes a MicroItemControllerFactory through ArticleDetailModule.microItemController so that
 * Dagger can inject the resulting IArticleDetailItemControllerFactory. The create overloads accept
 * either provider type. The static microItemController method calls the module and checks the
 * result for null, and get feeds it a freshly resolved dependency. None of these steps stores a
 * result.
 */
package com.fentatro.dorlavia.viewholder.articleshow.di;

import com.fentatro.dorlavia.presenter.articleShow.IArticleDetailItemControllerFactory;
import com.fentatro.dorlavia.presenter.articleShow.itemController.MicroItemControllerFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ArticleDetailModule_MicroItemControllerFactory implements Factory<IArticleDetailItemControllerFactory> {
  private final ArticleDetailModule module;

  /**
   * Holds the source of the MicroItemControllerFactory, which is queried on every get.
   */
  private final Provider<MicroItemControllerFactory> factoryProvider;

  public ArticleDetailModule_MicroItemControllerFactory(ArticleDetailModule module,
      Provider<MicroItemControllerFactory> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  public static ArticleDetailModule_MicroItemControllerFactory create(ArticleDetailModule module,
      javax.inject.Provider<MicroItemControllerFactory> factoryProvider) {
    // Converts a javax.inject provider into Dagger's internal Provider with
    // Providers.asDaggerProvider.
    return new ArticleDetailModule_MicroItemControllerFactory(module, Providers.asDaggerProvider(factoryProvider));
  }

  public static IArticleDetailItemControllerFactory microItemController(ArticleDetailModule module,
      MicroItemControllerFactory factory) {
    // Refuses a null from microItemController by throwing NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.microItemController(factory));
  }

  public static ArticleDetailModule_MicroItemControllerFactory create(ArticleDetailModule module,
      Provider<MicroItemControllerFactory> factoryProvider) {
    // Passes an already-internal provider straight to the constructor.
    return new ArticleDetailModule_MicroItemControllerFactory(module, factoryProvider);
  }

  @Override
  public IArticleDetailItemControllerFactory get() {
    // Provider lookup comes first, so a failure there surfaces before the module is called.
    return microItemController(module, factoryProvider.get());
  }
}
