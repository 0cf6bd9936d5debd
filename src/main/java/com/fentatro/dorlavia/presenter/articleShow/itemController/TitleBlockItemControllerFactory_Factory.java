/*
 * A Dagger Factory that yields TitleBlockItemControllerFactory instances from five providers. The
 * create() overloads build this Factory, either from dagger.internal providers directly or from
 * javax.inject providers wrapped by Providers.asDaggerProvider. newInstance() constructs the
 * item-controller factory, and get() passes the stored providers into newInstance(), so each get()
 * returns a new TitleBlockItemControllerFactory. No null checks happen here; they run in the
 * TitleBlockItemControllerFactory constructor.
 */
package com.fentatro.dorlavia.presenter.articleShow.itemController;


import com.fentatro.dorlavia.gateway.gateway.TimesPointGateway;
import com.fentatro.dorlavia.interactor.articleshow.tts.TTSEventState;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowEventsDetail;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowNavigation;

import dagger.internal.Provider;
import dagger.internal.Factory;
import dagger.internal.Providers;

public final class TitleBlockItemControllerFactory_Factory implements Factory<TitleBlockItemControllerFactory> {
  private final Provider<TitleItemVisibilityPublisher> titleBlockVisibilityListenerProvider;
  
  private final Provider<TTSEventState> ttsEventStateProvider;
  
  private final Provider<ArticleShowNavigation> articleShowNavigationProvider;
  
  private final Provider<ArticleShowEventsDetail> articleShowEventsDetailProvider;
  
  private final Provider<TimesPointGateway> timesPointGatewayProvider;
  
  /**
   * Stores the providers unchecked. A null one is reported only when get() hands it to the
   * TitleBlockItemControllerFactory constructor.
   */
  public TitleBlockItemControllerFactory_Factory(Provider<TitleItemVisibilityPublisher> paramProvider1, Provider<TTSEventState> paramProvider2, Provider<ArticleShowNavigation> paramProvider3, Provider<ArticleShowEventsDetail> paramProvider4, Provider<TimesPointGateway> paramProvider5) {
    this.titleBlockVisibilityListenerProvider = paramProvider1;
    this.ttsEventStateProvider = paramProvider2;
    this.articleShowNavigationProvider = paramProvider3;
    this.articleShowEventsDetailProvider = paramProvider4;
    this.timesPointGatewayProvider = paramProvider5;
  }
  
  /**
   * Overload for javax.inject providers; each is wrapped so that the fields always hold
   * dagger.internal providers.
   */
  public static TitleBlockItemControllerFactory_Factory create(javax.inject.Provider<TitleItemVisibilityPublisher> paramProvider1, javax.inject.Provider<TTSEventState> paramProvider2, javax.inject.Provider<ArticleShowNavigation> paramProvider3, javax.inject.Provider<ArticleShowEventsDetail> paramProvider4, javax.inject.Provider<TimesPointGateway> paramProvider5) {
    return new TitleBlockItemControllerFactory_Factory(Providers.asDaggerProvider(paramProvider1), Providers.asDaggerProvider(paramProvider2), Providers.asDaggerProvider(paramProvider3), Providers.asDaggerProvider(paramProvider4), Providers.asDaggerProvider(paramProvider5));
  }
  
  /**
   * Passes the providers themselves, not their values, so no dependency is resolved until a
   * controller is created.
   */
  public static TitleBlockItemControllerFactory newInstance(javax.inject.Provider<TitleItemVisibilityPublisher> paramProvider1, javax.inject.Provider<TTSEventState> paramProvider2, javax.inject.Provider<ArticleShowNavigation> paramProvider3, javax.inject.Provider<ArticleShowEventsDetail> paramProvider4, javax.inject.Provider<TimesPointGateway> paramProvider5) {
    return new TitleBlockItemControllerFactory(paramProvider1, paramProvider2, paramProvider3, paramProvider4, paramProvider5);
  }
  
  /**
   * Overload for providers that are already dagger.internal providers; they are stored without
   * wrapping.
   */
  public static TitleBlockItemControllerFactory_Factory create(Provider<TitleItemVisibilityPublisher> paramProvider1, Provider<TTSEventState> paramProvider2, Provider<ArticleShowNavigation> paramProvider3, Provider<ArticleShowEventsDetail> paramProvider4, Provider<TimesPointGateway> paramProvider5) {
    return new TitleBlockItemControllerFactory_Factory(paramProvider1, paramProvider2, paramProvider3, paramProvider4, paramProvider5);
  }
  
  @Override
  public TitleBlockItemControllerFactory get() {
    // The dagger.internal provider fields are handed to newInstance(), which declares javax.inject
    // providers.
    return newInstance(this.titleBlockVisibilityListenerProvider, this.ttsEventStateProvider, this.articleShowNavigationProvider, this.articleShowEventsDetailProvider, this.timesPointGatewayProvider);
  }
}
