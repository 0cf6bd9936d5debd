/*
 * Exposes to Dagger the IArticleDetailItemControllerFactory that
 * ArticleDetailModule.pubBookmarkBlock makes from a PubBookmarkItemControllerFactory. The module
 * and a provider for the input are stored at construction. At each get, the input is fetched and
 * passed with the module to the static pubBookmarkBlock, whose null check throws
 * NullPointerException on a null result. Nothing is reused across calls.
 */
package com.fentatro.dorlavia.viewholder.articleshow.di;

import com.fentatro.dorlavia.presenter.articleShow.IArticleDetailItemControllerFactory;
import com.fentatro.dorlavia.presenter.articleShow.itemController.PubBookmarkItemControllerFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ArticleDetailModule_PubBookmarkBlockFactory implements Factory<IArticleDetailItemControllerFactory> {
  private final ArticleDetailModule module;

  /**
   * Provider for the PubBookmarkItemControllerFactory; it is read when get runs, not when the
   * factory is built.
   */
  private final Provider<PubBookmarkItemControllerFactory> factoryProvider;

  public ArticleDetailModule_PubBookmarkBlockFactory(ArticleDetailModule module,
      Provider<PubBookmarkItemControllerFactory> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  public static ArticleDetailModule_PubBookmarkBlockFactory create(ArticleDetailModule module,
      javax.inject.Provider<PubBookmarkItemControllerFactory> factoryProvider) {
    // Wraps a javax.inject provider so the constructor receives Dagger's Provider type.
    return new ArticleDetailModule_PubBookmarkBlockFactory(module, Providers.asDaggerProvider(factoryProvider));
  }

  public static IArticleDetailItemControllerFactory pubBookmarkBlock(ArticleDetailModule module,
      PubBookmarkItemControllerFactory factory) {
    // A null return here raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.pubBookmarkBlock(factory));
  }

  public static ArticleDetailModule_PubBookmarkBlockFactory create(ArticleDetailModule module,
      Provider<PubBookmarkItemControllerFactory> factoryProvider) {
    // Keeps a Dagger internal provider as it is.
    return new ArticleDetailModule_PubBookmarkBlockFactory(module, factoryProvider);
  }

  @Override
  public IArticleDetailItemControllerFactory get() {
    // Fetches the input and runs the module method again on every call.
    return pubBookmarkBlock(module, factoryProvider.get());
  }
}
