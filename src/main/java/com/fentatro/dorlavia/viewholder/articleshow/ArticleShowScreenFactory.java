/*
 * Builds ArticleShowScreen objects on demand under the segment framework's ScreenFactory contract.
 * The constructor holds four providers and rejects a null one at once. create combines the
 * caller's context, inflater and parent with one freshly pulled value from each provider, and
 * checks every argument except parent before the screen is built. A failed check throws
 * NullPointerException naming the argument position.
 */
package com.fentatro.dorlavia.viewholder.articleshow;

import io.reactivex.Scheduler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.clumob.segment.manager.ScreenFactory;
import com.fentatro.dorlavia.DetailMainThreadScheduler;
import com.fentatro.dorlavia.gateway.gateway.TimesPointGateway;

import javax.inject.Provider;

public final class ArticleShowScreenFactory implements ScreenFactory {
  private final Provider<Scheduler> uiThreadSchedulerProvider;
  private final Provider<ArticleShowItemViewHolderProvider> viewHolderProviderProvider;
  private final Provider<TimesPointGateway> timesPointGatewayProvider;
  private final Provider<io.reactivex.subjects.BehaviorSubject<Boolean>> showDummyCardBehaviourProvider;

  public ArticleShowScreenFactory(
      @DetailMainThreadScheduler Provider<Scheduler> uiThreadSchedulerProvider,
      Provider<ArticleShowItemViewHolderProvider> viewHolderProviderProvider,
      Provider<TimesPointGateway> timesPointGatewayProvider,
      Provider<io.reactivex.subjects.BehaviorSubject<Boolean>> showDummyCardBehaviourProvider) {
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
    // Indexes follow ArticleShowScreen's parameter order. Index 3 is parent, which passes through
    // unchecked, so a null parent reaches the screen as is. For example, a gateway provider whose
    // get() returns null fails with index 6.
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
   * Returns arg unchanged so the check can wrap an expression inline; index only feeds the message
   * text.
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
