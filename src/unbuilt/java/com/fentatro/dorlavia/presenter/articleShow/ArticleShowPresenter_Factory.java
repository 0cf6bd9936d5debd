package com.fentatro.dorlavia.presenter.articleShow;

import cd.a_2;

import com.fentatro.dorlavia.entity.articleShow.display.ArticleElementType;
import com.fentatro.dorlavia.gateway.NewsReadGateway;
import com.fentatro.dorlavia.gateway.ViewBusyGateway;

import dc.d_2;
import dc.h_2;
import dc.j_2;

import java.util.Map;

/**
 * Builds a new ArticleShowPresenter on every get() call. It holds the five providers, not values
 * taken from them.
 */
public final class ArticleShowPresenter_Factory implements d_2<ArticleShowPresenter> {
  private final h_2<ArticleShowNavigation> articleShowNavigationProvider;

  private final h_2<Map<ArticleElementType, IArticleDetailItemControllerFactory>>
      itemFactoryProvider;

  private final h_2<ViewBusyGateway> viewBusyGatewayProvider;

  private final h_2<NewsReadGateway> readGatewayProvider;

  private final h_2<ArticleShowEventsDetail> articleShowEventsDetailProvider;

  public ArticleShowPresenter_Factory(
      h_2<ArticleShowNavigation> articleShowNavigationProvider,
      h_2<Map<ArticleElementType, IArticleDetailItemControllerFactory>> itemFactoryProvider,
      h_2<ViewBusyGateway> viewBusyGatewayProvider,
      h_2<NewsReadGateway> readGatewayProvider,
      h_2<ArticleShowEventsDetail> articleShowEventsDetailProvider) {
    this.articleShowNavigationProvider = articleShowNavigationProvider;
    this.itemFactoryProvider = itemFactoryProvider;
    this.viewBusyGatewayProvider = viewBusyGatewayProvider;
    this.readGatewayProvider = readGatewayProvider;
    this.articleShowEventsDetailProvider = articleShowEventsDetailProvider;
  }

  @Override
  public ArticleShowPresenter get() {
    // get() is called once on each provider per call, in the order the presenter's constructor
    // takes its arguments.
    return newInstance(
        articleShowNavigationProvider.get(),
        itemFactoryProvider.get(),
        viewBusyGatewayProvider.get(),
        readGatewayProvider.get(),
        articleShowEventsDetailProvider.get());
  }

  public static ArticleShowPresenter_Factory create(
      h_2<ArticleShowNavigation> articleShowNavigationProvider,
      h_2<Map<ArticleElementType, IArticleDetailItemControllerFactory>> itemFactoryProvider,
      h_2<ViewBusyGateway> viewBusyGatewayProvider,
      h_2<NewsReadGateway> readGatewayProvider,
      h_2<ArticleShowEventsDetail> articleShowEventsDetailProvider) {
    return new ArticleShowPresenter_Factory(
        articleShowNavigationProvider,
        itemFactoryProvider,
        viewBusyGatewayProvider,
        readGatewayProvider,
        articleShowEventsDetailProvider);
  }

  /** Wraps the given providers before building the factory. */
  public static ArticleShowPresenter_Factory create(
      a_2<ArticleShowNavigation> articleShowNavigationProvider,
      a_2<Map<ArticleElementType, IArticleDetailItemControllerFactory>> itemFactoryProvider,
      a_2<ViewBusyGateway> viewBusyGatewayProvider,
      a_2<NewsReadGateway> readGatewayProvider,
      a_2<ArticleShowEventsDetail> articleShowEventsDetailProvider) {
    // Argument order must match the h_2 constructor. Mixing two providers of the same type would
    // compile but swap their values.
    return new ArticleShowPresenter_Factory(
        j_2.a(articleShowNavigationProvider),
        j_2.a(itemFactoryProvider),
        j_2.a(viewBusyGatewayProvider),
        j_2.a(readGatewayProvider),
        j_2.a(articleShowEventsDetailProvider));
  }

  /**
   * Builds the presenter directly from values, with no provider lookup. Any reordering of
   * ArticleShowPresenter's parameters must be mirrored here and in get().
   */
  public static ArticleShowPresenter newInstance(
      ArticleShowNavigation articleShowNavigation,
      Map<ArticleElementType, IArticleDetailItemControllerFactory> itemFactory,
      ViewBusyGateway viewBusyGateway,
      NewsReadGateway readGateway,
      ArticleShowEventsDetail articleShowEventsDetail) {
    return new ArticleShowPresenter(
        articleShowNavigation,
        itemFactory,
        viewBusyGateway,
        readGateway,
        articleShowEventsDetail);
  }
}
