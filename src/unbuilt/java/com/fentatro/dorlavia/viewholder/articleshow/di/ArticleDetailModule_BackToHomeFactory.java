package com.fentatro.dorlavia.viewholder.articleshow.di;

import cd.a_2;

import com.fentatro.dorlavia.presenter.articleShow.IArticleDetailItemControllerFactory;
import com.fentatro.dorlavia.presenter.articleShow.itemController.BackToHomeItemControllerFactory;

import dc.d_2;
import dc.g_2;
import dc.h_2;
import dc.j_2;

/**
 * On every get(), resolves BackToHomeItemControllerFactory from its provider and returns it
 * through module.backToHome. No result is kept.
 */
public final class ArticleDetailModule_BackToHomeFactory
    implements d_2<IArticleDetailItemControllerFactory> {
  private final ArticleDetailModule module;

  private final h_2<BackToHomeItemControllerFactory> factoryProvider;

  public ArticleDetailModule_BackToHomeFactory(
      ArticleDetailModule module,
      h_2<BackToHomeItemControllerFactory> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  /**
   * The module's result goes through g_2.e before it is returned. This can also be called directly
   * with a resolved factory.
   */
  public static IArticleDetailItemControllerFactory backToHome(
      ArticleDetailModule module,
      BackToHomeItemControllerFactory factory) {
    return g_2.e(module.backToHome(factory));
  }

  @Override
  public IArticleDetailItemControllerFactory get() {
    return backToHome(module, factoryProvider.get());
  }

  /**
   * Overload for a_2 inputs; the input goes through j_2.a before it is stored.
   */
  public static ArticleDetailModule_BackToHomeFactory create(
      ArticleDetailModule module,
      a_2<BackToHomeItemControllerFactory> factoryProvider) {
    return new ArticleDetailModule_BackToHomeFactory(module, j_2.a(factoryProvider));
  }

  public static ArticleDetailModule_BackToHomeFactory create(
      ArticleDetailModule module,
      h_2<BackToHomeItemControllerFactory> factoryProvider) {
    return new ArticleDetailModule_BackToHomeFactory(module, factoryProvider);
  }
}
