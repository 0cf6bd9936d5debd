/*
 * Builds an IArticleDetailItemControllerFactory for Dagger through
 * ArticleDetailModule.ctnSmallAds. It uses the same AdsItemControllerFactory input type as the
 * other ad factories but calls a different module method. get reads the provider and then calls
 * the static ctnSmallAds. No value is stored between calls, and a null from the module throws
 * NullPointerException.
 */
package com.fentatro.dorlavia.viewholder.articleshow.di;

import com.fentatro.dorlavia.presenter.articleShow.IArticleDetailItemControllerFactory;
import com.fentatro.dorlavia.presenter.articleShow.itemController.AdsItemControllerFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ArticleDetailModule_CtnSmallAdsFactory implements Factory<IArticleDetailItemControllerFactory> {
  /**
   * Holds the module so that get can call ctnSmallAds on it later.
   */
  private final ArticleDetailModule module;

  private final Provider<AdsItemControllerFactory> factoryProvider;

  public ArticleDetailModule_CtnSmallAdsFactory(ArticleDetailModule module,
      Provider<AdsItemControllerFactory> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  public static ArticleDetailModule_CtnSmallAdsFactory create(ArticleDetailModule module,
      javax.inject.Provider<AdsItemControllerFactory> factoryProvider) {
    // Adapts a javax.inject provider so the constructor receives Dagger's internal Provider type.
    return new ArticleDetailModule_CtnSmallAdsFactory(module, Providers.asDaggerProvider(factoryProvider));
  }

  public static IArticleDetailItemControllerFactory ctnSmallAds(ArticleDetailModule module,
      AdsItemControllerFactory factory) {
    // The null check turns a null module result into an immediate NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.ctnSmallAds(factory));
  }

  public static ArticleDetailModule_CtnSmallAdsFactory create(ArticleDetailModule module,
      Provider<AdsItemControllerFactory> factoryProvider) {
    // Stores an internal Dagger provider without wrapping it.
    return new ArticleDetailModule_CtnSmallAdsFactory(module, factoryProvider);
  }

  @Override
  public IArticleDetailItemControllerFactory get() {
    // Resolves the AdsItemControllerFactory anew on each request before delegating.
    return ctnSmallAds(module, factoryProvider.get());
  }
}
