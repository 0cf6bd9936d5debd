/*
 * Gives Dagger an IArticleDetailItemControllerFactory made by ArticleDetailModule.ctnBigAds from
 * an AdsItemControllerFactory. That input comes from a stored provider. The static ctnBigAds
 * method can also be called directly when the dependency is already in hand. Every get call
 * repeats both the provider lookup and the module call, so any sharing of instances depends on the
 * provider and the module.
 */
package com.fentatro.dorlavia.viewholder.articleshow.di;

import com.fentatro.dorlavia.presenter.articleShow.IArticleDetailItemControllerFactory;
import com.fentatro.dorlavia.presenter.articleShow.itemController.AdsItemControllerFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ArticleDetailModule_CtnBigAdsFactory implements Factory<IArticleDetailItemControllerFactory> {
  private final ArticleDetailModule module;

  /**
   * Source of the AdsItemControllerFactory; it is read on each get call, not once at construction.
   */
  private final Provider<AdsItemControllerFactory> factoryProvider;

  public ArticleDetailModule_CtnBigAdsFactory(ArticleDetailModule module,
      Provider<AdsItemControllerFactory> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  public static ArticleDetailModule_CtnBigAdsFactory create(ArticleDetailModule module,
      javax.inject.Provider<AdsItemControllerFactory> factoryProvider) {
    // Converts the javax.inject provider with Providers.asDaggerProvider before storing it.
    return new ArticleDetailModule_CtnBigAdsFactory(module, Providers.asDaggerProvider(factoryProvider));
  }

  public static IArticleDetailItemControllerFactory ctnBigAds(ArticleDetailModule module,
      AdsItemControllerFactory factory) {
    // A null from ctnBigAds fails here with NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(module.ctnBigAds(factory));
  }

  public static ArticleDetailModule_CtnBigAdsFactory create(ArticleDetailModule module,
      Provider<AdsItemControllerFactory> factoryProvider) {
    // Overload for callers that already hold a Dagger Provider, so it is stored directly.
    return new ArticleDetailModule_CtnBigAdsFactory(module, factoryProvider);
  }

  @Override
  public IArticleDetailItemControllerFactory get() {
    return ctnBigAds(module, factoryProvider.get());
  }
}
