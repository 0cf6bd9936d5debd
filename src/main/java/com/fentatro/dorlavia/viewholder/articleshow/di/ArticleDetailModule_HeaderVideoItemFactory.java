/*
 * Supplies an IArticleDetailItemControllerFactory built by ArticleDetailModule.headerVideoItem
 * from a VideoItemControllerFactory. The factory holds the module and a provider for that input.
 * Its get method reads the provider and calls the static headerVideoItem, which throws if the
 * module returns null. Because the factory caches nothing, callers that need one shared instance
 * must get it from the module or provider.
 */
package com.fentatro.dorlavia.viewholder.articleshow.di;

import com.fentatro.dorlavia.presenter.articleShow.IArticleDetailItemControllerFactory;
import com.fentatro.dorlavia.presenter.articleShow.itemController.VideoItemControllerFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ArticleDetailModule_HeaderVideoItemFactory implements Factory<IArticleDetailItemControllerFactory> {
  private final ArticleDetailModule module;

  /**
   * Provider of the VideoItemControllerFactory; each get call reads it again.
   */
  private final Provider<VideoItemControllerFactory> factoryProvider;

  public ArticleDetailModule_HeaderVideoItemFactory(ArticleDetailModule module,
      Provider<VideoItemControllerFactory> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  public static ArticleDetailModule_HeaderVideoItemFactory create(ArticleDetailModule module,
      javax.inject.Provider<VideoItemControllerFactory> factoryProvider) {
    // Wraps a javax.inject provider so the field keeps Dagger's Provider type.
    return new ArticleDetailModule_HeaderVideoItemFactory(module, Providers.asDaggerProvider(factoryProvider));
  }

  public static IArticleDetailItemControllerFactory headerVideoItem(ArticleDetailModule module,
      VideoItemControllerFactory factory) {
    // Throws NullPointerException if headerVideoItem returns null, so a missing value fails at
    // injection time.
    return Preconditions.checkNotNullFromProvides(module.headerVideoItem(factory));
  }

  public static ArticleDetailModule_HeaderVideoItemFactory create(ArticleDetailModule module,
      Provider<VideoItemControllerFactory> factoryProvider) {
    // Variant for a provider that is already Dagger's internal type.
    return new ArticleDetailModule_HeaderVideoItemFactory(module, factoryProvider);
  }

  @Override
  public IArticleDetailItemControllerFactory get() {
    // Gets a new dependency and calls the module on each request.
    return headerVideoItem(module, factoryProvider.get());
  }
}
