/*
 * Supplies the controller factory for CTN_ATF_100_CONTENT ads through
 * ArticleDetailModule.ctnATFBig, which returns the AdsItemControllerFactory it is given. get()
 * resolves the provider anew on each call, passes the value through the module and rejects a null
 * result with NullPointerException. The same AdsItemControllerFactory type backs four other ad
 * element types in the module.
 */
package com.fentatro.dorlavia.viewholder.articleshow.di;


import com.fentatro.dorlavia.presenter.articleShow.IArticleDetailItemControllerFactory;
import com.fentatro.dorlavia.presenter.articleShow.itemController.AdsItemControllerFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ArticleDetailModule_CtnATFBigFactory
    implements Factory<IArticleDetailItemControllerFactory> {
  private final ArticleDetailModule module;

  private final Provider<AdsItemControllerFactory> factoryProvider;

  public ArticleDetailModule_CtnATFBigFactory(
      ArticleDetailModule module,
      Provider<AdsItemControllerFactory> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  /**
   * The module's result goes through Preconditions.checkNotNullFromProvides before it is returned. This can also be called directly
   * with a resolved factory.
   */
  public static IArticleDetailItemControllerFactory ctnATFBig(
      ArticleDetailModule module,
      AdsItemControllerFactory factory) {
    return Preconditions.checkNotNullFromProvides(module.ctnATFBig(factory));
  }

  /**
   * Every call reads factoryProvider again, so this factory keeps no instance of its own.
   */
  @Override
  public IArticleDetailItemControllerFactory get() {
    return ctnATFBig(module, factoryProvider.get());
  }

  /**
   * Overload for javax.inject.Provider inputs; the provider is wrapped with
   * Providers.asDaggerProvider before it is stored.
   */
  public static ArticleDetailModule_CtnATFBigFactory create(
      ArticleDetailModule module,
      javax.inject.Provider<AdsItemControllerFactory> factoryProvider) {
    return new ArticleDetailModule_CtnATFBigFactory(module, Providers.asDaggerProvider(factoryProvider));
  }

  public static ArticleDetailModule_CtnATFBigFactory create(
      ArticleDetailModule module,
      Provider<AdsItemControllerFactory> factoryProvider) {
    return new ArticleDetailModule_CtnATFBigFactory(module, factoryProvider);
  }
}
