/*
 * Supplies Dagger with a TitleItemVisibilityPublisher from
 * ArticleDetailModule.titleBlockVisibilityListener, which takes no other dependency, so only the
 * module is stored. Every get() calls the module method again; whether that returns one shared
 * publisher or a new one is up to the module.
 */
package com.fentatro.dorlavia.viewholder.articleshow.di;

import com.fentatro.dorlavia.presenter.articleShow.itemController.TitleItemVisibilityPublisher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ArticleDetailModule_TitleBlockVisibilityListenerFactory implements Factory<TitleItemVisibilityPublisher> {
  private final ArticleDetailModule module;

  public ArticleDetailModule_TitleBlockVisibilityListenerFactory(ArticleDetailModule module) {
    this.module = module;
  }

  @Override
  public TitleItemVisibilityPublisher get() {
    return titleBlockVisibilityListener(module);
  }

  public static ArticleDetailModule_TitleBlockVisibilityListenerFactory create(
      ArticleDetailModule module) {
    return new ArticleDetailModule_TitleBlockVisibilityListenerFactory(module);
  }

  public static TitleItemVisibilityPublisher titleBlockVisibilityListener(
      ArticleDetailModule instance) {
    // A null from the module makes checkNotNullFromProvides throw NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.titleBlockVisibilityListener());
  }
}
