package com.fentatro.dorlavia.presenter.articleShow.itemController;

import rx.serialized.a_2;

import com.fentatro.dorlavia.entity.articleShow.FontSizeChange;
import com.fentatro.dorlavia.interactor.articleshow.tts.TTSEventState;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowEventsDetail;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowNavigation;

import dc.d_2;
import dc.h_2;
import dc.j_2;

/**
 * Each get call builds a new TextItemControllerFactory over the same four providers.
 */
@SuppressWarnings("all")
public final class TextItemControllerFactory_Factory implements d_2<TextItemControllerFactory> {
  private final h_2<TTSEventState> ttsEventStateProvider;

  private final h_2<ArticleShowNavigation> articleShowNavigationProvider;

  private final h_2<ArticleShowEventsDetail> articleShowEventsDetailProvider;

  private final h_2<a_2<FontSizeChange>> fontChangeBehaviorSubjectProvider;

  /**
   * The providers are stored without null checks. A null provider is rejected later by the
   * TextItemControllerFactory constructor, which reports its 1-based index.
   */
  public TextItemControllerFactory_Factory(h_2<TTSEventState> ttsEventStateProvider, h_2<ArticleShowNavigation> articleShowNavigationProvider, h_2<ArticleShowEventsDetail> articleShowEventsDetailProvider, h_2<a_2<FontSizeChange>> fontChangeBehaviorSubjectProvider) {
    this.ttsEventStateProvider = ttsEventStateProvider;
    this.articleShowNavigationProvider = articleShowNavigationProvider;
    this.articleShowEventsDetailProvider = articleShowEventsDetailProvider;
    this.fontChangeBehaviorSubjectProvider = fontChangeBehaviorSubjectProvider;
  }

  @Override
  public TextItemControllerFactory get() {
    return newInstance(ttsEventStateProvider, articleShowNavigationProvider, articleShowEventsDetailProvider, fontChangeBehaviorSubjectProvider);
  }

  /**
   * Takes cd.a_2 providers and wraps each with j_2.a. The overload below takes h_2 providers and
   * stores them unchanged.
   */
  public static TextItemControllerFactory_Factory create(cd.a_2<TTSEventState> ttsEventStateProvider, cd.a_2<ArticleShowNavigation> articleShowNavigationProvider, cd.a_2<ArticleShowEventsDetail> articleShowEventsDetailProvider, cd.a_2<a_2<FontSizeChange>> fontChangeBehaviorSubjectProvider) {
    return new TextItemControllerFactory_Factory(j_2.a(ttsEventStateProvider), j_2.a(articleShowNavigationProvider), j_2.a(articleShowEventsDetailProvider), j_2.a(fontChangeBehaviorSubjectProvider));
  }

  /**
   * Builds the factory the same way get does, for callers that hold the providers themselves.
   */
  public static TextItemControllerFactory newInstance(cd.a_2<TTSEventState> ttsEventStateProvider, cd.a_2<ArticleShowNavigation> articleShowNavigationProvider, cd.a_2<ArticleShowEventsDetail> articleShowEventsDetailProvider, cd.a_2<a_2<FontSizeChange>> fontChangeBehaviorSubjectProvider) {
    return new TextItemControllerFactory(ttsEventStateProvider, articleShowNavigationProvider, articleShowEventsDetailProvider, fontChangeBehaviorSubjectProvider);
  }

  public static TextItemControllerFactory_Factory create(h_2<TTSEventState> ttsEventStateProvider, h_2<ArticleShowNavigation> articleShowNavigationProvider, h_2<ArticleShowEventsDetail> articleShowEventsDetailProvider, h_2<a_2<FontSizeChange>> fontChangeBehaviorSubjectProvider) {
    return new TextItemControllerFactory_Factory(ttsEventStateProvider, articleShowNavigationProvider, articleShowEventsDetailProvider, fontChangeBehaviorSubjectProvider);
  }
}
