package com.fentatro.dorlavia.presenter.articleShow.itemController;

import cd.a_2;

import com.fentatro.dorlavia.presenter.articleShow.ArticleShowEventsDetail;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowNavigation;

import dc.d_2;
import dc.h_2;
import dc.j_2;

/**
 * Returns a new ArticleDetailItemControllerFactory on each get(). Inputs are stored unchecked, so
 * a null one fails later, in that factory's constructor.
 */
public final class ArticleDetailItemControllerFactory_Factory implements d_2<ArticleDetailItemControllerFactory> {
  private final h_2<ArticleShowNavigation> articleShowNavigationProvider;

  private final h_2<ArticleShowEventsDetail> articleShowEventsDetailProvider;

  public ArticleDetailItemControllerFactory_Factory(
      h_2<ArticleShowNavigation> articleShowNavigationProvider,
      h_2<ArticleShowEventsDetail> articleShowEventsDetailProvider) {
    this.articleShowNavigationProvider = articleShowNavigationProvider;
    this.articleShowEventsDetailProvider = articleShowEventsDetailProvider;
  }

  @Override
  public ArticleDetailItemControllerFactory get() {
    // A null input surfaces here as a NullPointerException carrying its argument index.
    return newInstance(articleShowNavigationProvider, articleShowEventsDetailProvider);
  }

  public static ArticleDetailItemControllerFactory_Factory create(
      a_2<ArticleShowNavigation> articleShowNavigationProvider,
      a_2<ArticleShowEventsDetail> articleShowEventsDetailProvider) {
    // Each argument passes through j_2.a before it is stored.
    return new ArticleDetailItemControllerFactory_Factory(j_2.a(articleShowNavigationProvider), j_2.a(articleShowEventsDetailProvider));
  }

  /**
   * Stored as given. h_2 values are passed where a_2 is expected, so Java picks this overload for
   * h_2 arguments.
   */
  public static ArticleDetailItemControllerFactory_Factory create(
      h_2<ArticleShowNavigation> articleShowNavigationProvider,
      h_2<ArticleShowEventsDetail> articleShowEventsDetailProvider) {
    return new ArticleDetailItemControllerFactory_Factory(articleShowNavigationProvider, articleShowEventsDetailProvider);
  }

  public static ArticleDetailItemControllerFactory newInstance(
      a_2<ArticleShowNavigation> articleShowNavigationProvider,
      a_2<ArticleShowEventsDetail> articleShowEventsDetailProvider) {
    return new ArticleDetailItemControllerFactory(articleShowNavigationProvider, articleShowEventsDetailProvider);
  }
}
