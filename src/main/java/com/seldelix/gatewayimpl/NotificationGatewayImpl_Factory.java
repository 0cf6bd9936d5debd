/*
 * Builds NotificationGatewayImpl instances for Dagger out of five providers. create keeps them,
 * and every get() asks each provider once, in field order. newInstance passes the values on to the
 * constructor unchanged, so each call yields a new gateway.
 */
package com.seldelix.gatewayimpl;

import android.content.Context;
import dagger.internal.Factory;
import gateway.PreferenceGateway;
import gateway.ResourceGateway;
import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class NotificationGatewayImpl_Factory implements Factory<NotificationGatewayImpl> {
  /**
   * Two providers share the type Scheduler, and only their position tells the network scheduler
   * from the background one, so the order here, in create and in newInstance must match.
   */
  private final Provider<Scheduler> networkSchedulerProvider;
  private final Provider<Scheduler> backgroundThreadSchedulerProvider;
  private final Provider<Context> contextProvider;
  private final Provider<ResourceGateway> resourceGatewayProvider;
  private final Provider<PreferenceGateway> preferenceGatewayProvider;

  public NotificationGatewayImpl_Factory(Provider<Scheduler> networkSchedulerProvider, Provider<Scheduler> backgroundThreadSchedulerProvider, Provider<Context> contextProvider, Provider<ResourceGateway> resourceGatewayProvider, Provider<PreferenceGateway> preferenceGatewayProvider) {
    this.networkSchedulerProvider = networkSchedulerProvider;
    this.backgroundThreadSchedulerProvider = backgroundThreadSchedulerProvider;
    this.contextProvider = contextProvider;
    this.resourceGatewayProvider = resourceGatewayProvider;
    this.preferenceGatewayProvider = preferenceGatewayProvider;
  }

  @Override
  public NotificationGatewayImpl get() {
    // Unlike the notification centre factory, the Context is the third argument here, before the
    // ResourceGateway and the PreferenceGateway; the order follows this class's constructor.
    return newInstance(networkSchedulerProvider.get(), backgroundThreadSchedulerProvider.get(), contextProvider.get(), resourceGatewayProvider.get(), preferenceGatewayProvider.get());
  }

  public static NotificationGatewayImpl_Factory create(Provider<Scheduler> networkSchedulerProvider, Provider<Scheduler> backgroundThreadSchedulerProvider, Provider<Context> contextProvider, Provider<ResourceGateway> resourceGatewayProvider, Provider<PreferenceGateway> preferenceGatewayProvider) {
    return new NotificationGatewayImpl_Factory(networkSchedulerProvider, backgroundThreadSchedulerProvider, contextProvider, resourceGatewayProvider, preferenceGatewayProvider);
  }

  /**
   * Usable without Dagger when all five values are at hand; it does nothing but call the
   * constructor.
   */
  public static NotificationGatewayImpl newInstance(Scheduler networkScheduler, Scheduler backgroundThreadScheduler, Context context, ResourceGateway resourceGateway, PreferenceGateway preferenceGateway) {
    return new NotificationGatewayImpl(networkScheduler, backgroundThreadScheduler, context, resourceGateway, preferenceGateway);
  }
}
