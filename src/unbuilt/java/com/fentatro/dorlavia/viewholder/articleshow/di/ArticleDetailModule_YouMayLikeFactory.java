package com.fentatro.dorlavia.viewholder.articleshow.di;

import cd.a_2;

import dc.d_2;
import dc.g_2;
import dc.h_2;
import dc.j_2;

import com.fentatro.dorlavia.presenter.articleShow.IArticleDetailItemControllerFactory;
import com.fentatro.dorlavia.presenter.articleShow.itemController.YouMayLikeItemControllerFactory;

/**
 * Supplies the "you may like" item controller factory by passing a YouMayLikeItemControllerFactory
 * to ArticleDetailModule.youMayLike.
 */
public final class ArticleDetailModule_YouMayLikeFactory implements d_2<IArticleDetailItemControllerFactory> {
  private final ArticleDetailModule module;

  private final h_2<YouMayLikeItemControllerFactory> factoryProvider;

  public ArticleDetailModule_YouMayLikeFactory(ArticleDetailModule module,
      h_2<YouMayLikeItemControllerFactory> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  /**
   * Nothing is cached. Each call takes a new value from factoryProvider and calls the module
   * method again.
   */
  @Override
  public IArticleDetailItemControllerFactory get() {
    return youMayLike(module, factoryProvider.get());
  }

  /**
   * Wraps an a_2 with j_2.a to obtain the h_2 the constructor stores. The h_2 overload below keeps
   * its argument as given.
   */
  public static ArticleDetailModule_YouMayLikeFactory create(ArticleDetailModule module,
      a_2<YouMayLikeItemControllerFactory> factoryProvider) {
    return new ArticleDetailModule_YouMayLikeFactory(module, j_2.a(factoryProvider));
  }

  public static IArticleDetailItemControllerFactory youMayLike(ArticleDetailModule instance,
      YouMayLikeItemControllerFactory factory) {
    return g_2.e(instance.youMayLike(factory));
  }

  public static ArticleDetailModule_YouMayLikeFactory create(ArticleDetailModule module,
      h_2<YouMayLikeItemControllerFactory> factoryProvider) {
    return new ArticleDetailModule_YouMayLikeFactory(module, factoryProvider);
  }
}
