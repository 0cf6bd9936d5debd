package com.fentatro.dorlavia.presenter.articleShow.itemController;

import cd.a_2;

import com.fentatro.dorlavia.interactor.articleshow.tts.TTSEventState;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowEventsDetail;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowNavigation;

import dc.d_2;
import dc.h_2;
import dc.j_2;

/**
 * Supplies YouMayLikeItemControllerFactory instances. Each get() builds a new factory around the
 * same three providers.
 */
public final class YouMayLikeItemControllerFactory_Factory implements d_2<YouMayLikeItemControllerFactory> {
  private final h_2<TTSEventState> ttsEventStateProvider;

  private final h_2<ArticleShowNavigation> articleShowNavigationProvider;

  private final h_2<ArticleShowEventsDetail> articleShowEventsDetailProvider;

  public YouMayLikeItemControllerFactory_Factory(
      h_2<TTSEventState> ttsEventStateProvider,
      h_2<ArticleShowNavigation> articleShowNavigationProvider,
      h_2<ArticleShowEventsDetail> articleShowEventsDetailProvider) {
    // The providers are not null-checked here. A null one only fails when get() builds the
    // factory, because that constructor checks each argument.
    this.ttsEventStateProvider = ttsEventStateProvider;
    this.articleShowNavigationProvider = articleShowNavigationProvider;
    this.articleShowEventsDetailProvider = articleShowEventsDetailProvider;
  }

  @Override
  public YouMayLikeItemControllerFactory get() {
    return newInstance(ttsEventStateProvider, articleShowNavigationProvider, articleShowEventsDetailProvider);
  }

  /**
   * Overload for a_2 providers. Each one goes through j_2.a to get the h_2 type that the
   * constructor stores.
   */
  public static YouMayLikeItemControllerFactory_Factory create(a_2<TTSEventState> ttsEventStateProvider, a_2<ArticleShowNavigation> articleShowNavigationProvider, a_2<ArticleShowEventsDetail> articleShowEventsDetailProvider) {
    return new YouMayLikeItemControllerFactory_Factory(j_2.a(ttsEventStateProvider), j_2.a(articleShowNavigationProvider), j_2.a(articleShowEventsDetailProvider));
  }

  public static YouMayLikeItemControllerFactory_Factory create(h_2<TTSEventState> ttsEventStateProvider, h_2<ArticleShowNavigation> articleShowNavigationProvider, h_2<ArticleShowEventsDetail> articleShowEventsDetailProvider) {
    return new YouMayLikeItemControllerFactory_Factory(ttsEventStateProvider, articleShowNavigationProvider, articleShowEventsDetailProvider);
  }

  /**
   * Builds the factory directly from the providers without going through an instance of this
   * class. The argument order matches the factory constructor.
   */
  public static YouMayLikeItemControllerFactory newInstance(a_2<TTSEventState> ttsEventStateProvider, a_2<ArticleShowNavigation> articleShowNavigationProvider, a_2<ArticleShowEventsDetail> articleShowEventsDetailProvider) {
    return new YouMayLikeItemControllerFactory(ttsEventStateProvider, articleShowNavigationProvider, articleShowEventsDetailProvider);
  }
}
