package com.fentatro.dorlavia.viewholder.articleshow.di;

import cd.a_2;

import dc.d_2;
import dc.g_2;
import dc.h_2;
import dc.j_2;

import com.fentatro.dorlavia.presenter.articleShow.IArticleDetailItemControllerFactory;
import com.fentatro.dorlavia.presenter.articleShow.itemController.TitleBlockItemControllerFactory;

/**
 * Supplies the title-block controller factory that ArticleDetailModule.titleBlock builds from a
 * TitleBlockItemControllerFactory.
 */
public final class ArticleDetailModule_TitleBlockFactory implements d_2<IArticleDetailItemControllerFactory> {
  private final ArticleDetailModule module;

  private final h_2<TitleBlockItemControllerFactory> factoryProvider;

  public ArticleDetailModule_TitleBlockFactory(ArticleDetailModule module,
      h_2<TitleBlockItemControllerFactory> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  /**
   * Each call re-reads factoryProvider and calls the module again. No instance is held between
   * calls.
   */
  @Override
  public IArticleDetailItemControllerFactory get() {
    return titleBlock(module, factoryProvider.get());
  }

  /**
   * Accepts an a_2, which j_2.a turns into the h_2 kept in factoryProvider. The h_2 overload below
   * stores its argument unchanged.
   */
  public static ArticleDetailModule_TitleBlockFactory create(ArticleDetailModule module,
      a_2<TitleBlockItemControllerFactory> factoryProvider) {
    return new ArticleDetailModule_TitleBlockFactory(module, j_2.a(factoryProvider));
  }

  public static IArticleDetailItemControllerFactory titleBlock(ArticleDetailModule instance,
      TitleBlockItemControllerFactory factory) {
    return g_2.e(instance.titleBlock(factory));
  }

  public static ArticleDetailModule_TitleBlockFactory create(ArticleDetailModule module,
      h_2<TitleBlockItemControllerFactory> factoryProvider) {
    return new ArticleDetailModule_TitleBlockFactory(module, factoryProvider);
  }
}
