/*
 * Gives Dagger an IArticleDetailItemControllerFactory built by ArticleDetailModule.shareApp from a
 * ShareAppItemControllerFactory. The create overloads differ only in whether the provider is
 * wrapped. get resolves the input and calls the static shareApp, which rejects a null module
 * result. Each call repeats the whole chain.
 */
package com.fentatro.dorlavia.viewholder.articleshow.di;

import com.fentatro.dorlavia.presenter.articleShow.IArticleDetailItemControllerFactory;
import com.fentatro.dorlavia.presenter.articleShow.itemController.ShareAppItemControllerFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ArticleDetailModule_ShareAppFactory implements Factory<IArticleDetailItemControllerFactory> {
  private final ArticleDetailModule module;

  /**
   * Provider of the ShareAppItemControllerFactory, read on each get call rather than once.
   */
  private final Provider<ShareAppItemControllerFactory> factoryProvider;

  public ArticleDetailModule_ShareAppFactory(ArticleDetailModule module,
      Provider<ShareAppItemControllerFactory> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  public static ArticleDetailModule_ShareAppFactory create(ArticleDetailModule module,
      javax.inject.Provider<ShareAppItemControllerFactory> factoryProvider) {
    // Wraps a javax.inject provider in Dagger's internal Provider type.
    return new ArticleDetailModule_ShareAppFactory(module, Providers.asDaggerProvider(factoryProvider));
  }

  public static IArticleDetailItemControllerFactory shareApp(ArticleDetailModule module,
      ShareAppItemControllerFactory factory) {
    // Throws NullPointerException if shareApp returns null.
    return Preconditions.checkNotNullFromProvides(module.shareApp(factory));
  }

  public static ArticleDetailModule_ShareAppFactory create(ArticleDetailModule module,
      Provider<ShareAppItemControllerFactory> factoryProvider) {
    // Stores a provider that is already Dagger's internal type, unchanged.
    return new ArticleDetailModule_ShareAppFactory(module, factoryProvider);
  }

  @Override
  public IArticleDetailItemControllerFactory get() {
    // Fetches a fresh dependency and then delegates.
    return shareApp(module, factoryProvider.get());
  }
}
