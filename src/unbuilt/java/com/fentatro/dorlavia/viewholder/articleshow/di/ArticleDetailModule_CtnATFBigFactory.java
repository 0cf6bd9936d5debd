package com.fentatro.dorlavia.viewholder.articleshow.di;

import cd.a_2;

import com.fentatro.dorlavia.presenter.articleShow.IArticleDetailItemControllerFactory;
import com.fentatro.dorlavia.presenter.articleShow.itemController.AdsItemControllerFactory;

import dc.d_2;
import dc.g_2;
import dc.h_2;
import dc.j_2;

/**
 * Serves CTN_ATF_100_CONTENT. Resolves AdsItemControllerFactory on each get() and returns it
 * through module.ctnATFBig, with nothing kept between calls.
 */
public final class ArticleDetailModule_CtnATFBigFactory
    implements d_2<IArticleDetailItemControllerFactory> {
  private final ArticleDetailModule module;

  private final h_2<AdsItemControllerFactory> factoryProvider;

  public ArticleDetailModule_CtnATFBigFactory(
      ArticleDetailModule module,
      h_2<AdsItemControllerFactory> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  /**
   * The module's result goes through g_2.e before it is returned. This can also be called directly
   * with a resolved factory.
   */
  public static IArticleDetailItemControllerFactory ctnATFBig(
      ArticleDetailModule module,
      AdsItemControllerFactory factory) {
    return g_2.e(module.ctnATFBig(factory));
  }

  @Override
  public IArticleDetailItemControllerFactory get() {
    return ctnATFBig(module, factoryProvider.get());
  }

  public static ArticleDetailModule_CtnATFBigFactory create(
      ArticleDetailModule module,
      a_2<AdsItemControllerFactory> factoryProvider) {
    return new ArticleDetailModule_CtnATFBigFactory(module, j_2.a(factoryProvider));
  }

  public static ArticleDetailModule_CtnATFBigFactory create(
      ArticleDetailModule module,
      h_2<AdsItemControllerFactory> factoryProvider) {
    return new ArticleDetailModule_CtnATFBigFactory(module, factoryProvider);
  }
}
