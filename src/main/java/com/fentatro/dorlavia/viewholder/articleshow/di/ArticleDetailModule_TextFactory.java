/*
 * Supplies Dagger with an IArticleDetailItemControllerFactory made by ArticleDetailModule.text
 * from a TextItemControllerFactory. The constructor or a create overload stores the module and a
 * provider once. Each get() then takes a fresh value from the provider and passes it, with the
 * module, to the static text method, which calls the module. No result is cached, so every get()
 * calls the module again.
 */
package com.fentatro.dorlavia.viewholder.articleshow.di;


import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import com.fentatro.dorlavia.presenter.articleShow.IArticleDetailItemControllerFactory;
import com.fentatro.dorlavia.presenter.articleShow.itemController.TextItemControllerFactory;

public final class ArticleDetailModule_TextFactory implements Factory<IArticleDetailItemControllerFactory> {
  private final ArticleDetailModule module;

  private final Provider<TextItemControllerFactory> factoryProvider;

  public ArticleDetailModule_TextFactory(ArticleDetailModule module,
      Provider<TextItemControllerFactory> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public IArticleDetailItemControllerFactory get() {
    // The provider is read before the module is called, so an exception from the provider leaves
    // the module method unrun.
    return text(module, factoryProvider.get());
  }

  /**
   * Overload for javax.inject.Provider providers. Providers.asDaggerProvider yields the Provider that the constructor stores.
   */
  public static ArticleDetailModule_TextFactory create(ArticleDetailModule module,
      javax.inject.Provider<TextItemControllerFactory> factoryProvider) {
    return new ArticleDetailModule_TextFactory(module, Providers.asDaggerProvider(factoryProvider));
  }

  public static IArticleDetailItemControllerFactory text(ArticleDetailModule instance,
      TextItemControllerFactory factory) {
    return Preconditions.checkNotNullFromProvides(instance.text(factory));
  }

  public static ArticleDetailModule_TextFactory create(ArticleDetailModule module,
      Provider<TextItemControllerFactory> factoryProvider) {
    return new ArticleDetailModule_TextFactory(module, factoryProvider);
  }
}
