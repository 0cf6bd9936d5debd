package com.fentatro.dorlavia.viewholder.articleshow.di;

import cd.a_2;

import dc.d_2;
import dc.g_2;
import dc.h_2;
import dc.j_2;

import com.fentatro.dorlavia.presenter.articleShow.IArticleDetailItemControllerFactory;
import com.fentatro.dorlavia.presenter.articleShow.itemController.VideoItemControllerFactory;

/**
 * Supplies the video item controller factory. The YouTube factory takes the same
 * VideoItemControllerFactory type, so only the module method, video versus youTube, separates
 * them.
 */
public final class ArticleDetailModule_VideoFactory implements d_2<IArticleDetailItemControllerFactory> {
  private final ArticleDetailModule module;

  private final h_2<VideoItemControllerFactory> factoryProvider;

  public ArticleDetailModule_VideoFactory(ArticleDetailModule module,
      h_2<VideoItemControllerFactory> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  /**
   * Each call resolves factoryProvider and calls the module again, keeping nothing.
   */
  @Override
  public IArticleDetailItemControllerFactory get() {
    return video(module, factoryProvider.get());
  }

  public static ArticleDetailModule_VideoFactory create(ArticleDetailModule module,
      a_2<VideoItemControllerFactory> factoryProvider) {
    return new ArticleDetailModule_VideoFactory(module, j_2.a(factoryProvider));
  }

  /**
   * The module's result goes through g_2.e before it is returned.
   */
  public static IArticleDetailItemControllerFactory video(ArticleDetailModule instance,
      VideoItemControllerFactory factory) {
    return g_2.e(instance.video(factory));
  }

  public static ArticleDetailModule_VideoFactory create(ArticleDetailModule module,
      h_2<VideoItemControllerFactory> factoryProvider) {
    return new ArticleDetailModule_VideoFactory(module, factoryProvider);
  }
}
