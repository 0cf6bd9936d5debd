package com.fentatro.dorlavia.viewholder.articleshow.di;

import cd.a_2;

import dc.d_2;
import dc.g_2;
import dc.h_2;
import dc.j_2;

import com.fentatro.dorlavia.presenter.articleShow.IArticleDetailItemControllerFactory;
import com.fentatro.dorlavia.presenter.articleShow.itemController.VideoItemControllerFactory;

/**
 * Supplies the YouTube item controller factory. It shares the VideoItemControllerFactory input
 * with the video factory, so calling youTube rather than video is what makes the difference.
 */
public final class ArticleDetailModule_YouTubeFactory implements d_2<IArticleDetailItemControllerFactory> {
  private final ArticleDetailModule module;

  private final h_2<VideoItemControllerFactory> factoryProvider;

  public ArticleDetailModule_YouTubeFactory(ArticleDetailModule module,
      h_2<VideoItemControllerFactory> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  /**
   * Each call resolves factoryProvider and invokes the module again, retaining nothing.
   */
  @Override
  public IArticleDetailItemControllerFactory get() {
    return youTube(module, factoryProvider.get());
  }

  public static ArticleDetailModule_YouTubeFactory create(ArticleDetailModule module,
      a_2<VideoItemControllerFactory> factoryProvider) {
    return new ArticleDetailModule_YouTubeFactory(module, j_2.a(factoryProvider));
  }

  /**
   * The result from youTube passes through g_2.e before it is returned.
   */
  public static IArticleDetailItemControllerFactory youTube(ArticleDetailModule instance,
      VideoItemControllerFactory factory) {
    return g_2.e(instance.youTube(factory));
  }

  public static ArticleDetailModule_YouTubeFactory create(ArticleDetailModule module,
      h_2<VideoItemControllerFactory> factoryProvider) {
    return new ArticleDetailModule_YouTubeFactory(module, factoryProvider);
  }
}
