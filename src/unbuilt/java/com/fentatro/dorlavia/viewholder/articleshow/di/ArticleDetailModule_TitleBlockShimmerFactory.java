package com.fentatro.dorlavia.viewholder.articleshow.di;

import cd.a_2;

import dc.d_2;
import dc.g_2;
import dc.h_2;
import dc.j_2;

import com.fentatro.dorlavia.presenter.articleShow.IArticleDetailItemControllerFactory;
import com.fentatro.dorlavia.presenter.articleShow.itemController.EmptyTitleBlockItemControllerFactory;

/**
 * Supplies the title-block shimmer controller factory. Its input type matches the error variant's,
 * so pointing get() at titleBlockError instead would go unnoticed by the types and change which
 * controller is produced.
 */
public final class ArticleDetailModule_TitleBlockShimmerFactory implements d_2<IArticleDetailItemControllerFactory> {
  private final ArticleDetailModule module;

  private final h_2<EmptyTitleBlockItemControllerFactory> factoryProvider;

  public ArticleDetailModule_TitleBlockShimmerFactory(ArticleDetailModule module,
      h_2<EmptyTitleBlockItemControllerFactory> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  /**
   * Every call resolves factoryProvider and calls titleBlockShimmer again, with nothing cached.
   */
  @Override
  public IArticleDetailItemControllerFactory get() {
    return titleBlockShimmer(module, factoryProvider.get());
  }

  /**
   * Wraps an a_2 with j_2.a to get the h_2 that the constructor expects.
   */
  public static ArticleDetailModule_TitleBlockShimmerFactory create(ArticleDetailModule module,
      a_2<EmptyTitleBlockItemControllerFactory> factoryProvider) {
    return new ArticleDetailModule_TitleBlockShimmerFactory(module, j_2.a(factoryProvider));
  }

  public static IArticleDetailItemControllerFactory titleBlockShimmer(ArticleDetailModule instance,
      EmptyTitleBlockItemControllerFactory factory) {
    return g_2.e(instance.titleBlockShimmer(factory));
  }

  public static ArticleDetailModule_TitleBlockShimmerFactory create(ArticleDetailModule module,
      h_2<EmptyTitleBlockItemControllerFactory> factoryProvider) {
    return new ArticleDetailModule_TitleBlockShimmerFactory(module, factoryProvider);
  }
}
