/*
 * Builds EmptyTitleBlockItemControllerFactory objects for Dagger from six providers, one for each
 * collaborator the item controller needs. The static create overloads accept either Dagger's own
 * Provider type or plain javax.inject providers, wrapping the latter with
 * Providers.asDaggerProvider, and newInstance does the actual construction. The providers are
 * held, not resolved: nothing is fetched from them until a built factory creates a controller.
 */
package com.fentatro.dorlavia.presenter.articleShow.itemController;

import io.reactivex.subjects.BehaviorSubject;

import com.fentatro.dorlavia.gateway.gateway.ArticleSwipeGateway;
import com.fentatro.dorlavia.interactor.articleshow.tts.TTSEventState;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowEventsDetail;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowNavigation;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Each instance fixes one set of providers, and every factory it builds shares those same provider
 * objects.
 */
public final class EmptyTitleBlockItemControllerFactory_Factory
    implements Factory<EmptyTitleBlockItemControllerFactory> {
  /**
   * Fields keep Dagger's Provider type, so create and get can pass them on without conversion.
   */
  private final Provider<ArticleSwipeGateway> articleSwipeGatewayProvider;
  private final Provider<TitleItemVisibilityPublisher> titleBlockVisibilityListenerProvider;
  private final Provider<TTSEventState> ttsEventStateProvider;
  private final Provider<ArticleShowNavigation> articleShowNavigationProvider;
  private final Provider<ArticleShowEventsDetail> articleShowEventsDetailProvider;
  private final Provider<BehaviorSubject<Boolean>> showDummyCardBehaviourProvider;

  /**
   * Stores the providers without null checks. A null here surfaces only when get() builds the
   * factory, whose constructor throws a NullPointerException naming that provider's position, for
   * example index 6 for showDummyCardBehaviourProvider.
   */
  public EmptyTitleBlockItemControllerFactory_Factory(
      Provider<ArticleSwipeGateway> articleSwipeGatewayProvider,
      Provider<TitleItemVisibilityPublisher> titleBlockVisibilityListenerProvider,
      Provider<TTSEventState> ttsEventStateProvider,
      Provider<ArticleShowNavigation> articleShowNavigationProvider,
      Provider<ArticleShowEventsDetail> articleShowEventsDetailProvider,
      Provider<BehaviorSubject<Boolean>> showDummyCardBehaviourProvider) {
    this.articleSwipeGatewayProvider = articleSwipeGatewayProvider;
    this.titleBlockVisibilityListenerProvider = titleBlockVisibilityListenerProvider;
    this.ttsEventStateProvider = ttsEventStateProvider;
    this.articleShowNavigationProvider = articleShowNavigationProvider;
    this.articleShowEventsDetailProvider = articleShowEventsDetailProvider;
    this.showDummyCardBehaviourProvider = showDummyCardBehaviourProvider;
  }

  /**
   * Every call builds a new factory and nothing is cached. The di providers pass straight to
   * newInstance, which takes javax.inject.Provider, so Provider must be a subtype of javax.inject.Provider.
   */
  @Override
  public EmptyTitleBlockItemControllerFactory get() {
    // Argument order mirrors the EmptyTitleBlockItemControllerFactory constructor; because all six
    // provider types differ, putting them in the wrong order fails to compile.
    return newInstance(
        articleSwipeGatewayProvider,
        titleBlockVisibilityListenerProvider,
        ttsEventStateProvider,
        articleShowNavigationProvider,
        articleShowEventsDetailProvider,
        showDummyCardBehaviourProvider);
  }

  /**
   * Static entry point that takes Dagger providers as they are, with no wrapping.
   */
  public static EmptyTitleBlockItemControllerFactory_Factory create(
      Provider<ArticleSwipeGateway> articleSwipeGatewayProvider,
      Provider<TitleItemVisibilityPublisher> titleBlockVisibilityListenerProvider,
      Provider<TTSEventState> ttsEventStateProvider,
      Provider<ArticleShowNavigation> articleShowNavigationProvider,
      Provider<ArticleShowEventsDetail> articleShowEventsDetailProvider,
      Provider<BehaviorSubject<Boolean>> showDummyCardBehaviourProvider) {
    return new EmptyTitleBlockItemControllerFactory_Factory(
        articleSwipeGatewayProvider,
        titleBlockVisibilityListenerProvider,
        ttsEventStateProvider,
        articleShowNavigationProvider,
        articleShowEventsDetailProvider,
        showDummyCardBehaviourProvider);
  }

  // Wraps plain injection providers before building the factory.
  public static EmptyTitleBlockItemControllerFactory_Factory create(
      javax.inject.Provider<ArticleSwipeGateway> articleSwipeGatewayProvider,
      javax.inject.Provider<TitleItemVisibilityPublisher> titleBlockVisibilityListenerProvider,
      javax.inject.Provider<TTSEventState> ttsEventStateProvider,
      javax.inject.Provider<ArticleShowNavigation> articleShowNavigationProvider,
      javax.inject.Provider<ArticleShowEventsDetail> articleShowEventsDetailProvider,
      javax.inject.Provider<BehaviorSubject<Boolean>> showDummyCardBehaviourProvider) {
    // Each of the six providers is wrapped separately, in the same order as the constructor
    // parameters.
    return new EmptyTitleBlockItemControllerFactory_Factory(
        Providers.asDaggerProvider(articleSwipeGatewayProvider),
        Providers.asDaggerProvider(titleBlockVisibilityListenerProvider),
        Providers.asDaggerProvider(ttsEventStateProvider),
        Providers.asDaggerProvider(articleShowNavigationProvider),
        Providers.asDaggerProvider(articleShowEventsDetailProvider),
        Providers.asDaggerProvider(showDummyCardBehaviourProvider));
  }

  /**
   * Also callable directly by code that already holds javax.inject providers, skipping this class;
   * the result still runs its own null check on each provider.
   */
  public static EmptyTitleBlockItemControllerFactory newInstance(
      javax.inject.Provider<ArticleSwipeGateway> articleSwipeGatewayProvider,
      javax.inject.Provider<TitleItemVisibilityPublisher> titleBlockVisibilityListenerProvider,
      javax.inject.Provider<TTSEventState> ttsEventStateProvider,
      javax.inject.Provider<ArticleShowNavigation> articleShowNavigationProvider,
      javax.inject.Provider<ArticleShowEventsDetail> articleShowEventsDetailProvider,
      javax.inject.Provider<BehaviorSubject<Boolean>> showDummyCardBehaviourProvider) {
    // Each call returns a distinct factory, though factories built from the same providers behave
    // alike.
    return new EmptyTitleBlockItemControllerFactory(
        articleSwipeGatewayProvider,
        titleBlockVisibilityListenerProvider,
        ttsEventStateProvider,
        articleShowNavigationProvider,
        articleShowEventsDetailProvider,
        showDummyCardBehaviourProvider);
  }
}
