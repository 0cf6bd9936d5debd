/*
 * Supplies the controller factory for the BACK_HOME element type by delegating to
 * ArticleDetailModule.backToHome. get() pulls a BackToHomeItemControllerFactory from its provider
 * on every call and runs it through the module method and a null check. The module returns its
 * argument unchanged, so the result is whatever the provider yielded. A null one throws
 * NullPointerException instead of being returned.
 */
package com.fentatro.dorlavia.viewholder.articleshow.di;


import com.fentatro.dorlavia.presenter.articleShow.IArticleDetailItemControllerFactory;
import com.fentatro.dorlavia.presenter.articleShow.itemController.BackToHomeItemControllerFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ArticleDetailModule_BackToHomeFactory
    implements Factory<IArticleDetailItemControllerFactory> {
  private final ArticleDetailModule module;

  private final Provider<BackToHomeItemControllerFactory> factoryProvider;

  public ArticleDetailModule_BackToHomeFactory(
      ArticleDetailModule module,
      Provider<BackToHomeItemControllerFactory> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  /**
   * The module's result goes through Preconditions.checkNotNullFromProvides before it is returned. This can also be called directly
   * with a resolved factory.
   */
  public static IArticleDetailItemControllerFactory backToHome(
      ArticleDetailModule module,
      BackToHomeItemControllerFactory factory) {
    return Preconditions.checkNotNullFromProvides(module.backToHome(factory));
  }

  /**
   * No caching: repeated calls ask factoryProvider each time, so any sharing depends on that
   * provider.
   */
  @Override
  public IArticleDetailItemControllerFactory get() {
    return backToHome(module, factoryProvider.get());
  }

  /**
   * Overload for javax.inject.Provider inputs; the input goes through Providers.asDaggerProvider before it is stored.
   */
  public static ArticleDetailModule_BackToHomeFactory create(
      ArticleDetailModule module,
      javax.inject.Provider<BackToHomeItemControllerFactory> factoryProvider) {
    return new ArticleDetailModule_BackToHomeFactory(module, Providers.asDaggerProvider(factoryProvider));
  }

  /**
   * Stores the provider as given; module is kept for every later get() call.
   */
  public static ArticleDetailModule_BackToHomeFactory create(
      ArticleDetailModule module,
      Provider<BackToHomeItemControllerFactory> factoryProvider) {
    return new ArticleDetailModule_BackToHomeFactory(module, factoryProvider);
  }
}
