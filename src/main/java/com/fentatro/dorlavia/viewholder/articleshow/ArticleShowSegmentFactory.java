/*
 * Creates ArticleShowSegment objects from segment info, pulling a controller factory and a screen
 * factory from their providers on every call. Both providers are checked for null at construction.
 * The info and each pulled value are checked at creation, so a gap fails with NullPointerException
 * and its argument index.
 */
package com.fentatro.dorlavia.viewholder.articleshow;

import com.clumob.segment.controller.SegmentInfo;
import com.clumob.segment.controller.SegmentParcelable;
import com.fentatro.dorlavia.entity.articleShow.LoadDetailParameters;
import com.fentatro.dorlavia.viewcontroller.articleshow.ArticleShowControllerFactory;

import javax.inject.Provider;

public final class ArticleShowSegmentFactory {
  private final Provider<ArticleShowControllerFactory> controllerProvider;
  private final Provider<ArticleShowScreenFactory> screenFactoryProvider;

  public ArticleShowSegmentFactory(
      Provider<ArticleShowControllerFactory> controllerProvider,
      Provider<ArticleShowScreenFactory> screenFactoryProvider) {
    this.controllerProvider = checkNotNull(controllerProvider, /* parameterIndex= */ 1);
    this.screenFactoryProvider = checkNotNull(screenFactoryProvider, /* parameterIndex= */ 2);
  }

  /**
   * The segment calls create on the controller factory with the info's params, so the controller
   * exists once this returns; the screen factory is only handed on.
   */
  public ArticleShowSegment create(SegmentInfo<LoadDetailParameters, SegmentParcelable> newsListFragment) {
    return new ArticleShowSegment(
        checkNotNull(newsListFragment, /* parameterIndex= */ 1),
        checkNotNull(controllerProvider.get(), /* parameterIndex= */ 2),
        checkNotNull(screenFactoryProvider.get(), /* parameterIndex= */ 3));
  }

  private static <T> T checkNotNull(T arg, int index) {
    if (arg == null) {
      throw new NullPointerException(
          "@AutoFactory method argument is null but is not marked @Nullable. Argument index: "
              + index);
    }
    return arg;
  }
}
