/*
 * Supplies Dagger with an IArticleDetailItemControllerFactory from ArticleDetailModule.youTube.
 * Its input is a VideoItemControllerFactory, the same type ArticleDetailModule_VideoFactory passes
 * to video, so the two classes differ only in which module method they call. Each get() reads the
 * provider, then calls the module through the static youTube; results are not cached.
 */
package com.fentatro.dorlavia.viewholder.articleshow.di;


import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import com.fentatro.dorlavia.presenter.articleShow.IArticleDetailItemControllerFactory;
import com.fentatro.dorlavia.presenter.articleShow.itemController.VideoItemControllerFactory;

public final class ArticleDetailModule_YouTubeFactory implements Factory<IArticleDetailItemControllerFactory> {
  private final ArticleDetailModule module;

  private final Provider<VideoItemControllerFactory> factoryProvider;

  public ArticleDetailModule_YouTubeFactory(ArticleDetailModule module,
      Provider<VideoItemControllerFactory> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public IArticleDetailItemControllerFactory get() {
    // Provider first, module second, on every call.
    return youTube(module, factoryProvider.get());
  }

  public static ArticleDetailModule_YouTubeFactory create(ArticleDetailModule module,
      javax.inject.Provider<VideoItemControllerFactory> factoryProvider) {
    // Providers.asDaggerProvider adapts the javax.inject.Provider; the other overload stores a
    // Provider unchanged.
    return new ArticleDetailModule_YouTubeFactory(module, Providers.asDaggerProvider(factoryProvider));
  }

  /**
   * The result from youTube passes through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static IArticleDetailItemControllerFactory youTube(ArticleDetailModule instance,
      VideoItemControllerFactory factory) {
    return Preconditions.checkNotNullFromProvides(instance.youTube(factory));
  }

  public static ArticleDetailModule_YouTubeFactory create(ArticleDetailModule module,
      Provider<VideoItemControllerFactory> factoryProvider) {
    return new ArticleDetailModule_YouTubeFactory(module, factoryProvider);
  }
}
