/*
 * Dagger factory that builds an EventNetworkGatewayImpl from four providers: resource gateway,
 * network scheduler, crash listener and Context. create just stores them. Each get queries all
 * four and passes the results, in constructor order, to newInstance, which callers holding the
 * objects can use directly. The crash listener is passed already resolved, so the gateway reports
 * exceptions to whatever that provider yields.
 */
package com.seldelix.gatewayimpl;

import android.content.Context;
import dagger.internal.Factory;
import gateway.CrashlyticsListener;
import gateway.ResourceGateway;
import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class EventNetworkGatewayImpl_Factory implements Factory<EventNetworkGatewayImpl> {
  private final Provider<ResourceGateway> resourceGatewayProvider;
  private final Provider<Scheduler> networkSchedulerProvider;
  private final Provider<CrashlyticsListener> grxCrashlyticsListenerProvider;
  private final Provider<Context> contextProvider;

  public EventNetworkGatewayImpl_Factory(Provider<ResourceGateway> resourceGatewayProvider, Provider<Scheduler> networkSchedulerProvider, Provider<CrashlyticsListener> grxCrashlyticsListenerProvider, Provider<Context> contextProvider) {
    this.resourceGatewayProvider = resourceGatewayProvider;
    this.networkSchedulerProvider = networkSchedulerProvider;
    this.grxCrashlyticsListenerProvider = grxCrashlyticsListenerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public EventNetworkGatewayImpl get() {
    // All four providers are queried on every call, including the crash listener, which the
    // gateway uses only when a send throws.
    return newInstance(resourceGatewayProvider.get(), networkSchedulerProvider.get(), grxCrashlyticsListenerProvider.get(), contextProvider.get());
  }

  public static EventNetworkGatewayImpl_Factory create(Provider<ResourceGateway> resourceGatewayProvider, Provider<Scheduler> networkSchedulerProvider, Provider<CrashlyticsListener> grxCrashlyticsListenerProvider, Provider<Context> contextProvider) {
    return new EventNetworkGatewayImpl_Factory(resourceGatewayProvider, networkSchedulerProvider, grxCrashlyticsListenerProvider, contextProvider);
  }

  public static EventNetworkGatewayImpl newInstance(ResourceGateway resourceGateway, Scheduler networkScheduler, CrashlyticsListener grxCrashlyticsListener, Context context) {
    return new EventNetworkGatewayImpl(resourceGateway, networkScheduler, grxCrashlyticsListener, context);
  }
}
