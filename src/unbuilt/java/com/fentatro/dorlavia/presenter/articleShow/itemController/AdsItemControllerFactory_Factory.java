package com.fentatro.dorlavia.presenter.articleShow.itemController;

import cd.a_2;

import com.fentatro.dorlavia.gateway.AdsGateway;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowEventsDetail;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowNavigation;

import dc.d_2;
import dc.h_2;
import dc.j_2;

/**
 * Makes a fresh AdsItemControllerFactory on each get(). It stores its three inputs without
 * checking them.
 */
public final class AdsItemControllerFactory_Factory implements d_2<AdsItemControllerFactory> {
  private final h_2<ArticleShowNavigation> articleShowNavigationProvider;

  private final h_2<ArticleShowEventsDetail> articleShowEventsDetailProvider;

  private final h_2<AdsGateway> adsGatewayProvider;

  public AdsItemControllerFactory_Factory(
      h_2<ArticleShowNavigation> articleShowNavigationProvider,
      h_2<ArticleShowEventsDetail> articleShowEventsDetailProvider,
      h_2<AdsGateway> adsGatewayProvider) {
    this.articleShowNavigationProvider = articleShowNavigationProvider;
    this.articleShowEventsDetailProvider = articleShowEventsDetailProvider;
    this.adsGatewayProvider = adsGatewayProvider;
  }

  @Override
  public AdsItemControllerFactory get() {
    // A null input surfaces only here, as a NullPointerException from the AdsItemControllerFactory
    // constructor that carries the argument index.
    return newInstance(articleShowNavigationProvider, articleShowEventsDetailProvider, adsGatewayProvider);
  }

  public static AdsItemControllerFactory_Factory create(
      a_2<ArticleShowNavigation> articleShowNavigationProvider,
      a_2<ArticleShowEventsDetail> articleShowEventsDetailProvider,
      a_2<AdsGateway> adsGatewayProvider) {
    // Each argument passes through j_2.a before it is stored.
    return new AdsItemControllerFactory_Factory(j_2.a(articleShowNavigationProvider), j_2.a(articleShowEventsDetailProvider), j_2.a(adsGatewayProvider));
  }

  /**
   * Stores the arguments as given. The h_2 fields are passed where a_2 is expected, so h_2 is
   * assignable to a_2, and Java picks this more specific overload for h_2 arguments.
   */
  public static AdsItemControllerFactory_Factory create(
      h_2<ArticleShowNavigation> articleShowNavigationProvider,
      h_2<ArticleShowEventsDetail> articleShowEventsDetailProvider,
      h_2<AdsGateway> adsGatewayProvider) {
    return new AdsItemControllerFactory_Factory(articleShowNavigationProvider, articleShowEventsDetailProvider, adsGatewayProvider);
  }

  public static AdsItemControllerFactory newInstance(
      a_2<ArticleShowNavigation> articleShowNavigationProvider,
      a_2<ArticleShowEventsDetail> articleShowEventsDetailProvider,
      a_2<AdsGateway> adsGatewayProvider) {
    return new AdsItemControllerFactory(articleShowNavigationProvider, articleShowEventsDetailProvider, adsGatewayProvider);
  }
}
