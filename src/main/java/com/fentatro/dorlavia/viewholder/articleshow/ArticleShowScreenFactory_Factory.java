/*
 * Supplies ArticleShowScreenFactory instances to a Dagger graph. Unlike the item holder factory,
 * get() resolves nothing: it hands the four providers themselves to the new
 * ArticleShowScreenFactory. The scheduler, holder provider, gateway and dummy-card subject are
 * therefore pulled later, once per screen that factory creates. The constructor and create
 * overloads store providers without checks. A null one is caught by ArticleShowScreenFactory's
 * constructor when get() or newInstance runs, and is reported with its index.
 */
package com.fentatro.dorlavia.viewholder.articleshow;

import io.reactivex.Scheduler;

import io.reactivex.subjects.BehaviorSubject;

import com.fentatro.dorlavia.gateway.gateway.TimesPointGateway;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ArticleShowScreenFactory_Factory implements Factory<ArticleShowScreenFactory> {
  private final Provider<Scheduler> uiThreadSchedulerProvider;

  private final Provider<ArticleShowItemViewHolderProvider> viewHolderProvider;

  private final Provider<TimesPointGateway> timesPointGatewayProvider;

  /**
   * Provider of the subject passed into each screen; whether screens share one subject depends
   * only on what this provider returns.
   */
  private final Provider<BehaviorSubject<Boolean>> showDummyCardBehaviourProvider;

  public ArticleShowScreenFactory_Factory(
      Provider<Scheduler> uiThreadSchedulerProvider,
      Provider<ArticleShowItemViewHolderProvider> viewHolderProvider,
      Provider<TimesPointGateway> timesPointGatewayProvider,
      Provider<BehaviorSubject<Boolean>> showDummyCardBehaviourProvider) {
    this.uiThreadSchedulerProvider = uiThreadSchedulerProvider;
    this.viewHolderProvider = viewHolderProvider;
    this.timesPointGatewayProvider = timesPointGatewayProvider;
    this.showDummyCardBehaviourProvider = showDummyCardBehaviourProvider;
  }

  /**
   * Overload for javax.inject.Provider inputs. Each input goes through dagger.internal.Providers.asDaggerProvider before it is stored.
   */
  public static ArticleShowScreenFactory_Factory create(
      javax.inject.Provider<Scheduler> uiThreadSchedulerProvider,
      javax.inject.Provider<ArticleShowItemViewHolderProvider> viewHolderProvider,
      javax.inject.Provider<TimesPointGateway> timesPointGatewayProvider,
      javax.inject.Provider<BehaviorSubject<Boolean>> showDummyCardBehaviourProvider) {
    return new ArticleShowScreenFactory_Factory(
        dagger.internal.Providers.asDaggerProvider(uiThreadSchedulerProvider),
        dagger.internal.Providers.asDaggerProvider(viewHolderProvider),
        dagger.internal.Providers.asDaggerProvider(timesPointGatewayProvider),
        dagger.internal.Providers.asDaggerProvider(showDummyCardBehaviourProvider));
  }

  /**
   * Passes the given providers straight through and reads no values. Those providers are the ones
   * queried on each later create call of the returned screen factory.
   */
  public static ArticleShowScreenFactory newInstance(
      javax.inject.Provider<Scheduler> uiThreadSchedulerProvider,
      javax.inject.Provider<ArticleShowItemViewHolderProvider> viewHolderProvider,
      javax.inject.Provider<TimesPointGateway> timesPointGatewayProvider,
      javax.inject.Provider<BehaviorSubject<Boolean>> showDummyCardBehaviourProvider) {
    return new ArticleShowScreenFactory(
        uiThreadSchedulerProvider,
        viewHolderProvider,
        timesPointGatewayProvider,
        showDummyCardBehaviourProvider);
  }

  /**
   * Stores the providers as given, with no wrapping and no null checks.
   */
  public static ArticleShowScreenFactory_Factory create(
      Provider<Scheduler> uiThreadSchedulerProvider,
      Provider<ArticleShowItemViewHolderProvider> viewHolderProvider,
      Provider<TimesPointGateway> timesPointGatewayProvider,
      Provider<BehaviorSubject<Boolean>> showDummyCardBehaviourProvider) {
    return new ArticleShowScreenFactory_Factory(
        uiThreadSchedulerProvider,
        viewHolderProvider,
        timesPointGatewayProvider,
        showDummyCardBehaviourProvider);
  }

  /**
   * A new ArticleShowScreenFactory is built on every call, but each one reads from the same four
   * providers held by this object.
   */
  @Override
  public ArticleShowScreenFactory get() {
    return new ArticleShowScreenFactory(
        uiThreadSchedulerProvider,
        viewHolderProvider,
        timesPointGatewayProvider,
        showDummyCardBehaviourProvider);
  }
}
