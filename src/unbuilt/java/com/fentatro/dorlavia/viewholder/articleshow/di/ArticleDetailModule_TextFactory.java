package com.fentatro.dorlavia.viewholder.articleshow.di;

import cd.a_2;

import dc.d_2;
import dc.g_2;
import dc.h_2;
import dc.j_2;

import com.fentatro.dorlavia.presenter.articleShow.IArticleDetailItemControllerFactory;
import com.fentatro.dorlavia.presenter.articleShow.itemController.TextItemControllerFactory;

/**
 * Supplies the text item controller factory by passing a TextItemControllerFactory from
 * factoryProvider to ArticleDetailModule.text.
 */
public final class ArticleDetailModule_TextFactory implements d_2<IArticleDetailItemControllerFactory> {
  private final ArticleDetailModule module;

  private final h_2<TextItemControllerFactory> factoryProvider;

  public ArticleDetailModule_TextFactory(ArticleDetailModule module,
      h_2<TextItemControllerFactory> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  /**
   * Nothing is cached here. Each call fetches a fresh value from factoryProvider and invokes the
   * module method again.
   */
  @Override
  public IArticleDetailItemControllerFactory get() {
    return text(module, factoryProvider.get());
  }

  /**
   * Overload for a_2 providers. j_2.a yields the h_2 that the constructor stores.
   */
  public static ArticleDetailModule_TextFactory create(ArticleDetailModule module,
      a_2<TextItemControllerFactory> factoryProvider) {
    return new ArticleDetailModule_TextFactory(module, j_2.a(factoryProvider));
  }

  public static IArticleDetailItemControllerFactory text(ArticleDetailModule instance,
      TextItemControllerFactory factory) {
    return g_2.e(instance.text(factory));
  }

  public static ArticleDetailModule_TextFactory create(ArticleDetailModule module,
      h_2<TextItemControllerFactory> factoryProvider) {
    return new ArticleDetailModule_TextFactory(module, factoryProvider);
  }
}
