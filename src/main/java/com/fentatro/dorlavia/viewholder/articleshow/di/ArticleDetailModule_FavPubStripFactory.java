/*
 * Makes an IArticleDetailItemControllerFactory available to Dagger by passing a
 * FavPubItemControllerFactory to ArticleDetailModule.favPubStrip. The two create overloads differ
 * only in whether the provider must be wrapped. get combines the stored module and provider
 * through the static favPubStrip. No instance is kept, so each request builds its result anew.
 */
package com.fentatro.dorlavia.viewholder.articleshow.di;

import com.fentatro.dorlavia.presenter.articleShow.IArticleDetailItemControllerFactory;
import com.fentatro.dorlavia.presenter.articleShow.itemController.FavPubItemControllerFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ArticleDetailModule_FavPubStripFactory implements Factory<IArticleDetailItemControllerFactory> {
  private final ArticleDetailModule module;

  /**
   * Lazy source of the FavPubItemControllerFactory, read during get rather than at construction.
   */
  private final Provider<FavPubItemControllerFactory> factoryProvider;

  public ArticleDetailModule_FavPubStripFactory(ArticleDetailModule module,
      Provider<FavPubItemControllerFactory> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  public static ArticleDetailModule_FavPubStripFactory create(ArticleDetailModule module,
      javax.inject.Provider<FavPubItemControllerFactory> factoryProvider) {
    // Adapts a javax.inject provider to Dagger's Provider before storing it.
    return new ArticleDetailModule_FavPubStripFactory(module, Providers.asDaggerProvider(factoryProvider));
  }

  public static IArticleDetailItemControllerFactory favPubStrip(ArticleDetailModule module,
      FavPubItemControllerFactory factory) {
    // A null from favPubStrip fails fast with NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.favPubStrip(factory));
  }

  public static ArticleDetailModule_FavPubStripFactory create(ArticleDetailModule module,
      Provider<FavPubItemControllerFactory> factoryProvider) {
    // Takes an internal Dagger provider and stores it unchanged.
    return new ArticleDetailModule_FavPubStripFactory(module, factoryProvider);
  }

  @Override
  public IArticleDetailItemControllerFactory get() {
    // Resolves the dependency each time, then delegates.
    return favPubStrip(module, factoryProvider.get());
  }
}
