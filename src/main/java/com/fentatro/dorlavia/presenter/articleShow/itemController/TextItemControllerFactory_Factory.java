/*
 * Supplies TextItemControllerFactory instances to Dagger, keeping four providers and passing them
 * unresolved to a new factory on every get(). Static create overloads build this supplier from
 * either javax.inject or Dagger providers, and newInstance is the one place the factory is
 * constructed. Nothing is resolved or null-checked here, so binding problems surface only when the
 * factory or a controller is built.
 */
package com.fentatro.dorlavia.presenter.articleShow.itemController;

import io.reactivex.subjects.BehaviorSubject;

import com.fentatro.dorlavia.entity.articleShow.FontSizeChange;
import com.fentatro.dorlavia.interactor.articleshow.tts.TTSEventState;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowEventsDetail;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowNavigation;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings("all")
public final class TextItemControllerFactory_Factory implements Factory<TextItemControllerFactory> {
  private final Provider<TTSEventState> ttsEventStateProvider;

  private final Provider<ArticleShowNavigation> articleShowNavigationProvider;

  private final Provider<ArticleShowEventsDetail> articleShowEventsDetailProvider;

  private final Provider<BehaviorSubject<FontSizeChange>> fontChangeBehaviorSubjectProvider;

  /**
   * Providers are stored as given; a null one is caught later by the TextItemControllerFactory
   * constructor, which reports its index.
   */
  public TextItemControllerFactory_Factory(Provider<TTSEventState> ttsEventStateProvider, Provider<ArticleShowNavigation> articleShowNavigationProvider, Provider<ArticleShowEventsDetail> articleShowEventsDetailProvider, Provider<BehaviorSubject<FontSizeChange>> fontChangeBehaviorSubjectProvider) {
    this.ttsEventStateProvider = ttsEventStateProvider;
    this.articleShowNavigationProvider = articleShowNavigationProvider;
    this.articleShowEventsDetailProvider = articleShowEventsDetailProvider;
    this.fontChangeBehaviorSubjectProvider = fontChangeBehaviorSubjectProvider;
  }

  @Override
  public TextItemControllerFactory get() {
    // Each get() returns a distinct TextItemControllerFactory, but all of them share these same
    // providers, so controllers from different factories receive whatever the same bindings yield.
    return newInstance(ttsEventStateProvider, articleShowNavigationProvider, articleShowEventsDetailProvider, fontChangeBehaviorSubjectProvider);
  }

  /**
   * Takes javax.inject.Provider providers and wraps each with Providers.asDaggerProvider. The overload below takes Provider providers and
   * stores them unchanged.
   */
  public static TextItemControllerFactory_Factory create(javax.inject.Provider<TTSEventState> ttsEventStateProvider, javax.inject.Provider<ArticleShowNavigation> articleShowNavigationProvider, javax.inject.Provider<ArticleShowEventsDetail> articleShowEventsDetailProvider, javax.inject.Provider<BehaviorSubject<FontSizeChange>> fontChangeBehaviorSubjectProvider) {
    return new TextItemControllerFactory_Factory(Providers.asDaggerProvider(ttsEventStateProvider), Providers.asDaggerProvider(articleShowNavigationProvider), Providers.asDaggerProvider(articleShowEventsDetailProvider), Providers.asDaggerProvider(fontChangeBehaviorSubjectProvider));
  }

  /**
   * Declared with javax.inject providers so that both get(), passing its Dagger providers, and
   * callers holding plain javax.inject providers can use it.
   */
  public static TextItemControllerFactory newInstance(javax.inject.Provider<TTSEventState> ttsEventStateProvider, javax.inject.Provider<ArticleShowNavigation> articleShowNavigationProvider, javax.inject.Provider<ArticleShowEventsDetail> articleShowEventsDetailProvider, javax.inject.Provider<BehaviorSubject<FontSizeChange>> fontChangeBehaviorSubjectProvider) {
    return new TextItemControllerFactory(ttsEventStateProvider, articleShowNavigationProvider, articleShowEventsDetailProvider, fontChangeBehaviorSubjectProvider);
  }

  /**
   * Chosen by overload resolution when the arguments are already Dagger providers; they are kept
   * without wrapping.
   */
  public static TextItemControllerFactory_Factory create(Provider<TTSEventState> ttsEventStateProvider, Provider<ArticleShowNavigation> articleShowNavigationProvider, Provider<ArticleShowEventsDetail> articleShowEventsDetailProvider, Provider<BehaviorSubject<FontSizeChange>> fontChangeBehaviorSubjectProvider) {
    return new TextItemControllerFactory_Factory(ttsEventStateProvider, articleShowNavigationProvider, articleShowEventsDetailProvider, fontChangeBehaviorSubjectProvider);
  }
}
