/*
 * Supplies Dagger with an IArticleDetailItemControllerFactory made by
 * ArticleDetailModule.twitterItemController from a TwitterItemControllerFactory. The module and
 * provider are set once at construction and never change, as both fields are final. On each get(),
 * the provider yields a factory, and the static twitterItemController passes it to the module and
 * returns the checked result; nothing is cached between calls.
 */
package com.fentatro.dorlavia.viewholder.articleshow.di;


import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import com.fentatro.dorlavia.presenter.articleShow.IArticleDetailItemControllerFactory;
import com.fentatro.dorlavia.presenter.articleShow.itemController.TwitterItemControllerFactory;

public final class ArticleDetailModule_TwitterItemControllerFactory implements Factory<IArticleDetailItemControllerFactory> {
  private final ArticleDetailModule module;

  private final Provider<TwitterItemControllerFactory> factoryProvider;

  public ArticleDetailModule_TwitterItemControllerFactory(ArticleDetailModule module,
      Provider<TwitterItemControllerFactory> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public IArticleDetailItemControllerFactory get() {
    // The provider runs first, then the module; an exception from either propagates out of get().
    return twitterItemController(module, factoryProvider.get());
  }

  /**
   * Overload for javax.inject.Provider providers. Providers.asDaggerProvider produces the Provider stored in factoryProvider, while the Provider
   * overload passes its argument straight through.
   */
  public static ArticleDetailModule_TwitterItemControllerFactory create(ArticleDetailModule module,
      javax.inject.Provider<TwitterItemControllerFactory> factoryProvider) {
    return new ArticleDetailModule_TwitterItemControllerFactory(module, Providers.asDaggerProvider(factoryProvider));
  }

  public static IArticleDetailItemControllerFactory twitterItemController(
      ArticleDetailModule instance, TwitterItemControllerFactory factory) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so get()
    // never hands null to the object being injected.
    return Preconditions.checkNotNullFromProvides(instance.twitterItemController(factory));
  }

  public static ArticleDetailModule_TwitterItemControllerFactory create(ArticleDetailModule module,
      Provider<TwitterItemControllerFactory> factoryProvider) {
    return new ArticleDetailModule_TwitterItemControllerFactory(module, factoryProvider);
  }
}
