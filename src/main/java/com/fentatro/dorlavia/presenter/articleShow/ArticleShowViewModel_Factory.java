/*
 * Supplies ArticleShowViewModel objects. create returns one shared factory from a lazily loaded
 * holder class, while get and newInstance build a new view model on every call.
 */
package com.fentatro.dorlavia.presenter.articleShow;

import dagger.internal.Factory;

public final class ArticleShowViewModel_Factory implements Factory<ArticleShowViewModel> {
  @Override
  public ArticleShowViewModel get() {
    return newInstance();
  }

  public static ArticleShowViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ArticleShowViewModel newInstance() {
    return new ArticleShowViewModel();
  }

  private static final class InstanceHolder {
    static final ArticleShowViewModel_Factory INSTANCE = new ArticleShowViewModel_Factory();
  }
}
