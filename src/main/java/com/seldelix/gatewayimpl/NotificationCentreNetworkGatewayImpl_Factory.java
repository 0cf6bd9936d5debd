/*
 * Supplies NotificationCentreNetworkGatewayImpl to Dagger from five providers: two Schedulers, a
 * ResourceGateway, a PreferenceGateway and a Context. create keeps the providers, and get() asks
 * each one once per call and hands the values to newInstance, which passes them straight to the
 * constructor. Both schedulers have the type Scheduler, so their order is the only thing that
 * tells them apart.
 */
package com.seldelix.gatewayimpl;

import android.content.Context;
import dagger.internal.Factory;
import gateway.PreferenceGateway;
import gateway.ResourceGateway;
import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class NotificationCentreNetworkGatewayImpl_Factory implements Factory<NotificationCentreNetworkGatewayImpl> {
  /**
   * The two Scheduler providers are distinguished only by position; swapping them here or in
   * create still compiles and runs, but with the network and background schedulers exchanged.
   */
  private final Provider<Scheduler> networkSchedulerProvider;
  private final Provider<Scheduler> backgroundThreadSchedulerProvider;
  private final Provider<ResourceGateway> resourceGatewayProvider;
  private final Provider<PreferenceGateway> preferenceGatewayProvider;
  private final Provider<Context> contextProvider;

  public NotificationCentreNetworkGatewayImpl_Factory(Provider<Scheduler> networkSchedulerProvider, Provider<Scheduler> backgroundThreadSchedulerProvider, Provider<ResourceGateway> resourceGatewayProvider, Provider<PreferenceGateway> preferenceGatewayProvider, Provider<Context> contextProvider) {
    this.networkSchedulerProvider = networkSchedulerProvider;
    this.backgroundThreadSchedulerProvider = backgroundThreadSchedulerProvider;
    this.resourceGatewayProvider = resourceGatewayProvider;
    this.preferenceGatewayProvider = preferenceGatewayProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationCentreNetworkGatewayImpl get() {
    // The arguments follow the constructor order network scheduler, background scheduler,
    // resources, preferences, context, which differs from NotificationGatewayImpl, where the
    // context comes third.
    return newInstance(networkSchedulerProvider.get(), backgroundThreadSchedulerProvider.get(), resourceGatewayProvider.get(), preferenceGatewayProvider.get(), contextProvider.get());
  }

  public static NotificationCentreNetworkGatewayImpl_Factory create(Provider<Scheduler> networkSchedulerProvider, Provider<Scheduler> backgroundThreadSchedulerProvider, Provider<ResourceGateway> resourceGatewayProvider, Provider<PreferenceGateway> preferenceGatewayProvider, Provider<Context> contextProvider) {
    return new NotificationCentreNetworkGatewayImpl_Factory(networkSchedulerProvider, backgroundThreadSchedulerProvider, resourceGatewayProvider, preferenceGatewayProvider, contextProvider);
  }

  public static NotificationCentreNetworkGatewayImpl newInstance(Scheduler networkScheduler, Scheduler backgroundThreadScheduler, ResourceGateway resourceGateway, PreferenceGateway preferenceGateway, Context context) {
    return new NotificationCentreNetworkGatewayImpl(networkScheduler, backgroundThreadScheduler, resourceGateway, preferenceGateway, context);
  }
}
