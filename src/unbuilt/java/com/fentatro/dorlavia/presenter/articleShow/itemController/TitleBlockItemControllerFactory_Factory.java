package com.fentatro.dorlavia.presenter.articleShow.itemController;

import inject.Provider;

import com.fentatro.dorlavia.gateway.gateway.TimesPointGateway;
import com.fentatro.dorlavia.interactor.articleshow.tts.TTSEventState;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowEventsDetail;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowNavigation;

import di.DependencyProvider;
import di.Factory;
import di.ProviderHelper;

/**
 * Supplies TitleBlockItemControllerFactory instances. Every get call builds a new factory from the
 * same five providers.
 */
public final class TitleBlockItemControllerFactory_Factory implements Factory<TitleBlockItemControllerFactory> {
  private final DependencyProvider<TitleItemVisibilityPublisher> titleBlockVisibilityListenerProvider;
  
  private final DependencyProvider<TTSEventState> ttsEventStateProvider;
  
  private final DependencyProvider<ArticleShowNavigation> articleShowNavigationProvider;
  
  private final DependencyProvider<ArticleShowEventsDetail> articleShowEventsDetailProvider;
  
  private final DependencyProvider<TimesPointGateway> timesPointGatewayProvider;
  
  /**
   * Stores the providers without checking them. The null checks happen in the factory constructor
   * when get runs.
   */
  public TitleBlockItemControllerFactory_Factory(DependencyProvider<TitleItemVisibilityPublisher> paramProvider1, DependencyProvider<TTSEventState> paramProvider2, DependencyProvider<ArticleShowNavigation> paramProvider3, DependencyProvider<ArticleShowEventsDetail> paramProvider4, DependencyProvider<TimesPointGateway> paramProvider5) {
    this.titleBlockVisibilityListenerProvider = paramProvider1;
    this.ttsEventStateProvider = paramProvider2;
    this.articleShowNavigationProvider = paramProvider3;
    this.articleShowEventsDetailProvider = paramProvider4;
    this.timesPointGatewayProvider = paramProvider5;
  }
  
  /**
   * Overload for plain Providers. Each one is wrapped with ProviderHelper.wrap and kept in the
   * same order as the other create.
   */
  public static TitleBlockItemControllerFactory_Factory create(Provider<TitleItemVisibilityPublisher> paramProvider1, Provider<TTSEventState> paramProvider2, Provider<ArticleShowNavigation> paramProvider3, Provider<ArticleShowEventsDetail> paramProvider4, Provider<TimesPointGateway> paramProvider5) {
    return new TitleBlockItemControllerFactory_Factory(ProviderHelper.wrap(paramProvider1), ProviderHelper.wrap(paramProvider2), ProviderHelper.wrap(paramProvider3), ProviderHelper.wrap(paramProvider4), ProviderHelper.wrap(paramProvider5));
  }
  
  /**
   * Builds a factory directly. The argument order must match the factory constructor: visibility,
   * TTS, navigation, events, TimesPoint.
   */
  public static TitleBlockItemControllerFactory newInstance(Provider<TitleItemVisibilityPublisher> paramProvider1, Provider<TTSEventState> paramProvider2, Provider<ArticleShowNavigation> paramProvider3, Provider<ArticleShowEventsDetail> paramProvider4, Provider<TimesPointGateway> paramProvider5) {
    return new TitleBlockItemControllerFactory(paramProvider1, paramProvider2, paramProvider3, paramProvider4, paramProvider5);
  }
  
  public static TitleBlockItemControllerFactory_Factory create(DependencyProvider<TitleItemVisibilityPublisher> paramProvider1, DependencyProvider<TTSEventState> paramProvider2, DependencyProvider<ArticleShowNavigation> paramProvider3, DependencyProvider<ArticleShowEventsDetail> paramProvider4, DependencyProvider<TimesPointGateway> paramProvider5) {
    return new TitleBlockItemControllerFactory_Factory(paramProvider1, paramProvider2, paramProvider3, paramProvider4, paramProvider5);
  }
  
  @Override
  public TitleBlockItemControllerFactory get() {
    // The stored providers are passed in constructor order, so reordering fields here would swap
    // dependencies of matching type only by luck.
    return newInstance(this.titleBlockVisibilityListenerProvider, this.ttsEventStateProvider, this.articleShowNavigationProvider, this.articleShowEventsDetailProvider, this.timesPointGatewayProvider);
  }
}
