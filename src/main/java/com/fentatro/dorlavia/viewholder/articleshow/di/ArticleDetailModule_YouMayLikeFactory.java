/*
 * Supplies Dagger with an IArticleDetailItemControllerFactory from ArticleDetailModule.youMayLike,
 * built from a YouMayLikeItemControllerFactory. Both fields are final and set in the constructor,
 * which the two create overloads call. get() reads the provider, then the static youMayLike passes
 * its value to the module and checks the result. Every get() therefore repeats the module call and
 * keeps nothing.
 */
package com.fentatro.dorlavia.viewholder.articleshow.di;


import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import com.fentatro.dorlavia.presenter.articleShow.IArticleDetailItemControllerFactory;
import com.fentatro.dorlavia.presenter.articleShow.itemController.YouMayLikeItemControllerFactory;

public final class ArticleDetailModule_YouMayLikeFactory implements Factory<IArticleDetailItemControllerFactory> {
  private final ArticleDetailModule module;

  private final Provider<YouMayLikeItemControllerFactory> factoryProvider;

  public ArticleDetailModule_YouMayLikeFactory(ArticleDetailModule module,
      Provider<YouMayLikeItemControllerFactory> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public IArticleDetailItemControllerFactory get() {
    // The provider's value is fetched on each call, so a provider that returns new objects gives
    // the module a new factory each time.
    return youMayLike(module, factoryProvider.get());
  }

  /**
   * Wraps an javax.inject.Provider with Providers.asDaggerProvider to obtain the Provider the constructor stores. The Provider overload below keeps
   * its argument as given.
   */
  public static ArticleDetailModule_YouMayLikeFactory create(ArticleDetailModule module,
      javax.inject.Provider<YouMayLikeItemControllerFactory> factoryProvider) {
    return new ArticleDetailModule_YouMayLikeFactory(module, Providers.asDaggerProvider(factoryProvider));
  }

  public static IArticleDetailItemControllerFactory youMayLike(ArticleDetailModule instance,
      YouMayLikeItemControllerFactory factory) {
    // checkNotNullFromProvides throws NullPointerException on a null module result.
    return Preconditions.checkNotNullFromProvides(instance.youMayLike(factory));
  }

  public static ArticleDetailModule_YouMayLikeFactory create(ArticleDetailModule module,
      Provider<YouMayLikeItemControllerFactory> factoryProvider) {
    return new ArticleDetailModule_YouMayLikeFactory(module, factoryProvider);
  }
}
