/*
 * Supplies Dagger with an IArticleDetailItemControllerFactory from ArticleDetailModule.video,
 * using a VideoItemControllerFactory. ArticleDetailModule_YouTubeFactory passes the same input
 * type to youTube instead. The constructor or a create overload fixes the module and provider;
 * each get() reads the provider and calls the static video, with nothing cached between calls.
 */
package com.fentatro.dorlavia.viewholder.articleshow.di;


import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import com.fentatro.dorlavia.presenter.articleShow.IArticleDetailItemControllerFactory;
import com.fentatro.dorlavia.presenter.articleShow.itemController.VideoItemControllerFactory;

public final class ArticleDetailModule_VideoFactory implements Factory<IArticleDetailItemControllerFactory> {
  private final ArticleDetailModule module;

  /**
   * Read anew on every get().
   */
  private final Provider<VideoItemControllerFactory> factoryProvider;

  public ArticleDetailModule_VideoFactory(ArticleDetailModule module,
      Provider<VideoItemControllerFactory> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public IArticleDetailItemControllerFactory get() {
    return video(module, factoryProvider.get());
  }

  /**
   * Adapts the javax.inject.Provider with Providers.asDaggerProvider; the Provider overload below
   * stores its argument as it is.
   */
  public static ArticleDetailModule_VideoFactory create(ArticleDetailModule module,
      javax.inject.Provider<VideoItemControllerFactory> factoryProvider) {
    return new ArticleDetailModule_VideoFactory(module, Providers.asDaggerProvider(factoryProvider));
  }

  /**
   * The module's result goes through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static IArticleDetailItemControllerFactory video(ArticleDetailModule instance,
      VideoItemControllerFactory factory) {
    return Preconditions.checkNotNullFromProvides(instance.video(factory));
  }

  public static ArticleDetailModule_VideoFactory create(ArticleDetailModule module,
      Provider<VideoItemControllerFactory> factoryProvider) {
    return new ArticleDetailModule_VideoFactory(module, factoryProvider);
  }
}
