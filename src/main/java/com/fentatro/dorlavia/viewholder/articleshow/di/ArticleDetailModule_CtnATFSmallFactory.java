/*
 * Supplies Dagger with an IArticleDetailItemControllerFactory by passing an
 * AdsItemControllerFactory to ArticleDetailModule.ctnATFSmall. The create overloads build the
 * factory, the static ctnATFSmall method does the work, and get joins the two. Nothing is cached,
 * so each get call asks the provider and the module again.
 */
package com.fentatro.dorlavia.viewholder.articleshow.di;

import com.fentatro.dorlavia.presenter.articleShow.IArticleDetailItemControllerFactory;
import com.fentatro.dorlavia.presenter.articleShow.itemController.AdsItemControllerFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ArticleDetailModule_CtnATFSmallFactory implements Factory<IArticleDetailItemControllerFactory> {
  /**
   * Module whose ctnATFSmall method builds the result; it is fixed for the life of this factory.
   */
  private final ArticleDetailModule module;

  private final Provider<AdsItemControllerFactory> factoryProvider;

  public ArticleDetailModule_CtnATFSmallFactory(ArticleDetailModule module,
      Provider<AdsItemControllerFactory> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  public static ArticleDetailModule_CtnATFSmallFactory create(ArticleDetailModule module,
      javax.inject.Provider<AdsItemControllerFactory> factoryProvider) {
    // Wraps a javax.inject provider in Dagger's internal Provider type, so the field always holds
    // that one type.
    return new ArticleDetailModule_CtnATFSmallFactory(module, Providers.asDaggerProvider(factoryProvider));
  }

  public static IArticleDetailItemControllerFactory ctnATFSmall(ArticleDetailModule module,
      AdsItemControllerFactory factory) {
    // Throws NullPointerException if the module method returns null, so a null result never
    // reaches an injection site.
    return Preconditions.checkNotNullFromProvides(module.ctnATFSmall(factory));
  }

  public static ArticleDetailModule_CtnATFSmallFactory create(ArticleDetailModule module,
      Provider<AdsItemControllerFactory> factoryProvider) {
    // Takes a provider that is already Dagger's internal type and stores it as is, with no
    // wrapping.
    return new ArticleDetailModule_CtnATFSmallFactory(module, factoryProvider);
  }

  @Override
  public IArticleDetailItemControllerFactory get() {
    // Gets a fresh dependency from the provider on every call, then hands it to the static method.
    return ctnATFSmall(module, factoryProvider.get());
  }
}
