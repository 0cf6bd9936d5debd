package com.fentatro.dorlavia.viewholder.articleshow.di;

import cd.a_2;

import dc.d_2;
import dc.g_2;
import dc.h_2;
import dc.j_2;

import com.fentatro.dorlavia.presenter.articleShow.IArticleDetailItemControllerFactory;
import com.fentatro.dorlavia.presenter.articleShow.itemController.EmptyTitleBlockItemControllerFactory;

/**
 * Supplies the title-block error controller factory. It takes the same
 * EmptyTitleBlockItemControllerFactory type as the shimmer factory, so only the module method
 * called, titleBlockError, tells the two apart.
 */
public final class ArticleDetailModule_TitleBlockErrorFactory implements d_2<IArticleDetailItemControllerFactory> {
  private final ArticleDetailModule module;

  private final h_2<EmptyTitleBlockItemControllerFactory> factoryProvider;

  public ArticleDetailModule_TitleBlockErrorFactory(ArticleDetailModule module,
      h_2<EmptyTitleBlockItemControllerFactory> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  /**
   * Each call resolves factoryProvider anew, and no result is kept.
   */
  @Override
  public IArticleDetailItemControllerFactory get() {
    return titleBlockError(module, factoryProvider.get());
  }

  public static ArticleDetailModule_TitleBlockErrorFactory create(ArticleDetailModule module,
      a_2<EmptyTitleBlockItemControllerFactory> factoryProvider) {
    return new ArticleDetailModule_TitleBlockErrorFactory(module, j_2.a(factoryProvider));
  }

  /**
   * Static so the value can be built without a factory instance. The module's result passes
   * through g_2.e before it is returned.
   */
  public static IArticleDetailItemControllerFactory titleBlockError(ArticleDetailModule instance,
      EmptyTitleBlockItemControllerFactory factory) {
    return g_2.e(instance.titleBlockError(factory));
  }

  public static ArticleDetailModule_TitleBlockErrorFactory create(ArticleDetailModule module,
      h_2<EmptyTitleBlockItemControllerFactory> factoryProvider) {
    return new ArticleDetailModule_TitleBlockErrorFactory(module, factoryProvider);
  }
}
