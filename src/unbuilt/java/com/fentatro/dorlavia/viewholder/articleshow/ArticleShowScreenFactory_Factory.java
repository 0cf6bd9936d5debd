package com.fentatro.dorlavia.viewholder.articleshow;

import Lc.j_2;

import rx.serialized.a_2;

import com.fentatro.dorlavia.gateway.gateway.TimesPointGateway;

import dc.d_2;
import dc.h_2;

/**
 * get() builds a new ArticleShowScreenFactory each time but gives each one the same stored
 * providers, so every instance shares them.
 */
public final class ArticleShowScreenFactory_Factory implements d_2<ArticleShowScreenFactory> {
  private final h_2<j_2> uiThreadSchedulerProvider;

  private final h_2<ArticleShowItemViewHolderProvider> viewHolderProvider;

  private final h_2<TimesPointGateway> timesPointGatewayProvider;

  private final h_2<a_2<Boolean>> showDummyCardBehaviourProvider;

  public ArticleShowScreenFactory_Factory(
      h_2<j_2> uiThreadSchedulerProvider,
      h_2<ArticleShowItemViewHolderProvider> viewHolderProvider,
      h_2<TimesPointGateway> timesPointGatewayProvider,
      h_2<a_2<Boolean>> showDummyCardBehaviourProvider) {
    this.uiThreadSchedulerProvider = uiThreadSchedulerProvider;
    this.viewHolderProvider = viewHolderProvider;
    this.timesPointGatewayProvider = timesPointGatewayProvider;
    this.showDummyCardBehaviourProvider = showDummyCardBehaviourProvider;
  }

  /**
   * Overload for cd.a_2 inputs. Each input goes through dc.j_2.a before it is stored.
   */
  public static ArticleShowScreenFactory_Factory create(
      cd.a_2<j_2> uiThreadSchedulerProvider,
      cd.a_2<ArticleShowItemViewHolderProvider> viewHolderProvider,
      cd.a_2<TimesPointGateway> timesPointGatewayProvider,
      cd.a_2<a_2<Boolean>> showDummyCardBehaviourProvider) {
    return new ArticleShowScreenFactory_Factory(
        dc.j_2.a(uiThreadSchedulerProvider),
        dc.j_2.a(viewHolderProvider),
        dc.j_2.a(timesPointGatewayProvider),
        dc.j_2.a(showDummyCardBehaviourProvider));
  }

  /**
   * Passes the providers themselves, not values taken from them. The ArticleShowScreenFactory
   * constructor throws NullPointerException if any of them is null.
   */
  public static ArticleShowScreenFactory newInstance(
      cd.a_2<j_2> uiThreadSchedulerProvider,
      cd.a_2<ArticleShowItemViewHolderProvider> viewHolderProvider,
      cd.a_2<TimesPointGateway> timesPointGatewayProvider,
      cd.a_2<a_2<Boolean>> showDummyCardBehaviourProvider) {
    return new ArticleShowScreenFactory(
        uiThreadSchedulerProvider,
        viewHolderProvider,
        timesPointGatewayProvider,
        showDummyCardBehaviourProvider);
  }

  public static ArticleShowScreenFactory_Factory create(
      h_2<j_2> uiThreadSchedulerProvider,
      h_2<ArticleShowItemViewHolderProvider> viewHolderProvider,
      h_2<TimesPointGateway> timesPointGatewayProvider,
      h_2<a_2<Boolean>> showDummyCardBehaviourProvider) {
    return new ArticleShowScreenFactory_Factory(
        uiThreadSchedulerProvider,
        viewHolderProvider,
        timesPointGatewayProvider,
        showDummyCardBehaviourProvider);
  }

  @Override
  public ArticleShowScreenFactory get() {
    return new ArticleShowScreenFactory(
        uiThreadSchedulerProvider,
        viewHolderProvider,
        timesPointGatewayProvider,
        showDummyCardBehaviourProvider);
  }
}
