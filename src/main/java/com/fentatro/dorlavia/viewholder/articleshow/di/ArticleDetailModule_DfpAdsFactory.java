/*
 * Turns an AdsItemControllerFactory into an IArticleDetailItemControllerFactory through
 * ArticleDetailModule.dfpAds for Dagger injection. The factory keeps the module and a provider.
 * get fetches the dependency and passes both to the static dfpAds method, which rejects a null
 * result. Repeated get calls repeat the whole chain.
 */
package com.fentatro.dorlavia.viewholder.articleshow.di;

import com.fentatro.dorlavia.presenter.articleShow.IArticleDetailItemControllerFactory;
import com.fentatro.dorlavia.presenter.articleShow.itemController.AdsItemControllerFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ArticleDetailModule_DfpAdsFactory implements Factory<IArticleDetailItemControllerFactory> {
  private final ArticleDetailModule module;

  /**
   * Read at each get call, so the AdsItemControllerFactory it yields may differ between calls.
   */
  private final Provider<AdsItemControllerFactory> factoryProvider;

  public ArticleDetailModule_DfpAdsFactory(ArticleDetailModule module,
      Provider<AdsItemControllerFactory> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  public static ArticleDetailModule_DfpAdsFactory create(ArticleDetailModule module,
      javax.inject.Provider<AdsItemControllerFactory> factoryProvider) {
    // Puts a javax.inject provider behind Dagger's internal Provider interface.
    return new ArticleDetailModule_DfpAdsFactory(module, Providers.asDaggerProvider(factoryProvider));
  }

  public static IArticleDetailItemControllerFactory dfpAds(ArticleDetailModule module,
      AdsItemControllerFactory factory) {
    // A null return from module.dfpAds causes NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.dfpAds(factory));
  }

  public static ArticleDetailModule_DfpAdsFactory create(ArticleDetailModule module,
      Provider<AdsItemControllerFactory> factoryProvider) {
    // Keeps an already-internal provider as given.
    return new ArticleDetailModule_DfpAdsFactory(module, factoryProvider);
  }

  @Override
  public IArticleDetailItemControllerFactory get() {
    // Fetches the dependency, then delegates to the static method.
    return dfpAds(module, factoryProvider.get());
  }
}
