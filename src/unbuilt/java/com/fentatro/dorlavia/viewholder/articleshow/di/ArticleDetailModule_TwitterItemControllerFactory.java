package com.fentatro.dorlavia.viewholder.articleshow.di;

import cd.a_2;

import dc.d_2;
import dc.g_2;
import dc.h_2;
import dc.j_2;

import com.fentatro.dorlavia.presenter.articleShow.IArticleDetailItemControllerFactory;
import com.fentatro.dorlavia.presenter.articleShow.itemController.TwitterItemControllerFactory;

/**
 * Supplies the embedded tweet item controller factory by handing a TwitterItemControllerFactory to
 * ArticleDetailModule.twitterItemController.
 */
public final class ArticleDetailModule_TwitterItemControllerFactory implements d_2<IArticleDetailItemControllerFactory> {
  private final ArticleDetailModule module;

  private final h_2<TwitterItemControllerFactory> factoryProvider;

  public ArticleDetailModule_TwitterItemControllerFactory(ArticleDetailModule module,
      h_2<TwitterItemControllerFactory> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  /**
   * No caching happens here. Each call takes a new value from factoryProvider and invokes the
   * module method again.
   */
  @Override
  public IArticleDetailItemControllerFactory get() {
    return twitterItemController(module, factoryProvider.get());
  }

  /**
   * Overload for a_2 providers. j_2.a produces the h_2 stored in factoryProvider, while the h_2
   * overload passes its argument straight through.
   */
  public static ArticleDetailModule_TwitterItemControllerFactory create(ArticleDetailModule module,
      a_2<TwitterItemControllerFactory> factoryProvider) {
    return new ArticleDetailModule_TwitterItemControllerFactory(module, j_2.a(factoryProvider));
  }

  public static IArticleDetailItemControllerFactory twitterItemController(
      ArticleDetailModule instance, TwitterItemControllerFactory factory) {
    return g_2.e(instance.twitterItemController(factory));
  }

  public static ArticleDetailModule_TwitterItemControllerFactory create(ArticleDetailModule module,
      h_2<TwitterItemControllerFactory> factoryProvider) {
    return new ArticleDetailModule_TwitterItemControllerFactory(module, factoryProvider);
  }
}
