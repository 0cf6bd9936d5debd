/*
 * Builds ArticleShowPresenter objects for Dagger from five providers: navigation, a map of
 * item-controller factories keyed by ArticleElementType, a busy-view gateway, a news-read gateway
 * and an events detail object. The constructor only stores the providers. get() asks each of them
 * for a value at that moment and passes the values to newInstance, so every call yields a new
 * presenter. The two create overloads both build the factory: one takes Dagger providers directly,
 * and the other first wraps javax.inject providers. newInstance can also be called directly with
 * ready values, without any provider.
 */
package com.fentatro.dorlavia.presenter.articleShow;


import com.fentatro.dorlavia.entity.articleShow.display.ArticleElementType;
import com.fentatro.dorlavia.gateway.NewsReadGateway;
import com.fentatro.dorlavia.gateway.ViewBusyGateway;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import java.util.Map;

public final class ArticleShowPresenter_Factory implements Factory<ArticleShowPresenter> {
  private final Provider<ArticleShowNavigation> articleShowNavigationProvider;

  /**
   * Supplies the whole map in one value, so every presenter built by get() receives one
   * item-controller factory per element type that the binding registers.
   */
  private final Provider<Map<ArticleElementType, IArticleDetailItemControllerFactory>>
      itemFactoryProvider;

  private final Provider<ViewBusyGateway> viewBusyGatewayProvider;

  private final Provider<NewsReadGateway> readGatewayProvider;

  private final Provider<ArticleShowEventsDetail> articleShowEventsDetailProvider;

  public ArticleShowPresenter_Factory(
      Provider<ArticleShowNavigation> articleShowNavigationProvider,
      Provider<Map<ArticleElementType, IArticleDetailItemControllerFactory>> itemFactoryProvider,
      Provider<ViewBusyGateway> viewBusyGatewayProvider,
      Provider<NewsReadGateway> readGatewayProvider,
      Provider<ArticleShowEventsDetail> articleShowEventsDetailProvider) {
    this.articleShowNavigationProvider = articleShowNavigationProvider;
    this.itemFactoryProvider = itemFactoryProvider;
    this.viewBusyGatewayProvider = viewBusyGatewayProvider;
    this.readGatewayProvider = readGatewayProvider;
    this.articleShowEventsDetailProvider = articleShowEventsDetailProvider;
  }

  @Override
  public ArticleShowPresenter get() {
    // Providers are resolved in constructor order on every call and nothing is cached here.
    // Whether two presenters share a gateway depends only on how each provider is scoped.
    return newInstance(
        articleShowNavigationProvider.get(),
        itemFactoryProvider.get(),
        viewBusyGatewayProvider.get(),
        readGatewayProvider.get(),
        articleShowEventsDetailProvider.get());
  }

  /**
   * Parameter order matches the constructor and is passed through unchanged.
   */
  public static ArticleShowPresenter_Factory create(
      Provider<ArticleShowNavigation> articleShowNavigationProvider,
      Provider<Map<ArticleElementType, IArticleDetailItemControllerFactory>> itemFactoryProvider,
      Provider<ViewBusyGateway> viewBusyGatewayProvider,
      Provider<NewsReadGateway> readGatewayProvider,
      Provider<ArticleShowEventsDetail> articleShowEventsDetailProvider) {
    return new ArticleShowPresenter_Factory(
        articleShowNavigationProvider,
        itemFactoryProvider,
        viewBusyGatewayProvider,
        readGatewayProvider,
        articleShowEventsDetailProvider);
  }

  /** Wraps the given providers before building the factory. */
  public static ArticleShowPresenter_Factory create(
      javax.inject.Provider<ArticleShowNavigation> articleShowNavigationProvider,
      javax.inject.Provider<Map<ArticleElementType, IArticleDetailItemControllerFactory>> itemFactoryProvider,
      javax.inject.Provider<ViewBusyGateway> viewBusyGatewayProvider,
      javax.inject.Provider<NewsReadGateway> readGatewayProvider,
      javax.inject.Provider<ArticleShowEventsDetail> articleShowEventsDetailProvider) {
    // Argument order must match the Provider constructor. Mixing two providers of the same type would
    // compile but swap their values.
    return new ArticleShowPresenter_Factory(
        Providers.asDaggerProvider(articleShowNavigationProvider),
        Providers.asDaggerProvider(itemFactoryProvider),
        Providers.asDaggerProvider(viewBusyGatewayProvider),
        Providers.asDaggerProvider(readGatewayProvider),
        Providers.asDaggerProvider(articleShowEventsDetailProvider));
  }

  public static ArticleShowPresenter newInstance(
      ArticleShowNavigation articleShowNavigation,
      Map<ArticleElementType, IArticleDetailItemControllerFactory> itemFactory,
      ViewBusyGateway viewBusyGateway,
      NewsReadGateway readGateway,
      ArticleShowEventsDetail articleShowEventsDetail) {
    // Arguments follow the presenter constructor's parameter order one to one.
    return new ArticleShowPresenter(
        articleShowNavigation,
        itemFactory,
        viewBusyGateway,
        readGateway,
        articleShowEventsDetail);
  }
}
