package com.fentatro.dorlavia.viewholder.articleshow;

import Lc.j_2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.clumob.segment.manager.ScreenFactory;
import com.fentatro.dorlavia.DetailMainThreadScheduler;
import com.fentatro.dorlavia.gateway.gateway.TimesPointGateway;

import cd.a_2;

/**
 * Holds providers rather than values, so each create() pulls fresh dependencies. All four
 * providers must be non-null when this is constructed.
 */
public final class ArticleShowScreenFactory implements ScreenFactory {
  private final a_2<j_2> uiThreadSchedulerProvider;
  private final a_2<ArticleShowItemViewHolderProvider> viewHolderProviderProvider;
  private final a_2<TimesPointGateway> timesPointGatewayProvider;
  private final a_2<bd.a_2<Boolean>> showDummyCardBehaviourProvider;

  public ArticleShowScreenFactory(
      @DetailMainThreadScheduler a_2<j_2> uiThreadSchedulerProvider,
      a_2<ArticleShowItemViewHolderProvider> viewHolderProviderProvider,
      a_2<TimesPointGateway> timesPointGatewayProvider,
      a_2<bd.a_2<Boolean>> showDummyCardBehaviourProvider) {
    this.uiThreadSchedulerProvider =
        checkNotNull(uiThreadSchedulerProvider, /* parameterIndex= */ 1);
    this.viewHolderProviderProvider =
        checkNotNull(viewHolderProviderProvider, /* parameterIndex= */ 2);
    this.timesPointGatewayProvider =
        checkNotNull(timesPointGatewayProvider, /* parameterIndex= */ 3);
    this.showDummyCardBehaviourProvider =
        checkNotNull(showDummyCardBehaviourProvider, /* parameterIndex= */ 4);
  }

  @Override
  public ArticleShowScreen create(Context context, LayoutInflater layoutInflater, ViewGroup parent) {
    // Only parent goes through without a check and may be null. Indexes 4 to 7 number the
    // provider-supplied values after the three call arguments.
    return new ArticleShowScreen(
        checkNotNull(context, /* parameterIndex= */ 1),
        checkNotNull(layoutInflater, /* parameterIndex= */ 2),
        parent,
        checkNotNull(uiThreadSchedulerProvider.get(), /* parameterIndex= */ 4),
        checkNotNull(viewHolderProviderProvider.get(), /* parameterIndex= */ 5),
        checkNotNull(timesPointGatewayProvider.get(), /* parameterIndex= */ 6),
        checkNotNull(showDummyCardBehaviourProvider.get(), /* parameterIndex= */ 7));
  }

  /**
   * Returns arg unchanged so it can wrap an expression inline. A null throws NullPointerException
   * with the given index in its message.
   */
  private static <T> T checkNotNull(T arg, int index) {
    if (arg == null) {
      throw new NullPointerException(
          "@AutoFactory method argument is null but is not marked @Nullable. Argument index: "
              + index);
    }
    return arg;
  }
}
